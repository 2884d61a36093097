package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.sdkutils.blankj.SpUtils;
import com.drabenix.zww.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** QQ login: the QQ SDK stand-in's answer reaches the login screen's callback, which logs in and opens the main screen; a tap before the QQ app id is known does nothing. */
@RunWith(RobolectricTestRunner.class)
public class QqLoginTest {
    @Rule public final StartServerRule rule = StartServerRule.loggedOut();

    @Test
    public void qqAnswerLogsInAndOpensMainScreen() throws Exception {
        LoginActivity login = StartSupport.loginScreen(rule.server);
        StartSupport.tap(login.findViewById(R.id.qq_login));

        Intent askQq = shadowOf(login).getNextStartedActivity();
        shadowOf(login).receiveResult(askQq, Activity.RESULT_OK,
                new Intent().putExtra("key_response", "{\"access_token\":\"qq-token\",\"openid\":\"qq-open-1\"}"));
        StartSupport.await(() -> shadowOf(login).peekNextStartedActivity() != null);

        assertEquals(MainCNActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("user/loginByQQ:qq-open-1", rule.server.userOf(UserUtils.getToken()).get("account").getAsString());
    }

    @Test
    public void qqTapBeforeTheAppIdIsKnownDoesNothing() throws Exception {
        LoginActivity login = StartSupport.loginScreen(rule.server);
        StartSupport.await(() -> !SpUtils.getInstance().getString("KEY_TENCENT_APP_ID", "").isEmpty());
        // as before the app info has come: no QQ app id stored yet
        SpUtils.getInstance().remove("KEY_TENCENT_APP_ID");
        StartSupport.tap(login.findViewById(R.id.qq_login));

        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
