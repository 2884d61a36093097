package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The PK list asks the server for the PK rooms when it opens. */
@RunWith(RobolectricTestRunner.class)
public class WsyPKListActivityTest {
    @Rule public ArcadeServerRule rule = new ArcadeServerRule();

    @Test
    public void loadsThePkRooms() throws Exception {
        Robolectric.buildActivity(WsyPKListActivity.class, new Intent()).setup();
        assertTrue(ArcadeServerRule.idleUntil(() -> rule.server.calls().contains("room/feed.pk")));
    }
}
