/*
 * Runs a live room screen in which the user drops coins into a remote machine while watching its
 * video stream, and shows the room's wins, linked seats and baji protection state. onViewCreated
 * builds the viewer list, opens the room WebSocket through onStartClick and starts the stream in
 * initIjk; each socket message is decoded and dispatched on the UI thread by its action to the
 * JsonEventListener handlers further down. Taps go through dropCoin, which sends user_drop, and
 * the server's user_drop and room_ret replies move the screen between its idle and play layouts
 * via setWaitingState, start the play countdowns and update the balances. Many boolean fields are
 * shared by these handlers: autoDropEnabled marks a running play, isStopped holds back play-mode
 * drops until the previous one is answered, and isAwarding and isAwardShown track baji. room must
 * be set from the "bean" argument in onCreateView before any view code runs, because almost every
 * method reads it without a null check.
 */
package com.drabenix.wawaji.fragments;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.CountDownTimer;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.nodemedia.NodePlayer;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.TuibiRoomActivity;
import com.drabenix.wawaji.entity.TuibiAwardEntity;
import com.drabenix.wawaji.mvp.view.dialog.OnlineAwardDialog;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.response.PressBoxQuestResp;
import com.drabenix.wawaji.utils.DateTimeUtil;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.webrtc.LivePullFragment;
import com.drabenix.wawaji.websocket.WebSocketClient;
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
import com.bumptech.glide.Glide;
import com.drabenix.wawaji.activities.WebViewActivity;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.response.JpPrizeResp;
import com.drabenix.wawaji.network.response.QuestFinishAwardResp;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.ListItemInfo;
import com.drabenix.wawaji.utils.Loto;
import com.drabenix.wawaji.utils.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import okhttp3.RequestBody;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import okhttp3.RequestBody;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.utils.DialogHelper;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import android.content.DialogInterface;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import androidx.fragment.app.FragmentTransaction;
import cn.nodemedia.NodePlayerDelegate;
import cn.nodemedia.NodePlayerView;
import com.drabenix.wawaji.utils.AppPrefs;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import com.drabenix.wawaji.activities.OtherUserAchieveActivity;
import org.json.JSONException;
import android.Manifest;
import android.content.pm.PackageManager;
import com.drabenix.wawaji.AppFlags;
import com.drabenix.wawaji.utils.KeyIntPair;
import com.drabenix.wawaji.utils.RoomOccupiedEvent;
import com.drabenix.wawaji.widget.RewardPopup;
import com.drabenix.wawaji.network.ApiClient;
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
import com.drabenix.wawaji.utils.TextHolder;
import com.drabenix.wawaji.utils.StringBundle;
import java.util.Collections;
import org.json.JSONArray;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import butterknife.OnClick;
import com.drabenix.wawaji.utils.BaseSettleEvent;
import com.drabenix.wawaji.utils.analytics.BuglyHelper;
import com.drabenix.wawaji.utils.ExitEvent;
import com.drabenix.wawaji.utils.FlagState;
import com.drabenix.wawaji.utils.BooleanStub;
import com.drabenix.wawaji.utils.PageInfo;
import com.drabenix.wawaji.utils.StatusBarUtils;
import com.robinhood.ticker.TickerUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.fragment.app.Fragment;
import butterknife.ButterKnife;
import com.bumptech.glide.signature.ObjectKey;
import com.drabenix.wawaji.mvp.view.acitvity.RoomJpRecordActivity;
import com.drabenix.wawaji.network.response.UserInfoResp;
import com.drabenix.wawaji.utils.SoundChangeEvent;
import com.drabenix.wawaji.utils.TopupSuccessEvent;
import com.drabenix.wawaji.utils.StringHolder;
import java.util.List;

/**
 * The JsonEventListener callbacks are called by connectWebSocket's onMessage, one per action
 * value, from inside a runOnUiThread block, so they can touch views directly.
 */
public class RoomLiveTuibiFragment extends BaseFragment implements JsonEventListener {

  /**
   * Request code used by topUp(); it has the same value as REQUEST_QUICK_CHARGE, so
   * onActivityResult handles a top-up result through that branch, which refreshes the balances
   * only on RESULT_OK.
   */
  private static int REQUEST_CODE_TOP_UP = 3;

  @BindView(R.id.tv_notice) MarqueeTextView tvNotice;

  /**
   * Single-coin start button; setDropEnabled sets its enabled and selected state, while
   * stopDropping and the VIP gate hide it.
   */
  @BindView(R.id.start) public LinearLayout start;
  @BindView(R.id.only_vip) LinearLayout onlyVip;
  /**
   * Signal icon, switched between three images by updateNetworkState.
   */
  @BindView(R.id.signal) ImageView signal;

  @BindView(R.id.root_layout) ConstraintLayout rootLayout;
  @BindView(R.id.start_price) TextView startPrice;
  @BindView(R.id.start_price_vip) TextView startPriceVip;
  @BindView(R.id.viewer_num) TextView viewerNum;
  @BindView(R.id.viewer_recycler) RecyclerView recyclerView;

  /**
   * Portrait of the player in the seat; updateUser fills it and links it to that player's
   * achievements, and each game-end path hides it again.
   */
  @BindView(R.id.player_portrait) ImageWithFrameView playerPortrait;

  /**
   * Linked-award panel; initView hides it for rooms without linking support, and showAwardDialog
   * clicks it in code when the current user wins on this room's own seat.
   */
  @BindView(R.id.layout_online_award) View layout_online_award;
  @BindView(R.id.online_jp_icon) ImageView online_jp_icon;

  @BindView(R.id.layout_baji) View btnBaji;
  @BindView(R.id.iv_baji_status) ImageView ivBajiStatus;
  @BindView(R.id.tv_baji_status) TextView tvBajiStatus;
  @BindView(R.id.tv_baji_count) TextView tvBajiCount;

  /**
   * Press box widgets; the progress image must hold a ClipDrawable, because updatePressBoxProgress
   * casts its drawable and sets a level from 0 to 10000.
   */
  @BindView(R.id.layout_press_box) ViewGroup layoutPressBox;
  @BindView(R.id.iv_press_box_progress) ImageView ivBoxSpaceProgress;
  @BindView(R.id.tv_press_box_proress) TextView tvBoxProgress;

  /**
   * Sound switch; selected means sound is on, and onSoundChange keeps it in step with the mute
   * state.
   */
  @BindView(R.id.switch_music) ImageView switchMusic;

  @BindView(R.id.view_holder) View view_holder;

  @BindView(R.id.viewer_num_layout) LinearLayout viewer_num_layout;
  /**
   * Empty-seat placeholder; updateUser hides it and shows playerPortrait, and each game-end path
   * reverses that.
   */
  @BindView(R.id.player_wait) FrameLayout playerWait;

  @BindView(R.id.layout_diamond) View layoutDiamond;

  @BindView(R.id.current_diamond) TickerView currentDiamond;

  @BindView(R.id.tv_delay) TextView tvDelay;
  @BindView(R.id.tv_charge_text) TextView tvChargeText;
  @BindView(R.id.ijk_layout) RelativeLayout ijkLayout;

  @BindView(R.id.wiper) ImageView wiper;
  @BindView(R.id.img_start) ImageView imgStart;
  /**
   * Countdown animation, started from frame 0 at most once per countdown, when fewer than five
   * seconds remain.
   */
  @BindView(R.id.lottie_countdown) LottieAnimationView lottieCountDownView;

  /**
   * Drop layout that stopDropping shows in place of start; cbSwitchDropCount switches dropCount
   * between 1 and 3, and updateDropButtons relabels tvDropCoinCount and tvDropPrice to match.
   */
  @BindView(R.id.layoutDropCoin) LinearLayoutCompat layoutDropCoin;
  @BindView(R.id.tvDropPrice) TextView tvDropPrice;
  @BindView(R.id.cbSwitchDropCount) CheckBox cbSwitchDropCount;
  @BindView(R.id.tvDropCoinCount) TextView tvDropCoinCount;
  @BindView(R.id.layoutLeftCoins) LinearLayoutCompat layoutLeftCoins;
  /**
   * Coins still assigned to the running auto drop, counted down once per step by autoDropTask.
   */
  @BindView(R.id.tvLeftCoins) TickerView tvLeftCoins;
  @BindView(R.id.tvAutoDrop) TextView tvAutoDrop;

  /**
   * Open-box GIF overlay, shown for one second by showOpenBoxAnimation and hidden again when the
   * result dialog is shown.
   */
  @BindView(R.id.ivGifOpenBox) ImageView ivGifOpenBox;
  @BindView(R.id.layoutGifOpenBox) ViewGroup layoutGifOpenBox;

  /**
   * Coin balance display; set from user_coins in server replies, or from a local sum after a win.
   */
  @BindView(R.id.current_coins) TickerView currentCoins;
  @BindView(R.id.loading) RelativeLayout loading;

  /**
   * Room background image, loaded in onViewCreated with shadowtime as its cache signature, so a
   * changed time makes Glide load it again.
   */
  @BindView(R.id.bg_img) ImageView bgImg;
  @BindView(R.id.layout_detail) ImageView layoutDetail;

  @BindView(R.id.tv_count) TextView tvCount;

  @BindView(R.id.btn_top_view) Button btnTopView;
  @BindView(R.id.tv_detail) StrokeTextView tvDetail;

  /**
   * Baji progress bar; setBajiProgress maps the threshold percentage onto it, and a held baji sets
   * it to 0.
   */
  @BindView(R.id.progress) RoundProgressBar progress;

  /**
   * Container for the diamonds that fly in after a win_gems reply.
   */
  @BindView(R.id.layout_anim) RelativeLayout layoutAnim;
  /**
   * Maintenance label, shown by room_maintained and hidden by room_unmaintained.
   */
  @BindView(R.id.tv_maintance) TextView tvMaintaince;
  @BindView(R.id.tvCountDownDesc) TextView tvCountDownDesc;

  @BindView(R.id.tv_game_count_down) TextView tvGameCountDown;
  @BindView(R.id.network_desc) TextView networkDesc;
  @BindView(R.id.tv_count_vip) TextView tvCountVip;
  /**
   * Notice bar filled by showDropResult and hidden by hideNotice when its end time passes.
   */
  @BindView(R.id.layout_notice) View layoutNotice;

  /**
   * Baji status area, shown while baji is held or protected and hidden when it ends.
   */
  @BindView(R.id.baji_layout) View layoutBaji;
  @BindView(R.id.top_layout) View topLayout;
  /**
   * Second camera view, played by nodePlayer and toggled by switchTopView.
   */
  @BindView(R.id.ijk_hd_video) LotoNodePlayerView topPlayerView;

  @BindView(R.id.danmaku) DanmakuView danmaku;
  @BindView(R.id.btn_room_feedback) View btnRoomFeedback;

  String streamUrl;
  public ViewerAdapter viewerAdapter;
  /**
   * Holds the stream pull URL copied in initView2, not a room id; the node player set up in
   * initIjk uses it as its input.
   */
  String roomId;
  int coinCount;
  /**
   * Play countdown created by onUserDrop when the reply is for the current user; each new reply
   * cancels and replaces it, so the countdown restarts from the server's value after every drop.
   */
  public CountDownTimer gameCountDownTimer;
  CountDownTimer waitTimer;
  String gameId;
  String playerId;
  String playerName;
  /**
   * Room data read from the "bean" argument in onCreateView; it is the same object as roomBean,
   * and most methods use it without a null check.
   */
  public RoomBean room;
  int diamondCount;
  int viewerCount;
  UserBean user;
  /**
   * Maps keys 1 to 7 to SoundPool sample ids from initSoundPool. Key 1 plays when a play starts
   * without a grab id, key 2 in the last five seconds of a countdown, key 6 on wins and key 7
   * after each accepted drop reply.
   */
  SparseIntArray soundIds;
  int dropPrice;
  private int dropPriceVip;

  private ImageView avatarView;
  private ImageView closeIcon;
  private ImageView badgeView;

  /**
   * Built in initDanmaku; sendDanmaku creates its items through this context's factory, so it must
   * exist before the first message is added.
   */
  private DanmakuContext danmakuContext;

  /**
   * Random key made for each connection attempt; it is sent as the uuid query parameter and handed
   * to the WebSocketClient created in onOpen.
   */
  private String pendingMessage = "";

  /**
   * Child fragment that plays the main stream, created in initIjk; most handlers check it for null
   * before using it.
   */
  private LivePullFragment livePullFragment = null;

  /**
   * Result dialog built by finishPressBox on success; it is shown at once, or by
   * showOpenBoxAnimation's delayed runnable when the open-box animation is still playing.
   */
  private LuckyResultAutoReceiveDialog luckyResultDialog = null;

  /**
   * Current press box quest, or null when none is known; a null here makes the next accepted drop
   * reply request a fresh quest.
   */
  public PressBoxQuestResp pressBoxQuest = null;

  /**
   * Counts jackpot awards by type for the current user only; awards of other users are ignored.
   * The first award of a type creates an entry with count 1 and each later one adds 1, so two
   * type-2 notices give a count of 2. The map feeds TuibiAwardDialogFragment through
   * showAwardDialogIfAny.
   */
  private void addAwardCount(int award, String userId) {
    if (UserUtils.isCurrentUser(userId)) {
      if (awardEntities.containsKey(award)) {
        TuibiAwardEntity entity = awardEntities.get(award);
        if (entity != null) {
          entity.setCount(entity.getCount() + 1);
        }
      } else {
        TuibiAwardEntity entity = new TuibiAwardEntity();
        entity.setType(award);
        entity.setCount(1);

        awardEntities.put(award, entity);
      }
    }
  }

  /**
   * Keeps monitorNetwork's loop running; initIjk sets it before starting that loop, and onDestroy
   * clears it so the loop ends after its current sleep.
   */
  AtomicBoolean connecting = new AtomicBoolean(false);

  /**
   * Set in onOpen and cleared by leaveRoom; each send checks it for null and for a live, attached
   * host.
   */
  WebSocketClient webSocketClient;

  /**
   * True while baji protection time runs, from onUserOccupyOrder until its timer end or a cancel
   * clears it; while it is set, drops do not add to awardCursor and playDropSound keeps
   * awardCursor.
   */
  private boolean autoDropping = false;
  /**
   * When true, showGameStart leaves the drop layout as it is, the countdowns stop themselves in
   * their last seconds if dropEnabled is also set, and the end of maintenance schedules a drop
   * again.
   */
  public boolean autoDropping2 = false;
  private boolean dropEnabled = false;
  /**
   * Set when a user_drop reply arrives and cleared when a play-mode drop is sent, so at most one
   * play-mode drop waits for its reply at a time.
   */
  volatile boolean isStopped = false;
  /**
   * Set by onPause and by the first special event of type 1, cleared by onResume and by special
   * event 0; a second type-1 event while it is set does nothing.
   */
  private boolean isPaused = false;

  long dropStartTime = 0;
  long lastAwardTime = 0;

  /**
   * True while a special event of type 1 or 2 runs; stopDropping then shows the single-coin
   * layout, and updateDropButtons(1) keeps the event's label instead of the one-coin label.
   */
  private boolean dropCountSwitched = false;

  /**
   * Coins per drop from the last dropCoin call with a positive count; onUserDrop multiplies it by
   * the room price to grow awardCursor and bonusAccumulated.
   */
  private int clickCount = 0;

  /**
   * Jackpot awards for the summary dialog, keyed by award type; sendUserOut clears it together
   * with awardCoins.
   */
  public Map<Integer, TuibiAwardEntity> awardEntities = new HashMap<>();

  public long lastUpdateTime = 0;

  private int dropAmount = 1;

  /**
   * Timer that hides the notice at its end time; startCountDown starts it and cancelCountDown
   * stops it.
   */
  private CountDownTimer autoDropTimer;

  /**
   * Player for the second camera; created on first use in startTopPlayer, stopped but kept by
   * stopTopPlayer, released in onDestroy.
   */
  private NodePlayer nodePlayer;

  private SoundPool soundPool;

  /**
   * Background music player; paused in onPause, resumed in onResume, volume-switched by
   * onSoundChange and released on view and fragment teardown. Each use checks it for null first.
   */
  MediaPlayer mediaPlayer;

  /**
   * Time of the last top-camera toggle, for switchTopView's one-second debounce.
   */
  private long lastPlayTime;

  /**
   * Wait timer used when another player holds the machine; each tick keeps drops disabled, and its
   * end returns the idle layout with drops enabled.
   */
  private CountDownTimer countdownTimer;

  private CountDownTimer noticeTimer;

  private CountDownTimer gameTimer;

  private volatile boolean isBusy = false;

  private long lastClickTime = 0;

  // Restarts the stream when the average delay of the last samples is above 400 ms,
  // at most once a minute.
  private ThreadPool.SimpleTask delayMonitorTask = new ThreadPool.SimpleTask() {

    // Ring of the last five delay samples; index modulo 5 picks the slot to overwrite, and
    // unfilled slots stay 0, which lowers the sum during the first four runs.
    private long[] delays = new long[5];
    private int index = 0;
    // Starts at creation time, so the first restart cannot come within a minute of the fragment
    // being built.
    private long lastResetTime = System.currentTimeMillis();

    @Override public Object doInBackground() {
      if (livePullFragment != null) {
        delays[index % delays.length] = livePullFragment.getDelay();
        index++;

        long sum = 0;

        for (long delay : delays) {
          sum += delay;
        }

        // The sum is compared with 5 × 400 = 2000, which means an average above 400 ms. For
        // samples 300, 500, 450, 420 and 380 the sum is 2050, so a restart happens if more than 60
        // 000 ms have passed since lastResetTime.
        if (sum > delays.length * 400
            && System.currentTimeMillis() - lastResetTime > 1 * 60 * 1000) {
          LogUtil.logDebug("PLAYER RESET");
          lastResetTime = System.currentTimeMillis();
          livePullFragment.restart();
        }
      }
      return null;
    }
  };

  /**
   * Set when releaseTimer stops the stream in the background; onResume restarts the stream and
   * clears it.
   */
  private boolean gameStarted = false;

  // Stops the stream once it has run for 40 seconds.
  CountDownTimer releaseTimer = new CountDownTimer(40 * 1000, 1000) {
    @Override public void onTick(long millisUntilFinished) {
      LogUtil.logDebugWithTag("RoomLiveTuibiFragment", "onTick: " + millisUntilFinished);
    }

    // Reached only if onResume has not cancelled the timer within 40 seconds of onPause starting
    // it; the flag tells onResume to restart the stopped stream.
    @Override public void onFinish() {
      LogUtil.logDebugWithTag("RoomLiveTuibiFragment", "onFinish: Release Video");
      gameStarted = true;
      if (livePullFragment != null) livePullFragment.stop();
    }
  };

  /**
   * At most one delayed drop waiting to run; scheduleBoxProgress sets it and its onSuccess clears
   * it before calling dropCoin. A low balance, a special event and maintenance cancel it.
   */
  public ThreadPool.SimpleTask dropTask;

  /**
   * Auto-drop settings dialog, looked up by tag first so a dialog still held by the fragment
   * manager is reused; the paths that end a play dismiss it if it is visible.
   */
  private AutoDropSettingDialog autoDropDialog;

  /**
   * User's VIP level from the user-info reply requested in onResume.
   */
  private int myVip = 0;

  /**
   * While true, showJpPrize reposts itself every second and the grab-finished and baji-exit
   * dialogs are not shown; onResume clears it.
   */
  private boolean isAwaiting = false;

  /**
   * Parser that supplies an empty item list, so the danmaku view starts empty and only sendDanmaku
   * adds items.
   */
  private master.flame.danmaku.danmaku.parser.BaseDanmakuParser danmakuCallback =
      new master.flame.danmaku.danmaku.parser.BaseDanmakuParser() {
        @Override protected master.flame.danmaku.danmaku.model.IDanmakus parse() {
          return new Danmakus();
        }
      };

  /**
   * Host activity, set in onViewCreated and onStart; the WebSocket retry checks it so that no
   * reconnect starts once the activity is destroyed.
   */
  private TuibiRoomActivity activity;

  /**
   * Coins dropped toward unlocking baji; onUserDrop adds price × clickCount, for example 10 × 3 =
   * 30 per three-coin drop, and playDropSound resets it unless baji is held or protected.
   */
  public int awardCursor = 0;

