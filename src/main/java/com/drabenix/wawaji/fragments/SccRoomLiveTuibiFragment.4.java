package com.drabenix.wawaji.fragments;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.nodemedia.NodePlayer;
import cn.nodemedia.NodePlayerDelegate;
import cn.nodemedia.NodePlayerView;
import com.google.android.exoplayer2.OooOoOO;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.TuibiRoomActivity;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.mvp.view.dialog.OnlineAwardDialog;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.response.PressBoxQuestResp;
import com.drabenix.wawaji.room.AudioHelper;
import com.drabenix.wawaji.room.RoomState;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.DialogHelper;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.SoundPlayer;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.webrtc.LivePullFragment;
import com.drabenix.wawaji.widget.LotoNodePlayerView;
import com.drabenix.wawaji.widget.MarqueeTextView;
import com.drabenix.zww.R;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import master.flame.danmaku.ui.widget.DanmakuView;
import org.json.JSONObject;

public class SccRoomLiveTuibiFragment extends BaseFragment implements JsonEventListener {

    @BindView(R.id.root_layout)
    ConstraintLayout rootLayout;
    @BindView(R.id.danmaku)
    DanmakuView danmaku;
    @BindView(R.id.layoutDropCoin)
    LinearLayoutCompat layoutDropCoin;
    @BindView(R.id.ijk_layout)
    ConstraintLayout ijkLayout;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.gif_prize_out)
    ImageView gifPrizeOut;
    @BindView(R.id.layout_press_box)
    ViewGroup layoutPressBox;
    @BindView(R.id.tv_press_box_proress)
    TextView tvBoxProgress;
    @BindView(R.id.iv_press_box_progress)
    ImageView ivBoxSpaceProgress;
    @BindView(R.id.layout_notice)
    View layoutNotice;
    @BindView(R.id.cbSwitchDropCount)
    CheckBox cbSwitchDropCount;

    @BindView(R.id.online_jp_icon)
    ImageView online_jp_icon;

    @BindView(R.id.tv_notice)
    MarqueeTextView tvNotice;

    @BindView(R.id.baji_layout)
    View layoutBaji;
    private String emptyText = "";
    private LivePullFragment livePullFragment = null;
    public PressBoxQuestResp pressBoxQuest = null;
    AtomicBoolean isLoading = new AtomicBoolean(false);
    private boolean bajiProtecting = false;
    public boolean autoDropping = false;
    volatile boolean canSendDrop = false;
    MediaPlayer mediaPlayer;
    long lastDelay = 0;
    private int awardCountTotal = 0;
    private volatile boolean isGifDone = false;

    private boolean autoPlay = true;
    private int pendingCount = 0;
    private RoomState blurFilter = new RoomState();
    private float bgScale = 1f;
    private int bgCoinCount = 0;
    private int bgCoinSpeed = 0;
    private String defaultVideoUrl = "rawresource:///2131689483";
    private AudioHelper audioHelper = new AudioHelper();
    private long lastDropTime = 0;
    int coinCount2 = 0;
    private String grabId = "";
    private String billId = "";
    public boolean bajiActive = false;
    private boolean dropSent = false;
    private boolean dropStarted = false;
    private OnlineAwardDialog.AwardItem[] onlineAwards = new OnlineAwardDialog.AwardItem[3];

    public RoomBean room;

    public ViewerAdapter adapter;

    String userId;
    String userName;
    String userAvatar;
    int userVip;
    UserBean currentUser;
    @BindView(R.id.start)
    public LinearLayout start;

    String roomId;
    private TuibiRoomActivity activity;

    com.drabenix.wawaji.websocket.WebSocketClient socketClient;

    public ThreadPool.SimpleTask dropTask;

    public CountDownTimer autoExitTimer;

    private ImageView imageView;
    private Rect frameRect;
    private OooOoOO exoPlayer;
    private ScaleAnimation scaleAnimation;

    /**
     * Sends a "user_drop" message for count coins and does nothing when count is zero or negative.
     * It runs on a ThreadPool worker through scheduleDrop. There are two paths. When bajiActive,
     * sends are throttled, gated by canSendDrop, and carry bill_id and grab_id. Otherwise only one
     * send happens until dropSent is reset.
     */
    private void sendUserDrop(int count) {
        if (count > 0) {
            awardCountTotal = count;

            // Only subtype 0 rooms are checked against the balance, and the cost is price times
            // count: price 10 and count 5 need at least 50 coins.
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
                        // Runs even if opening the top-up screen throws, so the start control is
                        // always re-enabled after the dialog is confirmed.
                        updateStartEnabled(true);
                    }
                });
                // Drops the pending scheduled task so a new drop can be scheduled after topping
                // up.
                if (dropTask != null) {
                    dropTask.cancel();
                    dropTask = null;
                }
                return;
            }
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

                // canSendDrop is cleared just before each send and is never set back to true in
                // this method, so only one send goes out per re-arm.
                if (!canSendDrop)
                    return;

                // The timestamp moves before the lifecycle check below, so a call skipped because
                // the socket or activity is gone still starts a new throttle window.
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
                // Sends only while a socket exists, the activity is alive and the fragment is
                // attached.
                if (socketClient != null && getActivity() != null && !getActivity().isDestroyed() && !isDetached()) {
                    LogUtil.logDebugWithTag("WebSocket Send:", jsonObject.toString());
                    canSendDrop = false;
                    socketClient.send(jsonObject.toString());
                    lastDelay = System.currentTimeMillis();
                    LogUtil.logDebug("UserDropCount " + (++coinCount2));
                }
            } else {
                // In the non-baji path, dropSent is set even when the send was skipped, so all
                // later calls return here until something else resets it.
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
     * Only one drop can be pending at a time. A call made while a task is waiting is dropped, not
     * added to the pending count. The task runs after 50 ms and clears dropTask in onSuccess,
     * which reopens scheduling.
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
                    dropTask = null;
                }
            };
            ThreadPool.schedule(dropTask, 50, TimeUnit.MILLISECONDS);
        }
    }

    private void setOutPrizeVisible(boolean isShowOutPrizeCase) {
        String message = "showOutPrizeCase " + isShowOutPrizeCase;
        if (!isShowOutPrizeCase) {
            // Hiding the prize animation also stops the shared SoundPlayer. Showing it leaves
            // playback alone.
            SoundPlayer.getInstance()
                    .stop();
        }
        gifPrizeOut.setVisibility(isShowOutPrizeCase ? View.VISIBLE : View.GONE);
    }

    /**
     * update is a percentage. ClipDrawable levels run from 0 to 10000, so 100 * update maps it: 45
     * gives level 4500, a 45% clip. This is a no-op while pressBoxQuest is null, and it expects
     * the image's drawable to be a ClipDrawable.
     */
    @SuppressLint("SetTextI18n")
    private void updatePressBox(int update) {
        String message = "updatePressBox " + update;
        if (pressBoxQuest == null) {
            return;
        }
        tvBoxProgress.setText(update + "%");
        ClipDrawable d = (ClipDrawable) ivBoxSpaceProgress.getDrawable();
        d.setLevel(100 * update);
    }

    /**
     * Nulling after cancel makes repeated calls harmless.
     */
    private void cancelFirstTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private CountDownTimer countDownTimer;
    private CountDownTimer countdownTimer;

    private void cancelSecondTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }


    // Polls the stream delay every 2 s and maps it to a signal level (0 good, 1 fair, 2 poor)
    private void pollPullDelay() {
        // Only clearing isLoading ends this loop. An interrupt is caught and the loop keeps going.
        // The flag is read once per 2 s, so polling can continue up to 2 s after it is cleared.
        // Delays up to 500 ms give level 0, from 501 to 2000 give level 1, and above that give
        // level 2.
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
     * Clears the drop-in-progress and baji protection flags together with the baji overlay and its
     * countdown, so they stay in step.
     */
    private void resetDropState() {
        dropStarted = false;
        bajiProtecting = false;
        layoutBaji.setVisibility(View.GONE);
        cancelBajiCountdown();
    }

    /**
     * Swaps the drop controls back for the start button.
     */
    private void hideDropControls() {
        layoutDropCoin.setVisibility(View.GONE);
        cbSwitchDropCount.setVisibility(View.GONE);
        start.setVisibility(View.VISIBLE);
    }

    /**
     * Resets online player slots 1 to 3, whose views are looked up by name at runtime. It stops at
     * the first slot with a missing view. Slot i uses onlineAwards[i - 1], which matches the
     * array's size of 3.
     */
    private void resetOnlinePlayers() {
        // rootLayout is null before views are bound, so the reset is skipped then.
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

            if (playerOuter == null || playerCrown == null || playerAvatar == null || playerFrame == null) break;

            if (onlineAwards[i - 1] != null) {
                onlineAwards[i - 1].setStatus(0);
            }

            playerFrame.setScaleX(1f);
            playerFrame.setScaleY(1f);

            playerOuter.setVisibility(View.GONE);
            playerCrown.setVisibility(View.GONE);

            Drawable foregroundDrawable = null;
            // View.setForeground exists only from API 23. Frames with a tag get the online
            // portrait overlay. All others have their foreground cleared to null.
            if ((playerFrame.getTag() != null) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                foregroundDrawable = ContextCompat.getDrawable(getContext(),
                        R.drawable.player_portrait_online1);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                playerAvatar.setForeground(foregroundDrawable);
            }
        }
    }

    private void hideNotice() {
        if (layoutNotice != null) {
            // The marquee is stopped before hiding so it does not keep scrolling off screen.
            tvNotice.stopScroll();
            layoutNotice.setVisibility(View.GONE);
        }
    }

    private void hidePressBox() {
        layoutPressBox.setVisibility(View.GONE);
        tvBoxProgress.setVisibility(View.GONE);
        // With pressBoxQuest null, updatePressBox ignores progress until a new quest is set.
        pressBoxQuest = null;
    }

    private OooOO0.OooO00o.OooO00o.OooO0O0.OooO00o.OooOOo.OooO0Oo_2 pressBoxHelper;

    @SuppressLint("UseSparseArrays")
    private void initDanmaku() {
        danmaku.setCallback(new OooOO0.OooO00o.OooO00o.OooO00o.OooO0OO_2.OooO0Oo_2() {
            @Override
            public void OooO00o(OooOO0.OooO00o.OooO00o.OooO0O0.OooO00o.OooO0Oo_2 config) {

            }

            @Override
            public void OooO00o(OooOO0.OooO00o.OooO00o.OooO0O0.OooO00o.OooO0o_2 entity) {

            }

            @Override
            public void OooO0O0() {

            }

            @Override
            public void OooO0Oo() {
                danmaku.OooO();
            }
        });
        danmaku.OooO00o(true);
        // The 5 passed to both maps is only an initial capacity.
        HashMap<Integer, Integer> maxLines = new HashMap<>(5);
        maxLines.put(1, 5);
        HashMap<Integer, Boolean> linePrimary = new HashMap<>(5);
        linePrimary.put(1, false);
        linePrimary.put(5, false);
        pressBoxHelper = OooOO0.OooO00o.OooO00o.OooO0O0.OooO00o.OooOOo.OooO0Oo_2.OooOO0O();
        pressBoxHelper.OooO00o(2, 3.0f);
        pressBoxHelper.OooO00o(true);
        pressBoxHelper.OooO0O0(false);
        pressBoxHelper.OooO0O0(1.2f);
        pressBoxHelper.OooO0O0(maxLines);
        pressBoxHelper.OooO00o(linePrimary);
        danmaku.OooO00o(glThreadHolder, pressBoxHelper);
    }

    private void initLivePull() {
        // Attaches the WebRTC pull fragment as a child. startTime is used only to log how long the
        // first link took.
        livePullFragment = LivePullFragment.newInstance(room, LivePullFragment.PullType.ANDROID_WEBRTC);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.OooO0O0();
        ft.OooO0O0(R.id.fragmentContainer, livePullFragment, "LivePullFragment");
        ft.OooO0OO();
        final long startTime = System.currentTimeMillis();

        livePullFragment.setOnLinkSuccess(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Posting through the loading view runs the UI changes on its handler's thread.
                // The activity check skips them if the screen was closed in the meantime.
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
                            // Only the WebRTC link path starts the background animation. The
                            // NodePlayer event path below does not.
                            showBgPullAnimation();
                        }
                    }
                }, 1);
                return null;
            }
        });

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
                nodePlayer.setInputUrl(roomId);
                nodePlayer.setNodePlayerDelegate(new NodePlayerDelegate() {
                    @Override
                    public void onEventCallback(NodePlayer nodePlayer, int i, String s) {
                        switch (i) {
                            // Hides loading the same way as the WebRTC link callback.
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
                            // Both events ask the pull fragment for fresh room info.
                            case 1005: {
                                livePullFragment.reqNewRoomInfo();
                            }
                            break;
                        }
                    }
                });
                // The player starts only for rooms not under maintenance.
                if (room.getMaintained() == 0)
                    nodePlayer.start();
                return null;
            }
        });


        if (room.getMaintained() == 0) {
            // Set before the polling task starts; otherwise pollPullDelay would see false and
            // return at once.
            isLoading.set(true);
            int price = room.getPrice();
            ThreadPool.execute(new ThreadPool.SimpleTask<Object>() {
                @Override
                public Object doInBackground() {
                    pollPullDelay();
                    return null;
                }
            });
            // pollTask first runs 1 s after the pull setup.
            ThreadPool.schedule(pollTask, 1000, TimeUnit.MILLISECONDS);
        } else {
            // Rooms under maintenance get a dialog whose confirm button closes the activity
            // instead of starting playback.
            DialogHelper.showMessageDialog(activity, WaApplication.getInstance().getString(R.string.machine_in_repairing), false, WaApplication.getInstance().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.finish();
                }
            });
        }
    }

    private void initViews() {
        // Viewers and the socket connection are set up only for rooms not under maintenance.
        if (room.getMaintained() == 0) {
            adapter.setViewers(room.getUsers());
            connectWebSocket(false);
        } else {
            DialogHelper.showMessageDialog(getActivity(), WaApplication.getInstance().getString(R.string.machine_in_repairing), false, WaApplication.getInstance().getString(R.string.confirm), (dialog, which) -> {
                getActivity().finish();
            });
        }
    }
}
