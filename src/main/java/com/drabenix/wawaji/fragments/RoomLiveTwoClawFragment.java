/*
 * Runs one live room of a two-claw grabbing game: it plays the room video with NodePlayer, keeps a
 * WebSocket to the room server, and turns numbered server actions into the player seat, start
 * button, direction and catch buttons, countdowns and result dialogs. onViewCreated builds the
 * viewer row, opens the socket on a pool thread and starts the player; onOpen joins with action
 * 33, and onMessage moves to the UI thread and hands each action code to a ProtocolMessageListener
 * callback. A turn runs from onPlayClick (action 35) through onDropResult, the touch handlers
 * (action 36) and a result (action 3). Shared fields such as currentUser, grabbing and canStream,
 * plus five CountDownTimers cancelled in onDestroy, tie these steps together.
 */
package com.drabenix.wawaji.fragments;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.nodemedia.NodePlayer;
import cn.nodemedia.NodePlayerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.OtherUserAchieveActivity;
import com.drabenix.wawaji.activities.RoomActivity;
import com.drabenix.wawaji.activities.WebViewActivity;
import com.drabenix.wawaji.AppFlags;
import com.drabenix.wawaji.databinding.FragmentRoomLiveTwoClawBinding;
import com.drabenix.wawaji.mvp.view.acitvity.RoomJpRecordActivity;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.TrustAllSocketFactory;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.protocal.MessageBean2;
import com.drabenix.wawaji.network.response.UserInfoResp;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.analytics.BuglyHelper;
import com.drabenix.wawaji.utils.analytics.StatHelper;
import com.drabenix.wawaji.utils.DateTimeUtil;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.DialogHelper;
import com.drabenix.wawaji.utils.EventTracker;
import com.drabenix.wawaji.utils.KeyIntPair;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.NetworkUtils;
import com.drabenix.wawaji.utils.PayFailureHandler;
import com.drabenix.wawaji.utils.SoundChangeEvent;
import com.drabenix.wawaji.utils.StatusBarUtils;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.TopupSuccessEvent;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.WechatPayUtils;
import com.drabenix.wawaji.widget.CircleImageView;
import com.drabenix.zww.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.File;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment for a two-claw room that is both the socket's message listener and the share target for
 * result dialogs; its state is split between server-driven callbacks and local touch handlers,
 * which meet in the timers and flags below.
 */