  /**
   * Set on every countdown tick and while the user holds baji; dropCoin then takes the play path
   * that sends bill_id and grab_id, otherwise the one-shot path guarded by isBoxOpening. The
   * countdown ends only act while it is still set.
   */
  public boolean autoDropEnabled = false;

  public boolean grabFull = false;

  /**
   * Set by onUserOut when the seated player leaves and cleared when that player comes back in;
   * while set, the end of that player's game drops currentUser without putting it back into the
   * viewer list.
   */
  private boolean initDone = false;

  /**
   * Set after a one-shot drop and cleared by the next user_drop reply, so further one-shot taps
   * are ignored until the server answers.
   */
  private boolean isBoxOpening = false;

  private boolean isPressBoxShown = false;

  /**
   * Cleared when the server sends action_from 2 for this user; connectWebSocket then returns at
   * once, which also ends the retry chain.
   */
  private boolean connectEnabled = true;

  private final ReentrantLock lock = new ReentrantLock();

  private boolean isError = false;

  private int reconnectCount = 3;

  /**
   * True until the first user_drop reply, which checks storage permission once and then clears it.
   */
  private boolean isAutoDrop = true;

  private boolean isFirstLoad = true;

  private boolean isMuted = false;

  private int autoDroppedCount = 0;

  public boolean showNotice = true;

  /**
   * Stays true while drop replies come from a room with the press box; the first reply in a room
   * without it clears it and hides the box for the rest of the session.
   */
  private boolean autoReceive = true;

  int awardIndex = 0;

  /**
   * Count of sent drops, used only in log lines.
   */
  int awardCount = 0;

  /**
   * Play id from the user_drop reply, sent back with each play-mode drop and set to null when the
   * play ends. The ready sound plays only while it is null or empty, so only on a play's first
   * reply.
   */
  private String grabId = "";

  private String lastGrabId = "";

  /**
   * Whole seconds left on the play countdown, passed to the baji dialog.
   */
  private int bajiCount = 0;

  /**
   * Room ids of the three linked seats, filled from onlines in onUserIn at index union_id − 1;
   * findOnlineIndex and the jackpot banner match against them.
   */
  private String[] awardNames = { "", "", "" };

  /**
   * Union names of the same three seats, passed to OnlineAwardDialog.
   */
  private String[] awardIcons = { "", "", "" };

  /**
   * Per-seat status objects for OnlineAwardDialog, null for an empty seat; a jackpot sets the
   * seat's status to its type and the join timer sets it back to 0.
   */
  private OnlineAwardDialog.RoomStatus[] awardDialogs = new OnlineAwardDialog.RoomStatus[3];

  /**
   * Time the win sound last played; a win reply within 2800 ms of it stays silent, whether it is
   * for coins, for gems or for another player.
   */
  private long bajiStartTime;
  /**
   * Coin balance read in initView2, used only to fill the display and a log line.
   */
  private long bajiStartTime2;
  /**
   * Coins dropped since the quest was fetched; updatePressBoxState adds it to the server's
   * user_pusher_amount to show progress without asking the server again.
   */
  private int bonusAccumulated = 0;
  private int pressBoxCount = 0;
  /**
   * Coins needed in a play before baji can be turned on, from occupyOpenCoins; it is also the
   * denominator of the baji progress bar.
   */
  private int bajiTargetCoins = 1000;
  /**
   * A coin level from occupyFreeCoins, default 3000; onUserDrop shows the free-baji hint when
   * awardCursor enters the price-wide band that starts there.
   */
  private int bajiDurationMs = 3000;

  /**
   * Play countdown restarted by each room_ret for the current user that carries countdown; while
   * it exists, an accepted drop reply also resets the baji state.
   */
  public CountDownTimer awardTimer;

  /**
   * Uploads the screenshot through ApiClient2 with the user's token; UploadCallback receives the
   * file and the jackpot id passed in as fileType.
   */
  private void saveFile(File screenshot, String fileType) {
    ApiClient2.uploadFileXml(UserUtils.getToken(), screenshot.getName(), 1,
        new UploadCallback(this, screenshot, fileType));
  }

