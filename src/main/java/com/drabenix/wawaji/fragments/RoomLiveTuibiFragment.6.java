package com.drabenix.wawaji.fragments;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.media.SoundPool;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.response.PressBoxQuestResp;
import com.drabenix.wawaji.AppFlags;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.DialogHelper;
import com.drabenix.wawaji.utils.KeyIntPair;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.webrtc.LivePullFragment;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.zww.R;
import com.robinhood.ticker.TickerView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Play screen for one room, driven by JSON replies from the server through onJsonD and onJsonE.
 */
public class RoomLiveTuibiFragment extends BaseFragment implements JsonEventListener {

    @BindView(R.id.start)
    public LinearLayout start;

    @BindView(R.id.tv_game_count_down)
    TextView tvGameCountDown;
    @BindView(R.id.tvCountDownDesc)
    TextView tvCountDownDesc;

    @BindView(R.id.player_portrait)
    ImageWithFrameView playerPortrait;
    @BindView(R.id.player_wait)
    FrameLayout playerWait;
    @BindView(R.id.current_coins)
    TickerView currentCoins;

    @BindView(R.id.current_diamond)
    TickerView currentDiamond;

    @BindView(R.id.layout_baji)
    View btnBaji;

    CountDownTimer countdownTimer;
    /**
     * The name differs from countdownTimer above only in case; countdownTimer times another
     * player's turn, and this one is only cancelled here.
     */
    public CountDownTimer countDownTimer;

    long lastAwardTime = 0;

    @BindView(R.id.lottie_countdown)
    LottieAnimationView lottieCountDownView;

    private LivePullFragment livePullFragment = null;

    private boolean autoDropping = false;
    public boolean autoDropping2 = false;
    private boolean dropEnabled = false;

    public ViewerAdapter viewerAdapter;

    private long lastActionTime = 0;
    private boolean gameStarted = false;
    private int soundStreamId = 0;

    String roomId;

    public RoomBean room;
    public PressBoxQuestResp pressBoxQuest = null;
    private long bajiStartTime;
    private long bajiStartTime2;

    UserBean currentUser;

    private AutoDropDialogFragment autoDropDialog;

    volatile boolean isStopped = false;

    private int bajiCount;

    public boolean isAutoDrop = true;

    private int awardCursor;

    private int bajiTargetCoins = 1000;

    private int bajiDurationMs = 3000;

    private int clickCount = 0;

    private boolean autoReceive = true;

    private int bonusAccumulated = 0;

    private String grabId = "";
    private String billId = "";

    public boolean autoDropEnabled = false;

    private boolean isBoxOpening = false;

    SoundPool soundPool;

    SparseIntArray soundIds;

    private CountDownTimer autoDropTimer;

    int awardIndex2 = 0;
    private CountDownTimer awardTimer;
    private CountDownTimer gameCountDownTimer;

    private boolean isAwardShown;
    private boolean isAwarding;


