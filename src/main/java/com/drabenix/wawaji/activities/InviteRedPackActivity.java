/*
 * Drives an invite-reward page: it shows the user's balance and invite count, fetches reward
 * records once, and while the page is resumed cycles them through two alternating rows as a
 * vertical ticker. loadRecords fills the shared records list on the main thread. A scheduled
 * background task reads that list, builds highlighted text for the next record, and posts the view
 * changes back to the UI thread. onResume starts the ticker and onPause cancels it, so at most one
 * task holds runningTask. Button clicks open dialogs or other activities, and EventBus events
 * re-trigger the invite button or a full refresh.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drabenix.wawaji.fragments.RedpackTipDialogFragment;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.RedpacketRecordBean;
import com.drabenix.wawaji.network.response.RedpacketRecordResp;
import com.drabenix.wawaji.utils.ConfirmEvent;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.RefreshEvent;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.widget.MarqueeTextView;
import com.drabenix.zww.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//邀请红包
@Deprecated
public class InviteRedPackActivity extends BaseActivity {

    @BindView(R.id.tv_invite) View tvInvite;
    //总共的可提现金额
    @BindView(R.id.invite_award) TextView tvInviteAward;
    //邀请人数
    @BindView(R.id.invite_number) TextView inviteNumber;
    @BindView(R.id.avatar1) ImageView avatar1;
    @BindView(R.id.avatar2) ImageView avatar2;
    @BindView(R.id.award_desc) MarqueeTextView awardDesc;
    @BindView(R.id.award_desc2) MarqueeTextView awardDesc2;
    @BindView(R.id.layout1) View layout1;
    @BindView(R.id.layout2) View layout2;

    /**
     * Written on the main thread by loadRecords and read by the background ticker, so it is
     * volatile and always replaced whole, never mutated in place.
     */
    private volatile List<RedpacketRecordBean> records = new ArrayList<>();
    /**
     * Slide distance in pixels; 0 means not yet computed, and the ticker then sets it to 40dp on
     * its first run that has records.
     */
    private int awardOffset = 0;
    /**
     * Advances once per ticker run with records; it is taken modulo the list size, so it may grow
     * past the size.
     */
    private AtomicInteger recordIndex = new AtomicInteger(0);
    /**
     * Even or odd value picks which of the two rows slides out on the next run.
     */
    private int toggleCount = 0;
    /**
     * Handle to the scheduled ticker so stopAwardTask can cancel it; null when no ticker is
     * running.
     */
    private ThreadPool.SimpleTask runningTask;

    private void stopAwardTask() {
        if (runningTask != null) {
            runningTask.cancel();
            runningTask = null;
        }
    }

    /**
     * Fetches the record list asynchronously with only the user token and null filters; results
     * arrive on the main thread.
     */
    private void loadRecords() {
        ApiClient2.getService().getRedpacketRecords(UserUtils.getToken(), null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<RedpacketRecordResp>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the base activity's disposable tracking.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(RedpacketRecordResp resp) {
                        super.onNext(resp);
                        if (resp.isOk()) {
                            List<RedpacketRecordBean> data = resp.getBills();
                            // A failed, null or empty response keeps the previous list, so the
                            // ticker goes on showing older records.
                            if (data != null && !data.isEmpty()) {
                                records = new ArrayList<>(data);
                            }
                        }
                    }

                });
    }

    private void startAwardTask() {
        // Cancels any earlier task first, so repeated onResume calls never leave two tickers
        // running.
        stopAwardTask();
        awardDesc.setRndDuration(2000);
        awardDesc2.setRndDuration(2000);
        ThreadPool.schedule(10, runningTask = new ThreadPool.SimpleTask() {

            // Moves the visible row up by awardOffset, then snaps it to +awardOffset below the
            // frame so it is ready to slide back in on a later run.
            private void slideOut(final View view) {
                view.animate().translationY(-awardOffset).setListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (isDestroyed()) {
                            return;
                        }
                        view.setTranslationY(awardOffset);
                    }

                }).start();
            }

            // Brings the freshly filled row to its resting position and starts marquee scrolling
            // only when the text is wider than the view.
            private void slideIn(final View view, final MarqueeTextView textView) {
                view.animate().translationY(0).setListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (isDestroyed()) {
                            return;
                        }
                        if (textView.getPaint().measureText(textView.getText().toString()) > textView.getWidth()) {
                            textView.startScroll();
                        }
                    }
                }).start();
            }

            @Override
            public Object doInBackground() {
                // Local snapshot so the size check and get() see the same list even if loadRecords
                // swaps records during this run.
                final List<RedpacketRecordBean> current = records;
                if (current != null && !current.isEmpty()) {
                    if (awardOffset == 0) {
                        awardOffset = DensityUtils.dp2px(getActivityContext(), 40);
                    }
                    // Incremented before use, so the first record shown is index 1; with 3 records
                    // the order is 1, 2, 0, 1, and so on.
                    recordIndex.set(recordIndex.get() + 1);
                    final RedpacketRecordBean record = current.get(recordIndex.get() % current.size());
                    final Spannable text;
                    if (record.getType() == 3) {//兑换
                        // Amount is scaled by 10, made positive and truncated, e.g. an amount of
                        // -1.5 yields 15.
                        String desc = record.getUser().getNickname() + "刚刚兑换了" + ((int) Math.abs(record.getAmount() * 10)) + "个金币币";
                        text = new SpannableString(desc);
                        text.setSpan(new ForegroundColorSpan(Color.parseColor("#fffc00")), 0, desc.indexOf("刚刚兑换了"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);//昵称颜色设置
                        // Each highlight span starts right after the 5-character verb phrase that
                        // follows the nickname.
                        text.setSpan(new ForegroundColorSpan(Color.parseColor("#fffc00")), desc.indexOf("刚刚兑换了") + 5, desc.length() - 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//金额颜色设置
                    } else {
                        if (record.getType() == 1) {//充值
                            // The amount is cast to int, so 12.9 is shown as 12.
                            String desc = record.getUser().getNickname() + "刚刚获得了" + (int) record.getAmount() + "元充值奖励";
                            text = new SpannableString(desc);
                            text.setSpan(new ForegroundColorSpan(Color.parseColor("#fffc00")), 0, desc.indexOf("刚刚获得了"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);//昵称颜色设置
                            text.setSpan(new ForegroundColorSpan(Color.parseColor("#fffc00")), desc.indexOf("刚刚获得了") + 5, desc.length() - 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//金额颜色设置
                        } else {//提现
                            String desc = record.getUser().getNickname() + "刚刚提现了" + (int) record.getAmount() + "元充值奖励";
                            text = new SpannableString(desc);
                            text.setSpan(new ForegroundColorSpan(Color.parseColor("#fffc00")), 0, desc.indexOf("刚刚提现了"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);//昵称颜色设置
                            text.setSpan(new ForegroundColorSpan(Color.parseColor("#fffc00")), desc.indexOf("刚刚提现了") + 5, desc.length() - 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//金额颜色设置
                        }

                    }
                    final MarqueeTextView textView;
                    final MarqueeTextView textView2;
                    final ImageView avatarView;
                    final ImageView avatarView2;
                    final View shownLayout;
                    final View hiddenLayout;
                    //两行轮流：当前行滑出，另一行填入新记录后滑入
                    if (toggleCount++ % 2 == 0) {
                        textView = awardDesc;
                        textView2 = awardDesc2;
                        avatarView = avatar1;
                        avatarView2 = avatar2;
                        shownLayout = layout1;
                        hiddenLayout = layout2;
                    } else {
                        textView = awardDesc2;
                        textView2 = awardDesc;
                        avatarView = avatar2;
                        avatarView2 = avatar1;
                        shownLayout = layout2;
                        hiddenLayout = layout1;
                    }
                    // View updates must happen on the UI thread, so the filled text and avatar are
                    // applied through a post from this background run.
                    textView2.post(new Runnable() {

                        @Override
                        public void run() {
                            if (isDestroyed()) {//页面已关闭，不做操作了。
                                return;
                            }
                            textView2.setText(text);
                            Glide.with(avatarView2).load(record.getUser().getAvatar()).into(avatarView2);
                            slideOut(shownLayout);
                            slideIn(hiddenLayout, textView2);
                        }

                    });
                }
                return null;
            }

        }, 2, 5, TimeUnit.SECONDS);
    }

    @Override
    protected String getPageName() {
        return "InviteRedPackActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_redpack;
    }

    @Override
    protected int getNavBarColor() {
        return ContextCompat.getColor(this, R.color.black);
    }

    @OnClick(R.id.back)
    void back() {
        onBackPressed();
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();

        // Pushes the top bar down by the status-bar height, since onWindowFocusChanged lets
        // content draw behind the status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) findViewById(R.id.layout_top).getLayoutParams();
        layoutParams.setMargins(0, getStatusBarHeight2(), 0, 0);
        findViewById(R.id.layout_top).setLayoutParams(layoutParams);

        //提现
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        // Caps the balance at two decimals in the default locale's format, e.g. 1234.567 becomes
        // "1,234.57" under an English locale.
        numberFormat.setMaximumFractionDigits(2);
        String pointResult = numberFormat.format(UserUtils.getIBalance());
        tvInviteAward.setText(pointResult);
        inviteNumber.setText(UserUtils.getInviteCount() + "");

        // Called again on every RefreshEvent, which reloads the records and recomputes the margin
        // and labels.
        loadRecords();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfirm(ConfirmEvent event) {
        // Routes through the bound click listener, so it behaves like a user tap, including the
        // coin-pusher guard in showInviteDialog.
        tvInvite.performClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        // Re-runs the whole view setup, including super.onViewReady and a new record request.
        onViewReady();
    }

    @Override
    protected void onPause() {
        // Stops the ticker before the activity pauses, so no background run keeps posting to
        // hidden views.
        stopAwardTask();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the ticker each time the page returns to the front.
        startAwardTask();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Lays content out behind the status bar; the status bar is made transparent above
            // Lollipop and the navigation bar is colored on O and later.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getWindow().setNavigationBarColor(getNavBarColor());
            }

        }
    }

    @OnClick(R.id.rule)
    void rule() {
        WebViewActivity.start(getActivityContext(), "", "https://mp.weixin.qq.com/s/KzT1SZHfdaDgR49p_jWNOA", 999);
    }

    @OnClick(R.id.tv_invite)
    void showInviteDialog() {
        // Does nothing while UserUtils.getCoinpusher() returns 1.
        if (UserUtils.getCoinpusher() == 1)
            return;
        RedpackTipDialogFragment.newInstance().show(getSupportFragmentManager(), "RedpackTipDialogFragment");
    }

    @OnClick(R.id.btn_mypocket)
    void toMyPocket() {
        MyPocketActivity.start(this);
    }

    @OnClick(R.id.btn_invite_list)
    void showRedpacketRecord() {
        InviteRecordActivity.start(this);
    }

}
