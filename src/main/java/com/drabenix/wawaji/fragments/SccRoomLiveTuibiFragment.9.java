package com.drabenix.wawaji.fragments;

import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.response.PressBoxQuestResp;
import com.drabenix.wawaji.utils.ExpiringValue;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.StringBundle;
import com.drabenix.wawaji.utils.TextHolder;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.webrtc.LivePullFragment;
import com.drabenix.wawaji.websocket.WebSocketClient;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.RoundProgressBar;
import com.robinhood.ticker.TickerView;
import java.util.Collections;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SccRoomLiveTuibiFragment extends BaseFragment implements JsonEventListener {
    public ViewerAdapter adapter;
    String statusText;
    WebSocketClient webSocketClient;
    int retryCount;
    public CountDownTimer countDownTimer;
    CountDownTimer awardTimer;
    public RoomBean room;
    UserBean currentUser;
    SoundPool soundPool;
    private int dropCount;
    private RoomDialogFragment dialog;
    private ImageView backgroundImage;
    private Rect videoRect;
    @BindView(com.drabenix.zww.R.id.layout_baji)
    View btnBaji;
    @BindView(com.drabenix.zww.R.id.current_coins)
    TickerView currentCoins;
    @BindView(com.drabenix.zww.R.id.ijk_layout)
    ConstraintLayout ijkLayout;
    @BindView(com.drabenix.zww.R.id.iv_baji_status)
    ImageView ivBajiStatus;
    @BindView(com.drabenix.zww.R.id.baji_layout)
    View layoutBaji;
    @BindView(com.drabenix.zww.R.id.lottie_countdown)
    LottieAnimationView lottieCountDownView;
    MediaPlayer mediaPlayer;
    private CountDownTimer bajiTimer;
    public ThreadPool.SimpleTask dropTask;
    @BindView(com.drabenix.zww.R.id.player_portrait)
    ImageWithFrameView playerPortrait;
    @BindView(com.drabenix.zww.R.id.player_wait)
    FrameLayout playerWait;
    @BindView(com.drabenix.zww.R.id.progress)
    RoundProgressBar progress;
    @BindView(com.drabenix.zww.R.id.start)
    public LinearLayout start;
    @BindView(com.drabenix.zww.R.id.tv_baji_count)
    TextView tvBajiCount;
    @BindView(com.drabenix.zww.R.id.tv_baji_status)
    TextView tvBajiStatus;
    @BindView(com.drabenix.zww.R.id.tv_game_count_down)
    TextView tvGameCountDown;
    @BindView(com.drabenix.zww.R.id.tv_maintance)
    TextView tvMaintaince;
    private LivePullFragment livePullFragment = null;
    public PressBoxQuestResp pressBoxQuest = null;
    private boolean bajiProtecting = false;
    public boolean autoDropping = false;
    volatile boolean canSendDrop = false;
    private int coinCount = 0;
    private boolean dropPending = false;
    private boolean grabbing = false;
    private String grabId = "";
    private String billId = "";
    public boolean bajiActive = false;
    private boolean isCountingDown = false;
    private boolean finished = false;
    private boolean firstOccupyUpdate = true;
    private boolean dropStarted = false;
    private int bajiCoinMultiplier = 3;
    private boolean enabled = true;
    private String[] awardNames = {"", "", ""};
    private String[] awardIcons = {"", "", ""};
    private int accumulatedPrice = 0;
    private int bajiOpenCoins = 1000;
    private int bajiFreeCoins = 3000;

    @Override
    public void onUserEnter(JSONObject json) throws JSONException {
        // A failed enter stops here. With action_from 2 this fragment is also disabled, and its
        // stream is stopped and hidden.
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

        // Overrides the default multiplier of 3 for every enter message that carries it.
        if (json.has("occupyRate")) bajiCoinMultiplier = json.getInt("occupyRate");
        json.has("occupyMaxMinute");

        if (json.has("onlines")) {
            JSONArray arr = json.getJSONArray("onlines");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                // union_id is 1-based; only the first three slots are kept
                int match = obj.optInt("union_id") - 1;
                // Entries with a missing union_id (optInt gives 0, so match is -1) or an id above
                // 3 skip the slot update.
                if (match < 3 && match >= 0) {
                    awardNames[match] = obj.optString("room_id");
                    awardIcons[match] = obj.optString("union_name");
                }
                // Only entries that carry a user_id become online users; the others can still fill
                // a slot above.
                if (!TextUtils.isEmpty(obj.optString("user_id"))) {
                    addOnlineUser(obj.optString("room_id"), obj.optString("user_id"), obj.optString("user_name"), obj.optString("user_avatar"), obj.optString("union_name"));
                }
            }
        }

        // the entering user is the local user
        if (json.getString("user_id").equals(UserUtils.getId())) {
            // Open and free coin amounts are taken only from the local user's enter message.
            if (json.has("occupyOpenCoins")) bajiOpenCoins = json.getInt("occupyOpenCoins");
            if (json.has("occupyFreeCoins")) bajiFreeCoins = json.getInt("occupyFreeCoins");

            if (json.has("grabuser")) {
                playerPortrait.setVisibility(View.VISIBLE);
                UserBean newPlayer = new UserBean();
                JSONObject grabUser = json.getJSONObject("grabuser");
                newPlayer.set_id(grabUser.has("user_id") ? grabUser.getString("user_id") : "");
                newPlayer.setAvatar(grabUser.has("user_avatar") ? grabUser.getString("user_avatar") : null);
                if (grabUser.has("user_name")) newPlayer.setNickname(grabUser.getString("user_name"));
                if (grabUser.has("user_vip")) newPlayer.setVip(grabUser.getInt("user_vip"));

                setPlayer(newPlayer);
                // Order matters: this block disables start, and the next one re-enables it for the
                // local player; when both apply, the later call wins.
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
                // With no grab user, start is re-enabled only on the first update; later updates
                // leave the current state alone.
                if (firstOccupyUpdate) {
                    setWaitingState(false);
                    updateStartEnabled(true);
                }
            }

            if (json.has("holding")) {
                // The holding data is applied only on the first update for the local user.
                if (firstOccupyUpdate) {
                    JSONObject holding = json.getJSONObject("holding");
                    // user_waittime is used directly as the CountDownTimer length in milliseconds;
                    // getLong throws if it is absent. Each 100 ms tick keeps start disabled, and
                    // finish re-enables it.
                    long waittime = holding.getLong("user_waittime");
                    if (holding.has("user_id") && holding.getString("user_id").equals(UserUtils.getId())) {
                        setWaitingState(true);
                        updateStartEnabled(true);
                    } else if (waittime <= 0) {
                        setWaitingState(false);
                        updateStartEnabled(false);
                    } else {
                        // Created at most once per fragment, because the holding and waittime
                        // branches exclude each other and both need firstOccupyUpdate.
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
                // retryCount holds the wait in milliseconds; zero or negative means start is
                // allowed at once.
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

            if (json.has("occupy")) {
                // These fields come from the top-level message, whose user_id already matched the
                // local user above, so the id checks below compare the local id with itself.
                UserBean newPlayer = new UserBean();
                JSONObject occupy = json.getJSONObject("occupy");
                newPlayer.set_id(json.has("user_id") ? json.getString("user_id") : "");
                newPlayer.setAvatar(json.has("user_avatar") ? json.getString("user_avatar") : null);
                if (json.has("user_name")) newPlayer.setNickname(json.getString("user_name"));
                if (json.has("user_vip")) newPlayer.setVip(json.getInt("user_vip"));

                setPlayer(newPlayer);
                System.currentTimeMillis();
                if (occupy.has("startTime") && occupy.getLong("startTime") > 0L) {
                    long startTime = occupy.getLong("startTime");
                    if (newPlayer.get_id().equals(UserUtils.getId())) {
                        dropStarted = true;
                        bajiActive = true;
                    }
                    // Elapsed protection time in ms, taken from the device clock; for example, a
                    // startTime 90 000 ms before now passes 90 000.
                    startBajiCountdown(System.currentTimeMillis() - startTime);
                } else if (newPlayer.get_id().equals(UserUtils.getId())) {
                    // occupied by the local user but protection not started yet
                    finished = true;
                    bajiActive = true;
                    // Accumulated price starts at the open cost, 1000 unless the server sent
                    // occupyOpenCoins.
                    accumulatedPrice = bajiOpenCoins;
                    layoutBaji.setVisibility(View.VISIBLE);
                    ivBajiStatus.setImageResource(com.drabenix.zww.R.drawable.lock_machine_icon02);
                    progress.setProgress(0.0F);
                    tvBajiStatus.setText("已霸机");
                    tvBajiStatus.setTextColor(Color.WHITE);
                }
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
            // Cleared only after the local user's own enter message, so later enter messages no
            // longer reset the start state or create wait timers.
            firstOccupyUpdate = false;
            // Tells other listeners whether this room is occupied by the local user.
            EventBus.getDefault().post(new ExpiringValue(room.get_id(), Boolean.valueOf(bajiActive)));
        } else if (viewer.get_id().equals(currentUser != null ? currentUser.get_id() : "")) {
            LogUtil.logDebug("当前正在抓的玩家进入");
            isCountingDown = false;
        } else {
            adapter.addViewer(viewer);
        }
        // Shown for every enter that did not fail, including the local user's.
        showDanmaku(String.format(WaApplication.getInstance().getString(com.drabenix.zww.R.string.danmaku_in), viewer.getNickname()), viewer.get_id());
    }

    @Override
    public void onRoomEvent(JSONObject json) throws JSONException {
        // Messages without an event are ignored, and so are unknown event names.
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
                    showNotice(title, content, link, endTime);
                }
                break;
            case "room_maintained":
                if (livePullFragment != null) livePullFragment.stop();
                start.setEnabled(false);
                btnBaji.setEnabled(false);
                tvMaintaince.setVisibility(View.VISIBLE);
                ijkLayout.setAlpha(0f);
                // Pending drops are cancelled while the machine is under maintenance; they resume
                // only when autoDropping is set.
                if (dropTask != null) {
                    dropTask.cancel();
                    dropTask = null;
                }
                break;
            case "room_unmaintained":
                ijkLayout.setAlpha(1f);
                if (livePullFragment != null) livePullFragment.restart();
                btnBaji.setEnabled(true);
                start.setEnabled(true);
                tvMaintaince.setVisibility(View.GONE);
                // Resumes with the last dropCount.
                if (autoDropping) scheduleDrop(dropCount);
                break;
            case "room_broadcast":
                json.has("message");
                break;
        }
    }

    @Override
    public void onOnlineUserLeave(JSONObject json) {
        String union = json.optString("union_name");
        String viewer = json.optString("user_id");
        String room = json.optString("room_id");
        String nickname = json.optString("user_name");
        // Slots are keyed by room_id, not by user.
        resetOnlinePlayer(room);
        EventBus.getDefault().post(new TextHolder(room));
    }

    @Override
    public void onBajiLock(JSONObject json) throws JSONException {
        if ((json.has("status") && "failed".equals(json.getString("status"))) || !json.has("user_id")) {
            // The message must be present here, because getString throws when it is absent.
            if (!TextUtils.isEmpty(json.getString("message")))
                ToastUtils.show(json.getString("message"));
            return;
        }

        // The layout is shown for any user's lock; only the local user gets the locked status and
        // an empty viewer list.
        layoutBaji.setVisibility(View.VISIBLE);
        tvBajiCount.setVisibility(View.GONE);
        if (json.getString("user_id").equals(UserUtils.getId())) {
            adapter.setViewers(Collections.emptyList());
            finished = true;
            ivBajiStatus.setImageResource(com.drabenix.zww.R.drawable.lock_machine_icon02);
            progress.setProgress(0.0F);
            tvBajiStatus.setText("已霸机");
            tvBajiStatus.setTextColor(Color.WHITE);
        }
    }

    @Override
    public void onOnlineUserJoin(JSONObject json) {
        String union = json.optString("union_name");
        String viewer = json.optString("user_id");
        String room = json.optString("room_id");
        String nickname = json.optString("user_name");
        String avatar = json.optString("user_avatar");
        addOnlineUser(room, viewer, nickname, avatar, union);
        EventBus.getDefault().post(new StringBundle(room, viewer, nickname, avatar, union));
    }

    @Override
    public void onBajiExit(JSONObject json) throws JSONException {

        // Same failure rule as the lock handler: failure or a missing user_id only shows the
        // message.
        if ((json.has("status") && "failed".equals(json.getString("status"))) || !json.has("user_id")) {
            if (!TextUtils.isEmpty(json.getString("message")))
                ToastUtils.show(json.getString("message"));
            return;
        }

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
            ToastUtils.show("霸机已退出\n共计保护" + duration + "分钟");
            // The exit dialog is skipped while a grab is running; the toast above still shows.
            if (!grabbing) {
                // Timeout is signalled by the key's presence alone, not by its value.
                TuibiBajiExitDialogFragment dialogFragment = TuibiBajiExitDialogFragment.newInstance((int) duration, json.has("timeout"));
                dialogFragment.show(getFragmentManager(), "TuibiBajiExitDialogFragment");
            }

        } else {
            dropStarted = false;
            resetDropState();
            setWaitingState(false);
            updateStartEnabled(true);
        }
        playerPortrait.setOnClickListener(null);
        playerWait.setVisibility(View.VISIBLE);
        playerPortrait.setVisibility(View.GONE);
        // A current user who is not counting down goes back into the viewer list; either way the
        // reference is dropped.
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

    @Override
    public void onOccupyUpdate(JSONObject json) throws JSONException {

        // All three keys are required; getString and getJSONObject throw when one is missing.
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
                    // user_coins is a double truncated to int for display, so 12.9 shows as 12.
                    currentCoins.setText("" + (int) banjiJS.getDouble("user_coins"));
                }
                long startTime = banjiJS.getLong("startTime");
                // This guard only lasts once dropStarted is set, which happens below only for the
                // local user.
                if (!dropStarted) {
                    ToastUtils.show("霸机保护开始");
                    bajiProtecting = true;
                    startBajiCountdown(System.currentTimeMillis() - startTime);
                }
            }
            // dropStarted is set only after the countdown check above, so the first status-2
            // update for the local user still starts the countdown.
            if (UserUtils.getId().equals(userId)) {
                dropStarted = true;
            } else {
                LogUtil.logDebug("others start baji");
            }

            // When another user occupies the room, the bean is left with no id, avatar or name.
            UserBean newPlayer = new UserBean();
            if (UserUtils.getId().equals(userId)) {
                newPlayer.set_id(UserUtils.getId());
                newPlayer.setAvatar(UserUtils.getPortrait());
                newPlayer.setNickname(UserUtils.getNickname());
                newPlayer.setVip(UserUtils.getVip());
            }
            setPlayer(newPlayer);
            System.currentTimeMillis();
            if (banjiJS.has("startTime") && banjiJS.getLong("startTime") > 0L) {
                banjiJS.getLong("startTime");
            }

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

            if (currentUser != null) {
                adapter.addViewer(currentUser);
                currentUser = null;
            }

            lottieCountDownView.setVisibility(View.GONE);
            tvGameCountDown.setVisibility(View.GONE);
            bajiActive = false;
            // Cleared to null here, while the fields start as "".
            grabId = null;
            billId = null;
            resetGameState();

            playerPortrait.setOnClickListener(null);
            playerWait.setVisibility(View.VISIBLE);
            playerPortrait.setVisibility(View.GONE);
            if (dialog != null && dialog.isVisible())
                dialog.dismiss();

        } else if (UserUtils.getId().equals(userId)) {
            EventBus.getDefault().post(new ExpiringValue(room.get_id(), Boolean.valueOf(bajiActive)));
        }
    }

}
