package com.drabenix.wawaji.fragments;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenix.wawaji.audio.AudioHelper;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.OtherUserAchieveActivity;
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
import com.drabenix.wawaji.websocket.WebSocketClient;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.zww.R;
import com.robinhood.ticker.TickerView;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Room fragment that reacts to JSON events from the room socket: game start, maintenance, stream
 * restart and room status.
 */
public class SccRoomLiveTuibiFragment extends BaseFragment implements JsonEventListener {

    public CountDownTimer autoExitTimer;
    String roomId;
    UserBean currentUser;
    @BindView(R.id.player_portrait)
    ImageWithFrameView playerPortrait;
    @BindView(R.id.player_wait)
    FrameLayout playerWait;
    @BindView(R.id.ijk_layout)
    ConstraintLayout ijkLayout;
    @BindView(R.id.layout_baji)
    View btnBaji;
    @BindView(R.id.start)
    public LinearLayout start;
    @BindView(R.id.current_coins)
    TickerView currentCoins;
    @BindView(R.id.current_diamond)
    TickerView currentDiamond;
    CountDownTimer awardTimer;
    public RoomBean room;
    WebSocketClient socketClient;
    public ViewerAdapter adapter;
    SparseIntArray soundIds;
    SoundPool soundPool;
    MediaPlayer mediaPlayer;
    @BindView(R.id.lottie_countdown)
    LottieAnimationView lottieCountDownView;
    @BindView(R.id.tvCountDownDesc)
    TextView tvCountDownDesc;
    @BindView(R.id.tv_game_count_down)
    TextView tvGameCountDown;

    private LivePullFragment livePullFragment = null;
    private AutoDropSettingDialog dialog;
    public PressBoxQuestResp pressBoxQuest = null;
    private Rect bounds;

    private boolean bajiProtecting = false;
    public boolean autoDropping = false;
    private boolean countdownReady = false;
    volatile boolean canSendDrop = false;
    long lastMessageTime = 0;

    private CountDownTimer autoReceiveTimer;

    private long lastActionTime;

    private int awardCountTotal = 0;
    private boolean autoPlay = true;
    private int pendingCount = 0;
    private int bajiState = 0;
    private int bgCoinSpeed = 0;
    private AudioHelper audioHelper = new AudioHelper();
    private int soundStreamId = 0;
    int diamondCount = 0;
    private String grabId = "";
    private String billId = "";
    public boolean bajiActive = false;
    private boolean dropSent = false;
    private boolean finished = false;
    private boolean dropStarted = false;
    private boolean enabled = true;
    private int awardSlot = 0;
    private CountDownTimer bajiTimer;
    public boolean isChatEnabled = true;
    private int bonusProgress = 0;

    private int accumulatedPrice = 0; // 累计币值
    private int bajiTargetCoins = 1000;
    private int bajiMaxCoins = 3000;

    @Override
    public void onMaintainStatus(JSONObject data) throws JSONException {
        // Both "action_from" and "maintained" must be present, or the event is ignored.
        if (!data.has("action_from") || !data.has("maintained")) return;
        final int fromWho = data.getInt("action_from");
        if (fromWho == 2) {
            enabled = false;
            if (livePullFragment != null) {
                livePullFragment.stop();
            }
            // The video is hidden with alpha rather than removed; onStreamRestart sets alpha back
            // to 1.
            ijkLayout.setAlpha(0.0F);
            socketClient.send(1000, "room_out"); // go out
        }
        // The stream is stopped for every maintenance event, not only when action_from is 2.
        if (livePullFragment != null) {
            livePullFragment.stop();
        }
        // The problem dialog appears only during a running round; bajiActive is set by each tick
        // of autoReceiveTimer.
        if (bajiActive) {
            if (data.has("bill")) {
                JSONObject bill = data.getJSONObject("bill");
                JSONObject other_bill = bill.getJSONObject("other");
                TuibiProblemDialog.newInstance(true, other_bill.getInt("coins"), dropStarted || finished).show(getFragmentManager(), "TuibiProblemDialogFragment");
            } else {
                // Without a bill, non-VIP rooms pass 999 as the coin argument and VIP rooms pass
                // 0.
                if (room.getVip() == 0) {
                    TuibiProblemDialog.newInstance(false, 999, finished || dropStarted).show(getFragmentManager(), "TuibiProblemDialogFragment");
                } else {
                    TuibiProblemDialog.newInstance(false, 0, finished || dropStarted).show(getFragmentManager(), "TuibiProblemDialogFragment");
                }
            }
        }
    }

