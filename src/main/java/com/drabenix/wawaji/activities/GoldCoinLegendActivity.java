/*
 * Runs one game-room screen: it plays the room's live stream through NodePlayer in a rotated
 * TextureView, keeps a WebSocket to the room server, and turns touches into JSON MessageBean
 * frames. onViewReady reads the RoomBean from the intent, sets up the player and the touch
 * handlers, and loadRoomInfo fetches the room from the API; only when that succeeds and the room
 * is not under maintenance does connectSocket open the socket on a pool thread. Incoming text
 * frames are decoded, parsed on the main thread and routed by action to the onMessage and onJsonA
 * handlers. Those handlers move gameStatus between monitoring, playing and settling and update the
 * user list, countdown and dialogs. Repeated play frames come from ThreadPool tasks that share
 * pendingPressCount and the pending tokens with the main thread, and onDestroy cancels the
 * countdown and those tasks before releaseSocket sends a leave frame and closes the connection.
 */
package com.drabenix.wawaji.activities;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseLongArray;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.nodemedia.NodePlayer;
import cn.nodemedia.NodePlayerView;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.adapter.GoldCoinLegendWatcherAdapter;
import com.drabenix.wawaji.databinding.ActivityGoldCoinLegendBinding;
import com.drabenix.wawaji.fragments.GameMessageListener;
import com.drabenix.wawaji.fragments.GoldCoinNetworkFailDialog;
import com.drabenix.wawaji.fragments.GoldCoinSettleDialogFragment;
import com.drabenix.wawaji.fragments.GoldCoinTimeOutDialog;
import com.drabenix.wawaji.fragments.GoldCoinVipUniqueDialogFragment;
import com.drabenix.wawaji.fragments.PreparingDialog;
import com.drabenix.wawaji.fragments.SettlingDialogFragment;
import com.drabenix.wawaji.fragments.WebViewDialogFragment;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.network.ApiClient;
import com.drabenix.wawaji.network.ApiService;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.protocal.MessageBean;
import com.drabenix.wawaji.network.response.RoomInfoResp;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.BaseSettleEvent;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.DialogHelper;
import com.drabenix.wawaji.utils.EventTracker;
import com.drabenix.wawaji.utils.ExpiringValue;
import com.drabenix.wawaji.utils.LifecycleCountDownTimer;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.ProblemEvent;
import com.drabenix.wawaji.utils.CloseSettlingEvent;
import com.drabenix.wawaji.utils.StatusBarUtils;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.WebSocketUtil;
import com.drabenix.wawaji.utils.ZoomAnimHelper;
import com.drabenix.wawaji.utils.analytics.BuglyHelper;
import com.drabenix.wawaji.utils.sdkutils.blankj.SpUtils;
import com.drabenix.wawaji.websocket.WebSocketClient;
import com.drabenix.wawaji.widget.LotoNodePlayerView;
import com.drabenix.zww.R;
import com.robinhood.ticker.TickerUtils;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class GoldCoinLegendActivity
        extends BaseActivity<ActivityGoldCoinLegendBinding>
        implements GameMessageListener {
    /**
     * Bound by ButterKnife.bind in onViewReady, so it is null before that call. showNotice writes
     * the notice text here, while every other view on the screen is reached through getBinding().
     */
    @BindView(R.id.notify)
    TextView notify;

    /**
     * ============================================================================================
     * data binding click handler
     */
    public class ClickHandlers {
        /**
         * A panel button press first cancels any hold-to-repeat task, so the drop-button hold and
         * the queued presses do not both send play frames. It then re-runs the pop-in, which also
         * restarts the 3 s hide timer. The view id picks 5, 10 or 20 presses. An unknown id leaves
         * count at 0, and dropCoins then adds nothing: a fresh loop shows the press state, finds
         * the counter at 0 and resets the button at once.
         */
        public void onDropClick(View view) {
            cancelPolling();

            animateCoinButtons();

            int count = 0;

            switch (view.getId()) {
                case R.id.drop5:
                    count = 5;
                    break;

                case R.id.drop10:
                    count = 10;
                    break;

                case R.id.drop20:
                    count = 20;
                    break;
            }

            dropCoins(count);

        }

        /**
         * The rule page URL is built on the API base URL and carries the room price twice: once as
         * price and once multiplied by 100 as grade.
         */
        public void onRuleClick(View view) {
            WebViewDialogFragment
                    .newInstance(ApiClient.getBaseUrl() + "doc/arc/coin_rule.html?price=" + room.getPrice() + "&grade=" + room.getPrice() * 100)
                    .show(getSupportFragmentManager(), "WebViewDialogFragment");
        }

        /**
         * The flag is flipped before branching, so each branch animates toward the new state. The
         * target width is 204 dp when the user has a VIP level above 0, because the VIP entry is
         * also shown then, and 160 dp otherwise. The start value is half the toggle icon's current
         * width. Either way the animation lasts 200 ms.
         */
        public void onDrawerToggle(View v) {
            drawerExpanded = !drawerExpanded;

            ValueAnimator valueAnimator;
            Animator.AnimatorListener animatorListener;
            // When expanding, the rounded background is applied as the animation starts so the
            // widening panel is visible. The entries appear only at the end, through
            // updateDrawerView.
            if (drawerExpanded) {
                if (UserUtils.getVip() > 0) {
                    valueAnimator = ValueAnimator
                            .ofFloat(getBinding().ivDrawerToggle.getWidth() / 2,
                                    204);
                } else {
                    valueAnimator = ValueAnimator
                            .ofFloat(getBinding().ivDrawerToggle.getWidth() / 2,
                                    160);
                }
                // Each frame converts the animated value with dp2px and writes it into layoutOpt's
                // width. Calling setLayoutParams again is what makes the new width take effect in
                // the layout.
                valueAnimator
                        .addUpdateListener(animation -> {
                            float width = (float) animation.getAnimatedValue();
                            ConstraintLayout.LayoutParams layoutParams =
                                    (ConstraintLayout.LayoutParams) getBinding().layoutOpt.getLayoutParams();
                            layoutParams.width = DensityUtils.dp2px(GoldCoinLegendActivity.this, width);
                            getBinding().layoutOpt.setLayoutParams(layoutParams);
                        });
                valueAnimator.setDuration(200);
                animatorListener = new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        getBinding().layoutOpt.setBackgroundResource(R.drawable.shape_round_rect_game_gold_coin);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // drawerExpanded is read when the animation ends, not when it starts. A
                        // second tap during the 200 ms flips it again, and the entries then follow
                        // the latest state.
                        updateDrawerView(drawerExpanded, false);
                    }
                };
            } else {
                if (UserUtils.getVip() > 0) {
                    valueAnimator = ValueAnimator
                            .ofFloat(204,
                                    getBinding().ivDrawerToggle.getWidth() / 2);
                } else {
                    valueAnimator = ValueAnimator
                            .ofFloat(160,
                                    getBinding().ivDrawerToggle.getWidth() / 2);
                }
                valueAnimator
                        .addUpdateListener(animation -> {
                            float width = (float) animation.getAnimatedValue();
                            ConstraintLayout.LayoutParams layoutParams =
                                    (ConstraintLayout.LayoutParams) getBinding().layoutOpt.getLayoutParams();
                            layoutParams.width = DensityUtils.dp2px(GoldCoinLegendActivity.this, width);
                            getBinding().layoutOpt.setLayoutParams(layoutParams);
                        });
                valueAnimator.setDuration(200);
                // On collapse the entries hide at start and the background goes at end. The end
                // restores the WRAP_CONTENT width set by updateDrawerView.
                animatorListener = new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        updateDrawerView(drawerExpanded, false);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        getBinding().layoutOpt.setBackground(null);
                        ConstraintLayout.LayoutParams layoutParams =
                                (ConstraintLayout.LayoutParams) getBinding().layoutOpt.getLayoutParams();
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        getBinding().layoutOpt.setLayoutParams(layoutParams);
                    }
                };
            }
            // The end-state listener is attached after the width updater, and the animator runs on
            // the main thread that delivered the click.
            valueAnimator
                    .addListener(animatorListener);
            valueAnimator.start();
        }

        /**
         * Opens TopUpActivity. On return, onResume rewrites the coin ticker from UserUtils and
         * fetches fresh user info.
         */
        public void onTopUpClick(View v) {
            Intent i = new Intent();
            i.setClass(GoldCoinLegendActivity.this, TopUpActivity.class);
            startActivity(i);
        }

        /**
         * The network-failure dialog receives only the room id.
         */
        public void onNetworkFailClick(View v) {
            GoldCoinNetworkFailDialog
                    .newInstance(room.get_id())
                    .show(getSupportFragmentManager(), "GoldCoinNetWorkFailDialogFragment");
        }
    }
    /**
     * Starts collapsed, matching the updateDrawerView(false, true) call in onViewReady. Only
     * onDrawerToggle changes it.
     */
    private boolean drawerExpanded = false;

    /**
     * Set from the "roomBean" intent extra in onViewReady, then replaced by the server copy in
     * loadRoomInfo's onNext. Most senders and handlers dereference it without a null check.
     */
    private RoomBean room;

    /**
     * Gate checked at the top of connectSocket. releaseSocket and any kick-out message carrying
     * action_from 2 clear it, after which no further connection is opened.
     */
    private boolean shouldReconnect = true;
    /**
     * Counts consecutive reconnect attempts. It is atomic because OkHttp callback threads
     * increment and reset it. Attempts continue while it is at most 30. Any received frame sets it
     * back to 0, and leaving the room sets it to 31 so no attempt follows.
     */
    private AtomicInteger reconnectCount = new AtomicInteger(0);
    /**
     * Holds the avatars of the users in the room. It is created in loadRoomInfo, so
     * updateUserCount and the socket handlers depend on that having run first.
     */
    private GoldCoinLegendWatcherAdapter adapter;
    /**
     * Stays null until the render surface exists and initPlayer's callback creates it. It is set
     * back to null when it is released on leaving.
     */
    private NodePlayer player;

    /**
     * With up to 3 users the list wraps its content. From 4 users on it is fixed at 120 dp and
     * scrolls horizontally. The number label shows the adapter count, which includes the local
     * user added when the socket opens.
     */
    private void updateUserCount() {
        int count = adapter.getItemCount();
        if (count <= 3) {
            getBinding().watcherList.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            getBinding().watcherList.getLayoutParams().width = dp2px(120);
        }
        getBinding().watcherNumber.setText(String.valueOf(count));
    }

    /**
     * The periodic stream-delay sampler started by startNetworkMonitor. Its value comes from
     * doInBackground and is delivered to onSuccess.
     */
    private ThreadPool.SimpleTask<Long> delayTask;

    /**
     * Maps a sampled delay to one of three text and icon tiers: up to 500 is the first tier, 501
     * to 2000 the second, and anything larger the third. For example, 800 selects network_common
     * with icon 02. A null Long would throw on unboxing.
     */
    private void updateNetworkQuality(Long delay) {
        if (delay <= 500L) {
            getBinding().delay.setText(R.string.network_fine);
            getBinding().delay.setTextColor(Color.parseColor("#40e642"));
            getBinding().signal.setImageResource(R.drawable.icon_wifi_fullscreen_01);
        } else if (delay <= 2000L) {
            getBinding().delay.setText(R.string.network_common);
            getBinding().delay.setTextColor(Color.parseColor("#ffcc33"));
            getBinding().signal.setImageResource(R.drawable.icon_wifi_fullscreen_02);
        } else {
            getBinding().delay.setText(R.string.network_poor);
            getBinding().delay.setTextColor(Color.parseColor("#ffcc33"));
            getBinding().signal.setImageResource(R.drawable.icon_wifi_fullscreen_03);
        }
    }

    /**
     * init is true only for the first call from onViewReady, where the collapsed panel loses its
     * background at once. Collapses driven by the animation pass false, keeping the background
     * until the animation's end listener clears it. The collapsed state always resets the width to
     * WRAP_CONTENT.
     */
    private void updateDrawerView(boolean expanded, boolean init) {
        if (expanded) {
            if (UserUtils.getVip() <= 0) {
                getBinding().drawerVipEntry.setVisibility(View.GONE);
            } else {
                getBinding().drawerVipEntry.setVisibility(View.VISIBLE);
            }
            getBinding().drawerTopUpEntry.setVisibility(View.VISIBLE);
            getBinding().drawerRuleEntry.setVisibility(View.VISIBLE);
            getBinding().layoutOpt.setBackgroundResource(R.drawable.shape_round_rect_game_gold_coin);
            getBinding().ivDrawerToggle.setImageDrawable(getDrawable(R.drawable.game_icon_unfold));
        } else {
            getBinding().drawerVipEntry.setVisibility(View.GONE);
            getBinding().drawerTopUpEntry.setVisibility(View.GONE);
            getBinding().drawerRuleEntry.setVisibility(View.GONE);
            if (init) {
                getBinding().layoutOpt.setBackground(null);
            } else {
                getBinding().layoutOpt.setBackgroundResource(R.drawable.shape_round_rect_game_gold_coin);
            }
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getBinding().layoutOpt.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            getBinding().layoutOpt.setLayoutParams(layoutParams);
            getBinding().ivDrawerToggle.setImageDrawable(getDrawable(R.drawable.game_icon_packup));
        }
    }

    /**
     * ============================================================================================
     * constant variables
     */

    private static final int GAME_STATUS_MONITOR = 1;
    /**
     * Only MONITOR is compared for equality in most checks. SETTLING, set by the settle button,
     * therefore counts as "not monitoring" everywhere except where GAME is tested directly.
     */
    private static final int GAME_STATUS_GAME = 2, GAME_STATUS_SETTLING = 3;

    /**
     * A lifecycle-aware timer. startCountdown registers it as a lifecycle observer after starting
     * it, and its own onFinish removes that registration.
     */
    private LifecycleCountDownTimer countdownTimer;
    /**
     * The pulse on the last-seconds text. It is kept in a field so each tick can cancel the
     * previous pulse before starting a new one.
     */
    private AnimatorSet animatorSet;

    /**
     * Ignored while monitoring. The timer runs leftSeconds × 1000 ms and ticks once a second. For
     * leftSeconds 60, the warning panel appears once the whole seconds left drop below 50, and the
     * big countdown appears below 5.
     */
    @SuppressLint("SetTextI18n")
    private void startCountdown(int leftSeconds) {
        if (gameStatus == GAME_STATUS_MONITOR) {
            return;
        }
        this.countdownTimer = new LifecycleCountDownTimer(leftSeconds * 1000, 1000) {

            @SuppressLint("ObjectAnimatorBinding")
            @Override
            public void onTick(long millisUntilFinished) {
                long secondsLeft = (millisUntilFinished / 1000);
                // The check runs on every tick, so the warning panel is set visible again on each
                // tick under 50 seconds.
                if (secondsLeft < 50) {
                    getBinding().layoutLastFiveMin.setVisibility(View.VISIBLE);
                }
                // Each tick under 5 seconds rebuilds the pulse. Two scale animators, each
                // repeating without end (repeat count -1), play together over 1500 ms, and the
                // older set is cancelled first so the pulses never stack.
                if (secondsLeft < 5) {
                    getBinding().layoutCountDown.setVisibility(View.VISIBLE);
                    getBinding().tvCountDown.setText("倒计时：" + secondsLeft + "s");
                    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(getBinding().tvCountDown, "scaleX", 1.0f, 0.9f, 1.0f);
                    scaleXAnimator.setRepeatCount(-1);
                    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(getBinding().tvCountDown, "scaleY", 1.0f, 0.9f, 1.0f);
                    scaleYAnimator.setRepeatCount(-1);
                    if (animatorSet != null) {
                        animatorSet.cancel();
                    }
                    animatorSet = new AnimatorSet();
                    animatorSet.setDuration(1500);
                    animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
                    animatorSet.start();
                }
                // The small countdown label is updated on every tick, whatever the remaining time.
                getBinding().lottieCountdown.setText(secondsLeft + "s");
            }

            @Override
            public void onFinish() {
                // gameStatus is checked again because the player may have left the game while the
                // timer ran. On a normal finish, the countdown, warning and gaming layouts are all
                // hidden.
                if (gameStatus == GAME_STATUS_MONITOR) {
                    return;
                }
                getBinding().layoutCountDown.setVisibility(View.GONE);
                getBinding().layoutLastFiveMin.setVisibility(View.GONE);
                getBinding().layoutGaming.setVisibility(View.GONE);

                getLifecycle().removeObserver(countdownTimer);
            }
        };

        // The timer is started before it is added as a lifecycle observer.
        this.countdownTimer.start();

        getLifecycle().addObserver(countdownTimer);
    }

    /**
     * Sends action 36, event 2, with an option and an on flag. Settle, exit and the auto-fire
     * toggle use it with option 260 and on set to 1 or 0.
     */
    private void sendGameAction(int option, int on) {
        MessageBean messageBean = new MessageBean();
        messageBean.setAction(36);
        messageBean.setUserId(userId);
        messageBean.setUserName(userNickname);
        messageBean.setRoomId(room.get_id());
        messageBean.setOption(option);
        messageBean.setRoomType(Integer.valueOf(room.getType()));
        messageBean.setOn(on);
        messageBean.setEvent(2);
        sendMessage(messageBean);
    }
    /**
     * A one-shot pulse task started by startButtonBlink and cleared by cancelBlink.
     */
    private ThreadPool.SimpleTask blinkTask;
    private void cancelBlink() {
        if (blinkTask != null) {
            blinkTask.cancel();
            blinkTask = null;
        }
    }

    /**
     * When current is true, the message's user has taken the machine: they leave the list and
     * appear in the player portrait. Otherwise they are added to the list, unless their id is null
     * or equals lastUserId, the user onMessageF last saw leave, so a leaver echoed in a later
     * message is not re-added. currentUserId is set in both cases.
     */
    private void updateUserInfo(MessageBean msg, boolean current) {
        if (current) {
            adapter.removeUser(msg.userId);
            getBinding().playerPortrait.setPortraitUrl(msg.userAvatar);
            getBinding().playerPortrait.setDefAvatarStrokeResId(R.drawable.shape_magic_ball_grab_avatar);
            getBinding().playerPortrait.setVip(msg.userVip);
            getBinding().playerPortrait.setImgSize(48);
        } else {
            if (msg.userId != null && !msg.userId.equals(lastUserId)) {
                UserBean userBean = new UserBean();
                userBean.setAvatar(msg.userAvatar);
                userBean.set_id(msg.userId);
                userBean.setNickname(msg.userName);
                if (msg.userVip != null) {
                    userBean.setVip(msg.userVip);
                }
                adapter.addUser(userBean);
            }
        }
        currentUserId = msg.userId;

        updateUserCount();

        // The list and the portrait are mutually exclusive: the portrait is shown only while a
        // current player is known.
        getBinding().watcherLayout.setVisibility(current ? View.GONE : View.VISIBLE);
        getBinding().playerPortrait.setVisibility(current ? View.VISIBLE : View.GONE);
    }

    /**
     * Action 36, event 3, with autoMode as the on/off flag. startFire and stopFireTask use option
     * 4, and stopBoostTask uses option 5.
     */
    private void sendGameActionWithCount(int option, int on) {
        MessageBean messageBean = new MessageBean();
        messageBean.setAction(36);
        messageBean.setUserId(userId);
        messageBean.setUserName(userNickname);
        messageBean.setRoomId(room.get_id());
        messageBean.setRoomType(Integer.valueOf(room.getType()));
        messageBean.setOption(option);
        messageBean.setAutoMode(on);
        messageBean.setEvent(3);
        sendMessage(messageBean);
    }

    /**
     * Action 36, event 0, carrying only the option. The fire, shoot and lock controls send options
     * 2, 3 and 1.
     */
    private void sendCoinAction(int option) {
        MessageBean messageBean = new MessageBean();
        messageBean.setAction(36);
        messageBean.setUserId(userId);
        messageBean.setUserName(userNickname);
        messageBean.setRoomId(room.get_id());
        messageBean.setRoomType(Integer.valueOf(room.getType()));
        messageBean.setOption(option);
        messageBean.setEvent(0);
        sendMessage(messageBean);
    }

    /**
     * Hides the notice bar when the notice's end time is reached. Only one exists at a time,
     * because startNoticeTimer cancels the old one.
     */
    private CountDownTimer noticeTimer;

    /**
     * Only onFinish matters here. The 1000 ms tick interval just drives an empty onTick, so the
     * bar hides after timerLength ms.
     */
    private void startNoticeTimer(long timerLength) {
        cancelNoticeTimer();
        noticeTimer = new CountDownTimer(timerLength, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                hideNotice();
            }
        };
        noticeTimer.start();
    }

    /**
     * Like sendGameAction but without the on flag. Option 4 is the single shot from a short tap,
     * and option 5 comes from the double button.
     */
    private void sendGameCode(int option) {
        MessageBean messageBean = new MessageBean();
        messageBean.setAction(36);
        messageBean.setUserId(userId);
        messageBean.setUserName(userNickname);
        messageBean.setRoomId(room.get_id());
        messageBean.setRoomType(Integer.valueOf(room.getType()));
        messageBean.setOption(option);
        messageBean.setEvent(2);
        sendMessage(messageBean);
    }

    /**
     * Queues pressNum play frames. The first call starts one background loop; later calls while
     * that loop runs only add to it, and the running loop picks them up.
     */
    private void dropCoins(int pressNum) {
        // Queued presses from the panel clear betPending, so the next onMessageD does not show the
        // touch-to-shoot hint for them.
        betPending = false;
        // The counter object doubles as the lock. Adding presses and checking pressTask happen
        // under it, and so do the loop's zero check and its clearing of pressTask. A call
        // therefore either joins a loop that will still see its presses, or finds pressTask null
        // and starts a new one.
        synchronized (pendingPressCount) {
            pendingPressCount.getAndAdd(pressNum);
            if (pressTask != null) {
                return;
            }
        }
        // These view changes run on the calling thread, which is the main thread for the panel
        // clicks.
        showPressState();
        getBinding().ivDropCoin.setImageResource(R.drawable.game_icon_upperpoints_disabled);
        // pressTask is assigned while the argument is evaluated, before execute hands the task to
        // the pool. It is therefore non-null before the loop can first check it.
        ThreadPool.execute(pressTask = new ThreadPool.SimpleTask() {
            @Override
            public Object doInBackground() throws InterruptedException {
                // Each round takes one press under the lock, sends one play frame, posts the
                // remaining count to the UI and sleeps 250 ms. For example, 20 queued presses take
                // about 5 s, and presses added meanwhile simply extend the run.
                while (true) {
                    synchronized (pendingPressCount) {
                        if (pendingPressCount.get() == 0) {
                            pressTask = null;
                            break;
                        }
                        pendingPressCount.getAndDecrement();
                    }
                    sendGamePlay();

                    getBinding().layoutDropCoin
                            .post(() -> {
                                // A count above 99 drops the label to text size 8, and otherwise
                                // uses 10. The value is read again on the main thread, so it may
                                // already be lower than when posted.
                                if (pendingPressCount.get() > 99) {
                                    getBinding().dropLeftCount.setTextSize(8);
                                } else {
                                    getBinding().dropLeftCount.setTextSize(10);
                                }
                                getBinding().dropLeftCount.setText(String.valueOf(pendingPressCount.get()));
                            });
                    Thread.sleep(250);
                }

                // The loop has ended, and the button is restored on the main thread through the
                // view's handler.
                getBinding().layoutDropCoin.post(() -> {
                    resetPressButton();
                });

                return null;
            }
        });
    }

    /**
     * Action 36, event 1, with the given option. The fire and shoot buttons send both the previous
     * and the new mode through it, and the settle button and lock toggle send 1.
     */
    private void sendControlCode(int option) {
        MessageBean messageBean = new MessageBean();
        messageBean.setAction(36);
        messageBean.setUserId(userId);
        messageBean.setUserName(userNickname);
        messageBean.setRoomId(room.get_id());
        messageBean.setRoomType(Integer.valueOf(room.getType()));
        messageBean.setOption(option);
        messageBean.setEvent(1);
        sendMessage(messageBean);
    }
    /**
     * The fire window opened by startFire. While it runs, leftCountdownTime is above zero, which
     * changes how onMessageA treats a new countdown.
     */
    private CountDownTimer leftTimer;
    /**
     * True while another user holds the machine. The start button then shows a toast instead of
     * sending a join frame.
     */
    private boolean occupied = false;
    /**
     * The wrapper created in onOpen. sendMessage drops frames while it is null, before the socket
     * opens and after releaseSocket.
     */
    private WebSocketClient webSocket;

    /**
     * Called when the server reports that the current user's game has stopped. It returns to
     * monitoring, closes the preparing dialog if it is attached, and re-enables the start button.
     */
    private void resetToIdle(MessageBean msg) {
        gameStatus = GAME_STATUS_MONITOR;
        if (preparingDialog != null && preparingDialog.isAdded()) {
            preparingDialog.dismiss();
        }
        this.updateUserInfo(msg, false);
        getBinding().ivStartGame.setVisibility(View.VISIBLE);
        getBinding().ivStartGame.setImageDrawable(getDrawable(R.drawable.game_bt_start));
        occupied = false;
    }

    /**
     * Time of the last start-button release, used for the 1 s debounce.
     */
    private long lastClickTime = 0L;

    /**
     * Frames are written only while sendDisabled is false and a socket wrapper exists; otherwise
     * they are dropped without notice. It runs on whatever thread calls it, including pool and
     * OkHttp threads.
     */
    private void sendMessage(MessageBean messageBean) {
        if (!sendDisabled) {
            LogUtil.logDebug("WebSocket Send:" + messageBean.toJson());
            if (webSocket != null) {
                webSocket.send(messageBean.toJson());
            }
        }
    }

    /**
     * Another user's game has ended, so the machine is free again. The rule hint shares the
     * "ruleShowCount" counter with initTicker: the hint shows while the stored count is 0 to 3 and
     * increments it, so it appears four times in all and then stays hidden.
     */
    private void showOtherPlayerResult(MessageBean msg) {
        this.updateUserInfo(msg, false);
        getBinding().ivStartGame.setVisibility(View.VISIBLE);
        int count = SpUtils.getInstance().getInt("ruleShowCount", 0);
        if (count > 3) {
            getBinding().tvRule.setVisibility(View.GONE);
        } else {
            getBinding().tvRule.setVisibility(View.VISIBLE);
            SpUtils.getInstance().put("ruleShowCount", count + 1);
        }
        getBinding().ivStartGame.setImageDrawable(getDrawable(R.drawable.game_bt_start));
        occupied = false;
    }

    /**
     * noticeEndTime is unboxed in the comparison, so a null end time throws and the catch logs it,
     * leaving the bar visible. An end time already past also leaves the bar up with no timer. An
     * end 10 s ahead starts a 10000 ms timer that hides it.
     */
    private void showNotice(MessageBean msg) {
        try {
            notify.setText(msg.noticeContent);
            getBinding().notifyLayout.setVisibility(View.VISIBLE);

            if (msg.noticeEndTime > System.currentTimeMillis()) {
                startNoticeTimer(msg.noticeEndTime.longValue() - System.currentTimeMillis());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Started when the player reports event 1001. The previous sampler is cancelled, then this one
     * runs at once and every 30000 ms on the pool, with results handed to onSuccess.
     */
    private void startNetworkMonitor() {
        stopDelayTask();
        ThreadPool.schedule(delayTask = new ThreadPool.SimpleTask<Long>() {
            private int pollCount = 0;
            private long lastRestartTime = 0L;
            // A ring of up to 5 samples keyed 0 to 4 by pollCount % 5. Keys fill in order, so
            // get(i) for i below size() reads each stored sample.
            private final SparseLongArray delaySamples = new SparseLongArray(5);

            @Override
            public void onSuccess(Long delay) {
                updateNetworkQuality(delay);

                // The sum is kept in an int. doInBackground has stored a sample before onSuccess
                // runs, so size() is at least 1 here.
                int totalDelay = 0;
                for (int i = 0; i < delaySamples.size(); i++) {
                    totalDelay += delaySamples.get(i);
                }
                // restart the stream when the average buffer delay stays high
                if (totalDelay >= delaySamples.size() * 400) {
                    // At most one restart per 45 s. With polls 30 s apart, the next poll after a
                    // restart is blocked and the one after it (60 s) may restart again. Example:
                    // samples 300, 500 and 450 sum to 1250, which is at least 3 × 400, so a
                    // restart is due.
                    if (System.currentTimeMillis() - lastRestartTime > 45000) {
                        lastRestartTime = System.currentTimeMillis();

                        if (player != null) {
                            player.stop();
                            String path = room.getRtmp().getPullurl();
                            player.setInputUrl(path);
                            player.start();
                        }
                    }
                }
            }

            @Override
            public Long doInBackground() {
                // The sample is the gap between the player's buffer position and its playback
                // position. The player is dereferenced on the pool thread without a null check.
                long bufferDuration = player.getBufferPosition() - player.getCurrentPosition();
                delaySamples.put(pollCount++ % 5, bufferDuration);
                return bufferDuration;
            }
        }, 0L, 30000L, TimeUnit.MILLISECONDS);
    }
    private void loadRoomInfo() {
        // The adapter is filled from the intent's room first, so the list shows users before the
        // fetch returns. Click, snapping and spacing are set up once here.
        adapter = new GoldCoinLegendWatcherAdapter(this, room.getUsers());
        getBinding().watcherList.setAdapter(adapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        getBinding().watcherList.setLayoutManager(linearLayoutManager);

        // Snaps the horizontal list so that an item settles at the center after a fling.
        new LinearSnapHelper().attachToRecyclerView(getBinding().watcherList);
        adapter.setOnWatcherClickListener(new GoldCoinLegendWatcherAdapter.GoldCoinWatcherClickListener() {
            @Override
            public void onWatcherClick(UserBean userBean) {
                OtherUserAchieveActivity.start(GoldCoinLegendActivity.this, userBean.get_id());
            }
        });

        // 2 dp on each side of every item gives 4 dp between neighbours.
        getBinding().watcherList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = dp2px(2);
                outRect.right = dp2px(2);
            }
        });

        updateUserCount();

        if (room == null) {
            ToastUtils.show(WaApplication.getInstance().getString(R.string.room_info_abnormal), 0);
            finish();
        } else {
            String roomId = room.get_id();
            EventTracker.reportRoomIn(roomId);
            // The request runs on the io scheduler, is retried through RetryHandler and is
            // delivered on the main thread. The subscription is passed to addDisposable, and an
            // error toasts and closes the screen.
            ApiService.getInstance().getRoomInfo(UserUtils.getToken(), roomId, 1)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .retryWhen(new RetryHandler(this))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<RoomInfoResp>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                            addDisposable(disposable);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            ToastUtils.show(WaApplication.getInstance().getString(R.string.room_info_abnormal), 0);
                            finish();
                        }

                        @Override
                        public void onNext(RoomInfoResp roomResp) {
                            if (roomResp.isOk()) {
                                // The response can arrive after the screen has gone, so nothing is
                                // touched once it is destroyed.
                                if (isDestroyed()) {
                                    return;
                                }
                                // From here on, room is the server copy; its user list is merged
                                // into the adapter, and the cached user fields are re-read.
                                room = roomResp.getRoom();

                                adapter.addUsers(room.getUsers());
                                userNickname = UserUtils.getNickname();
                                userId = UserUtils.getId();
                                userAvatar = UserUtils.getPortrait();
                                userVipLevel = UserUtils.getVip();
                                roomVip = room.getVip();

                                // When maintained is 0, the socket is opened on a pool thread.
                                // Otherwise a dialog reports the repair state and confirming it
                                // finishes the screen.
                                if (room.getMaintained() == 0) {
                                    ThreadPool.execute(new ThreadPool.SimpleTask<Object>() {
                                        @Override
                                        public Object doInBackground() {
                                            connectSocket(false);
                                            return null;
                                        }
                                    });
                                } else {
                                    DialogHelper.showMessageDialog(
                                            getActivityContext(),
                                            WaApplication.getInstance().getString(R.string.machine_in_repairing),
                                            false,
                                            WaApplication.getInstance().getString(R.string.confirm),
                                            (dialog
                                                    , which) -> {
                                                finish();
                                            }
                                    );
                                }
                            } else if (roomResp.getCode() == 8108) {
                                UserUtils.clear();
                                ActivityNavigator.startActivity(LoginActivity.class);
                            } else {
                                ToastUtils.show(roomResp.getMessage());
                                finish();
                            }
                        }
                    });
        }

    }
    /**
     * A checked box means muted. The icon, the stored preference and the player's audio all follow
     * it. The listener reads the preference back rather than using isChecked directly.
     */
    private void initSoundToggle() {
        getBinding().cbGameSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getBinding().cbGameSound.setButtonDrawable(isChecked ? R.drawable.game_icon_sound_shut : R.drawable.game_icon_sound_open);
                AppPrefs.setMute(isChecked);
                player.setAudioEnable(!AppPrefs.isMute());
            }
        });
    }
    /**
     * Set by the auto-fire toggle. While true, the lock toggle refuses with a toast.
     */
    private boolean autoFire = false;

    /**
     * The lock state. It mirrors tvLockStatus selection, is set by the server's event 129 reply,
     * and is cleared by the fire button, the settle button and the toggle.
     */
    private boolean autoShootOn = false;

    /**
     * Set when the server countdown hits zero while the screen is active. onMessageE reads it to
     * choose which dialogs to close, and the settle button clears it.
     */
    private boolean settling = false;
    private SettlingDialogFragment settlingDialog;

    /**
     * The dialog instances are created once and reused; they are shown only when not already
     * visible or added.
     */
    private GoldCoinTimeOutDialog timeOutDialog;
    private PreparingDialog preparingDialog;

    /**
     * Starts at 0, which matches none of the three constants. Until a handler sets it, "==
     * MONITOR" checks are false and "!= MONITOR" checks are true.
     */
    private int gameStatus;

    @SuppressLint("ClickableViewAccessibility")
    private void initStartButton() {
        // The button acts on release or cancel, so a finger dragged off the button still counts.
        // Order of checks: VIP level, then the 1 s debounce, the occupied flag, the VIP level
        // again, and then the coin balance against the room price. Only when all pass is a join
        // frame sent (action 35).
        getBinding().ivStartGame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ZoomAnimHelper.zoomOut(view);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        ZoomAnimHelper.zoomIn(view);
                        if (UserUtils.getVip() < room.getVip()){
                            GoldCoinVipUniqueDialogFragment.newInstance().show(getSupportFragmentManager(), "GoldCoinVipUniqueDialogFragment");
                            return true;
                        }
                        // A release within 1000 ms of the previous one does nothing but refresh
                        // the timestamp, so rapid taps keep extending the quiet window.
                        if (System.currentTimeMillis() - lastClickTime <= 1000) {
                            lastClickTime = System.currentTimeMillis();
                        } else if (occupied) {
                            ToastUtils.show("占用中,不可上机!");
                        } else if (room.getVip() <= UserUtils.getVip()) {
                            if (UserUtils.getCoins() < room.getPrice()) {
                                GoldCoinSettleDialogFragment.newInstance(0, "noCoins")
                                        .show(getSupportFragmentManager(), "GoldCoinSettleDialogFragment");
                            } else {
                                // betPending makes onMessageD show the touch-to-shoot hint once
                                // the server confirms this join.
                                betPending = true;
                                MessageBean messageBean = new MessageBean();
                                messageBean.setAction(35);
                                messageBean.setUserId(userId);
                                messageBean.setUserName(userNickname);
                                messageBean.setUserAvatar(userAvatar);
                                messageBean.setUserVip(Integer.valueOf(userVipLevel));
                                messageBean.setRoomId(room.get_id());
                                messageBean.setRoomType(Integer.valueOf(room.getType()));
                                messageBean.setRoomSubtype(Integer.valueOf(room.getSubtype()));
                                messageBean.setDollId(room.getDoll().get_id());
                                messageBean.setDollName(room.getDoll().getName());
                                sendMessage(messageBean);
                            }
                        } else {
                            ToastUtils.show("贵族等级不足~");
                        }

                        lastClickTime = System.currentTimeMillis();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * currentUserId is the user the portrait shows, and is empty when none. lastUserId is the last
     * other user seen leaving. onMessageG and updateUserInfo consult both so that neither appears
     * in the list.
     */
    private String currentUserId = "", lastUserId = "";
    /**
     * Posted 3 s after the panel is shown. It does nothing after destruction or when the panel is
     * already gone. The three buttons shrink to 0 over 200 ms. Each call replaces the earlier
     * listener (null for two), and only drop10's end callback hides the panel.
     */
    private Runnable hidePanelRunnable = new Runnable() {
        @Override
        public void run() {
            if (isDestroyed()) {
                return;
            }
            if (getBinding().layoutDropCount.getVisibility() == View.GONE) {
                return;
            }

            getBinding().drop5.animate()
                    .setInterpolator(new AccelerateInterpolator())
                    .scaleX(0)
                    .scaleY(0)
                    .setListener(null)
                    .setDuration(200)
                    .start();
            getBinding().drop20.animate()
                    .setInterpolator(new AccelerateInterpolator())
                    .scaleX(0)
                    .scaleY(0)
                    .setListener(null)
                    .setDuration(200)
                    .start();
            getBinding().drop10.animate()
                    .setInterpolator(new AccelerateInterpolator())
                    .scaleX(0)
                    .scaleY(0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            getBinding().layoutDropCount.setVisibility(View.GONE);
                        }
                    })
                    .setDuration(200)
                    .start();
        }
    };

    @Override
    protected void onViewReady() {
        // Order matters. Handlers are bound first, then room is read from the intent before
        // anything uses it, and ButterKnife binds before notify can be used. initPlayer needs
        // room's stream URL, and loadRoomInfo creates the adapter that later handlers depend on.
        getBinding().setHandlers(new ClickHandlers());
        StatusBarUtils.setTransparent(this);
        hideSystemUi();
        room = (RoomBean) getIntent().getSerializableExtra("roomBean");
        ButterKnife.bind(this);

        // The start button shows a different image when the room's VIP level exceeds the user's.
        // onResume applies the same rule again after fetching user info.
        if(room.getVip() > UserUtils.getVip()){
            getBinding().ivStartGame.setImageDrawable(getDrawable(R.drawable.game_bt_zhuanxiang));
        }else{
            getBinding().ivStartGame.setImageDrawable(getDrawable(R.drawable.game_bt_start));
        }

        updateDrawerView(false, true);

        // 初始化声音控制
        getBinding().cbGameSound.setChecked(AppPrefs.isMute());
        // The check state and icon are set before initSoundToggle attaches its listener. The
        // listener, which touches the possibly null player, therefore does not run during startup.
        getBinding().cbGameSound.setButtonDrawable(AppPrefs.isMute() ? R.drawable.game_icon_sound_shut : R.drawable.game_icon_sound_open);

        initTicker();
        initPlayer();

        loadRoomInfo();

        initDropButton();
        initDoubleButton();
        initAutoShootToggle();
        initAutoFire();
        initFireButton();
        initShootButton();
        initSoundToggle();
        initStartButton();
        initBackButton();
        initSettleButton();

        // The cached identity fields are filled here. loadRoomInfo's onNext refills them before
        // connectSocket uses them for the join frame.
        userNickname = UserUtils.getNickname();
        userId = UserUtils.getId();
        userAvatar = UserUtils.getPortrait();
        userVipLevel = UserUtils.getVip();
        room.getVip();
    }
    /**
     * Cached copies of the user's nickname, id, avatar and VIP level. They go into join, play and
     * leave frames and into the local list entry.
     */
    private String userNickname;
    private String userId;
    private String userAvatar;

    private int userVipLevel;

    /**
     * Set from the server room in loadRoomInfo's onNext.
     */
    private int roomVip;
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBackPressed() {
        // While monitoring, the screen leaves at once. reconnectCount is set to 31 so a later
        // close does not reconnect, the player is released, and the leave frame goes out while the
        // socket is still open. In any other state, including the initial 0, a confirmation dialog
        // is shown instead.
        if (gameStatus == GAME_STATUS_MONITOR) {
            reconnectCount.set(31);
            if (player != null) {
                player.setAudioEnable(false);
                player.release();
                player = null;
            }
            sendLeaveRoom();
            finish();
        } else {
            showExitDialog();
        }
    }

    /**
     * Delivered on the main thread by EventBus, and forwards to sendContinueGame, which touches
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseSettle(BaseSettleEvent event) {
        sendContinueGame();
    }

    @Override
    protected void onDestroy() {
        // Teardown. The player, the countdown and every pool task are stopped first, and
        // animating=false lets the dot thread end its loop.
        if (player != null) {
            player.release();
            player = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        stopDelayTask();
        cancelPolling();

        cancelBlink();
        animating = false;
        if (pressTask != null) {
            pressTask.cancel();
            pressTask = null;
        }
        // stopBoostTask may send a boost-off frame, so it has to run before releaseSocket. After
        // that, sendMessage drops everything.
        stopBoostTask();
        if (boostTask != null) {
            boostTask.cancel();
            boostTask = null;
        }
        if (fireTask != null) {
            fireTask.cancel();
            fireTask = null;
        }

        // Forcing the monitoring state makes callbacks that fire late, such as the countdown's
        // onFinish, return early.
        gameStatus = GAME_STATUS_MONITOR;

        // releaseSocket turns reconnection off, sends the leave frame and closes the socket.
        releaseSocket();
        super.onDestroy();
    }
    /**
     * A problem event closes the screen. The player is released but the field is not set back to
     * null, so onDestroy releases the same player again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoldCoinProblemEvent(ProblemEvent event) {
        if (player != null) {
            player.setAudioEnable(false);
            player.release();
        }

        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        releaseSocket();
        finish();
    }

    /**
     * onMessageA reads this flag, so the settling, preparing and timeout dialogs are not shown
     * while the screen is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // The stream is restarted if it is not playing, which is the case after onStop stopped it.
        // The audio follows the mute preference.
        if (player != null) {
            player.setAudioEnable(!AppPrefs.isMute());
            if (!player.isPlaying()) {
                String path = room.getRtmp().getPullurl();
                player.setInputUrl(path);
                player.start();
            }
        }

        // The start-button image is re-evaluated only while monitoring, so a game in progress
        // keeps its image. The list refreshes the local user's VIP display.
        UserUtils.fetchUserInfo(new UserUtils.FetchCallback() {
            @Override
            public void onFailed() {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onComplete() {
                if (gameStatus == GAME_STATUS_MONITOR) {
                    if(room.getVip() > UserUtils.getVip()){
                        getBinding().ivStartGame.setImageDrawable(getDrawable(R.drawable.game_bt_zhuanxiang));
                    }else{
                        getBinding().ivStartGame.setImageDrawable(getDrawable(R.drawable.game_bt_start));
                    }
                }
                adapter.refreshSelfVip();
            }
        });
        // The ticker is written from the cached balance right away, without waiting for the fetch
        // above.
        getBinding().tvCoinsCount.setText(String.valueOf(UserUtils.getCoins()));
    }
    @Override
    public float getNoticeTopOffset() {
        return 170;
    }

    /**
     * Stops the stream when the screen is hidden; onResume starts it again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (player != null) {
            player.stop();
        }
    }

    private long pressDownTime = 0;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getBinding().tvTouchToShoot.getVisibility() == View.VISIBLE) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                getBinding().tvTouchToShoot.animate()
                        .alpha(0f)
                        .setDuration(200)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                getBinding().tvTouchToShoot.setVisibility(View.GONE);
                            }
                        })
                        .start();
            }
        }
        // Only while playing. A press starts firing. A release stops it, and if it came less than
        // 400 ms after the press it also sends a single shot. Example: a 250 ms tap sends the
        // fire-off frame and then game code 4. A 1 s hold sends only the on and off frames.
        if (gameStatus == GAME_STATUS_GAME) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressDownTime = System.currentTimeMillis();
                    startFire();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // touchInterval is the gap between this release and the previous one. The next
                    // startFire reads it to decide whether to open a new fire window.
                    touchInterval = System.currentTimeMillis() - lastTouchUp;
                    lastTouchUp = System.currentTimeMillis();
                    stopFireTask();
                    // a short tap fires a single shot
                    if (System.currentTimeMillis() - pressDownTime < 400) {
                        sendGameCode(4);
                    }
                    break;
                default:
                    break;
            }
        }
        // Returns false, so the touch is not reported as consumed.
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Keeps the screen on while the window has focus. The flag is not cleared here when focus
        // is lost.
        if (hasFocus) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private long lastTouchUp = 0;
    /**
     * Starts at 1000 so the first press passes startFire's above-100 ms test.
     */
    private long touchInterval = 1000;

    @Override
    protected int getNoticeType() {
        // Returns 0 while not monitoring, including the initial 0 state, and 1 while monitoring.
        return (gameStatus != GAME_STATUS_MONITOR) ? 0 : 1;
    }

    /**
     * The hold-to-repeat task from startPressRepeat. cancelPolling stops it.
     */
    private ThreadPool.SimpleTask pollTask;

    private void sendStopGame() {
        // The tokens are cleared before the stop frame is built, so play frames sent after this
        // carry null bill and grab ids until onMessageD sets new ones.
        pendingPlayToken = null;
        pendingSettleToken = null;
        MessageBean messageBean = new MessageBean();
        messageBean.setAction(36);
        messageBean.setRoomId(room.get_id());
        messageBean.setUserId(userId);
        messageBean.setUserName(userNickname);
        messageBean.setTimestamp(Long.valueOf(System.currentTimeMillis()));
        messageBean.setRoomType(Integer.valueOf(room.getType()));
        messageBean.setEvent(20);
        sendMessage(messageBean);
    }

    /**
     * Runs while the drop button is held. It sends a play frame at once and then every 250 ms
     * until release calls cancelPolling. For example, a 1 s hold sends about five frames.
     * betPending is cleared so these plays do not trigger the touch-to-shoot hint.
     */
    private void startPressRepeat() {
        betPending = false;
        cancelPolling();
        if (getBinding().layoutCountDown.getVisibility() == View.VISIBLE) {
            getBinding().layoutCountDown.setVisibility(View.GONE);
        }
        ThreadPool.schedule(pollTask = new ThreadPool.SimpleTask() {
            @Override
            public Object doInBackground() {
                sendGamePlay();
                return null;
            }
        }, 0L, 250L, TimeUnit.MILLISECONDS);
    }

    private void cancelPolling() {
        if (pollTask != null) {
            pollTask.cancel();
            pollTask = null;
        }
    }

    /**
     * Despite the name this runs once: the task fires a single time after 250 ms and posts one
     * pulse on the count label. The label grows to 1.3 over 140 ms, then returns to 1. The later
     * setDuration(100) replaces the earlier 50 ms.
     */
    private void startButtonBlink() {
        cancelBlink();

        ThreadPool.schedule(blinkTask = new ThreadPool.SimpleTask() {
            @Override
            public Object doInBackground() {
                getBinding().dropLeftCount.post(() -> {
                    if (isDestroyed()) {
                        return;
                    }
                    getBinding().dropLeftCount.animate().scaleX(1.3f).scaleY(1.3f)
                            .setDuration(140)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    getBinding().dropLeftCount.animate().scaleX(1f).scaleY(1f)
                                            .setDuration(50)
                                            .setListener(null)
                                            .setDuration(100)
                                            .start();
                                }
                            }).start();
                });

                return null;
            }
        }, 250L, TimeUnit.MILLISECONDS);
    }

    private void resetPendingPress() {
        // The check outside the lock only skips locking when the counter is already 0. Setting it
        // under the lock keeps it ordered with dropCoins' loop, which then sees 0 and exits after
        // its current frame.
        if (pendingPressCount.get() != 0) {
            synchronized (pendingPressCount) {
                pendingPressCount.set(0);
            }
        }
        // the press loops call this on their own threads: the button's views change on the main thread
        getBinding().layoutDropCoin.post(this::resetPressButton);
    }

    /**
     * Called from pool threads by both press paths. A VIP level below the room's sends nothing. A
     * balance below the price empties the press queue and shows the settle dialog instead of
     * sending.
     */
    private void sendGamePlay() {
        if (UserUtils.getVip() < room.getVip()) {
            ToastUtils.show("贵族等级不足～");
            return;
        }
        if (UserUtils.getCoins() < room.getPrice()) {
            resetPendingPress();
            runOnUiThread(() -> {
                // The dialog is looked up by tag and shown only when not already added. Frames
                // arriving every 250 ms therefore open it at most once.
                GoldCoinSettleDialogFragment goldCoinSettleDialogFragment = (GoldCoinSettleDialogFragment) getSupportFragmentManager().findFragmentByTag("GoldCoinSettleDialogFragment");
                if (goldCoinSettleDialogFragment == null) {
                    goldCoinSettleDialogFragment = GoldCoinSettleDialogFragment.newInstance(0, "noCoins");
                }
                if (!goldCoinSettleDialogFragment.isAdded()) {
                    goldCoinSettleDialogFragment.show(getSupportFragmentManager(), "GoldCoinSettleDialogFragment");
                }
            });
            return;
        }
        // The big countdown is hidden on the main thread before the frame goes out.
        runOnUiThread(() -> {
            if (getBinding().layoutCountDown.getVisibility() == View.VISIBLE) {
                getBinding().layoutCountDown.setVisibility(View.GONE);
            }
        });
        // A play frame, action 35. It carries the bill and grab tokens from the last onMessageD,
        // so the server can tie it to the current game.
        MessageBean messageBean = new MessageBean();
        messageBean.setUserId(UserUtils.getId());
        messageBean.setAction(35);
        messageBean.setUserAvatar(userAvatar);
        messageBean.setUserName(userNickname);
        messageBean.setRoomId(room.get_id());
        messageBean.setBillId(pendingPlayToken);
        messageBean.setGrabId(pendingSettleToken);
        messageBean.setTimestamp(Long.valueOf(System.currentTimeMillis()));
        messageBean.setUserVip(Integer.valueOf(userVipLevel));
        messageBean.setDollId(room.getDoll().get_id());
        messageBean.setDollName(room.getDoll().getName());
        messageBean.setRoomType(Integer.valueOf(room.getType()));
        messageBean.setRoomSubtype(Integer.valueOf(room.getSubtype()));
        sendMessage(messageBean);
    }

    /**
     * Restores the drop button after a run of queued presses: enabled, normal icon, count hidden,
     * pulse cancelled. It must run on the main thread.
     */
    private void resetPressButton() {
        getBinding().layoutDropCoin.setEnabled(true);
        getBinding().ivDropCoin.setImageResource(R.drawable.game_icon_upperpoints);
        getBinding().dropLeftCount.setVisibility(View.GONE);

        cancelBlink();
    }

    /**
     * Cancels the sampler without setting the field back to null; startNetworkMonitor replaces it
     * on the next start.
     */
    private void stopDelayTask() {
        if (delayTask != null) {
            delayTask.cancel();
        }
    }

    /**
     * Does nothing if no countdown was ever started. Otherwise it cancels the timer and hides the
     * countdown and warning panels, while the gaming layout and the lifecycle registration are
     * left as they are.
     */
    private void cancelCountdown() {
        if (countdownTimer == null) {
            return;
        }
        countdownTimer.cancel();
        getBinding().layoutCountDown.setVisibility(View.GONE);
        getBinding().layoutLastFiveMin.setVisibility(View.GONE);
    }

    /**
     * The ticker changes only when the fetch completes. A failed fetch leaves the old balance on
     * screen.
     */
    private void refreshCoinCount() {
        UserUtils.fetchUserInfo(new UserUtils.FetchCallback() {
            @Override
            public void onFailed() {
            }

            @Override
            public void onComplete() {
                getBinding().tvCoinsCount.setText(String.valueOf(UserUtils.getCoins()));
            }
        });
    }

    /**
     * When the panel is hidden, it is shown with its three buttons at scale 0. Each button grows
     * to 1.1 over 300 ms, then settles to 1 over 200 ms. When the panel is already visible, only
     * the hide timer is restarted, so the panel stays up 3 s after the last use.
     */
    private void animateCoinButtons() {
        if (getBinding().layoutDropCount.getVisibility() != View.VISIBLE) {
            getBinding().layoutDropCount.setVisibility(View.VISIBLE);
            getBinding().drop5.setScaleX(0);
            getBinding().drop20.setScaleX(0);
            getBinding().drop10.setScaleX(0);

            getBinding().drop5.setScaleY(0);
            getBinding().drop20.setScaleY(0);
            getBinding().drop10.setScaleY(0);

            getBinding().drop5.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    getBinding().drop5.animate().scaleX(1f).scaleY(1f).setListener(null).setDuration(200).start();
                }
            }).start();
            getBinding().drop20.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    getBinding().drop20.animate().scaleX(1f).scaleY(1f).setListener(null).setDuration(200).start();
                }
            }).start();

            getBinding().drop10.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    getBinding().drop10.animate().scaleX(1f).scaleY(1f).setListener(null).setDuration(200).start();
                }
            }).start();
        }

        scheduleHidePanel();
    }

    /**
     * Puts the drop button into its queued-press state: disabled, remaining count shown, one
     * pulse.
     */
    private void showPressState() {
        getBinding().layoutDropCoin.setEnabled(false);
        getBinding().dropLeftCount.setVisibility(View.VISIBLE);
        startButtonBlink();
    }

    /**
     * True between onPause and onResume.
     */
    private boolean paused = false;

    /**
     * Length in ms of the fire window that startFire opens.
     */
    private int fireDurationMs = 1000;
    /**
     * Set when a countdown update arrives inside the fire window. The window's onFinish then
     * leaves the countdown running.
     */
    private boolean emptyScore = false;

    private void startFire() {
        // stopFireTask runs first, so a press that follows another still sends the previous
        // fire-off frame before the new fire-on frame.
        stopFireTask();
        // The period is 3,000,000 ms, so in practice the task sends one fire-on frame (option 4,
        // autoMode 1) right away and marks fireSent.
        ThreadPool.schedule(fireTask = new ThreadPool.SimpleTask() {
            @Override
            public Object doInBackground() {
                fireSent = true;
                sendGameActionWithCount(4, 1);
                return null;
            }
        }, 0L, 3000000L, TimeUnit.MILLISECONDS);

        // A new fire window opens only if the previous release was more than 100 ms ago. While it
        // runs, leftCountdownTime counts down in seconds every 10 ms.
        if (touchInterval > 100) {
            (this.leftTimer = new CountDownTimer(fireDurationMs, 10) {

                @Override
                public void onTick(long millisUntilFinished) {
                    leftCountdownTime = millisUntilFinished * 1.0f / 1000;
                }

                @Override
                public void onFinish() {
                    // When the window closes without a countdown update inside it, the countdown
                    // is cancelled. Either way leftCountdownTime drops to 0.
                    if (!emptyScore) {
                        cancelCountdown();
                    }
                    leftCountdownTime = 0;
                    if (leftTimer != null) {
                        leftTimer.cancel();
                    }
                }
            }).start();
        }
    }

    /**
     * The off frame is sent only if the on frame was sent. A press whose task had not yet run
     * therefore sends nothing on release.
     */
    private void stopFireTask() {
        if (fireTask != null) {
            fireTask.cancel();
            fireTask = null;
        }
        if (fireSent) {
            sendGameActionWithCount(4, 0);
            fireSent = false;
        }
    }

    /**
     * Seconds left in the fire window, and 0 when no window is open. onMessageA reads it.
     */
    private float leftCountdownTime = 0.0f;

    /**
     * The fire-on task. It is cancelled on release and in onDestroy.
     */
    private ThreadPool.SimpleTask fireTask;

    /**
     * Set by a start-button join and cleared by both press paths. onMessageD reads it to decide
     * whether to show the touch-to-shoot hint.
     */
    private boolean betPending = false;

    @SuppressLint("ClickableViewAccessibility")
    private void initSettleButton() {
        // On release: the auto, lock and settling flags are cleared (the views are not updated),
        // the state becomes settling, and option 260 off and control code 1 are sent. The settling
        // dialog is shown, the play token is dropped, and 1 s later the continue frame goes out.
        getBinding().ivSettle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ZoomAnimHelper.zoomOut(view);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        ZoomAnimHelper.zoomIn(view);
                        autoFire = false;
                        autoShootOn = false;
                        settling = false;
                        gameStatus = GAME_STATUS_SETTLING;
                        sendGameAction(260, 0);
                        sendControlCode(1);
                        if (settlingDialog == null) {
                            settlingDialog = new SettlingDialogFragment(1);
                        }
                        if (!settlingDialog.isVisible()) {
                            settlingDialog.show(getSupportFragmentManager(), "SettlingDialogFragment");
                        }
                        pendingPlayToken = null;
                        getBinding().getRoot().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendContinueGame();
                            }
                        }, 1000);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * The ticker is given the digit list so balance changes roll digit by digit. The rule hint
     * uses the same counter as showOtherPlayerResult.
     */
    private void initTicker() {
        getBinding().tvCoinsCount.setCharacterLists(TickerUtils.provideNumberList());
        getBinding().tvCoinsCount.setText(String.valueOf(UserUtils.getCoins()));

        int count = SpUtils.getInstance().getInt("ruleShowCount", 0);
        if (count > 3) {
            getBinding().tvRule.setVisibility(View.GONE);
        } else {
            getBinding().tvRule.setVisibility(View.VISIBLE);
            SpUtils.getInstance().put("ruleShowCount", count + 1);
        }
    }

    /**
     * Safe to call repeatedly, because the field is set back to null after cancelling.
     */
    private void cancelNoticeTimer() {
        if (noticeTimer != null) {
            noticeTimer.cancel();
            noticeTimer = null;
        }
    }

    private void releaseSocket() {
        // Reconnection is disabled first, so the close below cannot lead to a new connection:
        // connectSocket returns at once.
        shouldReconnect = false;
        if (webSocket != null) {
            try {
                // The leave frame (action 34, actionFrom 1) is sent before close code 1000. Any
                // exception is reported and swallowed, and the field is set back to null either
                // way.
                MessageBean messageBean = new MessageBean();
                messageBean.setUserAvatar(userAvatar);
                messageBean.setAction(34);
                messageBean.setUserId(userId);
                messageBean.setUserName(userNickname);
                messageBean.setRoomType(Integer.valueOf(room.getType()));
                messageBean.setRoomId(room.get_id());
                messageBean.setActionFrom(1);
                sendMessage(messageBean);
                webSocket.close(1000, "destroy");
                webSocket = null;
            } catch (Exception e) {
                BuglyHelper.getInstance(WaApplication.getInstance()).reportException(e);
                e.printStackTrace();
            }
            webSocket = null;
        }
    }

    /**
     * Event 129. The server's reply with the same event sets the lock state in onMessageA.
     */
    private void sendStatusQuery() {
        MessageBean messageBean = new MessageBean();
        messageBean.setAction(36);
        messageBean.setUserId(userId);
        messageBean.setUserName(userNickname);
        messageBean.setRoomId(room.get_id());
        messageBean.setRoomType(Integer.valueOf(room.getType()));
        messageBean.setEvent(129);
        sendMessage(messageBean);
    }

    /**
     * sendMessage checks it before writing any frame.
     */
    private boolean sendDisabled = false;

    /**
     * Event 21. Switches the start button to the continue image and hides the gaming layout. It
     * touches views, so callers run it on the main thread.
     */
    private void sendContinueGame() {
        MessageBean messageBean = new MessageBean();
        messageBean.setAction(36);
        messageBean.setUserId(userId);
        messageBean.setUserName(userNickname);
        messageBean.setRoomId(room.get_id());
        messageBean.setRoomType(Integer.valueOf(room.getType()));
        messageBean.setEvent(21);
        sendMessage(messageBean);
        getBinding().ivStartGame.setVisibility(View.VISIBLE);
        getBinding().ivStartGame.setImageDrawable(getDrawable(R.drawable.game_bt_jixu));
        getBinding().layoutGaming.setVisibility(View.GONE);
    }

    /**
     * Both come from onMessageD (billId and grabId) and go into every play frame. sendStopGame
     * sets them to null, and they start as empty strings.
     */
    private String pendingPlayToken = "";
    private String pendingSettleToken = "";

    /**
     * Shared between the main thread and the press loop, and also used as the lock for the
     * check-and-exit step.
     */
    private AtomicInteger pendingPressCount = new AtomicInteger(0);
    private ThreadPool.SimpleTask pressTask;

    private ThreadPool.SimpleTask boostTask;

    /**
     * When true, stopBoostTask sends option 5 with autoMode 0.
     */
    boolean pointsActive = false;

    /**
     * Unlike releaseSocket's leave frame, this one reads the identity fresh from UserUtils and has
     * no actionFrom.
     */
    private void sendLeaveRoom() {
        MessageBean messageBean = new MessageBean();
        messageBean.action = 34;
        messageBean.userId = UserUtils.getId();
        messageBean.userName = UserUtils.getNickname();
        messageBean.userAvatar = UserUtils.getPortrait();
        messageBean.roomId = room.get_id();
        messageBean.roomType = room.getType();
        sendMessage(messageBean);
    }

    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("正在上机中，是否确认退出?");
        builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        });
        // Confirming blocks reconnection, releases the player, and sends the stop frame and option
        // 260 off before the countdown is cancelled. finish then leads to onDestroy, which closes
        // the socket after these frames.
        builder.setPositiveButton("确认", (dialog, which) -> {
            reconnectCount.set(31);
            if (player != null) {
                player.setAudioEnable(false);
                player.release();
                player = null;
            }
            dialog.dismiss();

            sendStopGame();
            sendGameAction(260, 0);
            cancelCountdown();

            finish();
        });
        builder.create().show();
    }

    /**
     * Mutes the stream and fades in the overlay over 500 ms. A new thread cycles the dots once a
     * second while animating is true, until a later call starts another.
     */
    private void showWaitingAnim() {
        // Audio is muted for the length of the overlay, and hideWaitingAnim restores it.
        player.setAudioEnable(false);
        animating = true;
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(500);
        // setFillAfter keeps the overlay at full opacity after the 500 ms fade-in.
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                getBinding().topLayout.setVisibility(View.VISIBLE);
                // Storing the new thread replaces the field. An older thread's loop test then
                // fails after its current sleep, so only the newest cycles the dots.
                dotThread = new Thread(() -> {
                    while (animating && dotThread == Thread.currentThread()) {
                        runOnUiThread(() -> {
                            // animFrame is only touched on the main thread. Frames 0 to 3 show 0,
                            // 1, 2 and then 3 dots, so the cycle repeats every 4 s. Frame 3
                            // returns early so dot3 stays visible.
                            int index = animFrame++ % 4;
                            switch (index) {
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
                dotThread.start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        getBinding().topLayout.startAnimation(alphaAnimation);
    }

    /**
     * Set by showWaitingAnim and cleared by hideWaitingAnim and onDestroy. It ends the dot loop
     * within a second.
     */
    private boolean animating;
    /**
     * volatile, so the loop's identity check sees a replacement made on the main thread.
     */
    private volatile Thread dotThread;

    private int animFrame;

    /**
     * Cancels the task and, if pointsActive, tells the server option 5 is off.
     */
    private void stopBoostTask() {
        if (boostTask != null) {
            boostTask.cancel();
            boostTask = null;
        }
        if (pointsActive) {
            sendGameActionWithCount(5, 0);
        }
    }
    private void initPlayer() {
        // The top and bottom bars start at zero height and are sized only once the render surface
        // reports its size.
        ViewGroup.LayoutParams upperParams = getBinding().upperBg.getLayoutParams();
        upperParams.height = 0;
        getBinding().upperBg.setLayoutParams(upperParams);

        ViewGroup.LayoutParams underParams = getBinding().underBg.getLayoutParams();
        underParams.height = 0;
        getBinding().underBg.setLayoutParams(underParams);

        String path = room.getRtmp().getPullurl();
        int[] resValue = room.getResolutionValue();
        int videoWidth = resValue[0];
        int videoHeight = resValue[1];
        // Rendering goes to a TextureView because only a TextureView accepts the transform matrix
        // applied below.
        getBinding().nodePlayerView.setRenderType(NodePlayerView.RenderType.TEXTUREVIEW);
        TextureView textureView = (TextureView) getBinding().nodePlayerView.getRenderView();
        getBinding().nodePlayerView.setRenderCallback(new LotoNodePlayerView.RenderCallback() {
            @Override
            public void onSurfaceCreated(Surface surface, int renderWidth, int renderHeight) {
                int videoDrawWidth;
                int videoDrawHeight;
                int videoRealHeight;
                // The render area is compared with a 662 × 1178 reference box. If it is taller
                // than that ratio, the box is scaled by width / 662; otherwise by height / 1178.
                // Example: 1080 × 2340 is taller (1,549,080 > 1,272,240), so videoRealHeight =
                // 1178 × 1080 / 662 = 1921.
                if (662 * renderHeight > renderWidth * 1178) {
                    videoDrawWidth = videoWidth * renderWidth / 662;
                    videoDrawHeight = videoHeight * renderWidth / 662;
                    videoRealHeight = 1178 * renderWidth / 662;
                } else {
                    videoDrawWidth = videoWidth * renderHeight / 1178;
                    videoDrawHeight = videoHeight * renderHeight / 1178;
                    videoRealHeight = renderHeight;
                }
                Matrix matrix = new Matrix();
                matrix.preRotate(90);         //旋转画面
                matrix.preScale(videoDrawHeight * 1.0f / renderWidth, videoDrawWidth * 1.0f / renderHeight);  //缩放画面
                matrix.preTranslate(-renderWidth * 0.5f, -renderHeight * 0.5f);   //移动到中心点
                // The pre calls apply in reverse order, so a point is first moved so the center is
                // at the origin, then scaled, then rotated 90°. This last post call then moves it
                // back to the view's center.
                matrix.postTranslate(renderWidth * 0.5f, renderHeight * 0.5f);
                textureView.setTransform(matrix);

                getBinding().nodePlayerView.setUIViewContentMode(NodePlayerView.UIViewContentMode.ScaleToFill);
                getBinding().nodePlayerView.setAlpha(1.0f);

                // The player is created only here, so it remains null until the surface exists,
                // and every earlier use must allow for that. Buffer time 0 with a maximum of 100
                // is set before the view and URL.
                player = new NodePlayer(GoldCoinLegendActivity.this);
                player.setAudioEnable(!AppPrefs.isMute());
                player.setBufferTime(0);
                player.setMaxBufferTime(100);
                player.setHWEnable(true);
                player.setSubscribe(false);
                player.setPlayerView(getBinding().nodePlayerView);
                player.setInputUrl(path);

                // Each bar takes half the space left above and below the video area. For the 1080
                // × 2340 example, (2340 − 1921) / 2 = 209 px each.
                int bgHeight = (renderHeight - videoRealHeight) / 2;
                ViewGroup.LayoutParams upperParams = getBinding().upperBg.getLayoutParams();
                upperParams.height = bgHeight;
                getBinding().upperBg.setLayoutParams(upperParams);

                ViewGroup.LayoutParams underParams = getBinding().underBg.getLayoutParams();
                underParams.height = bgHeight;
                getBinding().underBg.setLayoutParams(underParams);

                ConstraintLayout.LayoutParams buttonLayoutParams = (ConstraintLayout.LayoutParams) getBinding().layoutButtonB.getLayoutParams();
                // Keeps the fire button 49 dp above the lower bar.
                buttonLayoutParams.bottomMargin = DensityUtils.dp2px(getActivityContext(), 49) + bgHeight;
                getBinding().layoutButtonB.setLayoutParams(buttonLayoutParams);

                // Player event 1001 reveals the video layout and starts the delay sampler, and
                // event 1004 stops the sampler. All other events are ignored.
                player.setNodePlayerDelegate((nodePlayer, what, msg) -> {
                    switch (what) {
                        case 1001:
                            getBinding().layoutVideo.setAlpha(1f);
                            startNetworkMonitor();
                            break;
                        case 1004:
                            stopDelayTask();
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
    }

    private void scheduleHidePanel() {
        // Removing the pending runnable first keeps only one hide scheduled, so each use pushes
        // the hide 3 s further out.
        getBinding().layoutDropCount.removeCallbacks(hidePanelRunnable);
        getBinding().layoutDropCount.postDelayed(hidePanelRunnable, 3000);
    }

    /**
     * Called when the notice timer ends.
     */
    private void hideNotice() {
        if (getBinding().notifyLayout != null) {
            getBinding().notifyLayout.setVisibility(View.GONE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initShootButton() {
        // On press, the previous mode is sent as a control code (−1 before any press), then coin
        // action 3, and the mode is recorded as 3. Example: after the fire button set mode 2,
        // pressing here sends control 2 first. Release sends control 3 and then 1.
        getBinding().layoutButtonC.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.setSelected(true);

                        sendControlCode(shootMode);

                        sendCoinAction(3);
                        shootMode = 3;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        view.setSelected(false);

                        sendControlCode(3);
                        sendControlCode(1);
                        break;
                }
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initDropButton() {
        // Each press sets up three behaviours: a 1 s long-press that opens the panel,
        // hold-to-repeat play frames, and a quick-tap sequence that also opens the panel.
        getBinding().layoutDropCoin.setOnTouchListener(new View.OnTouchListener() {
            private long lastUpTime = 0;
            private long lastClickInterval = 1000;
            private int doubleClickWindow = 500;

            Runnable longPressRunnable = new Runnable() {
                @Override
                public void run() {
                    if (isDestroyed()) {
                        return;
                    }

                    animateCoinButtons();
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The repeat starts on press, and the long-press runnable is posted for 1
                        // s later.
                        getBinding().layoutDropCoin.postDelayed(longPressRunnable, 1000);
                        getBinding().ivDropCoin.setImageResource(R.drawable.game_icon_upperpoints_pressed);
                        startPressRepeat();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        getBinding().layoutDropCoin.removeCallbacks(longPressRunnable);

                        // two quick taps in a row open the drop panel
                        if (System.currentTimeMillis() - lastUpTime < doubleClickWindow) {
                            // The panel opens only when this gap and the previous gap are both
                            // under 500 ms. Example: releases at 0, 300 and 600 ms open it on the
                            // third, since both gaps are 300. The initial 1000 ms interval blocks
                            // an earlier open.
                            if (lastClickInterval < doubleClickWindow) {
                                animateCoinButtons();
                            }
                        }
                        lastClickInterval = System.currentTimeMillis() - lastUpTime;
                        lastUpTime = System.currentTimeMillis();

                        getBinding().ivDropCoin.setImageResource(R.drawable.game_icon_upperpoints);
                        // Release ends the repeat, and the icon returns to normal.
                        cancelPolling();
                        break;
                    default:
                        // Move events keep the pressed icon.
                        getBinding().ivDropCoin.setImageResource(R.drawable.game_icon_upperpoints_pressed);
                        break;
                }
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initDoubleButton() {
        // Only release acts: it restores the icon and sends game code 5. Returning true from every
        // event lets the release arrive.
        getBinding().layoutDoubleScore.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        getBinding().ivDoubleScore.setImageResource(R.drawable.game_icon_double);
                        sendGameCode(5);
                        break;
                }
                return true;
            }
        });
    }

    /**
     * The mode of the last fire or shoot press, sent as a control code at the start of the next
     * press. It starts at −1.
     */
    private int shootMode = -1;

    /**
     * True after a fire-on frame; stopFireTask sends the matching off frame and clears it.
     */
    private boolean fireSent = false;

    /**
     * Created on the first activation and reused for later ones.
     */
    private CountDownTimer autoShootTimer;

    @SuppressLint("ClickableViewAccessibility")
    private void initAutoFire() {
        getBinding().cbAutoFire.setButtonDrawable(R.drawable.game_icon_shooting);
        // The selected state of the view is the toggle. Turning off sends option 260 off and
        // restores the icon and label. Turning on sends 260 on at once, cancels the countdown and
        // disables the control for 3 s while a countdown shows. When the timer finishes, the
        // control is re-enabled and selected.
        getBinding().layoutAutoFire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isSelected = v.isSelected();
                // clickLog is built but not read anywhere.
                String clickLog = "onClick: " + isSelected;
                if (isSelected) {
                    autoFire = false;
                    getBinding().cbAutoFire.setButtonDrawable(R.drawable.game_icon_shooting);
                    getBinding().tvAutoFireStatus.setText("自动射击");
                    sendGameAction(260, 0);
                    v.setSelected(false);
                } else {
                    v.setEnabled(false);
                    getBinding().tvTouchToShoot.setVisibility(View.GONE);
                    autoFire = true;
                    getBinding().cbAutoFire.setEnabled(false);
                    getBinding().cbAutoFire.setButtonDrawable(R.drawable.game_icon_shooting_pressed);
                    getBinding().tvAutoFirCountDown.setVisibility(View.VISIBLE);
                    if (autoShootTimer == null) {
                        autoShootTimer = new CountDownTimer(3000, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                getBinding().tvAutoFirCountDown.setText("" + millisUntilFinished / 1000);
                            }

                            @Override
                            public void onFinish() {
                                getBinding().cbAutoFire.setButtonDrawable(R.drawable.game_icon_jczd);
                                getBinding().tvAutoFireStatus.setText("解除自动");
                                getBinding().cbAutoFire.setEnabled(true);

                                getBinding().cbAutoFire.setChecked(true);
                                getBinding().tvAutoFirCountDown.setVisibility(View.GONE);
                                v.setSelected(true);
                                v.setEnabled(true);
                            }
                        };
                    }
                    autoShootTimer.start();
                    sendGameAction(260, 1);
                    cancelCountdown();
                }
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initFireButton() {
        // On press, the previous mode is sent as a control code, then coin action 2, and the mode
        // is recorded as 2. On release, control 2 is sent, and if the lock is on, control 1 is
        // sent and the lock flag cleared.
        getBinding().layoutButtonB.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.setSelected(true);

                        sendControlCode(shootMode);

                        sendCoinAction(2);
                        shootMode = 2;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        view.setSelected(false);
                        sendControlCode(2);
                        if (autoShootOn) {
                            sendControlCode(1);
                            autoShootOn = false;
                        }
                        break;
                }
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initAutoShootToggle() {
        // A selected view means the lock is on, and clicking it sends control 1 to release it.
        // Otherwise the lock is refused with a toast while auto fire runs, or else coin action 1
        // is sent and the view selected.
        getBinding().tvLockStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isSelected = v.isSelected();
                String clickLog = "onClick: " + isSelected;
                if (isSelected) {
                    autoShootOn = false;
                    sendControlCode(1);
                    v.setSelected(false);
                } else {
                    autoShootOn = true;
                    if (autoFire) {
                        ToastUtils.show("自动射击时不能锁定");
                    } else {
                        sendCoinAction(1);
                        v.setSelected(true);
                    }
                }
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initBackButton() {
        // Release or cancel routes to onBackPressed, so leaving follows the same monitor or
        // confirm rules as the system back key.
        getBinding().close.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ZoomAnimHelper.zoomOut(view);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        ZoomAnimHelper.zoomIn(view);

                        onBackPressed();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }
    private void hideWaitingAnim() {
        // Restores audio from the mute preference. Clearing animating stops the dot loop, and the
        // overlay fades out over 500 ms before being set to GONE.
        player.setAudioEnable(!AppPrefs.isMute());
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(500);
        alphaAnimation.setFillAfter(true);
        animating = false;
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                getBinding().topLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                getBinding().topLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        getBinding().topLayout.startAnimation(alphaAnimation);
    }

    @Override
    public void onMessageB(MessageBean msg) {
        switch (msg.event) {
            case 17:
                showWaitingAnim();
                break;
            case 18:
                hideWaitingAnim();
                break;
            case 33:
                if (msg.noticeType != null) {
                    showNotice(msg);
                }
                break;
        }
    }

    @Override
    public void onJsonA(JSONObject jsonObject) throws JSONException {
        // A frame with action_from 2 and a maintained key stops reconnection and the stream, hides
        // the video and closes the socket. The socket field is dereferenced without a null check.
        if (jsonObject.has("action_from") && jsonObject.has("maintained") && jsonObject.getInt("action_from") == 2) {
            shouldReconnect = false;

            if (player != null && player.isPlaying()) {
                player.stop();
            }
            getBinding().layoutVideo.setAlpha(0f);

            webSocket.close(1000, "room_out");
        }

        // Every action-2 frame for this room stops a playing stream, whatever its content;
        // onResume starts it again.
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    @Override
    public void onMessageC(MessageBean msg) {

    }

    @Override
    public void onMessageD(MessageBean msg) {
        // Handles a join confirmation: the message's user becomes the current player shown in the
        // portrait, and the rule hint is hidden.
        this.updateUserInfo(msg, true);

        getBinding().tvRule.setVisibility(View.GONE);
        // For the local user: lock status is queried, the countdown is reset, the settle button
        // shows, and the state becomes game. The bill and grab tokens stored here go into every
        // later play frame. The touch-to-shoot hint appears only if this game came from the start
        // button.
        if (msg.userId != null && msg.userId.equals(UserUtils.getId())) {
            sendStatusQuery();
            cancelCountdown();

            emptyScore = false;
            getBinding().ivSettle.setVisibility(View.VISIBLE);
            getBinding().tvRule.setVisibility(View.GONE);
            gameStatus = GAME_STATUS_GAME;
            pendingSettleToken = msg.grabId;
            pendingPlayToken = msg.billId;
            getBinding().ivStartGame.setVisibility(View.GONE);
            if (betPending) {
                getBinding().tvTouchToShoot.setVisibility(View.VISIBLE);
            }else{
                getBinding().tvTouchToShoot.setVisibility(View.GONE);
            }
            getBinding().layoutGaming.setVisibility(View.VISIBLE);
            refreshCoinCount();
        } else {
            // Another user took the machine, so the start button shows the in-game image and joins
            // are refused.
            getBinding().ivStartGame.setVisibility(View.VISIBLE);
            getBinding().ivStartGame.setImageDrawable(getDrawable(R.drawable.game_bt_youxizhong));
            occupied = true;
        }
    }

    @Override
    public void onMessageE(MessageBean msg) {
        // Event 21 is a settlement, and only the local user's own game is handled. A win of null
        // or 0 closes the open dialogs, resets the auto-fire view and countdown, and returns. A
        // positive win closes the settling dialogs elsewhere through CloseSettlingEvent and shows
        // the preparing dialog unless the server countdown caused the settle. It then shows the
        // amount.
        if (msg.event.intValue() == 21) {
            refreshCoinCount();
            if (gameStatus != GAME_STATUS_MONITOR && UserUtils.isCurrentUser(msg.userId)) {
                if (msg.winCoins == null || msg.winCoins.intValue() == 0) {
                    // When settling, only the settling dialog is closed. Otherwise the preparing
                    // dialog is closed as well.
                    if (settling) {
                        if (settlingDialog != null && settlingDialog.isVisible()) {
                            settlingDialog.dismiss();
                        }
                    } else {
                        if (settlingDialog != null && settlingDialog.isVisible()) {
                            settlingDialog.dismiss();
                        }
                        if (preparingDialog != null && preparingDialog.isVisible()) {
                            preparingDialog.dismiss();
                        }
                    }

                    getBinding().cbAutoFire.setChecked(false);
                    getBinding().cbAutoFire.setButtonDrawable(R.drawable.game_icon_shooting);
                    getBinding().tvAutoFireStatus.setText("自动射击");
                    cancelCountdown();
                    getBinding().ivSettle.setVisibility(View.GONE);
                    return;
                }
                EventBus.getDefault().post(new CloseSettlingEvent());

                if (!settling) {
                    if (preparingDialog == null) {
                        preparingDialog = new PreparingDialog(1);
                    }
                    if (!preparingDialog.isVisible()) {
                        preparingDialog.show(getSupportFragmentManager(), "PreparingDialogFragment");
                    }
                }

                GoldCoinSettleDialogFragment.newInstance(msg.winCoins, "settle").show(getSupportFragmentManager(), "GoldCoinSettleDialogFragment");
                getBinding().ivSettle.setVisibility(View.GONE);
                refreshCoinCount();
            }
        } else if (msg.event.intValue() == 20) {
            if (msg.userId != null) {
                if (msg.userId.equals(UserUtils.getId())) {
                    resetToIdle(msg);
                } else {
                    showOtherPlayerResult(msg);
                }
                currentUserId = "";
            }
        }
    }

    @Override
    public void onMessageF(MessageBean msg) {

        // A leave with actionFrom 2 for the local user shuts the stream down and blocks
        // reconnection.
        if (msg.actionFrom != null && msg.actionFrom.intValue() == 2 && UserUtils.isCurrentUser(msg.userId)) {
            shouldReconnect = false;

            if (player != null && player.isPlaying()) {
                player.stop();
            }
            getBinding().layoutVideo.setAlpha(0f);
        }

        // Another user leaving is recorded as lastUserId, so updateUserInfo will not re-add them,
        // and they are removed from the list.
        if (!UserUtils.isCurrentUser(msg.userId)) {
            lastUserId = msg.userId;
            adapter.removeUser(lastUserId);
            updateUserCount();
        }
    }

    @Override
    public void onMessageG(MessageBean msg) {
        // A failed join shows the server message. With actionFrom 2 it also stops reconnection and
        // the stream.
        if ("failed".equals(msg.status)) {
            if (msg.actionFrom != null && msg.actionFrom.intValue() == 2) {
                shouldReconnect = false;

                if (player != null && player.isPlaying()) {
                    player.stop();
                }
                getBinding().layoutVideo.setAlpha(0f);
            }
            if (!TextUtils.isEmpty(msg.message)) {
                ToastUtils.show(msg.message);
            }
            return;
        }
        if (UserUtils.isCurrentUser(msg.userId)) {
            // actionFrom 0 is what connectSocket sends on a reconnect, so this branch also hides
            // the reconnect progress. grabUser names whoever holds the machine, and the state,
            // start image and occupied flag follow whether that is the local user.
            if (msg.actionFrom != null && msg.actionFrom.intValue() == 0) {
                hideProgress();
                if (msg.grabUser != null) {
                    getBinding().watcherLayout.setVisibility(View.GONE);
                    getBinding().playerPortrait.setVisibility(View.VISIBLE);
                    getBinding().playerPortrait.setPortraitUrl(msg.grabUser.getAvatar());
                    getBinding().playerPortrait.setDefAvatarStrokeResId(R.drawable.shape_magic_ball_grab_avatar);
                    getBinding().playerPortrait.setVip(msg.grabUser.getVip());
                    getBinding().playerPortrait.setImgSize(48);

                    adapter.removeUser(msg.grabUser.getUserId());
                    if (UserUtils.isCurrentUser(msg.grabUser.getUserId())) {
                        gameStatus = GAME_STATUS_GAME;
                        getBinding().ivStartGame.setVisibility(View.VISIBLE);
                        getBinding().ivStartGame.setImageDrawable(getDrawable(R.drawable.game_bt_jixu));
                        occupied = false;
                        getBinding().ivSettle.setVisibility(View.GONE);
                    } else {
                        gameStatus = GAME_STATUS_MONITOR;
                        getBinding().ivStartGame.setVisibility(View.VISIBLE);
                        getBinding().ivStartGame.setImageDrawable(getDrawable(R.drawable.game_bt_youxizhong));
                        getBinding().tvRule.setVisibility(View.GONE);
                        occupied = true;
                    }
                    getBinding().layoutGaming.setVisibility(View.GONE);
                } else {
                    gameStatus = GAME_STATUS_MONITOR;
                    getBinding().ivStartGame.setVisibility(View.VISIBLE);
                    getBinding().ivStartGame.setImageDrawable(getDrawable(R.drawable.game_bt_start));
                    occupied = false;
                }
            } else {
                // A first join (no actionFrom) sets state the same way. The start button shows the
                // in-game image whether or not the holder is the local user.
                if (msg.grabUser != null) {
                    getBinding().watcherLayout.setVisibility(View.GONE);
                    getBinding().playerPortrait.setVisibility(View.VISIBLE);
                    getBinding().playerPortrait.setPortraitUrl(msg.grabUser.getAvatar());
                    getBinding().playerPortrait.setDefAvatarStrokeResId(R.drawable.shape_magic_ball_grab_avatar);
                    getBinding().playerPortrait.setVip(msg.grabUser.getVip());
                    getBinding().playerPortrait.setImgSize(48);

                    adapter.removeUser(msg.grabUser.getUserId());
                    if (UserUtils.isCurrentUser(msg.grabUser.getUserId())) {
                        gameStatus = GAME_STATUS_GAME;
                        occupied = false;
                    } else {
                        gameStatus = GAME_STATUS_MONITOR;
                        occupied = true;
                    }
                    getBinding().ivStartGame.setVisibility(View.VISIBLE);
                    getBinding().ivStartGame.setImageDrawable(getDrawable(R.drawable.game_bt_youxizhong));
                } else {
                    gameStatus = GAME_STATUS_MONITOR;
                    getBinding().ivStartGame.setVisibility(View.VISIBLE);
                    occupied = false;
                }

            }

            // Posts whether the local user is in a game, as a new ExpiringValue on the default
            // EventBus.
            EventBus.getDefault().post(new ExpiringValue(Boolean.valueOf(gameStatus == GAME_STATUS_GAME)));
        } else {
            // Another user joined. They are added to the list unless they are the current player,
            // and lastUserId is cleared so a returning leaver can be listed again.
            lastUserId = "";
            UserBean userBean;
            if (!currentUserId.isEmpty()) {
                if (!currentUserId.equals(msg.userId)) {
                    userBean = new UserBean();
                    userBean.setAvatar(msg.userAvatar);
                    userBean.set_id(msg.userId);
                    userBean.setNickname(msg.userName);
                    if (msg.userVip != null) {
                        userBean.setVip(msg.userVip);
                    }
                    adapter.addUser(userBean);
                    updateUserCount();
                }
            } else {
                userBean = new UserBean();
                userBean.setAvatar(msg.userAvatar);
                userBean.set_id(msg.userId);
                userBean.setNickname(msg.userName);
                if (msg.userVip != null) {
                    userBean.setVip(msg.userVip);
                }
                adapter.addUser(userBean);
                updateUserCount();
            }
        }
        updateUserCount();
    }

    /**
     * 连接socket
     *
     * @param isReconnect 是否是断线重连
     */
    public void connectSocket(final boolean isReconnect) {
        // Runs first on a pool thread after loadRoomInfo, then on OkHttp callback threads for
        // reconnects. A new client and a random uuid are created for each call. The same uuid goes
        // into the URL query and into the WebSocketClient wrapper that decodes incoming frames.
        if (!shouldReconnect) {
            return;
        }
        OkHttpClient client = new OkHttpClient.Builder().build();
        socketUuid = WebSocketUtil.generateRandomKey();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(room.getWebsocket() + "?uuid=" + socketUuid);
        client.newWebSocket(requestBuilder.build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                // The wrapper is assigned before the join frame is sent, since sendMessage drops
                // frames while it is null.
                GoldCoinLegendActivity.this.webSocket = new WebSocketClient(socket, socketUuid);
                long timestamp = System.currentTimeMillis();
                // The sign is the MD5 hex of user id, uid, timestamp, room id and token
                // concatenated in that order. The same timestamp is sent in the frame.
                String sign = DataUtil.md5Hex(userId + UserUtils.getUid() + timestamp + room.get_id() + UserUtils.getToken());
                MessageBean messageBean = new MessageBean();
                messageBean.setUserAvatar(userAvatar);
                messageBean.setAction(33);
                messageBean.setUserId(userId);
                messageBean.setUserName(userNickname);
                messageBean.setRoomId(room.get_id());
                messageBean.setUserVip(Integer.valueOf(userVipLevel));
                messageBean.setTimestamp(Long.valueOf(timestamp));
                messageBean.setSign(sign);
                messageBean.setVersion(3);
                messageBean.setRoomType(Integer.valueOf(room.getType()));
                messageBean.setToken(UserUtils.getToken());
                // actionFrom is 0 on reconnects and absent on the first connect. onMessageG
                // branches on the server's echo of it.
                messageBean.setActionFrom(isReconnect ? Integer.valueOf(0) : null);
                sendMessage(messageBean);
                // The local user is added to the list on the main thread, on every successful
                // open.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UserBean localUser = new UserBean();
                        localUser.set_id(userId);
                        localUser.setAvatar(userAvatar);
                        localUser.setNickname(userNickname);
                        localUser.setVip(userVipLevel);
                        adapter.addUser(localUser);
                    }
                });
                super.onOpen(socket, response);
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                LogUtil.logDebugWithTag("GoldCoinLegendActivity", "onClosing: " + reason);
                super.onClosing(socket, code, reason);
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                LogUtil.logDebugWithTag("GoldCoinLegendActivity", "onClosed: " + reason);
                // The attempt counter and the destroyed check gate the retry. Each retry shows
                // progress, sleeps 1 s on the callback thread and then calls connectSocket, which
                // does nothing once shouldReconnect is false. Example: from 0, thirty-one failing
                // attempts bring the count to 31 and retries stop; any received frame resets it.
                if (reconnectCount.get() <= 30 && !isDestroyed()) {
                    showProgress("重连中...", true);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    connectSocket(true);
                    reconnectCount.getAndIncrement();
                }

                super.onClosed(socket, code, reason);
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                // Frames that arrive before the wrapper exists, or after release, are ignored.
                // Otherwise the text is decoded with the connection's uuid and the retry counter
                // reset.
                if (GoldCoinLegendActivity.this.webSocket == null) {
                    return;
                }
                final String decoded = GoldCoinLegendActivity.this.webSocket.decode(text);
                reconnectCount.set(0);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GameMessageListener listener = GoldCoinLegendActivity.this;
                        // Parsing and dispatch run on the main thread. Any exception, including a
                        // frame with a null room id, is logged and dropped, so one bad frame does
                        // not stop later ones. The extra logging happens only for the "alpha"
                        // vendor.
                        try {
                            if ("alpha".equals(AppPrefs.getVendor())) {
                                LogUtil.logDebugWithTag("GoldCoinLegendActivity", "WebSocket onMessage: " + decoded);
                            }
                            MessageBean msg = MessageBean.fromJson(decoded);
                            if ("alpha".equals(AppPrefs.getVendor()) && UserUtils.isCurrentUser(msg.userId)) {
                                LogUtil.logDebugWithTag("GoldCoinLegendActivity", "WebSocket onMessage: " + msg);
                            }

                            if (msg.message != null && "connected".equals(msg.message)) {
                                LogUtil.logDebugWithTag("GoldCoinLegendActivity", "WebSocket onMessage: connected");
                            }

                            if (msg.action != null) {
                                LogUtil.logDebugWithTag("GoldCoinLegendActivity", "msg.action -> " + msg.action);
                                // Most actions are dispatched only when the frame's room id
                                // matches this room. Action 20 goes through unfiltered, and 37
                                // re-posts the game flag for the local user. Unknown actions show
                                // their message, if any.
                                switch (msg.action) {
                                    case 2:
                                        if (msg.roomId.equals(room.get_id())) {
                                            // onRoomStatus is given a JSONObject built from the
                                            // decoded text.
                                            listener.onJsonA(new JSONObject(decoded));
                                        }
                                        break;
                                    case 3:
                                        if (msg.roomId.equals(room.get_id())) {
                                            listener.onMessageE(msg);
                                        }
                                        break;
                                    case 4:
                                        if (msg.roomId.equals(room.get_id())) {
                                            listener.onMessageA(msg);
                                        }
                                        break;
                                    case 6:
                                        if (msg.roomId.equals(room.get_id())) {
                                            listener.onMessageC(msg);
                                        }
                                        break;
                                    case 20:
                                        listener.onMessageB(msg);
                                        break;
                                    case 33:
                                        if (msg.roomId.equals(room.get_id())) {
                                            LogUtil.logDebug("SocketTest UserIn:" + System.currentTimeMillis());
                                            listener.onMessageG(msg);
                                        }
                                        break;
                                    case 34:
                                        if (msg.roomId.equals(room.get_id())) {
                                            listener.onMessageF(msg);
                                        }
                                        break;
                                    case 35:
                                        if (msg.roomId.equals(room.get_id())) {
                                            listener.onMessageD(msg);
                                        }
                                        break;
                                    case 37:
                                        if (UserUtils.getId().equals(msg.userId)) {
                                            EventBus.getDefault().post(new ExpiringValue(Boolean.valueOf(gameStatus == GAME_STATUS_GAME)));
                                        }
                                        break;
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

                    }
                });
            }

            @Override
            public void onMessage(WebSocket socket, okio.ByteString bytes) {
                super.onMessage(socket, bytes);
                // The counter returns to 0 whenever a frame arrives, text or bytes.
                reconnectCount.set(0);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable throwable, Response response) {
                LogUtil.logErrorWithLabel("GoldCoinLegendActivity", "onFailure: " + throwable);
                // A failure retries under the same rules as a close, and shares the same counter.
                if (reconnectCount.get() <= 30 && !isDestroyed()) {
                    showProgress("重连中...", true);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    connectSocket(true);
                    reconnectCount.getAndIncrement();
                }
                super.onFailure(socket, throwable, response);
            }
        });
    }

    private String socketUuid = "";

    @Override
    public void onMessageA(MessageBean msg) {
        // Event 19 carries the local user's remaining time while not monitoring. Zero ends the
        // game: unless paused, it sets settling and shows the settling, preparing and timeout
        // dialogs, and sends the continue frame 1 s later. In every case the countdown is
        // cancelled and the stop frame sent.
        if (msg.event.intValue() == 19) {
            if (UserUtils.isCurrentUser(msg.userId) && gameStatus != GAME_STATUS_MONITOR) {
                if (msg.countDown != null) {
                    if (msg.countDown.intValue() == 0) {
                        if (!paused) {
                            settling = true;
                            if (settlingDialog == null) {
                                settlingDialog = new SettlingDialogFragment(1);
                            }
                            if (!settlingDialog.isAdded()) {
                                settlingDialog.show(getSupportFragmentManager(), "SettlingDialogFragment");
                            }
                            getBinding().getRoot().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sendContinueGame();
                                }
                            }, 1000);
                            if (preparingDialog == null) {
                                preparingDialog = new PreparingDialog(1);
                            }
                            if (!preparingDialog.isVisible()) {
                                preparingDialog.show(getSupportFragmentManager(), "PreparingDialogFragment");
                            }

                            if (timeOutDialog == null) {
                                timeOutDialog = GoldCoinTimeOutDialog.newInstance();
                            }
                            if (!timeOutDialog.isVisible()) {
                                timeOutDialog.show(getSupportFragmentManager(), "GoldCoinTimeOutDialogFragment");
                            }

                            getBinding().layoutGaming.setVisibility(View.GONE);
                            getBinding().ivSettle.setVisibility(View.GONE);
                        }
                        cancelCountdown();
                        sendStopGame();
                    } else {
                        // A nonzero value inside the fire window cancels the window and sets
                        // emptyScore, so the running countdown is neither restarted nor cancelled.
                        // Outside the window the countdown restarts from the value. Example: 30
                        // arriving 1.5 s after a press starts a fresh 30 s countdown.
                        if (leftCountdownTime > 0) {
                            emptyScore = true;

                            if (leftTimer != null) {
                                leftTimer.cancel();
                                leftTimer = null;
                                leftCountdownTime = 0;
                            }
                        } else {
                            emptyScore = false;
                            cancelCountdown();
                            startCountdown(msg.countDown.intValue());
                        }
                    }
                }
            }
        } else if (msg.event.intValue() == 129) {
            // Event 129 is the reply to sendStatusQuery: on set to 1 turns the lock on; any other
            // value, or none, turns it off.
            if (msg.on != null && msg.on.intValue() == 1) {
                autoShootOn = true;
                getBinding().tvLockStatus.setSelected(true);
            } else {
                autoShootOn = false;
                getBinding().tvLockStatus.setSelected(false);
            }
        }
    }

    @Override
    protected boolean isDataBindingEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gold_coin_legend;
    }
}
