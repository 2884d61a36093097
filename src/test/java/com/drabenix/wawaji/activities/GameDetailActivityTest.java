package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.drabenix.wawaji.TestWaApplication;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;
import com.google.gson.JsonObject;

import gameserver.PrizeEndpoints;
import okhttp3.RequestBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A prize's game details show the doll and play the game's video; a grab under appeal can't be appealed again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWaApplication.class)
public class GameDetailActivityTest {
    @Rule public final PrizeServer prizes = new PrizeServer();

    private BaseResponse appeal(String grabId) {
        String body = DataUtil.buildShuffledJson(new String[]{"token", "reason", "type", "grab_id"},
                new Object[]{UserUtils.getToken(), "没抓到却扣了币", 0, grabId}).toString();
        return ApiClient2.getService().appeal(RequestBody.create(MediaTypes.JSON_TYPE, body)).blockingFirst();
    }

    @Test
    public void showsTheGrabAndPlaysItsVideo() {
        JsonObject grab = PrizeEndpoints.give(prizes.user(), PrizeEndpoints.DOLL, "小熊", 1, 0);
        String grabId = grab.get("_id").getAsString();
        GameDetailActivity activity = Robolectric.buildActivity(GameDetailActivity.class,
                new Intent().putExtra("grabId", grabId)).setup().get();

        assertTrue(PrizeServer.waitFor(() -> "小熊".equals(((TextView) activity.findViewById(R.id.doll_name)).getText().toString())));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.video_play_button).getVisibility());
        activity.findViewById(R.id.video_play_button).performClick();
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(grab.get("videourl").getAsString(), shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoPath());

        assertTrue(appeal(grabId).isOk());
        assertEquals(1007, appeal(grabId).getCode());
    }
}
