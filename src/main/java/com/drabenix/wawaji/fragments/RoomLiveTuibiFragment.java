package com.drabenix.wawaji.fragments;

import OooOO0.OooO00o.OooO00o.OooO0O0.OooO00o.OooOOo.OooO0Oo_2;
import OooOO0.OooO00o.OooO00o.OooO0O0.OooO00o.OooOOo.OooO0o_2;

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
import com.drabenix.wawaji.utils.UserStore;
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

public class RoomLiveTuibiFragment extends BaseFragment implements JsonEventListener {

  private static int REQUEST_CODE_TOP_UP = 3;

  @BindView(R.id.tv_notice) MarqueeTextView tvNotice;

  @BindView(R.id.start) public LinearLayout start;
  @BindView(R.id.only_vip) LinearLayout onlyVip;
  @BindView(R.id.signal) ImageView signal;

  @BindView(R.id.root_layout) ConstraintLayout rootLayout;
  @BindView(R.id.start_price) TextView startPrice;
  @BindView(R.id.start_price_vip) TextView startPriceVip;
  @BindView(R.id.viewer_num) TextView viewerNum;
  @BindView(R.id.viewer_recycler) RecyclerView recyclerView;

  @BindView(R.id.player_portrait) ImageWithFrameView playerPortrait;

  @BindView(R.id.layout_online_award) View layout_online_award;
  @BindView(R.id.online_jp_icon) ImageView online_jp_icon;

  @BindView(R.id.layout_baji) View btnBaji;
  @BindView(R.id.iv_baji_status) ImageView ivBajiStatus;
  @BindView(R.id.tv_baji_status) TextView tvBajiStatus;
  @BindView(R.id.tv_baji_count) TextView tvBajiCount;

  @BindView(R.id.layout_press_box) ViewGroup layoutPressBox;
  @BindView(R.id.iv_press_box_progress) ImageView ivBoxSpaceProgress;
  @BindView(R.id.tv_press_box_proress) TextView tvBoxProgress;

  @BindView(R.id.switch_music) ImageView switchMusic;

  @BindView(R.id.view_holder) View view_holder;

  @BindView(R.id.viewer_num_layout) LinearLayout viewer_num_layout;
  @BindView(R.id.player_wait) FrameLayout playerWait;

  @BindView(R.id.layout_diamond) View layoutDiamond;

  @BindView(R.id.current_diamond) TickerView currentDiamond;

  @BindView(R.id.tv_delay) TextView tvDelay;
  @BindView(R.id.tv_charge_text) TextView tvChargeText;
  @BindView(R.id.ijk_layout) RelativeLayout ijkLayout;

  @BindView(R.id.wiper) ImageView wiper;
  @BindView(R.id.img_start) ImageView imgStart;
  @BindView(R.id.lottie_countdown) LottieAnimationView lottieCountDownView;

  @BindView(R.id.layoutDropCoin) LinearLayoutCompat layoutDropCoin;
  @BindView(R.id.tvDropPrice) TextView tvDropPrice;
  @BindView(R.id.cbSwitchDropCount) CheckBox cbSwitchDropCount;
  @BindView(R.id.tvDropCoinCount) TextView tvDropCoinCount;
  @BindView(R.id.layoutLeftCoins) LinearLayoutCompat layoutLeftCoins;
  @BindView(R.id.tvLeftCoins) TickerView tvLeftCoins;
  @BindView(R.id.tvAutoDrop) TextView tvAutoDrop;

  @BindView(R.id.ivGifOpenBox) ImageView ivGifOpenBox;
  @BindView(R.id.layoutGifOpenBox) ViewGroup layoutGifOpenBox;

  @BindView(R.id.current_coins) TickerView currentCoins;
  @BindView(R.id.loading) RelativeLayout loading;

  @BindView(R.id.bg_img) ImageView bgImg;
  @BindView(R.id.layout_detail) ImageView layoutDetail;

