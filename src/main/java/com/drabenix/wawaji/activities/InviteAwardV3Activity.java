/*
 * Screen showing the user's invite code, invite earnings and a scrolling feed of recent red-packet
 * records. onViewReady fills fixed text from UserUtils and AppPrefs and may show a tip dialog. It
 * then starts two independent requests that run on an io thread and deliver on the main thread:
 * one stores the latest caught doll, the other fills the marquee. Clicks reach ClickHandlers
 * through the data binding, and the system bar styling is applied at start and again whenever the
 * window gains focus.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.drabenix.wawaji.databinding.ActivityInviteAwardV3Binding;
import com.drabenix.wawaji.fragments.RedpackTipDialogFragment;
import com.drabenix.wawaji.network.ApiClient;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.GrabBean;
import com.drabenix.wawaji.network.data.RedpacketRecordBean;
import com.drabenix.wawaji.network.response.CatchListResp;
import com.drabenix.wawaji.network.response.RedpacketRecordResp;
import com.drabenix.wawaji.utils.ClipboardUtils;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.widget.InviteMarqueeView;
import com.drabenix.zww.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class InviteAwardV3Activity extends BaseActivity<ActivityInviteAwardV3Binding> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, InviteAwardV3Activity.class));
    }

    private int getTipShowCount() {
        return AppPrefs.getUpdateTipShownTime();
    }

    /**
     * Only the first grab in the response is used, and its doll name and cover are stored as the
     * last caught values. A failed response, or an empty or null list, leaves the stored values
     * unchanged.
     */
    private void loadCatchList() {
        ApiClient2.getService().fetchCatchList(
                UserUtils.getToken(), null, UserUtils.getId(),
                null, 1, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<CatchListResp>() {
                    @Override
                    public void onNext(CatchListResp value) {
                        super.onNext(value);
                        if (value.isOk()) {
                            if (value.getGrabs() != null && !value.getGrabs().isEmpty()) {
                                GrabBean lastGrabInfo = value.getGrabs().get(0);
                                UserUtils.setLastCaughtName(lastGrabInfo.getDoll().getName());
                                UserUtils.setLastCaughtCover(lastGrabInfo.getDoll().getCoverimg());
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * Turns each red-packet record into a marquee line made of the avatar, a message, an amount
     * and a unit.
     */
    private void loadRedpacketRecords() {
        ApiClient2.getService().fetchRedpacketRecords(
                UserUtils.getToken(), null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<RedpacketRecordResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(RedpacketRecordResp value) {
                        super.onNext(value);
                        if (value.isOk()) {
                            List<RedpacketRecordBean> bills = value.getBills();
                            // With no records the marquee is never given data or started from
                            // here.
                            if (bills == null || bills.isEmpty()) {
                                return;
                            }

                            ArrayList<InviteMarqueeView.MarqueeItem> marqueeItems = new ArrayList<>();
                            // Type 3 reads as a coin exchange and shows the amount times ten, type
                            // 1 as a reward received, and any other type as a withdrawal. For
                            // example, a type 3 amount of -1.25 gives 12.5, which is cast to 12
                            // coins, while a type 2 amount of -1.25 shows as 1.25. A nickname
                            // "abcdef" becomes "abc…", while "abcde" stays whole.
                            for (RedpacketRecordBean billsBean : bills) {
                                // long nicknames are cut to three characters plus an ellipsis
                                marqueeItems.add(new InviteMarqueeView.MarqueeItem(
                                        billsBean.getUser().getAvatar(),
                                        (billsBean.getUser().getNickname().length() <= 5 ? billsBean.getUser().getNickname() : billsBean.getUser().getNickname().substring(0, 3) + "…") +
                                                (billsBean.getType() == 3 ? "刚刚兑换了" : (billsBean.getType() == 1 ? "刚刚获得了" : "刚刚提现了")),
                                        (billsBean.getType() == 3 ? (int) Math.abs(billsBean.getAmount() * 10f) + "" : Math.abs(billsBean.getAmount()) + ""),
                                        (billsBean.getType() == 3 ? "个金币" : "元充值奖励")
                                ));
                            }
                            getBinding().marqueeView.setScrollStyle(2);
                            getBinding().marqueeView.setDataAndStartScroll(marqueeItems);
                        }
                    }
                });
    }

    private void showRedpackTipIfNeeded() {
        // The stored counter goes up by one each time the dialog is shown. Read values of 0, 1 and
        // 2 show it, and from 3 on it no longer appears.
        if (getTipShowCount() < 3) {
            RedpackTipDialogFragment dialog = RedpackTipDialogFragment.newInstance();
            dialog.show(getSupportFragmentManager(), "RedpackTipDialogFragment");
            AppPrefs.setUpdateTipShownTime(getTipShowCount() + 1);
        }
    }

    /**
     * Does nothing when focus is lost. Content is laid out behind the status bar; from API 26 the
     * navigation bar is also white with the light flag set. The status bar check is strictly above
     * 21, so API 21 keeps its status bar color.
     */
    @Override
    protected void setImmersiveMode(boolean hasFocus) {
        if (hasFocus) {
            View decorView = getWindow().getDecorView();
            if (Build.VERSION.SDK_INT >= 26)
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            else
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT > 21)
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (Build.VERSION.SDK_INT >= 26)
                getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    @Override
    protected boolean isDataBindingEnabled() {
        return true;
    }

    @Override
    protected String getPageName() {
        return "InviteAwardV3Activity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_award_v3;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        setImmersiveMode(true);
        getBinding().setHandlers(new ClickHandlers());
        // The layout draws under the status bar, so the record layout is pushed down by the status
        // bar height. The cast requires its parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getBinding().layoutInviteRecord.getLayoutParams();
        layoutParams.setMargins(0, getStatusBarHeight2(), 0, 0);
        getBinding().layoutInviteRecord.setLayoutParams(layoutParams);
        getBinding().tvTimeC.setText(UserUtils.getInviteCode());
        getBinding().tvTimeB.setText("输入您的邀请码好友可得" + AppPrefs.getPreset().getInviteCoins() + "币，您可得" + AppPrefs.getPreset().getInviterCoins() + "币");
        // The balance is shown with at most two fraction digits in the default locale, so 3.14159
        // becomes 3.14 and 5.0 becomes 5.
        NumberFormat df = NumberFormat.getNumberInstance();
        df.setMaximumFractionDigits(2);
        String b = df.format(UserUtils.getIBalance());
        getBinding().tvInviteTitle.setText(b);
        getBinding().tvInviteRule.setText(UserUtils.getICoins() + "");
        // The tip dialog is shown first; the two requests then run side by side and neither waits
        // for the other.
        showRedpackTipIfNeeded();
        loadCatchList();
        loadRedpacketRecords();
    }

    /**
     * Reapplies the bar styling each time the window regains focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        setImmersiveMode(hasFocus);
    }

    /**
     * Handed to the binding in onViewReady. Each method takes the clicked View so it fits a data
     * binding click handler.
     */
    public class ClickHandlers {
        public void onBackClick(View view) {
            onBackPressed();
        }

        public void onCopyInviteCodeClick(View view) {
            ClipboardUtils.copyToClipboard(getActivityContext().getApplicationContext(), UserUtils.getInviteCode() + "");
            ToastUtils.show("邀请码已复制到剪贴板");
        }

        public void onInviteRecordClick(View view) {
            InviteRecordActivity.start(getActivityContext());
        }

        public void onRechargeRewardClick(View view) {
            // The page address is ApiClient's base url plus a fixed path, and the last argument is
            // passed to WebViewActivity unchanged.
            WebViewActivity.start(getActivityContext(), "充值奖励", ApiClient.getBaseUrl() + "inappweb/excharge_reward/?system=android#/", 18);
        }

        public void onShareClick(View view) {
            ShareSelectActivity.start(getActivityContext());
        }

        public void onRulesClick(View view) {
            WebViewActivity.start(getActivityContext(), "", "https://mp.weixin.qq.com/s/TaV23y3O28pNGk_34gZvyw", 999);
        }
    }
}
