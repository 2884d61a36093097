package com.drabenix.wawaji;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.response.UserResp;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import butterknife.internal.DebouncingOnClickListener;
import gameserver.GameServer;
import okhttp3.RequestBody;

import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** The tests' shared steps with the game-server stand-in: start it, log a user in, wait for answers, stop it. */
public final class StandInServer {
    private StandInServer() {
    }

    /**
     * Opens ButterKnife's click debounce, one static flag reopened by a message on the main looper:
     * an earlier test's click can leave it shut when its looper is reset; a fresh process has it open.
     */
    public static void openClickGuard() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Starts the server, points the app at it and logs the phone user in through it. */
    public static GameServer startAndLogin(GameServer server) throws Exception {
        openClickGuard();
        server.start();
        ApiClient2.refreshService();
        String login = DataUtil.buildShuffledJson(new String[]{"mobile", "vericode"},
                new Object[]{"13800138000", GameServer.VERIFY_CODE}).toString();
        UserResp resp = ApiClient2.getService().loginWithVericode(RequestBody.create(MediaTypes.JSON_TYPE, login)).blockingFirst();
        UserUtils.loginUser(resp.getToken(), resp.getUser());
        return server;
    }

    /** Stops the server and takes the app's setting that points at it away. */
    public static void stop(GameServer server) {
        try {
            server.shutdown();
        } catch (Exception ignored) {
            // the test is over either way
        }
        System.clearProperty(GameServer.SETTING);
    }

    /** Runs the main looper until the condition holds (the stand-in answers on another thread) or about ten seconds pass. */
    public static boolean await(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                break;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** The text of the app's latest toast, or null. */
    public static String latestToast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }
}
