package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.drabenix.wawaji.fragments.AutoDropSettingDialog;
import com.drabenix.wawaji.fragments.BackBajiListDialog;
import com.drabenix.wawaji.fragments.TuibiBajiDialogFragment;
import com.drabenix.wawaji.fragments.WebViewDialogFragment;
import com.drabenix.wawaji.network.ApiClient;
import com.drabenix.wawaji.network.data.BajiRoomInfoBean;
import com.google.gson.Gson;

import com.drabenix.wawaji.fragments.RoomLiveTuibiFragment;
import com.drabenix.wawaji.fragments.SccRoomLiveTuibiFragment;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;
import com.robinhood.ticker.TickerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/** The coin-pusher rooms the room list opens in TuibiRoomActivity, by the room's subtype. */
@RunWith(RobolectricTestRunner.class)
public class TuibiRoomActivityTest {
    @Rule public ArcadeServerRule rule = new ArcadeServerRule();

    private ActivityController<TuibiRoomActivity> enter(String roomId) {
        Intent intent = new Intent().putExtra("roomBean", ArcadeServerRule.room(roomId)).putExtra("from", 0);
        return Robolectric.buildActivity(TuibiRoomActivity.class, intent).setup();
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
        ((ViewGroup) setting.getView().findViewById(R.id.layoutDropCount)).getChildAt(2).performClick(); // all the coins
        setting.getBinding().layoutStartDrop.getChildAt(8).performClick(); // start
        ArcadeServerRule.idleUntil(() -> false);

        assertEquals("90", ((TickerView) room.getView().findViewById(R.id.tvLeftCoins)).getText());
        assertTrue(ArcadeServerRule.idleUntil(() -> UserUtils.getCoins() == 80));
    }

    /** A player who put in the coins the room asks holds the machine: the dialog counts down and its button orders the hold. */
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

    /** A player who left comes back to the room from the back-to-room list. */
    @Test
    public void leaveAndComeBack() throws Exception {
        ActivityController<TuibiRoomActivity> controller = enter("tuibi1");
        playing(controller.get());
        controller.get().finish();
        controller.pause().stop().destroy();

        TuibiRoomActivity host = enter("tuibi2").get();
        String held = "{\"_id\":\"tuibi1\",\"uid\":4,\"name\":\"tuibi1\",\"doll\":{\"_id\":\"d\",\"name\":\"d\"},\"occupied\":{\"type\":1,\"startTime\":0}}";
        BackBajiListDialog.Companion.create(Collections.singletonList(new Gson().fromJson(held, BajiRoomInfoBean.class)), false)
                .showDialog(host.getSupportFragmentManager());
        ArcadeServerRule.idleUntil(() -> false);
        BackBajiListDialog list = (BackBajiListDialog) host.getSupportFragmentManager().findFragmentByTag("BackTuibiBajiListDialog");
        list.getView().findViewById(R.id.enter_room).performClick();

        Intent back = shadowOf(host).getNextStartedActivity();
        assertEquals(TuibiRoomActivity.class.getName(), back.getComponent().getClassName());
        Robolectric.buildActivity(TuibiRoomActivity.class, back).setup();
        assertTrue(ArcadeServerRule.idleUntil(() -> rule.server.calls().stream().filter(c -> c.startsWith("websocket /room/tuibi1")).count() == 2));
    }

    @Test
    public void subtypeThreeOpensTheSccRoom() throws Exception {
        TuibiRoomActivity activity = enter("tuibi2").get();
        assertTrue(ArcadeServerRule.idleUntil(() -> rule.server.calls().contains("websocket user_in")));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof SccRoomLiveTuibiFragment);
    }
}
