/*
 * Runs one live game room: it shows the room's stream, keeps a list of onlookers and lets the user
 * start, play and settle a paid game while other players' games are shown. Messages from the room
 * websocket reach messageHandler on the main looper, which picks a handler by action and event;
 * those handlers change gameState, the onlooker list, the current-player portrait, the buttons and
 * the countdown. Button presses arrive through ControlClickHandler and are sent on by the
 * GameController built in initWebSocket. Once the player reports it has started, a background task
 * polls the stream delay each second, updates the signal display and can restart a stalled stream.
 * onViewReady must read roomBean before anything else, since every init step reads it.
 */
package com.drabenix.wawaji.activities;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.SparseLongArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.nodemedia.NodePlayerView;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.adapter.MagicBallWatcherAdapter;
import com.drabenix.wawaji.databinding.ActivityMagicBallBinding;
import com.drabenix.wawaji.fragments.MagicBallFixDialog;
import com.drabenix.wawaji.fragments.WebViewDialogFragment;
import com.drabenix.wawaji.fragments.SettledDialogFragment;
import com.drabenix.wawaji.fragments.SettlingDialogFragment;
import com.drabenix.wawaji.fragments.GoldCoinVipUniqueDialogFragment;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.network.ApiClient;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.response.RoomInfoResp;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.BaseSettleEvent;
import com.drabenix.wawaji.utils.EventTracker;
import com.drabenix.wawaji.utils.ExpiringValue;
import com.drabenix.wawaji.utils.CloseSettledEvent;
import com.drabenix.wawaji.utils.ImmutableFlag;
import com.drabenix.wawaji.utils.LifecycleCountDownTimer;
import com.drabenix.wawaji.utils.CloseSettlingEvent;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.webrtc.LivePullFragment;
import com.drabenix.wawaji.websocket.GameController;
import com.drabenix.wawaji.websocket.LotoWebSocketMessage;
import com.drabenix.wawaji.websocket.RoomWebSocketClient;
import com.drabenix.zww.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 魔法球
public class MagicBallActivity extends BaseActivity<ActivityMagicBallBinding> implements MagicBallWatcherAdapter.MagicBallWatcherClickListener {
    /**
     * Room passed in as the "roomBean" intent extra; its price, vip level, websocket address and
     * stream URL drive the whole screen.
     */
    private RoomBean roomBean;
    /**
     * Room returned by the getRoomInfo request; only its user list is read, to add onlookers.
     */
    private RoomBean room;
    /**
     * 0 until a message changes it; 2 once the user's own game starts, 1 after that game's
     * countdown ends or after a non-reconnect join, 3 after a manual settle. It decides back
     * handling, whether countdowns run and the notice type.
     */
    private int gameState;

    @Override
    protected int getNoticeType() {
        // Returns 1 only while the user's own game is running (state 2), otherwise 0.
        return gameState == 2 ? 1 : 0;
    }

    private LivePullFragment livePullFragment = null;
    private RoomWebSocketClient webSocket;
    private GameController gameController;
    private MagicBallWatcherAdapter watcherAdapter;
    /**
     * Id of the last other user seen grabbing (action 34). A join clears it, and updateGrabUser
     * skips re-adding this id to the onlooker list.
     */
    private String lastGrabUserId = "";
    /**
     * Id of the user currently shown as the player, or "" when nobody is playing. It is cleared
     * after every game end (event 20).
     */
    private String currentUserId = "";
    /**
     * True while a game is in progress, whether the user's own or someone else's; onGrabClick
     * refuses to grab while it is set.
     */
    private boolean isWatching;
    /**
     * Bound to the main looper so every UI change below runs on the main thread; msg.obj is cast
     * straight to LotoWebSocketMessage, so other payload types would throw.
     */
    private Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            final LotoWebSocketMessage message = (LotoWebSocketMessage) msg.obj;
            // Switching on a null boxed action would throw when it is unboxed, so such messages
            // are dropped first.
            if (message.action == null) {
                return;
            }

