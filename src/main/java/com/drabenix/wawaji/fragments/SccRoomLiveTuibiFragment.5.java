package com.drabenix.wawaji.fragments;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import cn.nodemedia.NodePlayer;
import cn.nodemedia.NodePlayerView;
import com.bumptech.glide.Glide;
import com.drabenix.wawaji.helper.AudioHelper;
import com.drabenix.wawaji.helper.ShaderHelper;
import com.drabenix.wawaji.helper.DropHelper;
import com.drabenix.wawaji.helper.LiveSettings;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.TuibiRoomActivity;
import com.drabenix.wawaji.entity.TuibiAwardEntity;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.response.PressBoxQuestResp;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.webrtc.LivePullFragment;
import com.drabenix.wawaji.widget.LotoNodePlayerView;
import com.drabenix.wawaji.widget.StrokeTextView;
import com.drabenix.zww.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;
import org.json.JSONException;
import org.json.JSONObject;

public class SccRoomLiveTuibiFragment extends BaseFragment implements JsonEventListener {

    private static final int STREAM_SP = 5;

    public ItemAdapter adapter;
    String roomId;
    SoundPool soundPool;
    SparseIntArray soundIds;
    int userVip;
    int requiredVip;
    private int dropCount;

    @BindView(R.id.layoutDropCoin)
    LinearLayoutCompat layoutDropCoin;

    @BindView(R.id.cbSwitchDropCount)
    CheckBox cbSwitchDropCount;
    @BindView(R.id.start)
    public LinearLayout start;
    @BindView(R.id.ivGifOpenBox)
    ImageView ivGifOpenBox;
    @BindView(R.id.layout_detail)
    ImageView layoutDetail;
    @BindView(R.id.layoutGifOpenBox)
    ViewGroup layoutGifOpenBox;
    @BindView(R.id.layout_press_box)
    ViewGroup layoutPressBox;
    @BindView(R.id.only_vip)
    LinearLayout onlyVip;
    @BindView(R.id.root_layout)
    ConstraintLayout rootLayout;
    @BindView(R.id.ijk_hd_video)
    LotoNodePlayerView topPlayerView;
    @BindView(R.id.tvAutoDrop)
    TextView tvAutoDrop;
    @BindView(R.id.tv_baji_count)
    TextView tvBajiCount;
    @BindView(R.id.tv_press_box_proress)
    TextView tvBoxProgress;
    @BindView(R.id.tv_charge_text)
    TextView tvChargeText;
    @BindView(R.id.tv_detail)
    StrokeTextView tvDetail;
    @BindView(R.id.tvDropCoinCount)
    TextView tvDropCoinCount;
    @BindView(R.id.tv_game_count_down)
    TextView tvGameCountDown;

    public RoomBean room;
    com.drabenix.wawaji.websocket.WebSocketClient socketClient;
    private CountDownTimer countdownTimer;
    private TuibiRoomActivity activity;
    private long lastActionTime;
    private vendor.sdk.core.game.box.state.PressBoxHelper pressBoxHelper;
    private NodePlayer nodePlayer;
    private String emptyText = "";
    private LivePullFragment livePullFragment = null;
    public PressBoxQuestResp pressBoxQuest = null;
    public boolean autoDropping = false;
    public ThreadPool.SimpleTask dropTask;
    private ValueAnimator animator;
    private CountDownTimer autoDropTimer;
    private boolean countdownReady = false;
    private boolean isConnected = false;
    private boolean dropCountLocked = false;
    public Map<Integer, TuibiAwardEntity> awardMap = new HashMap<>();
    public long awardCoins = 0;
    private int dropCountMode = 1;
    private LuckyResultAutoReceiveDialog luckyResultDialog = null;
    private volatile boolean isGifDone = false;
    private CountDownTimer bajiTimer;
    private int bajiState = 0;
    private float bgScale = 1.0f;
    private LiveSettings fxHelper = new LiveSettings();
    private AudioHelper audioHelper = new AudioHelper();
    private DropHelper dropHelper = new DropHelper();
    private ShaderHelper shaderHelper = new ShaderHelper();
    private long lastDropTime = 0;
    private boolean confirmExit = false;
    private boolean grabbing = false;
    private int pressBoxStep = 0;
    public int awardIndex = 0;
    public boolean hasAward = false;

    MediaPlayer mediaPlayer;
    private final ReentrantLock playerLock = new ReentrantLock();
    private int bonusProgress = 0;

