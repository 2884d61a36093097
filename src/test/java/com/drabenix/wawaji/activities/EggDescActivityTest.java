/*
 * Opens an egg machine's description screen with the intent its start method builds, and checks
 * the egg-kind list, the recent-awards tab and the picture screen an egg kind opens. Server
 * answers come from the PrizeServer rule, and PrizeServer.waitFor polls until a list has filled
 * asynchronously. row lays a list out by hand, because its child views exist only after measure
 * and layout.
 */
package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.TestWaApplication;
import com.drabenix.wawaji.network.data.EggMachineBean;
import com.drabenix.zww.R;

import gameserver.PrizeEndpoints;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * An egg machine's description lists its egg kinds and the latest eggs won there; an egg kind
 * opens the pictures of the dolls it may hold.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWaApplication.class)
public class EggDescActivityTest {
    @Rule public final PrizeServer prizes = new PrizeServer();

    /**
     * Measures and lays the list out in a fixed 480 by 4000 pixel box, so it creates children for
     * every row that fits; position indexes those laid-out children, and getChildAt gives null for
     * a position past the last one.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(position);
    }

    @Test
    public void eggKindsOpenTheirDollsPictures() {
        // One egg won at machine1; it is what the recent-awards tab lists as "玩家1 金蛋小熊 x1".
        PrizeEndpoints.give(prizes.user(), PrizeEndpoints.EGG, "金蛋小熊", 1, 0).addProperty("machine", "machine1");
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        // start is handed a plain activity, and the intent it fires is read from that activity's
        // shadow, so the screen opens with exactly the extras start puts in; the 5 in the bean is
        // the egg count that shows up as "共5颗".
        EggDescActivity.start(room, new EggMachineBean("machine1", 1, "扭蛋机", null, null, 5, null, null, null, null, null, null));
        EggDescActivity desc = Robolectric.buildActivity(EggDescActivity.class, shadowOf(room).getNextStartedActivity()).setup().get();

        RecyclerView kinds = desc.findViewById(R.id.rv_doll_desc);
        assertTrue(PrizeServer.waitFor(() -> kinds.getAdapter() != null && kinds.getAdapter().getItemCount() == 2));
        // The first kind's row reads the machine's 5 eggs and the 2 kinds counted just above.
        assertEquals("共5颗，2款随机 >", ((TextView) row(kinds, 0).findViewById(R.id.count)).getText().toString());
        desc.findViewById(R.id.tab2).performClick();
        assertTrue(PrizeServer.waitFor(() -> ("玩家1 金蛋小熊 x1").equals(PrizeServer.firstRowText(
                SynthetizeDollsTest.find(desc, com.drabenix.wawaji.fragments.RecentEggAwardFragment.class).getView(), R.id.doll_name))));

        row(kinds, 0).findViewById(R.id.root_layout).performClick();
        EggDetailWithPicActivity pictures = Robolectric.buildActivity(EggDetailWithPicActivity.class,
                shadowOf(desc).getNextStartedActivity()).setup().get();
        assertEquals("金蛋", ((TextView) pictures.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rows = pictures.findViewById(R.id.rv_doll_desc);
        assertEquals(5, rows.getAdapter().getItemCount()); // each doll's name, then its two or one pictures
        // With each name row followed by its pictures, two pictures for the first doll and one for
        // the second give rows name, picture, picture, name, picture, so position 3 is the second
        // doll's name.
        assertEquals("金蛋小兔", ((TextView) row(rows, 3).findViewById(R.id.tv_name)).getText().toString());
    }
}
