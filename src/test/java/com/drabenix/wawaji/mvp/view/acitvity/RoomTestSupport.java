package com.drabenix.wawaji.mvp.view.acitvity;

import static org.robolectric.Shadows.shadowOf;

import com.drabenix.wawaji.StandInServer;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.drabenix.wawaji.activities.PlaySelectActivity;
import com.drabenix.wawaji.activities.RoomActivity;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.utils.UserUtils;

import gameserver.GameServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.util.ArrayList;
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
        return StandInServer.startAndLogin(new GameServer());
    }

    /** Opens a claw room as the splash link does: with the room info the server gives. */
    public static ActivityController<RoomActivity> enterClawRoom(String roomId) {
        Intent intent = new Intent().putExtra("roomBean", ApiClient2.getService().fetchRoomInfo(UserUtils.getToken(), roomId, 1)
                .blockingFirst().getRoom()).putExtra("from", 1);
        return Robolectric.buildActivity(RoomActivity.class, intent).setup();
    }

    /** Opens the game room (room4) as the play choice does: its first button starts the room's screen. */
    public static ActivityController<GameRoomActivity> enterGameRoom() {
        PlaySelectActivity select = Robolectric.buildActivity(PlaySelectActivity.class, new Intent().putExtra("room_id", "room4")).setup().get();
        select.getBinding().firstButton.performClick();
        return Robolectric.buildActivity(GameRoomActivity.class, shadowOf(select).getNextStartedActivity()).setup();
    }

    /** Clicks a view, ButterKnife's click debounce opened first. */
    public static void click(View view) throws Exception {
        StandInServer.openClickGuard();
        view.performClick();
    }

    /** The one control on the screen that says this word, as a user finds it (its content description). */
    public static View labelled(Activity activity, String word) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        if (found.size() != 1) {
            throw new AssertionError(found.size() + " controls say " + word);
        }
        return found.get(0);
    }

    /**
     * Drags a joystick as a finger does: down on its centre, out to each angle in turn (degrees, 0
     * right, 90 up; each reached in two moves, as a finger's moves come), and up.
     */
    public static void drag(View joystick, float... angles) {
        long down = hold(joystick, angles);
        joystick.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                joystick.getWidth() / 2f, joystick.getHeight() / 2f, 0));
    }

    /** Drags the joystick to one angle; true once the server has had one press and one release (action 36 twice) since. */
    public static boolean dragSendsAPressAndARelease(GameServer server, View joystick, float angle) {
        int sent = server.calls().size();
        drag(joystick, angle);
        return await(() -> server.calls().subList(sent, server.calls().size()).stream()
                .filter("websocket action 36"::equals).count() == 2);
    }

    /** The drag's down and moves, the finger held at the last angle; returns the down time. */
    public static long hold(View joystick, float... angles) {
        float x = joystick.getWidth() / 2f;
        float y = joystick.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        joystick.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (float angle : angles) {
            float reach = Math.min(x, y);
            float toX = x + reach * (float) Math.cos(Math.toRadians(angle));
            float toY = y - reach * (float) Math.sin(Math.toRadians(angle));
            for (int i = 0; i < 2; i++) {
                joystick.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, toX, toY, 0));
            }
        }
        return down;
    }

    /** Ends a room screen left open, as leaving the app does, so its background loops stop. */
    public static void destroy(ActivityController<?> controller) {
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Stops the server once the requests a closing screen still sends have reached it, so that
     * none reaches the next test's server with this test's user.
     */
    public static void stop(GameServer server) throws Exception {
        for (int seen = -1; seen != server.calls().size(); ) {
            seen = server.calls().size();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(300);
        }
        StandInServer.stop(server);
    }

    /** Idles the main looper until the condition holds, for at most about five seconds. */
    public static boolean await(BooleanSupplier condition) {
        return StandInServer.await(condition);
    }
}