    /**
     * API 21 and above use SoundPool.Builder, and older versions use the legacy constructor. Both
     * allow at most STREAM_SP (5) sounds playing at once.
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
        // Keys 1 to 7 map to the loaded sound ids. If loading throws partway, the later keys stay
        // unset, and SparseIntArray.get returns 0 for them.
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
     * All access to mediaPlayer goes through playerLock, so pause and start do not overlap with
     * other holders.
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
     * The player is stopped before it is released. The field is then cleared so the next
     * showTopView builds a fresh player.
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
     * Taking and releasing playerLock blocks until any thread holding it has finished its
     * MediaPlayer call.
     */
    private void touchPlayerLock() {
        playerLock.lock();
        playerLock.unlock();
    }

    private void clearPlaceholder() {}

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

    private void showGameControls() {
        // While auto-dropping, the drop-coin layout is left unchanged.
        if (!autoDropping) updateDropCoinLayout();
        // For machtype 2, the detail and auto-drop views keep their current visibility.
        if (room.getMachtype() != 2) {
            tvDetail.setVisibility(View.GONE);
            layoutDetail.setVisibility(View.VISIBLE);
            tvAutoDrop.setVisibility(View.VISIBLE);
        }
        tvGameCountDown.setText("");
        tvGameCountDown.setVisibility(View.VISIBLE);
    }

    private void showAwardDialog() {
        // Nothing is shown when there are no coins and no award entries.
        if (awardCoins <= 0 && awardMap.size() <= 0) return;
        TuibiAwardDialogFragment dialog = null;
        // An existing dialog is looked up by tag and shown only if not already added, so repeated
        // calls do not stack dialogs.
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
        // The count is saved before the dialog is shown, so a tip that fails to display still
        // counts toward the three.
        int showCount = AppPrefs.getDiamondTipShown();
        if (showCount < 3) {
            showCount++;
            AppPrefs.setDiamondTipShown(showCount);
            DiamondTipDialogFragment dialog = DiamondTipDialogFragment.newInstance(room.getPrice(), room.getGems());
            dialog.show(getFragmentManager(), "DiamondTipDialogFragment");
        }
    }

