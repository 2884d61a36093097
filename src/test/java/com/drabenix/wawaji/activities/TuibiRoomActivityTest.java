package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drabenix.wawaji.fragments.AutoDropSettingDialog;
import com.drabenix.wawaji.fragments.TuibiBajiDialogFragment;
import com.drabenix.wawaji.fragments.WebViewDialogFragment;
import com.drabenix.wawaji.network.ApiClient;

import com.drabenix.wawaji.fragments.RoomLiveTuibiFragment;
import com.drabenix.wawaji.fragments.SccRoomLiveTuibiFragment;
import com.drabenix.wawaji.mvp.view.acitvity.RoomTestSupport;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;
import com.robinhood.ticker.TickerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The coin-pusher rooms the room list opens in TuibiRoomActivity, by the room's subtype. */
@RunWith(RobolectricTestRunner.class)
public class TuibiRoomActivityTest {
    @Rule public ArcadeServerRule rule = new ArcadeServerRule();

    private final List<ActivityController<?>> opened = new ArrayList<>();

    private ActivityController<TuibiRoomActivity> enter(String roomId) {
        return open(new Intent().putExtra("roomBean", ArcadeServerRule.room(roomId)).putExtra("from", 0));
    }

    private ActivityController<TuibiRoomActivity> open(Intent intent) {
        ActivityController<TuibiRoomActivity> controller = Robolectric.buildActivity(TuibiRoomActivity.class, intent).setup();
        opened.add(controller);
        return controller;
    }

    /** The rooms a test left open end, so that their fragments hear no room events (EventBus) of the next test. */
    @After
    public void leaveTheRooms() {
        opened.forEach(RoomTestSupport::destroy);
    }

    @Test
    public void enterInsertACoinAndLeave() throws Exception {
        ActivityController<TuibiRoomActivity> controller = enter("tuibi1");
        TuibiRoomActivity activity = controller.get();
        RoomLiveTuibiFragment room = playing(activity);
        assertEquals("90", ((TickerView) room.getView().findViewById(R.id.current_coins)).getText());

        activity.finish();
        controller.pause().stop().destroy();
        assertTrue(ArcadeServerRule.idleUntil(() -> rule.server.calls().contains("websocket user_opt")
                || rule.server.calls().contains("websocket user_out")));
    }

    private RoomLiveTuibiFragment playing(TuibiRoomActivity activity) throws Exception {
        assertTrue(ArcadeServerRule.idleUntil(() -> rule.server.calls().contains("websocket user_in")));
        RoomLiveTuibiFragment room = (RoomLiveTuibiFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        room.getView().findViewById(R.id.start).performClick();
        assertTrue(ArcadeServerRule.idleUntil(() -> UserUtils.getCoins() == 90));
        return room;
    }

    /** On the machine, the auto-drop setting drops the coins it is set to, at the speed set. */
    @Test
    public void autoDropSetting() throws Exception {
        TuibiRoomActivity activity = enter("tuibi1").get();
        RoomLiveTuibiFragment room = playing(activity);
        room.getView().findViewById(R.id.tvAutoDrop).performClick();
        ArcadeServerRule.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("AutoDropSettingDialogFragment") != null);
        AutoDropSettingDialog setting = (AutoDropSettingDialog) activity.getSupportFragmentManager().findFragmentByTag("AutoDropSettingDialogFragment");
        ((ViewGroup) setting.getView().findViewById(R.id.layoutDropCount)).getChildAt(0).performClick(); // a third of the coins: 30
        setting.getBinding().layoutStartDrop.getChildAt(8).performClick(); // start, one coin a second
        TickerView left = room.getView().findViewById(R.id.tvLeftCoins);
        assertTrue(ArcadeServerRule.idleUntil(() -> "20".contentEquals(left.getText())));

        // a coin each second until the 30 coins are in; then the auto drop ends
        assertTrue(ArcadeServerRule.idleUntil(() -> room.getView().findViewById(R.id.layoutLeftCoins).getVisibility() == View.GONE));
        assertEquals("0", left.getText());
        assertEquals(60, UserUtils.getCoins());
        assertEquals(60, rule.server.userOf(UserUtils.getToken()).get("coins").getAsInt());
    }

