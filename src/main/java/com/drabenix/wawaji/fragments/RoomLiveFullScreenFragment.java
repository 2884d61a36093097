/*
 * Runs the full-screen room of a remotely played claw machine. It embeds a LivePullFragment for
 * the video and keeps one WebSocket to the room server, then turns the server's JSON messages into
 * UI changes, timers, sounds and scrolling danmaku. onViewCreated builds the viewer strip, queues
 * the socket connection on a pool thread and starts the player. From then on, connectWebSocket's
 * onMessage decodes each text frame, keeps any token and dispatches by action on the main-thread
 * handler to onUserIn, onUserDrop, onRoomResult and the other listener methods. Buttons and the
 * joystick send their actions back through the same webSocket field. Each send is guarded by a
 * live activity and an attached fragment, while background threads poll the player delay, set up
 * danmaku and sounds, and draw the share image. onDestroy closes the socket, ends the polling loop
 * and cancels the CountDownTimers.
 */
package com.drabenix.wawaji.fragments;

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
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import cn.nodemedia.NodePlayer;
import cn.nodemedia.NodePlayerDelegate;
import cn.nodemedia.NodePlayerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.MainCNActivity;
import com.drabenix.wawaji.activities.OtherUserAchieveActivity;
import com.drabenix.wawaji.activities.RoomActivity;
import com.drabenix.wawaji.activities.WebViewActivity;
import com.drabenix.wawaji.AppFlags;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ResponseObserver;

