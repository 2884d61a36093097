package com.drabenix.wawaji.fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import cn.nodemedia.NodePlayer;
import cn.nodemedia.NodePlayerView;
import com.drabenix.wawaji.activities.OtherUserAchieveActivity;
import com.drabenix.wawaji.activities.TuibiRoomActivity;
import com.drabenix.wawaji.entity.TuibiAwardEntity;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.webrtc.LivePullFragment;
import com.drabenix.wawaji.websocket.WebSocketClient;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.LotoNodePlayerView;
import com.drabenix.zww.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomLiveTuibiFragment extends BaseFragment implements JsonEventListener {

    WebSocketClient webSocketClient;

    public RoomBean room;
    UserBean currentUser;

    private int boxProgress;

    @BindView(R.id.start)
    public LinearLayout start;

    @BindView(R.id.root_layout)
    ConstraintLayout rootLayout;

    String roomId;
    public ViewerAdapter viewerAdapter;

    private TuibiRoomActivity activity;
    private String pendingMessage = "";
    private LivePullFragment livePullFragment = null;
    private CountDownTimer autoHideTimer;

    private CountDownTimer autoDropTimer;

    private long bajiStartTime;

    public boolean autoDropping = false;
    private boolean specialEventActive = false;
    private CountDownTimer hideTimer;
    private boolean isPaused = false;
    MediaPlayer mediaPlayer;

    public ThreadPool.SimpleTask dropTask;

    private boolean dropCountSwitched = false;
    public Map<Integer, TuibiAwardEntity> awardEntities = new HashMap<>();
    public long awardCoins = 0;
    private int defaultDropCount = 1;
    private LuckyResultAutoReceiveDialog luckyResultDialog = null;
    public boolean autoDropMode = false;

    private String billId = "";
    @BindView(R.id.tvDropCoinCount)
    TextView tvDropCoinCount;

    @BindView(R.id.cbSwitchDropCount)
    CheckBox cbSwitchDropCount;

    /**
     * The player is stopped but kept, so startTopPlayer can resume it without rebuilding.
     */
    private void stopTopPlayer() {
        topPlayerView.setVisibility(View.GONE);

        if (nodePlayer != null) {
            nodePlayer.stop();
        }
    }

    private CountDownTimer joinTimer;

    public boolean autoDropEnabled = false;

    private boolean firstEnter = true;

    private boolean connectEnabled = true;

    public void updateUser(UserBean user) {
        currentUser = user;
        // The user now sits in the player slot, so they are removed from the viewer list.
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
        cancelTickTimer();
        // One-shot 20 s timer. Ticks every second do nothing; only the finish refreshes the online
        // player views.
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


    @BindView(R.id.ijk_layout)
    RelativeLayout ijkLayout;

    @BindView(R.id.ijk_hd_video)
    LotoNodePlayerView topPlayerView;

    @BindView(R.id.player_portrait)
    ImageWithFrameView playerPortrait;

    @BindView(R.id.player_wait)
    FrameLayout playerWait;

    private NodePlayer nodePlayer;

    private boolean isAwardShown = false;

    /**
     * 启动顶部摄像头直播播放器
     */
    private void startTopPlayer() {
        // Without a top stream URL nothing changes, and the view keeps its current visibility.
        if (room.getRtmpTop() == null || TextUtils.isEmpty(room.getRtmpTop().getPullurl()))
            return;
        // The player is built and configured once. The mute preference and input URL are read only
        // here, and later calls restart the same stream.
        if (nodePlayer == null) {
            nodePlayer = new NodePlayer(getContext());
            // 初始化时根据设置决定是否启用音频
            if (AppPrefs.isMute()) {
                nodePlayer.setAudioEnable(false);
            }
            // A zero start buffer with a 100 ms cap keeps the picture close to live.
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

    @BindView(R.id.tv_baji_count)
    TextView tvBajiCount;

    /**
     * 隐藏霸机计数并取消其计时器
     */
    private void releaseResources() {
        tvBajiCount.setVisibility(View.GONE);
        if (autoHideTimer != null) {
            autoHideTimer.cancel();
            // The timer is set to null so later checks see no timer running.
            autoHideTimer = null;
        }
    }

    private void showAwardDialogIfAny() {
        // Shown only when there are coins or award items.
        if (awardCoins > 0 || awardEntities.size() > 0) {
            TuibiAwardDialogFragment fragment = null;
            if (getFragmentManager() != null) {
                // An existing dialog is looked up by tag and reused, so only one instance exists.
                // A reused dialog keeps the data it was created with.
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

    @Override
    public void onRoomEvent(JSONObject json) throws JSONException {
        LogUtil.logDebug("jp_received" + json.toString());
        // Messages without an "event" field are ignored.
        if (!json.has("event")) return;

        String eventType = json.optString("event");
        switch (eventType) {
            case "stream_update":
                if (livePullFragment != null) {
                    livePullFragment.reqNewRoomInfo();
                }
                break;
            case "jp_notify":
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
                Integer integer = (Integer) json.opt("event_type");
                // event_type 0 ends the special event. Auto-drop progress is restored, or in
                // manual three-coin mode the triple-drop button is shown again, and the count
                // switch is unlocked.
                if (integer != null && integer == 0) {
                    isPaused = false;
                    specialEventActive = false;
                    if (autoDropping) {
                        //将其属性弄回来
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
                    // Any non-zero or missing event_type marks the event active and cancels a
                    // pending drop task. Without an event_type nothing further happens.
                    specialEventActive = true;
                    if (dropTask != null) {
                        dropTask.cancel();
                        dropTask = null;
                    }

                    if (integer != null) {
                        // Types 1 and 2 lock the drop-count switch. In manual three-coin mode the
                        // button falls back to single drops and is labelled with the event's name.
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

                        if (integer == 1) {
                            if (!isPaused) {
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
                            }
                        }
                    }
                }
                break;
            case "jp":
                // Only jackpot events for the current user that also carry a jp_id are handled.
                // Other users' jackpots fall through without action.
                if (json.has("user_id") && json.getString("user_id").equals(UserUtils.getId()) && json.has("jp_id")) {
                    LogUtil.logDebug("fileName -> 准备截图上传");
                    String jpId = json.getString("jp_id");
                    final String userId1 = json.getString("user_id");
                    livePullFragment.takeScreenShot(bitmap -> {
                        Bitmap bitmap1 = null;
                        try {
                            bitmap1 = DensityUtils.captureView(rootLayout);
                        } catch (Exception exception) {
                            // The video frame is recycled on every early exit so its pixel memory
                            // is released even when the layout capture fails or returns null.
                            bitmap.recycle();
                            return;
                        }
                        if (bitmap1 == null) {
                            bitmap.recycle();
                            return;
                        }

                        LogUtil.logDebug("fileName -> 截图成功 ");
                        // The video frame is halved in each dimension before compositing, e.g.
                        // 1280x720 becomes 640x360. The full-size frame is recycled right away
                        // because only the scaled copy is used from here on.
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

                        DensityUtils.saveBitmap(scaledBitmap, fileName, Bitmap.CompressFormat.JPEG, 50, true);
                        scaledBitmap.recycle();

                        saveFile(fileName, jpId);
                    });
                    // The prize request is issued directly and does not wait for the screenshot
                    // callback. Only jp_type values up to 4 request a prize.
                    if (json.optInt("jp_type") <= 4) {
                        requestJpPrize(jpId);
                    }
                }
                break;
            default:
                break;
        }
    }


    private boolean isAwarding = false;

    @Override
    public void onMaintained(JSONObject json) throws JSONException {
        if (json.has("action_from") && json.has("maintained")) {
            int code = json.getInt("action_from");
            // action_from 2 leaves the room entirely: the stream is stopped, the video hidden and
            // the socket closed with the normal-closure code 1000. connectEnabled is cleared
            // alongside.
            if (code == 2) {
                connectEnabled = false;
                if (livePullFragment != null) {
                    livePullFragment.stop();
                }
                ijkLayout.setAlpha(0);
                webSocketClient.close(1000, "room_out");
            }
            // The live stream is stopped for every maintenance notice, not only for action_from 2.
            if (livePullFragment != null) {
                livePullFragment.stop();
            }
            // The problem dialog appears only while auto-drop is enabled. A bill must contain
            // other.coins, or a JSONException propagates. Without a bill, non-VIP rooms pass 999
            // and VIP rooms pass 0.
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


    @Override
    public void onMaintainFinished(JSONObject json) {
        // Undoes the alpha set to 0 on maintenance and restarts the pull stream if one exists.
        ijkLayout.setAlpha(1);
        if (livePullFragment != null)
            livePullFragment.restart();
    }
}
