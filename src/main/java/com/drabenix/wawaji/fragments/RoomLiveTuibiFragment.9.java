package com.drabenix.wawaji.fragments;

import android.graphics.Color;
import android.media.SoundPool;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.response.PressBoxQuestResp;
import com.drabenix.wawaji.utils.ExpiringValue;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.TextHolder;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.StringBundle;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.webrtc.LivePullFragment;
import com.drabenix.wawaji.websocket.WebSocketClient;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.RoundProgressBar;
import com.drabenix.zww.R;
import com.robinhood.ticker.TickerView;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Live room of a coin pusher machine: the socket callbacks below update the player,
 * the occupy (baji) state and the maintenance state of the room.
 */
public class RoomLiveTuibiFragment extends BaseFragment implements JsonEventListener {


    @BindView(R.id.lottie_countdown)
    LottieAnimationView lottieCountDownView;
    @BindView(R.id.tv_game_count_down)
    TextView tvGameCountDown;
    @BindView(R.id.ijk_layout)
    RelativeLayout ijkLayout;
    private boolean initDone = false;
    private boolean isAwarding = false;
    private boolean autoDropping = false;
    public ThreadPool.SimpleTask dropTask;
    private boolean isAwardShown = false;
    private int awardIndex;
    @BindView(R.id.start)
    public LinearLayout start;
    @BindView(R.id.tv_baji_count)
    TextView tvBajiCount;
    @BindView(R.id.iv_baji_status)
    ImageView ivBajiStatus;
    @BindView(R.id.current_coins)
    TickerView currentCoins;
    @BindView(R.id.tv_baji_status)
    TextView tvBajiStatus;
    private int bajiCount2 = 3;
    private long bajiStartTime;

    private CountDownTimer autoHideTimer;
    @BindView(R.id.progress)
    RoundProgressBar progress;
    @BindView(R.id.tv_maintance)
    TextView tvMaintaince;
    @BindView(R.id.player_portrait)
    ImageWithFrameView playerPortrait;
    @BindView(R.id.player_wait)
    FrameLayout playerWait;
    private AutoDropSettingDialog autoDropDialog;
    private CountDownTimer autoDropTimer;
    public boolean autoDropping2 = false;
    UserBean currentUser;
    @BindView(R.id.layout_baji)
    View btnBaji;
    public RoomBean room;
    public CountDownTimer countDownTimer;
    public ViewerAdapter viewerAdapter;
    int waitingTime = 0;
    private boolean firstState = true;
    String roomId;
    WebSocketClient webSocketClient;
    volatile boolean isStopped = false;
    private boolean isAwaiting = false;
    private String grabId = "";
    private String billId = "";
    SoundPool soundPool;
    @BindView(R.id.baji_layout)
    View layoutBaji;
    public boolean autoDropEnabled = false;
    private LivePullFragment livePullFragment = null;
    public PressBoxQuestResp pressBoxQuest = null;

    CountDownTimer countdownTimer;
    private String[] awardNames = {"", "", ""};
    private String[] awardIcons = {"", "", ""};
    private int awardCursor = 0;
    private int bajiTargetCoins = 1000;
    private int bajiDurationMs = 3000;
    private boolean connectEnabled = true;
    private ImageView avatarView;