    // Server reply to a start request: updates the seat, balances and the play countdown.
    @Override
    public void onJsonD(JSONObject obj) throws JSONException {
        isStopped = true;
        lastAwardTime = System.currentTimeMillis();
        // isAutoDrop is cleared after the first reply, so the permission prompt is shown at most
        // once per fragment.
        if (isAutoDrop) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || !AppFlags.storageGranted) {
                PermissionDialogFragment permissionDialogFragment = PermissionDialogFragment.newInstance(getActivity(),true);
                permissionDialogFragment.show(getFragmentManager(), "ShowPermissionDialogFragment");
            }
            isAutoDrop = false;
        }
        // This stops a warning sound from the previous round that may still be playing.
        if (soundStreamId != 0 && soundPool != null) {
            soundPool.stop(soundStreamId);
        }

        if (isBoxOpening) {
            room.isSupportJp();
        }
        isBoxOpening = false;

        // The handler returns before any seat or balance update; confirming the dialog closes the
        // activity.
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

        // A reply counts as success when it names a user and its status is not "failed"; a missing
        // status also counts as success.
        if (obj.has("user_id") && (!obj.has("status") || !obj.getString("status").equals("failed"))) {
            if (awardTimer != null) {
                resetBajiState();
            } else {
                releaseResources();
            }

            // The seat went to this user. The else branch handles another player taking it.
            if (obj.getString("user_id").equals(UserUtils.getId())) {
                playerPortrait.setVisibility(View.VISIBLE);
                if (room.getOccupyable() == 1) {
                    btnBaji.setVisibility(View.VISIBLE);
                }
                if (!autoDropping) {
                    // Each reply adds price times clicks, unless auto-dropping. For example, price
                    // 10 and 3 clicks add 30.
                    awardCursor += room.getPrice() * clickCount;
                }
                if (awardCursor >= bajiDurationMs && awardCursor < bajiDurationMs + room.getPrice()) {
                    String hint = isAwardShown
                            ? "系统奖励，本局霸机免费"
                            : "建议您启动霸机保护，本局霸机免费";
                    ToastUtils.show(hint);
                }
                if (room.getOccupyable() == 1) {
                    if (!isAwarding && !isAwardShown) {
                        // Integer percentage of the target. For example, 250 coins against the
                        // default 1000 gives 25.
                        setBajiProgress(awardCursor * 100 / bajiTargetCoins);
                    }
                }
                if (autoReceive) {
                    if (room.getBonusable() == 1) {
                        // The first reply with no quest loaded resets the counter and fetches the
                        // quest. Later replies add this round's spend to the counter.
                        if (pressBoxQuest == null) {
                            bonusAccumulated = 0;
                            requestPressBoxQuest(true);
                        } else {
                            bonusAccumulated += room.getPrice() * clickCount;
                            updatePressBoxState();
                        }
                    } else {
                        // For a room without bonus, autoReceive is cleared, so this block is
                        // skipped for the rest of the fragment's life.
                        autoReceive = false;
                        hidePressBox();
                    }
                }
                LogUtil.logDebug("UserDropCountRet" + (++awardIndex2));
                // The ready sound is checked before grab_id is stored below, so it plays only
                // while no round id is held. onFinish sets grabId to null, and TextUtils.isEmpty
                // treats null as empty, so the next round plays it again.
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
                // getLong throws if user_coins is absent, which ends the handler after the grab
                // and bill ids are already stored.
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
                setWaitingState(true);
                if (obj.has("countdown")) {
                    final int COUNTDOWN_INTERVAL = 500;
                    final int countdown = obj.getInt("countdown");

                    // The previous timer is cancelled first so two timers never drive the same
                    // countdown views.
                    CountDownTimer t = gameCountDownTimer;
                    if (t != null) {
                        t.cancel();
                        t = gameCountDownTimer = null;
                    }
                    // The server countdown is in seconds; the timer takes milliseconds.
                    gameCountDownTimer = new CountDownTimer(countdown * 1000, COUNTDOWN_INTERVAL) {
                        private boolean lottieShown = false;

                        @Override
                        public void onTick(long leftTimeInMS) {
                            bajiCount = (int) (leftTimeInMS / 1000);
                            // The last five seconds get the warning sound, the animation and a red counter.
                            if (bajiCount < 5) {
                                if (!AppPrefs.isMute() && !lottieShown && soundPool != null) {
                                    // The stream id is kept so the next reply can stop this
                                    // warning sound before starting a new round.
                                    soundStreamId = soundPool.play(soundIds.get(2), 1.0f, 1.0f, 2, 0, 1.0f);
                                }

                                if (autoDropping2 && dropEnabled) {
                                    updateDropButtons(1);
                                    if (gameCountDownTimer != null) {
                                        gameCountDownTimer.cancel();
                                        gameCountDownTimer = null;
                                    }
                                }
                                // Ticks come every 500 ms, so this branch runs about ten times;
                                // the flag starts the animation and the warning sound only once
                                // per timer.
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

                            autoDropEnabled = true;
                            // onTick truncates the remaining time to whole seconds and the label
                            // adds one. For example, 4500 ms gives bajiCount 4 and shows 5.
                            String leftTime = " " + String.valueOf((leftTimeInMS / 1000 + 1)) + "”" + " ";
                            tvGameCountDown.setText(leftTime);
                        }

                        @Override
                        public void onFinish() {
                            // Only onTick sets autoDropEnabled, so a timer that never ticked does
                            // nothing here unless an earlier timer left the flag set. A timer
                            // cancelled in onTick never reaches onFinish.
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
                // While another player holds the seat, every tick keeps dropping disabled; it is
                // re-enabled only when their countdown ends.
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
            if (!AppPrefs.isMute() && soundPool != null) {
                soundPool.play(soundIds.get(7), 1.0f, 1.0f, 0, 0, 1.0f);
            }

            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            if (countdownTimer != null) {
                countdownTimer.cancel();
            }

            // Every viewer whose id matches the seated user is passed to updateUser.
            for (int i = 0; i < viewerAdapter.viewers.size(); i++) {
                if (viewerAdapter.viewers.get(i).get_id().equals(obj.getString("user_id"))) {
                    updateUser(viewerAdapter.viewers.get(i));
                }
            }
        } else {
            // getString throws if "message" is absent; a toast is shown only for a non-empty
            // message.
            if (!TextUtils.isEmpty(obj.getString("message"))) {
                ToastUtils.show(obj.getString("message"));
            }
        }
    }

    // Room status broadcast: forwarded on the event bus and applied to the current room.
    @Override
    public void onJsonE(JSONObject jsonObject) throws JSONException {
        // Both reads throw if their key is missing, and then nothing is posted.
        String roomId = jsonObject.getString("room_id");
        int status = jsonObject.getInt("room_status");

        // Every status is posted, but only a status for this room changes the room below.
        EventBus.getDefault().post(new KeyIntPair(roomId,status));

        if (room.get_id().equals(roomId)) {
            room.setStatus(status);
        }
    }

    /**
     * true shows the game start; false plays the drop sound.
     */
    public void setWaitingState(boolean waiting) {
        if (waiting) {
            showGameStart();
        } else {
            playDropSound();
        }
    }
}
