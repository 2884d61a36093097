package com.drabenix.wawaji.activities;

import static com.drabenix.wawaji.activities.AccountServer.nextStarted;
import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.utils.AppPrefs;

import gameserver.GameServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Invite reward: the user's invite code shows with what an invite pays, and is copied; sharing opens the share screen. */
@RunWith(RobolectricTestRunner.class)
public class InviteAwardV3ActivityTest {
    @Rule
    public AccountServer account = new AccountServer();

    @Test
    public void inviteCodeShowsIsCopiedAndShared() {
        // stored as the login screen stores it before it opens the main screen
        AppPrefs.setPreset(ApiClient2.getService().getAppConfig().blockingFirst().getPreset());
        InviteAwardV3Activity activity = Robolectric.buildActivity(InviteAwardV3Activity.class).setup().get();
        assertEquals("YQ1001", activity.getBinding().tvTimeC.getText().toString());
        assertEquals("输入您的邀请码好友可得" + GameServer.INVITE_COINS + "币，您可得" + GameServer.INVITE_COINS + "币",
                activity.getBinding().tvTimeB.getText().toString());

        activity.new ClickHandlers().onCopyInviteCodeClick(null);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("YQ1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.new ClickHandlers().onShareClick(null);
        assertEquals(ShareSelectActivity.class.getName(), nextStarted());
    }
}
