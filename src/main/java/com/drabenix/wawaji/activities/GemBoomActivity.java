/*
 * Runs a live coin-drop game room: it plays the room's video stream through LivePullFragment,
 * keeps a WebSocket open to the room server, and turns server messages and button touches into
 * screen state. Touch handlers build MessageBean commands and send them through sendMessage. The
 * socket listener decodes each text frame on the UI thread and routes it by action to the
 * GameMessageListener callbacks onMessageA to onMessageG and onJsonA. The fields yourStatus,
 * gameStatus, occupied, settlingShown and the countdown fields carry seat state between those
 * callbacks and the touch handlers. onViewReady must create the player and the watcher adapter
 * before loadRoomInfo opens the socket, and onBackPressed and onDestroy tear these down and block
 * reconnects.
 */
package com.drabenix.wawaji.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseLongArray;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.nodemedia.NodePlayer;
import cn.nodemedia.NodePlayerView;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.AppFlags;
import com.drabenix.wawaji.databinding.ActivityGemBoomBinding;
import com.drabenix.wawaji.fragments.GameMessageListener;
import com.drabenix.wawaji.fragments.GemBoomTimeOutDialog;
import com.drabenix.wawaji.fragments.GemBoomVipDialog;
import com.drabenix.wawaji.fragments.NetworkFailDialogFragment;
import com.drabenix.wawaji.fragments.PreparingDialog;
import com.drabenix.wawaji.fragments.SettleDialog;
import com.drabenix.wawaji.fragments.SettlingDialogFragment;
import com.drabenix.wawaji.fragments.WebViewDialogFragment;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.network.ApiClient;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.TrustAllSocketFactory;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.protocal.MessageBean;
import com.drabenix.wawaji.network.response.RoomInfoResp;
import com.drabenix.wawaji.adapter.GoldCoinLegendWatcherAdapter;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.analytics.BuglyHelper;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.BaseSettleEvent;
import com.drabenix.wawaji.utils.CloseSettlingEvent;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.DialogHelper;
import com.drabenix.wawaji.utils.EventTracker;
import com.drabenix.wawaji.utils.ExpiringValue;
import com.drabenix.wawaji.utils.LifecycleCountDownTimer;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.StatusBarUtils;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.WebSocketUtil;
import com.drabenix.wawaji.utils.ZoomAnimHelper;
import com.drabenix.wawaji.utils.sdkutils.blankj.LogUtils;
import com.drabenix.wawaji.utils.sdkutils.blankj.SpUtils;
import com.drabenix.wawaji.webrtc.LivePullFragment;
import com.drabenix.wawaji.websocket.WebSocketClient;
import com.drabenix.wawaji.widget.LotoNodePlayerView;
import com.drabenix.zww.R;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements GameMessageListener so the socket's text handler can dispatch decoded messages to
 * this activity's own callbacks through a listener reference.
 */
public class GemBoomActivity extends BaseActivity<ActivityGemBoomBinding> implements GameMessageListener {
    /**
     * Room passed in the launching intent under the key roomBean; loadRoomInfo replaces it with
     * the server's copy, so later reads of price, VIP level and users see the refreshed values.
     */
    private RoomBean room;
    private GoldCoinLegendWatcherAdapter userAdapter;
    /**
     * Set only in onOpen and cleared by disconnectWebSocket. While it is null, sendMessage drops
     * outgoing messages and incoming text frames are ignored, because decoding goes through it.
     */
    private WebSocketClient webSocketClient;
    /**
     * Holds the PreparingDialog instance; it is created lazily, reused by onMessageE and
     * onMessageA, and dismissed in onSettleResult.
     */
    private PreparingDialog settleDialog;

    private LivePullFragment livePullFragment = null;
    /**
     * One-second timer started by the go button. While it runs leftCountdown stays above zero,
     * which makes onMessageA pause the round countdown instead of restarting it.
     */
    private CountDownTimer multiCountdown;
    /**
     * Delayed task that hides the shift hint bubble after 5 s; it is cancelled and cleared
     * whenever the bubble is hidden earlier by a shift release or hideGameButtons.
     */
    private ThreadPool.SimpleTask<Object> clickTask;
    /**
     * Set when a countdown event arrived while the go timer was running; the go timer's onFinish
     * then leaves the round countdown alone. onMessageD and a restart clear it.
     */
    private boolean countdownPaused;
    /**
     * blinking gates the dot loop started by fadeInView; blinkThread names the thread that
     * currently owns the loop, so an older thread exits once a newer call replaces it; blinkStep
     * counts steps modulo 4 and is never reset between runs.
     */
    private boolean blinking;
    private volatile Thread blinkThread;
    private int blinkStep;
    /**
     * 连点计数缩放任务
     */
    private ThreadPool.SimpleTask delayTask;
    /**
     * Kept as a single instance so showMarquee can remove a pending hide before posting a new one.
     */
    Runnable hideMarqueeTask = new Runnable() {
        @Override
        public void run() {
            hideMarquee();
        }
    };
    /**
     * Bets still queued by the amount buttons. The same object is the lock that decides whether a
     * new betTask must start, so adding to the count and the running task's exit check cannot
     * interleave.
     */
    private AtomicInteger pendingBetCount = new AtomicInteger(0);
    /**
     * 拉流延迟任务
     */
    private ThreadPool.SimpleTask<Long> pollTask;
    /**
     * Settling dialog, created once and reused by the settle button and the zero-countdown path.
     */
    private SettlingDialogFragment settlingDialog;
    /**
     * Reconnect attempts since the last received frame. Reconnects happen only while it is at most
     * 15; exit paths set it to 31 to stop them, and any incoming frame resets it to 0.
     */
    private AtomicInteger reconnectCount = new AtomicInteger(0);
    /**
     * Time of the last start-button release that passed or hit the debounce; used for the 1 s
     * debounce in bindStartButton.
     */
    private long lastClickTime = 0L;

