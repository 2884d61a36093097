package com.drabenix.wawaji.mvp.view.acitvity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.drabenix.wawaji.StandInServer;
import com.drabenix.wawaji.utils.UserUtils;

import gameserver.GameServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The game-server stand-in with a logged-in user, for the top-up and payment tests. */
public class PayTestServer extends ExternalResource {
    public final GameServer server = new GameServer();
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Starts the screen as the app does; it is destroyed after the test, leaving the event bus. */
    public <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    @Override
    protected void before() throws Throwable {
        StandInServer.startAndLogin(server);
    }

    @Override
    protected void after() {
        // runs what a click left queued, such as ButterKnife's re-enabling of clicks, which is static
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        UserUtils.clear();
        StandInServer.stop(server);
    }

    /** Sets what the Alipay stand-in answers (9000 paid, 6001 cancelled): a test alone does this. */
    public static void setAlipayAnswer(String resultStatus) throws ReflectiveOperationException {
        Field field = PayTask.class.getDeclaredField("resultStatus");
        field.setAccessible(true);
        field.set(null, resultStatus);
    }

    /** Runs the main looper until the condition holds or about ten seconds have passed. */
    public static void await(BooleanSupplier condition) {
        StandInServer.await(condition);
    }

    /** Lays the list out (a test window has no room for it) and clicks the row at position. */
    public static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The view of the fragment shown under tag, or null. */
    public static View dialogView(FragmentActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : fragment.getView();
    }

    /** True when a view under root shows exactly text. */
    public static boolean showsText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (showsText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String latestToast() {
        return StandInServer.latestToast();
    }
}
