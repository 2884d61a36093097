package com.drabenix.wawaji.fragments;

import danmaku.lib.engine.core.model.ItemCollection;
import danmaku.lib.engine.core.model.impl.DisplayContext;
import danmaku.lib.engine.core.model.impl.ItemList;
import danmaku.lib.engine.core.parser.BaseParser;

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
import com.google.android.exoplayer2.OooOoOO;
import com.google.android.exoplayer2.video.OooO0oO_2;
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
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.webrtc.LivePullFragment;
import com.drabenix.wawaji.websocket.RoomSocket;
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

/**
 * Live view for a tuibi room. It binds its widgets, pulls the live stream through livePullFragment
 * and draws a background video with GL, sized to surfaceBlurVideo.
 */
public class SccRoomLiveTuibiFragment extends BaseFragment implements JsonEventListener {

    private static int maxRetryCount = 3;

    String userId;
    public ViewerAdapter adapter;
    String userName;
    RoomSocket socket;
    int currentCount;
    public CountDownTimer autoExitTimer;
    CountDownTimer awardTimer;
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
    private int retryCount;
    private RoomController roomController;

    private ImageView backgroundImage;
    private CountDownTimer gameTimer;
    private ImageView ivCoverBlur;
    private ImageView ivRenderCover;

    private Rect bounds;
    private OooOoOO exoPlayer;
    private ScaleAnimation scaleAnimation;
    private ValueAnimator valueAnimator;

    private long coinCount;
    MediaPlayer mediaPlayer;
    private CountDownTimer dropTimer;
    public ThreadPool.SimpleTask refreshTask;
    private CountDownTimer pressBoxTimer;
    private long lastActionTime;
    private NodePlayer nodePlayer;
    private CountDownTimer onlineAwardTimer;
    private TuibiRoomActivity activity;
    private CountDownTimer bajiTimer;
    private long lastClickTime;
    private DisplayContext danmakuContext;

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
    private boolean isConnected = false;
    public boolean isPlayer = false;
    private boolean isPaused = false;
    /**
     * This is volatile so a write from one thread is seen by other threads without locking.
     */
    volatile boolean isReleased = false;
    private boolean isAutoDrop = false;
    long startTime = 0L;
    long endTime = 0L;
    private boolean isDropping = false;

    private int awardCountTotal = 0;

    public Map<Integer, TuibiAwardEntity> awardMap = new HashMap<>();
    public long awardCoins = 0L;

    private int dropCountMode = 1;
    private LuckyResultAutoReceiveDialog luckyResultDialog = null;
    /**
     * This is volatile so a write from one thread is seen by other threads without locking.
     */
    private volatile boolean isLoadingVideo = false;
    private boolean firstLoad = true;
    private int pendingCount = 0;
    private int bajiState = 0;
    private BlurFilter blurFilter = new BlurFilter();
    private float bgScale = 1.0F;
    private int bgCoinCount = 0;
    private int bgCoinSpeed = 0;
    private String bgVideoUri = "rawresource:///2131689483";
    private LiveSettings fxHelper = new LiveSettings();
    private AudioHelper audioHelper = new AudioHelper();
    private ApiObserver dropHelper = new ApiObserver();
    private ShaderD shaderD = new ShaderD();
    private long lastDropTime = 0L;

    // Samples the stream delay and restarts the player when it stays too high
    private ThreadPool.SimpleTask delayCheckTask = new ThreadPool.SimpleTask() {
        private long[] delays = new long[5];
        private int sampleIndex = 0;
        // This starts at construction, so no restart can happen during the first minute after the
        // fragment is created.
        private long lastResetTime = System.currentTimeMillis();

        @Override
        public Object execute() {
            if (livePullFragment != null) {
                // Slots are overwritten round-robin, so the sum covers the latest five samples.
                // Until five samples arrive, empty slots count as 0 and pull the sum down.
                // Example: 500, 450, 400, 420 and 300 ms sum to 2070, which is above the 2000
                // limit and triggers a restart.
                delays[sampleIndex % delays.length] = livePullFragment.getDelay();
                sampleIndex++;
                long total = 0L;
                for (long delay : delays) {
                    total += delay;
                }
                // average above 400 ms, at most one restart per minute
                if (total > delays.length * 400 && System.currentTimeMillis() - lastResetTime > 60000L) {
                    LogUtil.log("PLAYER RESET");
                    lastResetTime = System.currentTimeMillis();
                    livePullFragment.restart();
                }
            }
            return null;
        }
    };

