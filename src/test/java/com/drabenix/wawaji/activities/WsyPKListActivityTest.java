package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The PK list shows the server's PK rooms when it opens. */
@RunWith(RobolectricTestRunner.class)
public class WsyPKListActivityTest {
    @Rule public ArcadeServerRule rule = new ArcadeServerRule();

    @Test
    public void loadsThePkRooms() throws Exception {
        WsyPKListActivity list = Robolectric.buildActivity(WsyPKListActivity.class, new Intent()).setup().get();
        RecyclerView rooms = list.getBinding().pkList;
        assertTrue(ArcadeServerRule.idleUntil(() -> rooms.getAdapter().getItemCount() == 1));
    }
}