  /**
   * Asks the server for the press box quest. Only a reset call stores an ok reply, so a non-reset
   * call with an ok reply changes nothing, while a reply without an ok quest, or an error, hides
   * the box and forgets the quest.
   */
  private void requestPressBoxQuest(Boolean reset) {
    if (reset) {
      pressBoxQuest = null;
    }

    ApiClient2.getService()
        .getPressBoxQuest(UserUtils.getToken())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new ResponseObserver<PressBoxQuestResp>() {
          @Override public void onNext(PressBoxQuestResp questResp) {
            if (questResp.isOk() && questResp.getQuest() != null) {
              String message = "reqPressBoxQuest " + String.valueOf(reset) + " "
                  + questResp.getUser_pusher_amount() + " "
                  + questResp.getQuest().getRequire().getPusher_amount();

              // The box is shown before the quest is stored; the store must come before
              // updatePressBoxProgress, which returns early while pressBoxQuest is null.
              if (reset) {
                showPressBoxIfBonusable();
                pressBoxQuest = questResp;

                // If the stored amount already meets the requirement, the box is claimed
                // automatically and progress restarts at 0; otherwise the percentage uses integer
                // division, so 45 of 60 coins shows 75 and 59 of 60 shows 98.
                int progress;
                if (questResp.getUser_pusher_amount()
                    >= pressBoxQuest.getQuest().getRequire().getPusher_amount()) {
                  pressBoxQuest.setUser_pusher_amount(0);
                  progress = 0;
                  bonusAccumulated = 0;
                  finishPressBox(pressBoxQuest.getQuest().get_id(), true);
                  showOpenBoxAnimation();
                } else {
                  progress = pressBoxQuest.getUser_pusher_amount() * 100
                      / pressBoxQuest.getQuest().getRequire().getPusher_amount();
                }

                updatePressBoxProgress(progress);
              }
            } else {
              hidePressBox();
            }
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
            hidePressBox();
          }

          // Adds the request to the fragment's disposables so it can be disposed with them.
          @Override public void onSubscribe(io.reactivex.disposables.Disposable d) {
            getCompositeDisposable().add(d);
          }
        });
  }

  /**
   * Shows the auto-drop settings with the action, the balance and the remaining count; an existing
   * dialog found by tag is reused, and one that is already added is not shown a second time.
   */
  private void showAutoDropSetting(String action, long timestamp, int count) {
    autoDropDialog = (AutoDropSettingDialog) getFragmentManager().findFragmentByTag(
        "AutoDropSettingDialogFragment");

    if (autoDropDialog == null) {
      autoDropDialog = AutoDropSettingDialog.newInstance(action, timestamp, count);
    }

    if (!autoDropDialog.isAdded()) {
      autoDropDialog.show(getFragmentManager(), "AutoDropSettingDialogFragment");
    }
  }

  // Tries up to four times to add the message, waiting until the danmaku view is ready.
  private void sendDanmaku(String message, String userId) {
    // Messages about other users pass through DateTimeUtil.format; the current user's own text is
    // kept as given.
    if (!UserUtils.isCurrentUser(userId)) {
      message = DateTimeUtil.format(message);
    }

    // Each pass sleeps 20 ms on the calling thread; only an unprepared view leads to another pass,
    // so at most four tries and about 80 ms are spent. Once the view is prepared, the break ends
    // the loop after one try, whether the add worked or threw.
    for (int i = 0; i < 4; i++) {

      try {
        Thread.sleep(20);

        if (!danmaku.isPrepared()) continue;

        master.flame.danmaku.danmaku.model.BaseDanmaku danmu =
            danmakuContext.mDanmakuFactory.createDanmaku(1);

        danmu.text = message;
        danmu.padding = 5;
        danmu.isLive = true;
        danmu.textSize = DensityUtils.dp2px(WaApplication.getInstance(), 14.0F);
        danmu.textShadowColor = 0xFF000000;
        danmu.textColor = ContextCompat.getColor(WaApplication.getInstance(),
            R.color.colorAccent);
        // Times the item at the view's current time so it appears at once.
        danmu.setTime(danmaku.getCurrentTime());

        danmaku.addDanmaku(danmu);
      } catch (Exception e) {
        e.printStackTrace();
      }
      break;
    }
  }

    private ImageView logoImage;
    /**
     * Baji protection timer from startBajiTimer; releaseResources cancels it and clears the field.
     */
    private CountDownTimer autoHideTimer;
    public CountDownTimer countDownTimer;
    /**
     * Starts false and turns true only when an open-box animation ends; finishPressBox shows its
     * result dialog at once only while it is true, otherwise the animation's end shows it.
     */
    private volatile boolean isResumed = false;
    /**
     * Set while the user holds baji without running protection time, from user_occupy or an occupy
     * entry without startTime; cleared when protection starts or baji is cancelled.
     */
    private boolean isAwardShown = false;
    private boolean firstState = true;
    /**
     * Set while the user's baji protection time runs; while it or isAwardShown is set,
     * grab_finished for the user is ignored and the baji progress bar is not redrawn.
     */
    private boolean isAwarding = false;
    private boolean isAwardRequesting = false;
    /**
     * When set, showJpPrize stops reposting itself.
     */
    private boolean isDestroying = false;
    /**
     * Minimum VIP level for playing; while it exceeds userVip, the start button is replaced by the
     * VIP-only button.
     */
    int requiredVip;
    //显示大奖弹幕
    private void showJpDanmu(String openId, String nickName, String avatar, int jpIndex, String roomName, String userName, int vip) {
        // Inflates a jackpot banner into the root layout, slides it across the screen and removes
        // it when the slide ends.
        View jpDanmuLayout = getLayoutInflater().inflate(R.layout.layout_jp_danmu, null);
        rootLayout.addView(jpDanmuLayout);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) jpDanmuLayout.getLayoutParams();
        lp.topToTop = R.id.root_layout;
        lp.bottomToBottom = R.id.root_layout;
        // The vertical bias is 0.2 plus 0.6 × Loto.randomFloat(); a value of 0.5 gives 0.3 + 0.2 =
        // 0.5, so the banner sits at mid-height.
        lp.verticalBias = ((float) 0.6 * Loto.randomFloat())
                + (float) 0.2;
        lp.leftToRight = R.id.root_layout;
        jpDanmuLayout.setLayoutParams(lp);

        ImageWithFrameView ivJpDanmu =
                jpDanmuLayout.findViewById(R.id.iv_danmu_avatar);
        TextView tvJpDanmu =
                jpDanmuLayout.findViewById(R.id.tv_jp_danmu);
        ImageView lianji =
                jpDanmuLayout.findViewById(R.id.iv_lianji);
        // The linked-seat badge appears when openId is one of the seat room ids in awardNames.
        for (String fid : awardNames) {
            if (openId.equals(fid)) {
                lianji.setVisibility(View.VISIBLE);
            }
        }
        ivJpDanmu.setPortraitUrl(avatar);
        ivJpDanmu.setVip(vip);
        ivJpDanmu.setImgSize(28);
        // onRoomOpt passes doll_name in the userName slot, so the text carries that value.
        tvJpDanmu.setText("恭喜" + userName + "玩家获得联机奖");
        ImageView ivJpTypeDanmu =
                jpDanmuLayout.findViewById(R.id.iv_jp_type_danmu);
        // Types 1 to 4 pick the type icon; any other type keeps the layout's own image.
        switch (jpIndex) {
            case 1:
                ivJpTypeDanmu.setImageResource(R.drawable.winrecord_jp1);
                break;
            case 2:
                ivJpTypeDanmu.setImageResource(R.drawable.winrecord_jp2);
                break;
            case 3:
                ivJpTypeDanmu.setImageResource(R.drawable.winrecord_jp3);
                break;
            case 4:
                ivJpTypeDanmu.setImageResource(R.drawable.winrecord_all);
                break;
        }
        // Starts 400 px to the right of its place and moves to −3000 px over 10 s.
        jpDanmuLayout.setTranslationX(400);
        jpDanmuLayout.setVisibility(View.VISIBLE);
        jpDanmuLayout.animate().translationX(-3000).setDuration(10000).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The end callback can arrive after the host is gone, so the view is left alone
                // then.
                if (getActivity() == null || getActivity().isDestroyed()) return;
                jpDanmuLayout.setVisibility(View.GONE);
                rootLayout.removeView(jpDanmuLayout);
            }
        }).start();
    }
    //显示公告
    private void showDropResult(String roomName, String nickName, String url, long expireTime) {
        // Shows the title as a scrolling notice; the content value arrives in nickName but is not
        // displayed.
        tvNotice.setText(roomName);
        tvNotice.setRndDuration(10000);
        tvNotice.setScrollMode(100);
        layoutNotice.setVisibility(View.VISIBLE);
        if (tvNotice.isPaused())
            tvNotice.resumeScroll();
        // An end time still ahead starts a timer that hides the notice then; an end 30 s from now
        // gives a 30 s timer. A past or zero end time leaves the notice up with no timer.
        if (expireTime > System.currentTimeMillis()) {
            startCountDown(expireTime - System.currentTimeMillis());
        }
        // Only a link starting with http makes the notice clickable; anything else clears an
        // earlier click handler, so a stale link is not opened.
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            layoutNotice.setOnClickListener(view -> WebViewActivity.start(getContext(), "", url, 99));
        } else {
            layoutNotice.setOnClickListener(null);
        }
    }
    //显示大奖部分
    private void showAwardDialog(String openId, String userId, String nickName, String avatar, int jpIndex, String roomName, String userName, int vip) {
        // Types 1 to 6 are counted for the current user; 1 to 4 also set the linked-award icon,
        // and 5 and 6 are only counted.
        switch (jpIndex) {
            case 1:
                online_jp_icon.setImageResource(R.drawable.winrecord_jp1);
                addAwardCount(jpIndex, userId);
                break;
            case 2:
                online_jp_icon.setImageResource(R.drawable.winrecord_jp2);
                addAwardCount(jpIndex, userId);
                break;
            case 3:
                online_jp_icon.setImageResource(R.drawable.winrecord_jp3);
                addAwardCount(jpIndex, userId);
                break;
            case 4:
                online_jp_icon.setImageResource(R.drawable.winrecord_all);
                addAwardCount(jpIndex, userId);
                break;
            case 5:
            case 6:
                addAwardCount(jpIndex, userId);
                break;
        }

        // Only types up to 4 get a banner and a seat highlight, and the highlight needs the room
        // id among the three linked seats.
        if (jpIndex <= 4) {
            showJpDanmu(openId, nickName, avatar, jpIndex, roomName, userName, vip);
            int index = findOnlineIndex(openId);
            if (index > 0 && index <= 3) {
                if (awardDialogs[index - 1] != null)
                    awardDialogs[index - 1].setStatus(jpIndex);
                // When the winner is the current user on this room's own seat and the room
                // supports linking, the award panel is opened through a click in code.
                if (TextUtils.equals(userId, UserUtils.getId()) && TextUtils.equals(openId, room.get_id())) {
                    if (room.isSupportOnline()) {
                        layout_online_award.performClick();
                    }
                }
                EventBus.getDefault().post(new ListItemInfo(openId, userId, nickName, avatar, jpIndex));
                // Seat views are found by resource name with the seat number appended, for example
                // online_player_outer2 for seat 2; the logoImage, closeIcon and avatarView fields
                // are overwritten with that seat's views.
                logoImage = rootLayout.findViewById(this.getResources().getIdentifier("online_player_outer" + index, "id", getContext().getPackageName()));
                closeIcon = rootLayout.findViewById(this.getResources().getIdentifier("online_player_crown" + index, "id", getContext().getPackageName()));
                avatarView = rootLayout.findViewById(this.getResources().getIdentifier("online_player_avatar" + index, "id", getContext().getPackageName()));
                View layoutOnline = rootLayout.findViewById(this.getResources().getIdentifier("layout_online" + index, "id", getContext().getPackageName()));
                layoutOnline.setScaleX(1.2f);
                layoutOnline.setScaleY(1.2f);
                online_jp_icon.setVisibility(View.VISIBLE);
                logoImage.setVisibility(View.VISIBLE);
                closeIcon.setVisibility(View.VISIBLE);
                animateView(logoImage);
                cancelTickTimer();
                // Restarting the join timer means updateOnlinePlayerViews clears this highlight 20
                // s after the latest jackpot, not after the first.
                startJoinTimer();
                Glide.with(avatarView)
                        .load(avatar)
                        .error(R.drawable.defaultavatar01)
                        .into(avatarView);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    avatarView.setForeground(ContextCompat.getDrawable(getContext(), R.drawable.player_portrait_online2));
                }
            }
        }
    }
    /**
     * Records a linked seat as occupied with status 0 and shows its avatar without the jackpot
     * highlight. Room ids that are not among the three seats are ignored.
     */
    private void setOnlinePlayer(String openId, String userId, String nickName, String avatar, String roomName) {
        int i = findOnlineIndex(openId);
        if (i > 0 && i <= 3) {
            awardDialogs[i - 1] = new OnlineAwardDialog.RoomStatus(openId, userId, nickName, avatar, roomName, 0);
            ImageView logoImage =
                    rootLayout.findViewById(this.getResources().getIdentifier("online_player_outer" + i, "id", getContext().getPackageName()));
            ImageView closeIcon =
                    rootLayout.findViewById(this.getResources().getIdentifier("online_player_crown" + i, "id", getContext().getPackageName()));
            ImageView avatarView =
                    rootLayout.findViewById(this.getResources().getIdentifier("online_player_avatar" + i, "id", getContext().getPackageName()));
            View layoutOnline =
                    rootLayout.findViewById(this.getResources().getIdentifier("layout_online" + i, "id", getContext().getPackageName()));
            // The non-null tag marks the seat as occupied for updateOnlinePlayerViews;
            // clearOnlinePlayer sets it back to null.
            layoutOnline.setTag(new Object());
            layoutOnline.setScaleX(1f);
            layoutOnline.setScaleY(1f);
            logoImage.setVisibility(View.GONE);
            closeIcon.setVisibility(View.GONE);
            Glide.with(avatarView)
                    .load(avatar)
                    .error(R.drawable.defaultavatar01)
                    .into(avatarView);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                avatarView.setForeground(ContextCompat.getDrawable(getContext(), R.drawable.player_portrait_online1));
            }
        }
    }
    /**
     * Claims the press box reward for the quest id. On success the balance comes from the reply
     * and a result dialog is built; on a refusal an automatic claim hides the animation and
     * forgets the quest, while a tap shows a toast asking for more coins.
     */
    private void finishPressBox(String openId, final boolean isAutoFinish) {
        ApiClient2
                .getService().finishPressBoxQuest(UserUtils.getToken(), openId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<QuestFinishAwardResp>() {
                    @Override
                    public void onNext(QuestFinishAwardResp questFinishAwardResp) {
                        if (questFinishAwardResp.isOk()) {
                            currentCoins.setText(questFinishAwardResp.getUser_coins() + "");
                            UserUtils.setCoins(questFinishAwardResp.getUser_coins());
                            luckyResultDialog = LuckyResultAutoReceiveDialog.newInstance(questFinishAwardResp.getAward_coins(), 5);
                            // During the open-box animation isResumed is false, so the animation's
                            // end shows the dialog instead.
                            if (isResumed) {
                                layoutGifOpenBox.setVisibility(View.GONE);
                                luckyResultDialog.show(getParentFragmentManager(), "LuckyResultAutoReceiveDialog");
                            }
                        } else {
                            if (isAutoFinish) {
                                layoutGifOpenBox.setVisibility(View.GONE);
                                pressBoxQuest = null;
                            } else {
                                ToastUtils.show("继续投币至蓄力值满时可以开启宝箱领金币哦～", 2000);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Allows the next press box tap once the request has finished; onError
                        // does the same, so a failed claim does not lock the box.
                        pressBoxClicked = false;
                        isAwardRequesting = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        layoutGifOpenBox.setVisibility(View.GONE);
                        pressBoxClicked = false;
                        ToastUtils.show("领取失败");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        getCompositeDisposable().add(d);
                    }
                });
    }
    //联机位置序号,从1开始,未找到返回-1
    private int findOnlineIndex(String openId) {
        if (TextUtils.isEmpty(openId)) {
            return -1;
        } else {
            // Walks the seats in order and returns the 1-based position of the first match; with
            // seats a, b and c, the id b gives 2 and an unknown id gives −1.
            int x = -1;
            for (String f : awardNames) {
                x += 1;
                if (openId.equals(f)) {
                    return x + 1;
                }
            }
            return -1;
        }
    }
    /**
     * At 100 or more the bar is full and the status turns gold; below, the bar is mapped to 13.33
     * + 0.733 × progress, so 0 shows 13.33 and 50 shows 49.98. Callers pass awardCursor × 100 /
     * bajiTargetCoins in integer math, so 450 of 1000 coins is 45.
     */
    private void setBajiProgress(float progress2) {
        if (progress2 >= 100) {
            ivBajiStatus.setImageResource(R.drawable.lock_machine_icon01);
            progress.setProgress(100);
            tvBajiStatus.setTextColor(Color.parseColor("#ffce00"));
        } else {
            ivBajiStatus.setImageResource(R.drawable.lock_machine_icon);
            progress.setProgress(progress2 * 0.733f + 13.33f);
            tvBajiStatus.setText("霸机");
            tvBajiStatus.setTextColor(Color.WHITE);
        }
    }
    /**
     * Pulses the view between scale 1.2 and 1.0 in 500 ms steps. Later steps go through the same
     * view's ViewPropertyAnimator, which keeps this listener and duration, so each step's end
     * starts the next.
     */
    private void animateView(View target) {
        target.animate().scaleX(1.2f).scaleY(1.2f).setListener(new AnimatorListenerAdapter() {
            int sequence = 1;

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (target == null) {
                    return;
                }
                // sequence starts at 1 and grows by one per step; when a step ends with it at 16,
                // the view is set back to 1.0 and no further step starts.
                if (sequence % 16 == 0) {
                    target.setScaleX(1f);
                    target.setScaleY(1f);
                } else {
                    sequence++;
                    // The exact comparison with 1.2 picks the direction: a view at 1.2 shrinks,
                    // any other scale grows.
                    if (target.getScaleX() == 1.2f) {
                        target.animate().scaleX(1f).scaleY(1f).start();
                    } else {
                        target.animate().scaleX(1.2f).scaleY(1.2f).start();
                    }
                }
            }
        }).setDuration(500).start();
    }
    /**
     * While isAwaiting is set the call reposts itself every 1000 ms through recyclerView, stopping
     * only if isDestroying is set; otherwise it shows the prize dialog for this room.
     */
    private void showJpPrize(String openId, int jpPrize, ArrayList<JpPrizeResp.JpPlusBean> userCoins) {
        if (isAwaiting) {
            if (isDestroying) return;
            recyclerView.postDelayed(() -> showJpPrize(openId, jpPrize, userCoins), 1000);
        } else {
            JpPrizeDialogFragment.newInstance(jpPrize, userCoins, openId, room.get_id()).show(getFragmentManager(), "JpPrizeDialogFragment");
        }
    }
    /**
     * Sends a jackpot's screenshot URL to the server as jp with screenimg and _id, together with
     * the token; an ok reply is only logged.
     */
    final void sendRoomAction(String JPID, String imgUrl) {
        JSONObject jpObj = DataUtil.buildShuffledJson(
                new String[]{"screenimg", "_id"},
                new Object[]{imgUrl, JPID}
        );

        JSONObject param = DataUtil.buildShuffledJson(
                new String[]{"token", "jp"},
                new Object[]{UserUtils.getToken(), jpObj});

        RequestBody requestBody = RequestBody.create(MediaTypes.JSON_TYPE, param.toString());
        ApiClient2
                .getService()
                .uploadJpScreenshot(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addToCompositeDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (baseResponse.isOk()) {
                            LogUtil.logDebug("jp_upload_ok");
                        }
                    }
                });
    }
    /**
     * Shows the protection counter for a 20-minute window. releaseResources first cancels any
     * earlier timer, so only one runs at a time.
     */
    private void startBajiTimer(long elapsedTime) {
        releaseResources();
        // Elapsed time is clamped to 0 .. 20 min − 5 s, so a late start still leaves 5 s on the
        // timer. For 5 min elapsed the timer runs the remaining 15 min.
        if (elapsedTime < 0)
            elapsedTime = 0;
        if (elapsedTime >= 20 * 60 * 1000)
            elapsedTime = 20 * 60 * 1000 - 5000;
        long interval = 20 * 60 * 1000L - elapsedTime;
        layoutBaji.setVisibility(View.VISIBLE);
        tvBajiCount.setVisibility(View.VISIBLE);
        btnBaji.setVisibility(View.GONE);
        autoHideTimer = new CountDownTimer(interval, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The label shows time since the window began: with 14:30 left, i = (1 200 000 −
                // 870 000) / 1000 = 330, printed as 5'30. Seconds are not zero-padded, so 303 s
                // prints as 5'3.
                int i = (int) ((20 * 60 * 1000 - millisUntilFinished) / 1000);
                int min = i / 60;
                int sec = i - min * 60;
                tvBajiCount.setText("已保护" + min + "'" + sec);
            }

            @Override
            public void onFinish() {
                // At the end of the window the counter hides and the protection and award flags
                // are cleared, so normal play rules apply again.
                layoutBaji.setVisibility(View.GONE);
                isAwarding = isAwardShown = autoDropping = false;
            }
        };
        autoHideTimer.start();
    }

    /**
     * Identity of the current user, read in initView and sent with each outgoing message.
     */
    int userVip;
    String userName;
    String userId;
    String userAvatar;
    private CountDownTimer joinTimer;
    /**
     * Time of the last play drop or wiper tap; both throttles share it, so a wiper tap also delays
     * the next play drop.
     */
    private long lastActionTime=0;
    /**
     * Passed to the award summary dialog.
     */
    public boolean autoDropMode = false;
    /**
     * Bill id from the user_drop reply, sent with play-mode drops and set to null when a play
     * ends.
     */
    private String billId = "";
    /**
     * Lock used by pauseLivePull, resumeMusic and acquirePlayerLock.
     */
    private final ReentrantLock boxLock = new ReentrantLock();
    /**
     * Asks the server for the prize of a jackpot id in this room; the reply reaches onNext 7 s
     * after it arrives, and an ok reply opens the prize dialog with its bonus list.
     */
    private void requestJpPrize(String currentDollName) {
        JSONObject jsonObject = DataUtil.buildShuffledJson(
                new String[]{"token", "jp_id", "room_id"},
                new Object[]{UserUtils.getToken(), currentDollName, room.get_id()});
        RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE, jsonObject.toString());
        ApiClient2.getService()
                .fetchJpPrize(body)
                .delay(7L, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<JpPrizeResp>() {
                    @Override
                    public void onNext(JpPrizeResp resp) {
                        if (resp.isOk()) {
                            showJpPrize(currentDollName, 0, (ArrayList<JpPrizeResp.JpPlusBean>) resp.getJp_plus_list());
                        }
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        getCompositeDisposable().add(d);
                    }
                });
    }
    private void initView2() {
        // A one-span GridLayoutManager turned horizontal gives a single row of viewer avatars,
        // each 4 px apart.
        LinearLayoutManager manager = new GridLayoutManager(WaApplication.getInstance(), 1);

        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.right = 4;
            }
        });

        viewerAdapter = new ViewerAdapter();
        recyclerView.setAdapter(viewerAdapter);

        // The pull URL becomes the player input used by initIjk, which onViewCreated runs after
        // this method.
        roomId = room.getRtmp().getPullurl();
        // With no viewers the count row is hidden; otherwise it shows the count and the price.
        if (room.getUsercount() == 0) {
            viewer_num_layout.setVisibility(View.GONE);
        } else {
            viewer_num_layout.setVisibility(View.VISIBLE);
            startPrice.setText(" " + room.getPrice());
            viewerNum.setText(String.valueOf(room.getUsercount()));
        }
        startPriceVip.setText(" " + room.getPrice());

        bajiStartTime2 = UserUtils.getCoins();
        LogUtil.logDebugWithTag("RoomLiveTuibiFragment", "initView: " + bajiStartTime2);
        currentCoins.setText(String.valueOf(bajiStartTime2));
        currentDiamond.setText(UserUtils.getGemsfText() + "");
        refreshDropCount();
    }
    // 0 = fine, 1 = common, 2 = poor; other values are ignored.
    private void updateNetworkState(int i) {
        if (getActivity() == null) {
            return;
        }
        // monitorNetwork calls this from a pool thread, so the views are changed on the UI thread.
        getActivity().runOnUiThread(() -> {
            switch (i) {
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
     * Replaces any running notice timer; only its end matters, where it hides the notice.
     */
    private void startCountDown(long timer) {
        cancelCountDown();
        autoDropTimer = new CountDownTimer(timer, 1000) {
            @Override
            public void onFinish() {
                hideNotice();
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        }.start();
    }
    /**
     * Takes a room id, since onUserOffline passes room_id, and resets that seat to the default
     * avatar without a frame; ids not among the three seats are ignored.
     */
    private void clearOnlinePlayer(String user_id) {
        int i = findOnlineIndex(user_id);
        if (i > 0 && i <= 3) {
            awardDialogs[i - 1] = null;
            ImageView crown = (ImageView) rootLayout.findViewById(getResources()
                    .getIdentifier("online_player_crown" + i, "id", getContext().getPackageName()));
            ImageView avatar = (ImageView) rootLayout.findViewById(getResources()
                    .getIdentifier("online_player_avatar" + i, "id", getContext().getPackageName()));
            View layout = rootLayout.findViewById(getResources()
                    .getIdentifier("layout_online" + i, "id", getContext().getPackageName()));
            ImageView outer = (ImageView) rootLayout.findViewById(getResources().getIdentifier(
                    "online_player_outer" + i, "id", getContext().getPackageName()));
            // The null tag marks the seat as free, so updateOnlinePlayerViews gives it no frame.
            layout.setTag(null);
            layout.setScaleX(1.0f);
            layout.setScaleY(1.0f);
            outer.setVisibility(View.GONE);
            crown.setVisibility(View.GONE);
            avatar.setImageResource(R.drawable.defaultavatar);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                avatar.setForeground(null);
            }
        }
    }
    /**
     * Shows price × count, for example 10 × 3 = 30. Count 3 takes the three-coin label; count 1
     * keeps a special-event label while dropCountSwitched is set; any other count only changes the
     * price.
     */
    void updateDropButtons(int count) {
        tvDropPrice.setText(room.getPrice() * count + "");
        if (count == 3) {
            tvDropCoinCount.setText("投三币");
            tvDropCoinCount.setTextColor(Color.parseColor("#ffe400"));

        }else if(count == 1){
            if (!dropCountSwitched) {
                tvDropCoinCount.setText("投一币");
            }
            tvDropCoinCount.setTextColor(Color.parseColor("#1cdfed"));

        }
    }
    /**
     * Enables or disables the start button and the auto-drop button together. The VIP check runs
     * last, so a user below requiredVip sees the VIP-only button whatever v is.
     */
    private void setDropEnabled(boolean v) {
        LogUtil.logDebugWithTag("RoomLiveTuibiFragment", "setStartEnable: " + v);
        if (v) {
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



        if (requiredVip > userVip) {
            start.setVisibility(View.GONE);
            onlyVip.setVisibility(View.VISIBLE);
            onlyVip.setEnabled(true);
        }
    }
    /**
     * Puts the screen back into the idle layout; it plays no sound. The press box is hidden and
     * its quest forgotten, so the next play fetches it again.
     */
    private void playDropSound() {
        hidePressBox();
        // awardCursor survives only while baji protection runs or is held, so coins toward baji
        // carry across plays only then.
        if (!autoDropping && !isAwardShown) {
            awardCursor = 0;
        }

        bonusAccumulated = 0;
        btnBaji.setVisibility(View.GONE);
        btnTopView.setVisibility(View.GONE);
        tvGameCountDown.setVisibility(View.GONE);
        tvCountVip.setVisibility(View.VISIBLE);
        startPrice.setText("" + room.getPrice());
        startPriceVip.setText("" + room.getPrice());
        tvCount.setVisibility(View.VISIBLE);
        lottieCountDownView.setVisibility(View.GONE);
        tvCountDownDesc.setVisibility(View.GONE);
        wiper.setVisibility(View.GONE);
        imgStart.setImageResource(R.drawable.comeon);

        resetDropControls();
        layoutLeftCoins.setVisibility(View.GONE);
        tvAutoDrop.setVisibility(View.GONE);
        tvDetail.setVisibility(View.VISIBLE);
        layoutDetail.setVisibility(View.GONE);
    }
    /**
     * Sends a user_drop of count coins. Counts of 0 or less do nothing, so scheduleBoxProgress(0)
     * has no effect.
     */
    private void dropCoin(int count) {
        if (count > 0) {
            clickCount = count;
            // Coin rooms (subtype 0) check the balance first: price 10 and count 3 need 30 coins.
            // Other subtypes skip the check.
            if (room.getSubtype()==0
                    &&UserUtils.getCoins() < room.getPrice() * count) {
                // The pay button opens TopUpActivity with request code 999, which onActivityResult
                // handles, and re-enables the controls.
                DialogHelper.showMessageDialog(getActivity(),
                        WaApplication.getInstance().getString(R.string.balance_not_enough), true,
                        getString(R.string.pay), (dialog, which) -> {
                            try {
                                HashMap<String, String> params = new HashMap<>(5);
                                params.put("room_name", room.getName());
                                params.put("doll_name", room.getDoll().getName());
                                params.put("vip", String.valueOf(room.getVip()));
                                Intent intent = new Intent(RoomLiveTuibiFragment.this.getContext(), TopUpActivity.class);
                                startActivityForResult(intent, 999);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            setDropEnabled(true);
                        });
                // A pending auto-drop step is cancelled so it does not keep retrying against a low
                // balance.
                if (dropTask != null) {
                    dropTask.cancel();
                    dropTask = null;
                }
            } else {
                // With a play running, the drop carries bill_id and grab_id and must pass the
                // throttle and the reply gate; otherwise a one-shot drop is sent.
                if (autoDropEnabled) {
                    // Throttle repeated drops and wait for the previous drop to be acknowledged.
                    if (count == 1) {
                        // Single-coin drops need 450 ms and larger ones 500 ms since
                        // lastActionTime.
                        if (System.currentTimeMillis() - lastActionTime < 450) {
                            return;
                        }
                    } else {
                        if (System.currentTimeMillis() - lastActionTime < 500) {
                            return;
                        }
                    }
                    // isStopped is true only after the previous play drop's reply has arrived.
                    if (!(isStopped))
                        return;
                    // The time is recorded before the sending checks, so even a drop that is not
                    // sent restarts the throttle.
                    lastActionTime=System.currentTimeMillis();
                    JSONObject jsonObject = DataUtil.buildShuffledJson(
                            new String[]{"user_avatar", "action",
                                    "doll_name", "user_id", "user_name", "room_id", "user_vip",
                                    "doll_id", "room_type", "bill_id",
                                    "grab_id", "room_subtype", "count"},
                            new Object[]{userAvatar, "user_drop",
                                    room.getDoll().getName(),
                                    userId, userName, room.get_id(), userVip, room.getDoll().get_id(),
                                    1, billId, grabId,
                                    room.getSubtype(), count});
                    if (webSocketClient != null && getActivity() != null
                            && !getActivity().isDestroyed() && !isDetached()) {
                        LogUtil.logDebugWithTag("WebSocket Send:", jsonObject.toString());
                        // Cleared right before sending; onUserDrop sets it again when the reply
                        // comes.
                        isStopped = false;
                        webSocketClient.send(jsonObject.toString());
                        dropStartTime = System.currentTimeMillis();
                        LogUtil.logDebug("UserDropCount " + (++awardCount));
                    }
                } else {
                    // A one-shot drop waits for the previous one's reply.
                    if (isBoxOpening) {
                        return;
                    }
                    JSONObject jsonObject = DataUtil.buildShuffledJson(
                            new String[]{"user_avatar", "action",
                                    "doll_name", "user_id", "user_name", "room_id", "user_vip",
                                    "doll_id", "room_type",
                                     "room_subtype", "count"},
                            new Object[]{userAvatar, "user_drop",
                                    room.getDoll().getName(),
                                    userId, userName, room.get_id(), userVip, room.getDoll().get_id(),
                                    1,
                                     room.getSubtype(),count});

                    if (webSocketClient != null && getActivity() != null
                            && !getActivity().isDestroyed() && !isDetached()) {
                        LogUtil.logDebugWithTag("WebSocket Send:", jsonObject.toString());

                        webSocketClient.send(jsonObject.toString());
                        LogUtil.logDebug("UserDropCount " + (++awardCount));
                    }
                    // Set whether or not the message went out; only onUserDrop clears it.
                    isBoxOpening = true;
                }
            }
        }
    }
    private void scheduleBoxProgress(int count) {
        // Only one pending drop is scheduled at a time: later calls do nothing until it has run,
        // which clears dropTask.
        if (dropTask == null) {
            // The task does nothing in the background; its onSuccess runs 50 ms after scheduling,
            // clears dropTask and then drops.
            dropTask = new ThreadPool.SimpleTask() {
                @Override
                public Object doInBackground() {
                    return null;
                }

                @Override
                public void onSuccess(Object result) {
                    // Cleared before dropCoin so a call from within the drop path can schedule the
                    // next one.
                    dropTask = null;
                    dropCoin(count);
                }
            };
            ThreadPool.schedule(dropTask, 50, TimeUnit.MILLISECONDS);
        }
    }
    @SuppressLint("SetTextI18n")
    private void updatePressBoxProgress(int count) {
        // Nothing is drawn without a quest. The ClipDrawable level is percent × 100 on its
        // 0..10000 scale, so 75 % becomes 7500 and shows three quarters.
        if (pressBoxQuest == null) return;
        tvBoxProgress.setText(count + "%");
        ((ClipDrawable) ivBoxSpaceProgress.getDrawable()).setLevel(count * 100);
    }
    // Polls the stream delay every two seconds and maps it to a signal level.
    private void monitorNetwork() {
        // Runs on a pool thread until connecting is cleared, blocking that thread in 2-second
        // sleeps.
        while (connecting.get()) {
            try {
                if (livePullFragment != null) {
                    long delay = livePullFragment.getDelay();
                    // A delay up to 500 ms counts as fine, up to 2000 ms as common and above that
                    // as poor; 800 ms gives state 1.
                    updateNetworkState(delay > 500 ? (delay > 2000 ? 2 : 1) : 0);
                }
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Cancels the seat-highlight timer started by startJoinTimer.
     */
    private void cancelTickTimer() {
        if (joinTimer != null) {
            joinTimer.cancel();
            joinTimer = null;
        }
    }
    /**
     * Cancels the notice timer started by startCountDown.
     */
    private void cancelCountDown() {
        if (autoDropTimer != null) {
            autoDropTimer.cancel();
            autoDropTimer = null;
        }
    }
    /**
     * Switches to the play layout: the drop buttons via stopDropping unless autoDropping2 is set,
     * the auto-drop button for machine types other than 2, and an empty countdown label until the
     * first tick.
     */
    private void showGameStart() {
        if (!autoDropping2) {
            stopDropping();
        }
        if (room.getMachtype() != 2) {
            tvDetail.setVisibility(View.GONE);
            layoutDetail.setVisibility(View.VISIBLE);
            tvAutoDrop.setVisibility(View.VISIBLE);
        }

        tvGameCountDown.setText("");
        tvGameCountDown.setVisibility(View.VISIBLE);

    }
    /**
     * Hides the drop layout and the wiper and brings back the start button.
     */
    private void resetDropControls() {
        layoutDropCoin.setVisibility(View.GONE);
        cbSwitchDropCount.setVisibility(View.GONE);
        start.setVisibility(View.VISIBLE);
        wiper.setVisibility(View.GONE);
    }

    private long lastBajiTime;
    /**
     * Player shown in the seat; the paths that end a play add it back to the viewer list and clear
     * it.
     */
    UserBean currentUser;
    public boolean autoDropRunning = false;
    private int defaultDropCount = 1;
    /**
     * Consecutive WebSocket retries; any incoming message resets it to 0, and retries stop once it
     * passes 15.
     */
    public int socketRetryCount = 0;
    /**
     * Stream id of the last warning sound, stopped when a drop reply arrives and when the pool is
     * released.
     */
    private int soundStreamId = 0;
    int accumulatedIncome = 0;
    int accumulatedTotal = 0;
    private String accessToken = "";
    private boolean milestoneReached = false;
    private boolean gameOver = false;
    private boolean videoEnabled = false;
    /**
     * Connects only to a room not in maintenance; otherwise a dialog closes the activity.
     */
    private void onStartClick() {
        if(room.getMaintained() == 0) {
            viewerAdapter.setViewers(room.getUsers());
            connectWebSocket(false);
        } else {
            DialogHelper.showMessageDialog(
                    getActivity(),
                    WaApplication.getInstance().getString(R.string.machine_in_repairing),
                    false,
                    WaApplication.getInstance().getString(R.string.confirm),
                    (dialog, which) -> getActivity().finish());
        }
    }
    /**
     * Shows the feedback button and applies the VIP gate: below requiredVip the VIP-only button
     * appears, with the become-VIP text for non-VIP users and the pay text for others.
     */
    private void refreshDropCount() {
        btnRoomFeedback.setVisibility(View.VISIBLE);
        if(requiredVip > userVip){
            start.setVisibility(View.GONE);
            onlyVip.setVisibility(View.VISIBLE);
            if(userVip <= 0) {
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
     * Stops the marquee and hides the notice; the null check covers a timer firing after the views
     * are gone.
     */
    private void hideNotice() {
        if (layoutNotice != null) {
            tvNotice.stop();
            layoutNotice.setVisibility(View.GONE);
        }
    }
    /**
     * Creates the stream child fragment and commits it at once, so the callbacks below are set on
     * a fragment that is already attached.
     */
    private void initIjk() {
        livePullFragment = LivePullFragment.newInstance(room, LivePullFragment.PullType.ANDROID_WEBRTC);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragmentContainer, livePullFragment, "LivePullFragment");
        fragmentTransaction.commitNow();
        long startTime = System.currentTimeMillis();
        livePullFragment.setOnLinkSuccess(new kotlin.jvm.functions.Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Posted on the loading view so the reveal runs on the main thread; the host check
                // skips it after the activity is destroyed.
                loading.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null == getActivity() || getActivity().isDestroyed()) {
                            return;
                        }
                        // Waits until boxLock is free before showing the video.
                        acquirePlayerLock();
                        ijkLayout.setAlpha(1.0f);
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
                        // 隐藏loading layout
                        loading.setVisibility(View.GONE);
                        LogUtil.logDebugWithTag("RoomLiveTuibiFragment", "initIjk: " + (System.currentTimeMillis() - startTime));
                    }
                }, 1L);

                return null;
            }
        });
        // Configures the node player with buffer 0 and max buffer 100, hardware decoding, audio
        // off when muted, and the pull URL from initView2 as input.
        livePullFragment.initNodePlayer(new Function2<NodePlayer, LotoNodePlayerView, Unit>() {
            @Override
            public Unit invoke(NodePlayer player, LotoNodePlayerView view) {
                view.setRenderType(NodePlayerView.RenderType.SURFACEVIEW);
                if (AppPrefs.isMute()) {
                    player.setAudioEnable(false);
                }
                player.setBufferTime(0);
                player.setMaxBufferTime(100);
                player.setHWEnable(true);
                player.setSubscribe(false);

                //将view设置给NodePlayer以显示<图像>
                player.setPlayerView(view);
                player.setInputUrl(roomId);
                player.setNodePlayerDelegate(new NodePlayerDelegate() {
                    @Override
                    public void onEventCallback(NodePlayer nodePlayer, int event, String msg) {
                        // Event 1001 runs the same reveal as onLinkSuccess; events 1003 and 1005
                        // ask for new room info.
                        switch (event) {
                            case 1001:
                                loading.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null == getActivity() || getActivity().isDestroyed()) {
                                            return;
                                        }
                                        acquirePlayerLock();
                                        ijkLayout.setAlpha(1.0f);
                                        DisplayMetrics displayMetrics = new DisplayMetrics();
                                        getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
                                        // 隐藏loading layout
                                        loading.setVisibility(View.GONE);
                                        LogUtil.logDebugWithTag("RoomLiveTuibiFragment", "initIjk: " + (System.currentTimeMillis() - startTime));
                                    }
                                }, 1L);
                                break;
                            case 1003:
                            case 1005:
                                livePullFragment.reqNewRoomInfo();
                                break;

                        }
                    }
                });

                // Playback starts only for a room not in maintenance.
                if(room.getMaintained() == 0){
                    player.start();
                }
                return null;
            }
        });

        // A room in maintenance gets a dialog that closes the activity, and the method returns
        // before either monitor starts.
        if(room.getMaintained() != 0){
            DialogHelper.showMessageDialog(
                    activity,
                    WaApplication.getInstance().getString(R.string.machine_in_repairing),
                    false,
                    WaApplication.getInstance().getString(R.string.confirm),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.finish();
                        }
                    });
            return;
        }

        // Set before the monitor starts, otherwise its loop would end at once.
        connecting.set(true);
        ThreadPool.execute(new ThreadPool.SimpleTask<Object>() {

            @Override
            public Object doInBackground() {
                monitorNetwork();
                return null;
            }
        });

        // Starts one second after the immediate monitorNetwork task was submitted, not in place of
        // it, and then repeats every second.
        ThreadPool.schedule(delayMonitorTask, 1000, 1000, TimeUnit.MILLISECONDS);
    }
    /**
     * Shows the box only in rooms with bonusable 1.
     */
    private void showPressBoxIfBonusable() {
        if(room.getBonusable() == 1){
            layoutPressBox.setVisibility(View.VISIBLE);
            tvBoxProgress.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Also forgets the quest, so the next accepted drop reply fetches it again.
     */
    private void hidePressBox() {
        layoutPressBox.setVisibility(View.GONE);
        tvBoxProgress.setVisibility(View.GONE);
        pressBoxQuest = null;
    }
    /**
     * Sets up the danmaku view; onViewCreated runs this on a pool thread. The view starts itself
     * when prepared, and sendDanmaku waits for that state.
     */
    @SuppressLint("UseSparseArrays")
    private void initDanmaku() {
        danmaku.setCallback(new master.flame.danmaku.controller.DrawHandler.Callback() {
            @Override
            public void danmakuShown(master.flame.danmaku.danmaku.model.BaseDanmaku danmakus) {

            }
            @Override
            public void drawingFinished() {

            }
            @Override
            public void prepared() {
                danmaku.start();
            }
            @Override
            public void updateTimer(master.flame.danmaku.danmaku.model.DanmakuTimer danmakuItem) {

            }
        });
        danmaku.enableDanmakuDrawingCache(true);
        // At most 5 lines and no overlap for type 1, the type sendDanmaku creates, and no overlap
        // for type 5.
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>(5);
        maxLinesPair.put(1, 5);
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>(5);
        overlappingEnablePair.put(1, false);
        overlappingEnablePair.put(5, false);

        danmakuContext = DanmakuContext.create();
        danmakuContext.setDanmakuStyle(2, 3.0F);
        danmakuContext.setDanmakuBold(true);
        danmakuContext.setDuplicateMergingEnabled(false);
        danmakuContext.setScrollSpeedFactor(1.2F);
        danmakuContext.setMaximumLines(maxLinesPair);
        danmakuContext.preventOverlapping(overlappingEnablePair);
        danmaku.prepare(danmakuCallback, danmakuContext);
    }
    /**
     * Locks and at once unlocks boxLock, so it only waits until no other thread holds it.
     */
    private void acquirePlayerLock() {
        boxLock.lock();
        boxLock.unlock();
    }
    private void emptyHook() {

    }
    /**
     * Resumes the background music, if there is any, under boxLock.
     */
    private void resumeMusic() {
        boxLock.lock();
        try {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        } finally {
            boxLock.unlock();
        }
    }
    /**
     * Pauses the background music, if there is any, under boxLock.
     */
    private void pauseLivePull() {
        boxLock.lock();
        try {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        } finally {
            boxLock.unlock();
        }
    }
    /**
     * Stops and releases the top player; clearing the field lets startTopPlayer build a new one.
     */
    private void releaseNodePlayer(){
        if(nodePlayer != null){
            nodePlayer.stop();
            nodePlayer.release();
            nodePlayer = null;
        }
    }
    /**
     * Needs a non-null quest. Progress adds the server amount and the local coins: 40 + 15 against
     * 60 gives 91 %; at 60 or more the box is claimed, the open animation plays and progress
     * resets to 0.
     */
    private void updatePressBoxState() {
        int bonus = pressBoxQuest.getUser_pusher_amount() + bonusAccumulated;
        if (bonus >= pressBoxQuest.getQuest().getRequire().getPusher_amount()) {
            pressBoxQuest.setUser_pusher_amount(0);
            bonusAccumulated = 0;
            finishPressBox(pressBoxQuest.getQuest().get_id(), true);
            showOpenBoxAnimation();
            updatePressBoxProgress(0);
        } else {
            updatePressBoxProgress(bonus * 100 / pressBoxQuest.getQuest().getRequire().getPusher_amount());
        }
    }
    /**
     * Clears the user's baji protection flags, hides the baji layout and stops the protection
     * timer.
     */
    private void resetBajiState() {
        isAwarding = false;
        autoDropping = false;
        layoutBaji.setVisibility(View.GONE);
        releaseResources();
    }
    /**
     * Runs when the join timer ends: each seat's status goes back to 0 and its highlight is
     * removed. A seat with a tag keeps the occupied frame, one without gets none.
     */
    private void updateOnlinePlayerViews() {
        if(null == rootLayout) return;
        online_jp_icon.setImageResource(R.drawable.lianji01);
        for(int i = 1; i < 4; i++){
            ImageView outerView = (ImageView) rootLayout.findViewById(getResources().getIdentifier("online_player_outer"+i, "id", getContext().getPackageName()));
            ImageView crownView = (ImageView) rootLayout.findViewById(getResources().getIdentifier("online_player_crown"+i, "id", getContext().getPackageName()));
            ImageView avatarView = (ImageView) rootLayout.findViewById(getResources().getIdentifier("online_player_avatar"+i, "id", getContext().getPackageName()));
            View layoutView = rootLayout.findViewById(getResources().getIdentifier("layout_online"+i, "id", getContext().getPackageName()));
            // The loop stops at the first seat whose views cannot be found.
            if(null == outerView || null == crownView || null == avatarView || null == layoutView){
                break;
            }
            if (null != awardDialogs[i-1]) awardDialogs[i-1].setStatus(0);
            layoutView.setScaleX(1.0f);
            layoutView.setScaleY(1.0f);
            outerView.setVisibility(View.GONE);
            crownView.setVisibility(View.GONE);
            if(layoutView.getTag() == null) {
                if (Build.VERSION.SDK_INT >= 23) {
                    avatarView.setForeground(null);
                }
            } else {
                if (Build.VERSION.SDK_INT >= 23) {
                    avatarView.setForeground(ContextCompat.getDrawable(getContext(), R.drawable.player_portrait_online1));
                }
            }

        }
    }
    /**
     * Shows the diamond tip at most three times across sessions: a stored count of 2 shows it and
     * stores 3, after which it is skipped.
     */
    private void setupDiamondMode() {
        int diamondTip = AppPrefs.getDiamondTipShown();
        if(diamondTip < 3){
            AppPrefs.setDiamondTipShown(++diamondTip);
            DiamondTipDialogFragment.newInstance(room.getPrice(), room.getGems()).show(getFragmentManager(), "DiamondTipDialogFragment" );
        }
    }
    /**
     * Plays the open-box GIF for one second and discards any earlier result; both callers start
     * finishPressBox first, and its reply arrives later and stores the new result.
     */
    private void showOpenBoxAnimation() {
        luckyResultDialog = null;
        layoutGifOpenBox.setVisibility(View.VISIBLE);
        // Keeps finishPressBox from showing the dialog while the GIF plays.
        isResumed = false;
        Glide.with(this).asGif().load("file:///android_asset/gifs/tbj_open_box.gif").into(ivGifOpenBox);
        // After 1000 ms the GIF hides and a result that arrived meanwhile is shown, unless it is
        // already visible.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                isResumed = true;
                layoutGifOpenBox.setVisibility(View.GONE);
                if(luckyResultDialog != null ) {
                    if(!luckyResultDialog.isVisible()) {
                        luckyResultDialog.show(getParentFragmentManager(), "LuckyResultAutoReceiveDialog");
                    }
                }
            }
        }, 1000L);
    }
    /**
     * Shows the drop layout and the wiper in place of start. During a special event the count
     * switch stays invisible and the labels are forced to one coin; otherwise the switch shows and
     * defaultDropCount sets the labels.
     */
    final void stopDropping() {
        if(dropCountSwitched) {
            layoutDropCoin.setVisibility(View.VISIBLE);
            cbSwitchDropCount.setVisibility(View.INVISIBLE);
            start.setVisibility(View.GONE);
            wiper.setVisibility(View.VISIBLE);
            updateDropButtons(1);
        } else {
            layoutDropCoin.setVisibility(View.VISIBLE);
            cbSwitchDropCount.setVisibility(View.VISIBLE);
            start.setVisibility(View.GONE);
            wiper.setVisibility(View.VISIBLE);
            updateDropButtons(defaultDropCount);
        }
    }
    /**
     * Builds a five-stream pool, with the builder API from SDK 21 and the old constructor before
     * it, and loads seven samples under keys 1 to 7.
     */
    private void initSoundPool() {
        if (Build.VERSION.SDK_INT >= 21) {
            SoundPool.Builder builder = new SoundPool.Builder();
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setMaxStreams(5);
            builder.setAudioAttributes(attrBuilder.build());
            soundPool = builder.build();
        } else {
            soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 5);
        }
        soundIds = new SparseIntArray();
        // A NullPointerException while loading is logged and leaves soundIds partly filled.
        try {
            soundIds.put(1, soundPool.load(WaApplication.getInstance(), R.raw.go_01, 1));
            soundIds.put(2, soundPool.load(WaApplication.getInstance(), R.raw.warning, 1));
            soundIds.put(3, soundPool.load(WaApplication.getInstance(), R.raw.xiazhua, 1));
            soundIds.put(4, soundPool.load(WaApplication.getInstance(), R.raw.failed, 1));
            soundIds.put(5, soundPool.load(WaApplication.getInstance(), R.raw.succeed, 1));
            soundIds.put(6, soundPool.load(WaApplication.getInstance(), R.raw.coin28s, 1));
            soundIds.put(7, soundPool.load(WaApplication.getInstance(), R.raw.toubi, 1));
        } catch(NullPointerException e) {
            LogUtil.logErrorWithLabel("SoundPool", "fail loading sound assets");
        }
    }

    private int boxProgress;
    private boolean specialEventActive = false;
    private CountDownTimer hideTimer;
    /**
     * Total won in this session, coins and gems added together; sendUserOut resets it.
     */
    public long awardCoins = 0;
    /**
     * Hides the top view and stops its player without releasing it, so the next toggle restarts
     * the same player.
     */
    private void stopTopPlayer() {
        topPlayerView.setVisibility(View.GONE);

        if (nodePlayer != null) {
            nodePlayer.stop();
        }
    }
    private boolean firstEnter = true;
    /**
     * Moves a user from the viewer list into the seat and links the portrait to that user's
     * achievements.
     */
    public void updateUser(UserBean user) {
        currentUser = user;
        viewerAdapter.removeViewer(user);
        playerPortrait.setPortraitUrl(user.getAvatar());
        playerPortrait.setDefAvatarStrokeResId(R.drawable.play_player_portrait);
        playerPortrait.setVip(user.getVip());
        playerPortrait.setImgSize(48);
        playerWait.setVisibility(View.GONE);
        playerPortrait.setVisibility(View.VISIBLE);
        playerPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user == null) {
                    return;
                }
                OtherUserAchieveActivity.open(getContext(), user.get_id());
            }
        });
    }
    /**
     * 启动定时器
     */

    private void startJoinTimer() {
        // Replaces any running seat-highlight timer with a 20-second one whose end resets the
        // seats.
        cancelTickTimer();
        joinTimer = new CountDownTimer(20000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                updateOnlinePlayerViews();
            }
        };
        joinTimer.start(); // 启动定时器
    }
    /**
     * 启动顶部摄像头直播播放器
     */
    private void startTopPlayer() {
        // Nothing happens without a top pull URL. The player is built once and kept between
        // toggles.
        if (room.getRtmpTop() == null || TextUtils.isEmpty(room.getRtmpTop().getPullurl()))
            return;
        if (nodePlayer == null) {
            nodePlayer = new NodePlayer(getContext());
            // 初始化时根据设置决定是否启用音频
            if (AppPrefs.isMute()) {
                nodePlayer.setAudioEnable(false);
            }
            nodePlayer.setBufferTime(0);
            nodePlayer.setMaxBufferTime(100);
            nodePlayer.setHWEnable(true);
            nodePlayer.setSubscribe(false);
            nodePlayer.setPlayerView(topPlayerView);
            // 设置渲染模式为纹理视图
            topPlayerView.setRenderType(NodePlayerView.RenderType.TEXTUREVIEW);
            // 应用3D翻转效果
            topPlayerView.setRotationX(-6f);
            nodePlayer.setInputUrl(room.getRtmpTop().getPullurl());
        }

        topPlayerView.setVisibility(View.VISIBLE);
        // 开始播放
        nodePlayer.start();
    }
    /**
     * 隐藏霸机计数并取消其计时器
     */
    private void releaseResources() {
        tvBajiCount.setVisibility(View.GONE);
        if (autoHideTimer != null) {
            autoHideTimer.cancel();
            autoHideTimer = null;
        }
    }
    /**
     * Shows the award summary only when something was won; an existing dialog found by tag is
     * reused and is not shown twice.
     */
    private void showAwardDialogIfAny() {
        if (awardCoins > 0 || awardEntities.size() > 0) {
            TuibiAwardDialogFragment fragment = null;
            if (getFragmentManager() != null) {
                fragment = (TuibiAwardDialogFragment) getFragmentManager().findFragmentByTag("TuibiAwardDialogFragment");
            }
            if (fragment == null) {
                fragment = TuibiAwardDialogFragment.newInstance("", awardEntities, awardCoins, autoDropMode);
            }

            if (!fragment.isAdded()) {
                fragment.show(getFragmentManager(), "TuibiAwardDialogFragment");
            }
        }
    }
    /**
     * Handles room_opt events: stream changes, jackpot notices, special events and the current
     * user's own jackpot.
     */
    @Override
    public void onRoomOpt(JSONObject json) throws JSONException {
        LogUtil.logDebug("jp_received" + json.toString());
        if (!json.has("event")) return;

        String eventType = json.optString("event");
        switch (eventType) {
            case "stream_update":
                if (livePullFragment != null) {
                    livePullFragment.reqNewRoomInfo();
                }
                break;
            case "jp_notify":
                // showAwardDialog gets, in order, room id, user id, name, avatar, type, union
                // name, doll name and VIP.
                String roomId = json.optString("room_id");
                String userId = json.optString("user_id");
                String userName = json.optString("user_name");
                String userAvatar = json.optString("user_avatar");
                int jpType = json.optInt("jp_type");
                String unionName = json.optString("union_name");
                String dollName = json.optString("doll_name");
                int userVip = json.optInt("user_vip");
                showAwardDialog(roomId, userId, userName, userAvatar, jpType, unionName, dollName, userVip);
                break;
            case "special_event":
                LogUtil.logDebugWithTag("RoomLiveTuibiFragment", "onRoomOpt event_type -> : " + json.opt("event_type"));
                // event_type is read as an Integer; 0 ends the special event and any other value
                // starts one.
                Integer integer = (Integer) json.opt("event_type");
                if (integer != null && integer == 0) {
                    // Ending the event restores normal play: during protection one drop of the
                    // chosen count is scheduled, and with a three-coin default the three-coin
                    // labels and switch return.
                    isPaused = false;
                    specialEventActive = false;
                    if (autoDropping) {
                        //将其属性弄回来
                        boxProgress = singleCoinOnly ? 1 : dropCount;
                        scheduleBoxProgress(boxProgress);
                    } else if (defaultDropCount == 3) {
                        updateDropButtons(defaultDropCount);
                        cbSwitchDropCount.setVisibility(View.VISIBLE);
                    }
                    cbSwitchDropCount.setEnabled(true);
                    cbSwitchDropCount.setClickable(true);
                    cbSwitchDropCount.setPressed(false);
                    dropCountSwitched = false;
                } else {
                    // A pending drop is cancelled when an event starts.
                    specialEventActive = true;
                    if (dropTask != null) {
                        dropTask.cancel();
                        dropTask = null;
                    }

                    if (integer != null) {
                        // Types 1 and 2 lock the count switch and, outside protection with a
                        // three-coin default, switch the labels to one coin with the event's name.
                        if (integer == 1 || integer == 2) {
                            dropCountSwitched = true;
                            cbSwitchDropCount.setEnabled(false);
                            cbSwitchDropCount.setClickable(false);
                            cbSwitchDropCount.setPressed(true);
                            if (!autoDropping && defaultDropCount == 3) {
                                updateDropButtons(1);
                                tvDropCoinCount.setText(integer == 1 ? "叠叠乐" : "小玛丽");
                                cbSwitchDropCount.setVisibility(View.GONE);
                            }
                        }

                        // Type 1 acts once until the event ends: during protection it schedules
                        // one single-coin drop and a 5-second timer that cancels any drop still
                        // pending then.
                        if (integer == 1) {
                            if (isPaused) {
                                return;
                            }
                            isPaused = true;
                            if (autoDropping) {
                                scheduleBoxProgress(1);
                                hideTimer = new CountDownTimer(5000, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                    }

                                    @Override
                                    public void onFinish() {
                                        if (dropTask != null) {
                                            dropTask.cancel();
                                            dropTask = null;
                                        }
                                        if (hideTimer != null) {
                                            hideTimer.cancel();
                                            hideTimer = null;
                                        }
                                    }
                                };
                                hideTimer.start();
                            }
                        }
                    }
                }
                break;
            case "jp":
                // Only the current user's jackpot with a jp_id is captured.
                if (json.has("user_id") && json.getString("user_id").equals(UserUtils.getId()) && json.has("jp_id")) {
                    LogUtil.logDebug("fileName -> 准备截图上传");
                    String jpId = json.getString("jp_id");
                    final String userId1 = json.getString("user_id");
                    // The callback receives the stream frame; a failed or null capture of the root
                    // layout recycles the frame and stops.
                    livePullFragment.takeScreenShot(bitmap -> {
                        Bitmap bitmap1 = null;
                        try {
                            bitmap1 = DensityUtils.captureView(rootLayout);
                        } catch (Exception exception) {
                            bitmap.recycle();
                            return;
                        }
                        if (bitmap1 == null) {
                            bitmap.recycle();
                            return;
                        }

                        LogUtil.logDebug("fileName -> 截图成功 ");
                        // The frame is halved, for example 1080 × 1920 to 540 × 960, and the
                        // layout capture is drawn over it scaled to that size.
                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
                        bitmap.recycle();

                        // 创建 Canvas 并绘制 bitmap1
                        Canvas canvas = new Canvas(scaledBitmap);
                        Rect destRect = new Rect(0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight());
                        Rect srcRect = new Rect(0, 0, bitmap1.getWidth(), bitmap1.getHeight());
                        canvas.drawBitmap(bitmap1, srcRect, destRect, null);

                        bitmap1.recycle();

                        // 保存文件
                        File fileName = new File(getContext().getFilesDir(), "jp_" + userId1 + "_" + jpId + ".jpg");
                        LogUtil.logDebug("fileName -> " + fileName.getName());

                        // Saved as JPEG at quality 50 in the app's files directory, then uploaded
                        // with the jackpot id.
                        DensityUtils.saveBitmap(scaledBitmap, fileName, Bitmap.CompressFormat.JPEG, 50, true);
                        scaledBitmap.recycle();

                        saveFile(fileName, jpId);
                    });
                    // Jackpot types up to 4 also fetch the prize.
                    if (json.optInt("jp_type") <= 4) {
                        requestJpPrize(jpId);
                    }
                }
                break;
            default:
                break;
        }
    }
    /**
     * Reacts only to messages that carry both action_from and maintained.
     */
    @Override
    public void onRoomOut(JSONObject json) throws JSONException {
        if (json.has("action_from") && json.has("maintained")) {
            int code = json.getInt("action_from");
            // action_from 2 stops the stream, hides the video, forbids reconnecting and closes the
            // socket with code 1000.
            if (code == 2) {
                connectEnabled = false;
                if (livePullFragment != null) {
                    livePullFragment.stop();
                }
                ijkLayout.setAlpha(0);
                webSocketClient.close(1000, "room_out");
            }
            if (livePullFragment != null) {
                livePullFragment.stop();
            }
            // During a play the problem dialog gets the coins from bill.other.coins when a bill is
            // present, otherwise 999 for rooms with VIP 0 and 0 for others.
            if (autoDropEnabled) {
                TuibiProblemDialogFragment fragment;
                if (json.has("bill")) {
                    JSONObject bill = json.getJSONObject("bill");
                    JSONObject other = bill.getJSONObject("other");
                    int coins = other.getInt("coins");
                    fragment = TuibiProblemDialogFragment.newInstance(true, coins, isAwarding || isAwardShown);
                } else if (room.getVip() == 0) {
                    fragment = TuibiProblemDialogFragment.newInstance(false, 999, isAwarding || isAwardShown);
                } else {
                    fragment = TuibiProblemDialogFragment.newInstance(false, 0, isAwarding || isAwardShown);
                }
                fragment.show(getFragmentManager(), "TuibiProblemDialogFragment");
            }
        }
    }
    /**
     * Shows the video again and restarts the stream.
     */
    @Override
    public void onRoomIn(JSONObject json) {
        ijkLayout.setAlpha(1);
        if (livePullFragment != null)
            livePullFragment.restart();
    }

    /**
     * Count of drop replies, used only in log lines.
     */
    int awardIndex2 = 0;
    // Server reply to a start request: updates the seat, balances and the play countdown.
    @Override
    public void onUserDrop(JSONObject obj) throws JSONException {
        // Opens the gate for the next play-mode drop.
        isStopped = true;
        lastAwardTime = System.currentTimeMillis();
        // The first reply checks storage permission and asks for it if it is missing.
        if (isAutoDrop) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || !AppFlags.storageGranted) {
                PermissionDialogFragment permissionDialogFragment = PermissionDialogFragment.newInstance(getActivity(),true);
                permissionDialogFragment.show(getFragmentManager(), "ShowPermissionDialogFragment");
            }
            isAutoDrop = false;
        }
        // Stops a countdown warning sound that is still playing.
        if (soundStreamId != 0 && soundPool != null) {
            soundPool.stop(soundStreamId);
        }

        if (isBoxOpening) {
            room.isSupportJp();
        }
        // Lets the next one-shot drop through.
        isBoxOpening = false;

        if (obj.has("maintained") && obj.getInt("maintained") != 0) {
            DialogHelper.showMessageDialog(getActivity(), WaApplication.getInstance().getString(R.string.machine_in_repairing), false,
                    WaApplication.getInstance().getString(R.string.confirm), new android.content.DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getActivity().finish();
                        }
                    });
            return;
        }

        // A reply counts when it names a user and its status is not failed.
        if (obj.has("user_id") && (!obj.has("status") || !obj.getString("status").equals("failed"))) {
            // With a room_ret countdown present, the baji flags are reset too; otherwise only the
            // protection counter is stopped.
            if (awardTimer != null) {
                resetBajiState();
            } else {
                releaseResources();
            }

            // The reply is for the current user: seat, baji button, cursor and press box are
            // updated.
            if (obj.getString("user_id").equals(UserUtils.getId())) {
                isOnMachine = true;
                playerPortrait.setVisibility(View.VISIBLE);
                if (room.getOccupyable() == 1) {
                    btnBaji.setVisibility(View.VISIBLE);
                }
                // Outside protection each drop adds price × clickCount to awardCursor, for example
                // 10 × 3 = 30.
                if (!autoDropping) {
                    awardCursor += room.getPrice() * clickCount;
                }
                // The free-baji hint shows when awardCursor lands in one price-wide band from
                // bajiDurationMs: with 3000 and price 10, a cursor from 3000 to 3009 shows it and
                // 3010 does not.
                if (awardCursor >= bajiDurationMs && awardCursor < bajiDurationMs + room.getPrice()) {
                    String hint = isAwardShown
                            ? "系统奖励，本局霸机免费"
                            : "建议您启动霸机保护，本局霸机免费";
                    ToastUtils.show(hint);
                }
                if (room.getOccupyable() == 1) {
                    if (!isAwarding && !isAwardShown) {
                        // Integer math: 450 × 100 / 1000 = 45.
                        setBajiProgress(awardCursor * 100 / bajiTargetCoins);
                    }
                }
                // The first reply fetches the quest; later ones add this drop's coins locally.
                if (autoReceive) {
                    if (room.getBonusable() == 1) {
                        if (pressBoxQuest == null) {
                            bonusAccumulated = 0;
                            requestPressBoxQuest(true);
                        } else {
                            bonusAccumulated += room.getPrice() * clickCount;
                            updatePressBoxState();
                        }
                    } else {
                        autoReceive = false;
                        hidePressBox();
                    }
                }
                LogUtil.logDebug("UserDropCountRet" + (++awardIndex2));
                // The ready sound plays only before the reply's grab_id is stored, that is on a
                // play's first reply.
                if (!AppPrefs.isMute() && TextUtils.isEmpty(grabId) && soundPool != null) {
                    soundPool.play(soundIds.get(1), 1.0f, 1.0f, 0, 0, 1.0f);
                    LogUtil.logDebug("readyGo");
                }
                if (obj.has("grab_id")) {
                    grabId = obj.getString("grab_id");
                }
                if (obj.has("bill_id")) {
                    billId = obj.getString("bill_id");
                }
                // user_coins is required; a missing key throws and the caller's catch logs it.
                long user_coins = obj.getLong("user_coins");
                UserUtils.setCoins(user_coins);
                currentCoins.setText(String.valueOf(user_coins));
                lottieCountDownView.setVisibility(View.GONE);
                tvCountDownDesc.setVisibility(View.GONE);
                if (obj.has("user_gems")) {
                    double user_gemsf = obj.getDouble("user_gems");
                    UserUtils.setGemsf(user_gemsf);
                    currentDiamond.setText(UserUtils.getGemsfText());
                }
                // Switches to the play layout.
                setWaitingState(true);
                // Each reply restarts the play countdown from the server's seconds, ticking every
                // 500 ms.
                if (obj.has("countdown")) {
                    final int COUNTDOWN_INTERVAL = 500;
                    final int countdown = obj.getInt("countdown");

                    CountDownTimer t = gameCountDownTimer;
                    if (t != null) {
                        t.cancel();
                        t = gameCountDownTimer = null;
                    }
                    gameCountDownTimer = new CountDownTimer(countdown * 1000, COUNTDOWN_INTERVAL) {
                        private boolean lottieShown = false;

                        @Override
                        public void onTick(long leftTimeInMS) {
                            bajiCount = (int) (leftTimeInMS / 1000);
                            // The last five seconds get the warning sound, the animation and a red counter.
                            if (bajiCount < 5) {
                                // The warning sound starts on the first tick under five seconds
                                // and plays once, because lottieShown is set on that tick.
                                if (!AppPrefs.isMute() && !lottieShown && soundPool != null) {
                                    soundStreamId = soundPool.play(soundIds.get(2), 1.0f, 1.0f, 2, 0, 1.0f);
                                }

                                if (autoDropping2 && dropEnabled) {
                                    updateDropButtons(1);
                                    if (gameCountDownTimer != null) {
                                        gameCountDownTimer.cancel();
                                        gameCountDownTimer = null;
                                    }
                                }
                                if (!lottieShown) {
                                    lottieCountDownView.setVisibility(View.VISIBLE);
                                    lottieCountDownView.setFrame(0);
                                    lottieCountDownView.playAnimation();
                                    tvCountDownDesc.setVisibility(View.VISIBLE);
                                    lottieShown = true;
                                }
                                tvGameCountDown.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.animate_red));
                            } else {
                                tvGameCountDown.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.white));
                            }

                            // Kept true on every tick so dropCoin uses the play path while the
                            // countdown runs.
                            autoDropEnabled = true;
                            // Shows seconds rounded up: 4600 ms left gives 4 + 1 = 5.
                            String leftTime = " " + String.valueOf((leftTimeInMS / 1000 + 1)) + "”" + " ";
                            tvGameCountDown.setText(leftTime);
                        }

                        @Override
                        public void onFinish() {
                            // Skipped if another path already ended the play; otherwise the play
                            // state and ids are cleared, the idle layout returns and the seat goes
                            // back to the viewer list.
                            if (!autoDropEnabled) return;
                            lottieCountDownView.setVisibility(View.GONE);
                            tvGameCountDown.setVisibility(View.GONE);
                            autoDropEnabled = false;
                            grabId = null;
                            billId = null;
                            playDropSound();
                            playerPortrait.setOnClickListener(null);
                            playerWait.setVisibility(View.VISIBLE);
                            playerPortrait.setVisibility(View.GONE);
                            if (autoDropDialog != null && autoDropDialog.isVisible()) {
                                autoDropDialog.dismiss();
                            }
                            if (currentUser != null) {
                                viewerAdapter.addViewer(currentUser);
                                currentUser = null;
                            }

                        }

                    }.start();
                }

            } else {
                // The reply is for another user's drop: drops stay disabled until the wait
                // countdown ends, then the idle layout returns with drops on.
                setDropEnabled(false);
                if (obj.has("countdown")) {
                    final int COUNTDOWN_INTERVAL = 500;
                    final int countdown = obj.getInt("countdown");
                    CountDownTimer t = countdownTimer;
                    if (t != null) {
                        t.cancel();
                        t = countdownTimer = null;
                    }

                    countdownTimer = new CountDownTimer(countdown * 1000, COUNTDOWN_INTERVAL) {
                        @Override
                        public void onTick(long leftTimeInMS) {
                            setDropEnabled(false);
                        }

                        @Override
                        public void onFinish() {
                            setWaitingState(false);
                            setDropEnabled(true);
                        }

                    }.start();
                }
            }
            // The drop sound plays for each accepted reply, whoever dropped.
            if (!AppPrefs.isMute() && soundPool != null) {
                soundPool.play(soundIds.get(7), 1.0f, 1.0f, 0, 0, 1.0f);
            }

            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            if (countdownTimer != null) {
                countdownTimer.cancel();
            }

            // Moves the dropping user from the viewer list into the seat.
            for (int i = 0; i < viewerAdapter.viewers.size(); i++) {
                if (viewerAdapter.viewers.get(i).get_id().equals(obj.getString("user_id"))) {
                    updateUser(viewerAdapter.viewers.get(i));
                }
            }
        } else {
            // A failed reply shows its message; one without a message throws and is logged by the
            // caller.
            if (!TextUtils.isEmpty(obj.getString("message"))) {
                ToastUtils.show(obj.getString("message"));
            }
        }
    }
    // Room status broadcast: forwarded on the event bus and applied to the current room.
    @Override
    public void onRoomUpdate(JSONObject jsonObject) throws JSONException {
        String roomId = jsonObject.getString("room_id");
        int status = jsonObject.getInt("room_status");

        EventBus.getDefault().post(new KeyIntPair(roomId,status));

        // Each room's status goes onto the event bus; only this room's status is stored.
        if (room.get_id().equals(roomId)) {
            room.setStatus(status);
        }
    }
    /**
     * true shows the play layout, false the idle layout.
     */
    public void setWaitingState(boolean waiting) {
        if (waiting) {
            showGameStart();
        } else {
            playDropSound();
        }
    }

    @Override
    public void onRoomRet(JSONObject object) throws JSONException {

        // Events about the current user's own game
        if(object.has("user_id")&&object.getString("user_id").equals(UserUtils.getId())) {
            // grab_finished ends the user's play, unless baji is held or protected, in which case
            // nothing changes.
            if (object.has("grab_finished") && object.getInt("grab_finished") == 1) {
                if(isAwardShown||isAwarding) return;
                // The summary and timeout dialogs are skipped while isAwaiting is set.
                if(!isAwaiting&&!isAwardShown) {
                    showAwardDialogIfAny();
                    new GameTimeoutDialogFragment().show(getFragmentManager(), "TuibiTimeoutDialogFragment");
                }

                // Play ended: leave the seat, clear the play ids and state, return to idle and
                // re-enable drops.
                isOnMachine = false;
                autoDropEnabled = false;
                grabId = null;
                billId = null;
                playDropSound();
                playerPortrait.setOnClickListener(null);
                playerWait.setVisibility(View.VISIBLE);
                playerPortrait.setVisibility(View.GONE);
                if(currentUser != null){
                    viewerAdapter.addViewer(currentUser);
                    currentUser = null;
                }
                setDropEnabled(true);
            } else {
                if(object.has("win_coins")&&object.has("win_coins")) {
                    // A zero win ends handling here, so win_gems in the same message is not
                    // processed.
                    if(object.getLong("win_coins") == 0){
                        return;
                    }
                    // The new balance is the stored one plus the win, for example 500 + 20 = 520.
                    long allCoins = UserUtils.getCoins() + object.getLong("win_coins");
                    // Adds the won amount to awardCoins; gem wins are added to it as well.
                    awardCoins+=object.getLong("win_coins");
                    // The win sound plays at most once every 2.8 seconds
                    if(System.currentTimeMillis() - bajiStartTime  > 2800){
                        if(!AppPrefs.isMute()&&soundPool!=null) {
                            soundPool.play(soundIds.get(6), 1, 1, 0, 0, 1);
                            bajiStartTime = System.currentTimeMillis();
                        }
                    }
                    RewardPopup.Large dialogCoinFly = new RewardPopup.Large(getContext());
                    // Text size grows with the amount: up to 20 gives 22, up to 40 gives 25, more
                    // gives 28; a win of 35 shows at 25.
                    int textSize = 28;
                    if (object.getLong("win_coins") <= 20)
                        textSize = 22;
                    else if (object.getLong("win_coins") <= 40)
                        textSize = 25;
                    dialogCoinFly.setText("+" + object.getLong("win_coins"),
                            Color.parseColor("#ffe500"), textSize);
                    dialogCoinFly.setIcon(R.drawable.gold44_01);
                    dialogCoinFly.build();
                    dialogCoinFly.showAt(start);
                    UserUtils.setCoins(allCoins);
                    currentCoins.setText(String.valueOf(allCoins));
                }
                // A countdown replaces the running room_ret timer and hides any countdown
                // animation first.
                if(object.has("countdown")){

                    int count = object.getInt("countdown");
                    if(awardTimer!=null){
                        awardTimer.cancel();
                        awardTimer = null;
                    }
                    if(lottieCountDownView.getVisibility()==View.VISIBLE)
                        lottieCountDownView.setVisibility(View.GONE);

                    if(tvCountDownDesc.getVisibility() == View.VISIBLE){
                        tvCountDownDesc.setVisibility(View.GONE);
                    }
                    awardTimer = new CountDownTimer(count * 1000, 500) {
                        private boolean f = false;

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // r is whole seconds left, shown as r + 1.
                            long r = millisUntilFinished / 1000;
                            if (r < 5) {
                                if(!AppPrefs.isMute()) {
                                    if(soundPool!=null&&!f)
                                        soundStreamId = soundPool.play(soundIds.get(2), 1, 1, 2, 0, 1);
                                }
                                // With autoDropping2 and dropEnabled set, a single-coin drop is
                                // scheduled and the timer stops itself in its last seconds.
                                if(autoDropping2 && dropEnabled){
                                    scheduleBoxProgress(1);
                                    if(awardTimer!=null){
                                        awardTimer.cancel();
                                        awardTimer = null;
                                    }
                                }
                                // Show the countdown animation once, when the last seconds start
                                if (!f) {
                                    lottieCountDownView.setVisibility(View.VISIBLE);
                                    lottieCountDownView.setFrame(0);
                                    lottieCountDownView.playAnimation();

                                    tvCountDownDesc.setVisibility(View.VISIBLE);

                                    f = true;
                                }
                                tvGameCountDown.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.animate_red));
                            } else {
                                tvGameCountDown.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.white));

                            }
                            autoDropEnabled = true;
                            tvGameCountDown.setText(" " + String.valueOf(r + 1) + "\u201d" + " ");
                        }

                        @Override
                        public void onFinish() {
                            // Only acts if no other path ended the play; clears the ids, returns
                            // to idle and puts the seat's player back among the viewers.
                            if(!autoDropEnabled){
                                return;
                            }
                            autoDropEnabled = false;
                            grabId = null;
                            billId = null;
                            playDropSound();
                            playerPortrait.setOnClickListener(null);
                            playerWait.setVisibility(View.VISIBLE);
                            playerPortrait.setVisibility(View.GONE);
                            lottieCountDownView.setVisibility(View.GONE);

                            if(autoDropDialog!=null&&autoDropDialog.isVisible()){
                                autoDropDialog.dismiss();
                            }

                            if(currentUser != null){
                                viewerAdapter.addViewer(currentUser);
                                currentUser = null;
                            }
                        }
                    };
                    awardTimer.start();
                }
            }

            if(object.has("win_gems")) {
                // A zero gem win ends handling.
                if(object.getLong("win_gems") == 0){
                    return;
                }

                if(System.currentTimeMillis() - bajiStartTime  > 2800){
                    if(!AppPrefs.isMute()&&soundPool!=null) {
                        soundPool.play(soundIds.get(6), 1, 1, 0, 0, 1);
                        bajiStartTime = System.currentTimeMillis();
                    }
                }
                // The gem count sets how many diamonds fly in, for example 3 gems give 3 images;
                // each is placed at a random margin and starts after a delay below 300 ms.
                long  allgemmoney =  object.getLong("win_gems");
                awardCoins+=object.getLong("win_gems");
                // One flying diamond per won gem, at a random place and delay
                for(int i=0; i<allgemmoney; i++) {

                    ImageView gemsImg = new ImageView(getContext());
                    RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(DensityUtils.dp2px(getContext(),72), DensityUtils.dp2px(getContext(),70));
                    // Left margin below 120 dp; top margin 50 dp plus a value below 40 dp.
                    int margin1= Loto.randomBelow(DensityUtils.dp2px(getContext(),120));
                    int margin2= Loto.randomBelow(DensityUtils.dp2px(getContext(),40))+DensityUtils.dp2px(getContext(),50);
                    params.leftMargin=margin1;
                    params.topMargin=margin2;
                    gemsImg.setLayoutParams(params);
                    gemsImg.setImageResource(R.drawable.diamond_big);

                    layoutAnim.postDelayed(new CoinFlyInTask(this,gemsImg,margin1,margin2), Loto.randomBelow(300));
                }
                // The gem balance comes from user_gems in the same message.
                UserUtils.setGemsf(object.getDouble("user_gems"));
                currentDiamond.setText(UserUtils.getGemsfText());
            }
        }else {
            // Events about another player in the room
            if (object.has("grab_finished") && object.getInt("grab_finished") == 1) {
                // Another player's game ended: the seat empties and drops are re-enabled.
                playerPortrait.setOnClickListener(null);
                playerWait.setVisibility(View.VISIBLE);
                playerPortrait.setVisibility(View.GONE);
                // A player who already left, marked by initDone, is not put back into the viewer
                // list.
                if(currentUser != null){
                    if(initDone) {
                        currentUser = null;
                        initDone = false;
                    }else {
                        viewerAdapter.addViewer(currentUser);
                        currentUser = null;
                    }
                }

                playDropSound();
                setDropEnabled(true);
                return;

            }else {
                if(object.has("win_coins")) {
                    if(object.getLong("win_coins") == 0){
                        return;
                    }
                    if(System.currentTimeMillis() - bajiStartTime  > 2800){
                        if(!AppPrefs.isMute()&&soundPool!=null) {
                            soundPool.play(soundIds.get(6), 1, 1, 0, 0, 1);
                            bajiStartTime = System.currentTimeMillis();
                        }
                    }
                    // Another player's win shows a small popup only if that player is in the seat.
                    if(currentUser != null && currentUser.get_id().equals(object.getString("user_id"))) {
                        RewardPopup.Small dialogCoinFly = new RewardPopup.Small(getContext());
                        dialogCoinFly.setText("+" + object.getLong("win_coins"), Color.parseColor("#ffe500"), 14);
                        dialogCoinFly.setIcon(R.drawable.gold44);
                        dialogCoinFly.build();
                        dialogCoinFly.showAt(view_holder);
                    }
                }
            }

            if(object.has("win_gems")) {
                if(object.getLong("win_gems") == 0){
                    return;
                }
                if(System.currentTimeMillis() - bajiStartTime  > 2800){
                    if(!AppPrefs.isMute()&&soundPool!=null) {
                        soundPool.play(soundIds.get(6), 1, 1, 0, 0, 1);
                        bajiStartTime = System.currentTimeMillis();
                    }
                }
                // Without a seated player nothing more is shown.
                if(currentUser == null)
                    return;
                if(currentUser.get_id().equals(object.getString("user_id"))) {
                    RewardPopup.Small dialogCoinFly = new RewardPopup.Small(getContext());
                    dialogCoinFly.setText("+" + object.getLong("win_gems"),
                            Color.parseColor("#56c4ff"), 14);
                    dialogCoinFly.setIcon(R.drawable.diamond26);
                    dialogCoinFly.build();
                    dialogCoinFly.showAt(view_holder);
                }

            }
        }
    }
    /**
     * Handles user_out: the server's removal, a seat takeover and ordinary exits.
     */
    @Override
    public void onUserOut(JSONObject object) throws JSONException {

        // action_from 2 for this user stops the stream and forbids reconnecting.
        if(object.optInt("action_from")==2){
            if(UserUtils.getId().equals(object.optString("user_id"))) {
                connectEnabled = false;
                if(livePullFragment!=null)
                livePullFragment.stop();
                ijkLayout.setAlpha(0f);
            }
        }

        // The current user's seat was taken over: leave the room
        if(object.optInt("occupied")==1&&UserUtils.getId().equals(object.optString("user_id"))){
            if(livePullFragment!=null)
            livePullFragment.stop();
            start.setEnabled(false);
            ijkLayout.setAlpha(0f);
            EventBus.getDefault().post(new RoomOccupiedEvent());
            if(getActivity()!=null) {
                getActivity().finish();
            }
            return;
        }

        // Ordinary exit: a danmaku line, removal from the viewer list, and a mark when the leaving
        // user is the seated one.
        String str = WaApplication.getInstance().getString(R.string.danmaku_out);
        String danmaku = String.format(str, object.getString("user_name"));
        sendDanmaku(danmaku, object.getString("user_id"));
        for (int i = 0; i < viewerAdapter.viewers.size(); i++) {
            if (viewerAdapter.viewers.get(i).get_id().equals(object.getString("user_id"))) {
                viewerAdapter.removeViewer(viewerAdapter.viewers.get(i));
            }
        }

        // initDone makes the end of that player's game skip putting them back into the viewer
        // list.
        if(currentUser!=null){
            if(object.getString("user_id").equals(currentUser.get_id())) {
                initDone = true;
            }
        }
    }

    private CountDownTimer delayTimer;
    /**
     * Holds the token value of any message that carries one.
     */
    String liveStreamUrl;
    String extraText;
    public volatile boolean isPlay = false;
    public PressBoxQuestResp pressBoxQuestResp = null;
    /**
     * Opens the room WebSocket; returns at once while reconnecting is forbidden.
     */
    public void connectWebSocket(boolean isReconnect) {
        if(!connectEnabled) {
            return;
        }

        TrustAllSocketFactory socketFactory = null;
        try {
            // Builds the socket factory over an empty key store; if any step throws, a default
            // OkHttp client is used instead.
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);
            socketFactory = new TrustAllSocketFactory(trustStore);
            // Host of the API base URL, without the scheme and the trailing slash
            socketFactory.setCertFile(ApiClient.getBaseUrl().substring(8, ApiClient.getBaseUrl().length() - 1));
        } catch (KeyStoreException | NoSuchAlgorithmException | CertificateException | IOException |
                 KeyManagementException e) {
            e.printStackTrace();
        }
        OkHttpClient client = null;
        if (socketFactory == null) {
            client = new OkHttpClient.Builder().build();
        } else {
            client = new OkHttpClient.Builder()
                    .sslSocketFactory(socketFactory.getSslContext().getSocketFactory(), socketFactory.getTrustManager())
                    .build();

        }
        // A new key for each attempt; onOpen hands it to the WebSocketClient.
        pendingMessage = WebSocketUtil.generateRandomKey();

        Request request = new Request.Builder()
                .url(room.getWebsocket() + "?uuid=" + pendingMessage)
                .build();

        // Listener callbacks run off the UI thread; onMessage and onOpen move their view work onto
        // it.
        client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                LogUtil.logDebugWithTag("RoomLiveTuibiFragment", "onClosing: " + reason);
                super.onClosing(webSocket, code, reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                LogUtil.logDebugWithTag("RoomLiveTuibiFragment", "onClosed: " + reason);
                // Reconnect after a delay taken from AppFlags.RETRY_DELAY_TIMES, at most 16 times
                if (socketRetryCount <= 15 && activity != null && !activity.isDestroyed() && !isDetached()) {
                    try {
                        // The delay comes from AppFlags.RETRY_DELAY_TIMES, indexed by the retry
                        // count modulo its length, and is slept on the listener's thread.
                        Thread.sleep(AppFlags.RETRY_DELAY_TIMES[socketRetryCount % AppFlags.RETRY_DELAY_TIMES.length]);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    connectWebSocket(true);
                    // The count grows after the new connection is started; onMessage resets it.
                    socketRetryCount++;
                }
                super.onClosed(webSocket, code, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                LogUtil.logErrorWithLabel("RoomLiveTuibiFragment", "onFailure: " + t);
                if (socketRetryCount <= 15 && activity != null && !activity.isDestroyed() && !isDetached()) {
                    try {
                        Thread.sleep(AppFlags.RETRY_DELAY_TIMES[socketRetryCount % AppFlags.RETRY_DELAY_TIMES.length]);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    connectWebSocket(true);
                    socketRetryCount++;
                }
                super.onFailure(webSocket, t, response);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                // Any text message resets the retry count.
                socketRetryCount = 0;
                String rawData ;
                // Without a client no message can be decoded, so it is dropped.
                if (webSocketClient == null) return;
                rawData = webSocketClient.decode(text);

                String finalRawData = rawData;
                Activity hostActivity = getActivity();
                if (hostActivity == null) return;
                // Parsing and dispatch run on the UI thread; any exception is caught below, so a
                // bad message does not stop later ones.
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObj = null;

                        try {
                            // Raw messages are logged only for the alpha vendor.
                            if ("alpha".equals(AppPrefs.getVendor())) {
                                LogUtil.logDebugWithTag("RoomLiveTuibiFragment", "WebSocket onMessage: " + finalRawData);
                            }

                            jsonObj = new JSONObject(finalRawData);
                            if (jsonObj.has("message") && "connected".equals(jsonObj.getString("message"))) {
                                LogUtil.logDebugWithTag("RoomLiveTuibiFragment", "WebSocket onMessage: connected");
                            }

                            if (jsonObj.has("token")) {
                                liveStreamUrl = jsonObj.getString("token");
                            }

                            // Dispatch by action; room_ret is handled only with a result field,
                            // and unknown actions show their message.
                            if (jsonObj.has("action")) {
                                switch (jsonObj.getString("action")) {
                                    case "room_opt":
                                        onRoomOpt(jsonObj);
                                        break;
                                    case "user_occupy_order":
                                        onUserOccupyOrder(jsonObj);
                                        break;
                                    case "user_occupy_cancel":
                                        onUserOccupyCancel(jsonObj);
                                        break;
                                    case "user_occupy":
                                        onUserOccupy(jsonObj);
                                        break;
                                    case "room_update":
                                        onRoomUpdate(jsonObj);
                                        break;
                                    case "user_in":
                                        onUserIn(jsonObj);
                                        break;
                                    case "room_in":
                                        onRoomIn(jsonObj);
                                        break;
                                    case "user_out":
                                        onUserOut(jsonObj);
                                        break;
                                    case "room_out":
                                        onRoomOut(jsonObj);
                                        break;
                                    case "room_ret":
                                        if (jsonObj.has("result")) {
                                            onRoomRet(jsonObj);
                                        }
                                        break;
                                    case "admin_opt":
                                        onAdminOpt(jsonObj);
                                        break;
                                    case "user_drop":
                                        onUserDrop(jsonObj);
                                        break;
                                    case "user_online":
                                        onUserOnline(jsonObj);
                                        break;
                                    case "user_offline":
                                        onUserOffline(jsonObj);
                                        break;
                                    default:
                                        if (!TextUtils.isEmpty(jsonObj.getString("message"))) {
                                            ToastUtils.show(jsonObj.getString("message"));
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
            public void onOpen(WebSocket webSocket, Response response) {
                // Wraps the socket with this attempt's key before anything is sent.
                webSocketClient = new WebSocketClient(webSocket, pendingMessage);

                // The sign is the MD5 hex of user id, uid, timestamp, room id and token joined in
                // that order.
                long ts = System.currentTimeMillis();
                // Request signature over user id, uid, timestamp, room id and token
                String sign = DataUtil.md5Hex(userId + UserUtils.getUid() + ts + room.get_id() + UserUtils.getToken());
                final JSONObject data;
                // A reconnect adds action_from 0 to the user_in message.
                if (isReconnect) {
                    data = DataUtil.buildShuffledJson(
                            new String[]{"user_avatar", "action", "user_id", "user_name", "room_id", "user_vip", "ts", "sign", "v", "token", "action_from", "version"},
                            new Object[]{userAvatar, "user_in", userId, userName, room.get_id(), userVip, ts, sign, 3, UserUtils.getToken(), 0, 3}
                    );
                } else {
                    data = DataUtil.buildShuffledJson(
                            new String[]{"user_avatar", "action", "user_id", "user_name", "room_id", "user_vip", "ts", "sign", "v", "token", "version"},
                            new Object[]{userAvatar, "user_in", userId, userName, room.get_id(), userVip, ts, sign, 3, UserUtils.getToken(), 3}
                    );
                }
                if (webSocketClient != null && getActivity() != null
                        && !getActivity().isDestroyed() && !isDetached()) {
                    LogUtil.logDebugWithTag("WebSocket Send:", "user_in");
                    webSocketClient.send(data.toString());
                }

                // Adds the current user to the viewer list unless they are the seated player.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UserBean guestUser = new UserBean();
                        guestUser.set_id(userId);
                        guestUser.setAvatar(userAvatar);
                        guestUser.setNickname(userName);
                        guestUser.setVip(userVip);
                        if (currentUser == null || !currentUser.get_id().equals(userId)) {
                            viewerAdapter.addViewer(guestUser);
                        }
                    }
                });

                super.onOpen(webSocket, response);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                // Binary messages also reset the retry count.
                socketRetryCount = 0;
            }
        });
    }

    /**
     * occupyRate from user_in; the baji price shown is room price × this value.
     */
    private int bajiCount2 = 3;
    /**
     * Wait time in milliseconds from user_in.
     */
    int waitingTime = 0;
    /**
     * Handles user_in: a failure, the linked seats, and for the current user the room's full
     * state.
     */
    @Override
    public void onUserIn(JSONObject body) throws JSONException {
        // A failed entry shows the server's message; action_from 2 also stops the stream and
        // forbids reconnecting.
        if ("failed".equals(body.optString("status"))) {
            if (body.optInt("action_from") == 2) {
                connectEnabled = false;
                if (livePullFragment != null) {
                    livePullFragment.stop();
                }
                ijkLayout.setAlpha(0);
            }

            if (!TextUtils.isEmpty(body.optString("message"))) {
                ToastUtils.show(body.optString("message"));
            }
            return;
        }

        // Builds the entering user from the message; missing fields stay unset.
        final UserBean user = new UserBean();

        user.set_id(body.has("user_id") ? body.getString("user_id") : "");
        user.setAvatar(body.has("user_avatar") ? (body.getString("user_avatar")) : null);
        if (body.has("user_name"))
            user.setNickname(body.getString("user_name"));
        if (body.has("user_vip"))
            user.setVip(body.getInt("user_vip"));

        if (body.has("occupyRate")) {
            bajiCount2 = body.getInt("occupyRate");
        }

        // Linked seats: union_id 1 to 3 fills index 0 to 2, so union_id 2 sets awardNames[1];
        // seats with a user are drawn as occupied.
        if (body.has("onlines")) {
            JSONArray viewers = body.getJSONArray("onlines");
            for (int i = 0; i < viewers.length(); i++) {
                JSONObject viewer = viewers.getJSONObject(i);
                int unionId = viewer.optInt("union_id") - 1;
                if (unionId < 3 && unionId >= 0) {
                    awardNames[unionId] = viewer.optString("room_id");
                    awardIcons[unionId] = viewer.optString("union_name");
                }

                if (!TextUtils.isEmpty(viewer.optString("user_id"))) {
                    setOnlinePlayer(viewer.optString("room_id"), viewer.optString("user_id"), viewer.optString("user_name"), viewer.optString("user_avatar"), viewer.optString("union_name"));
                }
            }
        }

        // The current user's own entry carries the room's state.
        if (body.getString("user_id").equals(UserUtils.getId())) {
            if (body.has("occupyOpenCoins")) {
                bajiTargetCoins = body.getInt("occupyOpenCoins");
            }
            if (body.has("occupyFreeCoins")) {
                bajiDurationMs = body.getInt("occupyFreeCoins");
            }
            // A seated player is shown; the first own entry, or an entry where someone else holds
            // the seat, switches to idle with drops off.
            if (body.has("grabuser")) {
                playerPortrait.setVisibility(View.VISIBLE);
                final UserBean grabuser = new UserBean();
                JSONObject grabuserJson = body.getJSONObject("grabuser");
                grabuser.set_id(grabuserJson.has("user_id") ? grabuserJson.getString("user_id") : "");
                grabuser.setAvatar(grabuserJson.has("user_avatar") ? (grabuserJson.getString("user_avatar")) : null);
                if (grabuserJson.has("user_name"))
                    grabuser.setNickname(grabuserJson.getString("user_name"));
                if (grabuserJson.has("user_vip"))
                    grabuser.setVip(grabuserJson.getInt("user_vip"));
                updateUser(grabuser);

                if (firstState || !grabuser.get_id().equals(UserUtils.getId())) {
                    setWaitingState(false);
                    setDropEnabled(false);

                }

                // If the user is the seated player, the play layout returns with drops on.
                if (grabuser.get_id().equals(UserUtils.getId())) {
                    setWaitingState(true);
                    setDropEnabled(true);
                }

            } else {
                playerPortrait.setVisibility(View.GONE);
                // An empty seat on the first own entry allows drops.
                if (firstState) {
                    setWaitingState(false);
                    setDropEnabled(true);
                }
            }
            // A hold is applied only on the first own entry: the user's own hold resumes play,
            // another's disables drops and counts user_waittime down in milliseconds before
            // re-enabling them.
            if (body.has("holding")) {
                if (firstState) {
                    JSONObject holdingJson = body.getJSONObject("holding");
                    final long waitTimestamp = holdingJson.getLong("user_waittime");

                    if (holdingJson.has("user_id") && holdingJson.getString("user_id").equals(UserUtils.getId())) {
                        setWaitingState(true);
                        setDropEnabled(true);
                    } else {
                        if (waitTimestamp <= 0) {
                            setWaitingState(false);
                            setDropEnabled(false);
                        } else {

                            countdownTimer = new CountDownTimer(waitTimestamp, 100) {
                                @Override
                                public void onTick(long millisUntilFinished) {

                                    setDropEnabled(false);
                                }

                                @Override
                                public void onFinish() {
                                    setWaitingState(false);
                                    setDropEnabled(true);
                                }
                            }.start();
                        }
                    }
                }
            }
            else if (body.has("waittime")) {
                // Otherwise waittime in milliseconds is counted down the same way; 0 or less
                // enables drops at once.
                if (firstState) {
                    waitingTime = body.getInt("waittime");
                    if (this.waitingTime <= 0) {
                        setWaitingState(false);
                        setDropEnabled(true);
                    } else {

                        countdownTimer = new CountDownTimer(waitingTime, 100) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                setDropEnabled(false);
                            }

                            @Override
                            public void onFinish() {
                                setWaitingState(false);
                                setDropEnabled(true);
                            }
                        }.start();
                    }
                }
            }

            // A baji holder is seated; user3's fields come from the top-level message.
            if (body.has("occupy")) {
                final UserBean user3 = new UserBean();
                JSONObject bajiUser = body.getJSONObject("occupy");
                user3.set_id(body.has("user_id") ? body.getString("user_id") : "");
                user3.setAvatar(body.has("user_avatar") ? (body.getString("user_avatar")) : null);
                if (body.has("user_name"))
                    user3.setNickname(body.getString("user_name"));
                if (body.has("user_vip"))
                    user3.setVip(body.getInt("user_vip"));
                updateUser(user3);
                // A positive startTime means protection is running: the counter resumes with
                // elapsed = now − startTime.
                if (bajiUser.has("startTime") && bajiUser.getLong("startTime") > 0) {
                    long startTime = bajiUser.getLong("startTime");
                    if (user3.get_id().equals(UserUtils.getId())) {
                        isAwarding = true;
                        autoDropEnabled = true;
                    }
                    startBajiTimer(System.currentTimeMillis() - startTime);
                } else {
                    // Without startTime the current user holds baji without protection: the cursor
                    // is set to the threshold and the held state is shown.
                    if (user3.get_id().equals(UserUtils.getId())) {
                        isAwardShown = true;
                        autoDropEnabled = true;
                        awardCursor = bajiTargetCoins;
                        layoutBaji.setVisibility(View.VISIBLE);
                        ivBajiStatus.setImageResource(R.drawable.lock_machine_icon02);
                        progress.setProgress(0);

                        tvBajiStatus.setText("已霸机");
                        tvBajiStatus.setTextColor(Color.WHITE);
                    }

                }
                // The holder plays; everyone else waits with drops off.
                if (user3.get_id().equals(UserUtils.getId())) {
                    setWaitingState(true);
                    setDropEnabled(true);
                    isStopped = true;
                    stopDropping();

                } else {

                    setWaitingState(false);
                    setDropEnabled(false);

                }
            }
            // From here on only wait and hold states of the first own entry have been applied.
            firstState = false;
            // Posts this room's id with autoDropEnabled to the event bus.
            EventBus.getDefault().post(new ExpiringValue(room.get_id(), autoDropEnabled));
        } else {
            // Another user: the seated player coming back is not listed as a viewer, and initDone
            // is cleared.
            if (user.get_id().equals(currentUser != null ? currentUser.get_id() : "")) {
                LogUtil.logDebug("当前正在抓的玩家进入");
                initDone = false;
            } else {
                viewerAdapter.addViewer(user);
            }
        }

        // Each successful entry adds a danmaku line.
        sendDanmaku(String.format(WaApplication.getInstance().getString(R.string.danmaku_in), user.getNickname()), user.get_id());
    }
    /**
     * Handles admin events: maintenance start and end, and notices.
     */
    @Override
    public void onAdminOpt(JSONObject body) throws JSONException {
        if (body.has("event")) {
            switch (body.getString("event")) {
                case "room_maintained": //beginning maintenance
                    if (livePullFragment != null) {
                        livePullFragment.stop();
                    }
                    start.setEnabled(false);
                    btnBaji.setEnabled(false);
                    tvMaintaince.setVisibility(View.VISIBLE);
                    ijkLayout.setAlpha(0);
                    // Maintenance cancels a pending drop.
                    if (dropTask != null) {
                        dropTask.cancel();
                        dropTask = null;
                    }
                    break;
                case "room_unmaintained": //ending maintenance
                    ijkLayout.setAlpha(1);
                    if (livePullFragment != null) {
                        livePullFragment.restart();
                    }
                    btnBaji.setEnabled(true);
                    start.setEnabled(true);
                    tvMaintaince.setVisibility(View.GONE);
                    // With autoDropping2 set, a drop of awardIndex coins is scheduled.
                    if (autoDropping2) {
                        scheduleBoxProgress(awardIndex);
                    }
                    break;
                case "notify":

                    if (body.has("notice")) {
                        JSONObject notice = body.getJSONObject("notice");

                        String title = notice.optString("title");
                        String content = notice.optString("content");
                        String link = notice.optString("link");
                        long endTime = notice.optLong("endTime");

                        // Maps title, link and endTime to the notice; content is passed along but
                        // not shown.
                        showDropResult(title, content, link, endTime);

                    }
                    break;
            }
        }
    }
    /**
     * A linked seat's room went offline: the seat is cleared and the room id is posted.
     */
    @Override
    public void onUserOffline(JSONObject body) {
        String rid = body.optString("room_id");
        clearOnlinePlayer(rid);
        EventBus.getDefault().post(new TextHolder(rid));
    }
    /**
     * Handles user_occupy: a failure shows the message; otherwise the baji layout shows.
     */
    @Override
    public void onUserOccupy(JSONObject body) throws JSONException {
        if (body.has("status") && "failed".equals(body.getString("status")) || !body.has("user_id")) {
            if (!TextUtils.isEmpty(body.getString("message"))) {
                ToastUtils.show(body.getString("message"));
            }
            return;

        }
        layoutBaji.setVisibility(View.VISIBLE);
        tvBajiCount.setVisibility(View.GONE);

        // The current user holds baji: the viewer list empties and the held state shows.
        if (body.getString("user_id").equals(UserUtils.getId())) {
            viewerAdapter.setViewers(Collections.emptyList());
            isAwardShown = true;
            ivBajiStatus.setImageResource(R.drawable.lock_machine_icon02);
            progress.setProgress(0);

            tvBajiStatus.setText("已霸机");
            tvBajiStatus.setTextColor(Color.WHITE);

        }

    }
    /**
     * A linked seat's user came online: the seat is drawn and the details are posted.
     */
    @Override
    public void onUserOnline(JSONObject body) {

        String unid = body.optString("union_name");
        String uid = body.optString("user_id");
        String rid = body.optString("room_id");
        String unam = body.optString("user_name");
        String avt = body.optString("user_avatar");
        setOnlinePlayer(rid, uid, unam, avt, unid);
        EventBus.getDefault().post(new StringBundle(rid, uid, unam, avt, unid));

    }
    /**
     * Handles the end of baji, either cancelled by the user (action_from 1) or ended another way.
     */
    @Override
    public void onUserOccupyCancel(JSONObject body) throws JSONException {

        if (body.has("status") && "failed".equals(body.getString("status")) || !body.has("user_id")) {
            if (!TextUtils.isEmpty(body.getString("message"))) {
                ToastUtils.show(body.getString("message"));
            }
            return;

        }
        layoutBaji.setVisibility(View.GONE);
        // A user cancel only resets baji; for the current user the normal status and a toast also
        // return.
        if (body.has("action_from") && body.getInt("action_from") == 1) {
            isAwarding = false;
            if (body.getString("user_id").equals(UserUtils.getId())) {

                resetBajiState();
                isAwardShown = false;

                ivBajiStatus.setImageResource(R.drawable.lock_machine_icon01);
                tvBajiStatus.setText("霸机");
                tvBajiStatus.setTextColor(Color.parseColor("#ffce00"));
                ToastUtils.show("已取消霸机");
            }
            return;

        } else {
            // Other endings: the current user's baji is reset and idle returns, with the protected
            // minutes shown.
            if (body.getString("user_id").equals(UserUtils.getId())) {
                isAwardShown = false;
                isAwarding = false;
                ivBajiStatus.setImageResource(R.drawable.lock_machine_icon01);
                tvBajiStatus.setText("霸机");
                tvBajiStatus.setTextColor(Color.parseColor("#ffce00"));
                resetBajiState();
                setWaitingState(false);
                setDropEnabled(true);

                autoDropEnabled = false;
                // Duration in milliseconds to whole minutes: 754 000 gives 12.
                long duration = body.getLong("duration") / 1000 / 60;
                ToastUtils.show("霸机已退出\n共计保护" + duration + "分钟");
                if (!isAwaiting) {
                    // The exit dialog is skipped while isAwaiting is set; its second argument
                    // tells whether the message had timeout.
                    TuibiBajiExitDialogFragment fragment = TuibiBajiExitDialogFragment.newInstance((int) duration, body.has("timeout"));
                    fragment.show(getFragmentManager(), "TuibiBajiExitDialogFragment");
                }
            } else {
                //不是当前用户
                isAwarding = false;
                resetBajiState();
                setWaitingState(false);
                setDropEnabled(true);
            }


        }
        // The seat empties; a player who already left is not put back into the viewer list.
        playerPortrait.setOnClickListener(null);
        playerWait.setVisibility(View.VISIBLE);

        playerPortrait.setVisibility(View.GONE);


        if (currentUser != null) {
            if (initDone) {
                currentUser = null;
                initDone = false;
            } else {
                viewerAdapter.addViewer(currentUser);
                currentUser = null;

            }
        }

        playDropSound();
    }
    /**
     * Handles user_occupy_order: for this room, status 2 starts protection and status 0 ends it.
     */
    @Override
    public void onUserOccupyOrder(JSONObject body) throws JSONException {
        String roomId = body.getString("room_id");
        String userId = body.getString("user_id");
        JSONObject bajiJson = body.getJSONObject("occupy");

        // Status 2 in this room: the held state ends and protection begins.
        if (room.get_id().equals(roomId) && bajiJson.getInt("status") == 2) {
            isAwardShown = false;
            ivBajiStatus.setImageResource(R.drawable.lock_machine_icon01);
            tvBajiStatus.setText("霸机");
            tvBajiStatus.setTextColor(Color.parseColor("#ffce00"));
            // With startTime and no protection running yet, the shown balance is user_coins cut to
            // an int, so 123.9 shows 123, and the counter starts from now − startTime.
            if (bajiJson.has("startTime")) {
                if (bajiJson.has("user_coins"))
                    currentCoins.setText((int) bajiJson.getDouble("user_coins") + "");

                long startTime = bajiJson.getLong("startTime");
                if (!isAwarding) {
                    ToastUtils.show("霸机保护开始");
                    autoDropping = true;
                    startBajiTimer(System.currentTimeMillis() - startTime);
                }
            }

            // isAwarding is set after the timer check, so for the current user repeated orders do
            // not restart the timer.
            if (UserUtils.getId().equals(userId)) {
                isAwarding = true;
            } else LogUtil.logDebug("others start baji");

            final UserBean user = new UserBean();

            if (UserUtils.getId().equals(userId)) {
                user.set_id(UserUtils.getId());
                user.setAvatar(UserUtils.getPortrait());
                user.setNickname(UserUtils.getNickname());
                user.setVip(UserUtils.getVip());
            }

            // For other users the seated bean stays empty.
            updateUser(user);

            if (UserUtils.getId().equals(userId)) {
                autoDropEnabled = true;
                setWaitingState(true);
            } else {

                setWaitingState(false);
                setDropEnabled(false);

            }
        } else if (room.get_id().equals(roomId) && bajiJson.getInt("status") == 0) {
            // Status 0 in this room: protection and play end, the seat returns to the viewer list
            // and idle returns.
            if (autoHideTimer != null) {
                autoHideTimer.cancel();
                autoHideTimer = null;
            }
            layoutBaji.setVisibility(View.GONE);
            this.isAwarding = false;
            this.isAwardShown = false;
            autoDropping = false;
            if (currentUser != null) {
                viewerAdapter.addViewer(currentUser);
                currentUser = null;
            }

            lottieCountDownView.setVisibility(View.GONE);
            tvGameCountDown.setVisibility(View.GONE);
            autoDropEnabled = false;

            grabId = null;
            billId = null;
            playDropSound();

            playerPortrait.setOnClickListener(null);
            playerWait.setVisibility(View.VISIBLE);
            playerPortrait.setVisibility(View.GONE);

            if (autoDropDialog != null && autoDropDialog.isVisible()) {
                autoDropDialog.dismiss();
            }
        } else if (UserUtils.getId().equals(userId)) {
            // Other orders for this user only post this room's play state.
            EventBus.getDefault().post(new ExpiringValue(room.get_id(), autoDropEnabled));

        }
    }

    /**
     * Checked in onActivityResult; same value as REQUEST_CODE_TOP_UP.
     */
    private static int REQUEST_QUICK_CHARGE = 3;
    /**
     * Lock used by releaseMediaPlayer.
     */
    private final ReentrantLock mediaLock = new ReentrantLock();
    private int bajiPriceRate = 3;
    /**
     * Same object as room, set in onCreateView.
     */
    public RoomBean roomBean;
    public ViewerAdapter adapter;
    public boolean isAutoDropping = false;
    /**
     * True for subtype 1 rooms; initView then shows the diamond balance and tip.
     */
    public boolean isDiamondRoom = false;
    private TuibiRoomActivity roomActivity;
    /**
     * Coins per manual drop, 1 or 3, from the count switch.
     */
    private int dropCount = 1;
    /**
     * Set when a drop reply for the current user arrives and cleared by grab_finished; auto drop
     * needs it.
     */
    public boolean isOnMachine = false;
    private int droppedCoins = 0;
    private int bajiRequiredCoins = 1000;
    private int bajiCoinLimit = 3000;
    /**
     * Blocks press box taps while a finish request runs.
     */
    private boolean pressBoxClicked = false;
    private boolean destroyed = false;
    String extraInfo;
    CountDownTimer extraTimer;
    int roomVip;
    /**
     * Coins still assigned to the auto drop, from the settings dialog.
     */
    int leftCoins;
    /**
     * Coins per auto-drop step.
     */
    private int autoDropPeriod;
    private ImageView iconView;
    private CountDownTimer pendingTimer;
    private CountDownTimer statusTimer;
    /**
     * Repeating auto-drop step; cancelled on stop and in onDestroy.
     */
    public ThreadPool.SimpleTask autoDropTask;
    AtomicBoolean isActive = new AtomicBoolean(false);
    private boolean isPrizeOut = false;
    private boolean hasStarted = false;
    /**
     * When true, manual drops and the restored event drop use one coin.
     */
    private boolean singleCoinOnly = false;
    private volatile boolean requestPending = false;
    public int playState = 0;
    private boolean settled = false;
    private boolean bajiFlag = false;
    private int bajiTimes = 0;
    /**
     * Sends user_out only while the host activity is alive and this fragment is attached. The
     * socket is always closed with code 1000 and the field is cleared, even if sending throws, so
     * a second call does nothing.
     */
    // Why the user left; TuibiRoomActivity sets 62 when the screen is destroyed.
    public int exitCode;
    public void leaveRoom() {
        if (this.webSocketClient != null) {
            try {
                JSONObject object = DataUtil.buildShuffledJson(new String[]{"user_avatar", "action", "user_id", "user_name", "room_id", "action_from"}, new Object[]{this.userAvatar, "user_out", this.userId, this.userName, this.roomBean.get_id(), 1});
                 if (getActivity()!=null&&!getActivity().isDestroyed() && !isDetached()) {
                     LogUtil.logDebugWithTag("WebSocket Send:", object.toString());
                     this.webSocketClient.send(object.toString());
                 }

                this.webSocketClient.close(1000, "destroy");
            } catch (Exception e) {
                BuglyHelper.getInstance(WaApplication.getInstance()).reportException(e);
                e.printStackTrace();
            }
            this.webSocketClient = null;
        }
    }
    /**
     * Stops the warning stream and releases the pool; later plays see null and skip.
     */
    public synchronized void releaseSoundPool() {
        if (this.soundPool != null) {
            if (this.soundStreamId != 0) {
                this.soundPool.stop(this.soundStreamId);
            }
            this.soundPool.release();
            this.soundPool = null;
        }
    }
    /**
     * Stops and releases the background music under mediaLock.
     */
    public void releaseMediaPlayer() {
        this.mediaLock.lock();
        try {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.stop();
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            }
        } finally {
            this.mediaLock.unlock();
        }
    }
    /**
     * Opens the auto-drop settings only for a seated user; stop passes the remaining coins, start
     * passes −1.
     */
    @OnClick(R.id.autoDrop) void autoDrop() {
        if (!isOnMachine) {
            ToastUtils.show("上机后才可开启自动投币");
            return;
        }
        // While a prize is out, only a running auto drop can be stopped.
        if (isPrizeOut&&!isAutoDropping){
            ToastUtils.show("出奖时不能自动投币，请稍候");
            return;
        }
        long coinNum;
        int count = -1;
        String action;
        if (isAutoDropping) {
            coinNum = UserUtils.getCoins();
            count = leftCoins;
            action = "stop";
        } else {
            coinNum = UserUtils.getCoins();
            action = "start";
        }
        showAutoDropSetting(action, coinNum, count);
    }
    /**
     * Receives PageInfo from the settings dialog and from its own steps: page index is the coins
     * left, page count the coins per step, cursor the action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void autoDrop(PageInfo pageInfo) {
        leftCoins = pageInfo.getPageIndex();
        pageInfo.getPageIndex();
        autoDropPeriod = pageInfo.getPageCount();
        String type = pageInfo.getCursor();
        if ("start".equals(type)) {
            if (isPrizeOut&&!isAutoDropping){
                ToastUtils.show("出奖时不能自动投币，请稍候");
                return;
            }
            layoutDropCoin.setVisibility(View.GONE);
            cbSwitchDropCount.setVisibility(View.GONE);
            layoutLeftCoins.setVisibility(View.VISIBLE);
            tvLeftCoins.setCharacterLists(TickerUtils.provideNumberList());
            tvLeftCoins.setAnimationDuration(300L);
            tvLeftCoins.setText(String.valueOf(leftCoins));
            // Each second a step drops the set coins and counts them off what is left, telling the
            // count ("update"); when what is left no longer pays a drop, the auto drop stops.
            isAutoDropping = true;
            autoDropTask = new ThreadPool.SimpleTask() {
                @Override
                public Object doInBackground() {
                    return null;
                }

                @Override
                public void onSuccess(Object result) {
                    PageInfo step = new PageInfo();
                    step.setCursor("stop");
                    // Example: 100 coins left, price 10 and 3 per step: each second drops 3 coins
                    // and leaves 70, 40 and then 10; at 10 the step posts stop.
                    if (leftCoins >= room.getPrice() * autoDropPeriod) {
                        scheduleBoxProgress(autoDropPeriod);
                        leftCoins -= room.getPrice() * autoDropPeriod;
                        tvLeftCoins.setText(String.valueOf(leftCoins));
                        step.setCursor("update");
                        step.setPageIndex(leftCoins);
                        step.setPageCount(autoDropPeriod);
                    }
                    // The posted step comes back to this subscriber: update matches no branch,
                    // stop ends the auto drop.
                    EventBus.getDefault().post(step);
                }
            };
            // First step at once, then every second.
            ThreadPool.schedule(autoDropTask, 0, 1000, TimeUnit.MILLISECONDS);
        } else if ("stop".equals(type)) {
            stopDropping();
            if (singleCoinOnly) {
                cbSwitchDropCount.setEnabled(false);
                cbSwitchDropCount.setClickable(false);
                cbSwitchDropCount.setPressed(true);
            }
            layoutLeftCoins.setVisibility(View.GONE);
            if (autoDropTask != null) {
                autoDropTask.cancel();
                autoDropTask = null;
            }
            isAutoDropping = false;
        }
    }
    @OnClick(R.id.close) void close() {
        roomActivity.onBackPressed();
    }
    /**
     * Drops one coin in one-coin mode, else the chosen count.
     */
    @OnClick(R.id.dropOne) void dropOne() {
        dropCoin(singleCoinOnly ? 1 : dropCount);
    }
    @Subscribe(threadMode = ThreadMode.MAIN) public void exit(ExitEvent event) {
        roomActivity.finish();
    }
    @Override protected int getLayoutId() {
        return R.layout.fragment_room_live_tuibi;
    }
    @Override protected String getPageName() {
        return "RoomLiveTuibiFragment";
    }
    /**
     * Opens a chat link through ACTION_VIEW; without an app to handle it, a toast is shown.
     */
    @OnClick(R.id.gotoQQ) void gotoQQ() {
        try {
            Intent it = new Intent(Intent.ACTION_VIEW,Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=1000000001"));
            getContext().startActivity(it);
        }catch (Exception e){
            ToastUtils.show("请安装QQ");
        }
    }
    /**
     * Sets up views after binding: notch margin, number tickers, user identity, room features,
     * count switch and press box.
     */
    @Override protected void initView() {
        try {
            if (StatusBarUtils.hasNotch(getActivity())) {
                ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) topLayout.getLayoutParams();
                layoutParams.setMargins(0, StatusBarUtils.getStatusBarHeight(getActivity()), 0, 0);
                topLayout.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
        }
        currentDiamond.setCharacterLists(TickerUtils.provideNumberList());
        currentDiamond.setAnimationDuration(300L);
        currentCoins.setCharacterLists(TickerUtils.provideNumberList());
        currentCoins.setAnimationDuration(300L);

        // The user identity read here is sent with each outgoing message.
        roomActivity = (TuibiRoomActivity) getActivity();
        userName = UserUtils.getNickname();
        userId = UserUtils.getId();
        userAvatar = UserUtils.getPortrait();
        userVip = UserUtils.getVip();
        roomVip = roomBean.getVip();
        if (roomBean.isSupportOnline()) {
            layout_online_award.setVisibility(View.VISIBLE);
        } else {
            layout_online_award.setVisibility(View.GONE);
        }
        if (isDiamondRoom) {
            layoutDiamond.setVisibility(View.VISIBLE);
            tvChargeText.setVisibility(View.GONE);
            setupDiamondMode();
        } else {
            layoutDiamond.setVisibility(View.GONE);
            tvChargeText.setVisibility(View.VISIBLE);
        }
        // Checked means three coins per drop.
        cbSwitchDropCount.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            ToastUtils.showShort("已切换为投三币");
                            dropCount = 3;
                        } else {
                            ToastUtils.showShort("已切换为投一币");
                            dropCount = 1;
                        }
                        updateDropButtons(dropCount);
                    }
                });

        layoutPressBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is ignored while the finish request of an earlier tap is still running.
                if (pressBoxClicked)return;
                // A tap claims the box when a quest is known, otherwise it shows a hint and frees
                // the next tap.
                pressBoxClicked = true;
                if (pressBoxQuest!=null){
                    finishPressBox(pressBoxQuest.getQuest().get_id(),false);
                }else {
                    pressBoxClicked = false;
                    ToastUtils.show("继续投币至蓄力值满时可以开启宝箱领金币哦～",2000);
                }

            }
        });
    }
    @OnClick(R.id.machineFeedBack) void machineFeedBack() {
        Bundle args = new Bundle();
        args.putString("ROOM_ID", roomBean.get_id());
        TuibiFeedbackDialogFragment workDialog = new TuibiFeedbackDialogFragment();//弹出式
        workDialog.setArguments(args);
        workDialog.show(getFragmentManager(), "TuibiFeedbackDialogFragment");
    }
    /**
     * Refreshes balances and VIP after a top-up. REQUEST_QUICK_CHARGE acts only on OK; 999, from
     * the low-balance dialog, always refreshes and opens a lucky box when not OK.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_QUICK_CHARGE&&resultCode == Activity.RESULT_OK) {
            currentCoins.setText(String.valueOf(UserUtils.getCoins()));
            currentDiamond.setText("" + UserUtils.getGemsfText());
            userVip = UserUtils.getVip();
            if (userVip > 0) {
                refreshDropCount();
            }
        } else if (requestCode == 999) {
            currentCoins.setText(String.valueOf(UserUtils.getCoins()));
            currentDiamond.setText("" + UserUtils.getGemsfText());
            userVip = UserUtils.getVip();

            if (userVip > 0) {
                refreshDropCount();

            }
            if (resultCode != Activity.RESULT_OK) {
                DialogHelper.showLuckyBox(this);
            }

        }
    }
    @OnClick(R.id.tv_baji)
    void onBajiClick() {
        // Below the coin threshold the dialog still opens, with its last argument false, and a
        // toast states the threshold. The shown price is the room price times bajiCount2, for
        // example 10 × 3 = 30.
        if (awardCursor<bajiTargetCoins){
            TuibiBajiDialogFragment.newInstance(roomBean.getPrice() * bajiCount2, isAwardShown, true, bajiCount, bajiTargetCoins, bajiDurationMs, false).show(getFragmentManager(), "TuibiBajiDialogFragment");
            ToastUtils.show("投满" +bajiTargetCoins+"币才可以霸机");
            return;
        }
        TuibiBajiDialogFragment.newInstance(roomBean.getPrice() * bajiCount2, isAwardShown, true, bajiCount, bajiTargetCoins, bajiDurationMs, true).show(getFragmentManager(), "TuibiBajiDialogFragment");

    }
    /**
     * true sends user_occupy_order and false user_occupy_cancel; a cancel while seated adds
     * action_from 1. Nothing is sent without a socket or a live, attached host.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onBajiReverse(FlagState flag_state) {
        JSONObject object;
        if (flag_state.isFlag()) {

            if (this.webSocketClient == null)
                return;
             if (getActivity()!=null&&!getActivity().isDestroyed() && !isDetached()) {
                 object = DataUtil.buildShuffledJson(new String[]{"user_avatar", "action", "user_id", "user_name", "room_id", "user_vip"}, new Object[]{this.userAvatar, "user_occupy_order", this.userId, this.userName, this.roomBean.get_id(), this.userVip});
             }
            else return;

        } else {

            if (this.webSocketClient == null)
                return;
             if (getActivity()!=null&&!getActivity().isDestroyed() && !isDetached()) {
                 String[] keys = new String[]{"user_avatar", "action", "user_id", "user_name", "room_id", "user_vip"};
                 Object[] values = new Object[]{this.userAvatar, "user_occupy_cancel", this.userId, this.userName, this.roomBean.get_id(), this.userVip};
                 if (isOnMachine){
                     keys = new String[]{"user_avatar", "action", "user_id", "user_name", "room_id", "user_vip","action_from"};
                     values = new Object[]{this.userAvatar, "user_occupy_cancel", this.userId, this.userName, this.roomBean.get_id(), this.userVip,1};

                 }
                 object = DataUtil.buildShuffledJson(keys, values);
             }
            else return;
        }
        LogUtil.logDebugWithTag("WebSocket Send:", object.toString());
        this.webSocketClient.send(object.toString());
    }
    @Subscribe(threadMode = ThreadMode.MAIN) public void onBaseSettle(BaseSettleEvent settleEvent) {
    }
    /**
     * Registers on the event bus once; onDestroy unregisters.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }
    /**
     * Reads the room before the view is built; subtype 1 marks a diamond room.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            try {
                roomBean = (RoomBean) getArguments().getSerializable("bean");
                room = roomBean;
            } catch (Exception e) {

            }
            isDiamondRoom = roomBean.getSubtype() == 1;

        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    /**
     * Leaves the room first, while the socket still exists, then stops timers and tasks, ends the
     * network loop, releases audio and players and unregisters from the event bus.
     */
    @Override
    public void onDestroy() {
        LogUtil.logDebug("RoomLiveTuibiFragment onDestroy");
        leaveRoom();
        destroyed = true;
        cancelTickTimer();
        cancelCountDown();
        releaseResources();
        if (danmaku != null)
            danmaku.release();
        if (autoDropTask != null) {
            autoDropTask.cancel();
            autoDropTask = null;
        }

        isActive.set(false);
        // Ends monitorNetwork's loop after its current sleep.
        connecting.set(false);
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
        if (gameCountDownTimer != null){
            gameCountDownTimer.cancel();
        }
        if (awardTimer != null){
            awardTimer.cancel();
        }
        if (countdownTimer != null){
            countdownTimer.cancel();
        }
        if (hideTimer != null){
            hideTimer.cancel();
        }
        if (extraTimer != null){
            extraTimer.cancel();
        }
        if (releaseTimer != null){
            releaseTimer.cancel();
        }
        if (statusTimer != null){
            statusTimer.cancel();
        }
        if (delayMonitorTask != null) {
            delayMonitorTask.cancel();
            delayMonitorTask = null;
        }
        releaseSoundPool();
        releaseMediaPlayer();
        releaseNodePlayer();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
    /**
     * Releases the background music with the view.
     */
    @Override public void onDestroyView() {
        LogUtil.logDebug("RoomLiveTuibiFragment onDestroyView");
        releaseMediaPlayer();
        super.onDestroyView();
    }
    @Subscribe(threadMode = ThreadMode.MAIN) public void onNetChange(BooleanStub networkEvent) {
        networkEvent.isEnabled();
        throw null;
    }
    /**
     * Mutes the stream, starts the 40-second release timer if it is playing, and pauses the music.
     */
    @Override public void onPause() {
        super.onPause();
        LogUtil.logDebug("onPause");
        isPaused = true;
        LivePullFragment fragment = this.livePullFragment;
        if (fragment != null) {
            fragment.setAudioEnable(false);
            if (this.livePullFragment.isPlaying()) {
                releaseTimer.start();
            }
        }
        pauseLivePull();
    }

    /**
     * Cancels the release timer, restarts a stream it stopped, resumes music and refreshes VIP.
     */
    @Override
    public void onResume() {
        super.onResume();
        isAwaiting = false;
        isPaused = false;
        if (releaseTimer != null) {
            releaseTimer.cancel();
        }
        if (gameStarted) {
            if (livePullFragment != null) {
                livePullFragment.restart();
            }
            gameStarted = false;
        }
        resumeMusic();
        ApiClient2.getService().getUserInfo(UserUtils.getToken(), UserUtils.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<UserInfoResp>() {
            @Override
            public void onNext(UserInfoResp o) {
                if (o.isOk()) {
                    // From here on, myVip holds the user's VIP level from the response.
                    // The start controls are only changed when that level meets requiredVip; for
                    // example, with requiredVip 2 and VIP 3 the start button is enabled.
                    myVip = o.getUser().getVip();
                    userVip = myVip;
                    btnRoomFeedback.setVisibility(View.VISIBLE);
                    if (requiredVip <= myVip) {
                        if (autoDropEnabled) {
                            start.setVisibility(View.GONE);
                        } else {
                            start.setVisibility(View.VISIBLE);
                            layoutDropCoin.setVisibility(View.GONE);
                        }
                        onlyVip.setVisibility(View.GONE);
                        tvChargeText.setText(WaApplication.getInstance().getString(R.string.pay));
                        // The copy holds the adapter's own UserBean objects, so setVip changes
                        // what the adapter binds.
                        List<UserBean> list = new ArrayList<>();
                        list.clear();
                        list.addAll(viewerAdapter.viewers);
                        for (int j = 0; j < list.size(); j++) {
                            if (list.get(j).get_id().equals(UserUtils.getId())) {
                                list.get(j).setVip(myVip);
                            }
                        }
                        viewerAdapter.notifyDataSetChanged();
                    }
                    UserUtils.setVip(myVip);
                }
            }
        });
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.viewer_portrait)
        ImageWithFrameView portrait;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Viewer avatars, newest first; the count label follows each change.
     */
    public class ViewerAdapter extends RecyclerView.Adapter<ViewHolder> {

        public List<UserBean> viewers = new ArrayList<>();

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            UserBean userBean = viewers.get(position);
            holder.portrait.setPortraitUrl(userBean.getAvatar());
            holder.portrait.setDefAvatarStrokeResId(R.drawable.play_viewer_portrait);
            holder.portrait.setVip(userBean.getVip());
            holder.portrait.setImgSize(31);
            holder.portrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OtherUserAchieveActivity.start(getContext(), userBean.get_id());
                }
            });
        }

        /**
         * Adds at the top unless a viewer with the same id is already listed.
         */
        public void addViewer(UserBean userBean) {
            boolean flag = false;
            for (int i = 0; i < viewers.size(); i++) {
                if (viewers.get(i).get_id().equals(userBean.get_id())) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                viewers.add(0, userBean);
                viewer_num_layout.setVisibility(View.VISIBLE);
                viewerNum.setText(String.valueOf(viewers.size()));
                notifyItemInserted(0);
            }
        }

        /**
         * Replaces the list; null is ignored and an empty list hides the count.
         */
        public void setViewers(List<UserBean> viewers) {
            if (viewers != null) {
                this.viewers.clear();
                this.viewers.addAll(viewers);
                if (this.viewers.size() == 0) {
                    viewer_num_layout.setVisibility(View.GONE);
                } else {
                    viewer_num_layout.setVisibility(View.VISIBLE);
                    viewerNum.setText(String.valueOf(this.viewers.size()));
                }
                notifyDataSetChanged();
            }
        }

        /**
         * Removes the first viewer with the same id.
         */
        public void removeViewer(UserBean userBean) {
            if (userBean == null) return;
            if (viewers != null) {
                for (int i = 0; i < viewers.size(); i++) {
                    if (viewers.get(i).get_id().equals(userBean.get_id())) {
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

        @Override
        public int getItemCount() {
            return viewers.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = getActivity().getLayoutInflater().inflate(R.layout.item_viewer_portrait_game, parent, false);
            return new ViewHolder(v);
        }
    }
    /**
     * Refreshes the host activity reference.
     */
    @Override
    public void onStart() {
        super.onStart();
        activity = (TuibiRoomActivity) getActivity();
    }
    /**
     * ev.isMuted() true mutes the stream and the music; false restores them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSoundChange(SoundChangeEvent ev) {
        switchMusic.setSelected(!ev.isMuted());
        if (ev.isMuted()) {
            if (livePullFragment != null) {
                livePullFragment.setAudioEnable(false);
            }
            if (mediaPlayer == null) return;
            mediaPlayer.setVolume(0, 0);

        } else {
            if (livePullFragment != null) {
                livePullFragment.setAudioEnable(true);
            }
            if (mediaPlayer == null) return;
            mediaPlayer.setVolume(1, 1);
        }
    }
    /**
     * Refreshes balances and VIP after a top-up reported on the event bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopupSuccess(TopupSuccessEvent ev) {
        currentCoins.setText(String.valueOf(UserUtils.getCoins()));
        currentDiamond.setText(UserUtils.getGemsfText() + "");
        userVip = UserUtils.getVip();
        if (userVip > 0) {
            refreshDropCount();
        }
    }
    /**
     * Reports a manual exit over the socket, but only while the socket exists and the host
     * activity is alive. An award or baji in progress is reversed first. The award coins and award
     * map are reset even after finish() is called for "close".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendUserOut(StringHolder holder) {
        String data = holder.getText();
        JSONObject object = DataUtil.buildShuffledJson(new String[]{"action", "user_id", "room_id", "event"},
                new Object[]{"user_opt", userId, room.get_id(), "user_out_manually"});
        if (webSocketClient != null && getActivity() != null && !getActivity().isDestroyed() && !isDetached()) {
            LogUtil.logDebugWithTag("WebSocket Send:", object.toString());
            webSocketClient.send(object.toString());
        }
        if (isAwardShown || isAwarding) {
            onBajiReverse(new FlagState(false));
        }
        if ("close".equals(data)) {
            if (getActivity() != null) getActivity().finish();
        }
        awardCoins = 0;
        if (awardEntities != null) {
            awardEntities.clear();
        }
    }
    /**
     * Order matters: drops off, viewer list and balances, socket, stream. initView2 runs before
     * onStartClick because that and onOpen use viewerAdapter.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (TuibiRoomActivity) getActivity();
        ToastUtils.showLong(WaApplication.getInstance().getString(R.string.mobile_network_tip));
        setDropEnabled(false);
        initView2();
        onStartClick();
        initIjk();
        // shadowtime is the cache signature, so the image reloads when it changes.
        Glide.with(this)
                .load(room.getShadowimg())
                .signature(new ObjectKey(room.getShadowtime())).into(bgImg);

        switchMusic.setSelected(!AppPrefs.isMute());
        // Tapping posts the old selected state as muted: switching sound off posts true.
        switchMusic.setOnClickListener(v -> {
            boolean isSelected = v.isSelected();
            switchMusic.setSelected(!isSelected);
            EventBus.getDefault().post(new SoundChangeEvent(isSelected));
            AppPrefs.setMute(isSelected);
        });
        // Danmaku and sounds load on a pool thread, so early messages may find soundPool null; its
        // uses check for that.
        ThreadPool.execute(new ThreadPool.SimpleTask<Object>() {
            @Override
            public Object doInBackground() {
                initDanmaku();
                initSoundPool();
                return null;
            }
        });
        emptyHook();
    }
    /**
     * Toggles the top camera, at most once a second.
     */
    @OnClick(2131296535)
    void switchTopView() {
        if (System.currentTimeMillis() - lastPlayTime < 1000) {
            return;
        }
        lastPlayTime = System.currentTimeMillis();
        if (topPlayerView.getVisibility() == View.GONE) {
            startTopPlayer();
        } else {
            stopTopPlayer();
        }
    }
    /**
     * Opens the jackpot records of this room.
     */
    @OnClick({2131297266, 2131298122})
    void showDetail() {
        RoomJpRecordActivity.STARTER.start(getContext(), room.get_id());
    }
    /**
     * Starts with a single-coin drop.
     */
    @OnClick(R.id.start)
    void start() {
        dropCoin(1);
    }
    @OnClick(2131297583)
    void startOnlyVip() {
        new OnlyVipDialogFragment().show(getFragmentManager(), "OnlyVipDialogFragment");
    }
    @OnClick(2131297320)
    void toPay() {
        topUp();
    }
    /**
     * Opens TopUpActivity with request code 3.
     */
    void topUp() {
        try {
            HashMap<String, String> params = new HashMap<>(5);
            params.put("room_name", room.getName());
            params.put("doll_name", room.getDoll().getName());
            params.put("vip", String.valueOf(room.getVip()));
            Intent intent = new Intent(getContext(), TopUpActivity.class);
            startActivityForResult(intent, REQUEST_CODE_TOP_UP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends move_brush; taps within 50 ms of the last drop or wiper tap are refused with a toast.
     */
    @OnClick(R.id.wiper)
    void wiper() {
        if (System.currentTimeMillis() - lastActionTime < 50) {
            ToastUtils.show("点击太频繁了");
            return;
        }
        lastActionTime = System.currentTimeMillis();
        JSONObject object = DataUtil.buildShuffledJson(new String[]{"action", "user_id", "room_id", "event"},
                new Object[]{"user_opt", userId, room.get_id(), "move_brush"});
        if (webSocketClient != null && getActivity() != null && !getActivity().isDestroyed() && !isDetached()) {
            LogUtil.logDebugWithTag("WebSocket Send:", object.toString());
            webSocketClient.send(object.toString());
        }
    }
    /**
     * Info-only baji dialog; price 10 with occupyRate 3 shows 30.
     */
    @OnClick(2131296446)
    void showBajiDesc() {
        int totalCost = room.getPrice() * bajiCount2;
        TuibiBajiDialogFragment.newInstance(totalCost, false, false, 0, bajiTargetCoins, bajiDurationMs, true).show(getFragmentManager(), "TuibiBajiDialogFragment");

    }
    /**
     * Opens the rule page under the API base URL.
     */
    @OnClick(2131297712)
    void showRule() {
        WebViewDialogFragment.newInstance(ApiClient.getBaseUrl() + "doc/pusherRule.html").show(getFragmentManager(), "WebViewDialogFragment");
    }
    /**
     * Opens the linked-award dialog once; a dialog already added under its tag blocks a second
     * one.
     */
    @OnClick(2131297311)
    void showOnlineAward() {
        if (!room.isSupportOnline()) {
            return;
        }
        Fragment frag = (OnlineAwardDialog) getFragmentManager().findFragmentByTag(OnlineAwardDialog.Companion.getLogTag());
        if (frag != null && frag.isAdded()) {
            return;
        }
        OnlineAwardDialog.Companion.newInstance(room.getRtmpOn().getPullurl(), awardNames,
                awardDialogs, awardIcons).show(getFragmentManager(), OnlineAwardDialog.Companion.getLogTag());
    }
}
