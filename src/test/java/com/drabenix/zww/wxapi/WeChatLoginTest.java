package com.drabenix.zww.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.drabenix.wawaji.activities.LoginActivity;
import com.drabenix.wawaji.activities.MainCNActivity;
import com.drabenix.wawaji.activities.StartServerRule;
import com.drabenix.wawaji.activities.StartSupport;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Rule;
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
    @Rule public final StartServerRule rule = StartServerRule.loggedOut();

    /** WeChat's answer to the login screen, sent to WXEntryActivity the way the SDK sends one. */
    private static WXEntryActivity answer(LoginActivity login, SendAuth.Resp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        return Robolectric.buildActivity(WXEntryActivity.class, new Intent(login, WXEntryActivity.class).putExtras(bundle)).setup().get();
    }

    @Test
    public void authCodeLogsInAndOpensMainScreen() throws Exception {
        LoginActivity login = StartSupport.loginScreen(rule.server);
        StartSupport.tap(login.findViewById(R.id.wechat_login));

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        WXEntryActivity entry = answer(login, resp);
        StartSupport.await(() -> shadowOf(entry).peekNextStartedActivity() != null);

        assertEquals(MainCNActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        assertEquals("user/loginByWechat:wx-code-1", rule.server.userOf(UserUtils.getToken()).get("account").getAsString());
    }

    @Test
    public void deniedAuthShowsFailureWithoutLogin() throws Exception {
        LoginActivity login = StartSupport.loginScreen(rule.server);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        WXEntryActivity entry = answer(login, resp);

        assertEquals("微信登录失败", StartSupport.latestToast());
        assertTrue(entry.isFinishing());
        assertFalse(rule.server.calls().contains("user/loginByWechat"));
    }
}
