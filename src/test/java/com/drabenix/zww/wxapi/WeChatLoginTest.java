package com.drabenix.zww.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.drabenix.wawaji.activities.LoginActivity;
import com.drabenix.wawaji.activities.MainCNActivity;
import com.drabenix.wawaji.activities.StartSupport;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * WeChat login: the login screen asks WeChat (not here) for an auth code; WeChat's answer, sent
 * the way the SDK sends one, reaches WXEntryActivity, which logs in through the stand-in and opens
 * the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {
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
    public void authCodeLogsInAndOpensMainScreen() throws Exception {
        LoginActivity login = StartSupport.loginScreen(server);
        StartSupport.tap(login.findViewById(R.id.wechat_login));

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        resp.state = "wechat_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = login.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        MMessageActV2.send(login, args);

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        StartSupport.await(() -> shadowOf(entry).peekNextStartedActivity() != null);

        assertEquals(MainCNActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        assertEquals("user/loginByWechat:wx-code-1", server.userOf(UserUtils.getToken()).get("account").getAsString());
    }
}