    /**
     * Repeating 250 ms bet task while the drop button is held; betTask below is the separate task
     * that drains pendingBetCount.
     */
    private ThreadPool.SimpleTask beatTask;
    private ThreadPool.SimpleTask betTask;
    /**
     * Round countdown created by startCountdown; it is also a lifecycle observer, added after it
     * starts.
     */
    private LifecycleCountDownTimer countdownTimer;
    private GemBoomTimeOutDialog timeoutDialog;
    /**
     * Last amount chosen on the 5, 10 or 20 buttons.
     */
    int multiplier = 0;
    /**
     * Whether the gold coin panel is expanded; toggleOpt flips it before animating.
     */
    private boolean optExpanded = false;
    /**
     * Shrinks the three amount buttons to zero over 200 ms and hides their container only when
     * drop20's shrink ends, so the buttons vanish before the layout collapses. Returns early when
     * the activity is destroyed or the container is already gone.
     */
    private Runnable hideDropCountTask = new Runnable() {
        @Override
        public void run() {
            if (GemBoomActivity.this.isDestroyed()) return;
            if (getBinding().layoutDropCount.getVisibility() == View.GONE)
                return;

            getBinding().drop5.animate().setInterpolator(new AccelerateInterpolator()).scaleX(0).scaleY(0).setListener(null).setDuration(200).start();
            getBinding().drop10.animate().setInterpolator(new AccelerateInterpolator()).scaleX(0).scaleY(0)
                    .setListener(null).setDuration(200).start();
            getBinding().drop20.animate().setInterpolator(new AccelerateInterpolator()).scaleX(0).scaleY(0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            getBinding().layoutDropCount.setVisibility(View.GONE);

                        }
                    }).setDuration(200).start();
        }
    };
    /**
     * Tracks onPause and onResume; a zero countdown while paused skips the timeout dialogs but
     * still stops the timer and sends the exit request.
     */
    private boolean paused;
    /**
     * True when the zero-countdown path already showed the settling dialog, so onMessageE only
     * dismisses it rather than showing the continue button or a second preparing dialog.
     */
    private boolean settlingShown = false;
    /**
     * Set true by bindStartButton and cleared by any press on drop or an amount button; showGameUi
     * shows the hint bubble only while it is still true.
     */
    private boolean shiftEnabled = false;
    /**
     * Seconds left on the go timer, updated every 10 ms; 0 when that timer is not running.
     */
    private float leftCountdown = 0f;
    private int multiCountdownMs = 1000;
    /**
     * Cleared on destroy and when the server reports actionFrom 2 for this user; connectWebSocket
     * returns at once while it is false, so close and failure callbacks cannot reconnect.
     */
    private boolean socketActive = true;
    private String socketUuid = "";
    /**
     * Id of the user whose leave message arrived last; updateSeatUser skips re-adding that user to
     * the watchers.
     */
    private String lastUserId = "";
    /**
     * After the current user's action-35 message these hold the server's billId (dollId) and
     * grabId (dollName), and sendBet sends them back in the same fields; exit and settle paths set
     * them to null.
     */
    private String dollId = "";
    private String dollName = "";
    /**
     * Handles action-20 messages for any room: event 33 shows the marquee only when noticeType is
     * set, event 17 fades the maintance overlay in and event 18 fades it out. A null event or any
     * other event is ignored.
     */
    @Override
    public void onMessageB(MessageBean msg) {
        if (msg.event != null) {
            switch (msg.event) {
                case 33:
                    if (msg.noticeType != null) {
                        showMarquee(msg.noticeTitle, msg.noticeContent, msg.noticeLink, msg.noticeEndTime);
                    }
                    break;
                case 17:
                    fadeInView();
                    break;
                case 18:
                    fadeOutView();
                    break;
            }
        }
    }
    /**
     * 更新用户头像座位
     */
    private void updateSeatUser(MessageBean msg, boolean isUserModel) {
        if (isUserModel) {
            userAdapter.removeUser(msg.userId);
            getBinding().topLayout.playerPortrait.setPortraitUrl(msg.userAvatar);
            getBinding().topLayout.playerPortrait.setDefAvatarStrokeResId(R.drawable.shape_magic_ball_grab_avatar);
            getBinding().topLayout.playerPortrait.setVip(msg.userVip);
            getBinding().topLayout.playerPortrait.setImgSize(48);
        } else {
            if (msg.userId != null && !msg.userId.equals(lastUserId)) {
                UserBean user = new UserBean();
                user.setAvatar(msg.userAvatar);
                user.set_id(msg.userId);
                user.setNickname(msg.userName);
                if (msg.userVip != null) {
                    user.setVip(msg.userVip);
                }
                userAdapter.addUser(user);
            }
            getBinding().topLayout.seatHint.setVisibility(View.GONE);

        }
        refreshUserCount();
        getBinding().topLayout.playerWait.setVisibility(isUserModel ? View.GONE : View.VISIBLE);
        getBinding().topLayout.playerPortrait.setVisibility(isUserModel ? View.VISIBLE : View.GONE);
    }
    /**
     * 根据拉流延迟刷新网络信号
     */
    private void updateNetworkSignal(Long delay) {
        if (delay <= 500) {
            getBinding().topLayout.delayText.setText(R.string.network_fine);
            getBinding().topLayout.delayText.setTextColor(Color.parseColor("#40e642"));
            getBinding().topLayout.signalIcon.setImageResource(R.drawable.icon_wifi_fullscreen_01);
        } else if (delay > 500 && delay <= 2000) {
            getBinding().topLayout.delayText.setText(R.string.network_common);
            getBinding().topLayout.delayText.setTextColor(Color.parseColor("#ffcc33"));
            getBinding().topLayout.signalIcon.setImageResource(R.drawable.icon_wifi_fullscreen_02);
        } else {
            getBinding().topLayout.delayText.setText(R.string.network_poor);
            getBinding().topLayout.delayText.setTextColor(Color.parseColor("#ffcc33"));
            getBinding().topLayout.signalIcon.setImageResource(R.drawable.icon_wifi_fullscreen_03);
        }
    }


    /**
     * 显示跑马灯
     */
    private void showMarquee(String noticeTitle, String noticeContent, String noticeLink, Long noticeEndTime) {
        // Only the title goes into the scrolling text; it scrolls with a 10 s duration and resumes
        // if it was paused by an earlier hide.
        getBinding().tvNotice.setText(noticeTitle);
        getBinding().tvNotice.setRndDuration(10 * 1000);
        getBinding().tvNotice.setScrollMode(100);
        getBinding().layoutNotice.setVisibility(View.VISIBLE);
        if (getBinding().tvNotice.isPaused()) {
            getBinding().tvNotice.resumeScroll();
        }
        // The hide is scheduled only when noticeEndTime is still in the future, for the remaining
        // milliseconds; an end time already past leaves the marquee up. Removing the earlier
        // hideMarqueeTask first lets a newer notice extend the display.
        if (noticeEndTime > System.currentTimeMillis()) {
            getBinding().layoutNotice.removeCallbacks(hideMarqueeTask);
            getBinding().layoutNotice.postDelayed(hideMarqueeTask, noticeEndTime - System.currentTimeMillis());
        }
        // The notice becomes clickable only for a non-empty link starting with http; otherwise the
        // listener is cleared so an older notice's link cannot still open.
        if (!TextUtils.isEmpty(noticeLink) && noticeLink.startsWith("http")) {
            getBinding().layoutNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.start(GemBoomActivity.this, "", noticeLink, 99);
                }
            });
        } else {
            getBinding().layoutNotice.setOnClickListener(null);
        }
    }
    /**
     * 展开或收起金币操作面板
     */
    private void setGoldCoinPanel(boolean expanded, boolean hideBackground) {
        if (expanded) {
            if (UserUtils.getVip() <= 0) {
                getBinding().layoutRight.setVisibility(View.GONE);
            } else {
                getBinding().layoutRight.setVisibility(View.VISIBLE);
            }
            getBinding().layoutEnter.setVisibility(View.VISIBLE);
            getBinding().layoutLeft.setVisibility(View.VISIBLE);
            getBinding().layoutOpt.setBackgroundResource(R.drawable.shape_round_rect_game_gold_coin);
            getBinding().ivTopBtn.setImageDrawable(getDrawable(R.drawable.btn_toolbar_unfold_on));
        } else {
            getBinding().layoutRight.setVisibility(View.GONE);
            getBinding().layoutEnter.setVisibility(View.GONE);
            getBinding().layoutLeft.setVisibility(View.GONE);
            if (hideBackground) {
                getBinding().layoutOpt.setBackground(null);
            } else {
                getBinding().layoutOpt.setBackgroundResource(R.drawable.shape_round_rect_game_gold_coin);
            }
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getBinding().layoutOpt
                    .getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getBinding().layoutOpt.setLayoutParams(layoutParams);
            getBinding().ivTopBtn.setImageDrawable(getDrawable(R.drawable.btn_toolbar_unfold_off));
        }
    }
    /**
     * 初始化拉流播放
     */
    private void initLivePlayer() {
        final String pullUrl = room.getRtmp().getPullurl();
        livePullFragment = LivePullFragment.newInstance(room, LivePullFragment.PullType.ANDROID_WEBRTC);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentContainer, livePullFragment, "LivePullFragment");
        // commitNow runs the transaction synchronously, so the fragment is attached before the
        // callbacks below are set on it.
        transaction.commitNow();
        // A WebRTC link success and NodePlayer event 1001 do the same two things: make the video
        // container opaque and start the 30 s delay poll.
        livePullFragment.setOnLinkSuccess(new kotlin.jvm.functions.Function0<Unit>() {
            @Override
            public Unit invoke() {
                runOnUiThread(() -> getBinding().layoutVideo.setAlpha(1f));
                startDelayPoll();
                return null;
            }
        });
        livePullFragment.initNodePlayer(new Function2<NodePlayer, LotoNodePlayerView, Unit>() {
            @Override
            public Unit invoke(NodePlayer player, LotoNodePlayerView playerView) {
                playerView.setRenderType(NodePlayerView.RenderType.TEXTUREVIEW);
                playerView.setRenderCallback(new LotoNodePlayerView.RenderCallback() {
                    @Override
                    public void onSurfaceCreated(Surface surface, int width, int height) {
                        // Player setup waits for onSurfaceCreated so the view's surface exists
                        // when setPlayerView and start run. A buffer time of 0 with a 100 ms
                        // maximum keeps playback close to live; audio follows the mute preference.
                        playerView.setUIViewContentMode(NodePlayerView.UIViewContentMode.ScaleToFill);
                        player.setAudioEnable(!AppPrefs.isMute());
                        player.setBufferTime(0);
                        player.setMaxBufferTime(100);
                        player.setHWEnable(true);
                        player.setSubscribe(false);
                        player.setPlayerView(playerView);
                        player.setInputUrl(pullUrl);
                        // Widens the video container to 4 px beyond its current width.
                        getBinding().layoutVideo.getLayoutParams().width = getBinding().layoutVideo.getWidth() + 4;
                        player.setNodePlayerDelegate((nodePlayer, event, msg) -> {
                            LogUtils.dTag("GemBoomActivity", "NodePlayerDelegate -> " + event);
                            // Event 1001 shows the video and starts polling, 1003 and 1005 ask the
                            // fragment to refetch room info, 1004 stops polling; all others are
                            // only logged.
                            switch (event) {
                                case 1001:
                                    runOnUiThread(() -> getBinding().layoutVideo.setAlpha(1f));
                                    startDelayPoll();
                                    break;
                                case 1003:
                                case 1005:
                                    livePullFragment.reqNewRoomInfo();
                                    break;
                                case 1004:
                                    cancelDelayPoll();
                                    break;
                                default:
                                    break;
                            }
                        });
                        player.start();
                    }

                    @Override
                    public void onSurfaceChanged(int width, int height) {
                    }

                    @Override
                    public void onSurfaceDestroyed() {
                    }
                });
                return null;
            }
        });
    }
    /**
     * The three command senders share one action-36 message shape and differ only in event: 0
     * here, 1 in sendMultipleCommand and 2 in sendSettleCommand; the argument goes in option.
     * sendExitRequest and sendCancelWait use the same action with events 20 and 21.
     */
    private void sendPlayCommand(int event) {
        MessageBean msg = new MessageBean();
        msg.setAction(36);
        msg.setUserId(UserUtils.getId());
        msg.setUserName(UserUtils.getNickname());
        msg.setRoomId(room.get_id());
        msg.setRoomType(room.getType());
        msg.setOption(event);
        msg.setEvent(0);
        sendMessage(msg);
    }
    private void sendSettleCommand(int event) {

        MessageBean msg = new MessageBean();
        msg.setAction(36);
        msg.setUserId(UserUtils.getId());
        msg.setUserName(UserUtils.getNickname());
        msg.setRoomId(room.get_id());
        msg.setRoomType(room.getType());
        msg.setOption(event);
        msg.setEvent(2);
        sendMessage(msg);
    }
    /**
     * Queues v bets and drains them on one pool task, one bet per 250 ms. If a task is already
     * running the call only adds to the count inside the lock and returns, and the running loop
     * picks up the extra; tapping 10 while 3 remain gives 13 more sends, about 3.25 s. The task
     * clears betTask inside the same lock when the count reaches 0, so the next call starts a
     * fresh task.
     */
    private void startMultipleBet(int v) {
        // An amount press ends the hint bubble phase for the rest of the screen's life.
        shiftEnabled = false;
        synchronized (pendingBetCount) {
            pendingBetCount.getAndAdd(v);
            if (betTask != null) {
                return;
            }
        }

        // The drop button stays disabled and its counter visible until the queue is empty.
        disableBet();
        getBinding().drop.setImageResource(R.drawable.btn_bbl_multiple_def);
        betTask = new ThreadPool.SimpleTask() {
            @Override
            public Object doInBackground() throws InterruptedException {
                while (true) {
                    synchronized (pendingBetCount) {
                        if (pendingBetCount.get() <= 0) {
                            betTask = null;
                            break;
                        }
                        // The decrement happens under the lock before sending, so the count shown
                        // is the number still to send.
                        pendingBetCount.getAndDecrement();
                    }
                    // sendBet runs here on the pool thread; the counter update is posted to the UI
                    // thread.
                    sendBet();
                    getBinding().drop.post(new Runnable() {
                        @Override
                        public void run() {
                            // Counts of 100 or more use text size 8 instead of 10.
                            if (pendingBetCount.get() > 99) {
                                getBinding().dropLeftCount.setTextSize(8);
                            } else {
                                getBinding().dropLeftCount.setTextSize(10);
                            }
                            getBinding().dropLeftCount.setText(String.valueOf(pendingBetCount.get()));
                        }
                    });
                    // Paces bets at one per 250 ms; an interrupt from cancel ends the loop through
                    // InterruptedException.
                    Thread.sleep(250);
                }

                // Once the queue is empty the drop button is re-enabled and the counter hidden on
                // the UI thread.
                getBinding().drop.post(new Runnable() {
                    @Override
                    public void run() {
                        resetBetButton();
                    }
                });

                return null;
            }
        };
        ThreadPool.execute(betTask);
    }
    private void sendMultipleCommand(int event) {
        MessageBean msg = new MessageBean();
        msg.setAction(36);
        msg.setUserId(UserUtils.getId());
        msg.setUserName(UserUtils.getNickname());
        msg.setRoomId(room.get_id());
        msg.setRoomType(room.getType());
        msg.setOption(event);
        msg.setEvent(1);
        sendMessage(msg);
    }
    /**
     * Opens the room socket. Listener callbacks run on OkHttp's threads, so UI work is posted with
     * runOnUiThread. Each attempt builds a fresh OkHttpClient and uuid, and each close or failure
     * starts the next attempt by calling this method again from within the callback.
     */
    private void connectWebSocket(boolean isReconnect) {
        if (!socketActive) return;
        TrustAllSocketFactory trustAllSocketFactory = null;
        try {
            KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
            ks.load(null, null);
            trustAllSocketFactory = new TrustAllSocketFactory(ks);
            trustAllSocketFactory.setCertFile(ApiClient.getBaseUrl().substring("https://".length(), ApiClient.getBaseUrl().length() - 1));
        } catch (KeyStoreException | NoSuchAlgorithmException | CertificateException | IOException | KeyManagementException e) {
            e.printStackTrace();
        }
        OkHttpClient.Builder clientBuilder;
        if (trustAllSocketFactory == null) {
            clientBuilder = new OkHttpClient.Builder();
        } else {
            clientBuilder = new OkHttpClient.Builder();
            clientBuilder.sslSocketFactory(trustAllSocketFactory.getSslContext().getSocketFactory(),
                    trustAllSocketFactory.getTrustManager());
        }
        OkHttpClient okHttpClient = clientBuilder.build();
        // A new random uuid per connection goes into the query string and is handed to
        // WebSocketClient in onOpen.
        socketUuid = WebSocketUtil.generateRandomKey();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(room.getWebsocket() + "?uuid=" + socketUuid);
        okHttpClient.newWebSocket(requestBuilder.build(), new WebSocketListener() {
            // 连接已关闭
            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                LogUtils.dTag("GemBoomActivity", "onClosed code -> " + code);
                LogUtils.dTag("GemBoomActivity", "onClosed reason -> " + reason);
                // Retries while the count is 0 to 15, so at most 16 reconnects in a row. The delay
                // is RETRY_DELAY_TIMES at the count modulo its length, wrapping back to the first
                // delay; the sleep blocks this callback thread before the new attempt.
                if (reconnectCount.get() <= 15 && !isDestroyed()) {
                    showProgress("重连中...", true);
                    try {
                        Thread.sleep(AppFlags.RETRY_DELAY_TIMES[reconnectCount.get() % AppFlags.RETRY_DELAY_TIMES.length]);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    connectWebSocket(true);
                    // Incremented after connectWebSocket returns, which is at once because
                    // newWebSocket connects asynchronously.
                    reconnectCount.getAndIncrement();
                }

                super.onClosed(webSocket, code, reason);
            }

            // 收到二进制消息
            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                // Binary frames are only logged, but they still reset the retry count.
                LogUtils.dTag("GemBoomActivity", "onMessage -> " + bytes);
                super.onMessage(webSocket, bytes);
                reconnectCount.set(0);
            }

            // 连接已打开
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                LogUtils.dTag("GemBoomActivity", "onOpen -> 初始化WebSocket");
                // webSocketClient exists only from here on, so anything sent before the socket
                // opens is dropped by sendMessage.
                webSocketClient = new WebSocketClient(webSocket, socketUuid);
                //初始化

                long timestamp = System.currentTimeMillis();
                // The sign is the MD5 hex of user id, uid, timestamp, room id and token joined in
                // that order with no separators; the same timestamp is sent in the message.
                String info = UserUtils.getId() + UserUtils.getUid() + timestamp + room.get_id() + UserUtils.getToken();
                String infoMd5 = DataUtil.md5Hex(info);

                MessageBean msg = new MessageBean();
                msg.setUserAvatar(UserUtils.getPortrait());
                msg.setAction(33);
                msg.setUserId(UserUtils.getId());
                msg.setUserName(UserUtils.getNickname());
                msg.setRoomId(room.get_id());
                msg.setUserVip(UserUtils.getVip());
                msg.setTimestamp(timestamp);
                msg.setSign(infoMd5);
                msg.setVersion(3);
                msg.setRoomType(room.getType());
                msg.setUserToken(UserUtils.getToken());
                // actionFrom 0 marks a reconnect join, which onMessageG recognizes in the reply to
                // restore seat state; a first join sends null.
                msg.setActionFrom(isReconnect ? Integer.valueOf(0) : null);
                sendMessage(msg);
                // Adds the current user to the watcher list on the UI thread; the adapter already
                // exists because onViewReady creates it before loadRoomInfo opens the socket.
                runOnUiThread(() -> {
                    UserBean user = new UserBean();
                    user.set_id(UserUtils.getId());
                    user.setAvatar(UserUtils.getPortrait());
                    user.setNickname(UserUtils.getNickname());
                    user.setVip(UserUtils.getVip());
                    userAdapter.addUser(user);
                });
                super.onOpen(webSocket, response);
            }

            // 收到文本消息
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                // Frames arriving before onOpen has set webSocketClient are dropped, since
                // decoding needs it.
                if (webSocketClient == null) return;
                final String decode = webSocketClient.decode(text);
                reconnectCount.set(0);
                // Parsing and dispatch run on the UI thread; any exception, including a
                // JSONException from the check below, drops the frame after printing its stack
                // trace.
                runOnUiThread(() -> {
                    GameMessageListener listener = GemBoomActivity.this;
                    try {
                        if ("alpha".equals(AppPrefs.getVendor())) {
                            LogUtil.logDebugWithTag("GemBoomActivity", "WebSocket onMessage: " + decode);
                        }
                        MessageBean msg = MessageBean.fromJson(decode);

                        // 校验消息为合法 JSON
                        new JSONObject(decode);
                        if ("alpha".equals(AppPrefs.getVendor()) && UserUtils.isCurrentUser(msg.userId)) {
                            LogUtil.logDebugWithTag("GemBoomActivity", "WebSocket onMessage: " + msg);
                        }
                        if (msg.message != null && "connected".equals(msg.message)) {
                            LogUtil.logDebugWithTag("GemBoomActivity", "WebSocket onMessage: " + "connected");
                        }
                        // Most actions are delivered only when roomId matches this room; actions
                        // 20 and 37 are handled for any room, an unknown action only toasts its
                        // message if it has one, and a null action is ignored.
                        if (msg.action != null) {
                            LogUtil.logDebugWithTag("GemBoomActivity", "msg.action -> " + msg.action);

                            switch (msg.action) {
                                case 2: {
                                    if (msg.roomId != null && msg.roomId.equals(room.get_id())) {
                                        listener.onJsonA(new JSONObject(decode));
                                    }
                                    break;
                                }
                                case 3: {
                                    if (msg.roomId != null && msg.roomId.equals(room.get_id())) {
                                        listener.onMessageE(msg);
                                    }
                                    break;
                                }
                                case 4: {
                                    if (msg.roomId != null && msg.roomId.equals(room.get_id())) {
                                        listener.onMessageA(msg);
                                    }
                                    break;
                                }
                                case 6: {
                                    if (msg.roomId != null && msg.roomId.equals(room.get_id())) {
                                        listener.onMessageC(msg);
                                    }
                                    break;
                                }
                                case 20: {
                                    listener.onMessageB(msg);

                                    break;
                                }
                                // For the current user, re-posts whether they hold the seat
                                // (yourStatus 2) as an ExpiringValue on EventBus.
                                case 37:
                                    if (UserUtils.getId().equals(msg.userId)) {
                                        EventBus.getDefault().post(new ExpiringValue(yourStatus == 2));

                                    }
                                    break;
                                case 33: {
                                    if (msg.roomId != null && msg.roomId.equals(room.get_id())) {
                                        listener.onMessageG(msg);
                                    }
                                    break;
                                }
                                case 34: {
                                    if (msg.roomId != null && msg.roomId.equals(room.get_id())) {
                                        listener.onMessageF(msg);
                                    }
                                    break;
                                }
                                case 35: {
                                    if (msg.roomId != null && msg.roomId.equals(room.get_id())) {
                                        listener.onMessageD(msg);
                                    }
                                    break;
                                }
                                default:
                                    if (!TextUtils.isEmpty(msg.message)) {
                                        ToastUtils.show(msg.message);
                                    }
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }

            // 连接失败
            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                // Same retry rule and counter as onClosed, so closes and failures together share
                // the 16-attempt cap.
                LogUtils.dTag("GemBoomActivity", "onFailure -> " + t);
                if (reconnectCount.get() <= 15 && !isDestroyed()) {
                    showProgress("重连中...", true);
                    try {
                        Thread.sleep(AppFlags.RETRY_DELAY_TIMES[reconnectCount.get() % AppFlags.RETRY_DELAY_TIMES.length]);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    connectWebSocket(true);
                    reconnectCount.getAndIncrement();
                }

                super.onFailure(webSocket, t, response);
            }

            // 连接正在关闭
            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                LogUtils.dTag("GemBoomActivity", "onClosing code -> " + code);
                LogUtils.dTag("GemBoomActivity", "onClosing reason -> " + reason);
                super.onClosing(webSocket, code, reason);
            }
        });
    }
    /**
     * Seat state of the current user: 1 when not playing, 2 after their own action-35 message or a
     * reconnect that finds them seated, 3 while settling from the settle button. Many handlers
     * return early on 1.
     */
    private int yourStatus = 1;
    /**
     * Chooses the start button's artwork and press behavior: 4 start, 5 continue, 6 game artwork
     * with presses swallowed, 7 VIP artwork with presses opening the VIP dialog; -1 only before
     * onViewReady.
     */
    private int gameStatus = -1;
    /**
     * Shows a round countdown of timeout seconds, ticking each second, and does nothing when the
     * user is not playing. The text appears once under 50 s remain (timeout 60 first shows 49S),
     * the animation plays once at 5 s or less, and both hide at 0.
     */
    private void startCountdown(int timeout) {
        if (yourStatus == 1) return;
        countdownTimer = new LifecycleCountDownTimer(timeout * 1000, 1000) {
            private boolean animPlayed = false;

            @Override
            public void onTick(long millisUntilFinished) {
                long l = millisUntilFinished / 1000;
                if (l < 50) {
                    getBinding().tvCountDown.setVisibility(View.VISIBLE);
                }
                getBinding().tvCountDown.setText(" " + l + "S");
                if (l == 0) {
                    getBinding().lottieCountdown.setVisibility(View.GONE);
                    getBinding().tvCountDown.setVisibility(View.GONE);
                }
                if (l <= 5 && !animPlayed) {
                    getBinding().lottieCountdown.setVisibility(View.VISIBLE);
                    getBinding().lottieCountdown.setFrame(0);
                    getBinding().lottieCountdown.playAnimation();
                    animPlayed = true;
                }
            }

            @Override
            public void onFinish() {
                getBinding().lottieCountdown.setVisibility(View.GONE);
                getBinding().tvCountDown.setVisibility(View.GONE);
                // onFinish removes the lifecycle observer unless the user has already left the
                // seat.
                if (yourStatus == 1) return;
                getLifecycle().removeObserver(countdownTimer);
            }
        };
        countdownTimer.start();
        getLifecycle().addObserver(countdownTimer);

    }
    /**
     * Result of the current user's event-20 exit. Status 0: a leave message is sent and a dialog
     * with the server text, or a default failure text, closes the screen on confirm. Any other or
     * null status returns the user to idle, dismisses the preparing dialog and resets the start
     * button to state 4 with the seat free.
     */
    private void onSettleResult(MessageBean msg) {
        if (msg.status != null && msg.status == 0) {
            sendQuitCommand();
            dismissProgress();
            DialogHelper.showMessageDialog(this, msg.message == null ? "下分失败" : msg.message,
                    false, WaApplication.getInstance().getString(R.string.confirm), (dialog, which) -> {
                        finish();
                    });
        } else {
            yourStatus = 1;
            if (settleDialog != null && settleDialog.isAdded()) settleDialog.dismiss();
            updateSeatUser(msg, false);
            gameStatus = 4;
            getBinding().ivStartGame.setVisibility(View.VISIBLE);
            getBinding().ivStartGame.setImageDrawable(getDrawable(R.drawable.btn_bbl_start_def));
            hideGameButtons();
            occupied = false;
        }
    }
    /**
     * Single send path: drops the message when the activity is destroyed or the socket is not open
     * yet, otherwise serializes it with toJson.
     */
    private void sendMessage(MessageBean msg) {
        if (isDestroyed()) return;
        LogUtil.logDebug("WebSocket Send: action -> " + msg.action);
        if (webSocketClient != null) {
            webSocketClient.send(msg.toJson());
        }
    }
    /**
     * Another user's exit frees the seat: they return to the watcher list, the start button goes
     * back to state 4 and occupied clears.
     */
    private void onOtherUserResult(MessageBean msg) {
        updateSeatUser(msg, false);
        gameStatus = 4;
        getBinding().ivStartGame.setVisibility(View.VISIBLE);
        getBinding().ivStartGame.setImageDrawable(getDrawable(R.drawable.btn_bbl_start_def));
        hideGameButtons();
        occupied = false;
    }
    /**
     * Cancels any pending pulse and schedules one 250 ms later: the counter grows to 1.3x in 140
     * ms, then shrinks back to 1x; the later setDuration(100) overrides the 50, so the shrink
     * takes 100 ms.
     */
    private void startScaleBlink() {
        cancelDelayTask();
        delayTask = new ThreadPool.SimpleTask() {
            @Override
            public Object doInBackground() {
                getBinding().dropLeftCount.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed()) return;

                        getBinding().dropLeftCount.animate().scaleX(1.3f).scaleY(1.3f).setDuration(140).setListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                getBinding().dropLeftCount.animate().scaleX(1f).scaleY(1f).setDuration(50).setListener(null).setDuration(100)
                                        .start();
                            }
                        }).start();

                    }
                });

                return null;
            }
        };
        ThreadPool.schedule(delayTask, 250L, TimeUnit.MILLISECONDS);
    }
    private void initCoinTicker() {
        // The digit list is set before the first text, as the ticker animates between characters
        // of that list.
        getBinding().tvCoinsCount.setCharacterLists(com.robinhood.ticker.TickerUtils.provideNumberList());
        getBinding().tvCoinsCount.setText(String.valueOf(UserUtils.getCoins()));
    }
    @SuppressLint("ClickableViewAccessibility")
    private void bindFireTouch() {
        getBinding().tvShift.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ZoomAnimHelper.zoomOut(v);

                        shiftDownTime = System.currentTimeMillis();
                        sendPlayCommand(1);
                        break;
                    case MotionEvent.ACTION_UP:
                        ZoomAnimHelper.zoomIn(v);
                        // new Handler() binds to the main looper because touch events arrive on
                        // the UI thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendMultipleCommand(1);
                            }
                        }, 100);
                        getBinding().layoutTextBubble.setVisibility(View.GONE);
                        if (clickTask != null) {
                            clickTask.cancel();
                            clickTask = null;
                        }
                        break;
                }
                return true;
            }
        });
    }
    long shiftDownTime;
    /**
     * Checked means muted: the icon, the stored preference and the stream's audio all follow the
     * box.
     */
    private void bindSoundSwitch() {
        getBinding().cbGameSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getBinding().cbGameSound.setButtonDrawable(isChecked ? R.drawable.game_icon_sound_shut : R.drawable.game_icon_sound_open);
                AppPrefs.setMute(isChecked);
                if (livePullFragment != null)
                    livePullFragment.setAudioEnable(!AppPrefs.isMute());
            }
        });
    }
    /**
     * 退出
     */
    private void sendExitRequest() {
        // Clears the held ids first, so any bet sent afterwards carries null bill and grab ids;
        // then sends event 20.
        dollId = null;
        dollName = null;
        MessageBean msg = new MessageBean();
        msg.setAction(36);
        msg.setRoomId(room.get_id());
        msg.setUserId(UserUtils.getId());
        msg.setUserName(UserUtils.getNickname());
        msg.setTimestamp(System.currentTimeMillis());
        msg.setRoomType(room.getType());
        msg.setEvent(20);
        sendMessage(msg);
    }
    /**
     * Watchers scroll horizontally (orientation 0 is LinearLayoutManager.HORIZONTAL) and snap to
     * items, each with 2 dp on both sides; tapping one opens that user's achievements screen.
     */
    private void initUserList() {
        userAdapter = new GoldCoinLegendWatcherAdapter(this, room.getUsers());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(0);
        getBinding().topLayout.watcherList.setLayoutManager(linearLayoutManager);
        getBinding().topLayout.watcherList.setAdapter(userAdapter);
        new LinearSnapHelper().attachToRecyclerView(getBinding().topLayout.watcherList);
        userAdapter.setOnWatcherClickListener(new GoldCoinLegendWatcherAdapter.GoldCoinWatcherClickListener() {
            @Override
            public void onWatcherClick(UserBean watcherUser) {
                OtherUserAchieveActivity.start(GemBoomActivity.this, watcherUser.get_id());
            }
        });
        getBinding().topLayout.watcherList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = dp2px(2);
                outRect.right = dp2px(2);
            }
        });
        refreshUserCount();
    }
    /**
     * 退出房间
     */
    private void sendQuitCommand() {
        // Action-34 leave message, used when leaving while idle or after a refused exit;
        // disconnectWebSocket sends the same action with actionFrom 1.
        MessageBean msg = new MessageBean();
        msg.action = 34;
        msg.userId = UserUtils.getId();
        msg.userName = UserUtils.getNickname();
        msg.userAvatar = UserUtils.getPortrait();
        msg.roomId = room.get_id();
        msg.roomType = room.getType();
        sendMessage(msg);
    }
    /**
     * Up to three watchers the list wraps its content; from four on it is fixed at 120 dp and
     * scrolls. With 5 watchers the list is 120 dp wide and the label reads 5.
     */
    private void refreshUserCount() {
        int count = userAdapter.getItemCount();
        if (count <= 3) {
            getBinding().topLayout.watcherList.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            getBinding().topLayout.watcherList.getLayoutParams().width = dp2px(120);
        }
        getBinding().topLayout.watcherNumber.setText(String.valueOf(count));

    }
    /**
     * 取消待机
     */
    private void sendCancelWait() {

        // Sends event 21 and hides the game buttons at once, without waiting for the server's
        // reply, which arrives in onMessageE.
        MessageBean msg = new MessageBean();
        msg.setAction(36);
        msg.setUserId(UserUtils.getId());
        msg.setUserName(UserUtils.getNickname());
        msg.setRoomId(room.get_id());
        msg.setRoomType(room.getType());
        msg.setEvent(21);
        sendMessage(msg);
        hideGameButtons();
    }

    /**
     * 显示连点按钮
     */
    private void playMultiplierAnimation() {

        // Pops the three amount buttons from scale 0 to 1.1 and back to 1 only when the panel is
        // hidden, so repeated calls do not restart the pop.
        if (getBinding().layoutDropCount.getVisibility() != View.VISIBLE) {
            getBinding().layoutDropCount.setVisibility(View.VISIBLE);

            getBinding().drop5.setScaleX(0);
            getBinding().drop10.setScaleX(0);
            getBinding().drop20.setScaleX(0);

            getBinding().drop5.setScaleY(0);
            getBinding().drop10.setScaleY(0);
            getBinding().drop20.setScaleY(0);
            getBinding().drop5.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300).setListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    getBinding().drop5.animate().scaleX(1f).scaleY(1f).setListener(null).setDuration(200).start();

                }
            }).start();
            getBinding().drop10.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300).setListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    getBinding().drop10.animate().scaleX(1f).scaleY(1f).setListener(null).setDuration(200).start();

                }
            }).start();
            getBinding().drop20.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300).setListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    getBinding().drop20.animate().scaleX(1f).scaleY(1f).setListener(null).setDuration(200).start();

                }
            }).start();
        }
        // Every call moves the hide to 3 s from now, so each tap on an amount keeps the panel up.
        scheduleHideCountdown();
    }
    private void showExitConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("正在上机中，是否确认退出?");
        builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.setPositiveButton("确认", (dialog, which) -> {
            // 31 is above the retry limit of 15, so a close caused by leaving does not reconnect.
            reconnectCount.set(31);
            if (livePullFragment != null) {
                livePullFragment.setAudioEnable(false);
                livePullFragment.release();
                livePullFragment = null;
            }
            dialog.dismiss();
            // The exit request goes out before finish, and the countdown stops so it cannot touch
            // views after closing.
            sendExitRequest();
            stopCountdownTimer();
            finish();
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
    }
    /**
     * True while another user holds the seat; a start-button release then only shows a toast.
     */
    private boolean occupied = false;

    /**
     * 停止长按连投
     */
    private void cancelPollTask() {
        if (beatTask != null) {
            beatTask.cancel();
            beatTask = null;
        }
    }
    /**
     * Cancels a pending counter pulse from startScaleBlink.
     */
    private void cancelDelayTask() {
        if (delayTask != null) {
            delayTask.cancel();
            delayTask = null;
        }
    }
    /**
     * Samples the stream delay every 30 s starting at once and keeps the last five samples in a
     * ring keyed 0 to 4. After each sample the signal UI updates, and when the stored samples
     * average at least 400 ms the stream restarts, at most once every 45 s. Samples 300, 500, 450,
     * 400, 420 sum to 2070, at least 5 x 400 = 2000, so a restart follows if the last was over 45
     * s ago.
     */
    private void startDelayPoll() {
        cancelDelayPoll();
        pollTask = new ThreadPool.SimpleTask<Long>() {
            private final SparseLongArray delays = new SparseLongArray(5);
            private int index = 0;
            private long lastRestartTime = 0L;

            @Override
            public void onSuccess(Long aLong) {
                updateNetworkSignal(aLong);
                //重新拉流
                int sum = 0;
                // delays.get(i) reads by key, and the keys are exactly 0 to size-1 because the
                // index wraps modulo 5.
                for (int i = 0; i < delays.size(); i++) {
                    sum += delays.get(i);
                }

                // With no samples the size is 0 and the test passes, but the null check below then
                // skips the restart.
                if (sum >= delays.size() * 400 && System.currentTimeMillis() - lastRestartTime > 45 * 1000L) {
                    lastRestartTime = System.currentTimeMillis();
                    if (livePullFragment != null)
                        livePullFragment.restart();

                }

            }

            @Override
            public Long doInBackground() {
                long delay = 0L;
                if (livePullFragment != null) {
                    delay = livePullFragment.getDelay();
                    LogUtils.dTag("GemBoomActivity", "delay -> " + delay);
                    // index++ % 5 overwrites the oldest slot once five samples exist, e.g. the
                    // sixth sample goes to key 0.
                    delays.put(index++ % 5, delay);
                    LogUtils.dTag("GemBoomActivity", "delayLongArray -> " + delays);
                }

                return delay;
            }
        };

        ThreadPool.schedule(pollTask, 0, 30 * 1000L, TimeUnit.MILLISECONDS);
    }
    private void cancelDelayPoll() {
        // Cancels the task but keeps the reference; startDelayPoll replaces it on the next start.
        if (pollTask != null) {
            pollTask.cancel();
        }
    }
    private void stopCountdownTimer() {
        // Returns early when no timer exists, so repeated calls do nothing; otherwise cancels it
        // and hides both countdown views.
        if (countdownTimer == null) return;
        countdownTimer.cancel();
        countdownTimer = null;
        getBinding().tvCountDown.setVisibility(View.GONE);
        getBinding().lottieCountdown.setVisibility(View.GONE);
    }
    /**
     * 恢复press
     */
    private void resetBetButton() {
        getBinding().drop.setEnabled(true);
        getBinding().drop.setImageResource(R.drawable.btn_bbl_multiple_def);
        getBinding().dropLeftCount.setVisibility(View.GONE);
        // Also cancels any pending counter pulse, since the counter is hidden now.
        cancelDelayTask();
    }
    /**
     * 刷新金币数量
     */
    private void refreshCoins() {
        // The coin text changes only after the user info fetch completes; on failure the old value
        // stays.
        UserUtils.fetchUserInfo(new UserUtils.FetchCallback() {
            @Override
            public void onComplete() {
                getBinding().tvCoinsCount.setText(String.valueOf(UserUtils.getCoins()));

            }

            @Override
            public void onFailed() {

            }
        });
    }
    /**
     * 显示游戏ui
     */
    private void showGameUi() {
        getBinding().tvShift.setVisibility(View.VISIBLE);
        getBinding().ivGo.setVisibility(View.VISIBLE);
        getBinding().drop.setVisibility(View.VISIBLE);
        getBinding().doubleScore.setVisibility(View.VISIBLE);
        // The hint bubble shows only while shiftEnabled is still true, that is before any drop or
        // amount press, and at most four times ever: stored counts 0 to 3 show it and store count
        // plus one, 4 and above hide it. A shown bubble hides itself after 5 s.
        if (shiftEnabled) {
            int showCount = SpUtils.getInstance().getInt("shiftShowCount", 0);
            if (showCount > 3) {
                getBinding().layoutTextBubble.setVisibility(View.GONE);
            } else {
                getBinding().layoutTextBubble.setVisibility(View.VISIBLE);
                SpUtils.getInstance().put("shiftShowCount", ++showCount);
                clickTask = new ThreadPool.SimpleTask<Object>() {
                    @Override
                    public Object doInBackground() {
                        runOnUiThread(() -> {
                            if (!isDestroyed()) {
                                getBinding().layoutTextBubble.setVisibility(View.GONE);
                                if (clickTask != null) {
                                    clickTask.cancel();
                                    clickTask = null;
                                }
                            }
                        });
                        return null;
                    }
                };
                ThreadPool.schedule(clickTask, 5000, TimeUnit.MILLISECONDS);
            }
        }
    }
    /**
     * Locks the drop button while the amount queue drains, shows the remaining count and pulses
     * it.
     */
    private void disableBet() {
        getBinding().drop.setEnabled(false);
        getBinding().dropLeftCount.setVisibility(View.VISIBLE);
        startScaleBlink();
    }
    /**
     * Sends one bet at once and then every 250 ms while the drop button is held, until
     * cancelPollTask; any earlier repeat is cancelled first so only one runs.
     */
    private void startPollTask() {
        cancelPollTask();
        beatTask = new ThreadPool.SimpleTask() {
            @Override
            public Object doInBackground() {
                sendBet();
                return null;
            }
        };
        //每 250 毫秒投币一次
        ThreadPool.schedule(beatTask, 0, 250, TimeUnit.MILLISECONDS);
    }
    private void resetRound() {
        //重置所有状态
        if (pendingBetCount.get() != 0) {
            pendingBetCount.set(0);
        }
        resetBetButton();

        if (betTask != null) {
            betTask.cancel();
            betTask = null;
        }
    }
    /**
     * 结算
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindRoomTouch() {
        // Releasing or cancelling a touch on the settle button both open the settling flow.
        getBinding().ivSettle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ZoomAnimHelper.zoomOut(v);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        ZoomAnimHelper.zoomIn(v);
                        showSettlingDialog();
                        break;
                }
                return true;
            }
        });
    }
    private void disconnectWebSocket() {
        // socketActive is cleared first so close callbacks cannot reconnect; then action 34 with
        // actionFrom 1 is sent and the socket closed with code 1000. Errors are reported to Bugly
        // and the client is dropped either way.
        socketActive = false;
        if (webSocketClient != null) {
            try {
                MessageBean msg = new MessageBean();
                msg.setUserAvatar(UserUtils.getPortrait());
                msg.setAction(34);
                msg.setUserId(UserUtils.getId());
                msg.setUserName(UserUtils.getNickname());
                msg.setRoomType(room.getType());
                msg.setRoomId(room.get_id());
                msg.setActionFrom(1);
                sendMessage(msg);

                webSocketClient.close(1000, "destroy");
                webSocketClient = null;
            } catch (Exception e) {
                BuglyHelper.getInstance(WaApplication.getInstance()).reportException(e);
                e.printStackTrace();
            }
            webSocketClient = null;
        }
    }
    private void showSettlingDialog() {
        // Marks the user as settling (yourStatus 3) and clears settlingShown so onMessageE treats
        // the reply as a manual settle; the cancel-wait command follows 1 s after the dialog is
        // shown.
        settlingShown = false;
        yourStatus = 3;
        if (settlingDialog == null) settlingDialog = new SettlingDialogFragment(1);
        if (!settlingDialog.isVisible())
            settlingDialog.show(getSupportFragmentManager(), "SettlingDialogFragment");
        dollId = null;
        getBinding().getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                sendCancelWait();
            }
        }, 1000L);
    }
    /**
     * ivGo becomes INVISIBLE and keeps its layout space, while the other game buttons become GONE;
     * the hint bubble and its auto-hide task go too.
     */
    private void hideGameButtons() {
        getBinding().tvShift.setVisibility(View.GONE);
        getBinding().layoutTextBubble.setVisibility(View.GONE);
        if (clickTask != null) {
            clickTask.cancel();
            clickTask = null;
        }
        getBinding().ivGo.setVisibility(View.INVISIBLE);
        getBinding().drop.setVisibility(View.GONE);
        getBinding().doubleScore.setVisibility(View.GONE);
    }
    @Override
    public void onMessageC(MessageBean msg) {

    }


    /**
     * 0 while the user holds or is settling the seat, 1 otherwise.
     */
    @Override
    protected int getNoticeType() {
        return yourStatus != 1 ? 0 : 1;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_gem_boom;
    }
    @Override
    public float getNoticeTopOffset() {
        return super.getNoticeTopOffset() - 10;
    }
    /**
     * Stops the dot loop, restores audio per the mute preference and fades the overlay out over
     * 500 ms, hiding it when the fade ends.
     */
    private void fadeOutView() {
        if (livePullFragment != null) livePullFragment.setAudioEnable(!AppPrefs.isMute());
        AlphaAnimation anim = new AlphaAnimation(1f, 0f);
        anim.setDuration(500);
        anim.setFillAfter(true);
        blinking = false;
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                getBinding().maintance.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                getBinding().maintance.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        getBinding().maintance.startAnimation(anim);
    }
    /**
     * 投币
     */
    private void sendBet() {

        if (UserUtils.getVip() < room.getVip()) {
            ToastUtils.show("贵族等级不足~");
            return;
        }
        if (UserUtils.getCoins() < room.getPrice()) {
            runOnUiThread(() -> {
                resetRound();
                SettleDialog goldCoinSettleDialogFragment = (SettleDialog) getSupportFragmentManager()
                        .findFragmentByTag("GoldCoinSettleDialogFragment");
                if (goldCoinSettleDialogFragment == null)
                    goldCoinSettleDialogFragment = SettleDialog.newInstance(0, "noCoins", "GemBoomActivity");
                if (!goldCoinSettleDialogFragment.isAdded())
                    goldCoinSettleDialogFragment.show(getSupportFragmentManager(), "GoldCoinSettleDialogFragment");
            });
            return;
        }
        // Otherwise sends an action-35 message carrying the held bill and grab ids along with the
        // room's doll and type.
        MessageBean msg = new MessageBean();
        msg.setUserId(UserUtils.getId());
        msg.setAction(35);
        msg.setUserAvatar(UserUtils.getPortrait());
        msg.setUserName(UserUtils.getNickname());
        msg.setRoomId(room.get_id());
        msg.setBillId(dollId);
        msg.setGrabId(dollName);
        msg.setTimestamp(System.currentTimeMillis());
        msg.setUserVip(UserUtils.getVip());
        msg.setDollId(room.getDoll().get_id());
        msg.setDollName(room.getDoll().getName());
        msg.setRoomType(room.getType());
        msg.setRoomSubtype(room.getSubtype());
        sendMessage(msg);
    }
    /**
     * Fetches fresh room info, retrying through RetryHandler, with results on the main thread and
     * the subscription registered through addDisposable. A null room closes the screen before any
     * request.
     */
    private void loadRoomInfo() {

        if (room == null) {
            ToastUtils.show(WaApplication.getInstance().getString(R.string.room_info_abnormal), 0);
            finish();
            return;
        }
        String roomId = room.get_id();
        EventTracker.reportRoomIn(roomId);
        ApiClient2.getService().getRoomInfo(UserUtils.getToken(), roomId, 1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).retryWhen(new RetryHandler(this))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<RoomInfoResp>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        ToastUtils.show(WaApplication.getInstance().getString(R.string.room_info_abnormal), 0);
                        finish();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        GemBoomActivity.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(RoomInfoResp resp) {
                        if (resp.isOk()) {
                            // Skips the update if the screen closed while the request ran.
                            if (isDestroyed()) return;
                            GemBoomActivity.this.room = resp.getRoom();//刷新房间信息
                            // Merges the server's users into the adapter created in onViewReady.
                            userAdapter.addUsers(room.getUsers());
                            refreshUserCount();
                            // Only a room that is not maintained opens the socket, on a pool
                            // thread; a maintained room shows a dialog that closes the screen.
                            if (room.getMaintained() == 0) {
                                ThreadPool.execute(new ThreadPool.SimpleTask<Object>() {
                                    @Override
                                    public Object doInBackground() {
                                        LogUtils.dTag("GemBoomActivity", "初始化socket");
                                        connectWebSocket(false);

                                        return null;
                                    }
                                });
                            } else {
                                GemBoomActivity.this.dismissProgress();
                                DialogHelper.showMessageDialog(GemBoomActivity.this, WaApplication.getInstance().getString(R.string.machine_in_repairing),
                                    false, WaApplication.getInstance().getString(R.string.confirm), (dialog, which) -> {
                                        finish();
                                    });
                            }
                        } else {
                            // Code 8108 clears the stored user and opens LoginActivity; other
                            // error codes toast the message and finish.
                            if (resp.getCode() == 8108) {
                                UserUtils.clear();
                                ActivityNavigator.start(LoginActivity.class);
                            } else {
                                ToastUtils.show(resp.getMessage());
                                finish();
                            }
                        }
                    }
                });
    }
    /**
     * 重新连点
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindMultipleButton() {
        // Holding drop sends a bet every 250 ms; after 1 s held, or on three quick releases, the
        // amount buttons appear.
        getBinding().drop.setOnTouchListener(new View.OnTouchListener() {
            private long downTime = 0L;
            Runnable longPressTask = new Runnable() {
                @Override
                public void run() {

                    if (isDestroyed()) return;
                    playMultiplierAnimation();
                }
            };
            private long lastDuration = 1000;
            private int doubleClickWindow = 500;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ZoomAnimHelper.zoomOut(v);
                        shiftEnabled = false;
                        getBinding().drop.postDelayed(longPressTask, 1000);

                        getBinding().drop.setImageResource(R.drawable.btn_bbl_multiple_pre);
                        startPollTask();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        ZoomAnimHelper.zoomIn(v);
                        getBinding().drop.removeCallbacks(longPressTask);
                        // downTime holds the previous release time, so this compares
                        // release-to-release gaps: the panel opens when this gap and the one
                        // before are both under 500 ms. Releases at t, t+300 and t+600: the second
                        // fails because the gap before it was measured from downTime 0, the third
                        // passes with both gaps at 300.
                        if (System.currentTimeMillis() - downTime < doubleClickWindow && lastDuration < doubleClickWindow) {
                            playMultiplierAnimation();
                        }
                        lastDuration = System.currentTimeMillis() - downTime;
                        downTime = System.currentTimeMillis();
                        getBinding().drop.setImageResource(R.drawable.btn_bbl_multiple_def);
                        cancelPollTask();
                        break;
                    default:
                        // Other actions, such as moves, keep the pressed artwork.
                        getBinding().drop.setImageResource(R.drawable.btn_bbl_multiple_pre);
                        break;
                }
                return true;
            }

        });
    }
    @SuppressLint("ClickableViewAccessibility")
    private void bindGrabButton() {
        // Releasing doubleScore sends the settle command with option 5.
        getBinding().doubleScore.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ZoomAnimHelper.zoomOut(v);
                        break;
                    case MotionEvent.ACTION_UP:
                        sendSettleCommand(5);
                        ZoomAnimHelper.zoomIn(v);
                        break;
                }
                return true;
            }
        });
    }
    @SuppressLint("ClickableViewAccessibility")
    private void bindBetAmountButtons() {
        getBinding().drop5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ZoomAnimHelper.zoomOut(v);
                        break;
                    case MotionEvent.ACTION_UP:
                        ZoomAnimHelper.zoomIn(v);
                        //停止长按连投
                        cancelPollTask();
                        playMultiplierAnimation();
                        multiplier = 5;
                        startMultipleBet(5);
                        break;
                }
                return true;
            }
        });
        getBinding().drop10.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ZoomAnimHelper.zoomOut(v);
                        break;
                    case MotionEvent.ACTION_UP:
                        ZoomAnimHelper.zoomIn(v);
                        //停止长按连投
                        cancelPollTask();
                        playMultiplierAnimation();
                        multiplier = 10;
                        startMultipleBet(10);
                        break;
                }
                return true;
            }
        });
        getBinding().drop20.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ZoomAnimHelper.zoomOut(v);
                        break;
                    case MotionEvent.ACTION_UP:
                        ZoomAnimHelper.zoomIn(v);
                        //停止长按连投
                        cancelPollTask();
                        playMultiplierAnimation();
                        multiplier = 20;
                        startMultipleBet(20);
                        break;
                }
                return true;
            }
        });
    }
    private void scheduleHideCountdown() {
        // Removing the pending hide first means only the latest call's 3 s delay counts.
        getBinding().layoutDropCount.removeCallbacks(hideDropCountTask);
        getBinding().layoutDropCount.postDelayed(hideDropCountTask, 3000);
    }
    private void hideMarquee() {
        // Stopping the scroll lets showMarquee detect the paused state and resume it for the next
        // notice.
        getBinding().tvNotice.stopScroll();
        getBinding().layoutNotice.setVisibility(View.GONE);
    }
    @SuppressLint("ClickableViewAccessibility")
    private void bindBackButton() {
        // Both release and cancel trigger back navigation.
        getBinding().topLayout.closeButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ZoomAnimHelper.zoomOut(v);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        ZoomAnimHelper.zoomIn(v);
                        onBackPressed();
                        break;
                }
                return true;
            }
        });
    }
    /**
     * Mutes the stream and fades the overlay in over 500 ms, keeping it opaque afterwards. When
     * the fade starts, a new thread steps the dots once per second on the UI thread: step 0 hides
     * all three, 1 shows dot1, 2 shows dot1 and dot2, 3 shows all three.
     */
    private void fadeInView() {
        if (livePullFragment != null)
            livePullFragment.setAudioEnable(false);
        blinking = true;

        // 创建AlphaAnimation对象，指定渐显动画效果，并设置动画时长
        AlphaAnimation fadeInAnimation = new AlphaAnimation(0f, 1f);
        fadeInAnimation.setDuration(500);
        // 设置动画完成后保持透明度
        fadeInAnimation.setFillAfter(true);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                getBinding().maintance.setVisibility(View.VISIBLE);
                blinkThread = new Thread(() -> {
                    // The loop ends when blinking is cleared or a later call has replaced
                    // blinkThread.
                    while (blinking && blinkThread == Thread.currentThread()) {
                        runOnUiThread(() -> {
                            switch (blinkStep++ % 4) {
                                case 0:
                                    getBinding().dot1.setVisibility(View.INVISIBLE);
                                    getBinding().dot2.setVisibility(View.INVISIBLE);
                                    break;
                                case 1:
                                    getBinding().dot1.setVisibility(View.VISIBLE);
                                    getBinding().dot2.setVisibility(View.INVISIBLE);
                                    break;
                                case 2:
                                    getBinding().dot1.setVisibility(View.VISIBLE);
                                    getBinding().dot2.setVisibility(View.VISIBLE);
                                    break;
                                case 3:
                                    getBinding().dot1.setVisibility(View.VISIBLE);
                                    getBinding().dot2.setVisibility(View.VISIBLE);
                                    getBinding().dot3.setVisibility(View.VISIBLE);
                                    // return leaves the lambda so dot3 stays visible; the other
                                    // steps fall through to hide it.
                                    return;
                                default:
                                    return;
                            }
                            getBinding().dot3.setVisibility(View.INVISIBLE);
                        });

                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
                blinkThread.start();

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        getBinding().maintance.startAnimation(fadeInAnimation);
    }
    @SuppressLint("ClickableViewAccessibility")
    private void bindGoButton() {
        getBinding().ivGo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        getBinding().ivGo.setImageDrawable(getDrawable(R.drawable.btn_bbl_go_pre));
                        break;
                    }
                    case MotionEvent.ACTION_UP: {

                        getBinding().ivGo.setImageDrawable(getDrawable(R.drawable.btn_bbl_go_def));
                        sendSettleCommand(4);
                        multiCountdown = new CountDownTimer(multiCountdownMs, 10) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                leftCountdown = millisUntilFinished * 1f / 1000;

                            }

                            @Override
                            public void onFinish() {
                                if (!countdownPaused) {
                                    stopCountdownTimer();

                                }
                                // Reset so a later countdown event restarts the round timer.
                                leftCountdown = 0;
                                if (multiCountdown != null)
                                    multiCountdown.cancel();
                            }
                        };
                        multiCountdown.start();
                        break;
                    }
                }
                return true;
            }
        });
    }
    /**
     * Action 35 in this room: the sender takes the seat. For the current user it stops and
     * unpauses the countdown, shows the settle and game buttons, keeps billId and grabId for later
     * bets and refreshes coins. For anyone else the start button switches to state 6 and the seat
     * is marked occupied.
     */
    @Override
    public void onMessageD(MessageBean msg) {
        //有人投币

        updateSeatUser(msg, true);
        if (msg.userId != null && msg.userId.equals(UserUtils.getId())) {
            stopCountdownTimer();
            countdownPaused = false;
            //是你投币

            getBinding().ivSettle.setVisibility(View.VISIBLE);
            yourStatus = 2;
            dollName = msg.grabId;
            dollId = msg.billId;
            getBinding().ivStartGame.setVisibility(View.GONE);
            showGameUi();
            refreshCoins();
        } else {
            gameStatus = 6;
            getBinding().ivStartGame.setVisibility(View.VISIBLE);
            getBinding().ivStartGame.setImageDrawable(getDrawable(R.drawable.btn_bbl_game_def));
            occupied = true;

        }
    }
    /**
     * Action 3 in this room. Event 21 counts only for the current user while not idle; event 20
     * goes to onSettleResult for the current user or onOtherUserResult for others, and a null
     * userId is ignored.
     */
    @Override
    public void onMessageE(MessageBean msg) {
        //取消待机
        if (msg.event == 21) {
            if (yourStatus != 1 && UserUtils.isCurrentUser(msg.userId)) {
                // Zero or null winCoins closes the settling dialogs; unless the timeout path
                // already ran, the preparing dialog closes too and continue (state 5) is offered.
                if (msg.winCoins == null || msg.winCoins == 0) { //未抓到娃娃直接继续游戏
                    if (settlingShown) {
                        if (settlingDialog != null && settlingDialog.isVisible())
                            settlingDialog.dismiss();
                    } else {
                        // 显示继续
                        if (settlingDialog != null && settlingDialog.isVisible())
                            settlingDialog.dismiss();
                        if (settleDialog != null && settleDialog.isVisible())
                            settleDialog.dismiss();
                        gameStatus = 5;
                        getBinding().ivStartGame.setVisibility(View.VISIBLE);
                        getBinding().ivStartGame.setImageDrawable(getDrawable(R.drawable.btn_bbl_continue_def));

                    }
                    stopCountdownTimer();
                    getBinding().ivSettle.setVisibility(View.GONE);

                } else {
                    // Positive winCoins closes settling through EventBus, shows the preparing
                    // dialog unless the timeout path already did, and shows a SettleDialog with
                    // the amount.
                    EventBus.getDefault().post(new CloseSettlingEvent());
                    if (!settlingShown) {
                        if (settleDialog == null) {
                            settleDialog = new PreparingDialog(1);
                        }
                        if (!settleDialog.isVisible())
                            settleDialog.show(getSupportFragmentManager(),
                                    "PreparingDialogFragment");
                    }
                    SettleDialog goldCoinSettleDialogFragment = SettleDialog
                            .newInstance(msg.winCoins, "settle", "GemBoomActivity");

                    goldCoinSettleDialogFragment.show(getSupportFragmentManager(), "GoldCoinSettleDialogFragment");
                    getBinding().ivSettle.setVisibility(View.GONE);

                    refreshCoins();
                }

            }
        } else if (msg.event == 20) {
            if (msg.userId != null) {
                if (msg.userId.equals(UserUtils.getId())) {
                    onSettleResult(msg);
                } else {
                    onOtherUserResult(msg);
                }
            }
        }
    }
    /**
     * 用户离开房间
     */
    @Override
    public void onMessageF(MessageBean msg) {

        if (msg.actionFrom != null && msg.actionFrom == 2 && UserUtils.isCurrentUser(msg.userId)) {
            socketActive = false;
            if (livePullFragment != null)
                livePullFragment.stop();
            getBinding().layoutVideo.setAlpha(0);
        }

        // Another user's leave removes them and stores their id in lastUserId, which
        // updateSeatUser checks before adding a watcher back.
        if (!UserUtils.isCurrentUser(msg.userId)) {
            userAdapter.removeUser(msg.userId);
            lastUserId = msg.userId;
            refreshUserCount();
        }

    }

    /**
     * 用户进入房间
     */
    @Override
    public void onMessageG(MessageBean msg) {
        if ("failed".equals(msg.status)) {
            if (msg.actionFrom != null && msg.actionFrom == 2) {
                socketActive = false;
                if (livePullFragment != null)
                    livePullFragment.stop();
                getBinding().layoutVideo.setAlpha(0);
            }
            if (!TextUtils.isEmpty(msg.message)) {
                ToastUtils.show(msg.message);
            }
        } else {
            if (UserUtils.isCurrentUser(msg.userId)) {

                // Reply to a reconnect join: hides the reconnect progress. If the current user
                // still holds the seat they get continue (state 5); if someone else holds it,
                // state 6 and occupied; with no holder the user is idle.
                if (msg.actionFrom != null && msg.actionFrom == 0) {//重连后的进房回执
                    hideProgress();
                    if (msg.grabUser != null) {
                        getBinding().topLayout.playerWait.setVisibility(View.GONE);
                        getBinding().topLayout.playerPortrait.setVisibility(View.VISIBLE);
                        getBinding().topLayout.playerPortrait.setPortraitUrl(msg.grabUser.getAvatar());
                        getBinding().topLayout.playerPortrait.setDefAvatarStrokeResId(R.drawable.shape_magic_ball_grab_avatar);
                        getBinding().topLayout.playerPortrait.setVip(msg.grabUser.getVip());
                        getBinding().topLayout.playerPortrait.setImgSize(48);
                        userAdapter.removeUser(msg.grabUser.getUserId());
                        if (UserUtils.isCurrentUser(msg.grabUser.getUserId())) {
                            yourStatus = 2;
                            gameStatus = 5;
                            getBinding().ivStartGame.setVisibility(View.VISIBLE);
                            getBinding().ivStartGame.setImageDrawable(getDrawable(R.drawable.btn_bbl_continue_def));
                            occupied = false;


                            getBinding().ivSettle.setVisibility(View.GONE);
                        } else {
                            yourStatus = 1;
                            gameStatus = 6;
                            getBinding().ivStartGame.setVisibility(View.VISIBLE);
                            getBinding().ivStartGame.setImageDrawable(getDrawable(R.drawable.btn_bbl_game_def));
                            occupied = true;
                        }

                    } else {
                        yourStatus = 1;
                        getBinding().ivStartGame.setVisibility(View.VISIBLE);
                    }
                    hideGameButtons();

                } else {
                    // First join: any seat holder gives state 6, and occupied is set only when
                    // that holder is someone else.
                    if (msg.grabUser != null) {
                        getBinding().topLayout.playerWait.setVisibility(View.GONE);
                        getBinding().topLayout.playerPortrait.setVisibility(View.VISIBLE);
                        getBinding().topLayout.playerPortrait.setPortraitUrl(msg.grabUser.getAvatar());
                        getBinding().topLayout.playerPortrait.setDefAvatarStrokeResId(R.drawable.shape_magic_ball_grab_avatar);
                        getBinding().topLayout.playerPortrait.setVip(msg.grabUser.getVip());
                        getBinding().topLayout.playerPortrait.setImgSize(48);
                        userAdapter.removeUser(msg.grabUser.getUserId());
                        if (UserUtils.isCurrentUser(msg.grabUser.getUserId())) {
                            yourStatus = 2;
                            occupied = false;

                        } else {
                            yourStatus = 1;
                            occupied = true;

                        }
                        gameStatus = 6;
                        getBinding().ivStartGame.setVisibility(View.VISIBLE);
                        getBinding().ivStartGame.setImageDrawable(getDrawable(R.drawable.btn_bbl_game_def));
                    } else {
                        yourStatus = 1;
                        getBinding().ivStartGame.setVisibility(View.VISIBLE);
                        occupied = false;
                        hideGameButtons();
                    }
                }
                // Publishes whether the current user ended up holding the seat.
                EventBus.getDefault().post(new ExpiringValue(yourStatus == 2));

            } else {
                UserBean user = new UserBean();
                user.setAvatar(msg.userAvatar);
                user.set_id(msg.userId);
                user.setNickname(msg.userName);
                if (msg.userVip != null) {
                    user.setVip(msg.userVip);
                }
                userAdapter.addUser(user);
            }
            refreshUserCount();
        }
    }
    /**
     * Action 4 in this room. Event 37 refetches room info for the stream. Only event 19 for the
     * current user while seated, with a non-null countDown, goes on.
     */
    @Override
    public void onMessageA(final MessageBean msg) {
        if (msg.event == 37) {
            if (livePullFragment != null) {
                livePullFragment.reqNewRoomInfo();
            }
            return;
        }
        //未获得游戏名额的用户不收取倒计时
        if (msg.event != 19) {
            return;
        }
        if (!UserUtils.isCurrentUser(msg.userId) || yourStatus == 1) {
            return;
        }

        if (msg.countDown == null) {
            return;
        }
        // Zero means time ran out: unless paused, the settling, preparing and timeout dialogs
        // show, the game buttons hide and cancel-wait is sent 1 s later; either way the timer
        // stops and the exit request goes out.
        if (msg.countDown == 0) {
            if (!paused) {
                settlingShown = true;
                if (settlingDialog == null) {
                    settlingDialog = new SettlingDialogFragment(1);
                }
                if (!settlingDialog.isAdded())
                    settlingDialog.show(getSupportFragmentManager(), "SettlingDialogFragment");
                getBinding().getRoot().postDelayed(() -> sendCancelWait(), 1000L);

                if (settleDialog == null) {
                    settleDialog = new PreparingDialog(1);
                }
                if (!settleDialog.isVisible())
                    settleDialog.show(getSupportFragmentManager(), "PreparingDialogFragment");
                if (timeoutDialog == null) {
                    timeoutDialog = GemBoomTimeOutDialog.newInstance();
                }
                if (!timeoutDialog.isVisible())
                    timeoutDialog.show(getSupportFragmentManager(), "GoldCoinTimeOutDialogFragment");
                hideGameButtons();
                getBinding().ivSettle.setVisibility(View.GONE);
            }
            stopCountdownTimer();
            sendExitRequest();

        } else {
            // A positive count while the go timer still runs (leftCountdown above 0, e.g. 0.37)
            // pauses instead: cancelling the go timer means its onFinish cannot stop the
            // countdown. Otherwise the countdown restarts from countDown seconds.
            if (leftCountdown > 0) {
                countdownPaused = true;
                if (multiCountdown != null) {
                    multiCountdown.cancel();
                    multiCountdown = null;
                    leftCountdown = 0;
                }
            } else {
                countdownPaused = false;
                //开始倒计时
                stopCountdownTimer();
                startCountdown(msg.countDown);
            }
        }

    }

    @Override
    public void onJsonA(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("action_from")) {
            if (jsonObject.has("maintained")) {
                if (jsonObject.getInt("action_from") == 2) {
                    socketActive = false;

                    if (livePullFragment != null) {
                        livePullFragment.stop();
                    }
                    getBinding().layoutVideo.setAlpha(0);

                    webSocketClient.close(1000, "room_out");
                }
            }
        }
        if (livePullFragment != null) {
            livePullFragment.stop();
        }

    }

    /**
     * 收到结算事件时取消待机
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseSettle(BaseSettleEvent event) {
        sendCancelWait();

    }

    /**
     * Setup order matters: room comes from the intent and decides start state 7 or 4 by VIP level,
     * then the player and the watcher adapter are created before loadRoomInfo, because its reply
     * and the later socket open both use the adapter. bindStartButton also sets shiftEnabled true.
     */
    @Override
    protected void onViewReady() {
        getBinding().setHandlers(new ActionHandlers());
        StatusBarUtils.setTransparent(this);
        hideSystemUi();
        setGoldCoinPanel(false, true);
        getBinding().cbGameSound.setChecked(AppPrefs.isMute());
        getBinding().cbGameSound
                .setButtonDrawable(AppPrefs.isMute() ? R.drawable.game_icon_sound_shut : R.drawable.game_icon_sound_open);
        room = (RoomBean) getIntent().getSerializableExtra("roomBean");
        if (room.getVip() > UserUtils.getVip()) {
            gameStatus = 7;
            getBinding().ivStartGame.setImageDrawable(getDrawable(R.drawable.btn_bbl_vip_def));

        } else {
            gameStatus = 4;
            getBinding().ivStartGame.setImageDrawable(getDrawable(R.drawable.btn_bbl_start_def));
        }
        initCoinTicker();
        initLivePlayer();
        initUserList();
        loadRoomInfo();
        bindMultipleButton();//重新连点
        bindGrabButton();//点击抓
        bindStartButton();
        bindBackButton();
        bindRoomTouch();
        bindFireTouch();
        bindSoundSwitch();
        bindGoButton();
        bindBetAmountButtons();
    }
    /**
     * 点击开始
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindStartButton() {
        shiftEnabled = true;
        getBinding().ivStartGame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        // Press artwork follows gameStatus; state 6 ignores the press and 7 opens
                        // the VIP dialog, looked up by tag so it is not added twice.
                        if (gameStatus == 4) {
                            getBinding().ivStartGame.setImageDrawable(getDrawable(R.drawable.btn_bbl_start_pre));

                        } else if (gameStatus == 5) {
                            getBinding().ivStartGame.setImageDrawable(getDrawable(R.drawable.btn_bbl_continue_pre));

                        } else if (gameStatus == 6) {
                            return true;
                        } else if (gameStatus == 7) {
                            GemBoomVipDialog gemBoomVipFragment = (GemBoomVipDialog) getSupportFragmentManager()
                                    .findFragmentByTag("GoldCoinVipUniqueDialogFragment");
                            if (gemBoomVipFragment == null)
                                gemBoomVipFragment = GemBoomVipDialog.newInstance();
                            if (!gemBoomVipFragment.isAdded()) {
                                gemBoomVipFragment.show(getSupportFragmentManager(), "GoldCoinVipUniqueDialogFragment");
                                return true;
                            }
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (gameStatus == 4) {
                            getBinding().ivStartGame.setImageDrawable(getDrawable(R.drawable.btn_bbl_start_def));
                        } else if (gameStatus == 5) {
                            getBinding().ivStartGame.setImageDrawable(getDrawable(R.drawable.btn_bbl_continue_def));
                        } else if (gameStatus == 6) {
                            getBinding().ivStartGame.setImageDrawable(getDrawable(R.drawable.btn_bbl_game_def));
                        } else if (gameStatus == 7) {
                            getBinding().ivStartGame.setImageDrawable(getDrawable(R.drawable.btn_bbl_vip_def));

                        }

                        // On release the VIP level is checked again against the room, independent
                        // of gameStatus.
                        if (UserUtils.getVip() < room.getVip()) {
                            GemBoomVipDialog gemBoomVipFragment = (GemBoomVipDialog) getSupportFragmentManager()
                                    .findFragmentByTag("GoldCoinVipUniqueDialogFragment");
                            if (gemBoomVipFragment == null)
                                gemBoomVipFragment = GemBoomVipDialog.newInstance();
                            if (!gemBoomVipFragment.isAdded()) {
                                gemBoomVipFragment.show(getSupportFragmentManager(), "GoldCoinVipUniqueDialogFragment");
                            }
                            return true;
                        }
                        // Releases within 1 s of the previous one are ignored, and each ignored
                        // release moves lastClickTime, so taps kept under 1 s apart are all
                        // dropped.
                        if (System.currentTimeMillis() - lastClickTime <= 1000) {
                            lastClickTime = System.currentTimeMillis();
                            return true;
                        }

                        // The action-35 join is sent only when the seat is free, the VIP level
                        // suffices and coins cover the price.
                        if (occupied) {
                            ToastUtils.show("占用中,不可上机!");

                        } else if (room.getVip() <= UserUtils.getVip()) {
                            if (UserUtils.getCoins() < room.getPrice()) {
                                SettleDialog.newInstance(0, "noCoins", "GemBoomActivity")
                                        .show(getSupportFragmentManager(), "GoldCoinSettleDialogFragment");
                            } else {
                                //上机
                                MessageBean msg = new MessageBean();
                                msg.setAction(35);
                                msg.setUserId(UserUtils.getId());
                                msg.setUserName(UserUtils.getNickname());
                                msg.setUserAvatar(UserUtils.getPortrait());
                                msg.setUserVip(UserUtils.getVip());
                                msg.setRoomId(room.get_id());
                                msg.setRoomType(room.getType());
                                msg.setRoomSubtype(room.getSubtype());
                                msg.setDollId(room.getDoll().get_id());
                                msg.setDollName(room.getDoll().getName());
                                sendMessage(msg);
                            }
                        } else {

                            ToastUtils.show("贵族等级不足~");
                        }

                        lastClickTime = System.currentTimeMillis();
                        break;
                }
                return true;
            }
        });

    }
    @Override
    @SuppressLint("ResourceAsColor")
    public void onBackPressed() {
        // Idle users leave at once: retries are blocked by setting 31, the player is released and
        // the leave message sent. Seated users get the confirm dialog instead.
        if (yourStatus == 1) {
            reconnectCount.set(31);
            if (livePullFragment != null) {
                livePullFragment.setAudioEnable(false);
                livePullFragment.release();
                livePullFragment = null;
            }
            sendQuitCommand();
            finish();
        } else {
            showExitConfirm();
        }
    }
    @Override
    protected void onDestroy() {
        // Releases the player, cancels every timer and pool task, sets yourStatus to 1, ends the
        // dot loop and finally disconnects the socket before the base class runs.
        if (livePullFragment != null) {
            livePullFragment.release();
            livePullFragment = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        cancelDelayPoll();
        cancelPollTask();
        cancelDelayTask();
        if (betTask != null) {
            betTask.cancel();
            betTask = null;
        }
        if (delayTask != null) {
            delayTask.cancel();
            delayTask = null;
        }

        if (clickTask != null) {
            clickTask.cancel();
            clickTask = null;
        }
        yourStatus = 1;
        blinking = false;

        disconnectWebSocket();
        super.onDestroy();
    }
    @Override
    protected boolean isDataBindingEnabled() {
        return true;
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Read by onMessageA to skip the timeout dialogs while the screen is not in front.
        paused = true;
    }
    @Override
    protected void onResume() {
        // Reapplies immersive full-screen flags and restarts a stream that onStop stopped.
        super.onResume();
        Window window = getWindow();
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.setStatusBarColor(Color.TRANSPARENT);

        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        paused = false;
        if (livePullFragment != null && !livePullFragment.isPlaying()) livePullFragment.restart();
        // After the user info refresh the idle start button is recomputed: occupied gives 6, too
        // low a VIP level gives 7, otherwise 4.
        UserUtils.fetchUserInfo(new UserUtils.FetchCallback() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onComplete() {
                if (yourStatus == 1) {
                    if (occupied) {
                        gameStatus = 6;
                        getBinding().ivStartGame.setImageDrawable(getDrawable(R.drawable.btn_bbl_game_def));

                    } else if (room.getVip() > UserUtils.getVip()) {
                        gameStatus = 7;
                        getBinding().ivStartGame.setImageDrawable(getDrawable(R.drawable.btn_bbl_vip_def));

                    } else {
                        gameStatus = 4;
                        getBinding().ivStartGame.setImageDrawable(getDrawable(R.drawable.btn_bbl_start_def));
                    }
                    hideGameButtons();
                }
                userAdapter.refreshSelfVip();
            }

            @Override
            public void onFailed() {

            }
        });
        // The coin text is set from cached data at once, not after the fetch above.
        getBinding().tvCoinsCount.setText(String.valueOf(UserUtils.getCoins()));

    }
    @Override
    protected void onStop() {
        super.onStop();
        if (livePullFragment != null)
            livePullFragment.stop();
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Keeps the screen on once the window has focus.
        if (hasFocus) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Instance handed to the layout binding in onViewReady; each method takes the clicked View.
     */
    public class ActionHandlers {
        /**
         * The rule page gets the room price and grade = price x 100; price 3 gives grade 300.
         */
        public void showRule(View v) {
            WebViewDialogFragment.newInstance(ApiClient.getBaseUrl() + "doc/arc/bbl_rule.html?price="
                    + room.getPrice() + "&grade=" + room.getPrice() * 100)
                    .show(getSupportFragmentManager(), "WebViewDialogFragment");
        }
        /**
         * Animates layoutOpt's height over 200 ms, converting each dp value to px. Expanding
         * starts from ivTopBtn's current height and ends at 160 dp, or 201 dp for VIP users,
         * setting the background at the start and revealing contents at the end. Collapsing runs
         * from 106 or 201 dp to ivTopBtn's measured height, hiding contents at the start and the
         * background at the end.
         */
        public void toggleOpt(View v) {
            optExpanded = !optExpanded;
            ValueAnimator valueAnimator;
            if (optExpanded) {
                if (UserUtils.getVip() <= 0) {
                    valueAnimator = ValueAnimator.ofFloat(getBinding().ivTopBtn.getHeight(), 160);
                } else {

                    valueAnimator = ValueAnimator.ofFloat(getBinding().ivTopBtn.getHeight(), 201);
                }
                valueAnimator.addUpdateListener(animation -> {
                    float curAnimationValue = (Float) animation.getAnimatedValue();
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getBinding().layoutOpt
                            .getLayoutParams();
                    layoutParams.height = DensityUtils.dp2px(GemBoomActivity.this, curAnimationValue);
                    getBinding().layoutOpt.setLayoutParams(layoutParams);
                });
                valueAnimator.setDuration(200);
                valueAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        getBinding().layoutOpt.setBackgroundResource(R.drawable.shape_round_rect_game_gold_coin);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setGoldCoinPanel(optExpanded, false);

                    }
                });

            } else {

                // 创建动画
                if (UserUtils.getVip() <= 0) {
                    valueAnimator = ValueAnimator.ofFloat(106, DensityUtils.px2dp(GemBoomActivity.this, getBinding().ivTopBtn.getMeasuredHeight()));
                } else {
                    valueAnimator = ValueAnimator.ofFloat(201, DensityUtils.px2dp(GemBoomActivity.this, getBinding().ivTopBtn.getMeasuredHeight()));
                }
                valueAnimator.addUpdateListener(animation -> {
                    float curAnimationValue = (Float) animation.getAnimatedValue();
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getBinding().layoutOpt
                            .getLayoutParams();
                    layoutParams.height = DensityUtils.dp2px(GemBoomActivity.this, curAnimationValue);
                    getBinding().layoutOpt.setLayoutParams(layoutParams);
                });
                valueAnimator.setDuration(200);
                valueAnimator.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        setGoldCoinPanel(optExpanded, false);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        getBinding().layoutOpt.setBackground(null);

                    }
                });
            }
            valueAnimator.start();
        }
        /**
         * 充值
         */
        public void openTopUp(View v) {
            Intent intent = new Intent();
            intent.setClass(GemBoomActivity.this, TopUpActivity.class);
            startActivity(intent);
        }
        /**
         * 查看网速帮助
         */
        public void showNetworkFail(View v) {
            // Opens the network help dialog for this room's id.
            NetworkFailDialogFragment goldCoinNetWorkFailDialogFragment = NetworkFailDialogFragment
                    .newInstance(room.get_id());
            goldCoinNetWorkFailDialogFragment.show(getSupportFragmentManager(),
                    "GoldCoinNetWorkFailDialogFragment");
        }
    }


}