    /**
     * Moves the user from the viewer list into the player slot; the round timer's onFinish adds
     * them back.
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

    @Override
    public void onStreamRestart(JSONObject data) {
        ijkLayout.setAlpha(1.0F);
        if (livePullFragment != null) {
            livePullFragment.restart();
        }
    }

    @Override
    public void onGameStart(JSONObject data) throws JSONException {
        // These are set before any early return, so a maintained or failed start still sets them.
        canSendDrop = true;
        lastMessageTime = System.currentTimeMillis();
        // Ask for the storage permission only once
        boolean _prevChatEnabled = this.isChatEnabled;

        // The flag is cleared even when the permission is already granted, so this check runs once
        // per fragment instance.
        if (_prevChatEnabled) {
            if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || !AppFlags.storageGranted) {
                PermissionDialogFragment permissionDialogFragment = PermissionDialogFragment.newInstance(getActivity(), true);
                permissionDialogFragment.show(getFragmentManager(), "ShowPermissionDialogFragment");
            }

            this.isChatEnabled = false;
        }
        // Stops the low-countdown sound left over from the previous round.
        if (soundStreamId != 0 && soundPool != null) {
            soundPool.stop(soundStreamId);
        }
        if (dropSent) {
            room.isSupportJp();
        }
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

        // A failed response must carry "message"; getString throws JSONException otherwise.
        if (!data.has("user_id") || (data.has("status") && data.getString("status").equals("failed"))) {
            if (!TextUtils.isEmpty(data.getString("message")))
                ToastUtils.show(data.getString("message"));
            return;
        }

        if (bajiTimer != null) resetDropState();
        else cancelBajiCountdown();

        // 提示当前玩家
        if (data.has("user_id") && data.getString("user_id").equals(UserUtils.getId())) {
            playerPortrait.setVisibility(View.VISIBLE);
            if (room.getOccupyable() == 1)
                btnBaji.setVisibility(View.VISIBLE);
            if (!bajiProtecting) {
                // For example, a price of 10 with awardCountTotal 3 adds 30. Nothing is added
                // while bajiProtecting is set.
                accumulatedPrice += room.getPrice() * awardCountTotal;
            }
            // The toast shows only while the total lies in [bajiMaxCoins, bajiMaxCoins + price).
            // With a max of 3000 and a price of 20, that is 3000 to 3019.
            if (accumulatedPrice >= bajiMaxCoins && accumulatedPrice < bajiMaxCoins + room.getPrice()) {
                String msg = "建议您启动霸机保护，本局霸机免费";
                if(finished) msg = "系统奖励，本局霸机免费";
                ToastUtils.show(msg);
            }
            if(room.getOccupyable() == 1 && !dropStarted && !finished) {
                // Percent of bajiTargetCoins, by integer division: 250 of 1000 gives 25. The value
                // is not capped at 100.
                updateBonusProgress((accumulatedPrice * 100) / bajiTargetCoins);
            }
            if (autoPlay) {
                if (room.getBonusable() == 1) {
                    if (pressBoxQuest == null) {
                        bonusProgress = 0;
                        handleBonusState(true);
                    } else {
                        bonusProgress += room.getPrice() * awardCountTotal;
                        updatePressBoxState();
                    }
                } else {
                    // Once a room is found not bonusable, autoPlay stays false, so later rounds
                    // skip this block.
                    autoPlay = false;
                    hidePressBox();
                }
            }
            LogUtil.logDebug("UserDropCountRet" + (++diamondCount));
            // The ready sound plays only before a grab id is known. onFinish sets grabId to null,
            // which isEmpty also accepts, so it plays again next round.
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

            setWaitingState(true);
            if (data.has("countdown")) {
                final int countdown = data.getInt("countdown");
                // Any earlier round timer is cancelled so only one ticks at a time.
                if (autoReceiveTimer != null) {
                    autoReceiveTimer.cancel();
                    autoReceiveTimer = null;
                }
                // The countdown is in seconds and the timer ticks every 500 ms.
                autoReceiveTimer = new CountDownTimer(countdown * 1000, 500) {
                    private boolean lowCountdownStarted = false;

                    @Override
                    public void onTick(long l) {
                        // Truncated seconds: 4300 ms gives 4, and the label below shows 5.
                        long remainSeconds = l / 1000;
                        awardSlot = (int) remainSeconds;
                        if (l / 1000 < 5L) {

                            // lowCountdownStarted keeps the sound and animation from restarting on
                            // every 500 ms tick. The stream id is kept so the next onGameStart can
                            // stop it.
                            if (!AppPrefs.isMute() && !lowCountdownStarted && soundPool != null) {
                                soundStreamId = soundPool.play(soundIds.get(2), 1.0F, 1.0F, 2, 0, 1.0F);
                            }

                            // A cancelled CountDownTimer never calls onFinish, so an auto drop
                            // skips the cleanup in onFinish for this timer.
                            if (autoDropping && countdownReady) {
                                dropGift(1);
                                if (autoReceiveTimer != null) {
                                    autoReceiveTimer.cancel();
                                    autoReceiveTimer = null;
                                }
                            }
                            if (!lowCountdownStarted) {
                                // 显示动画
                                lottieCountDownView.setVisibility(View.VISIBLE);
                                lottieCountDownView.setFrame(0);
                                lottieCountDownView.OooO0o();
                                tvCountDownDesc.setVisibility(View.VISIBLE);
                                lowCountdownStarted = true;
                            }
                            tvGameCountDown.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.animate_red));

                        } else {
                            tvGameCountDown.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.white));
                        }
                        bajiActive = true;
                        tvGameCountDown.setText(" " + (remainSeconds + 1) + "”" + " ");
                    }

                    @Override
                    public void onFinish() {
                        // Cleanup runs only if a tick has set bajiActive, so a timer that finishes
                        // before its first tick does nothing.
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
                        // Undoes setPlayer's removeViewer and clears the player slot.
                        if (currentUser != null) {
                            adapter.addViewer(currentUser);
                            currentUser = null;
                        }
                    }
                };
                autoReceiveTimer.start();
            }
        } else {
            // Someone else is playing: start stays disabled until awardTimer finishes.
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
                        // Re-disables start on every tick for the whole countdown.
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
        if (!AppPrefs.isMute() && soundPool != null) {
            soundPool.play(soundIds.get(7), 1.0F, 1.0F, 0, 0, 1.0F);
        }
        // A game start ends any pending automatic exit.
        if (autoExitTimer != null) autoExitTimer.cancel();
        if (awardTimer != null) awardTimer.cancel();
        for (int i = 0; i < adapter.viewers.size(); i++) {
            // "user_id" is present here, because the earlier check returns when it is missing.
            if (adapter.viewers.get(i).get_id().equals(data.getString("user_id"))) {
                setPlayer(adapter.viewers.get(i));
            }
        }
    }

    @Override
    public void onRoomStatus(JSONObject data) throws JSONException {
        String id = data.getString("room_id");
        int status = data.getInt("room_status");
        // The status of every room is broadcast; the local room is updated only when the id
        // matches.
        EventBus.getDefault().post(new KeyIntPair(id, status));
        if (room.get_id().equals(id)) {
            room.setStatus(status);
        }
    }


    public void setWaitingState(final boolean isWaiting) {
        if (isWaiting) {
            showGameControls();
        } else {
            resetGameState();
        }
    }

}