public class RoomLiveTwoClawFragment extends BaseFragment<FragmentRoomLiveTwoClawBinding>
        implements ProtocolMessageListener, ShareListener {
    /**
     * Request code for TopUpActivity opened by topUp; onActivityResult refreshes coins and VIP
     * views when it returns RESULT_OK. The pay dialog in onPlayClick uses 999 instead, which
     * onActivityResult handles on its own branch.
     */
    private static int REQUEST_TOP_UP = 3;
    /**
     * Horizontal row of viewers in the room; the current player is taken out of it while seated
     * (showCurrentUser) and put back by resetCurrentUser.
     */
    public ViewerAdapter viewerAdapter;
    /**
     * Consecutive reconnect attempts; reset to 0 by each incoming text or binary frame, and used
     * to index the retry delay table in onFailure and onClosed.
     */
    public int retryCount = 0;
    /**
     * Card drawn by renderShareImage and wrapped in the share request; it is recycled before a new
     * one is drawn and after a send attempt.
     */
    public Bitmap shareBitmap;
    /**
     * Toggle for onTogglePanel when pullUrlTop is set: 0 leaves the video at its place, 1 has it
     * shifted far to the right.
     */
    private int panelState = 0;
    private NodePlayer player;
    /**
     * Keeps the pollBuffer loop alive; set in initPushPlayer when playback starts and cleared in
     * onDestroy, so the pool thread leaves the loop after its current 2 s sleep.
     */
    private AtomicBoolean playing = new AtomicBoolean(false);
    /**
     * Room data read from the "bean" argument in onCreateView; nearly every method reads it, so it
     * has to be set before any view setup runs.
     */
    RoomBean room;
    /**
     * User currently shown in the player seat, or null when the seat is empty.
     */
    private UserBean currentUser;
    /**
     * Live socket stored in onOpen; sendMessage drops messages while it is null, and leaveRoom
     * clears it.
     */
    private WebSocket webSocket;
    /**
     * Main stream URL from the room's rtmp entry, the player's first input in initPushPlayer.
     */
    private String pullUrl;
    /**
     * Stays null when reading the room's top entry fails; a null value switches onTogglePanel to
     * its aiming-hint mode.
     */
    private String pullUrlTop;
    /**
     * Waits after a result for the room to free up (onRoomJoined); cancelled by stopWaitTimer, by
     * a new turn in onDropResult and by startTipCountdown.
     */
    private CountDownTimer resultTimer;
    /**
     * Keeps the start button disabled while a hold or wait time from onPlayerIn runs, then
     * restores it; cancelled when a turn starts or a turn is reset.
     */
    private CountDownTimer dropTimer;
    /**
     * Runs for another user's hold time (startTipCountdown) and calls resetTurn when it ends.
     */
    private CountDownTimer tipTimer;
    /**
     * Counts down the current player's turn on screen; cancelled when the catch button is
     * released.
     */
    private CountDownTimer dollCountDown;
    /**
     * Doll picture added over the video by showDollImage; initPushPlayer also posts work on it
     * once the stream renders.
     */
    ImageView dollImage;
    /**
     * Share request built by prepareShareImage and sent by shareToFriend or shareToCircle after
     * its scene is set.
     */
    private SendMessageToWX.Req wxRequest;
    /**
     * Started by onPause while the video plays: after 40 s in the background it stops the player
     * and sets pendingResume, so onResume restarts from the room URL. onResume cancels it when the
     * user comes back sooner, and the 1 s ticks only log.
     */
    private CountDownTimer releaseTimer = new CountDownTimer(40000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            LogUtil.logDebugWithTag("RoomLiveTwoClawFragment", "onTick: " + millisUntilFinished);
        }

        @Override
        public void onFinish() {
            LogUtil.logDebugWithTag("RoomLiveTwoClawFragment", "onFinish: Release Video");
            pendingResume = true;
            if (player != null && player.isPlaying()) {
                player.stop();
            }
        }
    };
    /**
     * Restarts the player when the buffer keeps running ahead of playback. samples is a ring of
     * the last five buffer-minus-position gaps and starts at zero, so one gap of 3000 ms plus four
     * zeros already sums past 2500 (500 × 5) and triggers. lastResetTime starts when the fragment
     * is built, so there is no reset in the first minute and later resets are at least 60 s apart.
     * initPushPlayer schedules it 1 s after playback starts.
     */
    private ThreadPool.SimpleTask bufferMonitorTask = new ThreadPool.SimpleTask() {
        private long[] samples = new long[5];
        private int sampleIndex = 0;
        private long lastResetTime = System.currentTimeMillis();

        @Override
        public Object doInBackground() {
            // The modulo wraps sampleIndex onto the five slots, overwriting the oldest gap.
            samples[sampleIndex++ % samples.length] = player.getBufferPosition() - player.getCurrentPosition();

            long total = 0;
            for (long item : samples) {
                total += item;
            }

            // A total above 500 per slot means the average gap is over 500 ms; the stop/start
            // cycle only runs if the player is still playing.
            if (total > 500 * samples.length) {
                if (System.currentTimeMillis() - lastResetTime > 60000) { // 一分钟间隔内不重复
                    LogUtil.logDebug("PLAYER RESET");
                    lastResetTime = System.currentTimeMillis();
                    if (player.isPlaying()) {
                        player.stop();
                        player.start();
                    }
                }
            }
            return null;
        }
    };
    /**
     * Set by releaseTimer when it stops the player in the background; onResume restarts playback
     * only when this is set, then clears it.
     */
    private boolean pendingResume = false;
    /**
     * True between onPause and onResume; suppresses the reconnect progress dialog and the rules
     * dialog in initView.
     */
    private boolean paused = false;
    /**
     * nickname, userId and avatar are cached in initView from UserUtils and put into outgoing
     * messages; userId also tells the user's own turn from others in startTipCountdown and
     * resetTurn.
     */
    private String nickname;
    private String userId;
    private String avatar;
    /**
     * Host activity, refreshed in onStart and onViewCreated; used for recording, finishing,
     * dialogs and inflating viewer items.
     */
    private RoomActivity activity;
    /**
     * VIP level last fetched in onResume.
     */
    private int vipLevel = 0;
    /**
     * Id of the user who started the latest turn (onDropResult), cleared when anyone leaves;
     * onResume shows the seat VIP mark when it equals the user's own id.
     */
    private String lastSenderId = "";
    /**
     * Parser handed to the comment view; it yields an empty set, so the view starts blank and
     * shows only items added live by showDanmaku.
     */
    private master.flame.danmaku.danmaku.parser.BaseDanmakuParser danmakuParser = new master.flame.danmaku.danmaku.parser.BaseDanmakuParser() {
        @Override
        protected master.flame.danmaku.danmaku.model.IDanmakus parse() {
            return new Danmakus();
        }
    };
    /**
     * Config created in initDanmaku; showDanmaku builds each item with its danmaku factory.
     */
    private DanmakuContext danmakuConfig;
    /**
     * SoundPool built in initSounds on a pool thread; soundIds maps keys 1 to 5 to the clips
     * loaded from readygo, warning, xiazhua, failed and succeed, and the handlers play them by
     * key.
     */
    private SoundPool soundPool;
    private SparseIntArray soundIds;
    /**
     * Cleared when the server reports status 2 for this user or room; connectSocket then returns
     * at once, so no further reconnect happens.
     */
    private boolean canStream = true;
    /**
     * clawCount and coinCount hold the goal's max and progress from the server; a nonzero
     * clawCount also picks the true variant of the plain failure dialog.
     */
    private int clawCount = 0;
    private int coinCount = 0;
    /**
     * Rule image URL taken from the goal in onPlayerIn; onShowNotice and onCloseNotice do nothing
     * while it is empty.
     */
    private String overlayUrl = "";
    /**
     * True from releasing the catch button until the next turn starts in onDropResult; while set,
     * a countdown restart from the server is ignored so the finished countdown does not come back.
     */
    private boolean grabbing = false;
    /**
     * True while another user's hold countdown runs; onPlayerOut uses it to end that wait early
     * when the holder leaves.
     */
    private boolean waitingResult = false;
    /**
     * Hides the notice banner; built in the constructor, posted with a delay by showBanner and
     * removed again in onDestroy.
     */
    private Runnable hideHintRunnable;

    public RoomLiveTwoClawFragment() {
        hideHintRunnable = () -> stopBanner();
    }

    /**
     * Width of text in pixels as the sum of each character's width rounded up, so it can exceed
     * the plain total by up to one pixel per character; e.g. widths 10.2 and 11.0 give 11 + 11 =
     * 22. Null or empty text gives 0.
     */
    private static int measureText(Paint paint, String text) {
        float width = 0;
        if (text != null && !text.equals("")) {
            int len = text.length();
            float[] widths = new float[len];
            paint.getTextWidths(text, widths);
            for (int i = 0; i < len; i++) {
                width += Math.ceil(widths[i]);//上入取整
            }
        }
        return (int) width;//取整
    }

    /**
     * Stores the goal counts and shows them as value/max with the coin suffix; e.g. max 10 and
     * value 3 shows "3/10币".
     */
    private void showCoins(int max, int value) {
        clawCount = max;
        coinCount = value;
        getBinding().tvGameCountDown.setText(value + "/" + max + "币");
    }

    /**
     * Adds the doll picture to the container as a 210 dp square centred horizontally and swings it
     * with the animator below. It returns at once for an empty URL or a missing or destroyed
     * activity. In a ConstraintLayout the view sits 140 dp from the top through a cloned
     * ConstraintSet; in other containers the margins are set directly, with a 420 px top. E.g. if
     * dpToPx gives 630 px on a 1080 px wide display, the left offset is (1080 − 630) / 2 = 225 px.
     */
    private void showDollImage(Activity hostActivity, ImageView imageView, String url, ViewGroup container) {
        if (TextUtils.isEmpty(url) || hostActivity == null || hostActivity.isDestroyed()) {
            return;
        }

        // ConstraintSet connects views by id, so the new view needs one before the constraints are
        // applied.
        imageView.setId(View.generateViewId());
        Glide.with(hostActivity).load(url).into(imageView);
        float sizeDp = 210;
        if (container instanceof ConstraintLayout) {
            container.addView(imageView, new ConstraintLayout.LayoutParams(DensityUtils.dpToPx(hostActivity, sizeDp),
                    DensityUtils.dpToPx(hostActivity, sizeDp)));
            ConstraintSet constraintSet = new ConstraintSet();
            ConstraintLayout layout = (ConstraintLayout) container;
            constraintSet.clone(layout);
            constraintSet.connect(imageView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,
                    DensityUtils.dpToPx(hostActivity, 140));
            constraintSet.connect(imageView.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT,
                    (WaApplication.getInstance().getDisplayMetrics().width - DensityUtils.dpToPx(hostActivity, sizeDp)) / 2);
            constraintSet.applyTo(layout);
        } else {
            ViewGroup.MarginLayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(hostActivity, sizeDp),
                    DensityUtils.dpToPx(hostActivity, sizeDp));
            params.leftMargin = (WaApplication.getInstance().getDisplayMetrics().width - DensityUtils.dpToPx(hostActivity, sizeDp)) / 2;
            params.topMargin = 420;
            params.setMarginStart((WaApplication.getInstance().getDisplayMetrics().width - DensityUtils.dpToPx(hostActivity, sizeDp)) / 2);
            params.setMarginEnd(420);
            container.addView(imageView, params);
        }

        // The animation lasts 1.5 s and speeds up as it goes; the evaluator alone decides the
        // angle, so the single object value only gives the animator something to run over.
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(1500);
        animator.setObjectValues(0f);
        animator.setInterpolator(new AccelerateInterpolator());
        // 左右摇摆的旋转角度
        animator.setEvaluator((TypeEvaluator<Float>) (fraction, startValue, endValue) -> {
            // step = fraction × 1000, and every 71 steps a new phase runs 0→71, 71→0, 0→−71,
            // −71→0, scaled by 150/1000, so the angle stays within about ±10.65°. E.g. fraction
            // 0.1 gives step 100, phase 1, 71 − 29 = 42 and 6.3°; fraction 0.5 gives step 500,
            // phase 7 % 4 = 3, 3 − 71 = −68 and −10.2°.
            int step = (int) (fraction * 1000);
            int phase = step / 71 % 4;
            if (phase == 0) {
                step %= 71;
            } else if (phase == 1) {
                step = 71 - step % 71;
            } else if (phase == 2) {
                step = -(step % 71);
            } else if (phase == 3) {
                step = step % 71 - 71;
            }
            return step / 1000f * 150f;
        });
        animator.addUpdateListener(animation -> imageView.setRotation((Float) animation.getAnimatedValue()));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // On a normal end imgDown is hidden and the update listener dropped, so the image
                // stays at its final angle: fraction 1 gives step 1000, phase 14 % 4 = 2, −6 and
                // −0.9°. A cancel instead clears the image and removes the view.
                getBinding().imgDown.setVisibility(View.GONE);
                if (animator != null) {
                    animator.removeAllUpdateListeners();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                imageView.setImageDrawable(null);
                container.removeView(imageView);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
        animator.start();
    }

    /**
     * Starts a wait while another user holds the machine: start and controls are disabled, the
     * description shown, and after duration ms resetTurn restores them. The pending result timer
     * is cancelled for any sender, but the rest runs only when senderId is not this user. An
     * earlier tip timer is replaced and the drop timer cancelled, so neither of them re-enables
     * the start button during the new wait.
     */
    private void startTipCountdown(String senderId, int duration) {
        if (resultTimer != null) {
            resultTimer.cancel();
        }

        if (!TextUtils.equals(userId, senderId)) {
            waitingResult = true;
            setControlsEnabled(false);
            setStartEnable(false);
            getBinding().tvDesc.setVisibility(View.VISIBLE);
            setGameState(0);
            if (tipTimer != null) {
                tipTimer.cancel();
                tipTimer = null;
            }

            if (dropTimer != null) {
                dropTimer.cancel();
            }
            tipTimer = new CountDownTimer(duration, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    resetTurn(senderId);
                }
            }.start();
        }
    }

    /**
     * Adds a live scrolling comment; text about other users passes through DateTimeUtil.format
     * first. The view is prepared asynchronously, so this tries up to four times with a 20 ms
     * sleep before each check of isPrepared; if it is still not prepared the comment is dropped,
     * and an exception also ends the loop through the break.
     */
    private void showDanmaku(String content, String uid) {
        if (!UserUtils.isCurrentUser(uid)) {
            content = DateTimeUtil.format(content);
        }
        // 等待弹幕控件准备完成
        for (int i = 0; i < 4; i++) {
            try {
                Thread.sleep(20);
                if (!getBinding().danmaku.isPrepared()) {
                    continue;
                }
                master.flame.danmaku.danmaku.model.BaseDanmaku danmaku = danmakuConfig.mDanmakuFactory.createDanmaku(1);
                danmaku.text = content;
                danmaku.padding = 5;
                danmaku.isLive = true;
                danmaku.textSize = DensityUtils.dpToPx(WaApplication.getInstance(), 14);
                danmaku.textShadowColor = Color.BLACK;
                danmaku.textColor = ContextCompat.getColor(WaApplication.getInstance(), R.color.colorAccent);
                // The item is timed at the view's current time, so it is due as soon as it is
                // added.
                danmaku.setTime(getBinding().danmaku.getCurrentTime());
                getBinding().danmaku.addDanmaku(danmaku);
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        }
    }

    /**
     * Shows the scrolling notice text and resumes a paused scroll. When endTime, in epoch ms, is
     * still ahead, the hide runnable is rescheduled for the remaining time, e.g. an endTime 8000
     * ms ahead hides the banner after 8 s; an endTime already past schedules nothing new. Only a
     * url starting with "http" makes the banner open a web page, otherwise an earlier click
     * handler is removed.
     */
    private void showBanner(String text, String link, String url, long endTime) {
        getBinding().tvNotice.setText(text);
        getBinding().tvNotice.setRndDuration(10000);
        getBinding().tvNotice.setScrollMode(100);
        getBinding().noticeLayout.setVisibility(View.VISIBLE);
        if (getBinding().tvNotice.isPaused()) {
            getBinding().tvNotice.resumeScroll();
        }
        if (endTime > System.currentTimeMillis()) {
            getBinding().noticeLayout.removeCallbacks(hideHintRunnable);
            getBinding().noticeLayout.postDelayed(hideHintRunnable, endTime - System.currentTimeMillis());
        }
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            getBinding().noticeLayout.setOnClickListener(v -> WebViewActivity.start(getContext(), "", url, 99));
        } else {
            getBinding().noticeLayout.setOnClickListener(null);
        }
    }

    /**
     * Ends the user's own turn: back to the idle layout with start enabled, then a success or
     * failure dialog, and the recording is stopped with (1000, true). The activity check comes
     * first because dialogs need a live fragment manager.
     */
    private void showResult(boolean ok, MessageBean2 message) {
        if (getActivity() == null || getActivity().isDestroyed()) return;

        setGameState(0);
        setStartEnable(true);
        if (ok) {
            // resultType 1 shows its own dialog and returns early, so it stops the recording
            // itself on this path.
            if (message.resultType != null && message.resultType == 1) {
                SucceedResultBaozhuaLandDialogFragment dialogFragment = new SucceedResultBaozhuaLandDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("imgUrl", room.getDoll().getCoverimg());
                dialogFragment.setArguments(bundle);
                dialogFragment.show(getFragmentManager(), "SucceedResultBaozhua");
                UserUtils.fetchUserInfo(null);
                activity.stopRecorder(1000, true);
                return;
            }
            SucceedResultLandDialogFragment dialogFragment = new SucceedResultLandDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("imgUrl", room.getDoll().getCoverimg());
            dialogFragment.setArguments(bundle);
            dialogFragment.show(getFragmentManager(), "SucceedResult");
            UserUtils.fetchUserInfo(null);
        } else {
            // A missing retain counts as 0, which picks the plain failure dialog; a nonzero retain
            // builds the pay variant from that amount.
            double retain = message.retain != null ? message.retain : 0;
            if (retain != 0) {
                // Each failure dialog is looked up by tag and shown again only when it is not
                // already added, so a repeated result does not stack dialogs. waittime comes from
                // the message, or 10000 ms when absent.
                FailedResultPayLandDialogFragment dialog = (FailedResultPayLandDialogFragment) getFragmentManager().findFragmentByTag("FailedResultPay");
                if (dialog == null) {
                    dialog = FailedResultPayLandDialogFragment.newInstance(retain);
                    int duration = 10000;
                    if (message.waitTime != null) {
                        duration = message.waitTime;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("waittime", duration);
                    dialog.setArguments(bundle);
                    dialog.show(getFragmentManager(), "FailedResultPay");
                } else if (!dialog.isAdded()) {
                    int duration = 10000;
                    if (message.waitTime != null) {
                        duration = message.waitTime;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("waittime", duration);
                    dialog.setArguments(bundle);
                    dialog.show(getFragmentManager(), "FailedResultPay");
                }

            } else {
                FailedResultLandDialogFragment dialog = (FailedResultLandDialogFragment) getFragmentManager().findFragmentByTag("FailedResult");
                if (dialog == null) {
                    // The plain failure dialog gets true while a goal count exists, false
                    // otherwise.
                    if (clawCount != 0) {
                        dialog = FailedResultLandDialogFragment.newInstance(
                                true
                        );
                    } else {
                        dialog = FailedResultLandDialogFragment.newInstance(
                                false
                        );
                    }
                    int duration = 10000;
                    if (message.waitTime != null) {
                        duration = message.waitTime;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("waittime", duration);
                    dialog.setArguments(bundle);
                    dialog.show(getFragmentManager(), "FailedResult");
                } else if (!dialog.isAdded()) {
                    int duration = 10000;
                    if (message.waitTime != null) {
                        duration = message.waitTime;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("waittime", duration);
                    dialog.setArguments(bundle);
                    dialog.show(getFragmentManager(), "FailedResult");
                }
            }
        }
        activity.stopRecorder(1000, true);
    }

    /**
     * Puts the user in the player seat: removes them from the viewer row so they are not shown
     * twice, loads the avatar, and sets the VIP mark once loading finishes either way. Both
     * listener methods return false, so Glide still sets the image or error drawable on the target
     * itself. The seat click checks currentUser at click time, since it can be cleared later.
     */
    private void showCurrentUser(UserBean user) {
        currentUser = user;
        viewerAdapter.removeUser(user);
        Glide.with(WaApplication.getInstance())
                .asBitmap()
                .load(currentUser.getAvatar())
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (currentUser != null && currentUser.getVip() >= 1) {
                            getBinding().vipMark.setVisibility(View.VISIBLE);
                        } else {
                            getBinding().vipMark.setVisibility(View.GONE);
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        if (currentUser != null && currentUser.getVip() >= 1) {
                            getBinding().vipMark.setVisibility(View.VISIBLE);
                        } else {
                            getBinding().vipMark.setVisibility(View.GONE);
                        }
                        return false;
                    }
                }).into(getBinding().playerPortrait);
        getBinding().playerWait.setVisibility(View.GONE);
        getBinding().playerPortrait.setOnClickListener(v -> {
            if (currentUser == null) {
                return;
            }
            OtherUserAchieveActivity.start(getActivity(), currentUser.get_id());
        });
    }

    /**
     * Undoes startTipCountdown: the tip timer is stopped for any sender, and for another user's
     * turn the drop timer is cancelled, the waiting flag and description cleared, the seat emptied
     * and the start button enabled. For the user's own id only the timer is stopped.
     */
    private void resetTurn(String senderId) {
        if (tipTimer != null) {
            tipTimer.cancel();
            tipTimer = null;
        }

        if (!TextUtils.equals(userId, senderId)) {
            if (dropTimer != null) {
                dropTimer.cancel();
            }
            waitingResult = false;
            getBinding().tvDesc.setVisibility(View.GONE);
            resetCurrentUser();
            setGameState(0);
            setStartEnable(true);
        }
    }

    /**
     * Shows the turn countdown for total seconds, one tick per second. The shown seconds are
     * millisUntilFinished / 1000 truncated, turning red at 10 or less, and reaching exactly 10
     * plays key 2 once unless muted. On finish it plays key 3, shows the claw-down text and
     * disables the controls. A running countdown is cancelled first, so an older one stops writing
     * the label.
     */
    private void startCountdown(long total) {
        cancelDollCountdown();
        dollCountDown = new CountDownTimer(total * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                getBinding().tvCountDown.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), seconds <= 10 ? R.color.animate_red : R.color.white));

                if (seconds == 10) {
                    // warning sound
                    if (!AppPrefs.isMute()) {
                        soundPool.play(soundIds.get(2), 1, 1, 2, 0, 1f);
                    }

                }
                getBinding().tvCountDown.setText(String.format(WaApplication.getInstance().getString(R.string.count_down), seconds));
            }

            @Override
            public void onFinish() {
                if (!AppPrefs.isMute()) {
                    soundPool.play(soundIds.get(3), 1, 1, 5, 0, 1f);
                }

                getBinding().tvCountDown.setTextSize(18);
                getBinding().tvCountDown.setText(R.string.claw_down);
                getBinding().tvCountDown.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.colorAccent));

                setControlsEnabled(false);
            }
        }.start();
    }

    /**
     * Sets up the one-row horizontal viewer list with a 4 px gap after each item, and fills the
     * static header from room: stream URLs, viewer count (hidden at 0), price texts, coins and VIP
     * gating. onViewCreated calls it before initPushPlayer, which reads the pullUrl set here.
     */
    private void initViewerList() {
        LinearLayoutManager layoutManager = new GridLayoutManager(WaApplication.getInstance(), 1);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        getBinding().viewerRecycler.setLayoutManager(layoutManager);
        getBinding().viewerRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.right = 4;
            }
        });
        viewerAdapter = new ViewerAdapter();
        getBinding().viewerRecycler.setAdapter(viewerAdapter);

        pullUrl = room.getRtmp().getPullurl();
        // If reading the top entry throws, the error is printed and pullUrlTop stays null.
        try {
            pullUrlTop = room.getRtmpTop().getPullurl();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (room.getUsercount() == 0) {
            getBinding().viewerNumLayout.setVisibility(View.GONE);
        } else {
            getBinding().viewerNumLayout.setVisibility(View.VISIBLE);
            getBinding().viewerNum.setText(String.valueOf(room.getUsercount()));
        }
        getBinding().tvCountDown.setText(String.format(WaApplication.getInstance().getString(R.string.count_down), 20));

        getBinding().resultText.setText(room.getPrice() + "币/次");
        getBinding().roomName.setText(room.getPrice() + "币/次");
        // update user coins
        if (UserUtils.getCoins() >= 100000) {
            getBinding().coinsText.setText(UserUtils.getCoins() / 10000 + "万");
        } else {
            getBinding().coinsText.setText(UserUtils.getCoins() + "");
        }
        updateVipVisibility();
    }

    /**
     * State 0 is the idle layout with the start button and price shown and the controls hidden; 1
     * is the playing layout with the reverse. Other values change nothing.
     */
    private void setGameState(int state) {
        // 0 not in game
        // 1 playing
        LogUtil.logDebugWithTag("RoomLiveTwoClawFragment", "enterGame: " + state);
        if (state == 0) {
            getBinding().layoutControl.setVisibility(View.GONE);
            getBinding().playerLayout.setVisibility(View.GONE);
            getBinding().layoutDirection.setVisibility(View.GONE);
            getBinding().layoutGame.setVisibility(View.VISIBLE);
            getBinding().resultText.setVisibility(View.VISIBLE);
        } else if (state == 1) {
            getBinding().layoutControl.setVisibility(View.VISIBLE);
            getBinding().playerLayout.setVisibility(View.VISIBLE);
            getBinding().layoutDirection.setVisibility(View.VISIBLE);
            getBinding().layoutGame.setVisibility(View.GONE);
            getBinding().resultText.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the room socket after rewriting the room's websocket URL. held is false for the first
     * call from loadUsers and true for reconnects, and becomes actionFrom 0 or null in the join
     * message. Callbacks arrive on OkHttp threads: onMessage moves to the UI thread, while the
     * retry paths sleep on the callback thread before calling back into this method. Nothing
     * happens while canStream is false.
     */
    private void connectSocket(boolean held) {
        if (!canStream) {
            return;
        }

        OkHttpClient client = new OkHttpClient.Builder().build();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(room.getWebsocket().replace("7891", "7892"));
        client.newWebSocket(requestBuilder.build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                if (getActivity() == null) {
                    return;
                }

                getActivity().runOnUiThread(() -> {
                    // Any text frame proves the link works, so the retry count starts again from
                    // 0.
                    retryCount = 0;
                    try {
                        if ("alpha".equals(AppPrefs.getVendor())) {
                            LogUtil.logDebugWithTag("RoomLiveTwoClawFragment", "WebSocket onMessage: " + text);
                        }
                        MessageBean2 message = MessageBean2.fromJson(text);
                        if ("alpha".equals(AppPrefs.getVendor())) {
                            LogUtil.logDebugWithTag("RoomLiveTwoClawFragment", "WebSocket onMessage: " + message.toString());
                        }
                        if ("connected".equals(message.message)) {
                            LogUtil.logDebugWithTag("RoomLiveTwoClawFragment", "WebSocket onMessage: connected");
                        }
                        // Unknown or missing actions are ignored. For action 3 the result picks
                        // success or failure for the user's own turn, and onRoomJoined then runs
                        // for any non-null result to start the wait timer; a null result does
                        // nothing.
                        if (message.action != null) {
                            switch (message.action) {
                                case 1:
                                    onStreamReady(message);
                                    break;
                                case 2:
                                    onRoomOut(message);
                                    break;
                                case 3:
                                    if (message.result != null) {
                                        if (message.result == 0) {
                                            onDropFailed(message);
                                        } else if (message.result == 1) {
                                            onDropSucceeded(message);
                                        }
                                        onRoomJoined(message);
                                    }
                                    break;
                                case 4:
                                    onCountdownRestart(message);
                                    break;
                                case 6:
                                    onKeyValue(message);
                                    break;
                                case 20:
                                    onEventReceived(message);
                                    break;
                                case 33:
                                    onPlayerIn(message);
                                    break;
                                case 34:
                                    onPlayerOut(message);
                                    break;
                                case 35:
                                    onDropResult(message);
                                    break;
                                case 39:
                                    onTipCountdown(message);
                                    break;
                                case 40:
                                    onResetTurn(message);
                                    break;
                                default:
                                    break;
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                });
            }

            // Keeps the socket for sendMessage, then joins with action 33. The sign is the MD5 hex
            // of userId, UserUtils.getUid(), the timestamp, room id and token concatenated in that
            // order, and the same timestamp travels in the message. The user is then added to the
            // viewer row on the UI thread; addUser ignores the add when the id is already listed.
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                hideProgress();

                RoomLiveTwoClawFragment.this.webSocket = webSocket;
                long timestamp = System.currentTimeMillis();
                String sign = DataUtil.md5Hex(userId + UserUtils.getUid() + timestamp + room.get_id() + UserUtils.getToken());
                MessageBean2 message = new MessageBean2();
                message.setUserAvatar(avatar);
                message.setAction(33);
                message.setUserId(userId);
                message.setUserName(nickname);
                message.setDollId(room.get_id());
                message.setUserVip(UserUtils.getVip());
                message.setTimestamp(timestamp);
                message.setSign(sign);
                message.setEvent(3);
                message.setRoomType(room.getType());
                message.setUserToken(UserUtils.getToken());
                message.setActionFrom(held ? Integer.valueOf(0) : null);
                sendMessage(message);

                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        UserBean user = new UserBean();
                        user.set_id(userId);
                        user.setAvatar(avatar);
                        user.setNickname(nickname);
                        user.setVip(UserUtils.getVip());
                        viewerAdapter.addUser(user);
                    });
                }
                super.onOpen(webSocket, response);
            }

            // While retryCount is 15 or less and the activity and fragment are alive, it sleeps
            // RETRY_DELAY_TIMES[retryCount % length] on this callback thread, shows a progress
            // dialog unless paused, and reconnects with held = true, so at most 16 reconnects
            // follow in a row. Past that limit it hides progress and shows the failure toast on
            // the UI thread.
            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                LogUtil.logErrorWithLabel("RoomLiveTwoClawFragment", "onFailure: " + t.getMessage());
                if (retryCount <= 15 && getActivity() != null && !getActivity().isDestroyed() && !isDetached()) {
                    try {
                        Thread.sleep(AppFlags.RETRY_DELAY_TIMES[retryCount % AppFlags.RETRY_DELAY_TIMES.length].longValue());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (!paused) {
                        showProgress("重连中...", false);
                    }
                    connectSocket(true);
                    retryCount++;
                } else if (retryCount != 62) {
                    hideProgress();
                    if (getActivity() != null && !getActivity().isDestroyed()) {
                        getActivity().runOnUiThread(() -> ToastUtils.show("重连失败"));
                    }
                }
                super.onFailure(webSocket, t, response);
            }

            // Follows the same retry rule as onFailure, so a close from the server also
            // reconnects. A close from onRoomOut reaches connectSocket too, but canStream is false
            // by then, so it returns at once.
            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                LogUtil.logDebugWithTag("RoomLiveTwoClawFragment", "onClosed: " + reason);
                if (retryCount <= 15 && getActivity() != null && !getActivity().isDestroyed() && !isDetached()) {
                    try {
                        Thread.sleep(AppFlags.RETRY_DELAY_TIMES[retryCount % AppFlags.RETRY_DELAY_TIMES.length].longValue());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (!paused) {
                        showProgress("重连中...", false);
                    }
                    connectSocket(true);
                    retryCount++;
                } else if (retryCount != 62) {
                    hideProgress();
                    if (getActivity() != null && !getActivity().isDestroyed()) {
                        getActivity().runOnUiThread(() -> ToastUtils.show("重连失败"));
                    }
                }
                super.onClosed(webSocket, code, reason);
            }

            // Binary frames are not parsed but still reset the retry count.
            @Override
            public void onMessage(WebSocket webSocket, okio.ByteString bytes) {
                super.onMessage(webSocket, bytes);
                retryCount = 0;
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                LogUtil.logDebugWithTag("RoomLiveTwoClawFragment", "onClosing: " + reason);
                super.onClosing(webSocket, code, reason);
            }

        });
    }

    /**
     * Sends action 36 with operation state 0 when a control goes down; sendControl sends the same
     * with state 1 on release. Operation 0 is the catch button and 3 the switch button.
     */
    private void sendControlPress(int direction) {
        MessageBean2 message = new MessageBean2();
        message.setAction(36);
        message.setUserId(userId);
        message.setUserName(nickname);
        message.setDollId(room.get_id());
        message.setOperation(direction);
        message.setOperationState(0);
        sendMessage(message);
    }

    /**
     * Writes the two-claw first-run flag; initView stores false after showing the rules dialog.
     */
    private void setSoundEnabled(boolean enabled) {
        AppPrefs.setFirstInTwoClaw(enabled);
    }

    /**
     * Maps the level from pollBuffer to the signal label, colour and icon: 0 fine, 1 common, 2
     * poor. The work is posted to the UI thread because pollBuffer calls from a pool thread; other
     * levels change nothing.
     */
    private void updateNetworkSignal(int level) {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(() -> {
            switch (level) {
                case 0:
                    getBinding().networkDesc.setText(R.string.network_fine);
                    getBinding().networkDesc.setTextColor(Color.parseColor("#40e642"));
                    getBinding().signal.setImageResource(R.drawable.icon_wifi_fullscreen_01);
                    break;
                case 1:
                    getBinding().networkDesc.setText(R.string.network_common);
                    getBinding().networkDesc.setTextColor(Color.parseColor("#ffcc33"));
                    getBinding().signal.setImageResource(R.drawable.icon_wifi_fullscreen_02);
                    break;
                case 2:
                    getBinding().networkDesc.setText(R.string.network_poor);
                    getBinding().networkDesc.setTextColor(Color.parseColor("#ffcc33"));
                    getBinding().signal.setImageResource(R.drawable.icon_wifi_fullscreen_03);
            }
        });
    }

    /**
     * Enables or disables the switch button. The catch button is disabled here in both cases and
     * only becomes usable one second after the switch button is released in initTouchControls.
     * Enabling also counts one tip display.
     */
    private void setControlsEnabled(boolean enable) {
        if (enable) {
            showFirstTip();
        }

        getBinding().btnSwitch.setEnabled(enable);
        getBinding().btnCatch.setEnabled(false);

        getBinding().btnSwitch.setBackgroundResource(enable ? R.drawable.dwj_ezj_right_bt : R.drawable.dwj_ezj_right_bt01);
        getBinding().btnCatch.setBackgroundResource(R.drawable.dwj_ezj_on_bt01);
    }

    /**
     * Release counterpart of sendControlPress: action 36 with operation state 1.
     */
    private void sendControl(int dire) {
        MessageBean2 message = new MessageBean2();
        message.setAction(36);
        message.setUserId(userId);
        message.setUserName(nickname);
        message.setDollId(room.get_id());
        message.setOperation(dire);
        message.setOperationState(1);
        sendMessage(message);
    }

    /**
     * Enables or greys out the start button. Whatever enable is, a room whose VIP level is above
     * the user's then hides the start button and shows the VIP-only entry and room name instead.
     */
    private void setStartEnable(boolean enable) {
        LogUtil.logDebugWithTag("RoomLiveTwoClawFragment", "setStartEnable: " + enable);
        if (enable) {
            getBinding().layoutGame.setEnabled(true);
            getBinding().layoutGame.setBackgroundResource(R.drawable.selecter_drop);
            getBinding().layoutGame.setSelected(true);
        } else {
            getBinding().layoutGame.setEnabled(false);
            getBinding().layoutGame.setBackgroundResource(R.drawable.dwj_ezj_game);
            getBinding().layoutGame.setSelected(false);
        }
        if (room.getVip() > UserUtils.getVip()) {
            getBinding().layoutGame.setVisibility(View.GONE);
            getBinding().onlineLayout.setVisibility(View.VISIBLE);
            getBinding().roomName.setVisibility(View.VISIBLE);
            getBinding().onlineLayout.setEnabled(true);
        }
        LogUtil.logDebugWithTag("RoomLiveTwoClawFragment", "roomVip: " + room.getVip());
    }

    /**
     * Stores the tip counter that getTipCount reads.
     */
    private void saveVipPreference(int count) {
        AppPrefs.setTwoClawTipCount(count);
    }

    /**
     * Outgoing messages pass here except leaveRoom's; they are dropped silently while there is no
     * socket or while the activity is gone or the fragment detached.
     */
    private void sendMessage(MessageBean2 message) {
        if (webSocket != null && getActivity() != null && !getActivity().isDestroyed() && !isDetached()) {
            LogUtil.logDebugWithTag("WebSocket Send:", message.toString());
            webSocket.send(message.toJson());
        }
    }

    /**
     * Runs on a pool thread while playing is true and grades the buffer-ahead gap every 2 s: above
     * 2000 ms is level 2, above 500 ms level 1, otherwise 0. E.g. a gap of 800 ms gives level 1. A
     * null player only skips the reading; the loop keeps sleeping.
     */
    private void pollBuffer() {
        while (playing.get()) {
            long diff;
            try {
                if (player != null) {
                    diff = player.getBufferPosition() - player.getCurrentPosition();
                    if (diff > 2000) {
                        updateNetworkSignal(2);
                    } else if (diff > 500) {
                        updateNetworkSignal(1);
                    } else {
                        updateNetworkSignal(0);
                    }
                }
                // The sleep is inside the try, so an interrupt is printed and the loop goes on
                // without a pause.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws the 750×1334 share card and saves it as success_share.jpg, JPEG quality 100, in the
     * app's external files directory, returning the bitmap. It blocks on image loads, including
     * Glide's submit().get(), so it has to run off the main thread, as it does from the share
     * tasks' doInBackground. A missing QR image falls back to the bundled download_code drawable,
     * a failed avatar load to the seat portrait's round bitmap. Returns null when the activity is
     * gone.
     */
    private Bitmap renderShareImage() {
        if (getActivity() == null) {
            return null;
        }

        Bitmap dollBitmap = DensityUtils.loadBitmap(room.getDoll().getCoverimg());
        Bitmap qrCodeBitmap = DensityUtils.loadBitmap(AppPrefs.getPreset().getAppQRCodeImg());
        if (qrCodeBitmap == null) {
            qrCodeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.download_code);
        }
        Bitmap portrait = null;
        try {
            portrait = Glide.with(getContext())
                    .asBitmap()
                    .load(UserUtils.getPortrait())
                    .submit(100, 100)
                    .get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        if (portrait == null) {
            portrait = getBinding().playerPortrait.getRoundBitmap();
        }

        Bitmap bitmap = Bitmap.createBitmap(750, 1334, Bitmap.Config.RGB_565);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(bitmap);
        paint.setAntiAlias(true);    //设置抗锯齿
        paint.setColor(Color.WHITE);    //设置画笔颜色
        Bitmap bg = BitmapFactory.decodeResource(WaApplication.getInstance().getResources(), R.drawable.grasping_img);    //获取背景图
        canvas.drawBitmap(bg, 0, 0, paint);
        // The background is drawn first and recycled at once, since its pixels are already copied
        // into the card.
        bg.recycle();

        Bitmap portraitRound = DensityUtils.roundBitmap(portrait, 100);

        paint.setColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.colorPrimary));

        canvas.drawBitmap(portraitRound, 326, 410, paint);
        portraitRound.recycle();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#e1000c"));
        paint.setFakeBoldText(true);
        paint.setTextSize(24);
        int nameLength = measureText(paint, UserUtils.getNickname());
        int grabLength = measureText(paint, "抓到了");
        // Name and suffix are centred together: the name starts at (750 − n − g) / 2 and the
        // suffix at (n + 750 − g) / 2, which is the name's start plus n. E.g. n 120 and g 72 put
        // the name at 279 and the suffix at 399.
        canvas.drawText(UserUtils.getNickname(), (750 - nameLength - grabLength) / 2, 588, paint);
        paint.setColor(Color.parseColor("#221714"));
        canvas.drawText("抓到了", (nameLength + 750 - grabLength) / 2, 588, paint);

        int dollLength = measureText(paint, room.getDoll().getName());
        canvas.drawText(room.getDoll().getName(), (750 - dollLength) / 2, 625, paint);

        // Without a cover image the doll area is left as background.
        if (dollBitmap != null) {
            Bitmap bmp = Bitmap.createScaledBitmap(dollBitmap, 280, 280, false);
            canvas.drawBitmap(bmp, 235, 660, paint);
            bmp.recycle();
        }

        Bitmap drawBit = Bitmap.createScaledBitmap(qrCodeBitmap, 162, 162, false);
        canvas.drawBitmap(drawBit, 58f, 1144, paint);    //绘制二维码
        drawBit.recycle();

        paint.setColor(Color.parseColor("#080101"));
        paint.setFakeBoldText(false);
        paint.setTextSize(28);
        canvas.drawText(getString(R.string.invite_you_to_get_coins), 270, 1188, paint);
        canvas.drawText(WaApplication.getInstance().getString(R.string.long_press_to_scan_qrcode), 270, 1228, paint);

        paint.setColor(Color.parseColor("#4d4d4d"));
        paint.setTextSize(28);
        canvas.drawText("邀请码：", 270, 1268, paint);
        paint.setColor(Color.parseColor("#f53b3b"));
        // The invite code starts right after the label, at 270 plus the label's measured width.
        canvas.drawText(UserUtils.getInviteCode(), measureText(paint, "邀请码：") + 270, 1268, paint);

        paint.setXfermode(null);

        File dest = new File(activity.getExternalFilesDir(null), "success_share.jpg");
        DensityUtils.saveBitmap(bitmap, dest, Bitmap.CompressFormat.JPEG, 100, false);

        return bitmap;
    }

    /**
     * Number of taps on the aiming button, read by showGrabHint.
     */
    private int getFreeTryCount() {
        return AppPrefs.getAimingClickCount();
    }

    /**
     * Returns -1 for any VIP user instead of the stored count of free aiming uses.
     */
    private int getRemainingTries() {
        if (UserUtils.getVip() > 0) {
            return -1;
        }
        return AppPrefs.getAimingCount();
    }

    private int getTipCount() {
        return AppPrefs.getTwoClawTipCount();
    }

    /**
     * Hides both the aiming panel and the aiming hint.
     */
    private void hideTipView() {
        getBinding().layoutCatch.setVisibility(View.GONE);
        hideHint();
    }

    /**
     * Hides the ripple shown by showGrabHint and stops its animation.
     */
    private void hideRipple() {
        getBinding().animView.setVisibility(View.GONE);
        getBinding().animView.cancelAnimation();
    }

    /**
     * Run by hideHintRunnable when the banner's end time arrives.
     */
    private void stopBanner() {
        if (getBinding().noticeLayout != null) {
            getBinding().tvNotice.stopScroll();
            getBinding().noticeLayout.setVisibility(View.GONE);
        }
    }

    private void hideHint() {
        getBinding().imgLeft.setVisibility(View.INVISIBLE);
    }

    /**
     * Configures the comment view and prepares it with the empty parser; the prepared callback
     * starts the view, and showDanmaku waits for that state. Type 1 items, the type showDanmaku
     * creates, get at most 5 lines, and the overlap map lists types 1 and 5. onViewCreated calls
     * this on a pool thread.
     */
    @SuppressLint("UseSparseArrays")
    private void initDanmaku() {
        getBinding().danmaku.setCallback(new DrawHandler.Callback() {
            @Override
            public void danmakuShown(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku) {

            }

            @Override
            public void updateTimer(master.flame.danmaku.danmaku.model.DanmakuTimer timer) {
            }

            @Override
            public void drawingFinished() {

            }

            @Override
            public void prepared() {
                getBinding().danmaku.start();
            }
        });

        DanmakuView danmakuView = getBinding().danmaku;
        danmakuView.enableDanmakuDrawingCache(true);

        HashMap<Integer, Integer> maxLineMap = new HashMap<>(5);
        maxLineMap.put(1, 5);

        HashMap<Integer, Boolean> overlappingMap = new HashMap<>(5);
        overlappingMap.put(1, false);
        overlappingMap.put(5, false);

        DanmakuContext config = DanmakuContext.create();
        danmakuConfig = config;
        config.setDanmakuStyle(2, 3.0f);
        config.setDanmakuBold(true);
        config.setDuplicateMergingEnabled(false);
        config.setScrollSpeedFactor(1.2f);
        config.setMaximumLines(maxLineMap);
        config.preventOverlapping(overlappingMap);
        getBinding().danmaku.prepare(danmakuParser, danmakuConfig);
    }

    /**
     * Sets up NodePlayer on the main stream URL with buffer time 0, max buffer time 100, hardware
     * decoding, and audio off when muted. Playback, the pollBuffer thread and the buffer monitor
     * start only when the room is not under maintenance; otherwise a dialog whose confirm finishes
     * the activity is shown.
     */
    private void initPushPlayer() {
        getBinding().ijkHdVideo.setRenderType(NodePlayerView.RenderType.TEXTUREVIEW);
        getBinding().ijkHdVideo.setUIViewContentMode(NodePlayerView.UIViewContentMode.ScaleAspectFit);
        player = new NodePlayer(getContext());
        if (AppPrefs.isMute()) {
            player.setAudioEnable(false);
        }
        player.setBufferTime(0);
        player.setMaxBufferTime(100);
        player.setHWEnable(true);
        player.setSubscribe(false);
        player.setPlayerView(getBinding().ijkHdVideo);
        player.setInputUrl(pullUrl);
        player.setNodePlayerDelegate((nodePlayer, event, msg) -> {
            // Event 1001 from the player makes the video visible and, when the doll has a display
            // image, posts RoomLiveTwoClawImageLoader on dollImage after 1 s. The UI work is
            // posted to ijkLayout and skipped if the activity is gone by the time it runs.
            if (event == 1001) {
                getBinding().ijkLayout.post(() -> {
                    if (getActivity() == null || getActivity().isDestroyed()) {
                        return;
                    }

                    getBinding().ijkLayout.setAlpha(1);
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
                    if (dollImage != null && !TextUtils.isEmpty(room.getDoll().getDisplayimg())) {
                        dollImage.postDelayed(new RoomLiveTwoClawImageLoader(this), 1000);
                    }
                });
            }
        });
        if (room.getMaintained() == 0) {
            player.start();
            playing.set(true);
            ThreadPool.execute(new ThreadPool.SimpleTask<Object>() {
                @Override
                public Object doInBackground() {
                    pollBuffer();
                    return null;
                }
            });
            // The monitor's first run is 1 s after playback starts.
            ThreadPool.schedule(bufferMonitorTask, 1000, TimeUnit.MILLISECONDS);
        } else {
            DialogHelper.showMessageDialog(
                    activity,
                    WaApplication.getInstance().getString(R.string.machine_in_repairing),
                    false,
                    WaApplication.getInstance().getString(R.string.confirm),
                    (dialog, which) -> activity.finish()
            );
        }
    }

    /**
     * When the room is not under maintenance, adds the room's listed viewers and opens the socket
     * on a pool thread with held false; otherwise shows the repair dialog. The viewer adapter has
     * to exist already, which initViewerList ensures in onViewCreated.
     */
    private void loadUsers() {
        if (room.getMaintained() == 0) {
            viewerAdapter.addUsers(room.getUsers()); // add viewers
            ThreadPool.execute(new ThreadPool.SimpleTask<Object>() {
                @Override
                public Object doInBackground() {
                    connectSocket(false);
                    return null;
                }
            });
        } else {
            DialogHelper.showMessageDialog(
                    activity,
                    WaApplication.getInstance().getString(R.string.machine_in_repairing),
                    false,
                    WaApplication.getInstance().getString(R.string.confirm),
                    (dialog, which) -> activity.finish()
            );
        }
    }

    /**
     * Builds a five-stream SoundPool on the music stream, through the builder API from Lollipop
     * on, and loads five clips under keys 1 to 5. A NullPointerException while loading is logged
     * and leaves the later keys unset, so soundIds.get returns 0 for them.
     */
    private void initSounds() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();

            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setMaxStreams(5); // audio count
            builder.setAudioAttributes(attrBuilder.build());

            soundPool = builder.build();
        } else {
            soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 5);
        }

        soundIds = new SparseIntArray();
        try {
            soundIds.put(1, soundPool.load(WaApplication.getInstance(), R.raw.readygo, 1));
            soundIds.put(2, soundPool.load(WaApplication.getInstance(), R.raw.warning, 1));
            soundIds.put(3, soundPool.load(WaApplication.getInstance(), R.raw.xiazhua, 1));
            soundIds.put(4, soundPool.load(WaApplication.getInstance(), R.raw.failed, 1));
            soundIds.put(5, soundPool.load(WaApplication.getInstance(), R.raw.succeed, 1));
        } catch (NullPointerException e) {
            LogUtil.logErrorWithLabel("RoomLiveTwoClawFragment", "fail loading sound assets");
        }
    }

    /**
     * Places the aiming hint at the room's centre point, given as fractions of the video layout,
     * in a posted task so the layout sizes are known: left = width × x − hint width / 2, and the
     * same for top. E.g. width 1000, x 0.5 and a 60 px hint give a left margin of 470. Nothing
     * happens without a centre.
     */
    private void placeViewAtCenter() {
        if (room.getCenter() != null) {
            getBinding().imgLeft.post(() -> {
                int parentWidth = getBinding().ijkLayout.getWidth();
                int parentHeight = getBinding().ijkLayout.getHeight();

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getBinding().imgLeft.getLayoutParams();
                params.setMargins(
                        (int) (parentWidth * room.getCenter().getX() - getBinding().imgLeft.getWidth() / 2),
                        (int) (parentHeight * room.getCenter().getY() - getBinding().imgLeft.getHeight() / 2),
                        0, 0);
                getBinding().imgLeft.setLayoutParams(params);
            });
        }
    }

    /**
     * initView shows the rules dialog when this privacy-acceptance flag is true.
     */
    private boolean shouldShowDesc() {
        return AppPrefs.isAcceptPrivacy();
    }

    /**
     * Binds the two control buttons; both listeners return true so they receive the whole touch
     * sequence. A turn moves the claw with the switch button (operation 3) and then drops it with
     * the catch button (operation 0); each sends a press on ACTION_DOWN and a release on ACTION_UP
     * or ACTION_CANCEL.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initTouchControls() {
        getBinding().btnCatch.setOnTouchListener(new View.OnTouchListener() {
            // Set on ACTION_DOWN; a release with no down before it in this listener is ignored, so
            // one press sends one release.
            private boolean pressed = false;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    pressed = true;
                    getBinding().btnCatch.setBackgroundResource(R.drawable.dwj_ezj_on_bt01);
                    sendControlPress(0);
                    return true;
                }
                // Moves and other non-final events only keep the pressed background.
                if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                    getBinding().btnCatch.setBackgroundResource(R.drawable.dwj_ezj_on_bt01);
                    return true;
                }
                if (!pressed) {
                    LogUtil.logDebug("ignore");
                    return true;
                }
                // A release ends the user's control: the catch button is disabled, the countdown
                // stopped and grabbing set, so a countdown restart from the server does not bring
                // the timer back.
                getBinding().btnCatch.setBackgroundResource(R.drawable.dwj_ezj_on_bt01);
                sendControl(0);
                getBinding().btnCatch.setEnabled(false);
                cancelDollCountdown();
                grabbing = true;
                pressed = false;
                getBinding().tvCountDown.setTextSize(18);
                getBinding().tvCountDown.setText(R.string.claw_down);
                getBinding().tvCountDown.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.colorAccent));
                return true;
            }
        });
        getBinding().btnSwitch.setOnTouchListener((view, event) -> {
            // 移动结束一秒后才能下爪
            Runnable enableGrab = () -> {
                if (getBinding().btnCatch != null && getActivity() != null && !getActivity().isDestroyed()) {
                    getBinding().btnCatch.setEnabled(true);
                    getBinding().btnCatch.setBackgroundResource(R.drawable.dwj_ezj_on_bt);
                    showSecondTip();
                }
            };
            // The switch button disables itself on release and is enabled again only by
            // setControlsEnabled(true) at the user's next turn, so each turn gets one move before
            // the catch.
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                getBinding().btnSwitch.setBackgroundResource(R.drawable.dwj_ezj_right_bt01);
                sendControlPress(3);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                getBinding().btnSwitch.setBackgroundResource(R.drawable.dwj_ezj_right_bt01);
                sendControl(3);
                getBinding().btnSwitch.setEnabled(false);
                getBinding().btnCatch.postDelayed(enableGrab, 1000);
            } else {
                getBinding().btnSwitch.setBackgroundResource(R.drawable.dwj_ezj_right_bt01);
            }
            return true;
        });
    }

    /**
     * Replaces the share card: recycles the old bitmap, draws a new one and wraps it in a share
     * request with a 90×160 thumbnail and the current time in ms as transaction id.
     */
    private void prepareShareImage() {
        if (shareBitmap != null) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
        shareBitmap = renderShareImage();
        WXImageObject imageObject = new WXImageObject(shareBitmap);
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = imageObject;
        mediaMessage.thumbData = DensityUtils.bitmapToBytes(Bitmap.createScaledBitmap(shareBitmap, 90, 160, true));
        wxRequest = new SendMessageToWX.Req();
        wxRequest.transaction = String.valueOf(System.currentTimeMillis());
        wxRequest.message = mediaMessage;
    }

    /**
     * Shows the goal panel; onPlayerIn calls it only when the goal has a nonzero max.
     */
    private void showPanel() {
        getBinding().playerInfoLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A centre with a zero x or y counts as missing, so no hint is shown.
     */
    private void showCenterHint() {
        if (room.getCenter() == null || room.getCenter().getY() == 0 || room.getCenter().getX() == 0) {
            return;
        }
        getBinding().imgLeft.setVisibility(View.VISIBLE);
    }

    /**
     * Counts tip displays up to 6; once 6 is stored, neither tip method saves again.
     */
    private void showFirstTip() {
        if (getTipCount() < 6) {
            saveVipPreference(getTipCount() + 1);
            LogUtil.logDebug("showTip1");
        }
    }

    private void showSecondTip() {
        if (getTipCount() < 6) {
            saveVipPreference(getTipCount() + 1);
            LogUtil.logDebug("showTip2");
        }
    }

    /**
     * Only recycles the card; a null card shows the invite-failed toast instead.
     */
    private void finishWeiboShare() {
        if (shareBitmap == null) {
            ToastUtils.show(getString(R.string.invite_failed));
            return;
        }

        shareBitmap.recycle();
    }

    /**
     * Sends the prepared request to a chat session. A null SDK API returns before the send and
     * leaves the card as it is; a refused send goes to PayFailureHandler; after a send attempt the
     * card is recycled. Without a prepared request nothing happens.
     */
    private void shareToFriend() {
        if (wxRequest != null) {
            wxRequest.scene = SendMessageToWX.Req.WXSceneSession;
            if (WechatPayUtils.getLoginApi() == null) {
                return;
            }

            if (!WechatPayUtils.getLoginApi().sendReq(wxRequest)) {
                PayFailureHandler.handle(WaApplication.getInstance());
            }

            shareBitmap.recycle();
        }
    }

    /**
     * Stops and forgets the turn countdown; safe to call when none runs, since it checks for null.
     */
    private void cancelDollCountdown() {
        if (dollCountDown != null) {
            dollCountDown.cancel();
            dollCountDown = null;
        }
    }

    /**
     * Handles a panel tap when there is no top stream: VIP users get the aiming hint straight
     * away. Others need a centre point with nonzero x and y, and then see the aiming panel with
     * their remaining free uses and the ripple.
     */
    private void onStartPressed() {
        if (UserUtils.getVip() > 0) {
            showCenterHint();
            return;
        }

        if (room.getCenter() == null || room.getCenter().getY() == 0 || room.getCenter().getX() == 0) {
            return;
        }

        getBinding().layoutCatch.setVisibility(View.VISIBLE);
        if (getRemainingTries() == -1) {
            getBinding().tvCount.setVisibility(View.GONE);
        } else {
            getBinding().tvCount.setText(getRemainingTries() + "");
        }
        showGrabHint();
    }

    /**
     * Empties the seat display and puts the previous player back in the viewer row; currentUser
     * itself is kept, so a later addUser of that id still clears the seat.
     */
    private void resetCurrentUser() {
        getBinding().playerPortrait.setOnClickListener(null);
        getBinding().playerWait.setVisibility(View.VISIBLE);
        getBinding().vipMark.setVisibility(View.INVISIBLE);
        if (currentUser != null) {
            viewerAdapter.addUser(currentUser);
        }
    }

    /**
     * Shows the viewer icon for VIP users and switches between the start button and the VIP-only
     * entry by comparing room and user VIP levels; unlike setStartEnable, it also brings the start
     * button back when the user qualifies.
     */
    private void updateVipVisibility() {
        if (UserUtils.getVip() > 0) {
            getBinding().viewerIcon.setVisibility(View.VISIBLE);
        } else {
            getBinding().viewerIcon.setVisibility(View.GONE);
        }

        if (room.getVip() > UserUtils.getVip()) {
            getBinding().layoutGame.setVisibility(View.GONE);
            getBinding().onlineLayout.setVisibility(View.VISIBLE);
            getBinding().roomName.setVisibility(View.VISIBLE);
        } else {
            getBinding().layoutGame.setVisibility(View.VISIBLE);
            getBinding().onlineLayout.setVisibility(View.GONE);
            getBinding().roomName.setVisibility(View.GONE);
        }
    }

    /**
     * Same as shareToFriend but posts to the timeline scene.
     */
    private void shareToCircle() {
        if (wxRequest != null) {
            wxRequest.scene = SendMessageToWX.Req.WXSceneTimeline;
            if (WechatPayUtils.getLoginApi() == null) {
                return;
            }

            if (!WechatPayUtils.getLoginApi().sendReq(wxRequest)) {
                PayFailureHandler.handle(WaApplication.getInstance());
            }

            shareBitmap.recycle();
        }
    }

    /**
     * Plays the ripple only while the aiming tap count is 99 or less, i.e. for the first 100 taps.
     */
    private void showGrabHint() {
        if (getFreeTryCount() <= 99) {
            getBinding().animView.setVisibility(View.VISIBLE);
            getBinding().animView.playAnimation();
        }
    }

    /**
     * Logs a recharge event with room name, doll name and room VIP level, then opens TopUpActivity
     * with REQUEST_TOP_UP; an exception is printed and ignored.
     */
    private void topUp() {
        try {
            HashMap<String, String> props = new HashMap<>(5);
            props.put("room_name", room.getName());
            props.put("doll_name", room.getDoll().getName());
            props.put("vip", String.valueOf(room.getVip()));
            StatHelper.getInstance(WaApplication.getInstance()).trackEventMap(activity, "to_recharge_from_room", props);
            startActivityForResult(new Intent(activity, TopUpActivity.class), REQUEST_TOP_UP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Action 1: restarts playback from the room's main URL, with audio following the mute setting.
     */
    @Override
    public void onStreamReady(MessageBean2 message) {
        player.setAudioEnable(!AppPrefs.isMute());
        getBinding().ijkLayout.setAlpha(1);
        player.setInputUrl(room.getRtmp().getPullurl());
        player.start();
    }

    /**
     * Runs for each action 3 with a result. Updates the goal counter when the goal belongs to this
     * user, hides the aiming panel and starts resultTimer for waitTime, or 10000 ms when absent;
     * when it ends, the seat is emptied and the start button enabled.
     */
    @Override
    public void onRoomJoined(MessageBean2 message) {
        MessageBean2.GoalBean goal = message.goal;
        if (goal != null && TextUtils.equals(goal.userId, UserUtils.getId())) {
            showCoins(goal.max, goal.progress);
        }

        hideTipView();

        int cd = message.waitTime != null ? message.waitTime : 10000;
        resultTimer = new CountDownTimer(cd, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                LogUtil.logDebugWithTag("RoomLiveTwoClawFragment", "countDownTimer: finish");
                resetCurrentUser();
                setGameState(0);
                setStartEnable(true);
            }
        }.start();
    }

    /**
     * Sends action 39 for this user and room; cancelRetain sends action 40. Incoming actions 39
     * and 40 reach onTipCountdown and onResetTurn.
     */
    @Override
    public void requestRetain() {
        MessageBean2 message = new MessageBean2();
        message.setAction(39);
        message.setUserId(userId);
        message.setDollId(room.get_id());
        sendMessage(message);
    }

    /**
     * Action 40; without a user id the message text is only shown as a toast.
     */
    @Override
    public void onResetTurn(MessageBean2 message) {
        String senderId = message.userId;
        if (senderId == null) {
            ToastUtils.show(message.message);
            return;
        }
        resetTurn(senderId);
    }

    /**
     * Action 39: starts the hold wait for that user when holdTime is present; without a user id
     * the message is only toasted.
     */
    @Override
    public void onTipCountdown(MessageBean2 message) {
        String secondUser = message.userId;
        if (secondUser == null) {
            ToastUtils.show(message.message);
            return;
        }
        if (message.holdTime != null) {
            startTipCountdown(secondUser, message.holdTime);
        }
    }

    /**
     * Action 6: reposts key and state on the event bus as a KeyIntPair for other subscribers.
     */
    @Override
    public void onKeyValue(MessageBean2 message) {
        String key = message.key;
        int state = message.state;
        EventBus.getDefault().post(new KeyIntPair(key, state));
    }

    /**
     * Result 0: the sound and dialog appear only for the user's own turn, while a failure by
     * anyone becomes a comment.
     */
    @Override
    public void onDropFailed(MessageBean2 message) {
        if (UserUtils.getId().equals(message.userId)) {
            if (!AppPrefs.isMute()) {
                soundPool.play(soundIds.get(4), 1, 1, 4, 0, 1f);
            }
            showResult(false, message);
        }

        showDanmaku(String.format(WaApplication.getInstance().getString(R.string.danmaku_failed), message.userName), message.userId);
    }

    /**
     * Result 1: same split as onDropFailed, with key 5 and the success dialog.
     */
    @Override
    public void onDropSucceeded(MessageBean2 message) {
        if (UserUtils.getId().equals(message.userId)) {
            if (!AppPrefs.isMute()) {
                soundPool.play(soundIds.get(5), 1, 1, 5, 0, 1f);
            }
            showResult(true, message);
        }

        showDanmaku(String.format(WaApplication.getInstance().getString(R.string.danmaku_succeed), message.userName), message.userId);
    }

    /**
     * Action 35. A maintenance flag shows the repair dialog, whose confirm finishes the activity.
     * A user id with state null or nonzero starts a turn: for the user's own id it starts
     * recording with grabId, updates coins, plays key 1, enables the switch button, enters the
     * playing layout and runs the countdown; for others it locks the start button. In both cases
     * the result and drop timers are cancelled and the holder is seated. Anything else only toasts
     * its message.
     */
    @Override
    public void onDropResult(MessageBean2 message) {
        if (message.roomMaintained != null && message.roomMaintained != 0) {
            DialogHelper.showMessageDialog(
                    getActivity(),
                    WaApplication.getInstance().getString(R.string.machine_in_repairing),
                    false,
                    WaApplication.getInstance().getString(R.string.confirm),
                    (dialog, which) -> getActivity().finish()
            );
            return;
        }

        if (message.userId != null && (message.state == null || message.state != 0)) {
            String senderId = lastSenderId = message.userId;
            grabbing = false;

            if (senderId.equals(UserUtils.getId())) {
                EventTracker.reportCreateRole();
                activity.startRecording(message.grabId);

                long coins = message.userCoins;
                UserUtils.setCoins(coins);
                if (coins >= 100000) {
                    getBinding().coinsText.setText(coins / 10000 + "万");
                } else {
                    getBinding().coinsText.setText(coins + "");
                }
                if (!AppPrefs.isMute()) {
                    soundPool.play(soundIds.get(1), 1, 1, 0, 0, 1f);
                }
                setControlsEnabled(true);
                setGameState(1);

                getBinding().tvCountDown.setTextSize(27);
                getBinding().tvCountDown.setText(String.format(WaApplication.getInstance().getString(R.string.count_down), 20));
                getBinding().tvCountDown.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.white));

                // The extra second keeps the first shown value at the server's count: 30 makes a
                // 31000 ms timer whose first tick, just under 31000, shows 30.
                startCountdown(message.countDown + 1);
            } else {
                setControlsEnabled(false);
                setStartEnable(false);
                setGameState(0);
            }
            showDanmaku(String.format(WaApplication.getInstance().getString(R.string.danmaku_drop), message.userName), message.userId);

            if (resultTimer != null) {
                resultTimer.cancel();
            }

            if (dropTimer != null) {
                dropTimer.cancel();
            }

            // The holder is seated only if already in the viewer row; showCurrentUser then takes
            // them out of it.
            for (int i = 0; i < viewerAdapter.users.size(); i++) {
                if (viewerAdapter.users.get(i).get_id().equals(message.userId)) {
                    showCurrentUser(viewerAdapter.users.get(i));
                }
            }
            return;
        }

        if (!TextUtils.isEmpty(message.message)) {
            ToastUtils.show(message.message);
        }
    }

    /**
     * Clicks the start layout so its own click handling runs again.
     */
    @Override
    public void playAgain() {
        getBinding().layoutGame.performClick();
    }

    /**
     * Action 4 with event 19 for this user and a nonzero countDown restarts the on-screen
     * countdown for that many seconds, unless the claw has already been released.
     */
    @Override
    public void onCountdownRestart(MessageBean2 message) {
        if (message.event != null && message.event == 19 && UserUtils.getId().equals(message.userId)) {
            if (message.countDown != null && message.countDown != 0) {
                if (!grabbing) {
                    startCountdown(message.countDown);
                }

                LogUtil.logDebug("websocket countdown received restart countdown");
            }
        }
    }

    /**
     * Action 20: event 17 stops the stream and shows the loading image, 18 restarts it from the
     * room URL and hides the image, and 33 shows the notice banner from the reserved fields with
     * reservedN6 as its end time in epoch ms. Other events change nothing on screen.
     */
    @Override
    public void onEventReceived(MessageBean2 message) {
        if (message.event == null) {
            return;
        }
        switch (message.event) {
            case 17:
                if (player != null && player.isPlaying()) {
                    player.stop();
                }
                getBinding().loadingImage.setVisibility(View.VISIBLE);
                getBinding().ijkLayout.setAlpha(0);
                break;
            case 18:
                player.setAudioEnable(!AppPrefs.isMute());
                getBinding().ijkLayout.setAlpha(1);
                player.setInputUrl(room.getRtmp().getPullurl());
                player.start();

                getBinding().loadingImage.setVisibility(View.GONE);
                break;
            case 32:
                String toast = message.message;
                break;
            case 33:
                if (message.reservedN1 != null) {
                    int bannerType = message.reservedN1;
                    String bannerText = message.reservedN2;
                    String bannerLink = message.reservedN3;
                    String bannerPic = message.reservedN4;
                    long stime = message.reservedN5;
                    showBanner(bannerText, bannerLink, bannerPic, message.reservedN6);
                }
                break;
        }
    }

    /**
     * Action 34: someone left. For this user with status 2 the stream stops and reconnects are
     * blocked. The leaver is removed from the viewer row; if they held the seat it is emptied, and
     * a running hold wait ends at once through resetTurn.
     */
    @Override
    public void onPlayerOut(MessageBean2 message) {
        lastSenderId = "";
        if (message.status != null && message.status == 2 && UserUtils.getId().equals(message.userId)) {
            canStream = false;
            if (player != null && player.isPlaying()) {
                player.stop();
            }
            getBinding().ijkLayout.setAlpha(0);
        }

        showDanmaku(String.format(WaApplication.getInstance().getString(R.string.danmaku_out), message.userName), message.userId);

        for (int i = 0; i < viewerAdapter.users.size(); i++) {
            if (viewerAdapter.users.get(i).get_id().equals(message.userId)) {
                viewerAdapter.removeUser(viewerAdapter.users.get(i));
            }
        }

        if (currentUser != null && currentUser.get_id().equals(message.userId)) {
            getBinding().playerPortrait.setOnClickListener(null);
            getBinding().playerWait.setVisibility(View.VISIBLE);
            getBinding().vipMark.setVisibility(View.INVISIBLE);

            // The id is kept before currentUser is cleared, because resetTurn compares it with
            // userId.
            String holderId = currentUser.get_id();
            currentUser = null;
            if (waitingResult) {
                resetTurn(holderId);
            }
        }
    }

    /**
     * Action 2. With status 2 and a maintenance value present, streaming is blocked and the socket
     * closed with code 1000. The player is stopped in every case.
     */
    @Override
    public void onRoomOut(MessageBean2 message) {
        if (message.status != null && message.status == 2 && message.roomMaintained != null) {
            canStream = false;
            if (player != null && player.isPlaying()) {
                player.stop();
            }
            getBinding().ijkLayout.setAlpha(0);
            webSocket.close(1000, "room_out");
        }

        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    /**
     * Action 33: someone joined. State 0 is a refusal: status 2 also blocks streaming, then the
     * message is toasted. For the user's own join it loads the goal, seats a holder other than the
     * user, and sets the start button from the hold or wait times; others only join the viewer
     * row, which skips known ids. A join comment follows either way.
     */
    @Override
    public void onPlayerIn(MessageBean2 message) {
        if (message.state != null && message.state == 0) {
            if (message.status != null && message.status == 2) {
                canStream = false;
                if (player != null && player.isPlaying()) {
                    player.stop();
                }
                getBinding().ijkLayout.setAlpha(0);
            }
            if (!TextUtils.isEmpty(message.message)) {
                ToastUtils.show(message.message);
            }
            return;
        }
        final UserBean user = new UserBean();
        user.set_id(message.userId);
        user.setAvatar(message.userAvatar);
        user.setNickname(message.userName);
        user.setVip(message.userVip != null ? message.userVip : 0);
        if (UserUtils.getId().equals(message.userId)) {
            if (message.goal != null) {
                // Goal fields are read inside a try, so a malformed goal leaves the counters
                // partly set and the rest of the join goes on.
                try {
                    clawCount = message.goal.max;
                    if (message.goal.progress != null) {
                        coinCount = message.goal.progress;
                    }
                    if (message.goal.rule != null) {
                        String url = message.goal.rule;
                        if (!TextUtils.isEmpty(url)) {
                            overlayUrl = url;
                        }
                    }
                    if (clawCount != 0) {
                        showPanel();
                    }
                    // Progress is shown only when the goal belongs to this user; otherwise the
                    // counter reads 0.
                    if (UserUtils.getId().equals(message.goal.userId)) {
                        showCoins(clawCount, coinCount);
                    } else {
                        showCoins(clawCount, 0);
                    }
                } catch (Exception ignore) {
                }
            }

            // Another user holds the machine, so the start button stays disabled until a later
            // message frees it.
            if (message.holdingUser != null) {
                setGameState(0);
                if (!TextUtils.equals(UserUtils.getId(), message.holdingUser.userId)) {
                    UserBean holder = new UserBean();
                    holder.set_id(message.holdingUser.userId);
                    holder.setAvatar(message.holdingUser.userAvatar);
                    holder.setNickname(message.holdingUser.userName);
                    showCurrentUser(holder);
                }
                setStartEnable(false); // hold
            } else {
                // waitTime takes priority over retainTime: e.g. waitTime 0 and retainTime 5000 run
                // a 5 s timer that keeps the start button disabled on each 100 ms tick and enables
                // it at the end, while both at 0 enable it at once.
                MessageBean2.HoldTimes holdTimes = message.holdingUserTimes;
                if (holdTimes != null) {
                    long waitStamp = holdTimes.waitTime;
                    long holdStamp = message.holdingUserTimes.retainTime;
                    if (waitStamp > 0) {
                        dropTimer = new CountDownTimer(waitStamp, 100) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                setStartEnable(false);
                            }

                            @Override
                            public void onFinish() {
                                setGameState(0);
                                setStartEnable(true);
                            }
                        }.start();
                    } else if (holdStamp <= 0) {
                        setGameState(0);
                        setStartEnable(true);
                    } else {
                        dropTimer = new CountDownTimer(holdStamp, 100) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                setStartEnable(false);
                            }

                            @Override
                            public void onFinish() {
                                setGameState(0);
                                setStartEnable(true);
                            }
                        }.start();
                    }
                } else if (message.waitTime == null || message.waitTime <= 0) {
                    setGameState(0);
                    setStartEnable(true);
                } else {
                    dropTimer = new CountDownTimer(message.waitTime, 100) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            setStartEnable(false);
                        }

                        @Override
                        public void onFinish() {
                            setGameState(0);
                            setStartEnable(true);
                        }
                    }.start();
                }
            }

        } else {
            viewerAdapter.addUser(user);
        }

        showDanmaku(String.format(WaApplication.getInstance().getString(R.string.danmaku_in), user.getNickname()), user.get_id());
    }

    @Override
    public void cancelRetain() {
        MessageBean2 message = new MessageBean2();
        message.setAction(40);
        message.setUserId(userId);
        message.setDollId(room.get_id());
        sendMessage(message);
    }

    /**
     * Returns to the idle layout and empties the seat without touching timers or the start button.
     */
    @Override
    public void giveUp() {
        setGameState(0);
        resetCurrentUser();
    }

    /**
     * Cancels only resultTimer; the seat and start button stay as they are until something else
     * resets them.
     */
    @Override
    public void stopWaitTimer() {
        if (resultTimer != null) {
            resultTimer.cancel();
        }
    }

    /**
     * Sends action 34 with actionFrom 1 straight on the socket, without sendMessage's activity and
     * detach checks, then closes it with code 1000. An error is reported through BuglyHelper and
     * printed. Clearing webSocket makes later sendMessage calls do nothing.
     */
    public void leaveRoom() {
        if (webSocket != null) {
            try {
                MessageBean2 message = new MessageBean2();
                message.setUserAvatar(avatar);
                message.setAction(34);
                message.setUserId(userId);
                message.setUserName(nickname);
                message.setRoomType(room.getType());
                message.setDollId(room.get_id());
                message.setActionFrom(1);
                webSocket.send(message.toJson());
                webSocket.close(1000, "destroy");
            } catch (Exception e) {
                BuglyHelper.getInstance(WaApplication.getInstance()).reportException(e);
                e.printStackTrace();
            }
            webSocket = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_live_two_claw;
    }

    @Override
    protected String getPageName() {
        return "RoomLiveTwoClawFragment";
    }

    /**
     * Adds the status-bar height to the top margin on notched screens, ignoring errors, binds the
     * click handlers, places the aiming hint, wires the controls and caches the user identity read
     * by the socket code. The rules dialog opens when the privacy flag is set and the fragment is
     * not paused.
     */
    @Override
    protected void initView() {
        try {
            if (StatusBarUtils.hasNotch(getActivity())) { // 刘海屏
                ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) getBinding().topLayout.getLayoutParams();
                params.setMargins(0, StatusBarUtils.getStatusBarHeight(getActivity()), 0, 0);
                getBinding().topLayout.setLayoutParams(params);
            }
        } catch (Exception e) {
        }

        getBinding().setHandlers(new ClickHandlers());

        placeViewAtCenter();
        initTouchControls();

        activity = (RoomActivity) getActivity();
        nickname = UserUtils.getNickname();
        userId = UserUtils.getId();
        avatar = UserUtils.getPortrait();

        if (shouldShowDesc() && !paused) {
            TwoClawDescDialog.newInstance().show(getFragmentManager(), "TwoClawDescDialogFragment");
            setSoundEnabled(false);
        }
    }

    /**
     * Both codes refresh the coin label and, for VIP users, the VIP views. 999 comes from the pay
     * dialog in onPlayClick and refreshes for any result, then opens the lucky box when the top-up
     * did not return RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_TOP_UP && resultCode == Activity.RESULT_OK) {
            if (UserUtils.getCoins() >= 100000) {
                getBinding().coinsText.setText(UserUtils.getCoins() / 10000 + "万");
            } else {
                getBinding().coinsText.setText(UserUtils.getCoins() + "");
            }
            if (UserUtils.getVip() > 0) {
                updateVipVisibility();
            }
        } else if (requestCode == 999) {
            if (UserUtils.getCoins() >= 100000) {
                getBinding().coinsText.setText(UserUtils.getCoins() / 10000 + "万");
            } else {
                getBinding().coinsText.setText(UserUtils.getCoins() + "");
            }
            if (UserUtils.getVip() > 0) {
                updateVipVisibility();
            }
            if (resultCode != Activity.RESULT_OK) {
                DialogHelper.showLuckyBox(this);
            }
        }
    }

    /**
     * The isRegistered check matters because EventBus throws when the same subscriber registers
     * twice.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * room is read before the base class builds the view, since setup code called during view
     * creation reads it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        room = (RoomBean) getArguments().getSerializable("bean");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Tears the room down: leave message and socket close, then playing cleared so pollBuffer
     * exits, player, comment view and sounds released, the banner callback removed, and the
     * monitor and the five timers cancelled before unregistering from the event bus.
     */
    @Override
    public void onDestroy() {
        leaveRoom();

        playing.set(false);
        player.release();

        if (getBinding().danmaku != null) {
            getBinding().danmaku.release();
        }

        if (soundPool != null) {
            soundPool.release();
        }

        getBinding().noticeLayout.removeCallbacks(hideHintRunnable);

        if (bufferMonitorTask != null) {
            bufferMonitorTask.cancel();
            bufferMonitorTask = null;
        }

        if (resultTimer != null) {
            resultTimer.cancel();
        }

        if (dropTimer != null) {
            dropTimer.cancel();
        }

        if (dollCountDown != null) {
            dollCountDown.cancel();
        }

        if (releaseTimer != null) {
            releaseTimer.cancel();
        }

        if (tipTimer != null) {
            tipTimer.cancel();
            tipTimer = null;
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Mutes the stream and starts the 40 s release timer only while the video is playing.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        player.setAudioEnable(false);
        if (player.isPlaying()) {
            releaseTimer.start();
        }
    }

    /**
     * Cancels the release timer, restarts playback if it had fired, and refetches the user's info
     * to refresh VIP state.
     */
    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        player.setAudioEnable(!AppPrefs.isMute());
        if (releaseTimer != null) {
            releaseTimer.cancel();
        }
        if (pendingResume) {
            if (!player.isPlaying()) {
                player.setInputUrl(room.getRtmp().getPullurl());
                player.start();
            }
            pendingResume = false;
        }

        ApiClient2.getService().getUserInfo(UserUtils.getToken(), UserUtils.getId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<UserInfoResp>() {
                    @Override
                    public void onNext(UserInfoResp resp) {
                        // A qualifying VIP level brings back the start button and refreshes the
                        // user's VIP mark in the viewer row; the level is stored in UserUtils in
                        // both cases.
                        if (resp.isOk()) {
                            vipLevel = resp.getUser().getVip();
                            if (vipLevel > 0) {
                                getBinding().viewerIcon.setVisibility(View.VISIBLE);
                            }
                            if (room.getVip() <= vipLevel) {
                                getBinding().layoutGame.setVisibility(View.VISIBLE);
                                getBinding().onlineLayout.setVisibility(View.GONE);
                                if (lastSenderId.equals(UserUtils.getId())) {
                                    getBinding().vipMark.setVisibility(View.VISIBLE);
                                }
                                // The copy holds the same UserBean objects, so setting vip on them
                                // changes the adapter's items before notifyDataSetChanged redraws
                                // the row.
                                List<UserBean> users = new ArrayList<>();
                                users.clear();
                                users.addAll(viewerAdapter.users);
                                for (int i = 0; i < users.size(); i++) {
                                    if (users.get(i).get_id().equals(UserUtils.getId())) {
                                        users.get(i).setVip(vipLevel);
                                    }
                                }
                                viewerAdapter.notifyDataSetChanged();
                            }
                            UserUtils.setVip(vipLevel);
                        }
                    }
                });
    }

    /**
     * Applies a mute change to the player and sound button; onSwitchMusicClick posts this event,
     * and this fragment receives it too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSoundChange(SoundChangeEvent event) {
        getBinding().switchMusic.setSelected(!event.isMuted());
        if (event.isMuted()) {
            player.setAudioEnable(false);
            getBinding().switchMusic.setBackgroundResource(R.drawable.dwj_ezj_sound_bt01);
        } else {
            player.setAudioEnable(true);
            getBinding().switchMusic.setBackgroundResource(R.drawable.dwj_ezj_sound_bt);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        activity = (RoomActivity) getActivity();
    }

    /**
     * Refreshes the coin label after a top-up with the same 万 rule, and the VIP views for VIP
     * users.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopupSuccess(TopupSuccessEvent event) {
        if (UserUtils.getCoins() >= 100000) {
            getBinding().coinsText.setText(UserUtils.getCoins() / 10000 + "万");
        } else {
            getBinding().coinsText.setText(UserUtils.getCoins() + "");
        }
        if (UserUtils.getVip() > 0) {
            updateVipVisibility();
        }
    }

    /**
     * Order matters here: controls start disabled, initViewerList sets pullUrl before
     * initPushPlayer reads it, and loadUsers opens the socket on a pool thread. The room
     * background image is keyed by shadowtime, so a new time reloads it instead of using Glide's
     * cache.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (RoomActivity) getActivity();
        if (!NetworkUtils.isWifiConnected()) {
            ToastUtils.show(WaApplication.getInstance().getString(R.string.mobile_network_tip));
        }
        setControlsEnabled(false);
        setStartEnable(false);
        initViewerList();
        loadUsers();
        initPushPlayer();
        Glide.with(this)
                .load(room.getShadowimg())
                .signature(new ObjectKey(Long.valueOf(room.getShadowtime())))
                .into(getBinding().bgImg);
        dollImage = new ImageView(getActivity());
        // The doll image is added in a posted task, after this method returns; imgDown is shown
        // first when the room's proxy value is 1.
        getBinding().switchMusic.post(() -> {
            if (room.getProxy() == 1) {
                getBinding().imgDown.setVisibility(View.VISIBLE);
            }
            showDollImage(getActivity(), dollImage, room.getDoll().getDisplayimg(), getBinding().prizeLayout);
        });
        getBinding().switchMusic.setSelected(!AppPrefs.isMute());
        // The comment view and sounds are set up on a pool thread; until initSounds finishes,
        // soundPool is still null.
        ThreadPool.execute(new ThreadPool.SimpleTask<Object>() {
            @Override
            public Object doInBackground() {
                initDanmaku();
                initSounds();
                return null;
            }
        });
    }

    /**
     * The card is built in doInBackground and sent in onSuccess, so the send always sees the
     * new wxRequest.
     */
    @Override
    public void shareCircle() {
        ThreadPool.execute(new ThreadPool.SimpleTask<Object>() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                shareToCircle();
            }

            @Override
            public Object doInBackground() {
                prepareShareImage();
                return null;
            }
        });
    }

    @Override
    public void shareFriend() {
        ThreadPool.execute(new ThreadPool.SimpleTask<Object>() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                shareToFriend();
            }

            @Override
            public Object doInBackground() {
                prepareShareImage();
                return null;
            }
        });
    }

    @Override
    public void shareWeibo() {
        ThreadPool.execute(new ThreadPool.SimpleTask<Object>() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                finishWeiboShare();
            }

            @Override
            public Object doInBackground() {
                prepareShareImage();
                return null;
            }
        });
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    /**
     * Handlers bound through setHandlers in initView; each public method is a click target for one
     * view.
     */
    public class ClickHandlers {

        /**
         * Without a top stream, a tap toggles the aiming panel and sends action 36 with operation
         * 5, state 2. With a top stream it only shifts the video far to the right or back to 0 and
         * flips panelState.
         */
        public void onTogglePanel(View view) {
            if (pullUrlTop == null) {
                if (getBinding().layoutCatch.getVisibility() != View.VISIBLE && getBinding().imgLeft.getVisibility() != View.VISIBLE) {
                    onStartPressed();
                } else {
                    hideTipView();
                }

                MessageBean2 message = new MessageBean2();
                message.setAction(36);
                message.setUserId(userId);
                message.setUserName(nickname);
                message.setDollId(room.get_id());
                message.setOperation(5);
                message.setOperationState(2);
                sendMessage(message);
                return;
            }

            switch (panelState) {
                case 0:
                    getBinding().ijkHdVideo.setTranslationX(6666f);
                    panelState = 1;
                    break;
                case 1:
                    getBinding().ijkHdVideo.setTranslationX(0f);
                    panelState = 0;
                    break;
            }
        }

        /**
         * Counts the tap and hides the ripple. When no free uses are left a toast explains that
         * VIP unlocks the aimer; otherwise, if the hint is hidden, one use is spent and the hint
         * shown. VIP users get -1 from getRemainingTries, which never equals 0, so the hint shows
         * for them.
         */
        public void onAimingClick(View view) {
            hideRipple();
            AppPrefs.setAimingClickCount(getFreeTryCount() + 1);
            if (getRemainingTries() == 0) {
                ToastUtils.show("瞄准器免费体验次数已经用完，升级为贵族可终身使用");
            } else {
                if (getBinding().imgLeft.getVisibility() != View.VISIBLE) {
                    AppPrefs.setAimingCount(getRemainingTries() - 1);
                    getBinding().tvCount.setText(getRemainingTries() + "");
                    showCenterHint();
                }
            }
        }

        public void onBack(View view) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }

        /**
         * Fades the rule overlay out over 300 ms, then hides it and clears the image; the close
         * button hides at once.
         */
        public void onCloseNotice(View view) {
            if (!TextUtils.isEmpty(overlayUrl)) {
                getBinding().resultLayout.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        getBinding().resultLayout.setVisibility(View.GONE);
                        getBinding().rules.setImageResource(0);
                    }
                }).setDuration(300).start();
                getBinding().close.setVisibility(View.GONE);
            }
        }

        public void onFeedback(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("ROOM_ID", room.get_id());
            TuibiFeedbackDialogFragment dialog = new TuibiFeedbackDialogFragment();
            dialog.setArguments(bundle);
            dialog.show(getFragmentManager(), "RoomFeedbackLandDialogFragment");
        }

        public void onRoomDesc(View view) {
            activity.openRoomDesc();
        }

        /**
         * setListener(null) drops the hide listener that an earlier close left on the view's
         * animator; without it the fade-in would end by hiding the overlay.
         */
        public void onShowNotice(View view) {
            if (!TextUtils.isEmpty(overlayUrl)) {
                getBinding().resultLayout.animate().alpha(1).setDuration(300).setListener(null).start();
                Glide.with(getBinding().rules).load(overlayUrl).into(getBinding().rules);
                getBinding().resultLayout.setVisibility(View.VISIBLE);
                getBinding().close.setVisibility(View.VISIBLE);
            }
        }

        /**
         * With too few coins for the room price, a dialog offers a top-up (request 999) and resets
         * to idle with start enabled after the tap. Otherwise it logs the catch and asks the
         * server for a turn with action 35; the reply comes back through onDropResult.
         */
        public void onPlayClick(View view) {
            if (UserUtils.getCoins() < room.getPrice()) {
                DialogHelper.showMessageDialog(
                        activity,
                        WaApplication.getInstance().getString(R.string.balance_not_enough),
                        true,
                        getString(R.string.pay),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    HashMap<String, String> props = new HashMap<>(5);
                                    props.put("room_name", room.getName());
                                    props.put("doll_name", room.getDoll().getName());
                                    props.put("vip", String.valueOf(room.getVip()));
                                    StatHelper.getInstance(WaApplication.getInstance()).trackEventMap(activity, "to_recharge_from_room", props);
                                    startActivityForResult(new Intent(activity, TopUpActivity.class), 999);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                setGameState(0);
                                setStartEnable(true);
                            }
                        }
                );
            } else {
                EventTracker.reportCatchDoll(room.get_id()); // track event
                MessageBean2 message = new MessageBean2();
                message.setAction(35);
                message.setUserAvatar(avatar);
                message.setDollName(room.getDoll().getName());
                message.setUserId(userId);
                message.setUserName(nickname);
                message.setDollId(room.get_id());
                message.setUserVip(UserUtils.getVip());
                message.setTargetDollId(room.getDoll().get_id());
                sendMessage(message);
            }
        }

        public void onVipClick(View view) {
            new OnlyVipLandDialogFragment().show(getFragmentManager(), "OnlyVipLandDialogFragment");
        }

        public void onTopUp(View view) {
            topUp();
        }

        // 显示规则
        public void onDescClick(View view) {
            TwoClawDescDialog.newInstance().show(getFragmentManager(), "TwoClawDescDialogFragment");
        }

        /**
         * selected means sound on, so the event carries it as the muted flag: a tap while on posts
         * muted = true, stores mute and deselects the button.
         */
        public void onSwitchMusicClick(View v) {
            boolean selected = v.isSelected();
            getBinding().switchMusic.setSelected(!selected);
            EventBus.getDefault().post(new SoundChangeEvent(selected));
            AppPrefs.setMute(selected);
        }

        /** The signal icon opens the network help for this room. */
        public void onSignalClick(View view) {
            NetworkFailDialogFragment.newInstance(room.get_id()).show(getFragmentManager(), "NetworkFailDialogFragment");
        }

        /** The empty seat starts a game, as the start button does while it is shown and enabled. */
        public void onPlayerWaitClick(View view) {
            if (getBinding().layoutGame.getVisibility() == View.VISIBLE && getBinding().layoutGame.isEnabled()) {
                onPlayClick(view);
            }
        }

        public void onDiamondClick(View view) {
            onTopUp(view);
        }

        public void onOnline2Click(View view) {
            onVipClick(view);
        }

        public void onOnlineJpClick(View view) {
            RoomJpRecordActivity.STARTER.start(getContext(), room.get_id());
        }

        public void onOuterPlayer1Click(View view) {
            showPlayerPage();
        }

        public void onOuterPlayer2Click(View view) {
            showPlayerPage();
        }

        public void onGifOpenBoxClick(View view) {
            DialogHelper.showLuckyBox(RoomLiveTwoClawFragment.this);
        }

        public void onPressBoxClick(View view) {
            DialogHelper.showLuckyBox(RoomLiveTwoClawFragment.this);
        }

        public void onPressBoxProgressClick(View view) {
            DialogHelper.showLuckyBox(RoomLiveTwoClawFragment.this);
        }

        /** The player seats show the current player's page, as the portrait does. */
        private void showPlayerPage() {
            if (currentUser != null) {
                OtherUserAchieveActivity.start(getActivity(), currentUser.get_id());
            }
        }

    }

    /**
     * Viewer row item holding the VIP mark and portrait, bound by ButterKnife from
     * item_viewer_portrait.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vip_mark)
        ImageView vipMark;
        @BindView(R.id.viewer_portrait)
        CircleImageView portrait;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Viewer row backed by users, a list shared with the fragment, which reads and edits it
     * directly in onDropResult, onPlayerOut and onResume; the count label is updated whenever a
     * user is added or removed here.
     */
    public class ViewerAdapter extends RecyclerView.Adapter<ViewHolder> {
        public List<UserBean> users = new ArrayList<>();

        @Override
        public int getItemCount() {
            return users.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(activity.getLayoutInflater()
                    .inflate(R.layout.item_viewer_portrait, parent, false));
        }

        /**
         * Each item loads the avatar, opens that user's page on tap and shows the VIP mark at
         * level 1 or more.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            UserBean user = users.get(position);
            Glide.with(WaApplication.getInstance())
                    .load(user.getAvatar())
                    .into(holder.portrait);
            holder.portrait.setOnClickListener(v -> OtherUserAchieveActivity.start(getActivity(), user.get_id()));
            int vip = user.getVip();
            holder.vipMark.setVisibility(vip >= 1 ? View.VISIBLE : View.GONE);
        }

        /**
         * Adds a user at the head unless the id is already listed, then updates the count. If the
         * added user is the seated one, the seat display goes back to waiting, since the player is
         * now a plain viewer.
         */
        public void addUser(UserBean player) {
            boolean exists = false;
            for (int i = 0; i < users.size(); i++) {
                if (users.get(i).get_id().equals(player.get_id())) {
                    exists = true;
                    break;
                }
            }

            if (!exists) {
                users.add(0, player);
                getBinding().viewerNumLayout.setVisibility(View.VISIBLE);
                getBinding().viewerNum.setText(String.valueOf(users.size()));
                notifyItemInserted(0);
                if (currentUser != null && currentUser.get_id().equals(player.get_id())) {
                    getBinding().playerPortrait.setOnClickListener(null);
                    getBinding().playerWait.setVisibility(View.VISIBLE);
                    getBinding().vipMark.setVisibility(View.INVISIBLE);
                }
            }
        }

        /**
         * Appends the whole list without checking for duplicate ids; a null list changes nothing.
         */
        public void addUsers(List<UserBean> players) {
            if (players != null) {
                users.addAll(players);
                if (users.size() == 0) {
                    getBinding().viewerNumLayout.setVisibility(View.GONE);
                } else {
                    getBinding().viewerNumLayout.setVisibility(View.VISIBLE);
                    getBinding().viewerNum.setText(String.valueOf(users.size()));
                }
                notifyDataSetChanged();
            }
        }

        /**
         * Removes the first entry with the same id and updates or hides the count; an unknown id
         * changes nothing.
         */
        public void removeUser(UserBean player) {
            if (users != null) {
                for (int i = 0; i < users.size(); i++) {
                    if (users.get(i).get_id().equals(player.get_id())) {
                        users.remove(i);
                        if (users.size() == 0) {
                            getBinding().viewerNumLayout.setVisibility(View.GONE);
                        } else {
                            getBinding().viewerNumLayout.setVisibility(View.VISIBLE);
                            getBinding().viewerNum.setText(String.valueOf(users.size()));
                        }
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }
}