import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.response.NextRoomResp;
import com.drabenix.wawaji.network.response.ProductBonusResp;
import com.drabenix.wawaji.network.response.UserInfoResp;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.DialogHelper;
import com.drabenix.wawaji.utils.EventTracker;
import com.drabenix.wawaji.utils.ExpiringValue;
import com.drabenix.wawaji.utils.FlyAnimHelper;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.KeyIntPair;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.NetworkUtils;
import com.drabenix.wawaji.utils.PayFailureHandler;
import com.drabenix.wawaji.utils.SoundChangeEvent;
import com.drabenix.wawaji.utils.StatusBarUtils;
import com.drabenix.wawaji.utils.DateTimeUtil;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.TopupSuccessEvent;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.WebSocketUtil;
import com.drabenix.wawaji.utils.WechatPayUtils;
import com.drabenix.wawaji.utils.analytics.BuglyHelper;
import com.drabenix.wawaji.utils.analytics.StatHelper;
import com.drabenix.wawaji.webrtc.LivePullFragment;
import com.drabenix.wawaji.websocket.WebSocketClient;
import com.drabenix.wawaji.widget.CircleImageView;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.LotoNodePlayerView;
import com.drabenix.wawaji.widget.MarqueeTextView;
import com.drabenix.zww.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomLiveFullScreenFragment extends BaseFragment implements JsonNotifyListener, ShareListener {
    /**
     * Request code for the top-up screen opened by topUp. onActivityResult refreshes the coin
     * label and VIP state when that screen returns resultCode -1, the platform's RESULT_OK.
     */
    private static int REQUEST_CODE_TOPUP = 3;
    @BindView(R.id.player_layout)
    ConstraintLayout playerLayout;
    @BindView(R.id.root_layout)
    ConstraintLayout rootLayout;

    @BindView(R.id.ijk_layout)
    RelativeLayout ijkLayout;
    @BindView(R.id.hud_view)
    TableLayout hudView;
    /**
     * Room description read from the "bean" argument in onCreateView. Nearly every method
     * dereferences it, so it has to be set before the view is built.
     */
    public RoomBean room;
    /**
     * Server-issued token. It is replaced whenever an incoming socket message carries a "token"
     * key, and it is echoed in move, grab and camera messages. It stays null until the first such
     * message arrives.
     */
    String token;
    @BindView(R.id.top_layout)
    View topLayout;
    @BindView(R.id.control_layout)
    RelativeLayout controlLayout;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.claw)
    ImageView claw;
    @BindView(R.id.claw_text)
    TextView clawText;
    @BindView(R.id.count_down)
    TextView countDown;
    @BindView(R.id.start)
    public LinearLayout start;
    @BindView(R.id.start_text)
    TextView startText;
    @BindView(R.id.img_start)
    ImageView imgStart;
    @BindView(R.id.switchCamera)
    ImageView switchCamera;
    @BindView(R.id.btn_room_feedback)
    ImageView btnRoomFeedback;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.switch_music)
    ImageView switchMusic;
    @BindView(R.id.switch_room)
    ImageView switchRoom;
    @BindView(R.id.joy_down)
    ImageView joyDown;
    @BindView(R.id.joy_left)
    ImageView joyLeft;
    @BindView(R.id.joy_right)
    ImageView joyRight;
    @BindView(R.id.joy_up)
    ImageView joyUp;
    @BindView(R.id.bg_img)
    ImageView bgImg;
    @BindView(R.id.network_desc)
    TextView networkDesc;
    @BindView(R.id.signal)
    ImageView signal;
    @BindView(R.id.aiming_tip)
    LottieAnimationView aimingTip;
    @BindView(R.id.tv_aiming_count)
    TextView aimingCount;
    @BindView(R.id.start_price)
    TextView startPrice;
    @BindView(R.id.start_price_vip)
    TextView tvStartPriceVip;
    @BindView(R.id.current_coins)
    TextView currentCoins;
    @BindView(R.id.danmaku)
    DanmakuView danmaku;
    @BindView(R.id.player_portrait)
    CircleImageView playerPortrait;
    @BindView(R.id.layout_aiming)
    View layoutAiming;
    @BindView(R.id.player_wait)
    FrameLayout playerWait;
    @BindView(R.id.iv_first_charge)
    TextView ivFirstCharge;
    @BindView(R.id.tv_charge_text)
    TextView tvChargeText;
    @BindView(R.id.viewer_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.iv_sight)
    ImageView ivSight;
    @BindView(R.id.layout_detail)
    LinearLayout layoutDetail;
    @BindView(R.id.viewer_layout)
    ViewGroup viewerLayout;
    @BindView(R.id.iv_avatar_stroke)
    ImageView ivAvatarStroke;
    @BindView(R.id.vip_mark)
    ImageView vipMark;
    @BindView(R.id.tv_notice)
    MarqueeTextView tvNotice;
    @BindView(R.id.layout_notice)
    View layoutNotice;
    @BindView(R.id.iv_baojia_desc)
    ImageView ivBaojiaDesc;
    @BindView(R.id.only_vip)
    LinearLayout onlyVip;
    @BindView(R.id.layout_baojia)
    LinearLayout layoutBaojia;
    @BindView(R.id.layout_baojia_desc)
    LinearLayout layoutBaojiaDesc;
    @BindView(R.id.layout_baojia_desc_mask)
    FrameLayout layoutBaojiaDescMask;
    @BindView(R.id.tv_baji_tip)
    TextView tvBajiTip;
    @BindView(R.id.tv_daizhua)
    TextView tvDaizhuaFlag;
    @BindView(R.id.tv_maintance)
    TextView tvMaintaince;
    @BindView(R.id.tv_delay)
    TextView tvDelay;
    @BindView(R.id.viewer_num)
    TextView viewerNum;
    @BindView(R.id.viewer_num_layout)
    LinearLayout viewerNumLayout;
    @BindView(R.id.progress)
    ProgressBar baojiaProgress;
    @BindView(R.id.tv_baojia)
    TextView tvBaojia;
    /**
     * Child fragment that pulls and renders the video. It is null until initLivePull, and socket
     * messages can arrive before that because initUsers opens the socket first, so every use
     * checks for null.
     */
    private LivePullFragment livePullFragment = null;
    String pullUrl;
    /**
     * Stays null when the room has no top stream; that null is what keeps switchCamera hidden and
     * switchRoom shown outside a round.
     */
    String topPullUrl;
    /**
     * Wrapper around the open socket. It is assigned in onOpen on OkHttp's callback thread and set
     * back to null by closeWebSocket, and every sender checks it for null before sending.
     */
    WebSocketClient webSocket;
    /**
     * ActivityHandler created in initView. Socket callbacks and updateNetworkState post to it so
     * that view work leaves the background threads.
     */
    private Handler handler;
    /**
     * Loop flag for pollPlayerDelay. initLivePull sets it true before queuing the poll task, and
     * onDestroy sets it false, which ends the loop at its next check, within about two seconds.
     */
    AtomicBoolean running = new AtomicBoolean(false);
    private RoomActivity activity;
    /**
     * Latest share image. prepareShareMessage recycles the previous one before drawing a new one,
     * and the share methods recycle it after use.
     */
    public Bitmap shareBitmap;
    private ImageView dollImage;
    /**
     * Prepared share request, rebuilt by prepareShareMessage; shareToFriend and shareToCircle only
     * set its scene before sending it.
     */
    SendMessageToWX.Req shareRequest;
    SoundPool soundPool;
    /**
     * Maps the small keys 1 to 5 used by the game code to SoundPool sample ids; initSounds fills
     * it.
     */
    SparseIntArray soundIds;
    /**
     * Random key generated for each connection attempt in connectWebSocket. It is sent as the uuid
     * query parameter and handed to WebSocketClient in onOpen.
     */
    private String uuid = "";
    private long coins;
    private DanmakuContext danmakuConfig;
    private int gameState = -1;
    /**
     * Compared with roomVip: when the room's level is higher, setStartEnabled and updateVipState
     * hide the start button and show the only-VIP button instead. userVip is refreshed after
     * top-ups and from the server in onResume.
     */
    int userVip;
    int roomVip;
    /**
     * Per-round countdown built in onUserDrop for the local player. claw() runs its onFinish early
     * and cancels it when the user grabs before time runs out.
     */
    private CountDownTimer clawTimer;
    /**
     * Runs for another player's retain period, started in startRetainCountdown. endRetain cancels
     * it and sets it to null, and onDestroy does the same.
     */
    private CountDownTimer tipTimer;
    UserBean currentUser;
    String userId;
    String userName;
    String userAvatar;
    /**
     * Field written inside the waittime condition in onUserIn; onRoomResult uses a local variable
     * of the same name instead.
     */
    int waitTime;
    /**
     * Pause after a round's result before start is re-enabled. onRoomResult creates it, and a new
     * drop, a retain or stopWaitTimer cancels it.
     */
    public CountDownTimer waitTimer;
    /**
     * Blocks start for this user while the server reports a wait or retain period in onUserIn.
     * onUserDrop, startRetainCountdown and endRetain cancel it.
     */
    CountDownTimer holdTimer;
    /**
     * Started in onPause while video plays. If the fragment stays paused for 40 seconds, it stops
     * the stream and sets needRestart so that onResume restarts it. onResume cancels it on any
     * earlier return, and its ticks only log.
     */
    CountDownTimer stopTimer = new CountDownTimer(40 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            LogUtil.logDebugWithTag("RoomLiveFullScreen", "onTick: " + millisUntilFinished);
        }

        @Override
        public void onFinish() {
            LogUtil.logDebugWithTag("RoomLiveFullScreen", "onFinish: Release Video");
            needRestart = true;
            if (livePullFragment != null && livePullFragment.isPlaying()) {
                livePullFragment.stop();
            }
        }
    };
    /**
     * True from a claw() press until showResultDialog. Its value is posted as an ExpiringValue on
     * user_occupy messages for this user and on every successful user_in.
     */
    private boolean userOccupied = false;
    // 最近几次延迟总和过高时重启播放器，两次重启至少间隔 2 分钟
    ThreadPool.SimpleTask delayMonitor = new ThreadPool.SimpleTask() {
        // Ring buffer of the last five delay samples. The slots start at zero, so until it fills,
        // the early samples are averaged with zeros and a restart needs higher single delays.
        private long[] delays = new long[5];
        private int index = 0;
        // Set when the task object is built, so no restart can happen in the first two minutes
        // after the fragment is created. Each restart starts a new two-minute window.
        private long lastRestart = System.currentTimeMillis();

        @Override
        public Object doInBackground() {
            if (livePullFragment != null) {
                // index++ % 5 cycles the write slot through 0 to 4, so each new sample overwrites
                // the oldest one.
                delays[index++ % delays.length] = livePullFragment.getDelay();
                long sum = 0;
                for (long delay : delays) {
                    sum += delay;
                }
                // The sum is compared with 500 ms per slot, that is, an average above 500 ms.
                // Samples 600, 600, 600, 600 and 200 sum to 2600, which is over 2500, so they
                // trigger a restart once the two-minute gap has passed.
                if (sum > 500 * delays.length) {
                    if (System.currentTimeMillis() - lastRestart > 2 * 60 * 1000) {
                        LogUtil.logDebug("PLAYER RESET");
                        lastRestart = System.currentTimeMillis();
                        livePullFragment.restart();
                    }
                }
            }
            return null;
        }
    };
    /**
     * Set by stopTimer when it stops the stream; onResume restarts the player once and then clears
     * it.
     */
    private boolean needRestart = false;
    /**
     * VIP level from the latest getUserInfo response in onResume; that handler also copies it into
     * userVip and UserUtils.
     */
    private int myVip = 0;
    public ViewerAdapter viewerAdapter;
    private static final String LOG_GAME = "RoomLiveFullScreen";
    /**
     * Parser that yields an empty Danmakus set, so the view starts empty and shows only the items
     * showDanmaku adds live.
     */
    private BaseDanmakuParser danmakuParser = new BaseDanmakuParser() {
        @Override
        protected IDanmakus parse() {
            return new Danmakus();
        }
    };
    /**
     * One Runnable instance is kept so that showNotice and onDestroy can remove exactly the
     * callback that was posted.
     */
    private Runnable hideNoticeTask = this::hideNotice;
    /**
     * Counts consecutive reconnects after a close or failure. Retrying stops once the count passes
     * 15, and a binary message resets it to 0.
     */
    public int reconnectCount = 0;
    /**
     * Cleared when the server removes this user or the room with action_from 2. connectWebSocket
     * returns at once while it is false, so no reconnect follows.
     */
    private boolean canPlay = true;
    /**
     * Goal state comes from the "goal" object in user_in and room_ret messages. A non-zero goalMax
     * shows the baojia panel and picks the failed-dialog variant, and goalRule holds the image URL
     * that showBaojiaDesc loads.
     */
    private int goalMax = 0;
    private int goalProgress = 0;
    private String goalRule = "";
    private int viewState = 1;
    /**
     * True while another player's retain period blocks this user; onUserOut uses it to lift the
     * block when that player leaves.
     */
    private boolean baojiaWaiting = false;

    /**
     * Rounds each character's width up before summing, so the total can exceed a plain measure.
     * Widths 10.2 and 11.5 give 11 + 12 = 23, and a null or empty string returns 0.
     * createShareBitmap uses it to centre text on the share image.
     */
    public static int measureTextWidth(Paint paint, String text) {
        float textWidth = 0;
        int n;
        if (text != null && !text.equals("")) {
            n = text.length();
            float[] widths = new float[n];
            paint.getTextWidths(text, widths);
            for (int j = 0; j < n; j++) {
                textWidth += Math.ceil(widths[j]);// 得到每个字符的宽度，然后将它们相加
            }
        }
        return (int) textWidth;
    }

    /**
     * Stores the goal values and shows them as progress/max followed by the coin unit; 30 and 100
     * show "30/100币".
     */
    private void updateBaojiaText(int max, int progress) {
        goalMax = max;
        goalProgress = progress;
        tvBaojia.setText(progress + "/" + max + "币");
    }

    /**
     * Adds one right-to-left scrolling item. Text from other senders is passed through
     * DateTimeUtil.format first, while the current user's text goes in as given.
     */
    private void showDanmaku(String content, String sender) {
        if (!UserUtils.isCurrentUser(sender)) {
            content = DateTimeUtil.format(content);
        }
        // ++tryTime < 5 allows four passes. Each pass sleeps 20 ms on the calling thread and
        // retries while the view is not prepared, so an unprepared view drops the item after about
        // 80 ms.
        int tryTime = 0;
        while (++tryTime < 5) {
            try {
                Thread.sleep(20);
                if (!danmaku.isPrepared()) {
                    continue;
                }
                BaseDanmaku item = danmakuConfig.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
                item.text = content;
                item.padding = 5;
                item.isLive = true;
                item.textSize = DensityUtils.dp2px(WaApplication.getInstance(), 14);
                item.textShadowColor = 0xff000000;
                item.textColor = ContextCompat.getColor(WaApplication.getInstance(), R.color.colorAccent);
                // Timing the item at the view's current time makes it scroll in now rather than at
                // the start of the view's timeline.
                item.setTime(danmaku.getCurrentTime());
                danmaku.addDanmaku(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached after an add or after a caught exception, so at most one item is added per
            // call; only the not-prepared case loops again.
            break;
        }
    }

    /**
     * Shows the scrolling title bar. Any pending hide is removed and a new one is posted only when
     * endTime is still in the future, so a past or zero endTime leaves the notice showing.
     */
    private void showNotice(String title, String content, String imgurl, long endTime) {
        tvNotice.setText(title);
        tvNotice.setRndDuration(10000);
        tvNotice.setScrollMode(100);
        layoutNotice.setVisibility(View.VISIBLE);
        // Starting the scroll only when it is not already running avoids restarting the marquee
        // when a second notice replaces the text.
        if (!tvNotice.isScrolling()) {
            tvNotice.startScroll();
        }
        if (endTime > System.currentTimeMillis()) {
            layoutNotice.removeCallbacks(hideNoticeTask);
            layoutNotice.postDelayed(hideNoticeTask, endTime - System.currentTimeMillis());
        }
        // The bar opens the link in WebViewActivity only when the link starts with "http". Any
        // other or empty link clears the click listener left by an earlier notice.
        layoutNotice.setOnClickListener(!TextUtils.isEmpty(imgurl) && imgurl.startsWith("http") ? v -> WebViewActivity.start(getContext(),
                "", imgurl, 99) : null);
    }

    // 展示娃娃机 result 的 dialog
    private void showResultDialog(boolean isSuccess, JSONObject root) {
        // Clearing userOccupied first means later user_occupy and user_in messages report this
        // user as free again.
        userOccupied = false;
        // Dialogs need a live activity, so nothing else runs once it is gone, including the
        // recorder stop at the end.
        if (getActivity() == null || getActivity().isDestroyed()) return;
        // Without a top stream, the controls swapped in onUserDrop are swapped back: switchCamera
        // is hidden and switchRoom shown.
        if (topPullUrl == null) {
            switchCamera.setVisibility(View.INVISIBLE);
            switchRoom.setVisibility(View.VISIBLE);
        }
        switchViewState(0);
        setStartEnabled(true);
        // The doll's cover and name are stored in UserUtils on both success and failure.
        UserUtils.setLastCaughtCover(room.getDoll().getCoverimg());
        UserUtils.setLastCaughtName(room.getDoll().getName());
        if (isSuccess) {
            try {
                // A success with "type" 1 shows the land variant and returns early, so
                // activity.stopRecorder at the end is skipped on that path. A JSON error falls
                // through to the normal success dialog.
                if (root.has("type") && root.getInt("type") == 1) {
                    SucceedResultBaozhuaLandDialogFragment fragment = new SucceedResultBaozhuaLandDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("imgUrl", room.getDoll().getCoverimg());
                    fragment.setArguments(bundle);
                    fragment.show(getFragmentManager(), "SucceedResultBaozhua");
                    // fetchUserInfo(null) refreshes the cached user after a win.
                    UserUtils.fetchUserInfo(null);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SucceedResultDialogFragment fragment = new SucceedResultDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("imgUrl", room.getDoll().getCoverimg());
            fragment.setArguments(bundle);
            fragment.show(getFragmentManager(), "SucceedResult");
            UserUtils.fetchUserInfo(null);
        } else {
            // "retain" is read as a double. A missing or unreadable value stays 0 and selects the
            // plain failure dialog instead of the pay dialog.
            double retain = 0;
            // Default of 10000 ms, replaced by the message's "waittime" when it can be read, and
            // handed to whichever dialog is shown through its arguments.
            int waittime = 10 * 1000;
            if (root.has("retain")) {
                try {
                    retain = root.getDouble("retain");
                } catch (JSONException e) {
                }
            }
            if (retain != 0) {
                // Looking the dialog up by tag avoids stacking a second one. An existing dialog
                // that is still added is left alone, while one that was dismissed gets new
                // arguments and is shown again.
                FailedResultPayDialogFragment fragment = (FailedResultPayDialogFragment) getFragmentManager().findFragmentByTag("FailedResultPay");
                Bundle bundle;
                if (fragment == null) {
                    fragment = FailedResultPayDialogFragment.newInstance(retain);
                    if (root.has("waittime")) {
                        try {
                            waittime = root.getInt("waittime");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    bundle = new Bundle();
                    bundle.putInt("waittime", waittime);
                    fragment.setArguments(bundle);
                    fragment.show(getFragmentManager(), "FailedResultPay");
                } else if (!fragment.isAdded()) {
                    if (root.has("waittime")) {
                        try {
                            waittime = root.getInt("waittime");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    bundle = new Bundle();
                    bundle.putInt("waittime", waittime);
                    fragment.setArguments(bundle);
                    fragment.show(getFragmentManager(), "FailedResultPay");
                }
            } else {
                FailedResultDialogFragment fragment = (FailedResultDialogFragment) getFragmentManager().findFragmentByTag("FailedResult");
                Bundle bundle;
                if (fragment == null) {
                    // The failure dialog is created with true when the user has a goal (goalMax
                    // non-zero) and with false otherwise.
                    if (goalMax != 0) {
                        fragment = FailedResultDialogFragment.newInstance(true);
                    } else {
                        fragment = FailedResultDialogFragment.newInstance(false);
                    }
                    if (root.has("waittime")) {
                        try {
                            waittime = root.getInt("waittime");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    bundle = new Bundle();
                    bundle.putInt("waittime", waittime);
                    fragment.setArguments(bundle);
                    fragment.show(getFragmentManager(), "FailedResult");
                } else if (!fragment.isAdded()) {
                    if (root.has("waittime")) {
                        try {
                            waittime = root.getInt("waittime");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    bundle = new Bundle();
                    bundle.putInt("waittime", waittime);
                    fragment.setArguments(bundle);
                    fragment.show(getFragmentManager(), "FailedResult");
                }
            }
        }
        // Reached by the normal success path and by every failure path.
        activity.stopRecorder(1000, true);
    }

    /**
     * Sets up the horizontal viewer strip and the fixed room texts. It must run before initUsers,
     * which fills the viewerAdapter created here.
     */
    private void initRoomView() {
        // A one-span GridLayoutManager set to horizontal lays the viewers out in one row, and the
        // decoration adds 4 px after each item.
        LinearLayoutManager layoutManager = new GridLayoutManager(WaApplication.getInstance(), 1);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.right = 4;
            }
        });
        viewerAdapter = new ViewerAdapter();
        recyclerView.setAdapter(viewerAdapter);

        pullUrl = room.getRtmp().getPullurl();
        // getRtmpTop can fail for rooms without a top stream. The exception is caught and
        // topPullUrl stays null, which the next check uses to hide switchCamera.
        try {
            topPullUrl = room.getRtmpTop().getPullurl();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (topPullUrl == null) {
            switchCamera.setVisibility(View.INVISIBLE);
            switchRoom.setVisibility(View.VISIBLE);
        }
        // Zero viewers hides the counter entirely instead of showing 0.
        if (room.getUsercount() == 0) {
            viewerNumLayout.setVisibility(View.GONE);
        } else {
            viewerNumLayout.setVisibility(View.VISIBLE);
            viewerNum.setText(String.valueOf(room.getUsercount()));
        }
        // Shows 20 in the countdown text until onUserDrop replaces it with the server's value.
        countDown.setText(String.format(WaApplication.getInstance().getString(R.string.count_down), 20));
        startPrice.setText(String.valueOf(room.getPrice()));
        tvStartPriceVip.setText(String.valueOf(room.getPrice()));
        // coins is used only for the first label here; later updates read UserUtils.getCoins
        // directly.
        coins = UserUtils.getCoins();
        LogUtil.logDebugWithTag("RoomLiveFullScreen", "initView: " + coins);
        currentCoins.setText(String.format(WaApplication.getInstance().getString(R.string.coins_num), coins));
        updateVipState();
    }

    /**
     * Enabled and selected move together so the button's selector state matches whether it can be
     * clicked.
     */
    private void setStartEnabled(boolean enable) {
        LogUtil.logDebugWithTag("RoomLiveFullScreen", "setStartEnable: " + enable);
        if (enable) {
            start.setEnabled(true);
            start.setSelected(true);
        } else {
            start.setEnabled(false);
            start.setSelected(false);
        }
        // The VIP check runs after the enable change, so for a room above the user's level, start
        // stays hidden whatever value was passed. This method never shows start again;
        // updateVipState and onResume do that.
        if (roomVip > userVip) {
            start.setVisibility(View.GONE);
            onlyVip.setVisibility(View.VISIBLE);
            onlyVip.setEnabled(true);
        }
        LogUtil.logDebugWithTag("RoomLiveFullScreen", "roomVip: " + roomVip);
    }

    /**
     * Called from pollPlayerDelay's pool thread, so the view changes are posted to handler. States
     * 0, 1 and 2 pick the label, colour and icon, and any other value changes nothing.
     */
    private void updateNetworkState(int state) {
        handler.post(() -> {
            switch (state) {
                case 0:
                    networkDesc.setText(R.string.network_fine);
                    networkDesc.setTextColor(Color.parseColor("#40e642"));
                    signal.setImageResource(R.drawable.icon_wifi_fullscreen_01);
                    break;
                case 1:
                    networkDesc.setText(R.string.network_common);
                    networkDesc.setTextColor(Color.parseColor("#ffcc33"));
                    signal.setImageResource(R.drawable.icon_wifi_fullscreen_02);
                    break;
                case 2:
                    networkDesc.setText(R.string.network_poor);
                    networkDesc.setTextColor(Color.parseColor("#ffcc33"));
                    signal.setImageResource(R.drawable.icon_wifi_fullscreen_03);
                    break;
            }
        });
    }

    /**
     * Switches the four direction buttons and the claw button together, swapping each between its
     * normal and disabled drawable.
     */
    private void setJoystickEnabled(boolean enabled) {
        joyDown.setEnabled(enabled);
        joyLeft.setEnabled(enabled);
        joyRight.setEnabled(enabled);
        joyUp.setEnabled(enabled);
        claw.setEnabled(enabled);
        if (enabled) {
            joyDown.setImageResource(R.drawable.btn_down_fullscreen);
            joyLeft.setImageResource(R.drawable.btn_left_fullscreen);
            joyRight.setImageResource(R.drawable.btn_right_fullscreen);
            joyUp.setImageResource(R.drawable.btn_up_fullscreen);
            claw.setImageResource(R.drawable.btn_catch_dw_fullscreen);
        } else {
            joyDown.setImageResource(R.drawable.btn_downdisabled_fullscreen);
            joyLeft.setImageResource(R.drawable.btn_leftdisabled_fullscreen);
            joyRight.setImageResource(R.drawable.btn_rightdisabled_fullscreen);
            joyUp.setImageResource(R.drawable.btn_updisabled_fullscreen);
            claw.setImageResource(R.drawable.btn_catchdisabled_fullscreen);
        }
    }

    /**
     * Runs on a pool thread until running is false and samples the player delay every 2 seconds.
     * 300 ms gives state 0, 800 ms gives state 1 (over 500) and 2500 ms gives state 2 (over 2000).
     * An interrupt is only printed and the loop goes on.
     */
    private void pollPlayerDelay() {
        while (running.get()) {
            try {
                if (livePullFragment != null) {
                    long delay = livePullFragment.getDelay();
                    int state = 0;
                    if (delay > 500) {
                        state = 1;
                        if (delay > 2000) {
                            state = 2;
                        }
                    }
                    updateNetworkState(state);
                }
                Thread.sleep(2 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    // 瞄准按钮的点击次数
    private int getFreeAimTimes() {
        // The value only grows here, by one per aimingClick, and showAimingTip stops showing the
        // tip once it passes 99.
        return AppPrefs.getAimingClickCount();
    }

    // vip 返回 -1 表示不限次数，否则返回剩余的瞄准次数
    private int getAimTimes() {
        // VIP is read from UserUtils on each call, so a level gained during the session takes
        // effect at once.
        if (UserUtils.getVip() > 0) {
            // vip
            return -1;
        } else {
            return AppPrefs.getAimingCount();
        }
    }

    /**
     * Hides both the aiming panel and the sight; switchCamera and onRoomResult use it to clear all
     * aiming UI in one call.
     */
    private void hideAiming() {
        layoutAiming.setVisibility(View.GONE);
        hideSight();
    }

    private void hideAimingTip() {
        aimingTip.setVisibility(View.GONE);
        aimingTip.cancelAnimation();
    }

    /**
     * The null check lets the delayed hideNoticeTask return quietly if the view field is already
     * null when it runs.
     */
    private void hideNotice() {
        if (layoutNotice != null) {
            tvNotice.stopScroll();
            layoutNotice.setVisibility(View.GONE);
        }
    }

    private void hideSight() {
        ivSight.setVisibility(View.INVISIBLE);
    }

    /**
     * Runs on a pool thread from onViewCreated. Drawing starts only in the prepared callback, and
     * showDanmaku checks isPrepared before adding anything.
     */
    @SuppressLint("UseSparseArrays")
    private void initDanmaku() {
        danmaku.setCallback(new DrawHandler.Callback() {
            @Override
            public void prepared() {
                danmaku.start();
            }

            @Override
            public void drawingFinished() {

            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {

            }

            @Override
            public void updateTimer(DanmakuTimer timer) {

            }
        });
        danmaku.enableDanmakuDrawingCache(true);
        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>(5);
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 5); // 滚动弹幕最大显示5行
        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>(5);
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, false);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, false);

        // Bold text, no merging of duplicate texts and a scroll speed factor of 1.2, together with
        // the line and overlap maps above. prepare then hands this config and the empty parser to
        // the view.
        danmakuConfig = DanmakuContext.create();
        danmakuConfig.setDanmakuStyle(2, 3F);
        danmakuConfig.setDanmakuBold(true);
        danmakuConfig.setDuplicateMergingEnabled(false);
        danmakuConfig.setScrollSpeedFactor(1.2f);
        danmakuConfig.setMaximumLines(maxLinesPair);
        danmakuConfig.preventOverlapping(overlappingEnablePair);
        danmaku.prepare(this.danmakuParser, danmakuConfig);
    }

    /**
     * Adds the pull fragment with commitNow so it is attached before its callbacks and player are
     * configured. Then it either shows the maintenance dialog or starts the delay poll and the
     * delay monitor.
     */
    private void initLivePull() {
        livePullFragment = LivePullFragment.newInstance(room, LivePullFragment.PullType.ANDROID_WEBRTC);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, livePullFragment, "LivePullFragment");
        ft.commitNow();
        // t0 lets both reveal paths log how long the stream took to link.
        final long t0 = System.currentTimeMillis();
        livePullFragment.setOnLinkSuccess(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The reveal is posted to the loading view and checks the activity again before
                // running. It makes the video layer opaque and hides the spinner, and one second
                // later it flies the doll image to layoutDetail when the doll has a display image.
                loading.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null || getActivity().isDestroyed())
                            return;
                        ijkLayout.setAlpha(1.0f);
                        DisplayMetrics dm = new DisplayMetrics();
                        getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(dm);
                        loading.setVisibility(View.GONE);

                        if (dollImage != null && !TextUtils.isEmpty(room.getDoll().getDisplayimg())) {
                            dollImage.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() == null ||
                                            getActivity().isDestroyed()) {
                                        return;
                                    }

                                    FlyAnimHelper.getInstance().flyToTarget(getActivity(), room.getDoll().getDisplayimg(), dollImage, layoutDetail, rootLayout, 750, false);
                                }
                            }, 1000);
                        }
                        LogUtil.logDebugWithTag(LOG_GAME, "initIjk: " + (System.currentTimeMillis() - t0));
                    }
                });
                return null;
            }
        });
        livePullFragment.initNodePlayer(new Function2<NodePlayer, LotoNodePlayerView, Unit>() {
            @Override
            public Unit invoke(NodePlayer player, LotoNodePlayerView view) {
                // Texture rendering with aspect-fit scaling; audio is switched off up front when
                // the app is muted.
                view.setRenderType(NodePlayerView.RenderType.TEXTUREVIEW);
                view.setUIViewContentMode(NodePlayerView.UIViewContentMode.ScaleAspectFit);
                if (AppPrefs.isMute()) {
                    player.setAudioEnable(false);
                }
                // Buffer time 0, a maximum buffer of 100, hardware decoding and subscribe off,
                // then the view and the pull URL are attached.
                player.setBufferTime(0);
                player.setMaxBufferTime(100);
                player.setHWEnable(true);
                player.setSubscribe(false);
                player.setPlayerView(view);
                player.setInputUrl(pullUrl);
                player.setNodePlayerDelegate(new NodePlayerDelegate() {
                    @Override
                    public void onEventCallback(NodePlayer nodePlayer, int event, String msg) {
                        // Event 1001 runs the same reveal as onLinkSuccess, and events 1003 and
                        // 1005 ask the pull fragment for fresh room info. Other events are
                        // ignored.
                        switch (event) {
                            case 1001:
                                loading.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getActivity() == null || getActivity().isDestroyed())
                                            return;
                                        ijkLayout.setAlpha(1.0f);
                                        DisplayMetrics dm = new DisplayMetrics();
                                        getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(dm);
                                        loading.setVisibility(View.GONE);
                                        if (dollImage != null && !TextUtils.isEmpty(room.getDoll().getDisplayimg())) {
                                            dollImage.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (getActivity() == null ||
                                                            getActivity().isDestroyed()) {
                                                        return;
                                                    }

                                                    FlyAnimHelper.getInstance().flyToTarget(getActivity(), room.getDoll().getDisplayimg(), dollImage, layoutDetail, rootLayout, 750, false);
                                                }
                                            }, 1000);
                                        }
                                        LogUtil.logDebugWithTag(LOG_GAME, "initIjk: " + (System.currentTimeMillis() - t0));
                                    }
                                });
                                break;
                            case 1003:
                            case 1005:
                                livePullFragment.reqNewRoomInfo();
                                break;
                        }
                    }
                });
                // The player starts only for rooms not under maintenance; for those, the branch
                // below shows the closing dialog instead.
                if (room.getMaintained() == 0) {
                    player.start();
                }
                return null;
            }
        });
        if (room.getMaintained() != 0) {
            DialogHelper.showMessageDialog(activity, WaApplication.getInstance().getString(R.string.machine_in_repairing), false, WaApplication.getInstance().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.finish();
                }
            });
        } else {
            // running is set before the poll task is queued so that its loop does not exit at
            // once. The monitor's first run is one second later.
            running.set(true);
            ThreadPool.execute(new ThreadPool.SimpleTask<Object>() {
                @Override
                public Object doInBackground() {
                    pollPlayerDelay();
                    return null;
                }
            });

            ThreadPool.schedule(delayMonitor, 1000, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Seeds the viewer list from the room and opens the socket on a pool thread. For a room under
     * maintenance it shows a dialog whose confirm button finishes the activity instead.
     */
    private void initUsers() {
        if (room.getMaintained() == 0) {
            this.viewerAdapter.setUsers(room.getUsers());
            ThreadPool.execute(new ThreadPool.SimpleTask<Object>() {
                @Override
                public Object doInBackground() {
                    connectWebSocket(false);
                    return null;
                }
            });
            // The player already at the machine goes into the player slot and is removed from the
            // viewer list.
            if (room.getGrabuser() != null) {
                showUserPortrait(room.getGrabuser());
            }
        } else {
            DialogHelper.showMessageDialog(activity, WaApplication.getInstance().getString(R.string.machine_in_repairing), false, WaApplication.getInstance().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.finish();
                }
            });

        }
    }

    /**
     * Waits for layout with post so ijkLayout and ivSight have sizes, then offsets the sight so
     * its centre sits at the room's relative centre. Width 1000, x 0.5 and a 60 px sight give a
     * left margin of 470.
     */
    private void initSight() {
        if (room.getCenter() != null) {
            ivSight.post(new Runnable() {
                @Override
                public void run() {
                    int displayWidth = ijkLayout.getWidth();
                    int displayHeight = ijkLayout.getHeight();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivSight.getLayoutParams();
                    layoutParams.setMargins((int) (displayWidth * room.getCenter().getX() - ivSight.getWidth() / 2), (int) (displayHeight * room.getCenter().getY() - ivSight.getHeight() / 2), 0, 0);
                    ivSight.setLayoutParams(layoutParams);
                }
            });
        }
    }

    /**
     * Sent on each joystick release or cancel so the machine stops the move begun on ACTION_DOWN.
     * Keys and values are paired by position in the two arrays.
     */
    private void sendMoveStop() {
        JSONObject json = DataUtil.buildShuffledJson(
                new String[]{"token", "action", "user_id", "user_name", "room_id"},
                new String[]{token, "move_stop", userId, userName, room.get_id()}
        );
        if (webSocket != null && activity != null && !activity.isDestroyed() && !isDetached()) {
            LogUtil.logDebugWithTag("WebSocket Send:", json.toString());
            webSocket.send(json.toString());
        }
    }

    /**
     * Uses SoundPool.Builder from API 21 and the old constructor below it, both on the music
     * stream with up to five streams. Keys 1 to 5 load readygo, warning, xiazhua, failed and
     * succeed. onUserDrop plays key 1, the claw countdown plays keys 2 and 3, onGrabFailed plays
     * key 4 and onGrabSucceed plays key 5.
     */
    private void initSounds() {
        if (Build.VERSION.SDK_INT >= 21) {
            SoundPool.Builder builder = new SoundPool.Builder();
            AudioAttributes.Builder attributeBuilder = new AudioAttributes.Builder();
            attributeBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setMaxStreams(5);
            builder.setAudioAttributes(attributeBuilder.build());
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
            LogUtil.logErrorWithLabel(LOG_GAME, "fail loading sound assets");
        }
    }

    // 加载用户首冲档位信息
    private void loadFirstCharge() {
        // Shows the group name in 10 sp when it is longer than six characters and 12 sp otherwise.
        // An empty name hides the label, and a non-ok response leaves it as it was. The
        // subscription joins the fragment's composite disposable.
        ApiClient2.getService().getProductBonus(UserUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ProductBonusResp>() {
                    @Override
                    public void onNext(ProductBonusResp productBonusResp) {
                        if (productBonusResp.isOk()) {
                            if (!TextUtils.isEmpty(productBonusResp.getGroup().getName())) {
                                String name = productBonusResp.getGroup().getName();
                                ivFirstCharge.setText(name);
                                if (name.length() > 6) {
                                    ivFirstCharge.setTextSize(10);
                                } else {
                                    ivFirstCharge.setTextSize(12);
                                }
                                ivFirstCharge.setVisibility(View.VISIBLE);
                            } else {
                                ivFirstCharge.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        getCompositeDisposable().add(disposable);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * VIP users get the sight at once. Others get the aiming panel, their remaining count and the
     * tip, but only when both centre coordinates are non-zero.
     */
    private void showAiming() {
        if (UserUtils.getVip() > 0) {
            // vip
            showSight();
        } else {
            if (room.getCenter() != null && room.getCenter().getY() != 0 && room.getCenter().getX() != 0) {
                layoutAiming.setVisibility(View.VISIBLE);
                if (getAimTimes() == -1) {
                    aimingCount.setVisibility(View.GONE);
                } else {
                    aimingCount.setText(getAimTimes() + "");
                }
                showAimingTip();
            }
        }
    }

    /**
     * Runs on a pool thread from the share methods. It recycles the previous image, draws a new
     * one with createShareBitmap, and wraps it with a 90×160 thumbnail in a request whose
     * transaction is the current time in ms.
     */
    private void prepareShareMessage() {
        if (shareBitmap != null) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
        shareBitmap = createShareBitmap();

        WXImageObject imgObj = new WXImageObject(shareBitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        Bitmap thumbBmp = Bitmap.createScaledBitmap(shareBitmap, 90, 160, true);
        msg.thumbData = DensityUtils.bitmapToBytes(thumbBmp);

        shareRequest = new SendMessageToWX.Req();
        shareRequest.transaction = String.valueOf(System.currentTimeMillis());
        shareRequest.message = msg;
    }

    /**
     * Uses the same non-zero centre check as showAiming, so a room centred at 0 on either axis
     * never shows the sight.
     */
    private void showSight() {
        if (room.getCenter() != null && room.getCenter().getY() != 0 && room.getCenter().getX() != 0) {
            ivSight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks start or the only-VIP button by comparing levels. For a locked room, the charge text
     * is be_vip for a user without VIP and pay for a lower-level VIP.
     */
    private void updateVipState() {
        btnRoomFeedback.setVisibility(View.VISIBLE);
        if (roomVip > userVip) {
            start.setVisibility(View.GONE);
            onlyVip.setVisibility(View.VISIBLE);
            if (userVip <= 0) {
                tvChargeText.setText(WaApplication.getInstance().getString(R.string.be_vip));
            } else {
                tvChargeText.setText(WaApplication.getInstance().getString(R.string.pay));
            }
        } else {
            start.setVisibility(View.VISIBLE);
            onlyVip.setVisibility(View.GONE);
            tvChargeText.setText(WaApplication.getInstance().getString(R.string.pay));
        }
    }

    /**
     * The tip is shown only while the stored click count is 99 or less.
     */
    private void showAimingTip() {
        if (getFreeAimTimes() <= 99) {
            aimingTip.setVisibility(View.VISIBLE);
            aimingTip.playAnimation();
        }
    }

    private void showBaojia() {
        layoutBaojia.setVisibility(View.VISIBLE);
    }

    /**
     * Adds imageView as a 210 dp square, centred horizontally by a left offset of (screen width −
     * 210 dp) / 2, then wobbles it for 1.5 s. In a ConstraintLayout it sits 140 dp from the top;
     * otherwise RelativeLayout margins with a top of 420 px are used.
     */
    public void showFloatImage(final Activity activity,
                               final ImageView imageView,
                               String url,
                               ViewGroup parentView) {
        if (TextUtils.isEmpty(url) || activity == null || activity.isDestroyed()) {
            return;
        }

        // A generated id is needed so that ConstraintSet.connect can refer to the new view.
        imageView.setId(View.generateViewId());
        Glide.with(activity).load(url).into(imageView);
        if (parentView instanceof ConstraintLayout) {
            parentView.addView(imageView, new ConstraintLayout.LayoutParams(DensityUtils.dp2px(activity, 210),
                    DensityUtils.dp2px(activity, 210)));

            // Cloning copies the layout's current constraints, so applying the set after the two
            // connects keeps the other children where they were.
            ConstraintSet constraintSet = new ConstraintSet();
            final ConstraintLayout constraintLayout = (ConstraintLayout) parentView;
            constraintSet.clone(constraintLayout);
            constraintSet.connect(imageView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, DensityUtils.dp2px(activity, 140));
            constraintSet.connect(imageView.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, (WaApplication.getInstance().getDisplayMetrics().width - DensityUtils.dp2px(activity, 210))
                    / 2);
            constraintSet.applyTo(constraintLayout);
        } else {
            ViewGroup.MarginLayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dp2px(activity, 210),
                    DensityUtils.dp2px(activity, 210));
            params.leftMargin = (WaApplication.getInstance().getDisplayMetrics().width - DensityUtils.dp2px(activity, 210)) / 2;
            params.topMargin = 420;
            params.setMarginStart((WaApplication.getInstance().getDisplayMetrics().width - DensityUtils.dp2px(activity, 210)) / 2);
            params.setMarginEnd(420);
            parentView.addView(imageView, params);
        }

        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(1500);
        // A single object value with a custom evaluator; the evaluator ignores the start and end
        // values and computes the angle from the fraction alone.
        valueAnimator.setObjectValues(0.0f);
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.setEvaluator(new TypeEvaluator<Float>() {
            @Override
            public Float evaluate(float v, Float aFloat, Float t1) {
                // 按 71ms 为一段做来回摆动
                int TIME = (int) (v * 1000);
                // TIME is the fraction times 1000, split into 71-unit segments that cycle through
                // four phases: up from 0 to 71, back down to 0, down to −71 and back to 0. The
                // result is scaled by 150/1000, so the peak angle is 71 × 0.15 = 10.65 degrees.
                final int QUAR = 71;
                final int NUM = 4;
                if (TIME / QUAR % NUM == 0) {
                    TIME = TIME % QUAR;
                } else if (TIME / QUAR % NUM == 1) {
                    TIME = QUAR - (TIME % QUAR);
                } else if (TIME / QUAR % NUM == 2) {
                    TIME = -(TIME % QUAR);
                } else if (TIME / QUAR % NUM == 3) {
                    TIME = TIME % QUAR - QUAR;
                }
                // A fraction of 0.1 gives TIME 100, which is segment 1, so 71 − 29 = 42 and an
                // angle of 6.3 degrees. The accelerate interpolator makes the fraction move slowly
                // at first and fast at the end, so the swings speed up.
                return (TIME * 1.0f / 1000) * 150;
            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // 获取当前旋转角度值
                Float degree = (Float) valueAnimator.getAnimatedValue();
                imageView.setRotation(degree);
            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // On end only the update listeners are removed, so the image stays in the parent
                // at its last angle; only onAnimationCancel removes it.
                if (valueAnimator != null) {
                    valueAnimator.removeAllUpdateListeners();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                imageView.setImageDrawable(null);
                parentView.removeView(imageView);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
    }

    /**
     * Each click hides the tip and counts one more click. At zero free uses it only shows the
     * toast. Otherwise it spends one use and shows the sight, and if the sight is already visible
     * nothing is spent.
     */
    @OnClick(2131297879)
    public void aimingClick() {
        hideAimingTip();
        AppPrefs.setAimingClickCount(getFreeAimTimes() + 1);
        if (getAimTimes() == 0) {
            ToastUtils.show("瞄准器免费体验次数已经用完，升级为VIP可终身使用");
        } else {
            if (ivSight.getVisibility() != View.VISIBLE) {
                AppPrefs.setAimingCount(getAimTimes() - 1);
                aimingCount.setText(getAimTimes() + "");
                showSight();
            }
        }
    }

    /**
     * Marks the user occupied and sends move_grab. It then runs clawTimer's onFinish directly for
     * the claw-down sound, text and disabled joystick, and cancels the timer so it does not fire
     * again. The claw button is enabled only in onUserDrop's local-player branch, in the same pass
     * that creates clawTimer.
     */
    @OnClick(R.id.claw)
    void claw() {
        userOccupied = true;
        JSONObject json = DataUtil.buildShuffledJson(
                new String[]{"token", "action", "user_id", "user_name", "room_id"},
                new String[]{token, "move_grab", userId, userName, room.get_id()});
        if (webSocket != null && activity != null && !activity.isDestroyed() && !isDetached()) {
            LogUtil.logDebugWithTag("WebSocket Send:", json.toString());
            webSocket.send(json.toString());
        }
        clawTimer.onFinish();
        clawTimer.cancel();
    }

    @OnClick(R.id.close)
    void close() {
        activity.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_live_fullscreen;
    }

    @Override
    protected String getPageName() {
        return LOG_GAME;
    }

    /**
     * Fades the rule panel out over 300 ms and at the end hides it and clears its image, while the
     * mask disappears at once. Nothing happens when no rule was received.
     */
    @OnClick(R.id.layout_baojia_desc_mask)
    void hideBaojiaDesc() {
        if (!TextUtils.isEmpty(goalRule)) {
            layoutBaojiaDesc.animate().alpha(0f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    layoutBaojiaDesc.setVisibility(View.GONE);
                    ivBaojiaDesc.setImageResource(0);
                }
            }).setDuration(300).start();
            layoutBaojiaDescMask.setVisibility(View.GONE);
        }
    }

    /**
     * On notched screens the top bar is pushed down by the status bar height; any failure there is
     * ignored.
     */
    @Override
    protected void initView() {
        try {
            if (StatusBarUtils.hasNotch(getActivity())) {
                ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) topLayout.getLayoutParams();
                layoutParams.setMargins(0, StatusBarUtils.getStatusBarHeight(getActivity()), 0, 0);
                topLayout.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
        }

        initSight();
        // ActivityHandler calls Handler's no-argument constructor, so it binds to the looper of
        // the thread running initView.
        activity = (RoomActivity) getActivity();
        handler = new ActivityHandler(activity);
        userName = UserUtils.getNickname();
        userId = UserUtils.getId();
        userAvatar = UserUtils.getPortrait();
        // These level snapshots feed the start or only-VIP decision; userVip is refreshed later by
        // top-up results and onResume.
        userVip = UserUtils.getVip();
        roomVip = room.getVip();
    }

    /**
     * A press sends move_back with click false and shows the pressed image, and a release or
     * cancel restores the image and sends move_stop. Other actions, such as moves, keep the
     * pressed image. Returning true claims the gesture so the release reaches this handler.
     */
    @OnTouch(R.id.joy_down)
    boolean joyDown(View v, MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                joyDown.setImageResource(R.drawable.btn_downclick_fullscreen);
                JSONObject json = DataUtil.buildShuffledJson(
                        new String[]{"click", "token", "action", "user_id", "user_name", "room_id"},
                        new Object[]{false, token, "move_back", userId, userName, room.get_id()});
                if (webSocket != null && activity != null && !activity.isDestroyed() && !isDetached()) {
                    LogUtil.logDebugWithTag("WebSocket Send:", json.toString());
                    webSocket.send(json.toString());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                joyDown.setImageResource(R.drawable.btn_down_fullscreen);
                sendMoveStop();
                break;
            default:
                joyDown.setImageResource(R.drawable.btn_downclick_fullscreen);
                break;
        }
        return true;
    }

    /**
     * Same press-and-release pattern as joyDown, with move_left.
     */
    @OnTouch(R.id.joy_left)
    boolean joyLeft(View v, MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                joyLeft.setImageResource(R.drawable.btn_leftclick_fullscreen);
                JSONObject json = DataUtil.buildShuffledJson(
                        new String[]{"click", "token", "action", "user_id", "user_name", "room_id"},
                        new Object[]{false, token, "move_left", userId, userName, room.get_id()});
                if (webSocket != null && activity != null && !activity.isDestroyed() && !isDetached()) {
                    LogUtil.logDebugWithTag("WebSocket Send:", json.toString());
                    webSocket.send(json.toString());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                joyLeft.setImageResource(R.drawable.btn_left_fullscreen);
                sendMoveStop();
                break;
            default:
                joyLeft.setImageResource(R.drawable.btn_leftclick_fullscreen);
                break;
        }
        return true;
    }

    /**
     * Same press-and-release pattern as joyDown, with move_right.
     */
    @OnTouch(R.id.joy_right)
    boolean joyRight(View v, MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                joyRight.setImageResource(R.drawable.btn_rightclick_fullscreen);
                JSONObject json = DataUtil.buildShuffledJson(
                        new String[]{"click", "token", "action", "user_id", "user_name", "room_id"},
                        new Object[]{false, token, "move_right", userId, userName, room.get_id()});
                if (webSocket != null && activity != null && !activity.isDestroyed() && !isDetached()) {
                    LogUtil.logDebugWithTag("WebSocket Send:", json.toString());
                    webSocket.send(json.toString());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                joyRight.setImageResource(R.drawable.btn_right_fullscreen);
                sendMoveStop();
                break;
            default:
                joyRight.setImageResource(R.drawable.btn_rightclick_fullscreen);
                break;
        }
        return true;
    }

    /**
     * Same press-and-release pattern as joyDown, with move_front.
     */
    @OnTouch(R.id.joy_up)
    boolean joyUp(View v, MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                joyUp.setImageResource(R.drawable.btn_upclick_fullscreen);
                JSONObject json = DataUtil.buildShuffledJson(
                        new String[]{"click", "token", "action", "user_id", "user_name", "room_id"},
                        new Object[]{false, token, "move_front", userId, userName, room.get_id()});
                if (webSocket != null && activity != null && !activity.isDestroyed() && !isDetached()) {
                    LogUtil.logDebugWithTag("WebSocket Send:", json.toString());
                    webSocket.send(json.toString());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                joyUp.setImageResource(R.drawable.btn_up_fullscreen);
                sendMoveStop();
                break;
            default:
                joyUp.setImageResource(R.drawable.btn_upclick_fullscreen);
                break;
        }
        return true;
    }

    /**
     * Opens the feedback dialog with the room id under "ROOM_ID".
     */
    @OnClick(R.id.btn_room_feedback)
    void machineFeedBack() {
        Bundle bundle = new Bundle();
        bundle.putString("ROOM_ID", room.get_id());
        TuibiFeedbackDialogFragment fragment = new TuibiFeedbackDialogFragment();
        fragment.setArguments(bundle);
        fragment.show(getFragmentManager(), "RoomFeedbackDialogFragment");
    }

    /**
     * Handles two requests: REQUEST_CODE_TOPUP from the pay button and 999 from start()'s balance
     * dialog. Both refresh the coin label and re-check VIP state only when the user now has VIP.
     * For 999, any result other than OK also opens the lucky box.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_TOPUP && resultCode == -1) {
            currentCoins.setText(String.format(WaApplication.getInstance().getString(R.string.coins_num), UserUtils.getCoins()));
            userVip = UserUtils.getVip();
            if (userVip > 0) {
                updateVipState();
            }
        } else if (requestCode == 999) {
            currentCoins.setText(String.format(WaApplication.getInstance().getString(R.string.current_coins), UserUtils.getCoins()));
            userVip = UserUtils.getVip();
            if (userVip > 0) {
                updateVipState();
            }
            if (resultCode != -1) {
                DialogHelper.showLuckyBox(this);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check keeps a repeated onCreate from registering this instance twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // room is taken from the "bean" argument before the base class builds the view.
        room = (RoomBean) getArguments().getSerializable("bean");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Sends user_out and closes the socket first. It then releases the danmaku view, drops the
        // pending notice hide, ends the poll loop, cancels and clears the delay monitor, cancels
        // the timers and unregisters from EventBus before the base class runs.
        closeWebSocket();
        if (danmaku != null) {
            danmaku.release();
        }
        layoutNotice.removeCallbacks(hideNoticeTask);
        running.set(false);
        if (delayMonitor != null) {
            delayMonitor.cancel();
            delayMonitor = null;
        }
        if (waitTimer != null) {
            waitTimer.cancel();
        }
        if (holdTimer != null) {
            holdTimer.cancel();
        }
        if (clawTimer != null) {
            clawTimer.cancel();
        }
        if (stopTimer != null) {
            stopTimer.cancel();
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

    @Override
    public void onPause() {
        super.onPause();
        // Only a playing stream is muted and given the 40-second stopTimer; the stream keeps
        // running until that timer ends.
        if (livePullFragment != null && livePullFragment.isPlaying()) {
            livePullFragment.setAudioEnable(false);
            stopTimer.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancels a pending stopTimer, restarts the stream if it was stopped during the pause,
        // then asks the server for the user's current VIP level.
        if (stopTimer != null) {
            stopTimer.cancel();
        }

        if (needRestart) {
            if (livePullFragment != null) {
                livePullFragment.restart();
            }
            needRestart = false;
        }

        // check vip status
        ApiClient2.getService().getUserInfo(UserUtils.getToken(), UserUtils.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<UserInfoResp>() {
                    @Override
                    public void onNext(UserInfoResp resp) {
                        // The new level goes into myVip, userVip and UserUtils. When it now meets
                        // the room's level, start replaces the only-VIP button and the user's own
                        // viewer entry takes the new level.
                        if (resp.isOk()) {
                            myVip = resp.getUser().getVip();
                            userVip = myVip;
                            btnRoomFeedback.setVisibility(View.VISIBLE);
                            if (roomVip <= myVip) {
                                start.setVisibility(View.VISIBLE);
                                onlyVip.setVisibility(View.GONE);
                                tvChargeText.setText(WaApplication.getInstance().getString(R.string.pay));
                                // The new list holds the same UserBean objects as the adapter, so
                                // setVip changes what the adapter draws once notifyDataSetChanged
                                // runs.
                                List<UserBean> users = new ArrayList<>();
                                users.clear();
                                users.addAll(viewerAdapter.users);
                                for (int i = 0; i < users.size(); i++) {
                                    if (users.get(i).get_id().equals(UserUtils.getId())) {
                                        users.get(i).setVip(myVip);
                                    }
                                }
                                viewerAdapter.notifyDataSetChanged();
                            }
                            UserUtils.setVip(myVip);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSoundChange(SoundChangeEvent event) {
        // Keeps the music button and the stream audio in step with mute events, including those
        // this fragment posts from the button.
        switchMusic.setSelected(!event.isMuted());
        if (livePullFragment != null) {
            livePullFragment.setAudioEnable(!event.isMuted());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        activity = (RoomActivity) getActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopupSuccess(TopupSuccessEvent event) {
        // Same refresh as onActivityResult, driven by an EventBus event.
        currentCoins.setText(String.format(WaApplication.getInstance().getString(R.string.coins_num), UserUtils.getCoins()));
        userVip = UserUtils.getVip();
        if (userVip > 0) {
            updateVipState();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The order matters: initRoomView creates viewerAdapter, which initUsers fills and the
        // socket callbacks use. The controls start disabled until the server's user_in reply
        // enables start.
        super.onViewCreated(view, savedInstanceState);
        activity = (RoomActivity) getActivity();
        if (!NetworkUtils.isWifiConnected()) {
            ToastUtils.show(WaApplication.getInstance().getString(R.string.mobile_network_tip));
        }

        setJoystickEnabled(false);
        setStartEnabled(false);
        initRoomView();
        initUsers();
        initLivePull();

        Glide.with(this).load(room.getShadowimg()).signature(new ObjectKey(room.getShadowtime())).into(bgImg);
        // dollImage is created here; the posted block below adds it through showFloatImage, and
        // the video reveal later flies it to layoutDetail.
        dollImage = new ImageView(getActivity());

        // Posted so it runs after layout, when rootLayout can take the floating doll image. The
        // flag is also shown for proxy rooms, where getProxy() is 1.
        switchMusic.post(new Runnable() {
            @Override
            public void run() {
                if (room.getProxy() == 1) {
                    tvDaizhuaFlag.setVisibility(View.VISIBLE);
                }

                showFloatImage(getActivity(), dollImage, room.getDoll().getDisplayimg(), rootLayout);
            }
        });
        switchMusic.setSelected(!AppPrefs.isMute());
        // The button is selected while sound is on, so clicking a selected button mutes and
        // clicking an unselected one unmutes. The event carries the new muted state, and the
        // preference is saved.
        switchMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean muted = v.isSelected();
                switchMusic.setSelected(!muted);
                EventBus.getDefault().post(new SoundChangeEvent(muted));
                AppPrefs.setMute(muted);
            }
        });

        // Danmaku and sound setup run on a pool thread, off the main thread.
        ThreadPool.execute(new ThreadPool.SimpleTask<Object>() {
            @Override
            public Object doInBackground() {
                initDanmaku();
                initSounds();
                return null;
            }
        });
        loadFirstCharge();
    }

    /**
     * The image is built on a pool thread, and the share request goes out in onSuccess.
     */
    @Override
    public void shareCircle() {
        ThreadPool.execute(new ThreadPool.SimpleTask<Object>() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                shareToCircle();
            }

            @Override
            public Object doInBackground() {
                prepareShareMessage();
                return null;
            }
        });
    }

    @Override
    public void shareFriend() {
        // Same two-step pattern as shareCircle, ending in shareToFriend.
        ThreadPool.execute(new ThreadPool.SimpleTask<Object>() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                shareToFriend();
            }

            @Override
            public Object doInBackground() {
                prepareShareMessage();
                return null;
            }
        });
    }

    @Override
    public void shareWeibo() {
        // Same two-step pattern as shareCircle, ending in shareToWeibo.
        ThreadPool.execute(new ThreadPool.SimpleTask<Object>() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                shareToWeibo();
            }

            @Override
            public Object doInBackground() {
                prepareShareMessage();
                return null;
            }
        });
    }

    /**
     * Fades the rule image in when a rule was received. setListener(null) matters because a
     * ViewPropertyAnimator keeps its listener between animations; without it, the hide listener
     * from hideBaojiaDesc would set the panel GONE when this fade-in ends.
     */
    @OnClick(2131297235)
    void showBaojiaDesc() {
        if (!TextUtils.isEmpty(goalRule)) {
            layoutBaojiaDesc.animate().alpha(1f).setDuration(300).setListener(null).start();
            Glide.with(this).load(goalRule).into(ivBaojiaDesc);
            layoutBaojiaDesc.setVisibility(View.VISIBLE);
            layoutBaojiaDescMask.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.layout_detail)
    void showDetail() {
        activity.openRoomDesc();
    }

    /**
     * Compares the cached balance with the price. Too little opens a dialog whose pay button
     * records the event and opens top-up with request 999. Enough sends user_drop with the user's
     * name, avatar, VIP level and the doll, and the server's answer comes back as a user_drop
     * message for onUserDrop.
     */
    @OnClick(R.id.start)
    void start() {
        if (UserUtils.getCoins() < room.getPrice()) {
            DialogHelper.showMessageDialog(activity, WaApplication.getInstance().getString(R.string.balance_not_enough), true, getString(R.string.pay), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        HashMap<String, String> eventMap = new HashMap<>(5);
                        eventMap.put("room_name", room.getName());
                        eventMap.put("doll_name", room.getDoll().getName());
                        eventMap.put("vip", String.valueOf(room.getVip()));
                        StatHelper.getInstance(WaApplication.getInstance()).trackEventMap(activity, "to_recharge_from_room", eventMap);
                        Intent intent = new Intent(activity, TopUpActivity.class);
                        startActivityForResult(intent, 999);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // After the top-up screen is launched, the room goes back to normal view with
                    // start enabled.
                    switchViewState(0);
                    setStartEnabled(true);
                }
            });
        } else {
            EventTracker.reportCatchDoll(room.get_id());
            JSONObject json = DataUtil.buildShuffledJson(
                    new String[]{"user_avatar", "action", "doll_name", "user_id", "user_name", "room_id", "user_vip", "doll_id"},
                    new Object[]{userAvatar, "user_drop", room.getDoll().getName(), userId, userName, room.get_id(), userVip, room.getDoll().get_id()}
            );
            if (webSocket != null && activity != null && !activity.isDestroyed() && !isDetached()) {
                LogUtil.logDebugWithTag("WebSocket Send:", json.toString());
                webSocket.send(json.toString());
            }
        }
    }

    @OnClick(R.id.only_vip)
    void startOnlyVip() {
        new OnlyVipDialogFragment().show(getFragmentManager(), "OnlyVipDialogFragment");
    }

    /**
     * Toggles the aiming UI, hiding the panel and sight if either is showing and showing them
     * otherwise, then asks the server to switch the camera.
     */
    @OnClick(R.id.switchCamera)
    void switchCamera() {
        if (layoutAiming.getVisibility() == View.VISIBLE || ivSight.getVisibility() == View.VISIBLE) {
            hideAiming();
        } else {
            showAiming();
        }
        JSONObject json = DataUtil.buildShuffledJson(
                new String[]{"token", "action", "user_id", "user_name", "room_id"},
                new String[]{token, "camera_switch", userId, userName, room.get_id()});
        if (webSocket != null && activity != null && !activity.isDestroyed() && !isDetached()) {
            LogUtil.logDebugWithTag("WebSocket Send:", json.toString());
            webSocket.send(json.toString());
        }
    }

    @OnClick(R.id.switch_room)
    void switchRoom() {
        // Requests the next room with the room id, the doll id and 1. On success the socket is
        // closed first. Without a MainCNActivity in the stack, the new room starts from this
        // activity before it finishes; otherwise this activity finishes and the main activity
        // launches the new room. A non-ok response or an error shows the no-more-rooms toast.
        ApiClient2.getService().getNextRoom(UserUtils.getToken(), room.get_id(), room.getDoll().get_id(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<NextRoomResp>() {
                    @Override
                    public void onNext(NextRoomResp resp) {
                        if (resp.isOk()) {
                            closeWebSocket();
                            Intent intent = new Intent(getActivity(), RoomActivity.class);
                            intent.putExtra("roomBean", resp.getRoom());
                            intent.putExtra("from", 1);
                            if (ActivityNavigator.findActivity(MainCNActivity.class) == null) {
                                getActivity().startActivity(intent);
                                getActivity().finish();
                            } else {
                                getActivity().finish();
                                Activity mainActivity = ActivityNavigator.findActivity(MainCNActivity.class);
                                Intent finalIntent = new Intent(mainActivity, RoomActivity.class);
                                finalIntent.putExtra("roomBean", resp.getRoom());
                                finalIntent.putExtra("from", 1);
                                mainActivity.startActivity(finalIntent);
                            }
                        } else {
                            ToastUtils.show(getString(R.string.nomore_room));
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        getCompositeDisposable().add(disposable);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(getString(R.string.nomore_room));
                    }
                });
    }

    @OnClick(2131297320)
    void toPay() {
        topUp();
    }

    /**
     * Records the recharge event with the room name, doll name and room VIP level, then opens
     * top-up for REQUEST_CODE_TOPUP. Any failure is only printed.
     */
    void topUp() {
        try {
            HashMap<String, String> eventMap = new HashMap<>(5);
            eventMap.put("room_name", room.getName());
            eventMap.put("doll_name", room.getDoll().getName());
            eventMap.put("vip", String.valueOf(room.getVip()));
            StatHelper.getInstance(WaApplication.getInstance()).trackEventMap(activity, "to_recharge_from_room", eventMap);
            Intent intent = new Intent(activity, TopUpActivity.class);
            startActivityForResult(intent, REQUEST_CODE_TOPUP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false so the touch is not consumed and the click handler start() still fires.
     */
    @OnTouch(R.id.start)
    boolean touchStart(View v, MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return false;
    }

    /**
     * Called when a player holds the machine. It always cancels the result wait, and the holder
     * itself returns early and keeps its controls. Other users get disabled controls, the tip and
     * no hold timer, plus a tipTimer of retaintime ms; 30000 lifts the block through endRetain
     * after 30 s.
     */
    public void startRetainCountdown(String retainUserId, int retaintime) {
        if (waitTimer != null) {
            waitTimer.cancel();
        }
        if (TextUtils.equals(userId, retainUserId)) {
            return;
        }
        baojiaWaiting = true;
        setJoystickEnabled(false);
        setStartEnabled(false);
        tvBajiTip.setVisibility(View.VISIBLE);
        switchViewState(0);
        if (tipTimer != null) {
            tipTimer.cancel();
            tipTimer = null;
        }
        if (holdTimer != null) {
            holdTimer.cancel();
        }
        tipTimer = new CountDownTimer(retaintime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                endRetain(retainUserId);
            }
        }.start();
    }

    // 房间关闭
    @Override
    public void onRoomOut(JSONObject json) throws JSONException {
        // When action_from is 2 and maintained is present, this client is blocked: canPlay stops
        // reconnects, the stream stops, the video is hidden and the socket is closed with 1000.
        // Any room_out stops the stream.
        if (json.has("action_from") && json.has("maintained")) {
            int from = json.getInt("action_from");
            if (from == 2) {
                canPlay = false;
                if (livePullFragment != null) {
                    livePullFragment.stop();
                }
                ijkLayout.setAlpha(0f);
                webSocket.close(1000, "room_out");
            }
        }
        if (livePullFragment != null) {
            livePullFragment.stop();
        }
    }

    // 发起保机
    @Override
    public void requestRetain() {
        // Sends user_retain; the server's answer arrives as a user_retain message handled by
        // onUserRetain.
        JSONObject json = DataUtil.buildShuffledJson(
                new String[]{"action", "user_id", "room_id"},
                new Object[]{"user_retain", userId, room.get_id()});
        if (webSocket != null && activity != null && !activity.isDestroyed() && !isDetached()) {
            LogUtil.logDebugWithTag("WebSocket Send:", json.toString());
            webSocket.send(json.toString());
        }
    }

    /**
     * Moves the given user from the viewer strip into the player slot. It loads the avatar and a
     * frame by VIP level: above 6 uses the level-6 frame, 1 to 6 use their own frame, and 0 or
     * less uses the plain stroke.
     */
    public void showUserPortrait(final UserBean user) {
        currentUser = user;
        viewerAdapter.removeUser(currentUser);
        // The listener returns false in both callbacks, so Glide still sets the result on
        // playerPortrait as usual.
        Glide.with(WaApplication.getInstance())
                .asBitmap()
                .load(currentUser.getAvatar())
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(playerPortrait);
        if (currentUser.getVip() > 0) {
            if (currentUser.getVip() > 6) {
                Glide.with(getContext()).load(R.drawable.img_vip6_frame).into(ivAvatarStroke);
            } else {
                switch (currentUser.getVip()) {
                    case 1:
                        Glide.with(getContext()).load(R.drawable.img_vip1_frame).into(ivAvatarStroke);
                        break;
                    case 2:
                        Glide.with(getContext()).load(R.drawable.img_vip2_frame).into(ivAvatarStroke);
                        break;
                    case 3:
                        Glide.with(getContext()).load(R.drawable.img_vip3_frame).into(ivAvatarStroke);
                        break;
                    case 4:
                        Glide.with(getContext()).load(R.drawable.img_vip4_frame).into(ivAvatarStroke);
                        break;
                    case 5:
                        Glide.with(getContext()).load(R.drawable.img_vip5_frame).into(ivAvatarStroke);
                        break;
                    case 6:
                        Glide.with(getContext()).load(R.drawable.img_vip6_frame).into(ivAvatarStroke);
                        break;
                }
            }
        } else {
            Glide.with(getContext()).load(R.drawable.avatar_stroke).into(ivAvatarStroke);
        }
        playerWait.setVisibility(View.GONE);
        ivAvatarStroke.setVisibility(View.VISIBLE);
        // The click reads currentUser when it happens and does nothing after onUserOut has cleared
        // it.
        playerPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentUser == null) {
                    return;
                }
                OtherUserAchieveActivity.start(getActivity(), currentUser.get_id());
            }
        });
    }

    public void endRetain(String retainUserId) {
        // Always cancels tipTimer; when the retain belonged to this user it stops there. Otherwise
        // it lifts the block: it cancels the hold timer, hides the tip, returns the player to the
        // viewer list through showPlayerWait and re-enables start.
        if (tipTimer != null) {
            tipTimer.cancel();
            tipTimer = null;
        }
        if (TextUtils.equals(userId, retainUserId)) {
            return;
        }
        if (holdTimer != null) {
            holdTimer.cancel();
        }
        baojiaWaiting = false;
        tvBajiTip.setVisibility(View.GONE);
        showPlayerWait();
        switchViewState(0);
        setStartEnabled(true);
    }

    // 房间恢复
    @Override
    public void onRoomIn(JSONObject json) {
        // Reverses the hidden video and restarts the stream; canPlay is left as it was.
        ijkLayout.setAlpha(1f);
        if (livePullFragment != null) {
            livePullFragment.restart();
        }
    }

    public void switchViewState(int state) {
        // 0: normal, 1: game
        LogUtil.logDebugWithTag(LOG_GAME, "enterGame: " + state);
        switch (state) {
            case 1: // game
                playerLayout.setVisibility(View.VISIBLE);
                viewerLayout.setVisibility(View.GONE);
                break;
            case 0: // normal
                if (gameState == 1) {
                    if (roomVip > userVip) {
                    }
                }
                playerLayout.setVisibility(View.GONE);
                viewerLayout.setVisibility(View.VISIBLE);
                if (viewState == 1) {
                    viewState++;
                }
                break;
        }
    }

    @Override
    public void onUserDrop(JSONObject json) throws JSONException {
        // A drop for a machine under maintenance only shows the dialog that finishes the activity.
        if (json.has("maintained") && json.getInt("maintained") != 0) {
            DialogHelper.showMessageDialog(activity, WaApplication.getInstance().getString(R.string.machine_in_repairing), false, WaApplication.getInstance().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.finish();
                }
            });
            return;
        }
        // A drop succeeds when user_id is present and status is absent or not "failed"; any other
        // drop shows the server's message as a toast.
        if (json.has("user_id") && (!json.has("status") || !json.getString("status").equals("failed"))) {
            json.getString("user_id");
            if (json.getString("user_id").equals(UserUtils.getId())) {
                // For the local player, without a top stream, switchCamera replaces switchRoom for
                // the round.
                if (topPullUrl == null) {
                    switchCamera.setVisibility(View.VISIBLE);
                    switchRoom.setVisibility(View.GONE);
                }
                EventTracker.reportCreateRole();
                // Recording is keyed by grab_id, and the balance from user_coins is stored and
                // shown.
                activity.startRecording(json.getString("grab_id"));
                //开启 game
                long user_coins = json.getLong("user_coins");
                UserUtils.setCoins(user_coins);
                currentCoins.setText(String.format(WaApplication.getInstance().getString(R.string.coins_num), user_coins));
                if (!AppPrefs.isMute()) {
                    soundPool.play(soundIds.get(1), 1.0f, 1.0f, 0, 0, 1);
                }
                setJoystickEnabled(true);
                switchViewState(1);
                countDown.setTextSize(27);
                countDown.setText(String.format(WaApplication.getInstance().getString(R.string.count_down), 20));
                countDown.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.white));
                clawText.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.catch_text));
                // The timer runs one second past the server countdown and ticks each second. A
                // countdown of 30 gives 31000 ms, and a first tick just under 31000 ms shows 30
                // after integer division.
                int countdown = (json.getInt("countdown") + 1) * 1000;
                clawTimer = new CountDownTimer(countdown, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        millisUntilFinished /= 1000;
                        // At 10 seconds or less both texts turn red, and a tick that divides to
                        // exactly 10 plays the warning sound.
                        if (millisUntilFinished <= 10) {
                            countDown.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.animate_red));
                            clawText.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.animate_red));
                        } else {
                            countDown.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.white));
                            clawText.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.catch_text));
                        }
                        if (millisUntilFinished == 10) {
                            if (!AppPrefs.isMute()) {
                                soundPool.play(soundIds.get(2), 1.0f, 1.0f, 2, 0, 1);
                            }
                        }
                        countDown.setText(String.format(WaApplication.getInstance().getString(R.string.count_down), millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        // Plays the claw-down sound, shows its text and disables the joystick;
                        // claw() also calls this directly.
                        if (!AppPrefs.isMute()) {
                            soundPool.play(soundIds.get(3), 1.0f, 1.0f, 5, 0, 1);
                        }
                        countDown.setTextSize(18);
                        countDown.setText(R.string.claw_down);
                        countDown.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.colorAccent));
                        setJoystickEnabled(false);
                    }
                };
                clawTimer.start();
            } else {
                // Another player's drop disables both the joystick and start for this user.
                setJoystickEnabled(false);
                setStartEnabled(false);
                switchViewState(0);
            }
            showDanmaku(String.format(WaApplication.getInstance().getString(
                    R.string.danmaku_drop), json.getString("user_name")),
                    json.getString("user_id"));
            // Pending result and hold timers are cancelled because a new round has begun.
            if (waitTimer != null) {
                waitTimer.cancel();
            }
            if (holdTimer != null) {
                holdTimer.cancel();
            }
            // The dropping user is found in the viewer list by id and moved into the player slot.
            for (int i = 0; i < viewerAdapter.users.size(); i++) {
                if (viewerAdapter.users.get(i).get_id().equals(json.getString("user_id"))) {
                    showUserPortrait(viewerAdapter.users.get(i));
                }
            }
        } else {
            ToastUtils.show(json.getString("message"));
        }
    }

    @Override
    public void onRoomUpdate(JSONObject json) throws JSONException {
        // Forwards the room id and status to EventBus subscribers as a KeyIntPair; no view changes
        // here.
        EventBus.getDefault().post(new KeyIntPair(json.getString("room_id"), json.getInt("room_status")));
    }

    /**
     * Opens a fresh socket with a new uuid. OkHttp runs these callbacks on its own thread:
     * state-changing work is posted to handler, while reconnect waits and calls run directly on
     * the callback thread.
     */
    public void connectWebSocket(final boolean retry) {
        if (!canPlay) {
            return;
        }
        OkHttpClient client = new OkHttpClient.Builder().build();
        uuid = WebSocketUtil.generateRandomKey();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(room.getWebsocket() + "?uuid=" + uuid);
        client.newWebSocket(requestBuilder.build(), new WebSocketListener() {
            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                LogUtil.logDebugWithTag(LOG_GAME, "onClosed: " + reason);
                // While the count is 15 or less and the activity is alive, the callback thread
                // sleeps RETRY_DELAY_TIMES[count % length], reconnects with retry true and
                // increments the count. The 17th consecutive close therefore gives up.
                if (reconnectCount <= 15 && activity != null && !activity.isDestroyed() && !isDetached()) {
                    try {
                        Thread.sleep(AppFlags.RETRY_DELAY_TIMES[reconnectCount % AppFlags.RETRY_DELAY_TIMES.length]);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    connectWebSocket(true);
                    reconnectCount++;
                }
                super.onClosed(socket, code, reason);
            }

            @Override
            public void onOpen(WebSocket socket, Response response) {
                // The field is set before the handshake so this send and all later sends use the
                // new connection and its uuid.
                RoomLiveFullScreenFragment.this.webSocket = new WebSocketClient(socket, uuid);
                long ts = System.currentTimeMillis();
                // sign is the md5 hex of userId, uid, ts, room id and token, joined in that order;
                // the same ts is sent beside it.
                String data = userId + UserUtils.getUid() + ts + room.get_id() + UserUtils.getToken();
                String sign = DataUtil.md5Hex(data);
                JSONObject json = null;
                // A reconnect adds action_from 0; otherwise the fields match, with v and version
                // both 3.
                if (retry) {
                    json = DataUtil.buildShuffledJson(
                            new String[]{"user_avatar", "action", "user_id", "user_name", "room_id", "user_vip", "ts", "sign", "v", "token", "action_from", "version"},
                            new Object[]{userAvatar, "user_in", userId, userName, room.get_id(), userVip, ts, sign, 3, UserUtils.getToken(), 0, 3}
                    );
                } else {
                    json = DataUtil.buildShuffledJson(
                            new String[]{"user_avatar", "action", "user_id", "user_name", "room_id", "user_vip", "ts", "sign", "v", "token", "version"},
                            new Object[]{userAvatar, "user_in", userId, userName, room.get_id(), userVip, ts, sign, 3, UserUtils.getToken(), 3}
                    );
                }
                if (webSocket != null && activity != null && !activity.isDestroyed() && !isDetached()) {
                    // 消息里带有登录 token 和签名，日志只记录动作
                    LogUtil.logDebugWithTag("WebSocket Send:", "user_in");
                    webSocket.send(json.toString());
                }
                // The user adds itself to the viewer strip on the main thread, and addUser skips
                // it if it is already there.
                handler.post(() -> {
                    UserBean userBean = new UserBean();
                    userBean.set_id(userId);
                    userBean.setAvatar(userAvatar);
                    userBean.setNickname(userName);
                    userBean.setVip(userVip);
                    viewerAdapter.addUser(userBean);
                });
                super.onOpen(socket, response);
            }

            @Override
            public void onMessage(WebSocket socket, ByteString bytes) {
                super.onMessage(socket, bytes);
                reconnectCount = 0;
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                // The field is read once so a closeWebSocket on another thread cannot null it
                // between the check and the decode.
                WebSocketClient socketClient = RoomLiveFullScreenFragment.this.webSocket;
                if (socketClient == null) {
                    return;
                }
                // Each frame is decoded with this connection's WebSocketClient, then parsed and
                // dispatched on handler's thread.
                final String msg = socketClient.decode(text);
                handler.post(() -> {
                    try {
                        // Full message bodies are logged only for the "alpha" vendor.
                        if ("alpha".equals(AppPrefs.getVendor())) {
                            LogUtil.logDebugWithTag(LOG_GAME, "WebSocket onMessage: " + msg);
                        }
                        JSONObject json = new JSONObject(msg);
                        if (json.has("message")) {
                            if ("connected".equals(json.getString("message"))) {
                                LogUtil.logDebugWithTag(LOG_GAME, "WebSocket onMessage: " + "connected");
                            }
                        }
                        // Any message carrying a token replaces the stored one, whatever its
                        // action.
                        if (json.has("token")) {
                            token = json.getString("token");
                        }
                        if (json.has("action")) {
                            switch (json.getString("action")) {
                                case "room_update": //  状态更新
                                    onRoomUpdate(json);
                                    break;
                                case "user_in": //  用户进入队列
                                    onUserIn(json);
                                    break;
                                case "user_drop": //  队列释放下抓
                                    onUserDrop(json);
                                    break;
                                case "user_occupy":
                                    // A user_occupy addressed to this user posts the current
                                    // userOccupied as an ExpiringValue.
                                    if (UserUtils.getId().equals(json.getString("user_id"))) {
                                        EventBus.getDefault().post(new ExpiringValue(userOccupied));
                                    }
                                    break;
                                case "user_retain": // 发起保机
                                    onUserRetain(json);
                                    break;
                                case "user_unretain": // 取消保机
                                    onUserUnretain(json);
                                    break;
                                case "user_out": // 用户退出队列
                                    onUserOut(json);
                                    break;
                                case "admin_opt":
                                    onAdminOpt(json);
                                    break;
                                case "room_in": // 房间恢复
                                    onRoomIn(json);
                                    break;
                                case "room_out": // 房间关闭
                                    onRoomOut(json);
                                    break;
                                case "room_opt": // 房间操作
                                    if (json.has("event")) {
                                        String event = json.getString("event");
                                        if ("stream_update".equals(event)) {
                                            onStreamUpdate(json);
                                        }
                                    }
                                    break;
                                case "room_ret": // 娃娃 result
                                    // A "failed" or "ok" result picks the sound and dialog
                                    // handler, and onRoomResult then runs for every room_ret that
                                    // has a result, whatever its value.
                                    if (!json.has("result")) {
                                        break;
                                    }
                                    if ("failed".equals(json.getString("result"))) {
                                        onGrabFailed(json);
                                    } else if ("ok".equals(json.getString("result"))) {
                                        onGrabSucceed(json);
                                    }
                                    onRoomResult(json);
                                    break;
                                default:
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        // A message that fails to parse or dispatch is printed and dropped, and
                        // the next one is processed normally.
                        e.printStackTrace();
                    }

                });
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                LogUtil.logDebugWithTag(LOG_GAME, "onClosing: " + reason);
                super.onClosing(socket, code, reason);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                // Same retry rule as onClosed.
                LogUtil.logErrorWithLabel(LOG_GAME, "onFailure: " + t);
                if (reconnectCount <= 15 && activity != null && !activity.isDestroyed() && !isDetached()) {
                    try {
                        Thread.sleep(AppFlags.RETRY_DELAY_TIMES[reconnectCount % AppFlags.RETRY_DELAY_TIMES.length]);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    connectWebSocket(true);
                    reconnectCount++;
                }
                super.onFailure(socket, t, response);
            }

        });
    }

    @Override
    public void onRoomResult(JSONObject json) throws JSONException {
        // Runs for every room result, not only this user's. It updates this user's goal progress
        // when the goal names them, hides the aiming UI and starts waitTimer.
        if (json.has("goal")) {
            JSONObject goalJson = json.getJSONObject("goal");
            if (goalJson.has("user_id") && TextUtils.equals(goalJson.getString("user_id"), UserUtils.getId())) {
                updateBaojiaText(goalJson.getInt("max"), goalJson.getInt("progress"));
            }
        }
        hideAiming();
        // The wait is 10000 ms unless the message gives waittime. When it ends, the player slot is
        // emptied, the view returns to normal and start is re-enabled.
        int waitTime = 10 * 1000;
        if (json.has("waittime")) {
            waitTime = json.getInt("waittime");
        }

        // The 100 ms tick interval has no effect because onTick is empty.
        waitTimer = new CountDownTimer(waitTime, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                LogUtil.logDebugWithTag(LOG_GAME, "countDownTimer: finish");
                showPlayerWait();
                switchViewState(0);
                setStartEnabled(true);
            }
        }.start();

    }

    @Override
    public void onUserOut(JSONObject json) throws JSONException {
        // action_from 2 for this user blocks play the same way as onRoomOut: playback stops and
        // canPlay is cleared.
        if (json.optInt("action_from") == 2) {
            if (UserUtils.getId().equals(json.optString("user_id"))) {
                canPlay = false;
                if (livePullFragment != null) {
                    livePullFragment.stop();
                }
                ijkLayout.setAlpha(0F);
            }
        }

        showDanmaku(String.format(WaApplication.getInstance().getString(
                R.string.danmaku_out), json.getString("user_name")),
                json.getString("user_id"));
        // Every viewer entry with the leaving user's id is removed.
        for (int i = 0; i < viewerAdapter.users.size(); i++) {
            if (viewerAdapter.users.get(i).get_id().equals(json.getString("user_id"))) {
                viewerAdapter.removeUser(viewerAdapter.users.get(i));
            }
        }
        // If the leaving user is the player, the slot is emptied, a pending retain block is lifted
        // through endRetain with their id, and currentUser is cleared.
        if (currentUser != null && json.getString("user_id").equals(currentUser.get_id())) {
            playerPortrait.setOnClickListener(null);
            playerWait.setVisibility(View.VISIBLE);
            ivAvatarStroke.setVisibility(View.GONE);
            if (baojiaWaiting) {
                endRetain(currentUser.get_id());
            }
            currentUser = null;
        }
    }

    @Override
    public void onUserIn(JSONObject json) throws JSONException {
        // A failed join toasts the server's message and returns, and with action_from 2 it also
        // blocks play.
        if ("failed".equals(json.optString("status"))) {
            if (json.optInt("action_from") == 2) {
                canPlay = false;
                if (livePullFragment != null) {
                    livePullFragment.stop();
                }
                ijkLayout.setAlpha(0f);
            }
            if (!TextUtils.isEmpty(json.optString("message"))) {
                ToastUtils.show(json.optString("message"));
            }
            return;
        }
        // Other users are added to the viewer strip; for this user, the message sets goal and
        // start state instead.
        UserBean user = new UserBean();
        user.set_id(json.getString("user_id"));
        user.setAvatar(json.has("user_avatar") ? json.getString("user_avatar") : null);
        user.setNickname(json.getString("user_name"));
        user.setVip(json.getInt("user_vip"));
        if (json.getString("user_id").equals(UserUtils.getId())) {
            // max is required, while progress and rule are optional, and an empty rule keeps the
            // previous one. The panel shows when max is non-zero. Progress is kept only when the
            // goal names this user; otherwise 0 is shown and stored. Any parse error skips the
            // rest of the goal handling.
            if (json.has("goal")) {
                final JSONObject goalJson;
                try {
                    goalJson = json.getJSONObject("goal");
                    goalMax = goalJson.getInt("max");
                    if (goalJson.has("progress")) {
                        goalProgress = goalJson.getInt("progress");
                    }
                    if (goalJson.has("rule")) {
                        String rule = goalJson.getString("rule");
                        if (!TextUtils.isEmpty(rule)) {
                            goalRule = rule;
                        }
                    }
                    if (goalMax != 0) {
                        showBaojia();
                    }

                    if (goalJson.has("user_id") && goalJson.getString("user_id").equals(UserUtils.getId())) {
                        updateBaojiaText(goalMax, goalProgress);
                    } else {
                        updateBaojiaText(goalMax, 0);
                    }
                } catch (Exception ignored) {
                }
            }
            // grabuser means someone is playing, so start stays disabled until that round's
            // result.
            if (json.has("grabuser")) {
                switchViewState(0);
                setStartEnabled(false);
            } else {
                // A positive user_waittime, or failing that a positive user_retaintime, runs
                // holdTimer, which keeps start disabled on each 100 ms tick until it ends. Both
                // zero enables start at once.
                if (json.has("holding")) {
                    JSONObject jsonObject = json.getJSONObject("holding");
                    long waittime = jsonObject.getLong("user_waittime");
                    long retaintime = jsonObject.getLong("user_retaintime");
                    if (waittime > 0) {
                        holdTimer = new CountDownTimer(waittime, 100) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                setStartEnabled(false);
                            }

                            @Override
                            public void onFinish() {
                                switchViewState(0);
                                setStartEnabled(true);
                            }
                        }.start();
                    } else if (retaintime > 0) {
                        holdTimer = new CountDownTimer(retaintime, 100) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                setStartEnabled(false);
                            }

                            @Override
                            public void onFinish() {
                                switchViewState(0);
                                setStartEnabled(true);
                            }
                        }.start();
                    } else {
                        switchViewState(0);
                        setStartEnabled(true);
                    }
                } else {
                    // The assignment stores waittime in the waitTime field before the > 0 test,
                    // and a positive value runs the same kind of hold timer.
                    if (json.has("waittime") && (waitTime = json.getInt("waittime")) > 0) {
                        holdTimer = new CountDownTimer(waitTime, 100) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                setStartEnabled(false);
                            }

                            @Override
                            public void onFinish() {
                                switchViewState(0);
                                setStartEnabled(true);
                            }
                        }.start();
                    } else {
                        switchViewState(0);
                        setStartEnabled(true);
                    }
                }
            }

        } else {
            viewerAdapter.addUser(user);
        }
        showDanmaku(String.format(WaApplication.getInstance().getString(
                R.string.danmaku_in), user.getNickname()), user.get_id());
        // Posted for every successful user_in, whether it is this user's or another's.
        EventBus.getDefault().post(new ExpiringValue(userOccupied));
    }

    @Override
    public void playAgain() {
        // Goes through the start button's click listener, so a replay follows the same path as
        // pressing start.
        start.performClick();
    }

    @Override
    public void onAdminOpt(JSONObject json) throws JSONException {
        // notify passes the notice's title, link and endTime to showNotice, and room_broadcast has
        // no effect. Maintenance keeps the socket open and only hides the video behind a label;
        // unmaintained reverses that and restarts the stream.
        if (json.has("event")) {
            String event = json.getString("event");
            switch (event) {
                case "notify": // 展示广播
                    if (json.has("notice")) {
                        JSONObject notice = json.getJSONObject("notice");
                        int type = notice.optInt("type");
                        String title = notice.optString("title");
                        String content = notice.optString("content");
                        String imgurl = notice.optString("link");
                        long startTime = notice.optLong("startTime");
                        long endTime = notice.optLong("endTime");
                        showNotice(title, content, imgurl, endTime);
                    }
                    break;
                case "room_broadcast": // 房间播报
                    json.has("message");
                    break;
                case "room_maintained": // 维护
                    if (livePullFragment != null) {
                        livePullFragment.stop();
                    }
                    tvMaintaince.setVisibility(View.VISIBLE);
                    ijkLayout.setAlpha(0f);
                    break;
                case "room_unmaintained": // 取消维护
                    ijkLayout.setAlpha(1f);
                    if (livePullFragment != null) {
                        livePullFragment.restart();
                    }
                    tvMaintaince.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void onStreamUpdate(JSONObject json) {
        // Lets the pull fragment refetch room info after a stream change; ignored before
        // initLivePull.
        if (livePullFragment == null) {
            return;
        }
        livePullFragment.reqNewRoomInfo();
    }

    // 发起保机
    @Override
    public void onUserRetain(JSONObject json) throws JSONException {
        // A message without user_id is treated as a failed request and its message is toasted.
        // user_retaintime is passed in ms to startRetainCountdown.
        if (!json.has("user_id")) {
            ToastUtils.show(json.getString("message"));
            return;
        }
        if (json.has("user_retaintime")) {
            startRetainCountdown(json.getString("user_id"), json.getInt("user_retaintime"));
        }
    }

    // 取消保机
    @Override
    public void onUserUnretain(JSONObject json) throws JSONException {
        // As with onUserRetain, a message without user_id only toasts its message; otherwise the
        // named user's retain ends.
        if (!json.has("user_id")) {
            ToastUtils.show(json.getString("message"));
            return;
        }
        endRetain(json.getString("user_id"));
    }

    @Override
    public void onGrabFailed(JSONObject json) throws JSONException {
        // Only the local player hears the failed sound and sees the dialog, while every client
        // shows the danmaku.
        if (json.getString("user_id").equals(UserUtils.getId())) {
            if (!AppPrefs.isMute()) {
                soundPool.play(soundIds.get(4), 1.0f, 1.0f, 4, 0, 1);
            }
            showResultDialog(false, json);
        }
        showDanmaku(String.format(WaApplication.getInstance().getString(
                R.string.danmaku_failed), json.getString("user_name")),
                json.getString("user_id"));
    }

    // 取消保机
    @Override
    public void cancelRetain() {
        // Sends user_unretain; the server's answer arrives as a user_unretain message handled by
        // onUserUnretain.
        JSONObject json = DataUtil.buildShuffledJson(
                new String[]{"action", "user_id", "room_id"},
                new Object[]{"user_unretain", userId, room.get_id()});
        if (webSocket != null && activity != null && !activity.isDestroyed() && !isDetached()) {
            LogUtil.logDebugWithTag("WebSocket Send:", json.toString());
            webSocket.send(json.toString());
        }
    }

    @Override
    public void onGrabSucceed(JSONObject json) throws JSONException {
        // Only the local player hears the success sound and sees the dialog, while every client
        // shows the danmaku.
        if (json.getString("user_id").equals(UserUtils.getId())) {
            if (!AppPrefs.isMute()) {
                soundPool.play(soundIds.get(5), 1.0f, 1.0f, 5, 0, 1);
            }
            showResultDialog(true, json);
        }
        showDanmaku(String.format(WaApplication.getInstance().getString(
                R.string.danmaku_succeed), json.getString("user_name")),
                json.getString("user_id"));
    }

    @Override
    public void giveUp() {
        // Returns to normal view and sends the current player back to the viewer strip; start is
        // left as it is.
        switchViewState(0);
        showPlayerWait();
    }

    @Override
    public void stopWaitTimer() {
        // Cancels the wait that follows a result, leaving start as it is until another path
        // enables it.
        if (waitTimer != null) {
            waitTimer.cancel();
        }
    }

    /**
     * Holds the viewer strip, newest first, and keeps the counter label in step with the list size
     * after each add or remove.
     */
    public class ViewerAdapter extends RecyclerView.Adapter<ViewHolder> {
        /**
         * Public so the message handlers can look users up by id directly.
         */
        public List<UserBean> users = new ArrayList<>();

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = activity.getLayoutInflater().inflate(R.layout.item_viewer_portrait_game, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Binds the avatar, default stroke and VIP level, and a tap opens that user's
            // achievements.
            final UserBean bean = users.get(position);
            holder.portrait.setPortraitUrl(bean.getAvatar());
            holder.portrait.setDefAvatarStrokeResId(R.drawable.play_viewer_portrait);
            holder.portrait.setVip(bean.getVip());
            holder.portrait.setImgSize(31);
            holder.portrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OtherUserAchieveActivity.start(getContext(), bean.get_id());
                }
            });
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        /**
         * Ignores duplicate ids; a new user goes to the front with notifyItemInserted(0). When the
         * added user is the current player, the player slot is emptied too, which is how
         * showPlayerWait moves them back.
         */
        public void addUser(UserBean user) {
            boolean containsUser = false;
            for (int i = 0; i < users.size(); i++) {
                if (users.get(i).get_id().equals(user.get_id())) {
                    containsUser = true;
                    break;
                }
            }
            if (!containsUser) {
                users.add(0, user);
                viewerNumLayout.setVisibility(View.VISIBLE);
                viewerNum.setText(String.valueOf(users.size()));
                notifyItemInserted(0);
                if (currentUser != null && currentUser.get_id().equals(user.get_id())) {
                    playerPortrait.setOnClickListener(null);
                    playerWait.setVisibility(View.VISIBLE);
                    ivAvatarStroke.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Appends the given list without the duplicate check that addUser makes, then refreshes
         * all rows. A null list changes nothing, and the counter is hidden at zero.
         */
        public void setUsers(List<UserBean> users) {
            if (users != null) {
                this.users.addAll(users);
                if (this.users.size() == 0) {
                    viewerNumLayout.setVisibility(View.GONE);
                } else {
                    viewerNumLayout.setVisibility(View.VISIBLE);
                    viewerNum.setText(String.valueOf(this.users.size()));
                }
                notifyDataSetChanged();
            }
        }

        /**
         * Removes only the first entry with a matching id and returns at once.
         */
        public void removeUser(UserBean user) {
            if (users != null) {
                for (int i = 0; i < users.size(); i++) {
                    if (users.get(i).get_id().equals(user.get_id())) {
                        users.remove(i);
                        if (users.size() == 0) {
                            viewerNumLayout.setVisibility(View.GONE);
                        } else {
                            viewerNumLayout.setVisibility(View.VISIBLE);
                            viewerNum.setText(String.valueOf(users.size()));
                        }
                        notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.viewer_portrait)
        ImageWithFrameView portrait;
        @BindView(R.id.vip_mark)
        ImageView vipMark;

        /**
         * ButterKnife binds the item's portrait and VIP mark from the inflated row.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // create share bitmap
    public Bitmap createShareBitmap() {
        // Without an activity it returns null. The blocking loads below mean it must run off the
        // main thread, as prepareShareMessage does.
        if (getActivity() == null) {
            return null;
        }
        // The QR code falls back to the bundled resource, while a missing doll image stays null
        // and is skipped when drawing.
        Bitmap dollBitmap = DensityUtils.loadBitmap(room.getDoll().getCoverimg());
        Bitmap codeBitmap = DensityUtils.loadBitmap(AppPrefs.getPreset().getAppQRCodeImg());
        if (codeBitmap == null) {
            codeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.download_code);
        }
        Bitmap avatarBitmap = null;
        try {
            // Glide's submit().get() blocks the calling thread until a 100×100 bitmap arrives; a
            // failure is printed and the portrait view's bitmap is used instead.
            avatarBitmap = Glide.with(getContext()).asBitmap().load(UserUtils.getPortrait()).submit(100, 100)
                    .get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        if (avatarBitmap == null) {
            avatarBitmap = playerPortrait.getRoundBitmap();
        }

        // The canvas is 750×1334 in RGB_565; the background is drawn at the origin and then
        // recycled.
        Bitmap bitmap = Bitmap.createBitmap(750, 1334, Bitmap.Config.RGB_565);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(bitmap);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        Bitmap bg = BitmapFactory.decodeResource(WaApplication.getInstance().getResources(), R.drawable.grasping_img);
        canvas.drawBitmap(bg, 0, 0, paint);
        bg.recycle();

        // No avatar (its picture failed and the portrait shows none) skips the avatar, as a missing doll is skipped.
        if (avatarBitmap != null) {
            Bitmap circleAvatarBmp = DensityUtils.roundBitmap(avatarBitmap, 100);
            paint.setColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.colorPrimary));
            // The 100 px round avatar is drawn at x 326, so its centre at 376 sits about in the
            // middle of the 750 px width.
            canvas.drawBitmap(circleAvatarBmp, 326, 410, paint);
            circleAvatarBmp.recycle();
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#e1000c"));
        paint.setFakeBoldText(true);
        paint.setTextSize(24);
        int nameTextLen = measureTextWidth(paint, UserUtils.getNickname());
        int textLen = measureTextWidth(paint, "抓到了");
        // Name and suffix are centred as one line: with a name width of 200 and a suffix width of
        // 72, the name starts at 239 and the suffix at (200 + 750 − 72) / 2 = 439, right after the
        // name.
        canvas.drawText(UserUtils.getNickname(), (750 - nameTextLen - textLen) / 2, 588, paint);
        paint.setColor(Color.parseColor("#221714"));
        canvas.drawText("抓到了", (nameTextLen + 750 - textLen) / 2, 588, paint);
        int catchLen = measureTextWidth(paint, room.getDoll().getName());
        // The doll name is centred on its own line at y 625.
        canvas.drawText(room.getDoll().getName(), (750 - catchLen) / 2, 625, paint);

        if (dollBitmap != null) {
            // The 280 px doll image at x 235 is centred, since 235 + 140 = 375.
            Bitmap targetDollBmp = Bitmap.createScaledBitmap(dollBitmap, 280, 280, false);
            canvas.drawBitmap(targetDollBmp, 235, 660, paint);
            targetDollBmp.recycle();
        }

        // The 162 px QR code sits at the lower left, and the invite texts start at x 270 to its
        // right.
        Bitmap targetCodeBmp = Bitmap.createScaledBitmap(codeBitmap, 162, 162, false);
        canvas.drawBitmap(targetCodeBmp, 58, 1144, paint);
        targetCodeBmp.recycle();

        paint.setColor(Color.parseColor("#080101"));
        paint.setFakeBoldText(false);
        paint.setTextSize(28);
        canvas.drawText(getString(R.string.invite_you_to_get_coins), 270, 1188, paint);
        canvas.drawText(WaApplication.getInstance().getString(R.string.long_press_to_scan_qrcode), 270, 1228, paint);
        paint.setColor(Color.parseColor("#4d4d4d"));
        paint.setTextSize(28);
        canvas.drawText("邀请码：", 270, 1268, paint);
        paint.setColor(Color.parseColor("#f53b3b"));
        // The code is drawn right after the label's measured width, in the label's text size.
        canvas.drawText(UserUtils.getInviteCode(), 270 + measureTextWidth(paint, "邀请码："), 1268, paint);

        paint.setXfermode(null);
        // Saved as a JPEG at quality 100 named "success_share.jpg" in the activity's external
        // files directory.
        DensityUtils.saveBitmap(bitmap, new File(activity.getExternalFilesDir(null), "success_share.jpg"),
                Bitmap.CompressFormat.JPEG, 100,
                false);

        return bitmap;
    }

    /**
     * While the activity is alive it sends user_out with action_from 1, then closes with code 1000
     * and "destroy". Failures are reported through BuglyHelper, and the field is set to null
     * either way so later sends are skipped.
     */
    public void closeWebSocket() {
        if (webSocket != null) {
            try {
                JSONObject json = DataUtil.buildShuffledJson(
                        new String[]{"user_avatar", "action", "user_id", "user_name", "room_id", "action_from"},
                        new Object[]{userAvatar, "user_out", userId, userName, room.get_id(), 1}
                );
                if (activity != null && !activity.isDestroyed() && !isDetached()) {
                    LogUtil.logDebugWithTag("WebSocket Send:", json.toString());
                    webSocket.send(json.toString());
                }
                webSocket.close(1000, "destroy");
            } catch (Exception e) {
                BuglyHelper.getInstance(WaApplication.getInstance()).reportException(e);
                e.printStackTrace();
            }
            webSocket = null;
        }
    }

    public void showPlayerWait() {
        // Empties the player slot and returns the current player to the viewer strip; currentUser
        // itself is kept.
        playerPortrait.setOnClickListener(null);
        playerWait.setVisibility(View.VISIBLE);
        ivAvatarStroke.setVisibility(View.GONE);
        if (currentUser != null) {
            viewerAdapter.addUser(currentUser);
        }
    }

    public void shareToFriend() {
        // Sends the prepared request to the session scene. Without a login API it returns without
        // sending and keeps the bitmap, and a rejected send goes to PayFailureHandler. The bitmap
        // is recycled after the send.
        if (shareRequest != null) {
            shareRequest.scene = SendMessageToWX.Req.WXSceneSession;
            if (WechatPayUtils.getLoginApi() == null) {
                return;
            }
            if (!WechatPayUtils.getLoginApi().sendReq(shareRequest)) {
                PayFailureHandler.handle(WaApplication.getInstance());
            }
            shareBitmap.recycle();
        }
    }

    public void shareToCircle() {
        // Same as shareToFriend but for the timeline scene.
        if (shareRequest != null) {
            shareRequest.scene = SendMessageToWX.Req.WXSceneTimeline;
            if (WechatPayUtils.getLoginApi() == null) {
                return;
            }
            if (!WechatPayUtils.getLoginApi().sendReq(shareRequest)) {
                PayFailureHandler.handle(WaApplication.getInstance());
            }
            shareBitmap.recycle();
        }
    }

    public void shareToWeibo() {

        // Shows invite_failed when no image exists; otherwise the image is recycled.
        if (shareBitmap == null) {
            ToastUtils.show(getString(R.string.invite_failed));
            return;
        }

        shareBitmap.recycle();
    }

    /**
     * Holds the activity through a WeakReference so that work posted here does not keep a finished
     * activity reachable; the fragment uses it through post().
     */
    private static class ActivityHandler extends Handler {
        private final WeakReference<RoomActivity> activityRef;

        ActivityHandler(RoomActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RoomActivity activity = activityRef.get();
        }
    }
}
