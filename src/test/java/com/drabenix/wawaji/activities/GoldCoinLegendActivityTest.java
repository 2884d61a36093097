package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.drabenix.wawaji.fragments.GoldCoinNetworkFailDialog;
import com.drabenix.wawaji.fragments.GoldCoinSettleDialogFragment;
import com.drabenix.wawaji.fragments.GoldCoinTimeOutDialog;
import com.drabenix.wawaji.network.protocal.MessageBean;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.ExpiringValue;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;
import com.google.gson.JsonObject;

import gameserver.GameServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Gold-coin legend: a round starts from the start button and costs the room's price; the settle
 * result shows the coins won; the room's countdown reaching zero shows the time-out dialog and
 * stops the game; a network failure is reported to the server from its dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class GoldCoinLegendActivityTest {
    @Rule public ArcadeServerRule rule = new ArcadeServerRule();

    static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Sees the room's answer to the join handled (the room posts its game state then). */
    public static class JoinWatch {
        volatile boolean joined;

        @Subscribe
        public void onJoined(ExpiringValue value) {
            joined = true;
        }
    }

    /** Enters gold1 and, once the room has joined, starts a round. */
    private static GoldCoinLegendActivity startRound() throws Exception {
        AppPrefs.setMute(true);
        JoinWatch watch = new JoinWatch();
        EventBus.getDefault().register(watch);
        Intent intent = new Intent().putExtra("roomBean", ArcadeServerRule.room("gold1")).putExtra("from", 0);
        GoldCoinLegendActivity activity = Robolectric.buildActivity(GoldCoinLegendActivity.class, intent).setup().get();
        // a join answer handled after the start would put the room back to watching
        assertTrue(ArcadeServerRule.idleUntil(() -> watch.joined));

        touch(activity.findViewById(R.id.ivStartGame));
        assertTrue(ArcadeServerRule.idleUntil(() -> activity.findViewById(R.id.layoutGaming).getVisibility() == View.VISIBLE));
        return activity;
    }

    /** In a round, three quick taps on 投币 open the drop counts. */
    private static GoldCoinLegendActivity openDropCounts() throws Exception {
        GoldCoinLegendActivity activity = startRound();
        for (int i = 0; i < 3; i++) {
            touch(activity.findViewById(R.id.layoutDropCoin));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return activity;
    }

    @Test
    public void playARoundToTheSettleAndTimeOut() throws Exception {
        GoldCoinLegendActivity activity = startRound();
        // the room shows the game as the drop leaves; the server takes it on its own thread
        assertTrue(ArcadeServerRule.idleUntil(() -> rule.server.calls().contains("websocket action 35")));
        ArcadeServerRule.idleUntil(() -> rule.server.userOf(UserUtils.getToken()).get("coins").getAsInt() == 90);
        assertEquals(90, rule.server.userOf(UserUtils.getToken()).get("coins").getAsInt());

        String me = UserUtils.getId();
        activity.onMessageE(MessageBean.fromJson("{\"1\":3,\"2\":21,\"m\":50,\"u1\":\"" + me + "\",\"r1\":\"gold1\"}"));
        ArcadeServerRule.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("GoldCoinSettleDialogFragment") != null);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("GoldCoinSettleDialogFragment") instanceof GoldCoinSettleDialogFragment);

        activity.onMessageA(MessageBean.fromJson("{\"1\":4,\"2\":19,\"e\":0,\"u1\":\"" + me + "\",\"r1\":\"gold1\"}"));
        ArcadeServerRule.idleUntil(() -> rule.server.calls().contains("websocket action 36"));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("GoldCoinTimeOutDialogFragment") instanceof GoldCoinTimeOutDialog);
        assertTrue(rule.server.calls().contains("websocket action 36"));
    }

    /** In a round, three quick taps on 投币 open the drop counts; x5 drops five coins. */
    @Test
    public void dropFiveFromTheDropCounts() throws Exception {
        GoldCoinLegendActivity activity = openDropCounts();
        assertTrue(activity.findViewById(R.id.drop5).isShown());
        ArcadeServerRule.idleUntil(() -> false); // the drops the taps sent have arrived
        long before = drops();
        long coins = rule.server.userOf(UserUtils.getToken()).get("coins").getAsLong();

        touch(activity.findViewById(R.id.drop5));
        assertTrue(ArcadeServerRule.idleUntil(() -> drops() == before + 5));
        assertEquals(coins - 5 * 10, rule.server.userOf(UserUtils.getToken()).get("coins").getAsLong());
    }

    /**
     * x10 with fewer coins left than the room's price (spent elsewhere, the screen still shows
     * more): the room refuses the drop, and the screen says 金币不足.
     */
    @Test
    public void dropTenWithoutTheCoinsSaysSo() throws Exception {
        GoldCoinLegendActivity activity = openDropCounts();
        Thread.sleep(300); // the drops the taps sent reach the room
        JsonObject user = rule.server.userOf(UserUtils.getToken());
        assertTrue(ArcadeServerRule.idleUntil(() -> activity.getBinding().tvCoinsCount.getText().toString().equals(user.get("coins").getAsString())));
        user.addProperty("coins", GameServer.ROOM_PRICE / 2);

        touch(activity.findViewById(R.id.drop10));
        assertTrue(ArcadeServerRule.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("GoldCoinSettleDialogFragment") != null));
        GoldCoinSettleDialogFragment dialog = (GoldCoinSettleDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("GoldCoinSettleDialogFragment");
        assertEquals("金币不足请充值", dialog.getBinding().coinsCount.getText().toString());
    }

    private long drops() {
        return rule.server.calls().stream().filter("websocket action 35"::equals).count();
    }

    /** The menu unfolds the drawer, whose 规则 shows the room's rules. */
    @Test
    public void drawerShowsTheRules() throws Exception {
        Intent intent = new Intent().putExtra("roomBean", ArcadeServerRule.room("gold1")).putExtra("from", 0);
        GoldCoinLegendActivity activity = Robolectric.buildActivity(GoldCoinLegendActivity.class, intent).setup().get();
        unfoldDrawer(activity);
        touch(activity.getBinding().drawerRuleEntry);
        assertTrue(ArcadeServerRule.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("WebViewDialogFragment") != null));
        String url = activity.getSupportFragmentManager().findFragmentByTag("WebViewDialogFragment").getArguments().getString("url");
        assertTrue(url, url.endsWith("doc/arc/coin_rule.html?price=10&grade=1000"));
    }

    private static void unfoldDrawer(GoldCoinLegendActivity activity) {
        touch(activity.getBinding().ivFireD);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** A VIP's drawer holds 网络, which reports a network failure. */
    @Test
    public void networkFailureIsReported() throws Exception {
        UserUtils.setVip(1);
        rule.server.userOf(UserUtils.getToken()).addProperty("vip", 1);
        Intent intent = new Intent().putExtra("roomBean", ArcadeServerRule.room("gold1")).putExtra("from", 0);
        GoldCoinLegendActivity activity = Robolectric.buildActivity(GoldCoinLegendActivity.class, intent).setup().get();
        unfoldDrawer(activity);
        assertTrue(activity.getBinding().drawerVipEntry.isShown());
        touch(activity.getBinding().drawerVipEntry);
        ArcadeServerRule.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("GoldCoinNetWorkFailDialogFragment") != null);
        GoldCoinNetworkFailDialog dialog = (GoldCoinNetworkFailDialog) activity.getSupportFragmentManager().findFragmentByTag("GoldCoinNetWorkFailDialogFragment");
        dialog.getBinding().networkFail.setText("画面卡顿");
        touch(dialog.getBinding().confirm);
        assertTrue(ArcadeServerRule.idleUntil(() -> rule.server.calls().contains("room/report")));
    }
}
