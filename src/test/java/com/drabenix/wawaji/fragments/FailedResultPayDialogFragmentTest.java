package com.drabenix.wawaji.fragments;

import static com.drabenix.wawaji.mvp.view.acitvity.PayTestServer.await;
import static com.drabenix.wawaji.mvp.view.acitvity.PayTestServer.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Bundle;
import android.widget.TextView;

import com.drabenix.wawaji.TestWaApplication;
import com.drabenix.wawaji.activities.RoomActivity;
import com.drabenix.wawaji.mvp.view.acitvity.PayTestServer;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.response.RoomInfoResp;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

/**
 * After a lost round the room offers a top-up: the cheapest product is shown, and asking for more
 * time places the order through the way of paying last used (Alipay when none was), whose unpaid
 * answer the app reports as cancelled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWaApplication.class)
public class FailedResultPayDialogFragmentTest {
    @Rule
    public final PayTestServer stand = new PayTestServer();

    @Test
    public void offersTheCheapestProductAndOrdersOnMoreTime() throws Exception {
        // the room looks for a video encoder, which a device has
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.stand-in.avc.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1280, 720))
                        .setIsEncoder(true).setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface}).build()).build());
        RoomInfoResp info = ApiClient2.getService().fetchRoomInfo(UserUtils.getToken(), "room1", 1).blockingFirst();
        RoomActivity room = stand.start(RoomActivity.class, new Intent().putExtra("roomBean", info.getRoom()).putExtra("from", 1));
        await(() -> room.currentFragment != null && room.currentFragment.isResumed());

        // as the room's fragment shows it on a lost round with a retain offer
        FailedResultPayDialogFragment offer = FailedResultPayDialogFragment.newInstance(10);
        Bundle bundle = new Bundle();
        bundle.putInt("waittime", 10000);
        offer.setArguments(bundle);
        offer.show(room.getSupportFragmentManager(), "FailedResultPay");
        await(() -> offer.getView() != null && ((TextView) offer.getView().findViewById(R.id.tv_product)).length() > 0);
        assertEquals(room.getString(R.string.rmb_to_coins, "6", "60"),
                ((TextView) offer.getView().findViewById(R.id.tv_product)).getText().toString());

        offer.getView().findViewById(R.id.more_time).performClick();
        // the countdown and its brackets go, the offer stays whole
        assertEquals("6元=60金币", ((TextView) offer.getView().findViewById(R.id.tv_product)).getText().toString());
        await(() -> room.getString(R.string.cancel_pay).equals(latestToast()));
        assertTrue(stand.server.calls().contains("pay/placeOrder"));
        assertEquals(room.getString(R.string.cancel_pay), latestToast());
        assertEquals(100, stand.server.userOf(UserUtils.getToken()).get("coins").getAsInt());
    }
}