    /**
     * When locked, mode 1 text is shown and the switch is INVISIBLE, which keeps its layout space.
     * When unlocked, the current mode is shown.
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

    private void showGifOpenBox() {
        layoutGifOpenBox.setVisibility(View.VISIBLE);
        // isGifDone stays false for the 1000 ms the open-box animation plays. The waiting
        // lucky-result dialog is shown only after it ends.
        isGifDone = false;
        Glide.with(this)
                .OooO0o0()
                .OooO00o("file:///android_asset/gifs/tbj_open_box.gif")
                .OooO00o(ivGifOpenBox);
        // After the open-box animation, show the lucky result dialog if it is waiting.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                SccRoomLiveTuibiFragment.this.isGifDone = true;
                if (luckyResultDialog != null) {
                    String msg = "动画结束 --> " + luckyResultDialog.isVisible();
                }
                layoutGifOpenBox.setVisibility(View.GONE);
                // The dialog is shown only if not already visible, so it is not added twice.
                if (luckyResultDialog != null && !luckyResultDialog.isVisible()) {
                    luckyResultDialog.show(getParentFragmentManager(), "LuckyResultAutoReceiveDialog");
                }
            }
        }, 1000L);
    }

    private void hideTopView() {
        topPlayerView.setVisibility(View.GONE);
        if (nodePlayer != null) {
            nodePlayer.stop();
        }
    }

    private void cancelBajiCountdown() {
        tvBajiCount.setVisibility(View.GONE);
        if (bajiTimer != null) {
            bajiTimer.cancel();
            bajiTimer = null;
        }
    }

    private void showPressBox() {
        // The press-box views appear only when the room's bonusable flag is 1.
        if (room.getBonusable() == 1) {
            layoutPressBox.setVisibility(View.VISIBLE);
            tvBoxProgress.setVisibility(View.VISIBLE);
        }
    }

    private void updatePressBoxState() {
        // Progress is the server amount plus bonusProgress, which is kept only locally.
        int currProgress = pressBoxQuest.getUser_pusher_amount() + bonusProgress;
        String msg = "setPressBoxState " + pressBoxQuest.getUser_pusher_amount()
                + " " + currProgress + " " + pressBoxQuest.getQuest().getRequire().getPusher_amount()
                + " " + bonusProgress;
        // On reaching the requirement, both counters reset before the quest completes, so a
        // repeated update starts again from zero.
        if (currProgress >= pressBoxQuest.getQuest().getRequire().getPusher_amount()) {
            pressBoxQuest.setUser_pusher_amount(0);
            bonusProgress = 0;
            completeQuest(pressBoxQuest.getQuest().get_id(), true);
            showGifOpenBox();
            updatePressBox(0);
        } else {
            // The percentage uses integer division, which rounds down. For example, 30 of 120
            // gives 25, and 119 of 120 gives 99, so the bar shows 100 only through the completion
            // branch.
            updatePressBox(currProgress * 100 / pressBoxQuest.getQuest().getRequire().getPusher_amount());
        }
    }

    private void updateChargeState() {
        // When the room's required VIP level exceeds the user's, start is hidden and the VIP-only
        // layout is shown. A user level of 0 or below gets the be_vip text instead of pay.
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

    private void startGameCountdown() {
        cancelSecondTimer();
        // 20 seconds with one-second ticks that do nothing. Only onFinish acts, by calling
        // resetOnlinePlayers. cancelSecondTimer runs before the new timer is created.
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

    private void showTopView() {
        // Without a top stream URL, the top view is left as it is.
        if (room.getRtmpTop() == null || TextUtils.isEmpty(room.getRtmpTop().getPullurl())) return;
        // The player is built and configured only once. Later calls just show the view and restart
        // it, so the mute preference is read only at creation.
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

    @Override
    public void onRoomOpt(JSONObject jsonObject) throws JSONException {
        LogUtil.logDebug("jp_received" + jsonObject.toString());
        if (!jsonObject.has("event")) return;
        // Messages without an "event" key are ignored, and unknown event names fall through with
        // no effect.
        switch (jsonObject.optString("event")) {
            case "prize_out_event": {
                // getInt throws JSONException when event_type is absent, and the exception
                // propagates to the caller.
                boolean visible = jsonObject.getInt("event_type") == 1;
                setOutPrizeVisible(visible);
                break;
            }
            case "jp_notify": {
                showJpNotify(jsonObject.optString("room_id"), jsonObject.optString("user_id"),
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
                // Jackpot events are handled only when they belong to the current user and carry a
                // jp_id. Otherwise the method returns.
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
                            // The screenshot is recycled right after scaling, because only the
                            // scaled copy is drawn on.
                            Bitmap resultBitmap = Bitmap.createScaledBitmap(screenBitmap,
                                    screenBitmap.getWidth() / 2, screenBitmap.getHeight() / 2, true);
                            screenBitmap.recycle();
                            Canvas canvas = new Canvas(resultBitmap);
                            int[] dst = {0, 0, resultBitmap.getWidth(), resultBitmap.getHeight()};
                            int[] src = {0, 0, rootBitmap.getWidth(), rootBitmap.getHeight()};
                            canvas.drawBitmap(rootBitmap, new Rect(src[0], src[1], src[2], src[3]),
                                    new Rect(dst[0], dst[1], dst[2], dst[3]), null);
                            rootBitmap.recycle();
                            // The file name depends only on the user and jackpot ids, so a repeat
                            // of the same jackpot reuses the same file.
                            File targetFile = new File(getContext().getFilesDir(), "jp_" + userId + "_" + jpId + ".jpg");
                            LogUtil.logDebug("fileName -> " + targetFile.getName());
                            // JPEG at quality 50. The result bitmap is recycled after saving, and
                            // only the file is uploaded.
                            DensityUtils.saveBitmap(resultBitmap, targetFile, Bitmap.CompressFormat.JPEG, 50, true);
                            resultBitmap.recycle();
                            uploadFile(targetFile, jpId);
                        });
                        int jpType = jsonObject.optInt("jp_type");
                        // The prize is fetched only for jp_type 4 or lower, while the screenshot
                        // is taken for every type.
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
                // A missing event_type gives null, which skips the reset branch and goes to the
                // else branch. That branch still cancels any pending drop task.
                Integer eventType = (Integer) jsonObject.opt("event_type");
                // Type 0 clears the connection and countdown flags and unlocks the drop-count
                // switch. While auto-dropping, it schedules the next drop with the current
                // dropCount.
                if (eventType != null && eventType == 0) {
                    isConnected = false;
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
                    // Any other type, or a missing one, marks the countdown ready and cancels the
                    // pending drop task first, so no queued drop fires.
                    countdownReady = true;
                    if (dropTask != null) {
                        dropTask.cancel();
                        dropTask = null;
                    }
                    if (eventType != null) {
                        // Types 1 and 2 lock the drop-count switch. In mode 3 without auto-drop,
                        // the count text is replaced by a fixed label for the type and the switch
                        // is hidden.
                        if (eventType == 1 || eventType == 2) {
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
                            if (!isConnected) return;
                            isConnected = true;
                            if (autoDropping) {
                                scheduleDrop(1);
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
                                };
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