  @BindView(R.id.tv_count) TextView tvCount;

  @BindView(R.id.btn_top_view) Button btnTopView;
  @BindView(R.id.tv_detail) StrokeTextView tvDetail;

  @BindView(R.id.progress) RoundProgressBar progress;

  @BindView(R.id.layout_anim) RelativeLayout layoutAnim;
  @BindView(R.id.tv_maintance) TextView tvMaintaince;
  @BindView(R.id.tvCountDownDesc) TextView tvCountDownDesc;

  @BindView(R.id.tv_game_count_down) TextView tvGameCountDown;
  @BindView(R.id.network_desc) TextView networkDesc;
  @BindView(R.id.tv_count_vip) TextView tvCountVip;
  @BindView(R.id.layout_notice) View layoutNotice;

  @BindView(R.id.baji_layout) View layoutBaji;
  @BindView(R.id.top_layout) View topLayout;
  @BindView(R.id.ijk_hd_video) LotoNodePlayerView topPlayerView;

  @BindView(R.id.danmaku) DanmakuView danmaku;
  @BindView(R.id.btn_room_feedback) View btnRoomFeedback;

  String streamUrl;
  public ViewerAdapter viewerAdapter;
  String roomId;
  int coinCount;
  public CountDownTimer gameCountDownTimer;
  CountDownTimer waitTimer;
  String gameId;
  String playerId;
  String playerName;
  public RoomBean room;
  int diamondCount;
  int viewerCount;
  UserBean user;
  SparseIntArray soundIds;
  int dropPrice;
  private int dropPriceVip;

  private ImageView avatarView;
  private ImageView closeIcon;
  private ImageView badgeView;

  private OooO0Oo_2 danmakuContext;

  private String pendingMessage = "";

  private LivePullFragment livePullFragment = null;

  private LuckyResultAutoReceiveDialog luckyResultDialog = null;

  public PressBoxQuestResp pressBoxQuest = null;