    /**
     * Counts down 40 s with a log line each second. Only when it runs out is videoReleased set and
     * the pulled stream stopped, so cancelling the timer before then keeps the stream playing.
     */
    CountDownTimer releaseVideoTimer = new CountDownTimer(40000L, 1000L) {
        @Override
        public void onFinish() {
            LogUtil.log("SccRoomLiveTuibiFragment", "onFinish: Release Video");
            videoReleased = true;
            if (livePullFragment != null) {
                livePullFragment.stop();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            LogUtil.log("SccRoomLiveTuibiFragment", "onTick: " + millisUntilFinished);
        }
    };

    private boolean videoReleased = false;
    private boolean inBackground = false;
    private int networkLevel = 0;

    /**
     * Yields an empty list, so the danmaku view starts with no items.
     */
    private BaseParser danmakuParser = new BaseParser() {
        @Override
        protected ItemCollection parse() {
            return new ItemList();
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
    private OnlineAwardDialog.AwardItem[] onlineAwardItems = new OnlineAwardDialog.AwardItem[3];
    private int onlineAwardIndex = 0;
    private int onlineAwardSeconds = 0;
    private int shortDelay = 1000;
    private int longDelay = 3000;

    /**
     * Counts one award of the given type for the current user only; awards for any other uid are
     * ignored. A type already mapped to null is left unchanged.
     */
    private void addAward(int type, String uid) {
        if (!UserStore.isCurrentUser(uid)) {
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
     * Despite the name, this fits the whole video inside the view, keeping its aspect ratio and
     * centring it, so it leaves bars rather than cropping. Example: a 1080x1920 view and a
     * 1280x720 video give width 1080, height 607 and top 656, so the rect is (0, 656, 1080, 1263).
     * Sizes must be positive: a zero height divides by zero in float and gives an infinite or NaN
     * ratio instead of an exception.
     */
    public static Rect calculateCenterCropRect(int viewWidth, int viewHeight, int videoWidth, int videoHeight) {
        float videoRatio = (videoWidth * 1f) / (videoHeight);
        //宽大于高 ，固定宽度
        Rect rect = new Rect();
        int left, top, width, height;
        if (viewWidth * 1f / viewHeight < videoRatio) {
            left = 0;
            width = viewWidth;
            height = (int) (videoHeight * 1f / videoWidth * viewWidth);
            top = (viewHeight - height) / 2;
        } else {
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

    private void initVideoRender(Surface surface, String path) {
        if (exoPlayer == null) {
            initPlayer();
        }
        // Here pendingCount and bajiState hold the blur view's width and height. Both read 0
        // before layout, and the bounds below wait until both are nonzero.
        pendingCount = surfaceBlurVideo.getWidth();
        bajiState = surfaceBlurVideo.getHeight();

        exoPlayer.OooO00o(surface);
        String msg = "init  " + pendingCount + " " + bajiState;

        exoPlayer.OooO00o(new OooO0oO_2() {

            private boolean first = true;

            // Prepares each GL helper against the given surface and hands back fxHelper's surface
            // in place of it.
            @Override
            public Surface OooO00o(Surface surface, int width, int height) {
                String msg = "onSurface " + width + " " + height;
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
            // exoPlayer.OooO00o() are non-null, since w and h are read from fields of the latter.
            @Override
            public void OooO00o(long l) {
                if (exoPlayer == null) {
                    return;
                }
                if (exoPlayer.OooO00o() == null) {
                    return;
                }
                int w = exoPlayer.OooO00o().OooOOO;
                int h = exoPlayer.OooO00o().OooOOOO;
                // At the default bgScale of 1.0, w2 and h2 equal the video size.
                int w2 = (int) (w * bgScale);
                int h2 = (int) (h * bgScale);
                audioHelper.setSpeed(bgCoinSpeed);
                audioHelper.setCount((double) bgCoinCount);

                audioHelper.setSize(w2, h2);
                audioHelper.render();

                // Bounds are computed once, on the first frame where the view size is known. Later
                // size changes update neither bounds nor fxHelper's frame size.
                if (bounds == null && pendingCount != 0 && bajiState != 0) {
                    bounds = calculateCenterCropRect(pendingCount, bajiState, w, h);
                    fxHelper.setFrameSize(w, h);

                }
                fxHelper.update();

                dropHelper.setSize(w2, h2);
                dropHelper.setInput(fxHelper.getInputTexture());

                audioHelper.setInput(dropHelper.getOutput());

                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                GLES20.glClearColor(0, 0, 0, 1);

                // Blending is on only for shaderD's full-view draw and is turned off before
                // blurFilter draws into the fitted area.
                GLES20.glEnable(GLES20.GL_BLEND);
                GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

                GLES20.glViewport(0, 0, pendingCount, bajiState);

                shaderD.draw(audioHelper.getTexture());
                // GL viewports start at the bottom-left. Because the rect is centred, the top
                // margin equals the bottom one within a pixel, so bounds.top also works as the y
                // origin.
                GLES20.glViewport(
                        bounds.left,
                        bounds.top,
                        bounds.width(),
                        bounds.height()
                );

                GLES20.glDisable(GLES20.GL_BLEND);
                blurFilter.draw();

            }

            @Override
            public void onRelease() {

            }
        });
        exoPlayer.OooO00o(true);
    }

    private void uploadFile(File file, String name) {
        // The upload is named after the file itself. The name argument is only passed on to
        // CosUploadSubscriber along with the file.
        ApiClient2.uploadFileXml(UserStore.getToken(), file.getName(), 1, new CosUploadSubscriber(this, file, name));
    }


}
