/*
 * Opens the egg detail screen from the JSON egg in its "bean" extra and checks what it shows about
 * the egg's source. The first test makes an egg on the server by synthesising three level-1 eggs
 * through the app's own API client, then exchanges it for gems through a confirm dialog and checks
 * that the exchange button turns off. The second builds a level-2 egg by hand from two source
 * dolls and checks that the screen loads with no exception reaching the thread's uncaught handler.
 */
package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drabenix.wawaji.TestWaApplication;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.response.EggSynthetiseResp;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import gameserver.PrizeEndpoints;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** An egg's details show what it was made from, and the egg is exchanged for diamonds once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWaApplication.class)
public class EggDetailActivityTest {
    @Rule public final PrizeServer prizes = new PrizeServer();

    @Test
    public void synthesisedEggShowsItsSourceAndIsExchangedForDiamonds() {
        // The user's JSON object held by the server; the test reads its fields, such as "gems",
        // directly.
        JsonObject user = prizes.user();
        JSONArray ids = new JSONArray();
        for (int i = 0; i < 3; i++) {
            ids.put(PrizeEndpoints.give(user, PrizeEndpoints.EGG, "蛋" + i, 1, 0).get("_id").getAsString());
        }
        // The body carries the token and the three egg ids as "ball_ids"; blockingFirst waits on
        // the test thread for the synthesis answer.
        String body = DataUtil.buildShuffledJson(new String[]{"token", "ball_ids"}, new Object[]{UserUtils.getToken(), ids}).toString();
        EggSynthetiseResp made = ApiClient2.getService().synthetizeBall(RequestBody.create(MediaTypes.JSON_TYPE, body)).blockingFirst();
        // The egg the server returns, turned back into JSON, is what the screen reads from "bean";
        // its description is left empty.
        Intent intent = new Intent().putExtra("bean", new Gson().toJson(made.getBall())).putExtra("desc", "");
        EggDetailActivity activity = Robolectric.buildActivity(EggDetailActivity.class, intent).setup().get();

        assertTrue(PrizeServer.waitFor(() -> "Lv1".equals(((TextView) activity.findViewById(R.id.tv_level)).getText().toString())));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_synthesize).getVisibility());
        activity.findViewById(R.id.convert_gems).performClick();
        // The newest dialog is the exchange confirmation, and its positive button sends the
        // exchange.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Once a different dialog becomes the newest, the exchange has been answered; that second
        // dialog is closed with its negative button below.
        assertTrue(PrizeServer.waitFor(() -> ShadowAlertDialog.getLatestDialog() != confirm));
        // The server credited the user 10 gems for this egg.
        assertEquals(10, user.get("gems").getAsInt());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling runs the posted UI updates, so the button's state is read after the exchange has
        // been handled.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.findViewById(R.id.convert_gems).isEnabled());
    }

    @Test
    public void eggMadeFromTwoShowsItsSource() {
        JsonObject user = prizes.user();
        JsonObject egg = PrizeEndpoints.give(user, PrizeEndpoints.EGG, "Lv2娃娃", 2, 0);
        // Type -2 together with the dolls in "combine" is what makes this a level-2 egg made from
        // two; the code relies on give having already put a "combine" object in the egg.
        egg.addProperty("type", -2);
        JsonArray dolls = new JsonArray();
        for (int i = 0; i < 2; i++) {
            // Each new egg's "doll" element becomes one of the two source dolls.
            dolls.add(PrizeEndpoints.give(user, PrizeEndpoints.EGG, "蛋" + i, 1, 0).get("doll"));
        }
        egg.getAsJsonObject("combine").add("dolls", dolls);
        Intent intent = new Intent().putExtra("bean", egg.toString()).putExtra("desc", "");
        List<Throwable> crashes = new ArrayList<>();
        // The current thread's handler is swapped for one that records exceptions, so a crash
        // during loading turns into a failed assertion rather than passing unseen; finally puts
        // the old handler back for later tests.
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            EggDetailActivity activity = Robolectric.buildActivity(EggDetailActivity.class, intent).setup().get();

            assertTrue(PrizeServer.waitFor(() -> "Lv1".equals(((TextView) activity.findViewById(R.id.tv_level)).getText().toString())));
            // An empty list equals Collections.emptyList(), so this passes only if nothing was
            // recorded.
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
    }
}
