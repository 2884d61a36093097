package com.drabenix.wawaji.activities;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.response.UserResp;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;
import com.google.gson.JsonObject;

import gameserver.GameServer;
import okhttp3.RequestBody;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

/** The prize tests' game-server stand-in with a logged-in user, and a wait for the app's answers. */
public class PrizeServer extends ExternalResource {
    public final GameServer server = new GameServer();

    @Override
    protected void before() throws Exception {
        server.start();
        ApiClient2.refreshService();
        String login = DataUtil.buildShuffledJson(new String[]{"mobile", "vericode"},
                new Object[]{"13800138000", GameServer.VERIFY_CODE}).toString();
        UserResp resp = ApiClient2.getService().loginWithVericode(RequestBody.create(MediaTypes.JSON_TYPE, login)).blockingFirst();
        UserUtils.loginUser(resp.getToken(), resp.getUser());
    }

    @Override
    protected void after() {
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife turn clicks back on
        try {
            server.shutdown();
        } catch (Exception ignored) {
            // the test is over either way
        }
        System.clearProperty(GameServer.SETTING);
    }

    public JsonObject user() {
        return server.userOf(UserUtils.getToken());
    }

    /** The text of a view in the first row of a list screen's recycler_view, or null. */
    public static String firstRowText(View list, int id) {
        if (list == null) {
            return null;
        }
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 4000);
        View row = recycler.getChildAt(0);
        TextView text = row == null ? null : row.findViewById(id);
        return text == null ? null : text.getText().toString();
    }

    /** Runs the main looper until the condition holds (or five seconds pass); returns it. */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }
}
