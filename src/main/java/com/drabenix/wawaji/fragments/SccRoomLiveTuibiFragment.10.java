package com.drabenix.wawaji.fragments;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.TuibiRoomActivity;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.response.PressBoxQuestResp;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.PageInfo;
import com.drabenix.wawaji.utils.BaseSettleEvent;
import com.drabenix.wawaji.utils.analytics.BuglyHelper;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.DialogHelper;
import com.drabenix.wawaji.utils.ExitEvent;
import com.drabenix.wawaji.utils.FlagState;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.SoundPlayer;
import com.drabenix.wawaji.utils.StatusBarUtils;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.webrtc.LivePullFragment;
import com.drabenix.wawaji.websocket.WebSocketClient;
import com.drabenix.zww.R;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SccRoomLiveTuibiFragment extends BaseFragment implements JsonEventListener {
    @BindView(R.id.start)
    public LinearLayout start;
    @BindView(R.id.top_layout)
    View topLayout;
    @BindView(R.id.surface_blur)
    TextureView surfaceBlurVideo;
    /**
     * 按键容器
     */
    @BindView(R.id.layoutDropCoin)
    LinearLayoutCompat layoutDropCoin;
    @BindView(R.id.cbSwitchDropCount)
    CheckBox cbSwitchDropCount;
    @BindView(R.id.layoutLeftCoins)
    LinearLayoutCompat layoutLeftCoins;
    @BindView(R.id.tvLeftCoins)
    TickerView tvLeftCoins;
    @BindView(R.id.ijk_layout)
    ConstraintLayout ijkLayout;
    @BindView(R.id.current_diamond)
    TickerView currentDiamond;
    @BindView(R.id.current_coins)
    TickerView currentCoins;
    @BindView(R.id.bg_pull)
    ViewGroup bgPull;
    @BindView(R.id.gif_prize_out)
    ImageView gifPrizeOut;
    @BindView(R.id.layout_diamond)
    View layoutDiamond;
    @BindView(R.id.layout_online_award)
    View layout_online_award;
    @BindView(R.id.tv_charge_text)
    TextView tvChargeText;
    @BindView(R.id.layout_press_box)
    ViewGroup layoutPressBox;
    /**
     * This value is also the request code checked in onActivityResult, so changing it changes
     * which result refreshes the balances.
     */
    private static int maxRetryCount = 3;
    public RoomBean room;
    public RoomPresenter roomPresenter;
    private LivePullFragment livePullFragment = null;
    public PressBoxQuestResp pressBoxQuest = null;

    /**
     * WebSocket
     */
    WebSocketClient socketClient;
    public ThreadPool.SimpleTask dropTask;
    AtomicBoolean isLoading = new AtomicBoolean(false);
    public boolean autoDropping = false;
    private boolean countdownReady = false;
    private boolean isConnected = false;
    private boolean dropCountLocked = false;
    public long awardCoins = 0L;
    /**
     * Only ever 1 or 3, set by the drop-count switch.
     */
    private int dropCountMode = 1;
    /**
     * 玩家
     */
    String userName;
    String userAvatar;
    String userId;
    public boolean bajiActive = false;
    int userVip;

    int currentCount;

    private LuckyResultAutoReceiveDialog luckyResultDialog = null;
    private TuibiRoomActivity activity;
    private ScaleAnimation bgPullAnimation;
    private ValueAnimator animator;
    private float bgScale = 1.0F;
    private int bgCoinCount = 0;
    private int bgCoinSpeed = 0;
    private String defaultVideoUrl = "rawresource:///2131689483";
    private int currentVideoIndex = 0;
    private boolean confirmExit = false;
    public boolean hasAward = false;
    SoundPool soundPool;
    private int soundStreamId = 0;
    MediaPlayer mediaPlayer;
    private boolean finished = false;
    int leftCoins;
    private int dropCount;
    /**
     * Guards mediaPlayer during release.
     */
    private final ReentrantLock lock = new ReentrantLock();
    String roomId;
    private ImageView backgroundImage;
    private int bajiCoinMultiplier = 3;

    private boolean isPressBoxClicked = false;

    private int awardSlot = 0;
    private int accumulatedPrice = 0;
    /**
     * accumulatedPrice must reach this before the occupy dialog is opened in its enabled mode.
     */
    private int bajiTargetCoins = 1000;
    private int bajiMaxCoins = 3000;

    @OnClick(R.id.close)
    void close() {
        activity.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseSettle(BaseSettleEvent settleEvent) {
    }

    /**
     * Announces user_out and then closes the socket. It does nothing when there is no socket.
     */
    public void leaveRoom() {
        if (socketClient == null) return;
        try {
            JSONObject object = DataUtil.buildShuffledJson(
                    new String[]{"user_avatar", "action", "user_id", "user_name", "room_id", "action_from"},
                    new Object[]{userAvatar, "user_out", userId, userName, room.get_id(), 1});
            // The leave message is skipped once the page is going away, but the socket is still
            // closed below.
            if (getActivity() != null && !getActivity().isDestroyed() && !isDetached()) {
                LogUtil.logDebugWithTag("WebSocket Send:", object.toString());
                socketClient.send(object.toString());
            }
            // 1000 is the WebSocket normal-closure code.
            socketClient.close(1000, "destroy");
        } catch (Exception e) {
            BuglyHelper.Reporter.getInstance(WaApplication.getInstance()).reportException(e);
            e.printStackTrace();
        }
        // This is cleared outside the try, so it is null even after a failure. Later senders such
        // as onBajiReverse check for null and return early.
        socketClient = null;
    }

    @Override
    protected void initView() {
        // Failures while fitting below the notch are ignored so the rest of the view still
        // initialises.
        try {
            if (StatusBarUtils.hasNotch(getActivity())) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) topLayout.getLayoutParams();
                int marginTop = StatusBarUtils.getStatusBarHeight(getActivity());
                layoutParams.setMargins(0, marginTop, 0, 0);
                topLayout.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
        }

        currentDiamond.setCharacterLists(TickerUtils.provideNumberList());
        currentDiamond.setAnimationDuration(300);

        currentCoins.setCharacterLists(TickerUtils.provideNumberList());
        currentCoins.setAnimationDuration(300);

        // The host must be a TuibiRoomActivity or this cast throws. close() and exit() use this
        // field, so they rely on initView having run.
        activity = (TuibiRoomActivity) getActivity();
        userName = UserUtils.getNickname();
        userId = UserUtils.getId();
        userAvatar = UserUtils.getPortrait();
        userVip = UserUtils.getVip();
        // room must be assigned before initView runs.
        currentCount = room.getVip();
        if (room.isSupportOnline()) {
            layout_online_award.setVisibility(View.VISIBLE);
        } else {
            layout_online_award.setVisibility(View.GONE);
        }
        // hasAward is read only here, so it must be set before the view is initialised.
        if (hasAward) {
            layoutDiamond.setVisibility(View.VISIBLE);
            tvChargeText.setVisibility(View.GONE);
            showDiamondTip();
        } else {
            layoutDiamond.setVisibility(View.GONE);
            tvChargeText.setVisibility(View.VISIBLE);
        }
        // 初始化投币数量切换开关
        cbSwitchDropCount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ToastUtils.showMessage("已切换为投三币");
                    dropCountMode = 3;
                } else {
                    ToastUtils.showMessage("已切换为投一币");
                    dropCountMode = 1;
                }
                updateDropCoinText(dropCountMode);
            }
        });
        layoutPressBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before claiming so repeated taps cannot send duplicate claims.
                // It is set even when there is no quest, so later taps show no tip until something
                // clears it.
                if (isPressBoxClicked) return;
                isPressBoxClicked = true;
                if (pressBoxQuest != null) {
                    claimPressBoxQuest(pressBoxQuest.getQuest().get_id(), false);
                } else {
                    ToastUtils.show("继续投币至蓄力值满时可以开启宝箱领金币哦～", 2000);
                }
            }
        });
        surfaceBlurVideo.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                String msg = "onSurfaceTextureAvailable " + width + " " + height;
                initVideoRender(new Surface(surface), defaultVideoUrl);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                String msg = "onSurfaceTextureSizeChanged : " + width + "  " + height;
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning false leaves releasing the SurfaceTexture to this code rather than to
                // the TextureView.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        // Grows from 60% to full size around the horizontal centre, 40% of the way down.
        bgPullAnimation = new ScaleAnimation(0.6f, 1.0f, 0.6f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.4f);
        animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int number = (int) animation.getAnimatedValue();
                // The animator runs 0 to 100, so percent spans 0.01 to 1.01. At 0 the scale is
                // 0.9946 with 0 coins and speed 0. At 50 it is 0.7246 with 1 coin and speed 2. At
                // 100 it is 0.4546 with 3 coins and speed 5.
                float percent = (number + 1.0f) / 100;
                bgScale = (float) (1 - percent * 0.54);
                bgCoinCount = (int) (percent * 3);
                bgCoinSpeed = (int) (percent * 5);
            }
        });
        bgPullAnimation.setDuration(200);
        SoundPlayer.getInstance().init(getContext(), R.raw.fall_coin);
        Glide.with(this).asGif()
                .load("file:///android_asset/gifs/fall_cion1.gif")
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model,
                                                   Target<GifDrawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        if (isFirstResource) {
                            // -1 makes the GIF loop forever. Returning false below lets Glide
                            // still put the drawable into the view.
                            resource.setLoopCount(-1);
                            SoundPlayer.getInstance().setMuted(AppPrefs.isMute());
                        }
                        return false;
                    }
                })
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(gifPrizeOut);
    }

    @OnClick(R.id.dropOne)
    void dropOne() {
        // While the count is locked, every manual drop is a single coin whatever the switch says.
        int coinCount = dropCountLocked ? 1 : dropCountMode;
        sendUserDrop(coinCount);
    }

    @OnClick(R.id.qq)
    void gotoQQ() {
        try {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=100000001";//uin是发送过去的qq号码
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            ToastUtils.show("请安装QQ");
        }
    }

    // 点击自动投币
    @OnClick(R.id.auto)
    void autoDrop() {
        String msg = null;
        // Not occupying the machine is checked first. During the prize countdown only a new start
        // is refused, so a running auto drop can still be stopped.
        if (!bajiActive) {
            msg = "上机后才可开启自动投币";
        } else if (countdownReady && !autoDropping) {
            msg = "出奖时不能自动投币，请稍候";
        }
        if (msg != null) {
            ToastUtils.show(msg);
            return;
        }
        String action;
        // Despite its name, this holds the user's coin balance from UserUtils and is sent with the
        // auto-drop request.
        long timestamp = UserUtils.getCoins();
        int count;
        if (autoDropping) {
            action = "stop";
            // Stop reports the coins still left; start sends -1.
            count = leftCoins;
        } else {
            action = "start";
            count = -1;
        }
        sendAutoDrop(action, timestamp, count);
    }

    @Override
    protected String getPageName() {
        return "SccRoomLiveTuibiFragment";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoDrop(PageInfo event) {
        // The counts are stored before the start check, so a refused start still updates leftCoins
        // and dropCount.
        leftCoins = event.getLeftCoins();
        event.getLeftCoins();
        dropCount = event.getDropCount();
        String action = event.getAction();
        if ("start".equals(action)) {
            String msg = null;
            if (countdownReady && !this.autoDropping) {
                msg = "出奖时不能自动投币，请稍候";
            }
            if (msg != null) {
                ToastUtils.show(msg);
                return;
            }
            // 显示剩余币数
            layoutDropCoin.setVisibility(View.GONE);
            cbSwitchDropCount.setVisibility(View.GONE);

            layoutLeftCoins.setVisibility(View.VISIBLE);
            tvLeftCoins.setCharacterLists(TickerUtils.provideNumberList());
            tvLeftCoins.setAnimationDuration(300);
            tvLeftCoins.setText(String.valueOf(this.leftCoins));
            scheduleDrop(dropCount);
        } else if ("stop".equals(action)) {
            updateDropCoinLayout();
            // 锁定投币开关
            if (dropCountLocked) {
                cbSwitchDropCount.setEnabled(false);
                cbSwitchDropCount.setClickable(false);
                cbSwitchDropCount.setPressed(true);
            }
            layoutLeftCoins.setVisibility(View.GONE);
            // Cancelling the task stops further scheduled drops; the flag is cleared only after
            // that.
            if (dropTask != null) {
                dropTask.cancel();
                dropTask = null;
            }
            autoDropping = false;
        }
    }

    @OnClick(R.id.auto_start)
    void onBajiClick() {
        // Below the target the dialog still opens, but with its last argument false, and a toast
        // states the required amount.
        if (accumulatedPrice < bajiTargetCoins) {
            TuibiBajiDialogFragment
                    .newInstance(room.getPrice() * bajiCoinMultiplier, finished, true, awardSlot, bajiTargetCoins, bajiMaxCoins, false)
                    .show(getFragmentManager(), TuibiBajiDialogFragment.class.getSimpleName());
            ToastUtils.show("投满" + bajiTargetCoins + "币才可以霸机");
        } else {
            TuibiBajiDialogFragment
                    .newInstance(room.getPrice() * bajiCoinMultiplier, finished, true, awardSlot, bajiTargetCoins, bajiMaxCoins, true)
                    .show(getFragmentManager(), TuibiBajiDialogFragment.class.getSimpleName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBajiReverse(FlagState state) {
        // A true flag requests occupying the machine and false cancels it. action_from is added to
        // the cancel only while occupying is active.
        if (state.isFlag()) {
            if (socketClient == null || getActivity() == null || getActivity().isDestroyed() || isDetached()) {
                return;
            }
            JSONObject object = DataUtil.buildShuffledJson(
                    new String[]{"user_avatar", "action", "user_id", "user_name", "room_id", "user_vip"},
                    new Object[]{userAvatar, "user_occupy_order", userId, userName, room.get_id(), userVip});
            LogUtil.logDebugWithTag("WebSocket Send:", object.toString());
            socketClient.send(object.toString());
        } else {
            if (socketClient == null || getActivity() == null || getActivity().isDestroyed() || isDetached()) {
                return;
            }
            JSONObject object;
            String[] params = {"user_avatar", "action", "user_id", "user_name", "room_id", "user_vip"};
            Object[] values = {userAvatar, "user_occupy_cancel", userId, userName, room.get_id(), userVip};
            if (bajiActive) {
                params = new String[]{"user_avatar", "action", "user_id", "user_name", "room_id", "user_vip", "action_from"};
                values = new Object[]{userAvatar, "user_occupy_cancel", userId, userName, room.get_id(), userVip, 1};
            }
            object = DataUtil.buildShuffledJson(params, values);
            LogUtil.logDebugWithTag("WebSocket Send:", object.toString());
            socketClient.send(object.toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exit(ExitEvent event) {
        activity.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code maxRetryCount (3) refreshes only on RESULT_OK. Request code 999 refreshes
        // on any result and opens the lucky box when the result is not OK.
        if (requestCode == maxRetryCount && resultCode == Activity.RESULT_OK) {
            currentCoins.setText(String.valueOf(UserUtils.getCoins()));
            currentDiamond.setText(String.valueOf(UserUtils.getGemsfText()));
            userVip = UserUtils.getVip();
            if (userVip > 0) {
                updateChargeState();
            }
        } else if (requestCode == 999) {
            currentCoins.setText(String.valueOf(UserUtils.getCoins()));
            currentDiamond.setText(String.valueOf(UserUtils.getGemsfText()));
            userVip = UserUtils.getVip();
            if (userVip > 0) {
                updateChargeState();
            }
            if (resultCode != Activity.RESULT_OK) {
                DialogHelper.showLuckyBox(this);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Synchronized so two callers cannot release the same pool. The stream is stopped first, and 0
     * means nothing is playing. Clearing the field makes repeat calls do nothing.
     */
    public synchronized void cancelPendingAward() {
        if (soundPool != null) {
            if (soundStreamId != 0) {
                soundPool.stop(soundStreamId);
            }
            soundPool.release();
            soundPool = null;
        }
    }

    /**
     * The lock keeps concurrent callers from stopping or releasing the same player twice.
     */
    public void releasePlayer() {
        lock.lock();
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Runs on the main thread after 1.5 s, and needs the animation and animator built in initView.
     */
    public void showBgPullAnimation() {
        ijkLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                bgPull.setVisibility(View.VISIBLE);
                bgPull.startAnimation(bgPullAnimation);
                animator.start();
            }
        }, 1500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_live_tuibi_scc;
    }
}
