package com.drabenix.wawaji;

import android.content.Intent;

import com.drabenix.wawaji.activities.WelcomeActivity;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.security.Permission;

/**
 * The start command (README): starts the program under Robolectric the way Android does, first the
 * manifest's application (the real WaApplication), then the launcher, WelcomeActivity, with the
 * game-server stand-in running, and prints what happens. When the app ends the process itself,
 * as its signature check does in a build without the maker's key, the toast it showed and the exit
 * are printed as they happen.
 */
public final class StartApp {
    private static volatile boolean ownExit;

    public static void main(String[] args) throws Exception {
        GameServer server = new GameServer();
        System.out.println("game-server stand-in at " + server.start());
        System.setSecurityManager(new ExitReporter());
        Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("start failed: " + failure.getTrace());
        }
        server.shutdown();
        ownExit = true;
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Robolectric creates the manifest's application before this runs, as Android does. */
    @RunWith(RobolectricTestRunner.class)
    @Config(application = WaApplication.class)
    public static class Launch {
        @Test
        public void launch() {
            System.out.println("application started: " + RuntimeEnvironment.getApplication().getClass().getName());
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            Intent next = Shadows.shadowOf(welcome).getNextStartedActivity();
            System.out.println("launcher WelcomeActivity opened "
                    + (next == null ? "nothing" : next.getComponent().getClassName()));
        }
    }

    /** Prints the app's last toast when the app asks to exit, then lets it exit. */
    static final class ExitReporter extends SecurityManager {
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            if (ownExit) {
                return;
            }
            try {
                ClassLoader loader = Thread.currentThread().getContextClassLoader();
                // The app's toasts carry their text in a custom view's toast_text.
                Object toast = Class.forName("org.robolectric.shadows.ShadowToast", true, loader)
                        .getMethod("getLatestToast").invoke(null);
                if (toast != null) {
                    Object view = toast.getClass().getMethod("getView").invoke(toast);
                    int id = Class.forName("com.drabenix.zww.R$id", true, loader).getField("toast_text").getInt(null);
                    Object text = view.getClass().getMethod("findViewById", int.class).invoke(view, id);
                    System.out.println("toast: " + text.getClass().getMethod("getText").invoke(text));
                }
            } catch (ReflectiveOperationException | LinkageError e) {
                // Not inside Robolectric's sandbox: there is no toast to report.
            }
            System.out.println("the app ends the process: System.exit(" + status + ")");
        }
    }
}
