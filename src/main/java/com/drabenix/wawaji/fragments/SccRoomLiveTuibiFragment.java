/*
 * Runs the room screen of a coin-drop game. It shows a live stream from a child LivePullFragment,
 * a looping background video drawn through GL passes, a viewer strip, danmaku and the coin-drop
 * controls. The view setup fills the viewer strip, opens the room websocket and starts the stream.
 * Each incoming text frame is decoded by WebSocketClient, parsed on the UI thread and routed by
 * its "action" to an on... handler. Those handlers update shared flags such as bajiActive,
 * dropStarted, finished, dropCountLocked and countdownReady, which sendUserDrop, the turn
 * countdowns and the baji panel all read. onDestroy leaves the room first, then cancels the timers
 * and tasks and releases the players, the sound pool and the event-bus registration.
 */
package com.drabenix.wawaji.fragments;

import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.opengl.GLES20;
import android.os.CountDownTimer;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.nodemedia.NodePlayer;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.video.VideoSurfaceListener;
import com.drabenix.wawaji.gl.AudioHelper;
import com.drabenix.wawaji.gl.BlurFilter;
import com.drabenix.wawaji.gl.ShaderD;
import com.drabenix.wawaji.gl.ApiObserver;
import com.drabenix.wawaji.gl.LiveSettings;
import com.drabenix.wawaji.activities.TuibiRoomActivity;
import com.drabenix.wawaji.entity.TuibiAwardEntity;
import com.drabenix.wawaji.mvp.view.dialog.OnlineAwardDialog;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.response.PressBoxQuestResp;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.webrtc.LivePullFragment;
import com.drabenix.wawaji.websocket.RoomWebSocketClient;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.LotoNodePlayerView;
import com.drabenix.wawaji.widget.MarqueeTextView;
import com.drabenix.wawaji.widget.RoundProgressBar;
import com.drabenix.wawaji.widget.StrokeTextView;
import com.drabenix.zww.R;
import com.robinhood.ticker.TickerView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import master.flame.danmaku.ui.widget.DanmakuView;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewPropertyAnimator;
import com.bumptech.glide.Glide;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.WebViewActivity;
import com.drabenix.wawaji.network.ApiClient;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.response.QuestFinishAwardResp;
import com.drabenix.wawaji.utils.DateTimeUtil;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.ListItemInfo;
import com.drabenix.wawaji.utils.Loto;
import com.drabenix.wawaji.utils.ToastUtils;
import okhttp3.RequestBody;
import android.net.Uri;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.response.JpPrizeResp;
import com.drabenix.wawaji.utils.DataUtil;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import cn.nodemedia.NodePlayerDelegate;
import cn.nodemedia.NodePlayerView;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.DialogHelper;
import com.drabenix.wawaji.utils.SoundPlayer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import com.drabenix.wawaji.mvp.presenter.GameRoomPresenter;
import com.drabenix.wawaji.websocket.GameController;
import org.json.JSONException;
import android.content.pm.PackageManager;
import com.drabenix.wawaji.activities.OtherUserAchieveActivity;
import com.drabenix.wawaji.AppFlags;
import com.drabenix.wawaji.utils.KeyIntPair;
import com.drabenix.wawaji.websocket.WebSocketClient;
import org.greenrobot.eventbus.EventBus;
import com.drabenix.wawaji.utils.RoomOccupiedEvent;
import com.drabenix.wawaji.widget.popup.SelfAwardPopup;
import com.drabenix.wawaji.widget.popup.ViewerAwardPopup;
import com.drabenix.wawaji.network.TrustAllSocketFactory;
import com.drabenix.wawaji.utils.WebSocketUtil;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;
import com.drabenix.wawaji.utils.ExpiringValue;
import com.drabenix.wawaji.utils.StringBundle;
import com.drabenix.wawaji.utils.TextHolder;
import java.util.Collections;
import org.json.JSONArray;
import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import androidx.annotation.Nullable;
import butterknife.OnClick;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drabenix.wawaji.utils.PageInfo;
import com.drabenix.wawaji.utils.BaseSettleEvent;
import com.drabenix.wawaji.utils.analytics.BuglyHelper;
import com.drabenix.wawaji.utils.ExitEvent;
import com.drabenix.wawaji.utils.FlagState;
import com.drabenix.wawaji.utils.StatusBarUtils;
import com.robinhood.ticker.TickerUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.view.LayoutInflater;
import butterknife.ButterKnife;
import com.bumptech.glide.signature.ObjectKey;
import com.drabenix.wawaji.mvp.view.acitvity.RoomJpRecordActivity;
import com.drabenix.wawaji.network.response.UserInfoResp;
import com.drabenix.wawaji.utils.BooleanStub;
import com.drabenix.wawaji.utils.SoundChangeEvent;
import com.drabenix.wawaji.utils.StringHolder;
import com.drabenix.wawaji.utils.TopupSuccessEvent;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SccRoomLiveTuibiFragment extends BaseFragment implements JsonEventListener {

    /**
     * Used as a request code: topUp passes it to startActivityForResult and onActivityResult
     * compares against it, while 999 is the code the low-balance dialog in sendUserDrop uses.
     */
    private static int maxRetryCount = 3;

    String userId;
    public ViewerAdapter adapter;
    String userName;
    RoomWebSocketClient socket;
    int roomVip;
    public CountDownTimer autoExitTimer;
    /**
     * Counts down another player's turn or the initial wait time from user_in. Each tick keeps the
     * start controls disabled, and onFinish returns to the idle layout and re-enables them.
     */
    public CountDownTimer awardTimer;
    String userAvatar;
    String roomId;
    String authToken;
    public RoomBean room;
    int userVip;
    int gameStatus;
    UserBean user;
    SoundPool soundPool;
    SparseIntArray soundIds;
    int playMode;
    /**
     * Holds the waittime from the local user's first user_in, in milliseconds, because it is
     * passed straight to CountDownTimer as the duration.
     */
    private int retryCount;
    private GameController roomController;

    private ImageView backgroundImage;
    private CountDownTimer gameTimer;
    private ImageView ivCoverBlur;
    private ImageView ivRenderCover;

    private Rect bounds;
    private SimpleExoPlayer exoPlayer;
    private ScaleAnimation scaleAnimation;
    private ValueAnimator valueAnimator;

    /**
     * Balance read from UserUtils in initView3 to seed the coin ticker. Later updates go through
     * UserUtils and currentCoins directly.
     */
    private long coinCount;
    MediaPlayer mediaPlayer;
    private CountDownTimer dropTimer;
    public ThreadPool.SimpleTask refreshTask;
    private CountDownTimer pressBoxTimer;
    /**
     * Time of the last win sound; room_ret plays the coin sound only when more than 2.8 s have
     * passed, so a burst of wins plays one sound.
     */
    private long lastActionTime;
    private NodePlayer nodePlayer;
    private CountDownTimer onlineAwardTimer;
    private TuibiRoomActivity activity;
    private CountDownTimer bajiTimer;
    private long lastClickTime;
    private DanmakuContext danmakuContext;

    @BindView(R.id.player_wait)
    FrameLayout playerWait;

    @BindView(R.id.surface_blur)
    TextureView surfaceBlurVideo;

    @BindView(R.id.bg_img)
    ImageView bgImg;

    @BindView(R.id.bg_pull)
    ViewGroup bgPull;

    @BindView(R.id.ijk_hd_video)
    LotoNodePlayerView topPlayerView;
    @BindView(R.id.ijk_layout)
    ConstraintLayout ijkLayout;

    @BindView(R.id.cbSwitchDropCount)
    CheckBox cbSwitchDropCount;
    @BindView(R.id.layoutGifOpenBox)
    ViewGroup layoutGifOpenBox;
    @BindView(R.id.ivGifOpenBox)
    ImageView ivGifOpenBox;
    @BindView(R.id.gif_prize_out)
    ImageView gifPrizeOut;

    @BindView(R.id.iv_press_box_progress)
    ImageView ivBoxSpaceProgress;
    @BindView(R.id.tv_press_box_proress)
    TextView tvBoxProgress;

    @BindView(R.id.layout_baji)
    View btnBaji;

    @BindView(R.id.baji_layout)
    View layoutBaji;

    @BindView(R.id.iv_baji_status)
    ImageView ivBajiStatus;
    @BindView(R.id.tv_baji_status)
    TextView tvBajiStatus;
    @BindView(R.id.tv_baji_count)
    TextView tvBajiCount;
    @BindView(R.id.layout_press_box)
    ViewGroup layoutPressBox;

    // Settings
    @BindView(R.id.root_layout)
    ConstraintLayout rootLayout;
    @BindView(R.id.top_layout)
    View topLayout;
    @BindView(R.id.network_desc)
    TextView networkDesc;
    @BindView(R.id.switch_music)
    ImageView switchMusic;
    @BindView(R.id.tv_delay)
    TextView tvDelay;

    // top
    @BindView(R.id.signal)
    ImageView signal;
    @BindView(R.id.only_vip)
    LinearLayout onlyVip;
    @BindView(R.id.player_portrait)
    ImageWithFrameView playerPortrait;
    @BindView(R.id.tv_notice)
    MarqueeTextView tvNotice;
    @BindView(R.id.viewer_num)
    TextView viewerNum;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.btn_top_view)
    Button btnTopView;
    @BindView(R.id.tv_maintance)
    TextView tvMaintaince;

    @BindView(R.id.viewer_num_layout)
    LinearLayout viewer_num_layout;
    @BindView(R.id.viewer_recycler)
    RecyclerView recyclerView;

    @BindView(R.id.current_coins)
    TickerView currentCoins;
    @BindView(R.id.current_diamond)
    TickerView currentDiamond;

    @BindView(R.id.danmaku)
    DanmakuView danmaku;

    // Center
    @BindView(R.id.layout_anim)
    RelativeLayout layoutAnim;
    @BindView(R.id.start)
    public LinearLayout start;
    @BindView(R.id.start_price)
    TextView startPrice;
    @BindView(R.id.start_price_vip)
    TextView startPriceVip;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_count_vip)
    TextView tvCountVip;
    @BindView(R.id.layoutDropCoin)
    LinearLayoutCompat layoutDropCoin;
    @BindView(R.id.lottie_countdown)
    LottieAnimationView lottieCountDownView;
    @BindView(R.id.tvCountDownDesc)
    TextView tvCountDownDesc;
    @BindView(R.id.tv_game_count_down)
    TextView tvGameCountDown;

    @BindView(R.id.layoutLeftCoins)
    LinearLayoutCompat layoutLeftCoins;
    @BindView(R.id.tvLeftCoins)
    TickerView tvLeftCoins;
    @BindView(R.id.tvDropCoinCount)
    TextView tvDropCoinCount;
    @BindView(R.id.tvAutoDrop)
    TextView tvAutoDrop;
    @BindView(R.id.tvDropPrice)
    TextView tvDropPrice;

    @BindView(R.id.img_start)
    ImageView imgStart;
    @BindView(R.id.layout_detail)
    ImageView layoutDetail;
    @BindView(R.id.tv_detail)
    StrokeTextView tvDetail;

    @BindView(R.id.layout_online_award)
    View layout_online_award;
    @BindView(R.id.online_jp_icon)
    ImageView online_jp_icon;

    @BindView(R.id.view_holder)
    View view_holder;

    @BindView(R.id.layout_diamond)
    View layoutDiamond;
    @BindView(R.id.tv_charge_text)
    TextView tvChargeText;

    @BindView(R.id.progress)
    RoundProgressBar progress;

    @BindView(R.id.layout_notice)
    View layoutNotice;

    private String playUrl = "";
    private LivePullFragment livePullFragment = null;
    public PressBoxQuestResp pressBoxQuest = null;
    AtomicBoolean gameStarted = new AtomicBoolean(false);
    private boolean eventPaused = false;
    public boolean isPlayer = false;
    private boolean isPaused = false;
    volatile boolean isReleased = false;
    private boolean isAutoDrop = false;
    long startTime = 0L;
    long endTime = 0L;
    private boolean isDropping = false;

    /**
     * Coins in the most recent drop request, set before the balance check. onUserDrop multiplies
     * it by the room price to grow accumulatedPrice and bonusProgress, so it must be set before
     * the reply arrives.
     */
    private int awardCountTotal = 0;

    /**
     * Per-type tally of online awards won by the local user, keyed by jp type. addAward fills it,
     * showAwardDialog passes it to the summary dialog and sendUserOut clears it.
     */
    public Map<Integer, TuibiAwardEntity> awardMap = new HashMap<>();
    /**
     * Running sum of win_coins and win_gems from the local user's room_ret messages.
     * showAwardDialog uses it to decide whether there is anything to show, and sendUserOut resets
     * it.
     */
    public long awardCoins = 0L;

    /**
     * Either 1 or 3, flipped by the drop-count switch in initView. dropOne sends this many coins
     * unless dropCountLocked forces a single coin.
     */
    private int dropCountMode = 1;
    private LuckyResultAutoReceiveDialog luckyResultDialog = null;
    private volatile boolean isLoadingVideo = false;
    private boolean firstLoad = true;
    private int blurWidth = 0;
    private int blurHeight = 0;
    private BlurFilter blurFilter = new BlurFilter();
    /**
     * Scale applied to the video size for the intermediate render passes. It starts at 1.0 and the
     * animator in initView lowers it to about 0.455 once the stream appears.
     */
    private float bgScale = 1.0F;
    private int bgCoinCount = 0;
    private int bgCoinSpeed = 0;
    private String bgVideoUri = "rawresource:///2131689483";
    private LiveSettings fxHelper = new LiveSettings();
    private AudioHelper audioHelper = new AudioHelper();
    private ApiObserver dropHelper = new ApiObserver();
    private ShaderD shaderD = new ShaderD();
    /**
     * Time the last drop of an active turn was sent, used by sendUserDrop to throttle repeated
     * sends.
     */
    private long lastDropTime = 0L;

    // Samples the stream delay and restarts the player when it stays too high
    private ThreadPool.SimpleTask delayCheckTask = new ThreadPool.SimpleTask() {
        // Ring buffer of the last five delay samples. Slots not yet written stay 0, so during the
        // first four runs the average is pulled down and a restart is less likely.
        private long[] delays = new long[5];
        private int sampleIndex = 0;
        // Initialised when the fragment is created, so the one-minute guard also prevents any
        // restart during the first minute.
        private long lastResetTime = System.currentTimeMillis();

        @Override
        public Object doInBackground() {
            if (livePullFragment != null) {
                // The modulo wraps the index over the five slots: the sixth sample overwrites slot
                // 0.
                delays[sampleIndex % delays.length] = livePullFragment.getDelay();
                sampleIndex++;
                // Comparing the sum against 5 × 400 is the same as comparing the average with 400
                // ms; samples 500, 450, 380, 420 and 300 sum to 2050, which exceeds 2000.
                long total = 0L;
                for (long delay : delays) {
                    total += delay;
                }
                // average above 400 ms, at most one restart per minute
                if (total > delays.length * 400 && System.currentTimeMillis() - lastResetTime > 60000L) {
                    LogUtil.log("PLAYER RESET");
                    lastResetTime = System.currentTimeMillis();
                    // lastResetTime is updated before restart, so even a slow restart cannot
                    // trigger a second one within the next minute.
                    livePullFragment.restart();
                }
            }
            return null;
        }
    };

    /**
     * Started from onPause while the stream plays. If the fragment stays paused for 40 s, onFinish
     * stops the stream and sets videoReleased, and the ticks only log the remaining time.
     */
    CountDownTimer releaseVideoTimer = new CountDownTimer(40000L, 1000L) {
        @Override
        public void onFinish() {
            LogUtil.logDebugWithTag("SccRoomLiveTuibiFragment", "onFinish: Release Video");
            videoReleased = true;
            if (livePullFragment != null) {
                livePullFragment.stop();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            LogUtil.logDebugWithTag("SccRoomLiveTuibiFragment", "onTick: " + millisUntilFinished);
        }
    };

    private boolean videoReleased = false;
    private boolean inBackground = false;
    private int networkLevel = 0;

    /**
     * Parser that yields no items, so the danmaku view starts empty and every entry comes from
     * showDanmaku at runtime.
     */
    private BaseDanmakuParser danmakuParser = new BaseDanmakuParser() {
        @Override
        protected IDanmakus parse() {
            return new Danmakus();
        }
    };

    public int coinBalance = 0;
    public boolean isWaiting = false;
    private int waitCount = 0;
    int pushCount = 0;
    int winCount = 0;
    private String noticeText = "";
    private String lastMessage = "";
    public boolean isVipOnly = false;
    private boolean isSettled = false;
    private boolean isShowingAward = false;
    private boolean hasPressBox = false;
    private boolean soundEnabled = true;
    /**
     * Guards mediaPlayer in releasePlayer. pauseMusic and resumeMusic use playerLock instead, so
     * the two locks do not exclude each other.
     */
    private final ReentrantLock lock = new ReentrantLock();
    private boolean isOpeningBox = false;
    private int countdownSeconds = 3;
    private boolean isCountingDown = false;
    private boolean canDrop = true;
    private boolean isBajiOn = false;
    private int bajiCount = 0;
    public boolean showOnlineAward = true;
    private String[] onlineAwardIcons = {"", "", ""};
    private String[] onlineAwardNames = {"", "", ""};
    private OnlineAwardDialog.RoomStatus[] onlineAwardItems = new OnlineAwardDialog.RoomStatus[3];
    private int onlineAwardIndex = 0;
    private int onlineAwardSeconds = 0;
    private int shortDelay = 1000;
    private int longDelay = 3000;

    /**
     * Counts one award of the given type, but only for the local user. The first award of a type
     * creates an entity with count 1 and later ones increment it; two type-2 wins leave awardMap
     * {2: count 2}.
     */
    private void addAward(int type, String uid) {
        if (!UserUtils.isCurrentUser(uid)) {
            return;
        }
        if (awardMap.containsKey(type)) {
            TuibiAwardEntity entity = awardMap.get(type);
            if (entity != null) {
                entity.setCount(entity.getCount() + 1);
            }
        } else {
            TuibiAwardEntity entity = new TuibiAwardEntity();
            entity.setType(type);
            entity.setCount(1);
            awardMap.put(type, entity);
        }
    }

    /**
     * Returns a rectangle that keeps the video's aspect ratio, fits inside the view and is centred
     * in it. The caller uses it as the viewport for the final video pass.
     */
    public static Rect calculateCenterCropRect(int viewWidth, int viewHeight, int videoWidth, int videoHeight) {
        float videoRatio = (videoWidth * 1f) / (videoHeight);
        //宽大于高 ，固定宽度
        Rect rect = new Rect();
        int left, top, width, height;
        // The view is relatively narrower than the video, so the width is filled and the height is
        // scaled. For a 1080x1920 view and a 1280x720 video the height is 607 and top is 656,
        // giving (0,656,1080,1263).
        if (viewWidth * 1f / viewHeight < videoRatio) {
            left = 0;
            width = viewWidth;
            height = (int) (videoHeight * 1f / videoWidth * viewWidth);
            top = (viewHeight - height) / 2;
        } else {
            // Otherwise the height is filled and the width comes from the ratio. For a 1920x1080
            // view and a 720x1280 video the width is 607 and left is (1920-607)/2 = 656.
            left = (viewWidth - (int) (videoRatio * (1f * viewHeight))) / 2;
            top = 0;
            width = (int) (videoRatio * viewHeight);
            height = viewHeight;
        }

        rect.left = left;
        rect.top = top;
        rect.right = left + width;
        rect.bottom = top + height;
        return rect;
    }

    /**
     * Creates the background ExoPlayer on first use and renders it into the blur TextureView's
     * surface. A VideoSurfaceListener routes each frame through the GL helper objects, and
     * playback starts at the end.
     */
    private void initVideoRender(Surface surface, String path) {
        if (exoPlayer == null) {
            initPlayer();
            // initPlayer stores its instance in player; exoPlayer points at the same object, and
            // onDestroy clears both after releasing it.
            exoPlayer = player;
        }
        // Here blurWidth and blurHeight hold the blur view's width and height. Both read 0
        // before layout, and the bounds below wait until both are nonzero.
        blurWidth = surfaceBlurVideo.getWidth();
        blurHeight = surfaceBlurVideo.getHeight();

        // The blur view's surface is handed to the player first, and the listener below receives
        // it back in onSurface to set up the GL chain.
        exoPlayer.setVideoSurface(surface);
        String msg = "init  " + blurWidth + " " + blurHeight;

        // The listener owns the per-frame GL pipeline. Its callbacks read the fields bgScale,
        // bgCoinCount, bgCoinSpeed, blurWidth, blurHeight and bounds, which the fragment updates
        // elsewhere.
        exoPlayer.setVideoSurfaceListener(new VideoSurfaceListener() {

            private boolean first = true;

            // Hands the real output surface to blurFilter, initialises each helper, and returns
            // fxHelper's surface in place of the given one, so frames reach onDrawFrame through
            // fxHelper's input texture.
            @Override
            public Surface onSurface(Surface surface, int width, int height) {
                blurFilter.setSurface(surface);
                audioHelper.init();
                dropHelper.setup();
                shaderD.init();
                fxHelper.initShader(null);
                if (first) {
                    first = false;
                }
                return fxHelper.getSurface();
            }

            // This is the per-frame draw. It returns early until both exoPlayer and
            // exoPlayer.getVideoFormat() are non-null, since w and h are read from fields of the latter.
            @Override
            public void onDrawFrame(long l) {
                if (exoPlayer == null) {
                    return;
                }
                if (exoPlayer.getVideoFormat() == null) {
                    return;
                }
                int w = exoPlayer.getVideoFormat().width;
                int h = exoPlayer.getVideoFormat().height;
                // Sizes for the intermediate passes, scaled by bgScale. A 720x1280 video with
                // bgScale 0.5 gives 360x640.
                int w2 = (int) (w * bgScale);
                int h2 = (int) (h * bgScale);
                audioHelper.setSpeed(bgCoinSpeed);
                audioHelper.setCount((double) bgCoinCount);

                audioHelper.setSize(w2, h2);
                audioHelper.render();

                // bounds is computed once, on the first frame after the blur view reported a
                // nonzero size. It is not recomputed later, so the rect reflects the sizes read at
                // that moment.
                if (bounds == null && blurWidth != 0 && blurHeight != 0) {
                    bounds = calculateCenterCropRect(blurWidth, blurHeight, w, h);
                    fxHelper.setFrameSize(w, h);

                }
                // fxHelper.update pulls the newest video frame. dropHelper then takes fxHelper's
                // input texture and audioHelper takes dropHelper's output, which makes this order
                // the wiring of the passes.
                fxHelper.update();

                dropHelper.setSize(w2, h2);
                dropHelper.setInput(fxHelper.getInputTexture());

                audioHelper.setInput(dropHelper.getOutput());

                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                GLES20.glClearColor(0, 0, 0, 1);

                GLES20.glEnable(GLES20.GL_BLEND);
                GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

                // The first viewport covers the whole blur view for the background pass drawn by
                // shaderD.
                GLES20.glViewport(0, 0, blurWidth, blurHeight);

                shaderD.draw(audioHelper.getTexture());
                // The second viewport restricts blurFilter's pass to the fit rectangle, so the
                // video keeps its aspect ratio over the background.
                GLES20.glViewport(
                        bounds.left,
                        bounds.top,
                        bounds.width(),
                        bounds.height()
                );

                // Blending is turned off for the video pass so its pixels replace what the
                // background pass drew underneath.
                GLES20.glDisable(GLES20.GL_BLEND);
                blurFilter.draw();

            }

            @Override
            public void onRelease() {

            }
        });
        // initPlayer only prepares the media source; this line starts playback once the surface
        // and the listener are in place.
        exoPlayer.setPlayWhenReady(true);
    }

    /**
     * Hands the saved screenshot and the jp id (passed in as name) to ApiClient2 with the user
     * token. The subscriber object receives both to carry the upload on.
     */
    private void uploadFile(File file, String name) {
        ApiClient2.uploadFileXml(UserUtils.getToken(), file.getName(), 1, new SccRoomLiveTuibiFragment$CosUploadSubscriber(this, file, name));
    }

    /**
     * True while a special_event with a nonzero or missing type is in progress. It blocks starting
     * auto drop and lets a turn countdown under 5 s send one coin during auto drop.
     */
    private boolean countdownReady = false;
    private AutoDropSettingDialog dialog;
    com.drabenix.wawaji.websocket.WebSocketClient socketClient;
    public boolean autoDropping = false;
    /**
     * Shared between showGifOpenBox's delayed runnable and finishPressBox's reply. Whichever of
     * the two finishes second shows luckyResultDialog.
     */
    private volatile boolean isGifDone = false;
    private String[] awardNames = new String[]{"", "", ""};
    private OnlineAwardDialog.RoomStatus[] onlineAwards = new OnlineAwardDialog.RoomStatus[3];
    /**
     * The DanmakuContext built in initDanmaku; showDanmaku creates its items through this
     * context's factory.
     */
    private master.flame.danmaku.danmaku.model.android.DanmakuContext pressBoxHelper;
    private boolean questFlag = false;
    private int questCount = 0;
    private boolean isPressBoxClicked = false;
    /**
     * Coins the local user has dropped since the quest was fetched. It is added to the server's
     * user_pusher_amount to compute the chest progress without refetching.
     */
    private int bonusProgress = 0;
    /**
     * Loads the press-box quest over REST. With initial true it clears the cached quest and, on a
     * valid reply, shows the panel, stores the quest and sets the bar; if the requirement is
     * already met it claims at once. With initial false a valid reply changes nothing, and an
     * invalid reply or error hides the panel.
     */
    private void fetchPressBoxQuest(Boolean initial) {
        // Clearing the quest first keeps updatePressBoxState from using stale numbers while the
        // request is in flight.
        if (initial) pressBoxQuest = null;

        final Boolean reset = initial;

        ApiClient.getService().getPressBoxQuest(UserUtils.getToken())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<PressBoxQuestResp>() {
                    @Override
                    public void onNext(PressBoxQuestResp val) {
                        // A reply without a quest, or one that is not ok, hides the panel and
                        // clears pressBoxQuest through hidePressBox.
                        if (val.isOk() && val.getQuest() != null) {
                            String content = "reqPressBoxQuest " + String.valueOf(reset) + " " + val.getUser_pusher_amount()
                                    + " " + val.getQuest().getRequire().getPusher_amount();
                            if (reset) {
                                showPressBox();
                                pressBoxQuest = val;
                                int percent;
                                // When the stored amount already meets the requirement, the local
                                // counters are zeroed and the reward is claimed with reset true.
                                // The bar shows 0% while the open-box animation plays.
                                if (val.getUser_pusher_amount() >=
                                        pressBoxQuest.getQuest().getRequire().getPusher_amount()) {
                                    percent = 0;
                                    bonusProgress = 0;
                                    pressBoxQuest.setUser_pusher_amount(bonusProgress);
                                    finishPressBox(pressBoxQuest.getQuest().get_id(), true);
                                    showGifOpenBox();
                                } else {
                                    // Integer percent of the requirement: 350 of 1000 gives 35,
                                    // and 999 of 1000 gives 99 rather than 100.
                                    percent = pressBoxQuest.getUser_pusher_amount() * 100 /
                                            pressBoxQuest.getQuest().getRequire().getPusher_amount();
                                }

                                updatePressBox(percent);
                            }
                        } else {
                            hidePressBox();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hidePressBox();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        getCompositeDisposable().add(d);
                    }
                });
    }
    /**
     * Reuses a dialog found by its tag or creates one, and shows it only when it is not already
     * added, so repeated taps do not stack dialogs. A reused instance keeps the arguments it was
     * created with. tag is "start" or "stop", price carries the coin balance and gameNums carries
     * the remaining coins or -1.
     */
    private void showAutoDropSetting(String tag, long price, int gameNums) {
        dialog = (AutoDropSettingDialog) getFragmentManager().findFragmentByTag("AutoDropSettingDialogFragment");
        if (dialog == null) {
            dialog = AutoDropSettingDialog.newInstance(tag, price, gameNums);
        }

        if (!dialog.isAdded()) {
            dialog.show(getFragmentManager(), "AutoDropSettingDialogFragment");
        }
    }
    /**
     * Adds one live text item to the danmaku view, passing text from other users through
     * DateTimeUtil.format first. It runs on the calling thread, which for the websocket handlers
     * is the UI thread.
     */
    private void showDanmaku(String data, String userId) {
        if (!UserUtils.isCurrentUser(userId))
            data = DateTimeUtil.format(data);

        final String text = data;
        // ++retry < 5 allows retry values 1 to 4, so an unprepared view is polled four times, 20
        // ms apart, which can block the thread for about 80 ms before the text is dropped.
        int retry = 0;
        // Waits for the danmaku view to be prepared; gives up after a few tries or on the first error
        while (++retry < 5) {
            try {
                Thread.sleep(20);
                if (!danmaku.isPrepared()) {
                    continue;
                }
                // Item styling: 14 dp text in the accent colour with a black shadow and 5 px
                // padding. Its time is set to the view's current time so it enters immediately.
                final master.flame.danmaku.danmaku.model.BaseDanmaku item = pressBoxHelper.mDanmakuFactory.createDanmaku(1);
                item.text = text;
                item.padding = 5;
                item.isLive = true;
                item.textSize = DensityUtils.dp2px(WaApplication.getInstance(), 14.0F);
                item.textShadowColor = Color.BLACK;
                item.textColor = androidx.core.content.ContextCompat.getColor(WaApplication.getInstance(),
                        R.color.colorAccent);
                item.setTime(danmaku.getCurrentTime());
                danmaku.addDanmaku(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        }
    }
    /**
     * Shows a banner for an online award that slides across the root layout and removes itself
     * when done. It is called from showOnlineWinner, where userId receives the user name and coins
     * receives the doll_name field of the jp_notify message.
     */
    private void showJpDanmu(String roomId, String userId, String userImgUrl, int jpType, String vipUrl, String coins, int score) {

        View view = getLayoutInflater().inflate(R.layout.layout_jp_danmu, null);
        rootLayout.addView(view);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        params.topToTop = R.id.root_layout;
        params.bottomToBottom = R.id.root_layout;
        // Vertical bias is 0.2 plus up to 0.6 from Loto.randomFloat. leftToRight pins the banner's
        // left edge to the root's right edge, so it starts off screen.
        params.verticalBias = Loto.randomFloat() * 0.6f + 0.2f;
        params.leftToRight = R.id.root_layout;
        view.setLayoutParams(params);

        ImageWithFrameView userAvatar = (ImageWithFrameView) view.findViewById(R.id.iv_danmu_avatar);
        TextView userName = (TextView) view.findViewById(R.id.tv_jp_danmu);
        ImageView lianjiTv = (ImageView) view.findViewById(R.id.iv_lianji);
        // The chain icon appears when the message's room is one of the three online slots in
        // awardNames.
        for (String awardName : awardNames) {
            if (roomId.equals(awardName)) {
                lianjiTv.setVisibility(View.VISIBLE);
            }
        }

        userAvatar.setPortraitUrl(userImgUrl);
        userAvatar.setVip(score);
        userAvatar.setImgSize(28);
        // The banner text is built from the coins parameter, which holds the doll_name field of
        // the message.
        userName.setText("恭喜" + coins + "玩家获得联机奖");

        ImageView jpName = (ImageView) view.findViewById(R.id.iv_jp_type_danmu);

        switch (jpType) {
            case 1:
                jpName.setImageResource(R.drawable.winrecord_jp1);
                break;
            case 2:
                jpName.setImageResource(R.drawable.winrecord_jp2);
                break;
            case 3:
                jpName.setImageResource(R.drawable.winrecord_jp3);
                break;
            case 4:
                jpName.setImageResource(R.drawable.winrecord_all);
                break;
        }

        // The banner starts 400 px further right and slides to -3000 px over 10 s, enough to cross
        // the screen before removal.
        view.setTranslationX(400);
        view.setVisibility(View.VISIBLE);
        view.animate().translationX(-3000).setDuration(10000).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The animation can end after the host activity is destroyed; the view is then
                // left alone instead of touching a dead hierarchy.
                if (getActivity() == null || getActivity().isDestroyed()) return;

                view.setVisibility(View.GONE);
                rootLayout.removeView(view);

            }
        }).start();
    }
    /**
     * Shows and scrolls the notice bar. time is an absolute end time: a future value schedules
     * hideNotice, while 0 or a past value leaves the notice up. The url parameter receives the
     * notice content from onAdminOpt and is not read here.
     */
    private void showNoticeText(String text, String url, String dataUrl, long time) {
        tvNotice.setText(text);

        tvNotice.setRndDuration(10000);
        tvNotice.setScrollMode(100);
        layoutNotice.setVisibility(View.VISIBLE);

        if (tvNotice.isScrolling()) tvNotice.stopScroll();

        // remaining = time − now, for example an end 90 s from now hides the bar after 90,000 ms.
        if (time > System.currentTimeMillis()) {
            startCountdown(time - System.currentTimeMillis());
        }

        // Only values beginning with "http" make the bar clickable. Any other value removes a
        // listener set by an earlier notice.
        if (!TextUtils.isEmpty(dataUrl) && dataUrl.startsWith("http")) {
            layoutNotice.setOnClickListener(v -> {
                WebViewActivity.start(getContext(), "", dataUrl, 99);
            });
        } else {
            layoutNotice.setOnClickListener(null);
        }
    }
    /**
     * Handles jp_notify. Types 1 to 6 won by the local user are counted in awardMap, and types 1
     * to 4 also set the badge icon. Types 0 to 4 go on to the banner and, if the room is one of
     * the three online slots, to that slot's highlight.
     */
    private void showOnlineWinner(String roomId, String userId, String userName, String userImgUrl, int jpType, String vipUrl, String coins, int score) {
        switch (jpType) {
            case 1:
                online_jp_icon.setImageResource(R.drawable.winrecord_jp1);
                addAward(jpType, userId);
                break;
            case 2:
                online_jp_icon.setImageResource(R.drawable.winrecord_jp2);
                addAward(jpType, userId);
                break;
            case 3:
                online_jp_icon.setImageResource(R.drawable.winrecord_jp3);
                addAward(jpType, userId);
                break;
            case 4:
                online_jp_icon.setImageResource(R.drawable.winrecord_all);
                addAward(jpType, userId);
                break;
            case 5:
            case 6:
                addAward(jpType, userId);
                break;
        }

        // Types 5 and 6 are only counted and get no banner or slot highlight; types 0 and below
        // fall through to the banner with the layout's default badge.
        if (jpType > 4) {
            return;
        }

        // Arguments shift here: userName is passed where showJpDanmu expects a user id, and the
        // doll name sits in its coins parameter.
        showJpDanmu(roomId, userName, userImgUrl, jpType, vipUrl, coins, score);
        int pos = getRoomIndex(roomId);
        // getRoomIndex returns 1 to 3 for a known online room and -1 otherwise, so rooms outside
        // the slots stop here.
        if (pos <= 0 || pos > 3) return;

        if (onlineAwards[pos - 1] != null)
            onlineAwards[pos - 1].setStatus(jpType);

        // Only a win by the local user in this room, when the room supports online play, clicks
        // layout_online_award.
        if (TextUtils.equals(userId, UserUtils.getId()) &&
                TextUtils.equals(roomId, room.get_id()) && room.isSupportOnline()) {
            layout_online_award.performClick();
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new ListItemInfo(roomId, userId, userName, userImgUrl, jpType));

        // Slot views are found by resource name with the 1-based index appended, so pos 2 finds
        // online_player_outer2. These lookups overwrite the fields ivCoverBlur, ivRenderCover and
        // backgroundImage.
        ivCoverBlur = (ImageView) rootLayout.findViewById(getResources().
                getIdentifier("online_player_outer" + pos, "id", getContext().getPackageName()));

        ivRenderCover = (ImageView) rootLayout.findViewById(getResources().
                getIdentifier("online_player_crown" + pos, "id", getContext().getPackageName()));

        backgroundImage = (ImageView) rootLayout.findViewById(getResources().
                getIdentifier("online_player_avatar" + pos, "id", getContext().getPackageName()));

        View parent = rootLayout.findViewById(getResources().
                getIdentifier("layout_online" + pos, "id", getContext().getPackageName()));

        parent.setScaleX(1.2f);
        parent.setScaleY(1.2f);

        online_jp_icon.setVisibility(View.VISIBLE);
        ivCoverBlur.setVisibility(View.VISIBLE);
        ivRenderCover.setVisibility(View.VISIBLE);
        pulseView(ivCoverBlur);
        // Each new win restarts the 20 s timer, so the highlight stays up until 20 s after the
        // latest win in any slot.
        cancelSecondTimer();
        startGameCountdown();

        Glide.with(backgroundImage).load(userImgUrl)
                .error(R.drawable.defaultavatar01)
                .into(backgroundImage);

        if (Build.VERSION.SDK_INT >= 23) {
            backgroundImage.setForeground(
                    androidx.core.content.ContextCompat.getDrawable(getContext(),
                            R.drawable.player_portrait_online2)
            );
        }

    }
    /**
     * Seats a user in online slot pos for a room they joined. It stores a RoomStatus with status 0
     * for the award dialog, marks the slot occupied, clears any highlight and loads the avatar
     * with the seated frame.
     */
    private void placeOnlineSeat(String roomCode, String userId, String userName, String avatarUrl, String urlStr) {

        int pos = getRoomIndex(roomCode);
        if (pos <= 0 || pos > 3) return;

        // onlineAwards is indexed 0 to 2 while pos is 1 to 3, hence pos − 1.
        onlineAwards[pos - 1] = new OnlineAwardDialog.RoomStatus(roomCode, userId, userName, avatarUrl, urlStr, 0);
        ImageView leftCover = (ImageView) rootLayout.findViewById(getResources().
                getIdentifier("online_player_outer" + pos, "id", getContext().getPackageName()));

        ImageView topCover = (ImageView) rootLayout.findViewById(getResources().
                getIdentifier("online_player_crown" + pos, "id", getContext().getPackageName()));

        ImageView background = (ImageView) rootLayout.findViewById(getResources().
                getIdentifier("online_player_avatar" + pos, "id", getContext().getPackageName()));

        View parent = rootLayout.findViewById(getResources().
                getIdentifier("layout_online" + pos, "id", getContext().getPackageName()));
        // Any non-null tag marks the slot as occupied: resetOnlinePlayers reads it to choose the
        // avatar frame, and resetOnlinePlayer clears it.
        parent.setTag(new Object());

        parent.setScaleX(1f);
        parent.setScaleY(1f);

        leftCover.setVisibility(View.GONE);
        topCover.setVisibility(View.GONE);

        Glide.with(background).load(avatarUrl)
                .error(R.drawable.defaultavatar01)
                .into(background);

        if (Build.VERSION.SDK_INT >= 23) {
            background.setForeground(
                    androidx.core.content.ContextCompat.getDrawable(getContext(),
                            R.drawable.player_portrait_online1)
            );
        }
    }
    /**
     * Claims the press-box reward. On success it updates the coins and builds the auto-receive
     * dialog, showing it now only if the open-box animation already ended. Otherwise
     * showGifOpenBox's delayed runnable shows it later.
     */
    private void finishPressBox(String questId, final boolean reset) {
        ApiClient.getService().finishPressBox(UserUtils.getToken(), questId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<QuestFinishAwardResp>() {
                    @Override
                    public void onNext(QuestFinishAwardResp val) {
                        if (val.isOk()) {
                            currentCoins.setText("" + val.getUser_coins());
                            UserUtils.setCoins(val.getUser_coins());

                            luckyResultDialog = LuckyResultAutoReceiveDialog.newInstance(val.getAward_coins(), 5);
                            // If the animation is still running, the dialog is stored in
                            // luckyResultDialog and shown by the runnable when the animation's
                            // second ends.
                            if (isGifDone) {
                                layoutGifOpenBox.setVisibility(View.GONE);
                                luckyResultDialog.show(getParentFragmentManager(), "LuckyResultAutoReceiveDialog");
                            }
                        } else {
                            // A refused automatic claim (reset true) hides the animation and drops
                            // the quest so the next drop refetches it. A refused tap shows a hint
                            // to keep dropping coins.
                            if (reset) {
                                layoutGifOpenBox.setVisibility(View.GONE);
                                pressBoxQuest = null;
                            } else
                                ToastUtils.showToast("继续投币至蓄力值满时可以开启宝箱领金币哦～", 2000);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The click flag is cleared on completion and on error.
                        isPressBoxClicked = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        isPressBoxClicked = false;
                        layoutGifOpenBox.setVisibility(View.GONE);
                        ToastUtils.showToast("领取失败");
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        getCompositeDisposable().add(d);
                    }
                });
    }
    /**
     * Maps a room id to its 1-based online slot. i starts at −1 and is pre-incremented per entry,
     * then incremented again on a match, so a match on the second entry returns 2. Empty ids and
     * misses return −1.
     */
    private int getRoomIndex(String roomId) {
        // awardNames starts as three empty strings, so without this guard an empty id would match
        // an unfilled slot.
        if (TextUtils.isEmpty(roomId)) return -1;
        int i = -1;
        for (String url : awardNames) {
            ++i;
            if (roomId.equals(url)) {
                return ++i;
            }
        }

        return -1;
    }
    /**
     * Shows progress toward the baji threshold. The parameter shadows the ring view, so
     * this.progress refers to the view. At 100 or more the ring is full and the status text turns
     * yellow.
     */
    private void updateBajiProgress(float progress) {
        if (progress >= 100) {
            ivBajiStatus.setImageResource(R.drawable.lock_machine_icon01);
            this.progress.setProgress(100.0F);

            tvBajiStatus.setTextColor(
                    Color.parseColor("#ffce00"));
        } else {
            ivBajiStatus.setImageResource(R.drawable.lock_machine_icon);
            // Below 100 the value is mapped to 13.33 to 86.63 on the ring, so it never looks
            // empty; 50 gives 50 × 0.733 + 13.33 = 49.98.
            this.progress.setProgress((progress * 0.733f) + 13.33f);
            tvBajiStatus.setText("霸机");

            tvBajiStatus.setTextColor(Color.WHITE);
        }
    }
    /**
     * Pulses the view between scale 1.2 and 1.0 in 500 ms steps. The listener stays attached to
     * the view's ViewPropertyAnimator, so it runs after every step and starts the next.
     */
    private void pulseView(View view) {
        view.animate().scaleX(1.2f).scaleY(1.2f).setListener(new AnimatorListenerAdapter() {
            int mAnimCount = 1;

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                if (view == null) return;

                // The counter reaches 16 at the end of the sixteenth step, about 8 s in, and the
                // view snaps back to 1.0 and stops.
                if (mAnimCount % 16 == 0) {
                    view.setScaleX(1.0f);
                    view.setScaleY(1.0f);

                    return;
                }

                mAnimCount++;
                // The next target is chosen from the current scale, so the steps alternate between
                // grow and shrink.
                ViewPropertyAnimator animator = view.getScaleX() == 1.2f ?
                        view.animate().scaleX(1.0f).scaleY(1.0f) :
                        view.animate().scaleX(1.2f).scaleY(1.2f);

                animator.start();
            }
        }).setDuration(500).start();
    }

    String pullUrl;
    private BlurFilter roomHelper = new BlurFilter();
    /**
     * Stays true while the room offers the press box. The first own drop in a room without it sets
     * it false and hides the panel, after which press-box updates stop.
     */
    private boolean autoPlay = true;
    private int awardLevel = 0;
    private String defaultVideoUrl = "rawresource:///2131689483";
    /**
     * Set only in onDestroy; it stops showJpPrizeDialog from re-posting itself once the fragment
     * is gone.
     */
    private boolean isMaintenance = false;
    /**
     * True while the local user holds the machine under baji without running protection, as set by
     * user_occupy or by an occupy entry without a startTime. It keeps accumulatedPrice from being
     * reset and makes grab_finished a no-op.
     */
    private boolean finished = false;
    int vipThreshold;
    private CountDownTimer countDownTimer;
    /**
     * True while protection started by user_occupy_order is counting. During that time onUserDrop
     * stops adding to accumulatedPrice and resetGameState keeps it.
     */
    private boolean bajiProtecting = false;
    public boolean hasAward = false;
    /**
     * True once the local user's protection has started. Along with finished it makes
     * grab_finished a no-op and is passed to the problem dialog to mark protection.
     */
    private boolean dropStarted = false;
    private boolean confirmExit = false;
    /**
     * True from onPause to onResume. It defers the jp prize dialog and skips the timeout and baji
     * exit dialogs while the fragment is not in the foreground.
     */
    private boolean grabbing = false;
    /**
     * Coins the local user has spent toward baji. It is compared with bajiTargetCoins to unlock
     * the button and with bajiMaxCoins for the free-baji hint.
     */
    private int accumulatedPrice = 0;
    /**
     * True during special events 1 and 2. It forces single-coin drops and disables the 1/3 switch
     * until an event of type 0 arrives.
     */
    private boolean dropCountLocked = false;
    /**
     * Shows the prize dialog for a jp in this room. While paused it re-posts itself every second
     * through the recycler view's handler, unless isMaintenance marks the fragment as destroyed.
     */
    private void showJpPrizeDialog(final String jpId, int price, ArrayList<JpPrizeResp.JpPlusBean> plusList) {
        if (grabbing) {
            if (isMaintenance) {
                return;
            } else {
                // retry once the current grab has finished
                recyclerView.postDelayed(() -> showJpPrizeDialog(jpId, price, plusList), (long) 1000);
                return;
            }
        }
        JpPrizeDialogFragment.newInstance(price, plusList, jpId, room.get_id()).show(getFragmentManager(), "JpPrizeDialogFragment");
    }
    /**
     * Reports a screenshot path for a jp to the server as {token, jp:{screenimg, _id}}, built from
     * parallel key and value arrays; success only logs.
     */
    final void uploadJpScreenshot(String jpId, String filePath) {

        JSONObject jpJson = DataUtil.buildShuffledJson(
                new String[]{"screenimg", "_id"}, new Object[]{filePath, jpId});
        JSONObject params = DataUtil.buildShuffledJson(new String[]{"token", "jp"}, new Object[]{UserUtils.getToken(), jpJson});
        RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE, params.toString());
        ApiClient.getService().uploadScreenshot(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (baseResponse.isOk()) {
                            LogUtil.logDebug("jp_upload_ok");
                        }
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        addToCompositeDisposable(disposable);
                    }
                });
    }
    private com.google.android.exoplayer2.SimpleExoPlayer player;
    /**
     * Builds the background ExoPlayer for defaultVideoUrl with adaptive track selection and an
     * extractor source, then prepares it. Playback starts when initVideoRender sets playWhenReady.
     */
    private void initPlayer() {
        Uri uri = Uri.parse(defaultVideoUrl);
        com.google.android.exoplayer2.upstream.DefaultBandwidthMeter defaultBandwidthMeter = new com.google.android.exoplayer2.upstream.DefaultBandwidthMeter();
        com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory sourceFactory = new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory(defaultBandwidthMeter);
        com.google.android.exoplayer2.trackselection.DefaultTrackSelector dataSourceFactory = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(sourceFactory);
        player = com.google.android.exoplayer2.ExoPlayerFactory.newSimpleInstance(getContext(), dataSourceFactory);
        DefaultDataSourceFactory mediaDataSourceFactory = new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), "ExoPlayer"), defaultBandwidthMeter);

        com.google.android.exoplayer2.source.ExtractorMediaSource mediaSource = new com.google.android.exoplayer2.source.ExtractorMediaSource.Factory(mediaDataSourceFactory)
                .createMediaSource(uri, null, null);
        // Repeat mode 1 is ExoPlayer's repeat-one mode, so the background clip loops.
        player.setRepeatMode(1);
        player.prepare(mediaSource);
    }
    /**
     * Shows the protection panel and counts the total protection time up to 20 minutes.
     * existingBajiTime is how long protection has already run, clamped to at least 0.
     */
    private void startBajiCountdown(long existingBajiTime) {
        cancelBajiCountdown();
        if (existingBajiTime < 0L) {
            existingBajiTime = 0L;
        }

        long baseTime = 1200000L;
        long protectedTime = existingBajiTime < baseTime ? existingBajiTime : baseTime - 5000;

        layoutBaji.setVisibility(View.VISIBLE);
        tvBajiCount.setVisibility(View.VISIBLE);
        btnBaji.setVisibility(View.GONE);
        // The timer runs only for the time left: a start 5 minutes ago gives 1,200,000 − 300,000 =
        // 900,000 ms. If 20 minutes have already passed it runs for 5 s.
        bajiTimer = new CountDownTimer(baseTime - protectedTime, 500) {
            @Override

            public void onTick(long millis) {
                // remaining is counted back into elapsed time: with millis 900,000 the elapsed
                // time is 300 s, shown as 5'0 after the label prefix; seconds are not zero-padded.
                int elapsedSec = (int) ((baseTime - millis) / 1000);
                int min = elapsedSec / 60;
                int sec = elapsedSec - (min * 60);
                tvBajiCount.setText("\u5df2\u4fdd\u62a4" + min + "'" + sec);
            }

            @Override

            public void onFinish() {
                // When the 20 minutes end, the panel hides and the protection flags clear, which
                // lets the spend toward baji accumulate again.
                layoutBaji.setVisibility(View.GONE);
                dropStarted = false;
                finished = false;
                bajiProtecting = false;
            }
        };
        bajiTimer.start();
    }
    /**
     * Requests the prize list for a jp won by the local user and shows the prize dialog with price
     * 0 when the reply is ok.
     */
    private void fetchJpPrize(String jpId) {
        JSONObject params = DataUtil.buildShuffledJson(new String[]{"token", "jp_id", "room_id"},
                new Object[]{UserUtils.getToken(), jpId, room.get_id()});
        RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE, params.toString());
        // delay holds back delivery of the reply by 7 s after it arrives, so the dialog appears
        // after that pause.
        ApiClient.getService().requestJpPrize(body)
                .delay(7L, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<JpPrizeResp>() {
                    @Override
                    public void onNext(JpPrizeResp body2) {
                        if (body2.isOk()) {
                            showJpPrizeDialog(jpId, 0, (ArrayList<JpPrizeResp.JpPlusBean>) body2.getJp_plus_list());
                        }
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        getCompositeDisposable().add(disposable);
                    }
                });
    }
    /**
     * Initialises the view: notch margin, tickers, user and room VIP, the online award and diamond
     * areas, the 1/3 switch, the press-box tap, the blur video surface, the background animations
     * and the coin-fall GIF. It reads room, so room must already be set from the arguments.
     */
    @Override
    protected void initView() {
        // Failures of the notch query or the layout-params cast are ignored, and the top bar keeps
        // its layout margins.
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

        activity = (TuibiRoomActivity) getActivity();
        userName = UserUtils.getNickname();
        userId = UserUtils.getId();
        userAvatar = UserUtils.getPortrait();
        userVip = UserUtils.getVip();
        // roomVip is compared with userVip in updateStartEnabled and in onResume to decide whether
        // the VIP-only button replaces start.
        roomVip = room.getVip();
        if (room.isSupportOnline()) {
            layout_online_award.setVisibility(View.VISIBLE);
        } else {
            layout_online_award.setVisibility(View.GONE);
        }
        // hasAward is true for subtype-1 rooms: they show the diamond balance and possibly the
        // diamond tip, while other rooms show the top-up text.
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
                if (isPressBoxClicked) return;
                isPressBoxClicked = true;
                // Without a quest the flag is released at once, because no request will run to
                // clear it.
                if (pressBoxQuest != null) {
                    finishPressBox(pressBoxQuest.getQuest().get_id(), false);
                } else {
                    isPressBoxClicked = false;
                    ToastUtils.show("继续投币至蓄力值满时可以开启宝箱领金币哦～", 2000);
                }
            }
        });
        // The blur video starts as soon as the TextureView's surface exists. The other callbacks
        // need no work because the rect and the GL state are built inside the render listener.
        surfaceBlurVideo.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                initVideoRender(new Surface(surface), defaultVideoUrl);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning false tells TextureView not to release the SurfaceTexture itself when
                // it is destroyed.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        // Grows the pull background from 60% to full size around a pivot at 50% across and 40%
        // down, over 200 ms.
        bgPullAnimation = new ScaleAnimation(0.6f, 1.0f, 0.6f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.4f);
        // Drives the background render values read by onDrawFrame over 200 ms.
        animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int number = (int) animation.getAnimatedValue();
                // percent runs from 0.01 to 1.01. At the last value bgScale is 1 − 1.01 × 0.54 ≈
                // 0.455, bgCoinCount is 3 and bgCoinSpeed is 5; at the first value all three are
                // about 0.995, 0 and 0.
                float percent = (number + 1.0f) / 100;
                bgScale = (float) (1 - percent * 0.54);
                bgCoinCount = (int) (percent * 3);
                bgCoinSpeed = (int) (percent * 5);
            }
        });
        bgPullAnimation.setDuration(200);
        // Loads the coin-fall sound into SoundPlayer; setOutPrizeVisible(false) stops it later.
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
                        // On first load the GIF loops forever (−1) and the sound mute follows the
                        // stored preference. Returning false lets Glide place the drawable into
                        // gifPrizeOut as usual.
                        if (isFirstResource) {
                            resource.setLoopCount(-1);
                            SoundPlayer.getInstance().setMuted(AppPrefs.isMute());
                        }
                        return false;
                    }
                })
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(gifPrizeOut);
    }
    /**
     * Sets up the viewer strip, stores the stream pull url, shows the viewer count and price, and
     * seeds the coin and diamond tickers before updateChargeState.
     */
    private void initView3() {
        LinearLayoutManager stackFromEnd = new GridLayoutManager(WaApplication.getInstance(), 1);
        // Orientation 0 is horizontal, so the one-span grid lays portraits out in a single row
        // with 4 px gaps on the right.
        stackFromEnd.setOrientation(0);
        recyclerView.setLayoutManager(stackFromEnd);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
                rect.right = 4;
            }
        });

        adapter = new ViewerAdapter();
        recyclerView.setAdapter(adapter);
        // pullUrl is read later by initLivePull's NodePlayer setup, so this must run before
        // initLivePull.
        pullUrl = room.getRtmp().getPullurl();
        // With no users the count row is hidden and startPrice is left as laid out; startPriceVip
        // is set in both cases.
        if (room.getUsercount() == 0) {
            viewer_num_layout.setVisibility(View.GONE);
        } else {
            viewer_num_layout.setVisibility(View.VISIBLE);
            startPrice.setText(" " + room.getPrice());
            viewerNum.setText(String.valueOf(room.getUsercount()));
        }
        startPriceVip.setText(" " + room.getPrice());
        coinCount = UserUtils.getCoins();
        LogUtil.logDebugWithTag("SccRoomLiveTuibiFragment", "initView: " + coinCount);
        currentCoins.setText(String.valueOf(coinCount));
        currentDiamond.setText("" + UserUtils.getGemsfText());
        updateChargeState();
    }
    /**
     * Maps a signal level to the label, colour and icon: 0 good in green, 1 common and 2 poor in
     * amber. Other values change nothing.
     */
    private void updateNetworkSignal(int networkState) {
        if (getActivity() == null) {
            return;
        }
        // pollPullDelay calls this from a pool thread, so the view changes are posted to the UI
        // thread.
        getActivity().runOnUiThread(() -> {


            switch (networkState) {
                case 0:
                    networkDesc.setText(R.string.network_fine);
                    networkDesc.setTextColor(Color.parseColor("#40e642"));
                    signal.setImageResource(R.drawable.icon_wifi_fullscreen_01);
                    return;
                case 1:
                    networkDesc.setText(R.string.network_common);
                    networkDesc.setTextColor(Color.parseColor("#ffcc33"));
                    signal.setImageResource(R.drawable.icon_wifi_fullscreen_02);
                    return;
                case 2:
                    networkDesc.setText(R.string.network_poor);
                    networkDesc.setTextColor(Color.parseColor("#ffcc33"));
                    signal.setImageResource(R.drawable.icon_wifi_fullscreen_03);
                    return;
                default:
                    return;
            }
        });
    }
    /**
     * Replaces any running notice timer with one that calls hideNotice after countdownTime
     * milliseconds; the ticks do nothing.
     */
    private void startCountdown(long countdownTime) {
        cancelFirstTimer();
        countDownTimer = new CountDownTimer(countdownTime, 1000) {

            @Override
            public void onTick(long millis) {
            }

            @Override

            public void onFinish() {
                hideNotice();
            }
        };
        countDownTimer.start();
    }
    /**
     * Clears the online slot of a room whose user went offline. It drops the slot's RoomStatus,
     * clears the occupancy tag, resets scale and highlight, and shows the default avatar without a
     * frame. Rooms outside the three slots are ignored.
     */
    private void resetOnlinePlayer(String data) {
        int index = getRoomIndex(data);
        if (index > 0 && index <= 3) {
            onlineAwards[index - 1] = null;
            ImageView outer = (ImageView) rootLayout.findViewById(getResources().getIdentifier("online_player_outer" + index, "id", getContext().getPackageName()));
            ImageView crown = (ImageView) rootLayout.findViewById(getResources().getIdentifier("online_player_crown" + index, "id", getContext().getPackageName()));
            ImageView avatar = (ImageView) rootLayout.findViewById(getResources().getIdentifier("online_player_avatar" + index, "id", getContext().getPackageName()));
            View onlineLayout = rootLayout.findViewById(getResources().getIdentifier("layout_online" + index, "id", getContext().getPackageName()));
            onlineLayout.setTag(null);
            onlineLayout.setScaleX(1.0f);
            onlineLayout.setScaleY(1.0f);
            outer.setVisibility(View.GONE);
            crown.setVisibility(View.GONE);
            avatar.setImageResource(R.drawable.defaultavatar);
            if (Build.VERSION.SDK_INT >= 23) {
                avatar.setForeground(null);
            }
        }
    }
    /**
     * Shows price × count on the drop button, so price 10 with count 3 shows 30. Counts 3 and 1
     * also set the label text and colour, and any other count updates only the price.
     */
    void updateDropCoinText(int count) {
        TextView countView;
        tvDropPrice.setText("" + (room.getPrice() * count));
        if (count == 3) {
            tvDropCoinCount.setText("\u6295\u4e09\u5e01");
            countView = tvDropCoinCount;
            countView.setTextColor(Color.parseColor("#ffe400"));

        } else if (count == 1) {
            // While dropCountLocked, the event name set by onRoomOpt stays in the label and only
            // the colour changes.
            if (!dropCountLocked) {
                tvDropCoinCount.setText("\u6295\u4e00\u5e01");
            }
            countView = tvDropCoinCount;
            countView.setTextColor(Color.parseColor("#1cdfed"));

        }
    }
    /**
     * Enables or disables start and auto drop together and swaps the start image. Separately, when
     * the room's VIP level exceeds the user's, start is replaced by the VIP-only button whatever
     * enabled is.
     */
    private void updateStartEnabled(boolean enabled) {
        LogUtil.logDebugWithTag("SccRoomLiveTuibiFragment", "setStartEnable: " + enabled);
        if (enabled) {
            start.setEnabled(true);
            start.setSelected(true);
            tvAutoDrop.setEnabled(true);
            tvAutoDrop.setSelected(true);
            imgStart.setImageResource(R.drawable.comeon);

        } else {
            start.setEnabled(false);
            start.setSelected(false);
            tvAutoDrop.setEnabled(false);
            tvAutoDrop.setSelected(false);
            imgStart.setImageResource(R.drawable.occupy);

        }
        // roomVip > userVip hides start even after enabling it above, so a non-qualifying user can
        // only reach the VIP dialog.
        if (roomVip > userVip) {
            start.setVisibility(View.GONE);
            onlyVip.setVisibility(View.VISIBLE);
            onlyVip.setEnabled(true);

        }
    }
    /**
     * Returns the control area to its idle layout. It hides the press box and clears the quest,
     * clears bonusProgress, hides the baji button, countdown, drop controls and remaining-coin
     * counter, and shows the price and details again.
     */
    private void resetGameState() {
        hidePressBox();
        // The spend toward baji carries over only while protection is counting or the machine is
        // held; otherwise each reset starts it from 0.
        if (!bajiProtecting && !finished) {
            accumulatedPrice = 0;
        }
        bonusProgress = 0;
        btnBaji.setVisibility(View.GONE);
        btnTopView.setVisibility(View.GONE);
        tvGameCountDown.setVisibility(View.GONE);
        tvCountVip.setVisibility(View.VISIBLE);
        startPrice.setText("" + room.getPrice());
        startPriceVip.setText("" + room.getPrice());
        tvCount.setVisibility(View.VISIBLE);
        lottieCountDownView.setVisibility(View.GONE);
        tvCountDownDesc.setVisibility(View.GONE);
        imgStart.setImageResource(R.drawable.comeon);
        hideDropControls();
        layoutLeftCoins.setVisibility(View.GONE);
        tvAutoDrop.setVisibility(View.GONE);
        tvDetail.setVisibility(View.VISIBLE);
        layoutDetail.setVisibility(View.GONE);
    }

    private String emptyText = "";
    /**
     * Loop flag for pollPullDelay: set true when the stream starts in a working room and false in
     * onDestroy to end the loop.
     */
    AtomicBoolean isLoading = new AtomicBoolean(false);
    /**
     * Allows one drop in flight during an active turn. sendUserDrop clears it on send and the next
     * user_drop reply, or the local user's occupy entry in user_in, sets it again.
     */
    volatile boolean canSendDrop = false;
    long lastDelay = 0;
    int coinCount2 = 0;
    /**
     * Ids from the server's user_drop reply, sent back with every drop during the turn. They are
     * nulled when the turn ends, and an empty or null grabId lets the next reply play the start
     * sound.
     */
    private String grabId = "";
    private String billId = "";
    /**
     * True while the local user has a running turn (each countdown tick sets it) or holds baji. It
     * selects the per-turn branch in sendUserDrop, allows auto drop and adds action_from to occupy
     * cancels.
     */
    public boolean bajiActive = false;
    /**
     * Guards the opening drop of a turn: set after the first request and cleared by every
     * user_drop reply, so repeated taps before the reply send nothing.
     */
    private boolean dropSent = false;
    UserBean currentUser;
    /**
     * Pending drop on the thread pool. Setting it to null after cancel is what lets scheduleDrop
     * queue the next one.
     */
    public ThreadPool.SimpleTask dropTask;
    private ImageView imageView;
    private Rect frameRect;
    /**
     * Sends user_drop for count coins, and counts of 0 or less do nothing. Outside a turn it sends
     * one opening request guarded by dropSent. During a turn it throttles, waits for the previous
     * reply and includes bill_id and grab_id.
     */
    private void sendUserDrop(int count) {
        if (count > 0) {
            // Recorded before the balance check so onUserDrop can credit price × count once the
            // server answers.
            awardCountTotal = count;

            // Only subtype-0 rooms check the balance here: with 25 coins, price 10 and count 3 the
            // required 30 is missing, so the top-up dialog opens with request 999 and a pending
            // auto drop is cancelled.
            if (room.getSubtype() == 0 && UserUtils.getCoins() < room.getPrice() * count) {
                DialogHelper.showMessageDialog(getActivity(), WaApplication.getInstance().getString(R.string.balance_not_enough), true, getString(R.string.pay), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            HashMap map = new HashMap(5);
                            map.put("room_name", room.getName());
                            map.put("doll_name", room.getDoll().getName());
                            map.put("vip", String.valueOf(room.getVip()));
                            Intent intent = new Intent(getContext(), TopUpActivity.class);
                            startActivityForResult(intent, 999);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        updateStartEnabled(true);
                    }
                });
                if (dropTask != null) {
                    dropTask.cancel();
                    dropTask = null;
                }
                return;
            }
            // During a turn, sends are spaced at least 450 ms apart for a single coin and 500 ms
            // for larger counts; earlier calls return without sending.
            if (bajiActive) {
                // Throttle sends: 450 ms for a single coin, 500 ms for larger batches
                if (count == 1) {
                    if (System.currentTimeMillis() - lastDropTime < 450) {
                        return;
                    }
                } else {
                    if (System.currentTimeMillis() - lastDropTime < 500) {
                        return;
                    }
                }

                // Waits for the reply to the previous drop, so at most one drop of the turn is
                // unanswered.
                if (!canSendDrop)
                    return;

                lastDropTime = System.currentTimeMillis();
                JSONObject jsonObject = DataUtil.buildShuffledJson(
                        new String[]{
                                "user_avatar", "action", "doll_name",
                                "user_id", "user_name", "room_id",
                                "user_vip", "doll_id", "room_type", "bill_id", "grab_id", "room_subtype", "count"
                        },
                        new Object[]{
                                userAvatar,
                                "user_drop",
                                room.getDoll().getName(),
                                userId,
                                userName,
                                room.get_id(),
                                userVip,
                                room.getDoll().get_id(),
                                1,
                                billId,
                                grabId,
                                room.getSubtype(),
                                count,
                        });
                // The frame is sent, and canSendDrop cleared, only while the host activity is
                // alive and the fragment attached.
                if (socketClient != null && getActivity() != null && !getActivity().isDestroyed() && !isDetached()) {
                    LogUtil.logDebugWithTag("WebSocket Send:", jsonObject.toString());
                    canSendDrop = false;
                    socketClient.send(jsonObject.toString());
                    lastDelay = System.currentTimeMillis();
                    LogUtil.logDebug("UserDropCount " + (++coinCount2));
                }
            } else {
                // Once the opening drop has gone out, further calls do nothing until a user_drop
                // reply clears dropSent.
                if (dropSent) {
                    return;
                }

                JSONObject jsonObject = DataUtil.buildShuffledJson(
                        new String[]{
                                "user_avatar", "action", "doll_name",
                                "user_id", "user_name", "room_id",
                                "user_vip", "doll_id", "room_type", "room_subtype", "count"
                        },
                        new Object[]{
                                userAvatar,
                                "user_drop",
                                room.getDoll().getName(),
                                userId,
                                userName,
                                room.get_id(),
                                userVip,
                                room.getDoll().get_id(),
                                1,
                                room.getSubtype(),
                                count,
                        });
                if (socketClient != null && getActivity() != null && !getActivity().isDestroyed() && !isDetached()) {
                    LogUtil.logDebugWithTag("WebSocket Send:", jsonObject.toString());
                    socketClient.send(jsonObject.toString());
                    LogUtil.logDebug("UserDropCount " + (++coinCount2));
                }
                dropSent = true;
            }
        }
    }
    /**
     * Queues one sendUserDrop(count) on the thread pool after 50 ms unless a drop is already
     * pending. onSuccess clears dropTask so the next call can queue again, which also means
     * sendUserDrop runs off the UI thread.
     */
    private void scheduleDrop(final int count) {
        if (dropTask == null) {
            dropTask = new ThreadPool.SimpleTask<Integer>() {
                @Override
                public Integer doInBackground() {
                    sendUserDrop(count);
                    return 0;
                }

                @Override
                public void onSuccess(Integer aVoid) {
                    // Clearing the field on success lets the next event or auto-drop step schedule
                    // a new task.
                    dropTask = null;
                }
            };
            ThreadPool.schedule(dropTask, 50, TimeUnit.MILLISECONDS);
        }
    }
    /**
     * Shows or hides the prize-out GIF; hiding also stops the coin-fall sound.
     */
    private void setOutPrizeVisible(boolean isShowOutPrizeCase) {
        if (!isShowOutPrizeCase) {
            SoundPlayer.getInstance()
                    .stop();
        }
        gifPrizeOut.setVisibility(isShowOutPrizeCase ? View.VISIBLE : View.GONE);
    }
    @SuppressLint("SetTextI18n")
    private void updatePressBox(int update) {
        if (pressBoxQuest == null) {
            return;
        }
        tvBoxProgress.setText(update + "%");
        ClipDrawable d = (ClipDrawable) ivBoxSpaceProgress.getDrawable();
        // ClipDrawable levels run from 0 to 10000, so 35% becomes level 3500.
        d.setLevel(100 * update);
    }
    /**
     * Cancels the notice timer that startCountdown created.
     */
    private void cancelFirstTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
    /**
     * Separate from countDownTimer: this one restores the online slots after a win, while the
     * other hides the notice.
     */
    private CountDownTimer countdownTimer;
    private void cancelSecondTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }
    // Polls the stream delay every 2 s and maps it to a signal level (0 good, 1 fair, 2 poor)
    private void pollPullDelay() {
        // Runs on a pool thread until isLoading is cleared. A delay of 500 ms or less is level 0,
        // up to 2000 ms is level 1 and anything higher is level 2, so 1200 ms gives 1.
        while (isLoading.get()) {
            try {
                if (livePullFragment != null) {
                    long delay = livePullFragment.getDelay();
                    if (delay <= 500) {
                        updateNetworkSignal(0);
                    } else if (delay <= 2000) {
                        updateNetworkSignal(1);
                    } else {
                        updateNetworkSignal(2);
                    }
                }
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Clears the protection flags and hides the baji panel and its countdown.
     */
    private void resetDropState() {
        dropStarted = false;
        bajiProtecting = false;
        layoutBaji.setVisibility(View.GONE);
        cancelBajiCountdown();
    }
    /**
     * Puts the start button back in place of the drop-coin controls.
     */
    private void hideDropControls() {
        layoutDropCoin.setVisibility(View.GONE);
        cbSwitchDropCount.setVisibility(View.GONE);
        start.setVisibility(View.VISIBLE);
    }
    /**
     * Runs 20 s after the latest win highlight. It resets each slot's status to 0, its scale and
     * its highlight, and restores the seated frame on slots tagged as occupied.
     */
    private void resetOnlinePlayers() {
        if (rootLayout == null) return;

        online_jp_icon.setImageResource(R.drawable.lianji01);

        for (int i = 1; i < 4; i++) {
            ImageView playerOuter = rootLayout.findViewById(
                    getResources().getIdentifier("online_player_outer" + i, "id", getContext().getPackageName()));
            ImageView playerCrown = rootLayout.findViewById(
                    getResources().getIdentifier("online_player_crown" + i, "id", getContext().getPackageName()));
            ImageView playerAvatar = rootLayout.findViewById(
                    getResources().getIdentifier("online_player_avatar" + i, "id", getContext().getPackageName()));
            View playerFrame = rootLayout.findViewById(
                    getResources().getIdentifier("layout_online" + i, "id", getContext().getPackageName()));

            // Stops at the first slot whose views are missing from the layout, leaving later slots
            // untouched.
            if (playerOuter == null || playerCrown == null || playerAvatar == null || playerFrame == null) break;

            if (onlineAwards[i - 1] != null) {
                onlineAwards[i - 1].setStatus(0);
            }

            playerFrame.setScaleX(1f);
            playerFrame.setScaleY(1f);

            playerOuter.setVisibility(View.GONE);
            playerCrown.setVisibility(View.GONE);

            Drawable foregroundDrawable = null;
            // Occupied slots get the seated frame back, and empty ones have their frame removed.
            if ((playerFrame.getTag() != null) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                foregroundDrawable = ContextCompat.getDrawable(getContext(),
                        R.drawable.player_portrait_online1);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                playerAvatar.setForeground(foregroundDrawable);
            }
        }
    }
    /**
     * Stops the scroll before hiding, so the marquee does not keep running while invisible.
     */
    private void hideNotice() {
        if (layoutNotice != null) {
            tvNotice.stopScroll();
            layoutNotice.setVisibility(View.GONE);
        }
    }
    /**
     * Clearing pressBoxQuest here makes the next own drop fetch the quest again in onUserDrop.
     */
    private void hidePressBox() {
        layoutPressBox.setVisibility(View.GONE);
        tvBoxProgress.setVisibility(View.GONE);
        pressBoxQuest = null;
    }
    /**
     * Configures the danmaku view: start on prepare, drawing cache, style and bold text, no
     * merging of duplicates, 1.2× scroll speed, a five-line limit for type 1 and overlap settings
     * for types 1 and 5. It runs on a pool thread from onViewCreated, which is why showDanmaku
     * polls isPrepared.
     */
    @SuppressLint("UseSparseArrays")
    private void initDanmaku() {
        danmaku.setCallback(new master.flame.danmaku.controller.DrawHandler.Callback() {
            @Override
            public void danmakuShown(master.flame.danmaku.danmaku.model.BaseDanmaku config) {

            }

            @Override
            public void updateTimer(master.flame.danmaku.danmaku.model.DanmakuTimer entity) {

            }

            @Override
            public void drawingFinished() {

            }

            @Override
            public void prepared() {
                // Playback begins only once preparation completes, so items added before then are
                // skipped by showDanmaku's readiness check.
                danmaku.start();
            }
        });
        danmaku.enableDanmakuDrawingCache(true);
        HashMap<Integer, Integer> maxLines = new HashMap<>(5);
        maxLines.put(1, 5);
        HashMap<Integer, Boolean> linePrimary = new HashMap<>(5);
        linePrimary.put(1, false);
        linePrimary.put(5, false);
        pressBoxHelper = master.flame.danmaku.danmaku.model.android.DanmakuContext.create();
        pressBoxHelper.setDanmakuStyle(2, 3.0f);
        pressBoxHelper.setDanmakuBold(true);
        pressBoxHelper.setDuplicateMergingEnabled(false);
        pressBoxHelper.setScrollSpeedFactor(1.2f);
        pressBoxHelper.setMaximumLines(maxLines);
        pressBoxHelper.preventOverlapping(linePrimary);
        danmaku.prepare(danmakuParser, pressBoxHelper);
    }
    /**
     * Adds the stream fragment, sets up its callbacks and the NodePlayer, then starts the delay
     * monitoring, or in a room under maintenance shows a dialog that closes the screen.
     */
    private void initLivePull() {
        livePullFragment = LivePullFragment.newInstance(room, LivePullFragment.PullType.ANDROID_WEBRTC);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragmentContainer, livePullFragment, "LivePullFragment");
        // commitNow attaches the fragment at once, so the calls below run against an added
        // fragment.
        ft.commitNow();
        final long startTime = System.currentTimeMillis();

        // Run when the link succeeds: after a 1 ms post it reveals the stream layer, hides the
        // loading view and starts the background pull animation.
        livePullFragment.setOnLinkSuccess(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                loading.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null && !getActivity().isDestroyed()) {
                            // Waits until no pauseMusic or resumeMusic call holds playerLock
                            // before touching the views.
                            touchPlayerLock();
                            ijkLayout.setAlpha(1);
                            DisplayMetrics dm = new DisplayMetrics();
                            getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(dm);
                            loading.setVisibility(View.GONE);
                            LogUtil.logDebugWithTag("SccRoomLiveTuibiFragment", "initIjk: " + (System.currentTimeMillis() - startTime));
                            showBgPullAnimation();
                        }
                    }
                }, 1);
                return null;
            }
        });

        // Configures the NodePlayer handed over by the stream fragment: muted per preference, zero
        // initial buffer with a 100 ms cap, hardware decoding and the surface view, playing
        // pullUrl.
        livePullFragment.initNodePlayer(new Function2<NodePlayer, LotoNodePlayerView, Unit>() {
            @Override
            public Unit invoke(NodePlayer nodePlayer, LotoNodePlayerView lotoNodePlayerView) {
                lotoNodePlayerView.setRenderType(NodePlayerView.RenderType.SURFACEVIEW);
                if (AppPrefs.isMute()) {
                    nodePlayer.setAudioEnable(false);
                }

                // 配置缓冲区
                nodePlayer.setBufferTime(0);
                nodePlayer.setMaxBufferTime(100);
                // 开启硬件解码
                nodePlayer.setHWEnable(true);
                nodePlayer.setSubscribe(false);
                // 设置播放渲染View
                nodePlayer.setPlayerView(lotoNodePlayerView);
                nodePlayer.setInputUrl(pullUrl);
                nodePlayer.setNodePlayerDelegate(new NodePlayerDelegate() {
                    @Override
                    public void onEventCallback(NodePlayer nodePlayer, int i, String s) {
                        // Event 1001 reveals the stream the same way as the link callback. Events
                        // 1003 and 1005 ask the stream fragment for new room info.
                        switch (i) {
                            case 1001: {
                                loading.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getActivity() != null && !getActivity().isDestroyed()) {
                                            touchPlayerLock();
                                            ijkLayout.setAlpha(1);
                                            DisplayMetrics dm = new DisplayMetrics();
                                            getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(dm);
                                            loading.setVisibility(View.GONE);
                                            LogUtil.logDebugWithTag("SccRoomLiveTuibiFragment", "initIjk: " + (System.currentTimeMillis() - startTime));
                                        }
                                    }
                                }, 1);
                                break;
                            }
                            case 1003:
                            case 1005: {
                                livePullFragment.reqNewRoomInfo();
                            }
                            break;
                        }
                    }
                });
                // A room under maintenance never starts the player.
                if (room.getMaintained() == 0)
                    nodePlayer.start();
                return null;
            }
        });


        // Only a working room gets the delay monitors. pollPullDelay runs as a long-lived loop on
        // its own pool thread while delayCheckTask is scheduled repeatedly.
        if (room.getMaintained() == 0) {
            isLoading.set(true);
            ThreadPool.execute(new ThreadPool.SimpleTask<Object>() {
                @Override
                public Object doInBackground() {
                    pollPullDelay();
                    return null;
                }
            });
            // delayCheckTask first runs 1 s after the pull setup, then every second.
            ThreadPool.schedule(delayCheckTask, 1000, 1000, TimeUnit.MILLISECONDS);
        } else {
            // In maintenance the dialog cannot be dismissed except by confirming, and confirming
            // finishes the activity.
            DialogHelper.showMessageDialog(activity, WaApplication.getInstance().getString(R.string.machine_in_repairing), false, WaApplication.getInstance().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.finish();
                }
            });
        }
    }
    /**
     * Fills the viewer strip from the room and opens the websocket as a first connection (bool
     * false). A room under maintenance shows the closing dialog instead.
     */
    private void initViews() {
        if (room.getMaintained() == 0) {
            adapter.setViewers(room.getUsers());
            connectWebSocket(false);
        } else {
            DialogHelper.showMessageDialog(getActivity(), WaApplication.getInstance().getString(R.string.machine_in_repairing), false, WaApplication.getInstance().getString(R.string.confirm), (dialog, which) -> {
                getActivity().finish();
            });
        }
    }

    /**
     * Maximum number of sounds the pool plays at once.
     */
    private static final int STREAM_SP = 5;
    int requiredVip;
    private int dropCount;
    private ValueAnimator animator;
    private CountDownTimer autoDropTimer;
    private ShaderD shaderHelper = new ShaderD();
    private int myVip = 0;
    public int socketRetryCount = 0;
    /**
     * Held by pauseMusic and resumeMusic. touchPlayerLock acquires it only to wait for them.
     */
    private final ReentrantLock playerLock = new ReentrantLock();
    /**
     * Builds the sound pool and loads seven sounds under keys 1 to 7. Key 1 plays at turn start, 2
     * in the last five seconds, 6 on wins and 7 on each user_drop. It runs on a pool thread, so
     * until it finishes soundPool is null and the null checks skip sounds.
     */
    private void initSoundPool() {
        SoundPool createdPool;
        if (Build.VERSION.SDK_INT >= 21) {
            SoundPool.Builder builder = new SoundPool.Builder();
            AudioAttributes.Builder attributesBuilder = new AudioAttributes.Builder();
            attributesBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setMaxStreams(STREAM_SP);
            builder.setAudioAttributes(attributesBuilder.build());
            createdPool = builder.build();
        } else {
            createdPool = new SoundPool(STREAM_SP, AudioManager.STREAM_MUSIC, 5);
        }
        soundPool = createdPool;
        soundIds = new SparseIntArray();
        // A NullPointerException while loading is logged and the remaining keys stay unloaded, so
        // their soundIds lookups return 0.
        try {
            soundIds.put(1, soundPool.load(WaApplication.getInstance(), R.raw.go_01, 1));
            soundIds.put(2, soundPool.load(WaApplication.getInstance(), R.raw.warning, 1));
            soundIds.put(3, soundPool.load(WaApplication.getInstance(), R.raw.xiazhua, 1));
            soundIds.put(4, soundPool.load(WaApplication.getInstance(), R.raw.failed, 1));
            soundIds.put(5, soundPool.load(WaApplication.getInstance(), R.raw.succeed, 1));
            soundIds.put(6, soundPool.load(WaApplication.getInstance(), R.raw.coin28s, 1));
            soundIds.put(7, soundPool.load(WaApplication.getInstance(), R.raw.toubi, 1));
        } catch (NullPointerException e) {
            LogUtil.logErrorWithLabel("SoundPool", "fail loading sound assets");
        }
    }
    /**
     * Pauses mediaPlayer under playerLock so it cannot interleave with resumeMusic.
     */
    private void pauseMusic() {
        playerLock.lock();
        try {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        } finally {
            playerLock.unlock();
        }
    }
    /**
     * Stops and releases the top-view player and clears the field, so showTopView builds a new one
     * next time.
     */
    private void releaseNodePlayer() {
        NodePlayer player = nodePlayer;
        if (player != null) {
            player.stop();
            nodePlayer.release();
            nodePlayer = null;
        }
    }
    /**
     * Acquires and releases playerLock at once, so the caller blocks until any pause or resume
     * holding it has finished.
     */
    private void touchPlayerLock() {
        playerLock.lock();
        playerLock.unlock();
    }
    private void clearPlaceholder() {}
    /**
     * Restarts mediaPlayer under playerLock; called from onResume to mirror pauseMusic in onPause.
     */
    private void resumeMusic() {
        playerLock.lock();
        try {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        } finally {
            playerLock.unlock();
        }
    }
    /**
     * Switches to the in-turn layout: drop controls unless auto drop owns that area, the details
     * and auto-drop buttons for machtype other than 2, and an empty countdown label.
     */
    private void showGameControls() {
        if (!autoDropping) updateDropCoinLayout();
        if (room.getMachtype() != 2) {
            tvDetail.setVisibility(View.GONE);
            layoutDetail.setVisibility(View.VISIBLE);
            tvAutoDrop.setVisibility(View.VISIBLE);
        }
        tvGameCountDown.setText("");
        tvGameCountDown.setVisibility(View.VISIBLE);
    }
    /**
     * Shows the session summary of coins and awards. It does nothing when there are no coins and
     * no awards, and it reuses a dialog found by tag so it cannot be shown twice.
     */
    private void showAwardDialog() {
        if (awardCoins <= 0 && awardMap.size() <= 0) return;
        TuibiAwardDialogFragment dialog = null;
        if (getFragmentManager() != null) {
            dialog = (TuibiAwardDialogFragment) getFragmentManager().findFragmentByTag("TuibiAwardDialogFragment");
        }
        if (dialog == null) {
            dialog = TuibiAwardDialogFragment.newInstance("", awardMap, awardCoins, hasAward);
        }
        if (!dialog.isAdded()) {
            dialog.show(getFragmentManager(), "TuibiAwardDialogFragment");
        }
    }
    // Shows the diamond tip at most three times.
    private void showDiamondTip() {
        int showCount = AppPrefs.getDiamondTipShown();
        if (showCount < 3) {
            showCount++;
            AppPrefs.setDiamondTipShown(showCount);
            DiamondTipDialogFragment dialog = DiamondTipDialogFragment.newInstance(room.getPrice(), room.getGems());
            dialog.show(getFragmentManager(), "DiamondTipDialogFragment");
        }
    }
    /**
     * Replaces start with the drop controls. While locked the switch is invisible but keeps its
     * space and the label is for one coin; otherwise the switch shows and the label follows
     * dropCountMode.
     */
    final void updateDropCoinLayout() {
        int showMode = 1;
        if (dropCountLocked) {
            layoutDropCoin.setVisibility(View.VISIBLE);
            cbSwitchDropCount.setVisibility(View.INVISIBLE);
            start.setVisibility(View.GONE);
        } else {
            layoutDropCoin.setVisibility(View.VISIBLE);
            cbSwitchDropCount.setVisibility(View.VISIBLE);
            start.setVisibility(View.GONE);
            showMode = dropCountMode;
        }
        updateDropCoinText(showMode);
    }
    /**
     * Plays the open-box GIF for 1 s, then shows the result dialog if finishPressBox has prepared
     * one by then.
     */
    private void showGifOpenBox() {
        // finishPressBox's reply is delivered later on the main thread, so clearing the dialog
        // here happens before the new one is stored.
        luckyResultDialog = null;
        layoutGifOpenBox.setVisibility(View.VISIBLE);
        isGifDone = false;
        Glide.with(this)
                .asGif()
                .load("file:///android_asset/gifs/tbj_open_box.gif")
                .into(ivGifOpenBox);
        // After the open-box animation, show the lucky result dialog if it is waiting.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                SccRoomLiveTuibiFragment.this.isGifDone = true;
                layoutGifOpenBox.setVisibility(View.GONE);
                if (luckyResultDialog != null && !luckyResultDialog.isVisible()) {
                    luckyResultDialog.show(getParentFragmentManager(), "LuckyResultAutoReceiveDialog");
                }
            }
        }, 1000L);
    }
    /**
     * Hides the top view and stops its player but keeps the instance, so showing it again just
     * restarts it.
     */
    private void hideTopView() {
        topPlayerView.setVisibility(View.GONE);
        if (nodePlayer != null) {
            nodePlayer.stop();
        }
    }
    /**
     * Hides the elapsed-time label and cancels the protection timer.
     */
    private void cancelBajiCountdown() {
        tvBajiCount.setVisibility(View.GONE);
        if (bajiTimer != null) {
            bajiTimer.cancel();
            bajiTimer = null;
        }
    }
    /**
     * Only rooms with bonusable 1 show the chest panel.
     */
    private void showPressBox() {
        if (room.getBonusable() == 1) {
            layoutPressBox.setVisibility(View.VISIBLE);
            tvBoxProgress.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Updates the chest from the quest's starting amount plus coins dropped since the fetch. When
     * the total reaches the requirement it claims the reward with reset true, plays the opening
     * animation and shows 0%.
     */
    private void updatePressBoxState() {
        // With 700 at fetch and 300 dropped since against a requirement of 1000, the claim fires;
        // with 200 dropped the bar shows 90%.
        int currProgress = pressBoxQuest.getUser_pusher_amount() + bonusProgress;
        String msg = "setPressBoxState " + pressBoxQuest.getUser_pusher_amount()
                + " " + currProgress + " " + pressBoxQuest.getQuest().getRequire().getPusher_amount()
                + " " + bonusProgress;
        if (currProgress >= pressBoxQuest.getQuest().getRequire().getPusher_amount()) {
            pressBoxQuest.setUser_pusher_amount(0);
            bonusProgress = 0;
            finishPressBox(pressBoxQuest.getQuest().get_id(), true);
            showGifOpenBox();
            updatePressBox(0);
        } else {
            updatePressBox(currProgress * 100 / pressBoxQuest.getQuest().getRequire().getPusher_amount());
        }
    }
    /**
     * When requiredVip exceeds the user's level, start is replaced by the VIP-only button and the
     * charge text reads be_vip for non-VIP users or pay otherwise; with enough VIP start returns.
     */
    private void updateChargeState() {
        if (requiredVip > userVip) {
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
     * After 20 s without a new win, resetOnlinePlayers removes the highlights.
     */
    private void startGameCountdown() {
        cancelSecondTimer();
        countdownTimer = new CountDownTimer(20000, 1000) {
            @Override
            public void onFinish() {
                resetOnlinePlayers();
            }
            @Override
            public void onTick(long millisUntilFinished) {}
        };
        countdownTimer.start();
    }
    /**
     * Shows the top-camera stream. The player is built on first use from the room's top pull url,
     * with a texture view tilted −6° around X; later calls just restart it. Rooms without a top
     * stream do nothing.
     */
    private void showTopView() {
        if (room.getRtmpTop() == null || TextUtils.isEmpty(room.getRtmpTop().getPullurl())) return;
        if (nodePlayer == null) {
            nodePlayer = new NodePlayer(getContext());
            if (AppPrefs.isMute()) {
                nodePlayer.setAudioEnable(false);
            }
            nodePlayer.setBufferTime(0);
            nodePlayer.setMaxBufferTime(100);
            nodePlayer.setHWEnable(true);
            nodePlayer.setSubscribe(false);
            nodePlayer.setPlayerView(topPlayerView);
            topPlayerView.setRenderType(NodePlayerView.RenderType.TEXTUREVIEW);
            topPlayerView.setRotationX(-6f);
            nodePlayer.setInputUrl(room.getRtmpTop().getPullurl());
        }
        topPlayerView.setVisibility(View.VISIBLE);
        nodePlayer.start();
    }
    /**
     * Handles room_opt by its event. prize_out_event toggles the prize GIF, jp_notify goes to
     * showOnlineWinner, stream_update refreshes stream info, jp screenshots and reports the local
     * user's win, and special_event drives the drop-count lock and auto drop.
     */
    @Override
    public void onRoomOpt(JSONObject jsonObject) throws JSONException {
        LogUtil.logDebug("jp_received" + jsonObject.toString());
        if (!jsonObject.has("event")) return;
        switch (jsonObject.optString("event")) {
            case "prize_out_event": {
                // event_type 1 shows the prize GIF and any other value hides it and stops its
                // sound.
                boolean visible = jsonObject.getInt("event_type") == 1;
                setOutPrizeVisible(visible);
                break;
            }
            case "jp_notify": {
                showOnlineWinner(jsonObject.optString("room_id"), jsonObject.optString("user_id"),
                        jsonObject.optString("user_name"), jsonObject.optString("user_avatar"), jsonObject.optInt("jp_type"),
                        jsonObject.optString("union_name"), jsonObject.optString("doll_name"),
                        jsonObject.optInt("user_vip"));
                break;
            }
            case "stream_update": {
                if (livePullFragment != null) {
                    livePullFragment.reqNewRoomInfo();
                }
                break;
            }
            case "jp": {
                // Only the local user's jp with a jp_id is handled; others return without further
                // work.
                if (jsonObject.has("user_id") && jsonObject.getString("user_id").equals(UserUtils.getId())) {
                    if (jsonObject.has("jp_id")) {
                        LogUtil.logDebug("fileName -> 准备截图上传");
                        String jpId = jsonObject.getString("jp_id");
                        String userId = jsonObject.getString("user_id");
                        // Draws the captured overlay over the half-size stream screenshot, then saves and uploads it.
                        livePullFragment.takeScreenShot(screenBitmap -> {
                            Bitmap rootBitmap;
                            try {
                                rootBitmap = DensityUtils.captureView(rootLayout);
                            } catch (Exception e) {
                                screenBitmap.recycle();
                                return;
                            }
                            if (rootBitmap == null) {
                                screenBitmap.recycle();
                                return;
                            }
                            LogUtil.logDebug("fileName -> 截图成功 ");
                            // The stream frame is halved, so 1080x1920 becomes 540x960, and the
                            // root overlay is then drawn stretched over the whole of it.
                            Bitmap resultBitmap = Bitmap.createScaledBitmap(screenBitmap,
                                    screenBitmap.getWidth() / 2, screenBitmap.getHeight() / 2, true);
                            screenBitmap.recycle();
                            Canvas canvas = new Canvas(resultBitmap);
                            int[] dst = {0, 0, resultBitmap.getWidth(), resultBitmap.getHeight()};
                            int[] src = {0, 0, rootBitmap.getWidth(), rootBitmap.getHeight()};
                            canvas.drawBitmap(rootBitmap, new Rect(src[0], src[1], src[2], src[3]),
                                    new Rect(dst[0], dst[1], dst[2], dst[3]), null);
                            rootBitmap.recycle();
                            // The file is named jp_<user>_<jp>.jpg in app-private storage, saved
                            // as JPEG at quality 50, and then uploaded with the jp id.
                            File targetFile = new File(getContext().getFilesDir(), "jp_" + userId + "_" + jpId + ".jpg");
                            LogUtil.logDebug("fileName -> " + targetFile.getName());
                            DensityUtils.saveBitmap(resultBitmap, targetFile, Bitmap.CompressFormat.JPEG, 50, true);
                            resultBitmap.recycle();
                            uploadFile(targetFile, jpId);
                        });
                        int jpType = jsonObject.optInt("jp_type");
                        // Types 1 to 4 also fetch the prize list and open the prize dialog after
                        // the delayed reply.
                        if (jpType <= 4) {
                            fetchJpPrize(jpId);
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
                break;
            }
            case "special_event": {
                LogUtil.logDebugWithTag("SccRoomLiveTuibiFragment", "onRoomOpt " + "event_type -> : " + jsonObject.opt("event_type"));
                // opt returns the raw value, which is cast to Integer for the comparisons below.
                Integer eventType = (Integer) jsonObject.opt("event_type");
                // Type 0 clears the pause and countdown flags and unlocks the drop-count
                // switch. While auto-dropping, it schedules the next drop with the current
                // dropCount.
                if (eventType != null && eventType == 0) {
                    eventPaused = false;
                    countdownReady = false;
                    if (autoDropping) {
                        scheduleDrop(dropCount);
                    } else if (dropCountMode == 3) {
                        updateDropCoinText(dropCountMode);
                        cbSwitchDropCount.setVisibility(View.VISIBLE);
                    }
                    cbSwitchDropCount.setEnabled(true);
                    cbSwitchDropCount.setClickable(true);
                    cbSwitchDropCount.setPressed(false);
                    dropCountLocked = false;
                } else {
                    // Any nonzero or missing type marks an event in progress and cancels a queued
                    // drop, so auto drop pauses during the event.
                    countdownReady = true;
                    if (dropTask != null) {
                        dropTask.cancel();
                        dropTask = null;
                    }
                    if (eventType != null) {
                        if (eventType == 1 || eventType == 2) {
                            // Types 1 and 2 lock the switch. A user on three coins who is not auto
                            // dropping sees the event name in the label instead of a count.
                            dropCountLocked = true;
                            cbSwitchDropCount.setEnabled(false);
                            cbSwitchDropCount.setClickable(false);
                            cbSwitchDropCount.setPressed(true);
                            if (!autoDropping && dropCountMode == 3) {
                                updateDropCoinText(1);
                                tvDropCoinCount.setText(eventType == 1 ? "叠叠乐" : "小玛丽");
                                cbSwitchDropCount.setVisibility(View.GONE);
                            }
                        }
                        if (eventType == 1) {
                            // eventPaused makes type 1 act once until type 0 clears it, even if
                            // the server repeats the event.
                            if (eventPaused) return;
                            eventPaused = true;
                            if (autoDropping) {
                                scheduleDrop(1);
                                // During auto drop one coin is sent, and after 5 s any drop queued
                                // since is cancelled and the timer clears itself.
                                autoDropTimer = new CountDownTimer(5000, 1000) {
                                    @Override
                                    public void onFinish() {
                                        if (dropTask != null) {
                                            dropTask.cancel();
                                            dropTask = null;
                                        }
                                        if (autoDropTimer != null) {
                                            autoDropTimer.cancel();
                                            autoDropTimer = null;
                                        }
                                    }
                                    @Override
                                    public void onTick(long millisUntilFinished) {}
                                }.start();
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    long lastMessageTime = 0;
    /**
     * The local user's turn countdown, replaced each time user_drop or room_ret brings a countdown
     * value.
     */
    private CountDownTimer autoReceiveTimer;
    /**
     * Stream of the warning sound, stopped on the next user_drop and in cancelPendingAward.
     */
    private int soundStreamId = 0;
    int diamondCount = 0;
    private boolean enabled = true;
    /**
     * Seconds left in the local turn as of the last tick, passed to the baji dialog.
     */
    private int awardSlot = 0;
    /**
     * Used only as a flag so the storage permission prompt in onUserDrop is shown once per
     * fragment.
     */
    public boolean isChatEnabled = true;
 // 累计币值
    private int bajiTargetCoins = 1000;
    /**
     * Threshold of accumulated spend at which the free-baji hint appears.
     */
    private int bajiMaxCoins = 3000;
    /**
     * Handles room_out, which must carry action_from and maintained. action_from 2 turns off
     * reconnects, hides the stream and closes the socket, and enabled false makes the reconnect in
     * onClosed return at once.
     */
    @Override
    public void onRoomOut(JSONObject data) throws JSONException {
        if (!data.has("action_from") || !data.has("maintained")) return;
        final int fromWho = data.getInt("action_from");
        if (fromWho == 2) {
            enabled = false;
            if (livePullFragment != null) {
                livePullFragment.stop();
            }
            ijkLayout.setAlpha(0.0F);
            socketClient.close(1000, "room_out"); // go out
        }
        if (livePullFragment != null) {
            livePullFragment.stop();
        }
        // During a turn a problem dialog opens. It shows the bill's other coins when present,
        // otherwise 999 for VIP-0 rooms and 0 for the rest, with the protection state.
        if (bajiActive) {
            if (data.has("bill")) {
                JSONObject bill = data.getJSONObject("bill");
                JSONObject other_bill = bill.getJSONObject("other");
                TuibiProblemDialogFragment.newInstance(true, other_bill.getInt("coins"), dropStarted || finished).show(getFragmentManager(), "TuibiProblemDialogFragment");
            } else {
                if (room.getVip() == 0) {
                    TuibiProblemDialogFragment.newInstance(false, 999, finished || dropStarted).show(getFragmentManager(), "TuibiProblemDialogFragment");
                } else {
                    TuibiProblemDialogFragment.newInstance(false, 0, finished || dropStarted).show(getFragmentManager(), "TuibiProblemDialogFragment");
                }
            }
        }
    }
    /**
     * Shows a user as the current player. They leave the viewer strip and are remembered in
     * currentUser so turn-end code can put them back, and their portrait opens their achievements.
     */
    public void setPlayer(UserBean user) {
        currentUser = user;
        adapter.removeViewer(user);
        playerPortrait.setPortraitUrl(user.getAvatar());
        playerPortrait.setDefAvatarStrokeResId(R.drawable.play_player_portrait);
        playerPortrait.setVip(user.getVip());
        playerPortrait.setImgSize(48);
        playerWait.setVisibility(View.GONE);
        playerPortrait.setVisibility(View.VISIBLE);
        playerPortrait.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (user == null) return;
                OtherUserAchieveActivity.start(getContext(), user.get_id());
            }
        });
    }
    /**
     * Reveals and restarts the stream when the room comes back.
     */
    @Override
    public void onRoomIn(JSONObject data) {
        ijkLayout.setAlpha(1.0F);
        if (livePullFragment != null) {
            livePullFragment.restart();
        }
    }
    /**
     * Handles the server's reply to any user's drop. It re-arms sending, stops the warning sound,
     * and stops on maintenance or failure. For the local user it credits spend and chest progress,
     * stores the turn ids, updates balances and restarts the turn countdown; for others it
     * disables start until their countdown ends.
     */
    @Override
    public void onUserDrop(JSONObject data) throws JSONException {
        // Any user_drop reply, including one for another player, re-allows the next drop of the
        // local turn.
        canSendDrop = true;
        lastMessageTime = System.currentTimeMillis();
        // Ask for the storage permission only once
        boolean _prevChatEnabled = this.isChatEnabled;

        if (_prevChatEnabled) {
            if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || !AppFlags.storageGranted) {
                PermissionDialogFragment permissionDialogFragment = PermissionDialogFragment.newInstance(getActivity(), true);
                permissionDialogFragment.show(getFragmentManager(), "ShowPermissionDialogFragment");
            }

            this.isChatEnabled = false;
        }
        if (soundStreamId != 0 && soundPool != null) {
            soundPool.stop(soundStreamId);
        }
        if (dropSent) {
            room.isSupportJp();
        }
        // Clearing dropSent on every reply lets the next opening drop go out.
        dropSent = false;

        // 机械维护
        if (data.has("maintained") && data.getInt("maintained") != 0) {
            DialogHelper.showMessageDialog(getActivity(), WaApplication.getInstance().getString(R.string.machine_in_repairing), false,
                    WaApplication.getInstance().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getActivity().finish();
                        }
                    });
            return;
        }

        // Replies without user_id or with status failed only show their message.
        if (!data.has("user_id") || (data.has("status") && data.getString("status").equals("failed"))) {
            if (!TextUtils.isEmpty(data.getString("message")))
                ToastUtils.show(data.getString("message"));
            return;
        }

        // An existing protection timer resets the whole protection state; otherwise only its label
        // is hidden.
        if (bajiTimer != null) resetDropState();
        else cancelBajiCountdown();
        if (awardTimer != null) awardTimer.cancel();

        // 提示当前玩家
        if (data.has("user_id") && data.getString("user_id").equals(UserUtils.getId())) {
            playerPortrait.setVisibility(View.VISIBLE);
            if (room.getOccupyable() == 1)
                btnBaji.setVisibility(View.VISIBLE);
            // Spend grows by price × coins of the last request, so price 10 with a 3-coin drop
            // adds 30, unless protection is counting.
            if (!bajiProtecting) {
                accumulatedPrice += room.getPrice() * awardCountTotal;
            }
            // The hint fires only in a window one price wide: with price 10 it shows for totals
            // 3000 to 3009. Its text differs when the machine is already held.
            if (accumulatedPrice >= bajiMaxCoins && accumulatedPrice < bajiMaxCoins + room.getPrice()) {
                String msg = "建议您启动霸机保护，本局霸机免费";
                if(finished) msg = "系统奖励，本局霸机免费";
                ToastUtils.show(msg);
            }
            // Integer progress toward the target: 650 of 1000 gives 65.
            if(room.getOccupyable() == 1 && !dropStarted && !finished) {
                updateBajiProgress((accumulatedPrice * 100) / bajiTargetCoins);
            }
            // With press box support, the first drop fetches the quest and later drops add price ×
            // coins to bonusProgress and recheck the chest.
            if (autoPlay) {
                if (room.getBonusable() == 1) {
                    if (pressBoxQuest == null) {
                        bonusProgress = 0;
                        fetchPressBoxQuest(true);
                    } else {
                        bonusProgress += room.getPrice() * awardCountTotal;
                        updatePressBoxState();
                    }
                } else {
                    autoPlay = false;
                    hidePressBox();
                }
            }
            LogUtil.logDebug("UserDropCountRet" + (++diamondCount));
            // The start sound plays once per turn, on the reply that arrives while grabId is still
            // empty or null.
            if (!AppPrefs.isMute() && TextUtils.isEmpty(grabId) && soundPool != null) {
                soundPool.play(soundIds.get(1), 1.0F, 1.0F, 0, 0, 1.0F);
                LogUtil.logDebug("readyGo");
            }
            if (data.has("grab_id")) {
                grabId = data.getString("grab_id");
            }
            if (data.has("bill_id")) {
                billId = data.getString("bill_id");
            }
            // 更新当前用户的金币信息

            long coins = data.getLong("user_coins");
            UserUtils.setCoins(coins);
            currentCoins.setText(String.valueOf(coins));
            lottieCountDownView.setVisibility(View.GONE);
            tvCountDownDesc.setVisibility(View.GONE);

            // 更新当前用户的gemsf信息
            if (data.has("user_gems")) {
                double gemsf = data.getDouble("user_gems");
                UserUtils.setGemsf(gemsf);
                currentDiamond.setText(UserUtils.getGemsfText());
            }

            // Switches to the in-turn controls before the countdown starts.
            setWaitingState(true);
            if (data.has("countdown")) {
                final int countdown = data.getInt("countdown");
                if (autoReceiveTimer != null) {
                    autoReceiveTimer.cancel();
                    autoReceiveTimer = null;
                }
                // Counts the turn in 500 ms ticks. The display rounds up, so 3,400 ms left shows
                // 4.
                autoReceiveTimer = new CountDownTimer(countdown * 1000, 500) {
                    private boolean lowCountdownStarted = false;

                    @Override
                    public void onTick(long l) {
                        long remainSeconds = l / 1000;
                        awardSlot = (int) remainSeconds;
                        // Under 5 s left the warning sound and the lottie countdown start once and
                        // the number turns red.
                        if (l / 1000 < 5L) {

                            if (!AppPrefs.isMute() && !lowCountdownStarted && soundPool != null) {
                                soundStreamId = soundPool.play(soundIds.get(2), 1.0F, 1.0F, 2, 0, 1.0F);
                            }

                            // During auto drop with an event pending, one coin is sent to keep the
                            // turn and the timer stops; the reply restarts it.
                            if (autoDropping && countdownReady) {
                                sendUserDrop(1);
                                if (autoReceiveTimer != null) {
                                    autoReceiveTimer.cancel();
                                    autoReceiveTimer = null;
                                }
                            }
                            if (!lowCountdownStarted) {
                                // 显示动画
                                lottieCountDownView.setVisibility(View.VISIBLE);
                                lottieCountDownView.setFrame(0);
                                lottieCountDownView.playAnimation();
                                tvCountDownDesc.setVisibility(View.VISIBLE);
                                lowCountdownStarted = true;
                            }
                            tvGameCountDown.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.animate_red));

                        } else {
                            tvGameCountDown.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.white));
                        }
                        // Each tick marks the turn active, which is how a running countdown
                        // enables the per-turn branch in sendUserDrop.
                        bajiActive = true;
                        tvGameCountDown.setText(" " + (remainSeconds + 1) + "”" + " ");
                    }

                    @Override
                    public void onFinish() {
                        // Runs only if the turn was not ended meanwhile. It clears the ids,
                        // restores the idle layout, returns the player to the strip and closes the
                        // auto-drop dialog.
                        if (!bajiActive) return;
                        lottieCountDownView.setVisibility(View.GONE);
                        tvGameCountDown.setVisibility(View.GONE);
                        bajiActive = false;
                        grabId = null;
                        billId = null;
                        resetGameState();
                        playerPortrait.setOnClickListener(null);
                        playerWait.setVisibility(View.VISIBLE);
                        playerPortrait.setVisibility(View.GONE);
                        if (dialog != null && dialog.isVisible()) {
                            dialog.dismiss();
                        }
                        if (currentUser != null) {
                            adapter.addViewer(currentUser);
                            currentUser = null;
                        }
                    }
                };
                autoReceiveTimer.start();
            }
        } else {
            // Another player's drop: start stays disabled for their countdown, and the timer's
            // finish re-enables it.
            updateStartEnabled(false);

            if (data.has("countdown")) {
                final int countdown = data.getInt("countdown");

                if (awardTimer != null) {
                    awardTimer.cancel();
                    awardTimer = null;
                }

                awardTimer = new CountDownTimer(countdown * 1000, 500) {
                    @Override
                    public void onTick(long l) {
                        updateStartEnabled(false);
                    }

                    @Override
                    public void onFinish() {
                        setWaitingState(false);
                        updateStartEnabled(true);
                    }
                }.start();
            }
        }
        // The drop sound plays for every successful reply, the local user's or another player's.
        if (!AppPrefs.isMute() && soundPool != null) {
            soundPool.play(soundIds.get(7), 1.0F, 1.0F, 0, 0, 1.0F);
        }
        if (autoExitTimer != null) autoExitTimer.cancel();
        // The dropper is found in the viewer strip by id and moved into the player slot.
        for (int i = 0; i < adapter.viewers.size(); i++) {
            if (adapter.viewers.get(i).get_id().equals(data.getString("user_id"))) {
                setPlayer(adapter.viewers.get(i));
            }
        }
    }
    /**
     * Forwards any room's status change over EventBus as a KeyIntPair and stores it when it is
     * this room.
     */
    @Override
    public void onRoomUpdate(JSONObject data) throws JSONException {
        String id = data.getString("room_id");
        int status = data.getInt("room_status");
        EventBus.getDefault().post(new KeyIntPair(id, status));
        if (room.get_id().equals(id)) {
            room.setStatus(status);
        }
    }
    /**
     * true shows the in-turn controls and false restores the idle layout.
     */
    public void setWaitingState(final boolean isWaiting) {
        if (isWaiting) {
            showGameControls();
        } else {
            resetGameState();
        }
    }

    private int counter = 0;
    /**
     * Handles turn results. For the local user grab_finished ends the turn and wins update the
     * balance with pop-ups and restart the countdown. For others grab_finished returns the player
     * to the strip and wins show a small pop-up over the player slot.
     */
    @Override
    public void onRoomRet(JSONObject data) throws JSONException {

        if (data.has("user_id") && data.getString("user_id").equals(UserUtils.getId())) {

            if (data.has("grab_finished") && data.getInt("grab_finished") == 1) {

                // While baji holds the machine, grab_finished does not end the turn.
                if (finished) return;

                if(dropStarted)
                    return;

                // The summary and timeout dialogs appear only while resumed.
                if(!grabbing && !finished) {
                    showAwardDialog();
                    GameTimeoutDialogFragment dialogFragment = new GameTimeoutDialogFragment();
                    dialogFragment.show(getFragmentManager(), "TuibiTimeoutDialogFragment");
                }

                bajiActive = false;
                grabId = null;
                billId = null;
                resetGameState();
                playerPortrait.setOnClickListener(null);
                playerWait.setVisibility(View.VISIBLE);
                playerPortrait.setVisibility(View.GONE);

                if(currentUser != null) {
                    adapter.addViewer(currentUser);
                    currentUser = null;
                }

                updateStartEnabled(true);
            } else {

                if(data.has("win_coins") && data.has("win_coins")) {

                    // A zero win returns from the whole method, so its countdown and gem fields
                    // are not processed.
                    if (data.getLong("win_coins") == 0l) return;

                    // The new balance is the stored balance plus the win, not a value sent by the
                    // server.
                    long base_coins = UserUtils.getCoins();
                    base_coins += data.getLong("win_coins");
                    awardCoins += data.getLong("win_coins");

                    // Throttles the coin sound to at most one per 2.8 s.
                    if(System.currentTimeMillis() - lastActionTime > 2800 && !AppPrefs.isMute() && soundPool != null ) {
                        soundPool.play(soundIds.get(6), 1F, 1F, 0, 0, 1F);
                        lastActionTime = System.currentTimeMillis();
                    }

                    SelfAwardPopup flyText = new SelfAwardPopup(getContext());

                    int f_s;

                    // Larger wins get larger pop-up text: up to 20 uses 22, up to 40 uses 25, and
                    // above that 28.
                    if (data.getLong("win_coins") <= 20l) {
                        f_s = 22;
                    } else if(data.getLong("win_coins") <= 40l) {
                        f_s = 25;
                    } else {
                        f_s = 28;
                    }

                    flyText.setText("+" + data.getLong("win_coins"), Color.parseColor("#ffe500"), f_s);
                    flyText.setIcon(R.drawable.gold44_01);

                    flyText.build();
                    flyText.showAt(start);
                    UserUtils.setCoins(base_coins);

                    currentCoins.setText(String.valueOf(base_coins));
                }

                // A countdown in the result restarts the turn timer and clears any lottie left
                // from the previous one.
                if(data.has("countdown")) {
                    int countdown = data.getInt("countdown");
                    if(autoReceiveTimer != null) {
                        autoReceiveTimer.cancel();
                        autoReceiveTimer = null;
                    }

                    if(lottieCountDownView.getVisibility() == View.VISIBLE) {
                        lottieCountDownView.setVisibility(View.GONE);
                    }
                    if(tvCountDownDesc.getVisibility() == View.VISIBLE) {
                        tvCountDownDesc.setVisibility(View.GONE);
                    }

                    autoReceiveTimer = new CountDownTimer(countdown * 1000, 500) {

                        private boolean lottieStarted = false;

                        @Override
                        public void onTick(long millisUntilFinished) {

                            long root = millisUntilFinished / 1000;

                            // The same low-time handling as in onUserDrop's timer: warning sound,
                            // animation, red text and the auto-drop keep-alive.
                            if (root < 5) {

                                if(!AppPrefs.isMute()) {
                                    if(!lottieStarted && soundPool != null)
                                        soundStreamId = soundPool.play(soundIds.get(2), 1F, 1F, 2, 0, 1F);
                                }

                                if(autoDropping && countdownReady) {
                                    sendUserDrop(1);
                                    if(autoReceiveTimer != null) {
                                        autoReceiveTimer.cancel();
                                        autoReceiveTimer = null;
                                    }
                                }

                                if(!lottieStarted) {
                                    lottieCountDownView.setVisibility(View.VISIBLE);
                                    lottieCountDownView.setFrame(0);
                                    lottieCountDownView.playAnimation();
                                    tvCountDownDesc.setVisibility(View.VISIBLE);
                                    lottieStarted = true;
                                }

                                tvGameCountDown.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.animate_red));
                            } else {
                                tvGameCountDown.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.white));
                            }

                            bajiActive = true;
                            tvGameCountDown.setText(" " + String.valueOf(root + 1) + "”" + " ");
                        }

                        @Override
                        public void onFinish() {

                            if(!bajiActive) return;

                            bajiActive = false;
                            grabId = null;
                            billId = null;
                            resetGameState();
                            playerPortrait.setOnClickListener(null);
                            playerWait.setVisibility(View.VISIBLE);
                            playerPortrait.setVisibility(View.GONE);
                            lottieCountDownView.setVisibility(View.GONE);

                            if(dialog != null && dialog.isVisible()) {
                                dialog.dismiss();
                            }

                            if(currentUser != null) {
                                adapter.addViewer(currentUser);
                                currentUser = null;
                            }
                        }
                    };

                    autoReceiveTimer.start();
                }
            }

            if(data.has("win_gems")) {

                // A zero gem win returns here, after any coin handling above.
                if (data.getLong("win_gems") == 0l) return;

                if(System.currentTimeMillis() - lastActionTime > 2800 && !AppPrefs.isMute() && soundPool != null ) {
                    soundPool.play(soundIds.get(6), 1F, 1F, 0, 0, 1F);
                    lastActionTime = System.currentTimeMillis();
                }

                long number = data.getLong("win_gems");

                // Gems are added to awardCoins too, so the summary total counts both.
                awardCoins += data.getLong("win_gems");

                // one flying diamond per gem won, at a random spot
                for (int i = 0; i < number; i++) {
                    ImageView imageView = new ImageView(getContext());

                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(getContext(), 72), DensityUtils.dp2px(getContext(), 70));

                    // Each diamond gets a left offset from randomBelow(120 dp) and a top offset
                    // from randomBelow(40 dp) plus 50 dp.
                    int m1 = Loto.randomBelow(DensityUtils.dp2px(getContext(), 120));
                    int m2 = Loto.randomBelow(DensityUtils.dp2px(getContext(), 40)) + DensityUtils.dp2px(getContext(), 50);

                    layoutParams.leftMargin = m1;
                    layoutParams.topMargin = m2;

                    imageView.setLayoutParams(layoutParams);

                    imageView.setImageResource(R.drawable.diamond_big);

                    // Each diamond starts after its own random delay from randomBelow(300) ms, so
                    // they scatter in time.
                    layoutAnim.postDelayed(new SccRoomLiveTuibiFragment$FlyItemRunnable(this, imageView, m1, m2), Loto.randomBelow(300));
                }

                UserUtils.setGemsf(data.getDouble("user_gems"));
                currentDiamond.setText(UserUtils.getGemsfText());
            }
        } else {

            // Another player's turn ended: the player slot empties and start is re-enabled.
            if (data.has("grab_finished") && data.getInt("grab_finished") == 1) {

                playerPortrait.setOnClickListener(null);
                playerWait.setVisibility(View.VISIBLE);
                playerPortrait.setVisibility(View.GONE);

                if(currentUser != null) {
                    // A player who left during the turn (marked by onUserOut) is dropped rather
                    // than put back in the strip.
                    if(isCountingDown) {
                        currentUser = null;
                        isCountingDown = false;
                    } else {
                        adapter.addViewer(currentUser);
                        currentUser = null;
                    }
                }

                resetGameState();

                updateStartEnabled(true);

                return;
            }

            if(data.has("win_coins")) {

                if (data.getLong("win_coins") == 0l) return;

                if(System.currentTimeMillis() - lastActionTime > 2800 && !AppPrefs.isMute() && soundPool != null) {
                    soundPool.play(soundIds.get(6), 1F, 1F, 0, 0, 1F);
                    lastActionTime = System.currentTimeMillis();
                }

                // Another player's win pop-up shows only when the message's user is the displayed
                // player.
                if(currentUser != null && currentUser.get_id().equals(data.getString("user_id"))) {
                    ViewerAwardPopup flyText = new ViewerAwardPopup(getContext());
                    flyText.setText("+" + data.getLong("win_coins"), Color.parseColor("#ffe500"), 14);
                    flyText.setIcon(R.drawable.gold44);

                    flyText.build();
                    flyText.showAt(view_holder);
                }

            }

            if(data.has("win_gems")) {

                if (data.getLong("win_gems") == 0l) return;

                if(System.currentTimeMillis() - lastActionTime > 2800 && !AppPrefs.isMute() && soundPool != null) {
                    soundPool.play(soundIds.get(6), 1F, 1F, 0, 0, 1F);
                    lastActionTime = System.currentTimeMillis();
                }

                if(currentUser != null && currentUser.get_id().equals(data.getString("user_id"))) {
                    ViewerAwardPopup flyText = new ViewerAwardPopup(getContext());
                    flyText.setText("+" + data.getLong("win_gems"), Color.parseColor("#56c4ff"), 14);
                    flyText.setIcon(R.drawable.diamond26);

                    flyText.build();
                    flyText.showAt(view_holder);
                }
            }
        }

    }
    /**
     * Handles user_out. The local user removed by action_from 2 loses the stream; the local user
     * with occupied 1 leaves the screen. Others get a danmaku and leave the strip.
     */
    @Override
    public void onUserOut(JSONObject data) throws JSONException {

        // 退出房间
        if(data.optInt("action_from") == 2) {
            if(UserUtils.getId().equals(data.optString("user_id"))) {
                enabled = false;
                if(null != livePullFragment)
                    livePullFragment.stop();
                ijkLayout.setAlpha(0f);
            }
        }

        // Being replaced through occupancy posts RoomOccupiedEvent and finishes the activity,
        // skipping the rest.
        if(data.optInt("occupied") == 1) {
            if(UserUtils.getId().equals(data.optString("user_id"))) {
                if(null != livePullFragment)
                    livePullFragment.stop();
                start.setEnabled(false);
                ijkLayout.setAlpha(0f);
                EventBus.getDefault().post(new RoomOccupiedEvent());
                if(getActivity() != null)
                    getActivity().finish();
                return;
            }
        }

        // The exit danmaku runs on the UI thread and can block it briefly while the danmaku view
        // prepares.
        showDanmaku(String.format(WaApplication.getInstance().getString(R.string.danmaku_out),
                data.getString("user_name")), data.getString("user_id"));

        for (int i = 0; i < adapter.viewers.size(); i++) {
            if(adapter.viewers.get(i).get_id().equals(data.getString("user_id"))) {
                adapter.removeViewer(adapter.viewers.get(i));
            }
        }

        // When the current player leaves, isCountingDown stops turn-end code from re-adding them.
        if(currentUser != null) {
            if(data.getString("user_id").equals(currentUser.get_id())) {
                isCountingDown = true;
            }
        }
    }

    /**
     * Opens the room websocket unless a room-out cleared enabled. On open it sends user_in; each
     * text frame is decoded and routed by action on the UI thread; closes and failures reconnect
     * with delays while retries remain.
     */
    public void connectWebSocket(boolean bool) {
        if (!enabled) {
            return;
        }
        // If the key store setup throws, socketFactory stays null and a default OkHttp client is
        // used.
        TrustAllSocketFactory socketFactory = null;
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            socketFactory = new TrustAllSocketFactory(keyStore);
            // Drops the first 8 characters and the last one of the base url, which for an https
            // url ending in a slash leaves the host.
            socketFactory.setCertFile(ApiClient.getBaseUrl().substring(8, ApiClient.getBaseUrl().length() - 1));
        } catch (KeyStoreException | NoSuchAlgorithmException | CertificateException | IOException | KeyManagementException e) {
            e.printStackTrace();
        }

        OkHttpClient.Builder builder;
        if (socketFactory == null) {
            builder = new OkHttpClient.Builder();

        } else {
            builder = new OkHttpClient.Builder()
                    .sslSocketFactory(socketFactory.getSslContext().getSocketFactory(), socketFactory.getTrustManager());
        }


        OkHttpClient client = builder.build();
        // A new key for each connection; it goes into the url as uuid and into WebSocketClient on
        // open.
        this.emptyText = WebSocketUtil.generateRandomKey();
        Request request = new Request.Builder()
                .url(room.getWebsocket() + "?uuid=" + emptyText)
                .build();
        client.newWebSocket(request, new WebSocketListener() {

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                LogUtil.logDebugWithTag("SccRoomLiveTuibiFragment", "onClosed: " + reason);
                // reconnect after a delay while the retry budget lasts
                if (socketRetryCount <= 15
                        && !(activity == null)
                        && !activity.isDestroyed()
                        && !isDetached()) {
                    try {
                        // Sleeps on the listener thread for the delay at this attempt's position,
                        // repeating the table if it is shorter.
                        Thread.sleep(AppFlags.RETRY_DELAY_TIMES[socketRetryCount % AppFlags.RETRY_DELAY_TIMES.length]);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The new socket is opened before the count increments, and any incoming
                    // message resets the count, so up to 16 reconnects (counts 0 to 15) run back
                    // to back.
                    connectWebSocket(true);
                    socketRetryCount++;
                }

                super.onClosed(webSocket, code, reason);
            }

            @Override // okhttp3.WebSocketListener
            public void onOpen(WebSocket webSocket, Response response) {
                // A new WebSocketClient replaces the previous one, so later sends go to the newest
                // socket.
                socketClient = new WebSocketClient(webSocket, emptyText);
                long currentTimeMillis = System.currentTimeMillis();
                // The sign is DataUtil.md5Hex of user id, uid, timestamp, room id and token
                // concatenated, sent with the same ts.
                String str = userId + UserUtils.getUid() + currentTimeMillis + room.get_id() + UserUtils.getToken();
                // Reconnects (bool true) add action_from 0, and first connects omit it.
                JSONObject json = bool ? DataUtil.buildShuffledJson(new String[]{"user_avatar", "action", "user_id", "user_name", "room_id", "user_vip", "ts", "sign", "v", "token", "action_from", "version"}, new Object[]{userAvatar, "user_in",
                        userId, userName, room.get_id(), userVip, Long.valueOf(currentTimeMillis), DataUtil.md5Hex(str), 3, UserUtils.getToken(), 0, 3}) :
                        DataUtil.buildShuffledJson(new String[]{"user_avatar", "action", "user_id", "user_name", "room_id", "user_vip", "ts", "sign", "v", "token", "version"}, new Object[]{userAvatar, "user_in", userId, userName, room.get_id(), userVip, Long.valueOf(currentTimeMillis), DataUtil.md5Hex(str), 3,
                                UserUtils.getToken(), 3});

                if (socketClient != null && !(getActivity() == null) && !getActivity().isDestroyed()
                        && !isDetached()) {

                    LogUtil.logDebugWithTag("WebSocket Send:", json.toString());
                    socketClient.send(json.toString());
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UserBean userBean = new UserBean();
                        userBean.set_id(userId);
                        userBean.setAvatar(userAvatar);
                        userBean.setNickname(userName);
                        userBean.setVip(userVip);
                        // The local user joins the strip unless already shown as the current
                        // player.
                        if (currentUser == null || !currentUser.get_id().equals(userId)) {
                            adapter.addViewer(userBean);
                        }
                    }
                });
                super.onOpen(webSocket, response);
            }

            @Override // okhttp3.WebSocketListener
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                // Any frame, binary or text, proves the link is alive and refills the retry
                // budget.
                socketRetryCount = 0;
            }

            @Override // okhttp3.WebSocketListener
            public void onMessage(WebSocket webSocket, final String stringJson) {
                socketRetryCount = 0;
                if (socketClient == null) {
                    return;
                }
                // Frames are decoded before parsing; a frame arriving before onOpen set
                // socketClient is ignored.
                final String decoded = socketClient.decode(stringJson);

                Activity hostActivity = getActivity();
                if (hostActivity == null) return;
                hostActivity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        // Any exception from a handler, such as a missing field read with
                        // getString, is caught and printed here, so one bad message does not stop
                        // later ones.
                        try {

                            if ("alpha".equals(AppPrefs.getVendor())) {
                                LogUtil.logDebugWithTag("SccRoomLiveTuibiFragment", "WebSocket onMessage: " + decoded);
                            }
                            JSONObject object = new JSONObject(decoded);

                            if (object.has("message") && "connected".equals(object.getString("message"))) {
                                LogUtil.logDebugWithTag("SccRoomLiveTuibiFragment", "WebSocket onMessage: " + "connected");
                            }

                            // The server may hand out a new token in any message; it is kept in
                            // authToken.
                            if (object.has("token")) {
                                authToken = object.getString("token");
                            }
                            if (object.has("action")) {
                                switch (object.getString("action")) {
                                    case "room_opt":
                                        onRoomOpt(object);
                                        break;
                                    case "room_in":
                                        onRoomIn(object);
                                        break;
                                    case "user_drop":
                                        onUserDrop(object);
                                        break;
                                    case "room_update":
                                        onRoomUpdate(object);
                                        break;
                                    case "room_ret":
                                        // room_ret without a result field is ignored.
                                        if (object.has("result")) {
                                            onRoomRet(object);
                                        }
                                        break;
                                    case "user_out":
                                        onUserOut(object);
                                        break;
                                    case "user_in":
                                        onUserIn(object);

                                        break;
                                    case "admin_opt":
                                        onAdminOpt(object);
                                        break;
                                    case "room_out":
                                        onRoomOut(object);
                                        break;
                                    case "user_occupy_order":
                                        onUserOccupyOrder(object);
                                        break;
                                    case "user_online":
                                        onUserOnline(object);
                                        break;
                                    case "user_occupy_cancel":
                                        onUserOccupyCancel(object);
                                        break;
                                    case "user_occupy":
                                        onUserOccupy(object);
                                        break;
                                    case "user_offline":
                                        onUserOffline(object);
                                        break;
                                    // Unknown actions only show their message, and a missing
                                    // message throws into the catch below.
                                    default:
                                        if (!TextUtils.isEmpty(object.getString("message"))) {
                                            ToastUtils.show(object.getString("message"));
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

            @Override // okhttp3.WebSocketListener
            public void onClosing(WebSocket webSocket, int i, String reason) {
                LogUtil.logDebugWithTag("SccRoomLiveTuibiFragment", "onClosing: " + reason);
                super.onClosing(webSocket, i, reason);
            }

            @Override // okhttp3.WebSocketListener
            public void onFailure(WebSocket webSocket, Throwable throwable, Response response) {
                LogUtil.logErrorWithLabel("SccRoomLiveTuibiFragment", "onFailure: " + throwable);

                // reconnect after a delay while the retry budget lasts
                if (socketRetryCount <= 15
                        && !(activity == null)
                        && !activity.isDestroyed()
                        && !isDetached()) {
                    try {
                        Thread.sleep(AppFlags.RETRY_DELAY_TIMES[socketRetryCount % AppFlags.RETRY_DELAY_TIMES.length]);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    connectWebSocket(true);
                    socketRetryCount++;
                }
                super.onFailure(webSocket, throwable, response);
            }
        });
    }

    String statusText;
    WebSocketClient webSocketClient;
    private Rect videoRect;
    private boolean dropPending = false;
    /**
     * True until the local user's first user_in is processed. The initial grabber, holding and
     * waittime states are applied only then.
     */
    private boolean firstOccupyUpdate = true;
    /**
     * Occupy rate from user_in; the baji price is the room price times this value.
     */
    private int bajiCoinMultiplier = 3;
    /**
     * Union names for the three online slots, filled from the onlines list in user_in.
     */
    private String[] awardIcons = {"", "", ""};
    /**
     * Value assigned to accumulatedPrice when the local user enters a room they already hold
     * without protection.
     */
    private int bajiOpenCoins = 1000;
    private int bajiFreeCoins = 3000;
    /**
     * Handles user_in. A failed status shows its message, and for action_from 2 also hides the
     * stream and stops reconnects. Otherwise it reads the occupy rate and online slots and, for
     * the local user, applies the room's current turn and baji state; other users join the strip,
     * and a danmaku announces the entry.
     */
    @Override
    public void onUserIn(JSONObject json) throws JSONException {
        if ("failed".equals(json.optString("status"))) {
            if (json.optInt("action_from") == 2) {
                enabled = false;
                if (livePullFragment != null) livePullFragment.stop();
                ijkLayout.setAlpha(0f);
            }
            if (!TextUtils.isEmpty(json.optString("message")))
                ToastUtils.show(json.optString("message"));
            return;
        }

        UserBean viewer = new UserBean();
        viewer.set_id(json.has("user_id") ? json.getString("user_id") : "");
        viewer.setAvatar(json.has("user_avatar") ? json.getString("user_avatar") : null);
        if (json.has("user_name")) viewer.setNickname(json.getString("user_name"));
        if (json.has("user_vip")) viewer.setVip(json.getInt("user_vip"));

        if (json.has("occupyRate")) bajiCoinMultiplier = json.getInt("occupyRate");
        json.has("occupyMaxMinute");

        // Each online entry names its room for slot union_id − 1, and entries with a user seat
        // that user.
        if (json.has("onlines")) {
            JSONArray arr = json.getJSONArray("onlines");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                // union_id is 1-based; only the first three slots are kept
                int match = obj.optInt("union_id") - 1;
                if (match < 3 && match >= 0) {
                    awardNames[match] = obj.optString("room_id");
                    awardIcons[match] = obj.optString("union_name");
                }
                if (!TextUtils.isEmpty(obj.optString("user_id"))) {
                    placeOnlineSeat(obj.optString("room_id"), obj.optString("user_id"), obj.optString("user_name"), obj.optString("user_avatar"), obj.optString("union_name"));
                }
            }
        }

        // the entering user is the local user
        if (json.getString("user_id").equals(UserUtils.getId())) {
            if (json.has("occupyOpenCoins")) bajiOpenCoins = json.getInt("occupyOpenCoins");
            if (json.has("occupyFreeCoins")) bajiFreeCoins = json.getInt("occupyFreeCoins");

            // grabuser is whoever currently has the turn.
            if (json.has("grabuser")) {
                playerPortrait.setVisibility(View.VISIBLE);
                UserBean newPlayer = new UserBean();
                JSONObject grabUser = json.getJSONObject("grabuser");
                newPlayer.set_id(grabUser.has("user_id") ? grabUser.getString("user_id") : "");
                newPlayer.setAvatar(grabUser.has("user_avatar") ? grabUser.getString("user_avatar") : null);
                if (grabUser.has("user_name")) newPlayer.setNickname(grabUser.getString("user_name"));
                if (grabUser.has("user_vip")) newPlayer.setVip(grabUser.getInt("user_vip"));

                setPlayer(newPlayer);
                // On the first update any grabber disables start. Later only a grabber other than
                // the local user does, and the local user as grabber gets the controls.
                if (firstOccupyUpdate || !newPlayer.get_id().equals(UserUtils.getId())) {
                    setWaitingState(false);
                    updateStartEnabled(false);
                }
                if (newPlayer.get_id().equals(UserUtils.getId())) {
                    setWaitingState(true);
                    updateStartEnabled(true);
                }
            } else {
                playerPortrait.setVisibility(View.GONE);
                if (firstOccupyUpdate) {
                    setWaitingState(false);
                    updateStartEnabled(true);
                }
            }

            if (json.has("holding")) {
                if (firstOccupyUpdate) {
                    JSONObject holding = json.getJSONObject("holding");
                    // user_waittime is in milliseconds. A holder equal to the local user gets the
                    // controls, a non-positive wait means someone else holds it, and a positive
                    // wait disables start until it passes.
                    long waittime = holding.getLong("user_waittime");
                    if (holding.has("user_id") && holding.getString("user_id").equals(UserUtils.getId())) {
                        setWaitingState(true);
                        updateStartEnabled(true);
                    } else if (waittime <= 0) {
                        setWaitingState(false);
                        updateStartEnabled(false);
                    } else {
                        // Ticks every 100 ms keep start disabled until the wait ends.
                        awardTimer = new CountDownTimer(waittime, 100L) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                updateStartEnabled(false);
                            }

                            @Override
                            public void onFinish() {
                                setWaitingState(false);
                                updateStartEnabled(true);
                            }
                        };
                        awardTimer.start();
                    }
                }
            } else if (json.has("waittime") && firstOccupyUpdate) {
                // waittime 0 or less enables start at once; a positive value, in milliseconds,
                // waits first.
                retryCount = json.getInt("waittime");
                if (retryCount <= 0) {
                    setWaitingState(false);
                    updateStartEnabled(true);
                } else {
                    awardTimer = new CountDownTimer(retryCount, 100L) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            updateStartEnabled(false);
                        }

                        @Override
                        public void onFinish() {
                            setWaitingState(false);
                            updateStartEnabled(true);
                        }
                    };
                    awardTimer.start();
                }
            }

            // occupy describes baji on this machine when the local user enters.
            if (json.has("occupy")) {
                UserBean newPlayer = new UserBean();
                JSONObject occupy = json.getJSONObject("occupy");
                newPlayer.set_id(json.has("user_id") ? json.getString("user_id") : "");
                newPlayer.setAvatar(json.has("user_avatar") ? json.getString("user_avatar") : null);
                if (json.has("user_name")) newPlayer.setNickname(json.getString("user_name"));
                if (json.has("user_vip")) newPlayer.setVip(json.getInt("user_vip"));

                setPlayer(newPlayer);
                // A positive startTime means protection is running, and the time since then is the
                // elapsed protection passed to the countdown.
                if (occupy.has("startTime") && occupy.getLong("startTime") > 0L) {
                    long startTime = occupy.getLong("startTime");
                    if (newPlayer.get_id().equals(UserUtils.getId())) {
                        dropStarted = true;
                        bajiActive = true;
                    }
                    // Elapsed time is now − startTime, so a start 5 minutes ago resumes the
                    // display at 5'0.
                    startBajiCountdown(System.currentTimeMillis() - startTime);
                } else if (newPlayer.get_id().equals(UserUtils.getId())) {
                    // occupied by the local user but protection not started yet
                    finished = true;
                    bajiActive = true;
                    accumulatedPrice = bajiOpenCoins;
                    layoutBaji.setVisibility(View.VISIBLE);
                    ivBajiStatus.setImageResource(com.drabenix.zww.R.drawable.lock_machine_icon02);
                    progress.setProgress(0.0F);
                    tvBajiStatus.setText("已霸机");
                    tvBajiStatus.setTextColor(Color.WHITE);
                }
                // The holder gets the controls and a re-armed drop, and everyone else has start
                // disabled.
                if (newPlayer.get_id().equals(UserUtils.getId())) {
                    setWaitingState(true);
                    updateStartEnabled(true);
                    canSendDrop = true;
                    updateDropCoinLayout();
                } else {
                    setWaitingState(false);
                    updateStartEnabled(false);
                }
            }
            // Later user_in messages for the local user, such as after reconnects, no longer
            // reapply the initial state.
            firstOccupyUpdate = false;
            // Announces whether this room is held or in a turn for the local user.
            EventBus.getDefault().post(new ExpiringValue(room.get_id(), Boolean.valueOf(bajiActive)));
        } else if (viewer.get_id().equals(currentUser != null ? currentUser.get_id() : "")) {
            // The current player coming back clears the left-during-turn mark, so turn end returns
            // them to the strip.
            LogUtil.logDebug("当前正在抓的玩家进入");
            isCountingDown = false;
        } else {
            adapter.addViewer(viewer);
        }
        showDanmaku(String.format(WaApplication.getInstance().getString(com.drabenix.zww.R.string.danmaku_in), viewer.getNickname()), viewer.get_id());
    }
    /**
     * Handles admin events: a notify shows the notice bar, maintenance on and off toggle the
     * stream and controls, and room_broadcast does nothing.
     */
    @Override
    public void onAdminOpt(JSONObject json) throws JSONException {
        if (!json.has("event")) return;
        switch (json.getString("event")) {
            case "notify":
                if (json.has("notice")) {
                    JSONObject notice = json.getJSONObject("notice");
                    int type = notice.optInt("type");
                    String title = notice.optString("title");
                    String content = notice.optString("content");
                    String link = notice.optString("link");
                    long startTime = notice.optLong("startTime");
                    long endTime = notice.optLong("endTime");
                    // The content arrives in showNoticeText's url parameter, the link in dataUrl
                    // and endTime in time.
                    showNoticeText(title, content, link, endTime);
                }
                break;
            // Maintenance hides and stops the stream, disables start and baji, shows the
            // maintenance label and cancels a queued drop.
            case "room_maintained":
                if (livePullFragment != null) livePullFragment.stop();
                start.setEnabled(false);
                btnBaji.setEnabled(false);
                tvMaintaince.setVisibility(View.VISIBLE);
                ijkLayout.setAlpha(0f);
                if (dropTask != null) {
                    dropTask.cancel();
                    dropTask = null;
                }
                break;
            // Leaving maintenance reverses those steps and, during auto drop, queues the next
            // drop.
            case "room_unmaintained":
                ijkLayout.setAlpha(1f);
                if (livePullFragment != null) livePullFragment.restart();
                btnBaji.setEnabled(true);
                start.setEnabled(true);
                tvMaintaince.setVisibility(View.GONE);
                if (autoDropping) scheduleDrop(dropCount);
                break;
            case "room_broadcast":
                json.has("message");
                break;
        }
    }
    /**
     * Clears the slot of a room whose player went offline and posts the room id as a TextHolder.
     */
    @Override
    public void onUserOffline(JSONObject json) {
        String union = json.optString("union_name");
        String viewer = json.optString("user_id");
        String room = json.optString("room_id");
        String nickname = json.optString("user_name");
        resetOnlinePlayer(room);
        EventBus.getDefault().post(new TextHolder(room));
    }
    /**
     * Handles user_occupy. It shows the baji panel without the elapsed label; for the local user
     * it empties the viewer strip and shows the held state with an empty ring.
     */
    @Override
    public void onUserOccupy(JSONObject json) throws JSONException {
        if ((json.has("status") && "failed".equals(json.getString("status"))) || !json.has("user_id")) {
            if (!TextUtils.isEmpty(json.getString("message")))
                ToastUtils.show(json.getString("message"));
            return;
        }

        layoutBaji.setVisibility(View.VISIBLE);
        tvBajiCount.setVisibility(View.GONE);
        if (json.getString("user_id").equals(UserUtils.getId())) {
            // The local holder's strip is emptied through setViewers, which also hides the count
            // row.
            adapter.setViewers(Collections.emptyList());
            finished = true;
            ivBajiStatus.setImageResource(com.drabenix.zww.R.drawable.lock_machine_icon02);
            progress.setProgress(0.0F);
            tvBajiStatus.setText("已霸机");
            tvBajiStatus.setTextColor(Color.WHITE);
        }
    }
    @Override
    public void onUserOnline(JSONObject json) {
        String union = json.optString("union_name");
        String viewer = json.optString("user_id");
        String room = json.optString("room_id");
        String nickname = json.optString("user_name");
        String avatar = json.optString("user_avatar");
        placeOnlineSeat(room, viewer, nickname, avatar, union);
        EventBus.getDefault().post(new StringBundle(room, viewer, nickname, avatar, union));
    }
    /**
     * Handles the end of baji. action_from 1 means the holder cancelled, and the local user then
     * gets a reset and a toast. Other causes end the local turn with a toast of the protected
     * minutes and an exit dialog, or just reset for others.
     */
    @Override
    public void onUserOccupyCancel(JSONObject json) throws JSONException {

        if ((json.has("status") && "failed".equals(json.getString("status"))) || !json.has("user_id")) {
            if (!TextUtils.isEmpty(json.getString("message")))
                ToastUtils.show(json.getString("message"));
            return;
        }

        // The panel hides for any successful cancel, the local user's or another player's.
        layoutBaji.setVisibility(View.GONE);
        // cancelled by the player
        if (json.has("action_from") && json.getInt("action_from") == 1) {

            dropStarted = false;
            if (json.getString("user_id").equals(UserUtils.getId())) {

                resetDropState();
                finished = false;
                ivBajiStatus.setImageResource(com.drabenix.zww.R.drawable.lock_machine_icon01);
                tvBajiStatus.setText("霸机");
                tvBajiStatus.setTextColor(Color.parseColor("#ffce00"));
                ToastUtils.show("已取消霸机");
            }
            return;
        }

        // A non-player cancel for the local user also ends the turn: controls reset, start enabled
        // and bajiActive cleared.
        if (json.getString("user_id").equals(UserUtils.getId())) {

            finished = false;
            dropStarted = false;
            ivBajiStatus.setImageResource(com.drabenix.zww.R.drawable.lock_machine_icon01);
            tvBajiStatus.setText("霸机");
            tvBajiStatus.setTextColor(Color.parseColor("#ffce00"));
            json.has("timeout");
            resetDropState();
            setWaitingState(false);
            updateStartEnabled(true);
            bajiActive = false;
            // duration is in milliseconds, shown in minutes
            long duration = json.getLong("duration") / 1000L / 60L;
            // Each division truncates, so 754,000 ms gives 12 minutes.
            ToastUtils.show("霸机已退出\n共计保护" + duration + "分钟");
            // The exit dialog appears only while resumed; the timeout flag tells it whether the
            // server ended protection on time.
            if (!grabbing) {
                TuibiBajiExitDialogFragment dialogFragment = TuibiBajiExitDialogFragment.newInstance((int) duration, json.has("timeout"));
                dialogFragment.show(getFragmentManager(), "TuibiBajiExitDialogFragment");
            }

        } else {
            dropStarted = false;
            resetDropState();
            setWaitingState(false);
            updateStartEnabled(true);
        }
        // After any non-player cancel the player slot empties, and the player returns to the strip
        // unless they left meanwhile.
        playerPortrait.setOnClickListener(null);
        playerWait.setVisibility(View.VISIBLE);
        playerPortrait.setVisibility(View.GONE);
        if (currentUser != null) {
            if (isCountingDown) {
                currentUser = null;
                isCountingDown = false;
            } else {
                adapter.addViewer(currentUser);
                currentUser = null;
            }
        }
        resetGameState();
    }
    /**
     * Handles protection orders. Status 2 for this room means protection is running; status 0
     * returns the room to normal play; other cases only announce the local user's state.
     */
    @Override
    public void onUserOccupyOrder(JSONObject json) throws JSONException {

        String roomId = json.getString("room_id");
        String userId = json.getString("user_id");
        JSONObject banjiJS = json.getJSONObject("occupy");
        // status 2: protection running in this room
        if (room.get_id().equals(roomId) && banjiJS.getInt("status") == 2) {

            finished = false;
            ivBajiStatus.setImageResource(com.drabenix.zww.R.drawable.lock_machine_icon01);
            tvBajiStatus.setText("霸机");
            tvBajiStatus.setTextColor(Color.parseColor("#ffce00"));

            if (banjiJS.has("startTime")) {
                if (banjiJS.has("user_coins")) {
                    currentCoins.setText("" + (int) banjiJS.getDouble("user_coins"));
                }
                long startTime = banjiJS.getLong("startTime");
                // The countdown starts only if the local protection has not started yet, so a
                // repeated order does not restart it.
                if (!dropStarted) {
                    ToastUtils.show("霸机保护开始");
                    bajiProtecting = true;
                    startBajiCountdown(System.currentTimeMillis() - startTime);
                }
            }
            // dropStarted marks protection as the local user's.
            if (UserUtils.getId().equals(userId)) {
                dropStarted = true;
            } else {
                LogUtil.logDebug("others start baji");
            }

            // For another player the UserBean stays empty, so the slot shows no details for them.
            UserBean newPlayer = new UserBean();
            if (UserUtils.getId().equals(userId)) {
                newPlayer.set_id(UserUtils.getId());
                newPlayer.setAvatar(UserUtils.getPortrait());
                newPlayer.setNickname(UserUtils.getNickname());
                newPlayer.setVip(UserUtils.getVip());
            }
            setPlayer(newPlayer);
            if (banjiJS.has("startTime") && banjiJS.getLong("startTime") > 0L) {
                banjiJS.getLong("startTime");
            }

            // Only the holder gets the in-turn controls; everyone else has start disabled.
            if (UserUtils.getId().equals(userId)) {
                bajiActive = true;
                setWaitingState(true);
            } else {
                setWaitingState(false);
                updateStartEnabled(false);
            }
        } else if (room.get_id().equals(roomId) && banjiJS.getInt("status") == 0) {
            // status 0: back to a regular room
            if (bajiTimer != null) {
                bajiTimer.cancel();
                bajiTimer = null;
            }
            layoutBaji.setVisibility(View.GONE);
            dropStarted = false;
            finished = false;
            bajiProtecting = false;

            // Status 0 clears protection and turn state and puts the displayed player back in the
            // strip.
            if (currentUser != null) {
                adapter.addViewer(currentUser);
                currentUser = null;
            }

            lottieCountDownView.setVisibility(View.GONE);
            tvGameCountDown.setVisibility(View.GONE);
            bajiActive = false;
            grabId = null;
            billId = null;
            resetGameState();

            playerPortrait.setOnClickListener(null);
            playerWait.setVisibility(View.VISIBLE);
            playerPortrait.setVisibility(View.GONE);
            if (dialog != null && dialog.isVisible())
                dialog.dismiss();

        } else if (UserUtils.getId().equals(userId)) {
            // An order for another room still announces the local state for the room list.
            EventBus.getDefault().post(new ExpiringValue(room.get_id(), Boolean.valueOf(bajiActive)));
        }
    }

    public GameRoomPresenter roomPresenter;
    private ScaleAnimation bgPullAnimation;
    private int currentVideoIndex = 0;
    int leftCoins;
    /**
     * Delegates to the activity's back handling, which is where leaving is confirmed.
     */
    @OnClick(R.id.close)
    void close() {
        activity.onBackPressed();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseSettle(BaseSettleEvent settleEvent) {
    }
    /**
     * Sends user_out with action_from 1 while the host is alive, closes the socket with code 1000
     * and drops the client. Errors are reported through BuglyHelper, and socketClient is cleared
     * either way so later sends are skipped.
     */
    public void leaveRoom() {
        if (socketClient == null) return;
        try {
            JSONObject object = DataUtil.buildShuffledJson(
                    new String[]{"user_avatar", "action", "user_id", "user_name", "room_id", "action_from"},
                    new Object[]{userAvatar, "user_out", userId, userName, room.get_id(), 1});
            if (getActivity() != null && !getActivity().isDestroyed() && !isDetached()) {
                LogUtil.logDebugWithTag("WebSocket Send:", object.toString());
                socketClient.send(object.toString());
            }
            // The socket is closed even when the host was gone and user_out was not sent.
            socketClient.close(1000, "destroy");
        } catch (Exception e) {
            BuglyHelper.getInstance(WaApplication.getInstance()).reportException(e);
            e.printStackTrace();
        }
        socketClient = null;
    }
    /**
     * Sends one coin while an event locks the count, otherwise the chosen 1 or 3.
     */
    @OnClick(R.id.dropOne)
    void dropOne() {
        int coinCount = dropCountLocked ? 1 : dropCountMode;
        sendUserDrop(coinCount);
    }
    /**
     * Opens a chat link with ACTION_VIEW; when nothing can handle it, a toast asks the user to
     * install the app.
     */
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
        // Starting requires an active turn and no pending event. Stopping is allowed even while an
        // event is pending.
        String msg = null;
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
        // Stopping passes the remaining coins to the dialog; starting passes −1.
        if (autoDropping) {
            action = "stop";
            count = leftCoins;
        } else {
            action = "start";
            count = -1;
        }
        showAutoDropSetting(action, timestamp, count);
    }
    @Override
    protected String getPageName() {
        return "SccRoomLiveTuibiFragment";
    }
    /**
     * Receives the auto-drop dialog's choice. The page index carries the remaining coins, the page
     * count the coins per drop, and the cursor "start" or "stop".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoDrop(PageInfo event) {
        // Remaining coins shown on the counter and handed back to the dialog when stopping.
        leftCoins = event.getPageIndex();
        event.getPageIndex();
        dropCount = event.getPageCount();
        String action = event.getCursor();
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
            // Auto drop hides the manual controls and shows the remaining-coin counter in their
            // place.
            cbSwitchDropCount.setVisibility(View.GONE);

            layoutLeftCoins.setVisibility(View.VISIBLE);
            tvLeftCoins.setCharacterLists(TickerUtils.provideNumberList());
            tvLeftCoins.setAnimationDuration(300);
            tvLeftCoins.setText(String.valueOf(this.leftCoins));
            // Only the first drop is queued here; event type 0 and leaving maintenance queue later
            // ones.
            scheduleDrop(dropCount);
        } else if ("stop".equals(action)) {
            updateDropCoinLayout();
            // 锁定投币开关
            if (dropCountLocked) {
                // If an event still holds the lock, the switch that updateDropCoinLayout just
                // showed is disabled again.
                cbSwitchDropCount.setEnabled(false);
                cbSwitchDropCount.setClickable(false);
                cbSwitchDropCount.setPressed(true);
            }
            layoutLeftCoins.setVisibility(View.GONE);
            if (dropTask != null) {
                dropTask.cancel();
                dropTask = null;
            }
            autoDropping = false;
        }
    }
    /**
     * Opens the baji dialog priced at room price × occupy rate, for example 10 × 3 = 30. Below
     * bajiTargetCoins it opens locked and a toast names the target.
     */
    @OnClick(R.id.auto_start)
    void onBajiClick() {
        // With accumulatedPrice under the target, the last argument false shows the dialog in its
        // locked form.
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
    /**
     * Sends a baji order for true and a baji cancel for false; nothing is sent while the socket or
     * host is gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBajiReverse(FlagState state) {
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
            // During a turn the cancel carries action_from 1, which onUserOccupyCancel treats as
            // cancelled by the player.
            if (bajiActive) {
                params = new String[]{"user_avatar", "action", "user_id", "user_name", "room_id", "user_vip", "action_from"};
                values = new Object[]{userAvatar, "user_occupy_cancel", userId, userName, room.get_id(), userVip, 1};
            }
            object = DataUtil.buildShuffledJson(params, values);
            LogUtil.logDebugWithTag("WebSocket Send:", object.toString());
            socketClient.send(object.toString());
        }
    }
    /**
     * Closes the room when an ExitEvent arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exit(ExitEvent event) {
        activity.finish();
    }
    /**
     * Refreshes balances after a top-up screen. Request maxRetryCount from topUp refreshes only on
     * RESULT_OK, while request 999 from the low-balance dialog always refreshes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A VIP level above 0 also refreshes the charge state, since the top-up may have granted
        // VIP.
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
            // A low-balance top-up that did not return OK opens the lucky box dialog.
            if (resultCode != Activity.RESULT_OK) {
                DialogHelper.showLuckyBox(this);
            }
        }
    }
    /**
     * Registers for EventBus once; onDestroy unregisters, and the check prevents a double
     * registration.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }
    /**
     * Stops the warning sound and releases the pool; later play calls are skipped by their null
     * checks.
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
     * Stops and frees mediaPlayer under lock. It is called from both onDestroyView and onDestroy,
     * and the null check makes the second call harmless.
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
     * 1.5 s after the stream appears, the pull background shows, scales in and starts the animator
     * that shrinks the background render.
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

    private int playCount = 0;
    int tickCount = 0;
    /**
     * Reads the room from the "bean" argument before the base class inflates the layout; subtype 1
     * sets hasAward.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            try {
                room = (RoomBean) getArguments().getSerializable("bean");
            } catch (Exception e) {
            }
            hasAward = room.getSubtype() == 1;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    /**
     * Tears down in order: leave the room first so user_out goes out, mark the fragment destroyed
     * for the jp retry, then cancel timers and tasks and release sounds, players and the EventBus
     * registration.
     */
    @Override
    public void onDestroy() {
        LogUtil.logDebug("RoomLiveTuibiFragment onDestroy");
        leaveRoom();
        // isMaintenance true ends showJpPrizeDialog's retry loop.
        isMaintenance = true;
        cancelSecondTimer();

        cancelFirstTimer();
        releaseNodePlayer();
        if (danmaku != null) {
            danmaku.release();
        }
        if (dropTask != null) {
            dropTask.cancel();
            dropTask = null;
        }
        isLoading.set(false);

        if (autoExitTimer != null) {
            autoExitTimer.cancel();
        }

        if (awardTimer != null) {
            awardTimer.cancel();
        }
        if (releaseVideoTimer != null) {
            releaseVideoTimer.cancel();
        }
        if (autoReceiveTimer != null) {
            autoReceiveTimer.cancel();
        }
        if (delayCheckTask != null) {
            delayCheckTask.cancel();
            delayCheckTask = null;
        }

        // Releasing the sound pool here means timers cancelled above can no longer play sounds.
        cancelPendingAward();
        releasePlayer();
        // The background player is released and both references cleared, so onDrawFrame returns
        // early if it runs again.
        if (player != null) {
            player.release();
            player = null;
            exoPlayer = null;
        }
        cancelBajiCountdown();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
    @Override
    public void onDestroyView() {
        LogUtil.logDebug("RoomLiveTuibiFragment onDestroyView");
        releasePlayer();
        super.onDestroyView();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetChange(BooleanStub event) {
        event.isEnabled();
        throw null;
    }
    /**
     * While paused the fragment counts as away: jp dialogs wait, stream audio is off and music
     * pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        LogUtil.logDebug("onPause");
        grabbing = true;
        if (livePullFragment != null) {
            livePullFragment.setAudioEnable(false);
            if (livePullFragment.isPlaying()) {
                // releaseVideoTimer starts only if the stream is playing, and onResume cancels it.
                releaseVideoTimer.start();
            }
        }
        pauseMusic();

    }
    /**
     * Coming back cancels the pending stream release and restarts the stream if confirmExit asks
     * for it. It then refetches the user to update the VIP level and controls.
     */
    @Override
    public void onResume() {
        super.onResume();
        grabbing = false;
        if (null != releaseVideoTimer) {
            releaseVideoTimer.cancel();
        }

        if (confirmExit) {
            if (livePullFragment != null) {
                livePullFragment.restart();
            }
            confirmExit = false;
        }

        resumeMusic();

        ApiClient2.getService()
                .fetchUserInfo(UserUtils.getToken(), UserUtils.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<UserInfoResp>() {
                    @Override
                    public void onNext(UserInfoResp resp) {
                        if (resp.isOk()) {
                            myVip = resp.getUser().getVip();
                            userVip = myVip;
                            // myVip holds the user's VIP level from the server response
                            // here. The play controls are reset only when roomVip does not
                            // exceed that level: roomVip 2 with VIP 3 shows them, while
                            // roomVip 4 with VIP 3 leaves the screen unchanged.
                            if (roomVip <= myVip) {
                                if (!bajiActive) {
                                    start.setVisibility(View.VISIBLE);
                                    layoutDropCoin.setVisibility(View.GONE);
                                } else {
                                    start.setVisibility(View.GONE);
                                }
                                onlyVip.setVisibility(View.GONE);
                                tvChargeText.setText(WaApplication.getInstance().getString(R.string.pay));
                                // The copy holds the same UserBean objects, so setting VIP on it
                                // changes the adapter's items before notifyDataSetChanged.
                                List<UserBean> viewers = new ArrayList<>();
                                viewers.clear();
                                viewers.addAll(adapter.viewers);

                                for (int i = 0; i < viewers.size(); i++) {
                                    if (viewers.get(i).get_id().equals(UserUtils.getId())) {
                                        viewers.get(i).setVip(myVip);

                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                            // The new level is stored whether or not it is enough for the room.
                            UserUtils.setVip(myVip);
                        }
                    }
                });
    }
    /**
     * Applies a mute change to the stream, mediaPlayer and SoundPlayer. The button shows selected
     * while sound is on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSoundChange(SoundChangeEvent event) {
        switchMusic.setSelected(!event.isMuted());
        if (event.isMuted()) {
            if (livePullFragment != null) {
                livePullFragment.setAudioEnable(false);
            }
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(0, 0);
            }
            SoundPlayer.getInstance().setMuted(true);
        } else {
            if (livePullFragment != null) {
                livePullFragment.setAudioEnable(true);
            }
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(1, 1);
            }
            SoundPlayer.getInstance().setMuted(false);
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        activity = (TuibiRoomActivity) getActivity();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopupSuccess(TopupSuccessEvent event) {
        currentCoins.setText(String.valueOf(UserUtils.getCoins()));
        currentDiamond.setText("" + UserUtils.getGemsfText());
        userVip = UserUtils.getVip();
        if (userVip > 0) {
            updateChargeState();
        }
    }
    /**
     * Builds the screen in a fixed order: viewer strip and pull url, then websocket, then the
     * stream, which reads pullUrl.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (TuibiRoomActivity) getActivity();

        ToastUtils.show(WaApplication.getInstance().getString(R.string.mobile_network_tip));
        // Start stays disabled until the server's user_in or user_drop says whose turn it is.
        updateStartEnabled(false);

        initView3();
        initViews();
        initLivePull();

        // The shadowtime signature keys Glide's cache, so a new time loads a fresh image.
        Glide.with(this)
                .load(room.getShadowimg())
                .signature(new ObjectKey(room.getShadowtime()))
                .into(bgImg);

        switchMusic.setSelected(!AppPrefs.isMute());
        // A selected button means sound on, so tapping it posts a mute, stores it and deselects
        // it.
        switchMusic.setOnClickListener(v -> {
            boolean isMuted = v.isSelected();
            switchMusic.setSelected(!isMuted);
            EventBus.getDefault().post(new SoundChangeEvent(isMuted));
            AppPrefs.setMute(isMuted);
        });

        // Danmaku and sounds load on a pool thread; code using them checks isPrepared or soundPool
        // first.
        ThreadPool.execute(new ThreadPool.SimpleTask<Object>() {
            @Override
            public Object doInBackground() {
                // 弹幕
                initDanmaku();
                // 音效
                initSoundPool();
                return null;
            }
        });
        clearPlaceholder();
    }
    /**
     * Handles a manual leave. It tells the server, releases baji if held, finishes the activity
     * for "close" and clears the award tally.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendUserOut(StringHolder holder) {
        String action = holder.getText();
        JSONObject socketPlayBall = DataUtil.buildShuffledJson(
                new String[]{"action", "user_id", "room_id", "event"},
                new Object[]{"user_opt", userId, room.get_id(), "user_out_manually"}
        );

        if (socketClient != null && getActivity() != null && !getActivity().isDestroyed() && !isDetached()) {
            LogUtil.logDebugWithTag("WebSocket Send:", socketPlayBall.toString());
            socketClient.send(socketPlayBall.toString());
        }

        // Holding or protecting the machine also sends a baji cancel.
        if (finished || dropStarted) {
            onBajiReverse(new FlagState(false));
        }

        if ("close".equals(action) && getActivity() != null) {
            getActivity().finish();
        }
        // The session tally is cleared after every manual leave, whether or not the screen closes.
        awardCoins = 0L;
        if (null != awardMap) {
            awardMap.clear();
        }
    }
    /**
     * Opens the baji dialog in its explanation form, with turn time 0 and not held.
     */
    @OnClick(2131296446)
    void showBajiDesc() {
        TuibiBajiDialogFragment dialogFragment = TuibiBajiDialogFragment.newInstance(
                room.getPrice() * bajiCoinMultiplier, false, false, 0, bajiTargetCoins, bajiMaxCoins,true);
        dialogFragment.show(getFragmentManager(), "TuibiBajiDialogFragment");
    }
    /**
     * Opens the jp record screen for this room.
     */
    @OnClick({R.id.koin_value, R.id.layout_simple_rich})
    void showDetail() {
        RoomJpRecordActivity.STARTER.start(getContext(),room.get_id());
    }
    /**
     * Opens the online award dialog with the slots' room ids, statuses and union names. Rooms
     * without online play and an already open dialog are ignored.
     */
    @OnClick(R.id.img_award_total)
    void showOnlineAward() {
        if (!room.isSupportOnline()) {
            return;
        }
        OnlineAwardDialog dialog = (OnlineAwardDialog) getFragmentManager()
                .findFragmentByTag(OnlineAwardDialog.Companion.getLogTag());
        if (dialog != null && dialog.isAdded()) {
            return;
        }
        OnlineAwardDialog.Companion.newInstance(room.getRtmpOn().getPullurl(),
                awardNames,
                onlineAwards,
                awardIcons)
                .show(getFragmentManager(), OnlineAwardDialog.Companion.getLogTag());
    }
    /**
     * Shows the rules page from the API base url in a web dialog.
     */
    @OnClick(R.id.layout_zoom_player_root)
    void showRule() {
        WebViewDialogFragment.newInstance(ApiClient.getBaseUrl() + "doc/pusherRule.html")
                .show(getFragmentManager(), "WebViewDialogFragment");
    }
    /**
     * The start button always drops a single coin.
     */
    @OnClick(R.id.start)
    void start() {
        sendUserDrop(1);
    }
    @OnClick(R.id.only_vip)
    void startOnlyVip() {
        new OnlyVipDialogFragment().show(getFragmentManager(), "OnlyVipDialogFragment");
    }
    /**
     * Toggles the top-camera view, ignoring taps within 1 s of the last one.
     */
    @OnClick(R.id.view_token_white)
    void switchTopView() {
        if (System.currentTimeMillis() - lastSwitchTime < 1000) {
            return;
        }
        lastSwitchTime = System.currentTimeMillis();
        if (topPlayerView.getVisibility() == View.GONE) {
            showTopView();
        } else {
            hideTopView();
        }
    }
    @OnClick(R.id.tv_charge_text)
    void toPay() {
        topUp();
    }
    /**
     * Opens the top-up screen with request code maxRetryCount, which onActivityResult handles.
     */
    void topUp() {
        try {
            HashMap<String, String> map = new HashMap<>(5);
            map.put("room_name", room.getName());
            map.put("doll_name", room.getDoll().getName());
            map.put("vip", String.valueOf(room.getVip()));
            Intent intent = new Intent(getContext(), TopUpActivity.class);
            startActivityForResult(intent, maxRetryCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private long lastSwitchTime;
    /**
     * Holds a viewer's portrait view bound from the item layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.viewer_portrait)
        ImageWithFrameView portrait;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Adapter for the viewer strip. Viewers are kept newest first, duplicates by id are ignored,
     * and every change updates the count label, hiding it at zero.
     */
    public class ViewerAdapter extends RecyclerView.Adapter<ViewHolder> {
        public List<UserBean> viewers = new ArrayList<>();

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final UserBean user = viewers.get(position);
            holder.portrait.setPortraitUrl(user.getAvatar());
            holder.portrait.setDefAvatarStrokeResId(R.drawable.play_viewer_portrait);
            holder.portrait.setVip(user.getVip());
            holder.portrait.setImgSize(31);
            holder.portrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OtherUserAchieveActivity.start(getContext(), user.get_id());
                }
            });
        }

        @Override
        public int getItemCount() {
            return viewers.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View view = inflater.inflate(R.layout.item_viewer_portrait_game, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Adds a viewer at the front unless one with the same id exists, so reconnects do not
         * duplicate the local user.
         */
        public void addViewer(UserBean user) {
            boolean exist = false;
            for (int i = 0; i < viewers.size(); i++) {
                if (viewers.get(i).get_id().equals(user.get_id())) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {//添加新用户
                viewers.add(0, user);
                viewer_num_layout.setVisibility(View.VISIBLE);
                viewerNum.setText(String.valueOf(viewers.size()));
                notifyItemInserted(0);
            }
        }

        /**
         * Replaces the list; null is ignored and an empty list hides the count row.
         */
        public void setViewers(List<UserBean> beans) {
            if (beans != null) {
                viewers.clear();
                viewers.addAll(beans);

                if (viewers.size() == 0) {
                    viewer_num_layout.setVisibility(View.GONE);
                } else {
                    viewer_num_layout.setVisibility(View.VISIBLE);
                    viewerNum.setText(String.valueOf(viewers.size()));
                }

                notifyDataSetChanged();
            }
        }

        /**
         * Removes the first viewer with a matching id and stops; a null user or unknown id changes
         * nothing.
         */
        public void removeViewer(UserBean user) {
            if (user == null) {
                return;
            }
            if (viewers != null) {
                for (int i = 0; i < viewers.size(); i++) {
                    if (viewers.get(i).get_id().equals(user.get_id())) {
                        viewers.remove(i);

                        if (viewers.size() == 0) {
                            viewer_num_layout.setVisibility(View.GONE);
                        } else {
                            viewer_num_layout.setVisibility(View.VISIBLE);
                            viewerNum.setText(String.valueOf(viewers.size()));
                        }

                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }


}
