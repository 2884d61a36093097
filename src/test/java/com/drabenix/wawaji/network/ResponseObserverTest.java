/*
 * Feeds hand-built BaseResponse values and one IOException to a plain ResponseObserver and reads
 * Robolectric's toast and started-activity records to see how it reacts. Each test idles the main
 * looper right after the call, so work the observer posts there has run before the checks.
 */
package com.drabenix.wawaji.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drabenix.wawaji.activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** How ResponseObserver handles an ok answer, an error code, the logged-out code and a network failure. */
@RunWith(RobolectricTestRunner.class)
public class ResponseObserverTest {
    /**
     * An empty anonymous subclass, so the tests exercise only ResponseObserver's default handling.
     */
    private final ResponseObserver<BaseResponse> observer = new ResponseObserver<BaseResponse>() {
    };

    /**
     * Builds the answer the observer inspects. Status, code and message are the fields the tests
     * vary.
     */
    private static BaseResponse response(String status, int code, String message) {
        BaseResponse response = new BaseResponse();
        response.setStatus(status);
        response.setCode(code);
        response.setMessage(message);
        return response;
    }

    @Test
    public void okAnswerShowsNothing() {
        // Status ok with code 0: neither a toast nor a started activity is expected.
        observer.onNext(response("ok", 0, "done"));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void errorCodeShowsTheServersMessage() {
        // Code 1001 shows a toast but starts no activity, unlike code 8108 in the next test.
        observer.onNext(response("error", 1001, "验证码错误"));
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void loggedOutCodeOpensLogin() {
        // Code 8108 must start LoginActivity, which is read back as the next started activity of
        // the application.
        observer.onNext(response("error", 8108, "请先登录"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void networkFailureShowsTheErrorToast() {
        // A transport failure comes through onError rather than onNext and still has to produce a
        // toast.
        observer.onError(new IOException("connection refused"));
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(ShadowToast.getLatestToast());
    }
}