    @Override
    public void onJsonH(JSONObject body) throws JSONException {
        // A failed reply only disables things and shows its message. Nothing below runs, so no
        // player, viewer or occupy state changes.
        if ("failed".equals(body.optString("status"))) {
            // action_from 2 turns the live picture off for good in this room. The stream is
            // stopped, connectEnabled is cleared and the video layer is made fully transparent.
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

        final UserBean user = new UserBean();

        // A missing user_id becomes "" here, but the check further down uses getString. That check
        // throws JSONException when user_id is absent, so a successful body must carry it.
        user.set_id(body.has("user_id") ? body.getString("user_id") : "");
        user.setAvatar(body.has("user_avatar") ? (body.getString("user_avatar")) : null);
        if (body.has("user_name"))
            user.setNickname(body.getString("user_name"));
        if (body.has("user_vip"))
            user.setVip(body.getInt("user_vip"));

        if (body.has("occupyRate")) {
            bajiCount2 = body.getInt("occupyRate");
        }

        if (body.has("onlines")) {
            JSONArray viewers = body.getJSONArray("onlines");
            for (int i = 0; i < viewers.length(); i++) {
                JSONObject viewer = viewers.getJSONObject(i);
                // union_id is 1-based on the wire. Values 1..3 fill slots 0..2, e.g. union_id 2
                // goes to index 1. A missing union_id reads as 0, becomes -1 and is skipped.
                int unionId = viewer.optInt("union_id") - 1;
                if (unionId < 3 && unionId >= 0) {
                    awardNames[unionId] = viewer.optString("room_id");
                    awardIcons[unionId] = viewer.optString("union_name");
                }

                // Only entries with a non-empty user_id are shown as online players. The slot
                // arrays above are filled either way.
                if (!TextUtils.isEmpty(viewer.optString("user_id"))) {
                    setOnlinePlayer(viewer.optString("room_id"), viewer.optString("user_id"), viewer.optString("user_name"), viewer.optString("user_avatar"), viewer.optString("union_name"));
                }
            }
        }

        // This branch runs only when the entering user is the local user. It syncs the grab, wait
        // and occupy state; any other user is just added to the viewer list.
        if (body.getString("user_id").equals(UserUtils.getId())) {
            if (body.has("occupyOpenCoins")) {
                bajiTargetCoins = body.getInt("occupyOpenCoins");
            }
            if (body.has("occupyFreeCoins")) {
                bajiDurationMs = body.getInt("occupyFreeCoins");
            }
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

                // The order matters. The first state, or a grab by someone else, locks the
                // controls; a grab by the local user then re-enables them in the next block.
                if (firstState || !grabuser.get_id().equals(UserUtils.getId())) {
                    setWaitingState(false);
                    setDropEnabled(false);

                }

                if (grabuser.get_id().equals(UserUtils.getId())) {
                    setWaitingState(true);
                    setDropEnabled(true);
                }

            } else {
                playerPortrait.setVisibility(View.GONE);
                // With nobody grabbing, the controls are reset only on the first state sync. Later
                // re-entries leave the current state alone.
                if (firstState) {
                    setWaitingState(false);
                    setDropEnabled(true);
                }
            }
            // holding takes precedence over waittime, which is read only when holding is absent.
            // Both countdowns start only on the first state sync.
            if (body.has("holding")) {
                if (firstState) {
                    JSONObject holdingJson = body.getJSONObject("holding");
                    // user_waittime is read before the owner check, so a holding object without it
                    // throws even when the local user owns it. It is used as the countdown length
                    // in milliseconds.
                    final long waitTimestamp = holdingJson.getLong("user_waittime");

                    if (holdingJson.has("user_id") && holdingJson.getString("user_id").equals(UserUtils.getId())) {
                        setWaitingState(true);
                        setDropEnabled(true);
                    } else {
                        if (waitTimestamp <= 0) {
                            setWaitingState(false);
                            setDropEnabled(false);
                        } else {

                            // The timer ticks every 100 ms and keeps drop disabled on each tick.
                            // onFinish re-enables it once the wait has run out.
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
                // A positive startTime means protection is already running. The timer is resumed
                // with the elapsed time on the device clock, e.g. a start 5000 ms ago passes 5000.
                if (bajiUser.has("startTime") && bajiUser.getLong("startTime") > 0) {
                    long startTime = bajiUser.getLong("startTime");
                    if (user3.get_id().equals(UserUtils.getId())) {
                        isAwarding = true;
                        autoDropEnabled = true;
                    }
                    startBajiTimer(System.currentTimeMillis() - startTime);
                } else {
                    // Occupied but not yet timed. The locked look is shown with empty progress,
                    // and awardCursor starts at the open-coin threshold (1000 unless
                    // occupyOpenCoins overrides it).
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
                if (user3.get_id().equals(UserUtils.getId())) {
                    setWaitingState(true);
                    setDropEnabled(true);
                    // isStopped is set before stopDropping is called.
                    isStopped = true;
                    stopDropping();

                } else {

                    setWaitingState(false);
                    setDropEnabled(false);

                }
            }
            // From here on, re-entries of the local user skip every firstState-only reset and
            // countdown.
            firstState = false;
            EventBus.getDefault().post(new ExpiringValue(room.get_id(), autoDropEnabled));
        } else {
            // The player currently grabbing has re-entered. initDone is cleared, so when the play
            // ends this user is added back to the viewer list instead of being dropped.
            if (user.get_id().equals(currentUser != null ? currentUser.get_id() : "")) {
                LogUtil.logDebug("当前正在抓的玩家进入");
                initDone = false;
            } else {
                viewerAdapter.addViewer(user);
            }
        }

        // Every successful entry, including the local user's, produces an entry danmaku.
        sendDanmaku(String.format(WaApplication.getInstance().getString(R.string.danmaku_in), user.getNickname()), user.get_id());
    }

    @Override
    public void onJsonI(JSONObject body) throws JSONException {
        if (body.has("event")) {
            switch (body.getString("event")) {
                // Maintenance cuts the stream, disables both buttons and cancels any pending drop
                // task. dropTask is nulled so the task cannot be cancelled twice.
                case "room_maintained": //beginning maintenance
                    if (livePullFragment != null) {
                        livePullFragment.stop();
                    }
                    start.setEnabled(false);
                    btnBaji.setEnabled(false);
                    tvMaintaince.setVisibility(View.VISIBLE);
                    ijkLayout.setAlpha(0);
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
                    // An auto drop that was running before maintenance resumes from awardIndex.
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
                        // optLong gives 0 when endTime is absent.
                        long endTime = notice.optLong("endTime");

                        showDropResult(title, content, link, endTime);

                    }
                    // Unknown events are ignored.
                    break;
            }
        }
    }


    @Override
    public void onJsonJ(JSONObject body) {
        String rid = body.optString("room_id");
        clearOnlinePlayer(rid);
        EventBus.getDefault().post(new TextHolder(rid));
    }

    @Override
    public void onJsonK(JSONObject body) throws JSONException {
        // && binds tighter than ||, so this is (status failed) or (no user_id). On this path
        // getString("message") throws if message is absent.
        if (body.has("status") && "failed".equals(body.getString("status")) || !body.has("user_id")) {
            if (!TextUtils.isEmpty(body.getString("message"))) {
                ToastUtils.show(body.getString("message"));
            }
            return;

        }
        layoutBaji.setVisibility(View.VISIBLE);
        // The occupy panel is shown to everyone. The viewer list is emptied and the locked look is
        // set only for the local user.
        tvBajiCount.setVisibility(View.GONE);

        if (body.getString("user_id").equals(UserUtils.getId())) {
            viewerAdapter.setViewers(Collections.emptyList());
            isAwardShown = true;
            ivBajiStatus.setImageResource(R.drawable.lock_machine_icon02);
            progress.setProgress(0);

            tvBajiStatus.setText("已霸机");
            tvBajiStatus.setTextColor(Color.WHITE);

        }

    }

    @Override
    public void onJsonL(JSONObject body) {

        String unid = body.optString("union_name");
        String uid = body.optString("user_id");
        String rid = body.optString("room_id");
        String unam = body.optString("user_name");
        String avt = body.optString("user_avatar");
        setOnlinePlayer(rid, uid, unam, avt, unid);
        EventBus.getDefault().post(new StringBundle(rid, uid, unam, avt, unid));

    }

    @Override
    public void onJsonM(JSONObject body) throws JSONException {

        // Same failure test as for the occupy start: (status failed) or (no user_id).
        if (body.has("status") && "failed".equals(body.getString("status")) || !body.has("user_id")) {
            if (!TextUtils.isEmpty(body.getString("message"))) {
                ToastUtils.show(body.getString("message"));
            }
            return;

        }
        layoutBaji.setVisibility(View.GONE);
        // action_from 1 is a cancel. Only the flags and the local user's button are reset. The
        // early return skips the portrait, viewer and sound cleanup below.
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
                // Integer division floors the duration to whole minutes, e.g. 150000 ms gives 2
                // and 59000 ms gives 0.
                long duration = body.getLong("duration") / 1000 / 60;
                ToastUtils.show("霸机已退出\n共计保护" + duration + "分钟");
                // The exit dialog is skipped while isAwaiting is set. Its second argument records
                // whether the body carried a timeout key.
                if (!isAwaiting) {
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
        playerPortrait.setOnClickListener(null);
        playerWait.setVisibility(View.VISIBLE);

        playerPortrait.setVisibility(View.GONE);


        // The previous player goes back into the viewer list unless initDone is set. In that case
        // the reference is just dropped.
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

    @Override
    public void onJsonN(JSONObject body) throws JSONException {
        // room_id, user_id, occupy and occupy.status are required; getString, getJSONObject and
        // getInt throw when any is missing.
        String roomId = body.getString("room_id");
        String userId = body.getString("user_id");
        JSONObject bajiJson = body.getJSONObject("occupy");

        // Status 2 starts occupy protection in this room, status 0 ends it. Any other status, or
        // another room, only re-posts the auto-drop flag for the local user.
        if (room.get_id().equals(roomId) && bajiJson.getInt("status") == 2) {
            isAwardShown = false;
            ivBajiStatus.setImageResource(R.drawable.lock_machine_icon01);
            tvBajiStatus.setText("霸机");
            tvBajiStatus.setTextColor(Color.parseColor("#ffce00"));
            if (bajiJson.has("startTime")) {
                if (bajiJson.has("user_coins"))
                    currentCoins.setText((int) bajiJson.getDouble("user_coins") + "");

                long startTime = bajiJson.getLong("startTime");
                // The timer starts only if this client is not already awarding. That keeps a
                // repeated start from restarting the countdown. isAwarding is set after this
                // check.
                if (!isAwarding) {
                    ToastUtils.show("霸机保护开始");
                    autoDropping = true;
                    startBajiTimer(System.currentTimeMillis() - startTime);
                }
            }

            if (UserUtils.getId().equals(userId)) {
                isAwarding = true;
            } else LogUtil.logDebug("others start baji");

            // For another user the bean stays empty, so updateUser gets a blank user.
            final UserBean user = new UserBean();

            if (UserUtils.getId().equals(userId)) {
                user.set_id(UserUtils.getId());
                user.setAvatar(UserUtils.getPortrait());
                user.setNickname(UserUtils.getNickname());
                user.setVip(UserUtils.getVip());
            }

            updateUser(user);

            if (UserUtils.getId().equals(userId)) {
                autoDropEnabled = true;
                setWaitingState(true);
            } else {

                setWaitingState(false);
                setDropEnabled(false);

            }
        } else if (room.get_id().equals(roomId) && bajiJson.getInt("status") == 0) {
            // On end, the hide timer is cancelled before the panel is hidden, so it cannot fire on
            // the cleared state.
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

            // The dialog is dismissed only when it is showing.
            if (autoDropDialog != null && autoDropDialog.isVisible()) {
                autoDropDialog.dismiss();
            }
        } else if (UserUtils.getId().equals(userId)) {
            EventBus.getDefault().post(new ExpiringValue(room.get_id(), autoDropEnabled));

        }
    }

}
