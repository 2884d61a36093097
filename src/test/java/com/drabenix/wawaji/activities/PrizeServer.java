package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.StandInServer;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;
import com.google.gson.JsonObject;

import gameserver.GameServer;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

/** The prize tests' game-server stand-in with a logged-in user, and a wait for the app's answers. */
public class PrizeServer extends ExternalResource {
    public final GameServer server = new GameServer();

    @Override
    protected void before() throws Exception {
        StandInServer.startAndLogin(server);
    }

    @Override
    protected void after() {
        StandInServer.stop(server);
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
        return StandInServer.await(condition);
    }
}
