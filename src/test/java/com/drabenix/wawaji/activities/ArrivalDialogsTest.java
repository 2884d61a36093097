package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.state.AppState;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import gameserver.GameServer;
import gameserver.PrizeEndpoints;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The main screen's arrival for a user who logs in again (no newer pack): after the real-name
 * notice and the invite, one back from long away gets the return award, any other the day's
 * sign-in draw; each claim pays the stand-in's coins and leads on to the young-mode notice, and that
 * to the mail pack the user was sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ArrivalDialogsTest {
    @Rule public final StartServerRule rule = StartServerRule.loggedOut();
    private MainCNActivity main;
    /** The coins of a mail pack sent to the user before the arrival, 0 for none. */
    private int mailPackCoins;

    /** Logs in twice with one number (away between the two when asked), then arrives at the main screen. */
    private void arriveAfterSecondLogin(boolean awayLong) throws Exception {
        LoginActivity login = StartSupport.loginScreen(rule.server);
        Dialog dialog = StartSupport.phoneLoginDialog(login);
        ((EditText) dialog.findViewById(R.id.phone_num)).setText("13800138000");
        ((EditText) dialog.findViewById(R.id.code)).setText(GameServer.VERIFY_CODE);
        StartSupport.tap(dialog.findViewById(R.id.login));
        StartSupport.await(() -> AppState.getNewerFlag() > 0);
        if (awayLong) {
            rule.server.userOf(UserUtils.getToken()).addProperty("lastLoginAt", 0);
        }
        if (mailPackCoins > 0) {
            PrizeEndpoints.giveMailPack(rule.server.userOf(UserUtils.getToken()), mailPackCoins, 0);
        }
        StartSupport.tap(dialog.findViewById(R.id.login));
        StartSupport.await(() -> AppState.getNewerFlag() == 0);
        ActivityNavigator.exitAll();
        arrive();
        StartSupport.await(() -> main.getSupportFragmentManager().findFragmentByTag("invite") != null);
        StartSupport.tap(main.getSupportFragmentManager().findFragmentByTag("invite").getView().findViewById(R.id.iv_close));
    }

    /** A start with the saved token, up to the real-name notice, which is closed. */
    private void arrive() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        StartSupport.await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        main = Robolectric.buildActivity(MainCNActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        FragmentManager fm = main.getSupportFragmentManager();
        StartSupport.await(() -> fm.findFragmentByTag("RealNameCertDialogFragment") != null);
        StartSupport.tap(((ViewGroup) fm.findFragmentByTag("RealNameCertDialogFragment").getView()).getChildAt(1));
    }

    private Fragment returnAward() throws Exception {
        FragmentManager home = main.pagerAdapter.getItem(0).getChildFragmentManager();
        StartSupport.await(() -> home.findFragmentByTag("SevenReturnAwardDialog") != null);
        return home.findFragmentByTag("SevenReturnAwardDialog");
    }

    private long serverCoins() {
        return rule.server.userOf(UserUtils.getToken()).get("coins").getAsLong();
    }

    /** Closing the claim's result closes the dialog that opened it, and the young-mode notice follows. */
    private void closeResultOf(Fragment dialog, String title) {
        // the result shows once the claim's answer is back and the wheel, if any, has stopped
        StartSupport.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return dialog.getChildFragmentManager().findFragmentByTag("LuckyTableResultDialogFragment") != null;
        });
        Fragment result = dialog.getChildFragmentManager().findFragmentByTag("LuckyTableResultDialogFragment");
        assertEquals(title, ((TextView) result.getView().findViewById(R.id.desc)).getText().toString());
        StartSupport.tap(result.getView().findViewById(R.id.close));
        StartSupport.await(() -> !dialog.isAdded());
        assertFalse(dialog.isAdded());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("YoungModeDialogFragment"));
    }

    @Test
    public void returnAwardShowsOnArrivalAndPaysTodaysCoins() throws Exception {
        arriveAfterSecondLogin(true);
        Fragment award = returnAward();
        assertEquals("100金币", ((TextView) ((ViewGroup) award.getView().findViewById(R.id.layout_1)).getChildAt(2)).getText().toString());

        long coins = serverCoins();
        StartSupport.tap(award.getView().findViewById(R.id.btnDoSign));
        StartSupport.await(() -> award.getChildFragmentManager().findFragmentByTag("LuckyTableResultDialogFragment") != null);
        assertEquals(coins + 100, serverCoins());
        closeResultOf(award, "恭喜你获得100金币");
    }

    /** A day's award is claimed once: a second claim is refused and closes the award; the next arrival that day only says so. */
    @Test
    public void returnAwardIsClaimedOnceADay() throws Exception {
        arriveAfterSecondLogin(true);
        Fragment award = returnAward();
        StartSupport.tap(award.getView().findViewById(R.id.btnDoSign));
        StartSupport.await(() -> award.getChildFragmentManager().findFragmentByTag("LuckyTableResultDialogFragment") != null);
        long coins = serverCoins();
        StartSupport.tap(award.getView().findViewById(R.id.btnDoSign));
        StartSupport.await(() -> !award.isAdded());
        assertFalse(award.isAdded());
        assertEquals(coins, serverCoins());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("YoungModeDialogFragment"));

        ActivityNavigator.exitAll();
        arrive();
        StartSupport.await(() -> "今日的回归奖励已经签过了".equals(StartSupport.latestToast()));
        assertEquals("今日的回归奖励已经签过了", StartSupport.latestToast());
        assertNull(main.pagerAdapter.getItem(0).getChildFragmentManager().findFragmentByTag("SevenReturnAwardDialog"));
    }

    @Test
    public void signInDrawShowsOnArrivalAndPaysThePrizeDrawn() throws Exception {
        arriveAfterSecondLogin(false);
        FragmentManager fm = main.getSupportFragmentManager();
        StartSupport.await(() -> fm.findFragmentByTag("LuckyTableDialogFragment") != null);
        Fragment table = fm.findFragmentByTag("LuckyTableDialogFragment");
        View wheel = table.getView().findViewById(R.id.lucky_table);
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 300, 300);

        long coins = serverCoins();
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 150, 150, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 150, 150, 0));
        StartSupport.await(() -> serverCoins() == coins + 10);
        assertEquals(coins + 10, serverCoins());
        closeResultOf(table, "恭喜你获得10金币");
    }

    /** A mail pack sent to the user shows after the young-mode notice; its claim pays its coins and closes it. */
    @Test
    public void mailPackShowsAfterTheYoungModeNoticeAndPaysItsCoins() throws Exception {
        mailPackCoins = 30;
        arriveAfterSecondLogin(true);
        Fragment award = returnAward();
        StartSupport.tap(award.getView().findViewById(R.id.btnDoSign));
        closeResultOf(award, "恭喜你获得100金币");
        FragmentManager fm = main.getSupportFragmentManager();
        StartSupport.tap(fm.findFragmentByTag("YoungModeDialogFragment").getView().findViewById(R.id.btn_know));
        StartSupport.await(() -> fm.findFragmentByTag("MailPackDialogFragment") != null);
        Fragment mailPack = fm.findFragmentByTag("MailPackDialogFragment");
        RecyclerView packs = mailPack.getView().findViewById(R.id.rvMailPack);
        packs.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        packs.layout(0, 0, 480, 800);
        assertEquals("30", ((TextView) packs.getChildAt(0).findViewById(R.id.tvCoinsOrGemsCount)).getText().toString());

        long coins = serverCoins();
        StartSupport.tap(((ViewGroup) mailPack.getView()).getChildAt(0));
        StartSupport.await(() -> !mailPack.isAdded());
        assertFalse(mailPack.isAdded());
        assertEquals(coins + 30, serverCoins());
    }
}