    /** A player who put in the coins the room asks holds the machine: the dialog counts down and its button orders the hold; leaving ends it. */
    @Test
    public void holdTheMachine() throws Exception {
        TuibiRoomActivity activity = enter("tuibi1").get();
        RoomLiveTuibiFragment room = playing(activity);
        StartSupport.tap(room.getView().findViewById(R.id.layout_baji));
        TuibiBajiDialogFragment hold = (TuibiBajiDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TuibiBajiDialogFragment");
        assertTrue(hold.getView().findViewById(R.id.confirm).isEnabled());
        assertTrue(((TextView) hold.getView().findViewById(R.id.tip)).getText().toString().endsWith("内不投币将超时下机"));

        StartSupport.tap(hold.getView().findViewById(R.id.confirm));
        assertTrue(ArcadeServerRule.idleUntil(() -> "霸机保护开始".equals(StartSupport.latestToast())));
        assertTrue(rule.server.calls().contains("websocket user_occupy_order"));

        // leaving, confirmed, cancels the hold from the dialog and again from finish(): the room answers both
        StartSupport.tap(room.getView().findViewById(R.id.close));
        StartSupport.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
        assertTrue(ArcadeServerRule.idleUntil(() -> shadowOf(activity.getApplication()).getShownToasts().stream().filter(toast ->
                "已取消霸机".contentEquals(((TextView) toast.getView().findViewById(R.id.toast_text)).getText())).count() == 2));
    }

    /** The hold dialog's countdown, run out while the app was in the background, has closed it when the player comes back. */
    @Test
    public void holdCountdownEndingInTheBackgroundClosesTheDialog() throws Exception {
        ActivityController<TuibiRoomActivity> controller = enter("tuibi1");
        StartSupport.tap(playing(controller.get()).getView().findViewById(R.id.layout_baji));
        int seconds = controller.get().getSupportFragmentManager().findFragmentByTag("TuibiBajiDialogFragment").getArguments().getInt("secondLeft");
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds + 1));
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("TuibiBajiDialogFragment"));
    }

    /** The rules open the rule page in the room's web dialog; the page's android.close() closes it. */
    @Test
    public void rulesOpenInTheWebDialog() throws Exception {
        TuibiRoomActivity activity = enter("tuibi1").get();
        assertTrue(ArcadeServerRule.idleUntil(() -> rule.server.calls().contains("websocket user_in")));
        StartSupport.tap(activity.getSupportFragmentManager().findFragmentById(R.id.frame).getView().findViewById(R.id.rules));
        WebViewDialogFragment rules = (WebViewDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("WebViewDialogFragment");
        WebView page = rules.getView().findViewById(R.id.webview);
        assertEquals(ApiClient.getBaseUrl() + "doc/pusherRule.html", shadowOf(page).getLastLoadedUrl());

        Object bridge = shadowOf(page).getJavascriptInterface("android");
        java.lang.reflect.Method close = bridge.getClass().getDeclaredMethod("close");
        close.setAccessible(true);
        close.invoke(bridge);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(rules.isAdded());
    }

    /** A player whose app closed on a held machine is offered it back on the home screen, and comes back to it. */
    @Test
    public void leaveAndComeBack() throws Exception {
        ActivityController<MainCNActivity> main = holdAndLeave();
        returnList(main).getView().findViewById(R.id.enter_room).performClick();

        Intent back = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(TuibiRoomActivity.class.getName(), back.getComponent().getClassName());
        open(back);
        assertTrue(ArcadeServerRule.idleUntil(() -> rule.server.calls().stream().filter(c -> c.startsWith("websocket /room/tuibi1")).count() == 2));
    }

    /** The list of held machines ends a hold, which the server answers. */
    @Test
    public void endTheHoldFromTheReturnList() throws Exception {
        ActivityController<MainCNActivity> main = holdAndLeave();
        returnList(main).getView().findViewById(R.id.cancel_baji).performClick();
        assertTrue(ArcadeServerRule.idleUntil(() -> "结束tuibi1霸机成功".equals(StartSupport.latestToast())));
    }

    /** Holds tuibi1 and closes the app; the main screen starts again. */
    private ActivityController<MainCNActivity> holdAndLeave() throws Exception {
        ActivityController<TuibiRoomActivity> controller = enter("tuibi1");
        RoomLiveTuibiFragment room = playing(controller.get());
        StartSupport.tap(room.getView().findViewById(R.id.layout_baji));
        StartSupport.tap(controller.get().getSupportFragmentManager().findFragmentByTag("TuibiBajiDialogFragment").getView().findViewById(R.id.confirm));
        assertTrue(ArcadeServerRule.idleUntil(() -> "霸机保护开始".equals(StartSupport.latestToast())));
        controller.pause().stop().destroy(); // the app closes, the machine held

        ActivityController<MainCNActivity> main = Robolectric.buildActivity(MainCNActivity.class).setup();
        opened.add(main);
        return main;
    }

    /** The home screen's offer to return to the held machines, once shown. */
    private static Fragment returnList(ActivityController<MainCNActivity> main) {
        Fragment[] list = new Fragment[1];
        assertTrue(ArcadeServerRule.idleUntil(() -> {
            for (Fragment home : main.get().getSupportFragmentManager().getFragments()) {
                list[0] = home.isAdded() ? home.getChildFragmentManager().findFragmentByTag("BackTuibiBajiListDialog") : null;
                if (list[0] != null && list[0].getView() != null) {
                    return true;
                }
            }
            return false;
        }));
        return list[0];
    }

    @Test
    public void subtypeThreeOpensTheSccRoom() throws Exception {
        TuibiRoomActivity activity = enter("tuibi2").get();
        assertTrue(ArcadeServerRule.idleUntil(() -> rule.server.calls().contains("websocket user_in")));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof SccRoomLiveTuibiFragment);
    }

    /** The Scc room's blurred background video starts once its view has a surface. */
    @Test
    public void theSccRoomStartsItsBackgroundVideo() throws Exception {
        TuibiRoomActivity activity = enter("tuibi2").get();
        assertTrue(ArcadeServerRule.idleUntil(() -> rule.server.calls().contains("websocket user_in")));
        TextureView blur = activity.findViewById(R.id.surface_blur);
        blur.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
    }
}
