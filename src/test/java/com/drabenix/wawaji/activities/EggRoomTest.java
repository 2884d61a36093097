package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.drabenix.wawaji.fragments.RoomLiveEggTempFragment;
import com.drabenix.wawaji.mvp.view.acitvity.RoomServerRule;
import com.drabenix.wawaji.mvp.view.acitvity.RoomTestSupport;
import com.drabenix.wawaji.network.data.EggMachineBean;
import com.drabenix.wawaji.network.response.AppConfigResp;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import com.google.gson.Gson;

import gameserver.GameServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * An egg machine opens the egg room at its price (from the splash link too); a draw costs the tickets and its knob turned
 * brings the egg, which opens by itself and shows what it holds; too few tickets open the ticket
 * top-up; leaving during a draw asks first; the problem report picks one of its reasons.
 */
@RunWith(RobolectricTestRunner.class)
public class EggRoomTest {
    private static final int PRICE = 5;
    @Rule public final RoomServerRule<EggRoomActivity> rule = new RoomServerRule<>();

    private EggRoomActivity enter() throws Exception {
        PlaySelectActivity from = Robolectric.buildActivity(PlaySelectActivity.class).setup().get();
        EggRoomActivity.start(from, new EggMachineBean("machine1", 1, "扭蛋机", null, null, PRICE, null,
                System.getProperty(GameServer.SETTING) + "video/machine1.mp4", null, null, null, null));
        rule.controller = Robolectric.buildActivity(EggRoomActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        assertTrue(RoomTestSupport.await(() -> rule.controller.get().getSupportFragmentManager().findFragmentById(R.id.frame) instanceof RoomLiveEggTempFragment));
        return rule.controller.get();
    }

    /** The splash's link to an egg machine (type 5) opens its room with the machine the server names; its video shown, the try draws an egg for nothing. */
    @Test
    public void splashLinkOpensTheMachineWhoseTryDrawsAnEgg() throws Exception {
        // the splash an earlier start saved: its picture, and its link to the egg machine "machine1"
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "splash.png");
        Files.write(picture.toPath(), new byte[]{1});
        AppPrefs.setSplashImgPath(picture.getAbsolutePath());
        AppPrefs.setPreset(new Gson().fromJson("{\"splash\":{\"_id\":\"machine1\",\"img\":\"splash.png\",\"link\":\"egg\",\"type\":5}}",
                AppConfigResp.PresetBean.class));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        RoomTestSupport.click(splash.findViewById(R.id.root_layout));
        // the splash moves on to the main screen, and the egg room opens on top of it
        assertTrue(RoomTestSupport.await(() -> shadowOf(splash).peekNextStartedActivity() != null));
        Intent room;
        do {
            room = shadowOf(splash).getNextStartedActivity();
        } while (!EggRoomActivity.class.getName().equals(room.getComponent().getClassName()));

        rule.controller = Robolectric.buildActivity(EggRoomActivity.class, room).setup();
        EggRoomActivity activity = rule.controller.get();
        // the machine's video downloaded and its first frame shown (the room waits 666 ms more), the knobs turn on
        assertTrue(RoomTestSupport.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return activity.findViewById(R.id.knob_try) != null && activity.findViewById(R.id.knob_try).isEnabled();
        }));
        RoomTestSupport.click(activity.findViewById(R.id.knob_try));
        assertTrue(RoomTestSupport.await(() -> rule.server.calls().contains("machine/gashapon.try")));
        // the answer's egg: the draw knobs slide out (600 ms), then the knob to turn shows
        assertTrue(RoomTestSupport.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return activity.findViewById(R.id.knob_layout).getVisibility() == View.VISIBLE;
        }));
        assertEquals(0, UserUtils.getTickets());
    }

    @Test
    public void drawCostsTheMachinesPrice() throws Exception {
        rule.server.userOf(UserUtils.getToken()).addProperty("tickets", 3 * PRICE);
        UserUtils.setTickets(3 * PRICE);
        EggRoomActivity activity = enter();
        assertTrue(((TextView) activity.findViewById(R.id.tv_price)).getText().toString().contains(PRICE + "蛋券"));
        RoomTestSupport.click(activity.findViewById(R.id.knob_once));

        assertTrue(RoomTestSupport.await(() -> UserUtils.getTickets() == 2 * PRICE));
        assertFalse(activity.findViewById(R.id.knob_once).isEnabled());
    }

    /** Enters with the tickets for one draw and turns the knob once; the draw is paid. */
    private EggRoomActivity enterAndDraw() throws Exception {
        rule.server.userOf(UserUtils.getToken()).addProperty("tickets", PRICE);
        UserUtils.setTickets(PRICE);
        EggRoomActivity activity = enter();
        RoomTestSupport.click(activity.findViewById(R.id.knob_once));
        assertTrue(RoomTestSupport.await(() -> UserUtils.getTickets() == 0));
        return activity;
    }

    @Test
    public void turnedKnobBringsAnEggThatOpensIntoItsResult() throws Exception {
        EggRoomActivity activity = enterAndDraw();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.knob_layout).getVisibility());

        RoomTestSupport.click(activity.findViewById(R.id.knob_view));
        // the knob's turn, the egg sliding up, its 5 s countdown, then it opens
        ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS);
        assertTrue(RoomTestSupport.await(() -> activity.getSupportFragmentManager().findFragmentByTag("EggResultDialogFragment") != null));
        View result = activity.getSupportFragmentManager().findFragmentByTag("EggResultDialogFragment").getView();
        assertEquals("成功开出 扭蛋娃娃", ((TextView) result.findViewById(R.id.tv_product_name)).getText().toString());
    }

    /** The round's last egg opened with no tickets left for another: the top-up opens and the room is free to draw again. */
    @Test
    public void continuingWithoutTicketsFreesTheRoom() throws Exception {
        EggRoomActivity activity = enterAndDraw();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RoomTestSupport.click(activity.findViewById(R.id.knob_view));
        ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS);
        assertTrue(RoomTestSupport.await(() -> activity.getSupportFragmentManager().findFragmentByTag("EggResultDialogFragment") != null));
        RoomTestSupport.click(activity.getSupportFragmentManager().findFragmentByTag("EggResultDialogFragment").getView().findViewById(R.id.btn_continue));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(EggTopUpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.findViewById(R.id.knob_once).isEnabled());
    }

    @Test
    public void tooFewTicketsOpensTheTicketTopUp() throws Exception {
        EggRoomActivity activity = enter();
        RoomTestSupport.click(activity.findViewById(R.id.knob_once));

        assertEquals(EggTopUpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(rule.server.calls().contains("machine/gashapon"));
    }

    @Test
    public void leavingDuringADrawAsksFirst() throws Exception {
        EggRoomActivity activity = enterAndDraw();
        RoomTestSupport.click(activity.findViewById(R.id.close));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        RoomTestSupport.click(activity.getSupportFragmentManager().findFragmentByTag("TipDialogFragment").getView().findViewById(R.id.tv_cancel));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void problemReportPicksOneReason() throws Exception {
        EggRoomActivity activity = enter();
        RoomTestSupport.click(activity.findViewById(R.id.btn_room_feedback));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment report = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TuibiFeedbackDialogFragment");
        RoomTestSupport.click(report.getView().findViewById(R.id.layout_reason_three));
        assertTrue(report.getView().findViewById(R.id.radio3).isSelected());
        assertFalse(report.getView().findViewById(R.id.radio1).isSelected());
        assertTrue(report.getView().findViewById(R.id.confirm).isEnabled());

        RoomTestSupport.click(report.getView().findViewById(R.id.iv_close));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(report.isAdded());
    }
}
