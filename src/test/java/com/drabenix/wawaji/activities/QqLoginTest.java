package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** QQ login: the QQ SDK stand-in's answer reaches the login screen's callback, which logs in and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class QqLoginTest {
    private GameServer server;

    @Before
    public void setUp() throws Exception {
        server = StartSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        StartSupport.stopServer(server);
    }

    @Test
    public void qqAnswerLogsInAndOpensMainScreen() throws Exception {
        LoginActivity login = StartSupport.loginScreen(server);
        StartSupport.tap(login.findViewById(R.id.qq_login));

        Intent askQq = shadowOf(login).getNextStartedActivity();
        shadowOf(login).receiveResult(askQq, Activity.RESULT_OK,
                new Intent().putExtra("key_response", "{\"access_token\":\"qq-token\",\"openid\":\"qq-open-1\"}"));
        StartSupport.await(() -> shadowOf(login).peekNextStartedActivity() != null);

        assertEquals(MainCNActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("user/loginByQQ:qq-open-1", server.userOf(UserUtils.getToken()).get("account").getAsString());
    }
}
