/*
 * Follows a won doll from the game-record list to its detail screen and then to the video player.
 * A DOLL prize named 小熊 is first given to the rule's user on the server. Each next screen is built
 * by hand from the intent that the previous screen tried to start. The returned grab JSON supplies
 * the expected _id and videourl.
 */
package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.TestWaApplication;
import com.drabenix.zww.R;
import com.google.gson.JsonObject;

import gameserver.PrizeEndpoints;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A game record's row opens the game's details, which show the doll and play the game's video. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWaApplication.class)
public class GameDetailActivityTest {
    @Rule public final PrizeServer prizes = new PrizeServer();

    @Test
    public void showsTheGrabAndPlaysItsVideo() {
        // The returned JSON is kept because its _id and videourl values are the expected values at
        // the grabId extra check and the video-path check further down.
        JsonObject grab = PrizeEndpoints.give(prizes.user(), PrizeEndpoints.DOLL, "小熊", 1, 0);
        GameRecordActivity record = Robolectric.buildActivity(GameRecordActivity.class).setup().get();
        RecyclerView list = record.findViewById(R.id.rvUserCatchRecord);
        // The wait needs more than one adapter item and at least one laid-out child, because
        // getChildAt(0) below needs a real row view to click.
        assertTrue(PrizeServer.waitFor(() -> list.getAdapter().getItemCount() > 1 && list.getChildCount() > 0));
        list.getChildAt(0).performClick();
        // Under Robolectric a started activity is only recorded, not launched, so the intent is
        // taken here and passed to buildActivity on the next lines.
        Intent detail = shadowOf(record).getNextStartedActivity();
        assertEquals(grab.get("_id").getAsString(), detail.getStringExtra("grabId"));
        GameDetailActivity activity = Robolectric.buildActivity(GameDetailActivity.class, detail).setup().get();

        // The doll name arrives from the server after setup, so the check polls instead of reading
        // the text once.
        assertTrue(PrizeServer.waitFor(() -> "小熊".equals(((TextView) activity.findViewById(R.id.doll_name)).getText().toString())));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.video_play_button).getVisibility());
        activity.findViewById(R.id.video_play_button).performClick();
        // The play button's intent is replayed into a real VideoPlayActivity so its VideoView's
        // path can be read through the shadow.
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(grab.get("videourl").getAsString(), shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoPath());
    }
}