            switch (message.action) {
                case 3: //结束
                    // Settlement results are acted on only for the current user; for other users
                    // both inner branches end without doing anything.
                    if (message.event == 21) { // 结算
                        if (message.user_id != null) {
                            if (message.user_id.equals(UserUtils.getId())) {
                                onSettle(message);
                            } else if (message.user_name == null) {
                                return;
                            }
                        }
                    } else if (message.event == 20) {
                        // Event 20 ends a game. For the user's own game the controls go back to
                        // "start"; for someone else's the view resets. Both paths put the player
                        // back in the onlooker list, and currentUserId is then cleared, overriding
                        // the id updateGrabUser just stored.
                        if (message.user_id != null) {
                            if (message.user_id.equals(UserUtils.getId())) {
                                onGameEnd(message);
                            } else {
                                onGameReset(message);
                            }
                            currentUserId = "";
                        }
                    }
                    break;
                case 2: // 机器故障
                    // A machine fault leaves the room: onlookers (state 1) leave the watch, anyone
                    // else leaves the game, then the countdown is cancelled and the activity
                    // closes.
                    ToastUtils.showToast("机器故障房间维护中");
                    if (gameState == 1) {
                        gameController.leaveWatch();
                    } else {
                        gameController.leaveGame();
                    }
                    cancelCountdown();
                    finish();
                    break;
                case 20:
                    // Sub-events 17 and 18 fade the maintenance overlay in and out; 33 shows a
                    // timed notice.
                    switch (message.event) {
                        case 17:
                            startLoadingAnimation();
                            break;
                        case 18:
                            stopLoadingAnimation();
                            break;
                        case 33:
                            showNotice(message);
                            break;
                    }
                    break;
                case 37:
                    // Only the current user's own action 37 is answered, with an ExpiringValue
                    // that is true only while their game runs.
                    if (UserUtils.getId().equals(message.user_id)) {
                        EventBus.getDefault().post(new ExpiringValue(gameState == 2));
                    }
                    break;
                case 33: // 加入
                    // A join carrying the current user's own id is treated as the user's own
                    // (re)entry; any other id adds an onlooker.
                    if (Objects.equals(UserUtils.getId(), message.user_id)) {
                        onReconnect(message);
                    } else {
                        onUserJoin(message);
                    }
                    break;
                case 34:
                    // The current user's own grab is ignored here, because their game start
                    // arrives separately as action 35.
                    if (!Objects.equals(UserUtils.getId(), message.user_id)) {
                        onUserGrab(message);
                    }
                    break;
                case 35:
                    // With no user id, action 35 only carries a message to show as a toast.
                    if (message.user_id == null) {
                        ToastUtils.showToast(message.message);
                    } else if (Objects.equals(UserUtils.getId(), message.user_id)) {
                        onMyGameStart(message);
                    } else {
                        onOtherGrabStart(message);
                    }
                    break;
                case 4: //事件
                    if (message.event == 19) {
                        // The server-sent countdown replaces the local one; startCountdown ignores
                        // it while gameState is 1.
                        if (message.countdown != null) {
                            startCountdown(message.countdown);
                        }
                    } else if (message.event == 37) {
                        refreshRoomInfo(message);
                    }
                    break;
            }
        }
    };

    /**
     * Runs when the current user's own game starts: it moves to state 2, hands the grab and bill
     * ids to the controller, switches the buttons to play mode, shows the user as player and
     * starts a local 60-second countdown that a later server countdown may replace.
     */
    private void onMyGameStart(LotoWebSocketMessage message) {
        cancelCountdown();
        gameState = 2;
        gameController.setGrabId(message.grab_id);
        gameController.setBillId(message.bill_id);
        getBinding().strokeTextTwo.setVisibility(GONE);
        getBinding().strokeTextOne.setVisibility(VISIBLE);
        getBinding().strokeTextThree.setVisibility(GONE);
        getBinding().strokeTextFour.setVisibility(VISIBLE);
        getBinding().strokeTextFive.setVisibility(VISIBLE);
        // MessageFormat formats a number argument with grouping, so a price of 1000 shows as "投币
        // 1,000" in locales that group with commas.
        getBinding().priceText.setText(MessageFormat.format("投币 {0}", roomBean.getPrice()));

        updateGrabUser(message, true);
        refreshBalance();
        isWatching = true;
        startCountdown(60);
    }

    /**
     * The user's own game ended: the user goes back into the onlooker list, the start button
     * returns and grabbing is allowed again.
     */
    private void onGameEnd(LotoWebSocketMessage message) {
        updateGrabUser(message, false);

        getBinding().strokeTextTwo.setVisibility(VISIBLE);
        getBinding().strokeTextTwo.setText("开始游戏");
        getBinding().strokeTextOne.setVisibility(GONE);
        isWatching = false;
    }

    /**
     * Moves a user between the onlooker list and the player slot. isGrab true removes them from
     * the list and shows their portrait; false re-adds them and shows the waiting layout. Either
     * way currentUserId and the onlooker count are updated.
     */
    private void updateGrabUser(LotoWebSocketMessage message, boolean isGrab) {
        if (isGrab) {
            watcherAdapter.removeUser(message.user_id);
            getBinding().playerPortrait.setPortraitUrl(message.user_avatar);
            getBinding().playerPortrait.setDefAvatarStrokeResId(R.drawable.shape_magic_ball_grab_avatar);
            getBinding().playerPortrait.setVip(message.user_vip);
            getBinding().playerPortrait.setImgSize(44);
        } else {
            // A null id or the id of the last recorded grabber is not re-added. For example, after
            // action 34 for user A, A's later end message leaves A out of the list.
            if (message.user_id != null && !message.user_id.equals(lastGrabUserId)) {
                UserBean user = new UserBean();
                user.setAvatar(message.user_avatar);
                user.set_id(message.user_id);
                user.setNickname(message.user_name);
                if (message.user_vip != null) {
                    user.setVip(message.user_vip);
                }
                watcherAdapter.addUser(user);
            }
            getBinding().vipMarkImage.setVisibility(GONE);
        }

        // Set even when isGrab is false, so callers that need "nobody playing" clear it
        // afterwards, as the event 20 branch does.
        currentUserId = message.user_id;
        updateWatcherCount();
        getBinding().playerWaitLayout.setVisibility(isGrab ? GONE : VISIBLE);
        getBinding().playerPortrait.setVisibility(isGrab ? VISIBLE : GONE);
    }

    /**
     * Maps a delay in ms to three signal levels: up to 500 is fine (green), up to 2000 is common,
     * and above that is poor; the last two share the yellow colour and differ only in icon. For
     * example, 1200 ms shows the second level.
     */
    private void updateNetworkStatus(Long value) {
        if (value <= 500) {
            getBinding().delayText.setText(R.string.network_fine);
            getBinding().delayText.setTextColor(Color.parseColor("#40e642"));
            getBinding().signalImage.setImageResource(R.drawable.icon_wifi_fullscreen_01);
        } else if (value <= 2000) {
            getBinding().delayText.setText(R.string.network_common);
            getBinding().delayText.setTextColor(Color.parseColor("#ffcc33"));
            getBinding().signalImage.setImageResource(R.drawable.icon_wifi_fullscreen_02);
        } else {
            getBinding().delayText.setText(R.string.network_poor);
            getBinding().delayText.setTextColor(Color.parseColor("#ffcc33"));
            getBinding().signalImage.setImageResource(R.drawable.icon_wifi_fullscreen_03);
        }
    }

    /**
     * The message argument is not read; the stream fragment is simply asked to request fresh room
     * info.
     */
    private void refreshRoomInfo(LotoWebSocketMessage message) {
        if (livePullFragment != null) {
            livePullFragment.reqNewRoomInfo();
        }
    }

    /**
     * Holds a LifecycleCountDownTimer; it is cast to LifecycleObserver when it is registered with
     * the lifecycle and removed again.
     */
    private CountDownTimer countDownTimer;

    /**
     * Restarts the on-screen countdown from the given number of seconds. Onlookers (state 1) get
     * none, and any running timer is cancelled first so two never tick at once. 60 seconds becomes
     * 60000 ms with a 1000 ms tick.
     */
    private void startCountdown(int second) {
        if (gameState == 1) return;
        cancelCountdown();

        getBinding().countdownText.setVisibility(VISIBLE);
        countDownTimer = new LifecycleCountDownTimer(second * 1000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                getBinding().countdownText.setVisibility(VISIBLE);
                // Integer division truncates, so the first tick of a 60-second timer, with about
                // 59999 ms left, shows 59.
                long seconds = millisUntilFinished / 1000;
                // In the last ten seconds each tick makes the text visible and red, then hides it
                // 500 ms later, so the number blinks once a second.
                if (seconds <= 9) {
                    getBinding().countdownText.setTextColor(Color.RED);
                    new Handler().postDelayed(() -> {
                        getBinding().countdownText.setVisibility(GONE);
                    }, 500);
                } else {
                    getBinding().countdownText.setTextColor(Color.WHITE);
                }
                getBinding().countdownText.setText(String.valueOf(seconds));
            }

            @Override
            public void onFinish() {
                getBinding().countdownText.setVisibility(GONE);
                // Only the user's own running game is settled on timeout. Moving to state 1 first
                // means a later onFinish or back press treats the user as an onlooker; states 0
                // and 3 skip the settle.
                if (gameState == 2) {
                    gameState = 1;
                    gameController.settle();
                    getBinding().strokeTextFive.setVisibility(GONE);
                    new SettlingDialogFragment(0).show(getSupportFragmentManager(), "SettlingDialogFragment");
                }
                getBinding().strokeTextOne.setVisibility(GONE);
                getBinding().strokeTextTwo.setVisibility(VISIBLE);
                getBinding().strokeTextTwo.setText("开始游戏");
                getBinding().strokeTextFour.setVisibility(GONE);
                getBinding().strokeTextThree.setVisibility(VISIBLE);
                // Unregisters the finished timer so the lifecycle stops notifying it.
                MagicBallActivity.this.getLifecycle().removeObserver((LifecycleObserver) countDownTimer);
            }
        };
        countDownTimer.start();
        // Registered after start so the activity lifecycle notifies the timer; onFinish removes it
        // again.
        getLifecycle().addObserver((LifecycleObserver) countDownTimer);
    }

    /**
     * Closes any settling or settled dialog through the event bus, then shows a result dialog and
     * refreshes the balance only when win_coins is present and non-zero.
     */
    private void onSettle(LotoWebSocketMessage message) {
        EventBus.getDefault().post(new CloseSettledEvent());
        EventBus.getDefault().post(new CloseSettlingEvent());
        isWatching = false;
        if (message.win_coins != null && message.win_coins != 0) {
            new SettledDialogFragment(message.win_coins).show(getSupportFragmentManager(), "SettledDialogFragment");
            refreshBalance();
        }
    }

    private void showNotice(LotoWebSocketMessage message) {
        try {
            getBinding().notifyLayout.clearAnimation();
            getBinding().notifyLayout.setVisibility(VISIBLE);
            getBinding().notifyText.setText(message.notice_content);
            // Hides the notice at its end time: the delay is notice_endTime minus now, so an end
            // 5000 ms away hides it after 5 s, and an end already past gives a negative delay,
            // which Handler treats as zero. Missing notice fields throw and are caught.
            new Handler().postDelayed(() -> getBinding().notifyLayout.setVisibility(GONE), (long) (message.notice_endTime.doubleValue() - System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Another user's game ended: that user goes back into the onlooker list and the start button
     * returns.
     */
    private void onGameReset(LotoWebSocketMessage message) {
        updateGrabUser(message, false);

        getBinding().strokeTextTwo.setVisibility(VISIBLE);
        getBinding().strokeTextOne.setVisibility(GONE);
        getBinding().strokeTextTwo.setText("开始游戏");
        isWatching = false;
    }

    /**
     * Another user began a game: they are shown as player, the button reads "围观中" and grabbing is
     * blocked.
     */
    private void onOtherGrabStart(LotoWebSocketMessage message) {
        updateGrabUser(message, true);

        getBinding().strokeTextTwo.setText("围观中");
        isWatching = true;
    }

    /**
     * Clears the remembered grabber so they can be re-listed later. A join by the user currently
     * shown as player is skipped; any other user is added to the onlooker list, and both branches
     * build the same entry.
     */
    private void onUserJoin(LotoWebSocketMessage message) {
        lastGrabUserId = "";
        if (!currentUserId.isEmpty()) {
            if (currentUserId.equals(message.user_id)) {
                return;
            }
            UserBean bean = new UserBean();
            bean.setAvatar(message.user_avatar);
            bean.set_id(message.user_id);
            bean.setNickname(message.user_name);
            if (message.user_vip != null) {
                bean.setVip(message.user_vip);
            }
            watcherAdapter.addUser(bean);
        } else {
            UserBean user = new UserBean();
            user.setAvatar(message.user_avatar);
            user.set_id(message.user_id);
            user.setNickname(message.user_name);
            if (message.user_vip != null) {
                user.setVip(message.user_vip);
            }
            watcherAdapter.addUser(user);
        }

        updateWatcherCount();
    }

    /**
     * Another user grabbed: they leave the onlooker list and become lastGrabUserId, so the next
     * non-grab update will not re-add them.
     */
    private void onUserGrab(LotoWebSocketMessage message) {
        watcherAdapter.removeUser(message.user_id);
        lastGrabUserId = message.user_id;
        updateWatcherCount();
    }

    private void onReconnect(LotoWebSocketMessage message) {
        // action_from 0 marks a reconnect: the controls reset to waiting, and the label depends on
        // whether the grabbing user is someone else ("围观中", blocked), the user themself ("继续游戏")
        // or nobody ("开始游戏").
        if (message.action_from != null && message.action_from == 0) {
            ToastUtils.showToast("游戏重连成功");
            getBinding().strokeTextFour.setVisibility(GONE);
            getBinding().strokeTextThree.setVisibility(VISIBLE);
            getBinding().strokeTextOne.setVisibility(GONE);
            getBinding().strokeTextTwo.setVisibility(VISIBLE);
            getBinding().strokeTextFive.setVisibility(GONE);

            if (message.grabuser != null) {
                if (!message.grabuser.getUserId().equals(UserUtils.getId())) {
                    getBinding().strokeTextTwo.setText("围观中");
                    isWatching = true;
                } else {
                    getBinding().strokeTextTwo.setText("继续游戏");
                    isWatching = false;
                }
            } else {
                getBinding().strokeTextTwo.setText("开始游戏");
                updateGrabUser(message, false);
                isWatching = false;
            }
        } else {
            // Any other own join makes the user an onlooker in state 1, adds them to the list and,
            // if a game is running, shows that player and removes the player from the list.
            gameState = 1;

            UserBean bean = new UserBean();
            bean.setAvatar(message.user_avatar);
            bean.set_id(message.user_id);
            bean.setNickname(message.user_name);
            if (message.user_vip != null) {
                bean.setVip(message.user_vip);
            }
            watcherAdapter.addUser(bean);

            if (message.grabuser != null) {
                isWatching = true;
                getBinding().playerWaitLayout.setVisibility(GONE);
                getBinding().playerPortrait.setVisibility(VISIBLE);
                getBinding().playerPortrait.setPortraitUrl(message.grabuser.getUserAvatar());
                getBinding().playerPortrait.setDefAvatarStrokeResId(R.drawable.shape_magic_ball_grab_avatar);
                getBinding().playerPortrait.setVip(message.grabuser.getUserVip());
                getBinding().playerPortrait.setImgSize(44);
                getBinding().strokeTextTwo.setText("围观中");
                watcherAdapter.removeUser(message.grabuser.getUserId());
            }
        }
        updateWatcherCount();

        // Tells subscribers whether the user's own game is running after every own join, reconnect
        // or not.
        EventBus.getDefault().post(new ExpiringValue(gameState == 2));
    }

    /**
     * Step counter for the dot animation, taken modulo 4; it is never reset, so a new run
     * continues from where the last one stopped.
     */
    private int loadingStep;
    /**
     * Volatile because the dot thread reads it in its loop while the main thread sets and clears
     * it.
     */
    private volatile boolean isAnimating;

    // Fades the maintenance layout in and cycles its three dots once per second while animating
    private void startLoadingAnimation() {
        isAnimating = true;
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(500);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                getBinding().maintanceLayout.setVisibility(VISIBLE);
                // The worker posts one dot step to the UI thread, then sleeps a second, looping
                // until isAnimating is cleared; it exits after its current sleep.
                new Thread(() -> {
                    while (isAnimating) {
                        runOnUiThread(() -> {
                            // Step 0 shows no dots, 1 one dot, 2 two and 3 all three; cases 0 to 2
                            // break and then hide dot 3, while case 3 returns so dot 3 stays
                            // visible. For example, loadingStep 5 gives 5 % 4 = 1, one dot.
                            switch (loadingStep++ % 4) {
                                case 0:
                                    getBinding().dot1Text.setVisibility(View.INVISIBLE);
                                    getBinding().dot2Text.setVisibility(View.INVISIBLE);
                                    break;
                                case 1:
                                    getBinding().dot1Text.setVisibility(VISIBLE);
                                    getBinding().dot2Text.setVisibility(View.INVISIBLE);
                                    break;
                                case 2:
                                    getBinding().dot1Text.setVisibility(VISIBLE);
                                    getBinding().dot2Text.setVisibility(VISIBLE);
                                    break;
                                case 3:
                                    getBinding().dot1Text.setVisibility(VISIBLE);
                                    getBinding().dot2Text.setVisibility(VISIBLE);
                                    getBinding().dot3Text.setVisibility(VISIBLE);
                                    return;
                                default:
                                    return;
                            }
                            getBinding().dot3Text.setVisibility(View.INVISIBLE);
                        });
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        getBinding().maintanceLayout.startAnimation(animation);
    }

    /**
     * Clears isAnimating before fading out so the dot thread stops, and sets the overlay GONE once
     * the 500 ms fade ends.
     */
    private void stopLoadingAnimation() {
        final AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(500);
        animation.setFillAfter(true);
        isAnimating = false;
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                getBinding().maintanceLayout.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                getBinding().maintanceLayout.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        getBinding().maintanceLayout.startAnimation(animation);
    }

    /**
     * Last scheduled delay monitor, kept so stopDelayMonitor can cancel it.
     */
    private ThreadPool.SimpleTask<Long> delayTask;

    // Polls the stream delay every second; restarts the stream when the recent delays stay high
    private void startDelayMonitor() {
        // Each monitor keeps its own tick count, last restart time and the last five delay
        // samples, keyed 0 to 4.
        ThreadPool.SimpleTask<Long> monitor = new ThreadPool.SimpleTask<Long>() {
            private int tick = 0;
            private long lastAlertTime = 0;
            private final SparseLongArray delays = new SparseLongArray(5);

            @Override
            public Long doInBackground() {
                long delay = 0;
                if (livePullFragment != null) {
                    delay = livePullFragment.getDelay();
                    // tick++ % 5 writes keys 0 to 4 in turn, so after five polls each new sample
                    // overwrites the oldest.
                    delays.put(tick++ % 5, delay);
                }
                return delay;
            }

            @Override
            public void onSuccess(Long value) {
                updateNetworkStatus(value);

                // Keys are filled from 0 upward, so keys 0 to size-1 all exist and the loop sums
                // every stored sample.
                int sum = 0;
                for (int i = 0; i < delays.size(); i++) {
                    sum += delays.get(i);
                }

                // Fires when the average of the stored samples is at least 400 ms. For example,
                // 300, 500, 400, 450 and 350 sum to 2000, which meets 5 × 400. With no samples, 0
                // ≥ 0 also holds, but the restart below still needs the fragment.
                if (sum >= delays.size() * 400) {
                    // Allows at most one restart attempt per 45 s; lastAlertTime starts at 0, so
                    // the first one passes.
                    if (System.currentTimeMillis() - lastAlertTime > 45000) {
                        lastAlertTime = System.currentTimeMillis();
                        // Only a stream that is not playing is restarted, with the room passed in
                        // again first.
                        if (livePullFragment != null && !livePullFragment.isPlaying()) {
                            livePullFragment.setRoomBean(roomBean);
                            livePullFragment.restart();
                        }
                    }
                }
            }
        };
        // Runs at once and then every 1000 ms until cancelled.
        ThreadPool.schedule(monitor, 0, 1000, TimeUnit.MILLISECONDS);
        delayTask = monitor;
    }

    private void stopDelayMonitor() {
        if (delayTask != null) {
            delayTask.cancel();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onViewReady() {
        // Must come first: every init call below reads roomBean.
        roomBean = (RoomBean) getIntent().getSerializableExtra("roomBean");
        getBinding().setClick(new ControlClickHandler());

        // The start label becomes "贵族专享" when the room needs a higher vip level than the user has.
        if (roomBean.getVip() > UserUtils.getVip()) {
            getBinding().strokeTextTwo.setText("贵族专享");
        } else {
            getBinding().strokeTextTwo.setText("开始游戏");
        }
        if (UserUtils.getVip() <= 0) {
            // The right-hand image is hidden for users with vip 0 or below.
            getBinding().rightImage.setVisibility(GONE);
        } else {
            getBinding().rightImage.setVisibility(VISIBLE);
        }
        Window window = getWindow();
        window.setNavigationBarColor(Color.BLACK);
        window.setStatusBarColor(Color.BLACK);
        bindRoomInfo();
        initLivePlayer();
        initWatchers();
        // Runs last, so the GameController that the click handlers use exists only once this
        // returns.
        initWebSocket();
    }

    private void initWebSocket() {
        // Each incoming socket message is handed to messageHandler, which dispatches it on the
        // main thread.
        webSocket = new RoomWebSocketClient(roomBean.getWebsocket());
        webSocket.setHandler(messageHandler);
        webSocket.connect();

        gameController = new GameController();
        gameController.setRoomBean(roomBean);
        gameController.setWebSocket(webSocket);
    }

    /**
     * Fills the horizontal onlooker list from the room's users, with snap scrolling and 2 dp on
     * each side of every item (4 dp between neighbours), then loads the full room info and adds
     * its users.
     */
    private void initWatchers() {
        watcherAdapter = new MagicBallWatcherAdapter(this, roomBean.getUsers());
        getBinding().watcherList.setAdapter(watcherAdapter);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        getBinding().watcherList.setLayoutManager(manager);
        new LinearSnapHelper().attachToRecyclerView(getBinding().watcherList);
        watcherAdapter.setOnWatcherClickListener(this);
        getBinding().watcherList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = dp2px(2);
                outRect.right = dp2px(2);
            }
        });
        updateWatcherCount();

        if (roomBean == null) {
            ToastUtils.showToast(WaApplication.getInstance().getString(R.string.room_info_abnormal), Toast.LENGTH_SHORT);
            finish();
        } else {
            String roomId = roomBean.get_id();
            EventTracker.reportRoomIn(roomId);
            ApiClient2.getService()
                    .getRoomInfo(UserUtils.getToken(), roomId, 1)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryHandler(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<RoomInfoResp>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            ToastUtils.showToast(WaApplication.getInstance().getString(R.string.room_info_abnormal), Toast.LENGTH_SHORT);
                            finish();
                        }

                        @Override
                        public void onNext(RoomInfoResp resp) {
                            if (resp.isOk()) {
                                // A reply that arrives after the activity is destroyed is dropped
                                // instead of touching the adapter.
                                if (isDestroyed()) return;
                                room = resp.getRoom();
                                watcherAdapter.addUsers(room.getUsers());
                            } else {
                                // Code 8108 clears the stored user and opens the login screen; any
                                // other failure code shows the server message and closes the room.
                                if (resp.getCode() == 8108) {
                                    UserUtils.clear();
                                    ActivityNavigator.navigateTo(LoginActivity.class);
                                } else {
                                    ToastUtils.showToast(resp.getMessage());
                                    finish();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Puts the stream fragment into its container with commitNow so it is attached before
     * initNodePlayer runs, then sets up a low-buffer, hardware-decoded player whose sound follows
     * the mute preference.
     */
    private void initLivePlayer() {
        String pullUrl = roomBean.getRtmp().getPullurl();
        livePullFragment = LivePullFragment.newInstance(roomBean, LivePullFragment.PullType.ANDROID_WEBRTC);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, livePullFragment, "LivePullFragment").commitNow();
        livePullFragment.initNodePlayer((nodePlayer, view) -> {
            view.setRenderType(NodePlayerView.RenderType.SURFACEVIEW);
            view.setUIViewContentMode(NodePlayerView.UIViewContentMode.ScaleAspectFit);
            view.setAlpha(1.0f);
            nodePlayer.setAudioEnable(!AppPrefs.isMute());
            nodePlayer.setBufferTime(0);
            nodePlayer.setMaxBufferTime(100);
            nodePlayer.setHWEnable(true);
            nodePlayer.setSubscribe(false);
            nodePlayer.setPlayerView(view);
            nodePlayer.setInputUrl(pullUrl);
            nodePlayer.setNodePlayerDelegate((player, event, msg) -> {
                // Player event 1001 starts the delay monitor, 1004 stops it, and 1003 or 1005 ask
                // the fragment for fresh room info.
                switch (event) {
                    case 1001:
                        startDelayMonitor();
                        break;
                    case 1003:
                    case 1005:
                        livePullFragment.reqNewRoomInfo();
                        break;
                    case 1004:
                        stopDelayMonitor();
                        break;
                }
            });
            nodePlayer.start();
            // The setup callback's return value is not used, so null is returned.
            return null;
        });
    }

    /**
     * Stops the timer and hides its text but keeps the reference, so a later cancel or restart
     * still finds it.
     */
    private void cancelCountdown() {
        if (countDownTimer == null) return;
        countDownTimer.cancel();
        getBinding().countdownText.setVisibility(GONE);
    }

    /**
     * Fetches user info and, once it completes, shows the updated coin count; a failed fetch
     * leaves the old balance.
     */
    private void refreshBalance() {
        UserUtils.fetchUserInfo(new UserUtils.FetchCallback() {
            @Override
            public void onFailed() {
            }

            @Override
            public void onComplete() {
                getBinding().balanceText.setText(String.valueOf(UserUtils.getCoins()));
            }
        });
    }

    private void updateWatcherCount() {
        final int count = watcherAdapter.getItemCount();
        // Up to three onlookers the list wraps its content; from four on it is fixed at 120 dp and
        // scrolls. For example, 4 onlookers give a 120 dp list.
        if (count <= 3) {
            getBinding().watcherList.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            getBinding().watcherList.getLayoutParams().width = dp2px(120);
        }
        getBinding().watcherNumber.setText(String.format(getString(R.string.game_watcher_number), count));
    }

    /**
     * Opens the tapped onlooker's achievements page after the base class's pre-navigation step.
     */
    @Override
    public void onWatcherClick(UserBean user) {
        beforeStartActivity();
        OtherUserAchieveActivity.start(this, user.get_id());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_magic_ball;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected boolean isDataBindingEnabled() {
        return true;
    }

    @Override
    public float getNoticeTopOffset() {
        return 140;
    }

    /**
     * Receives button clicks through data binding (setClick in onViewReady) and sends them on to
     * gameController.
     */
    public class ControlClickHandler {
        /**
         * Manual settle: state 3 keeps a still-running countdown's onFinish from settling again,
         * since that only acts in state 2. The controls switch back to a "继续游戏" button.
         */
        public void onSettleGame() {
            gameController.settle();
            getBinding().strokeTextFive.setVisibility(View.GONE);
            gameState = 3;
            new SettlingDialogFragment(0).show(getSupportFragmentManager(), "SettlingDialogFragment");
            getBinding().strokeTextOne.setVisibility(GONE);
            getBinding().strokeTextTwo.setVisibility(VISIBLE);
            getBinding().strokeTextTwo.setText("继续游戏");
            getBinding().strokeTextFour.setVisibility(GONE);
            getBinding().strokeTextThree.setVisibility(VISIBLE);
        }

        public void onTopUp() {
            Intent intent = new Intent();
            intent.setClass(MagicBallActivity.this, TopUpActivity.class);
            startActivity(intent);
        }

        @SuppressLint("ResourceAsColor")
        public void onBackClick() {
            if (gameState == 1) {
                finish();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(MagicBallActivity.this);
                builder.setTitle("提示");
                builder.setMessage("正在上机中，是否确认退出?");
                builder.setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                });
                builder.setPositiveButton("确认", (dialog, which) -> {
                    dialog.dismiss();
                    cancelCountdown();
                    finish();
                });
                builder.create().show();
            }
        }

        public void onPlayClick() {
            // Refuses to play without enough coins for one round; otherwise the play button is
            // disabled for 2 s to stop repeated sends.
            if (UserUtils.getCoins() < roomBean.getPrice()) {
                ToastUtils.showToast("金币不足，可以去充值页面充值哦!");
            } else {
                gameController.play();
                getBinding().strokeTextOne.setEnabled(false);
                getBinding().strokeTextOne.postDelayed(() -> {
                    getBinding().strokeTextOne.setEnabled(true);
                }, 2000);
            }
        }

        /**
         * Time of the last grab tap; it is updated even on ignored taps, so steady tapping faster
         * than once a second keeps every tap ignored.
         */
        private long lastClickTime;

        public void onGrabClick() {
            // A user below the room's vip level gets the vip dialog and returns before
            // lastClickTime changes.
            if (UserUtils.getVip() < roomBean.getVip()) {
                GoldCoinVipUniqueDialogFragment.newInstance().show(getSupportFragmentManager(), "VipUniqueDialog");
                return;
            } else if ((System.currentTimeMillis() - lastClickTime) > 1000) {
                // Grabbing is blocked while any game is shown as running; otherwise the user needs
                // enough coins for one round.
                if (!isWatching) {
                    if (roomBean.getVip() > UserUtils.getVip()) {
                        ToastUtils.showToast("贵族等级不足~");
                    } else if (UserUtils.getCoins() < roomBean.getPrice()) {
                        ToastUtils.showToast("金币不足，可以去充值页面充值哦!");
                    } else {
                        gameController.grab();
                    }
                } else {
                    ToastUtils.showToast("围观中,不可上机!");
                }
            }
            lastClickTime = System.currentTimeMillis();
        }

        public void onFixClick() {
            new MagicBallFixDialog(roomBean.get_id()).show(getSupportFragmentManager(), "MagicBallFixDialogFragment");
        }

        public void onRefreshClick() {
            gameController.refresh();
        }

        public void onRuleClick() {
            // The rule page URL carries the room price as a query value.
            final String url = ApiClient.getBaseUrl() + "doc/magic/?main=2&price=" + roomBean.getPrice();
            WebViewDialogFragment.newInstance(url).show(getSupportFragmentManager(), "MagicRuleDialogFragment");
        }
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBackPressed() {
        // Onlookers leave the watch and close at once; states 0, 2 and 3 get a confirm dialog
        // whose confirm leaves the game, cancels the countdown and finishes.
        if (gameState == 1) {
            gameController.leaveWatch();
            finish();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(MagicBallActivity.this);
        builder.setTitle("提示");
        builder.setMessage("正在上机中，是否确认退出?");
        builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.setPositiveButton("确认", (dialog, which) -> {
            dialog.dismiss();
            gameController.leaveGame();
            cancelCountdown();
            finish();
        });
        builder.create().show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseSettle(BaseSettleEvent event) {
        gameController.settle();
    }


    /**
     * Drops the handler, disconnects the socket, cancels the timer, stops the dot thread and
     * leaves the game.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (messageHandler != null) {
            messageHandler = null;
        }
        if (webSocket != null) {
            webSocket.disconnect();
            webSocket = null;
        }
        if (messageHandler != null) {
            messageHandler = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        isAnimating = false;
        gameController.leaveGame();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnterRoom(ImmutableFlag event) {
        // Passes the flag carried by an ImmutableFlag event to the controller's subscribed
        // setting.
        gameController.setSubscribed(event.isFlag());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Restarts a stopped stream (onStop stops it), then refreshes user info. Only onlookers get
     * the vip-based start label and right image updated, and the balance is shown at once from the
     * cached coins before the fetch returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (livePullFragment != null && !livePullFragment.isPlaying()) {
            livePullFragment.restart();
        }
        UserUtils.fetchUserInfo(new UserUtils.FetchCallback() {
            @Override
            public void onFailed() {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onComplete() {
                if (gameState == 1) {
                    if (roomBean.getVip() > UserUtils.getVip()) {
                        getBinding().rightImage.setVisibility(GONE);
                        getBinding().strokeTextTwo.setText("贵族专享");
                    } else {
                        getBinding().rightImage.setVisibility(VISIBLE);
                        getBinding().strokeTextTwo.setText("开始游戏");
                    }
                }
                watcherAdapter.refreshSelfVip();
            }
        });
        getBinding().balanceText.setText(String.valueOf(UserUtils.getCoins()));
    }

    @Override
    protected void onStart() {
        super.onStart();
        final WindowManager wm = getWindowManager();
        final DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        final int width = outMetrics.widthPixels;
        // The countdown text takes half of the screen width minus 120 dp; if dp2px(120) is 360 px,
        // a 1080 px wide screen gives (1080 − 360) >> 1 = 360 px.
        getBinding().countdownText.getLayoutParams().width = (width - dp2px(120)) >> 1;
        getBinding().countdownText.invalidate();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (livePullFragment != null) {
            // Stops the stream while the activity is not visible; onResume restarts it.
            livePullFragment.stop();
        }
    }

    private void bindRoomInfo() {
        getBinding().balanceText.setText(String.valueOf(UserUtils.getCoins()));
        getBinding().priceText.setText(String.valueOf(roomBean.getPrice()));
        // The rate text shows 80 % of the price truncated to an int, so a price of 25 gives 20.
        getBinding().rateText.setText(String.format(Locale.CHINA, getString(R.string.magic_ball_rule4), (int) (roomBean.getPrice() * 0.8)));
    }
}
