package com.drabenix.wawaji.mvp.view.acitvity;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.View;

import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.response.UserResp;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.UserUtils;

import butterknife.internal.DebouncingOnClickListener;
import gameserver.GameServer;
import okhttp3.RequestBody;

import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** The room tests' shared steps: a logged-in user on the stand-in server, and waiting on the main looper. */
public final class RoomTestSupport {
    private RoomTestSupport() {
    }

    /**
     * Starts the server, points the app at it and logs a user in; returns the server. The device
     * gets the AVC encoder a phone has, which the rooms' screen recorder looks up.
     */
    public static GameServer startAndLogin() throws Exception {
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.stand-in.avc.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1280, 720))
                        .setIsEncoder(true).setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface}).build()).build());
        GameServer server = new GameServer();
        server.start();
        ApiClient2.refreshService();
        String login = DataUtil.buildShuffledJson(new String[]{"mobile", "vericode"},
                new Object[]{"13800138000", GameServer.VERIFY_CODE}).toString();
        UserResp resp = ApiClient2.getService().loginWithVericode(RequestBody.create(MediaTypes.JSON_TYPE, login)).blockingFirst();
        UserUtils.loginUser(resp.getToken(), resp.getUser());
        return server;
    }

    /**
     * Clicks a view. ButterKnife's click debounce is one static flag reopened by a message on the
     * main looper; an earlier test's click can leave it shut when its looper is reset, so it is
     * opened first, as a fresh process has it.
     */
    public static void click(View view) throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
    }

    public static void stop(GameServer server) throws Exception {
        server.shutdown();
        System.clearProperty(GameServer.SETTING);
    }

    /** Idles the main looper until the condition holds, for at most about five seconds. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(25);
        }
        return false;
    }
}