  private void addAwardCount(int award, String userId) {
    // Awards are counted only for the current user, keyed by award type. The first award of a type
    // creates an entry with count 1, and later ones add 1 to it.
    if (UserStore.isCurrentUser(userId)) {
      if (awardEntities.containsKey(award)) {
        TuibiAwardEntity entity = awardEntities.get(award);
        // A key can map to a null value in a HashMap, and such an entry is left as it is rather
        // than replaced.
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

  AtomicBoolean connecting = new AtomicBoolean(false);

  WebSocketClient webSocketClient;

  private boolean autoDropping = false;
  public boolean autoDropping2 = false;
  private boolean dropEnabled = false;
  volatile boolean isStopped = false;
  private boolean isPaused = false;

  long dropStartTime = 0;
  long lastAwardTime = 0;

  private boolean dropCountSwitched = false;

  private int clickCount = 0;

  public Map<Integer, TuibiAwardEntity> awardEntities = new HashMap<>();

  public long lastUpdateTime = 0;

  private int dropAmount = 1;

  private CountDownTimer autoDropTimer;

  private NodePlayer nodePlayer;

  private SoundPool soundPool;

  MediaPlayer mediaPlayer;

  private long lastPlayTime;

  private CountDownTimer countdownTimer;

  private CountDownTimer noticeTimer;

  private CountDownTimer gameTimer;

  private volatile boolean isBusy = false;

  private long lastClickTime = 0;

  // Restarts the stream when the average delay of the last samples is above 400 ms,
  // at most once a minute.
  private ThreadPool.SimpleTask delayMonitorTask = new ThreadPool.SimpleTask() {

    private long[] delays = new long[5];
    private int index = 0;
    private long lastResetTime = System.currentTimeMillis();

    @Override public Object doInBackground() {
      if (livePullFragment != null) {
        // The index wraps over the five slots, so each new sample replaces the oldest one.
        delays[index % delays.length] = livePullFragment.getDelay();
        index++;

        long sum = 0;

        for (long delay : delays) {
          sum += delay;
        }

        // The sum covers all five slots, so the threshold is five times 400 ms, i.e. an average
        // above 400. Example: 500, 450, 420, 410 and 300 sum to 2080, which is over 2000, so the
        // stream restarts. Until five samples are in, the unfilled zero slots pull the average
        // down.
        if (sum > delays.length * 400
            && System.currentTimeMillis() - lastResetTime > 1 * 60 * 1000) {
          LogUtil.logDebug("PLAYER RESET");
          // The time is taken when the restart happens, so the one-minute gap runs from the last
          // restart and not from the last sample.
          lastResetTime = System.currentTimeMillis();
          livePullFragment.restart();
        }
      }
      return null;
    }
  };

  private boolean gameStarted = false;

  // Stops the stream once it has run for 40 seconds.
  CountDownTimer releaseTimer = new CountDownTimer(40 * 1000, 1000) {
    @Override public void onTick(long millisUntilFinished) {
      LogUtil.logDebugWithTag("RoomLiveTuibiFragment", "onTick: " + millisUntilFinished);
    }

    @Override public void onFinish() {
      LogUtil.logDebugWithTag("RoomLiveTuibiFragment", "onFinish: Release Video");
      // The flag is set before the stream is stopped. It stays true after this point, because
      // nothing here clears it.
      gameStarted = true;
      if (livePullFragment != null) livePullFragment.stop();
    }
  };

  public ThreadPool.SimpleTask dropTask;

  private AutoDropSettingDialog autoDropDialog;

  private int dropRetryCount = 0;

  private boolean isAwaiting = false;

  private OooOO0.OooO00o.OooO00o.OooO0O0.OooO0O0.OooO00o danmakuCallback =
      new OooOO0.OooO00o.OooO00o.OooO0O0.OooO0O0.OooO00o() {
        @Override protected OooOO0.OooO00o.OooO00o.OooO0O0.OooO00o.OooOO0o_2 OooO0o0() {
          return new OooO0o_2();
        }
      };

  private TuibiRoomActivity activity;

  public int awardCursor = 0;

  public boolean autoDropEnabled = false;

  public boolean grabFull = false;

  private boolean initDone = false;

  private boolean isBoxOpening = false;

  private boolean isPressBoxShown = false;

  private boolean connectEnabled = true;

  private final ReentrantLock lock = new ReentrantLock();

  private boolean isError = false;

  private int reconnectCount = 3;

  private boolean isAutoDrop = false;

  private boolean isFirstLoad = true;

  private boolean isMuted = false;

  private int autoDroppedCount = 0;

  public boolean showNotice = true;

  private boolean autoReceive = true;

  int awardIndex = 0;

  int awardCount = 0;

  private String grabId = "";

  private String lastGrabId = "";

  private int bajiCount = 0;

  private String[] awardNames = { "", "", "" };

  private String[] awardIcons = { "", "", "" };

  /**
   * awardNames, awardIcons and awardDialogs all hold three entries, one per award slot.
   */
  private OnlineAwardDialog.RoomStatus[] awardDialogs = new OnlineAwardDialog.RoomStatus[3];

  private long bajiStartTime;
  private long bajiStartTime2;
  private int bonusAccumulated = 0;
  private int pressBoxCount = 0;
  private int bajiTargetCoins = 1000;
  private int bajiDurationMs = 3000;

  private CountDownTimer awardTimer;

  private void saveFile(File screenshot, String fileType) {
    // The upload is named after the screenshot file. The callback gets the file and its type to
    // handle the result.
    ApiClient2.uploadFileXml(UserStore.getToken(), screenshot.getName(), 1,
        new UploadCallback(this, screenshot, fileType));
  }

  private void requestPressBoxQuest(Boolean reset) {
    // The reset flag is unboxed here and in the callback, so it must not be null.
    if (reset) {
      pressBoxQuest = null;
    }

    ApiClient2.getService()
        .getPressBoxQuest(UserStore.getToken())
        .OooO0O0(OooO0o.OooO00o.OooOo.OooO00o.OooO0O0())
        .OooO00o(OooO0o.OooO00o.OooOOo0.OooO0O0.OooO00o.OooO00o())
        .OooO00o(new ResponseObserver<PressBoxQuestResp>() {
          @Override public void onNext(PressBoxQuestResp questResp) {
            if (questResp.isOk() && questResp.getQuest() != null) {
              String message = "reqPressBoxQuest " + String.valueOf(reset) + " "
                  + questResp.getUser_pusher_amount() + " "
                  + questResp.getQuest().getRequire().getPusher_amount();

              // Only a reset call stores the quest and redraws progress. A call without reset only
              // hides the box when the reply is not ok or has no quest.
              if (reset) {
                showPressBoxIfBonusable();
                pressBoxQuest = questResp;

                int progress;
                // Once the requirement is met, the local amount and the accumulated bonus go back
                // to 0 before the box is finished. The progress bar then starts again from empty.
                if (questResp.getUser_pusher_amount()
                    >= pressBoxQuest.getQuest().getRequire().getPusher_amount()) {
                  pressBoxQuest.setUser_pusher_amount(0);
                  progress = 0;
                  bonusAccumulated = 0;
                  finishPressBox(pressBoxQuest.getQuest().get_id(), true);
                  showOpenBoxAnimation();
                } else {
                  // Integer percentage, rounded down. Example: 37 of 120 gives 3700 / 120 = 30. A
                  // requirement of 0 never reaches this line as long as the user amount is 0 or
                  // more, because the branch above catches it first.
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

          @Override public void onSubscribe(OooO0o.OooO00o.OooOOo.OooO0O0 d) {
            getCompositeDisposable().OooO0O0(d);
          }
        });
  }

  private void showAutoDropSetting(String action, long timestamp, int count) {
    // An existing dialog is looked up by tag first, so a second one is never stacked on top. A
    // dialog found this way keeps the action, timestamp and count it was created with, and the new
    // arguments are ignored.
    autoDropDialog = (AutoDropSettingDialog) getFragmentManager().findFragmentByTag(
        "AutoDropSettingDialogFragment");

    if (autoDropDialog == null) {
      autoDropDialog = AutoDropSettingDialog.newInstance(action, timestamp, count);
    }

    // The isAdded check stops the same instance from being shown twice.
    if (!autoDropDialog.isAdded()) {
      autoDropDialog.show(getFragmentManager(), "AutoDropSettingDialogFragment");
    }
  }

  // Tries up to four times to add the message, waiting until the danmaku view is ready.
  private void sendDanmaku(String message, String userId) {
    // Only messages from other users go through DateTimeUtil.formatTime. The current user's own
    // text is shown as given.
    if (!UserStore.isCurrentUser(userId)) {
      message = DateTimeUtil.formatTime(message);
    }

    for (int i = 0; i < 4; i++) {

      try {
        // This sleeps on the calling thread, for up to 80 ms across the four tries.
        Thread.sleep(20);

        if (!danmaku.OooO0o()) continue;

        OooOO0.OooO00o.OooO00o.OooO0O0.OooO00o.OooO0Oo_2 danmu =
            danmakuContext.OooOOo0.OooO00o(1);

        danmu.OooO0OO = message;
        danmu.OooOOO0 = 5;
        danmu.OooOoO0 = true;
        danmu.OooOO0O = DensityUtils.dp2px(WaApplication.getInstance(), 14.0F);
        danmu.OooO0o = 0xFF000000;
        danmu.OooO = ContextCompat.getColor(WaApplication.getInstance(),
            R.color.colorAccent);
        danmu.OooO0OO(danmaku.getCurrentTime());

        danmaku.OooO0O0(danmu);
      } catch (Exception e) {
        e.printStackTrace();
      }
      break;
    }
  }
}
