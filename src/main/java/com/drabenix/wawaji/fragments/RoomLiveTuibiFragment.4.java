package com.drabenix.wawaji.fragments;

import OooO.OooOo00;
import OooO.OooOoOO.OooO0OO.OooOOOo_2;

import OooOO0.OooO00o.OooO00o.OooO0O0.OooO00o.OooOOo.OooO0Oo_2;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.nodemedia.NodePlayer;
import cn.nodemedia.NodePlayerDelegate;
import cn.nodemedia.NodePlayerView;
import com.bumptech.glide.Glide;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.TuibiRoomActivity;
import com.drabenix.wawaji.mvp.view.dialog.OnlineAwardDialog;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.response.PressBoxQuestResp;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.DialogHelper;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.webrtc.LivePullFragment;
import com.drabenix.wawaji.websocket.WebSocketClient;
import com.drabenix.wawaji.widget.LotoNodePlayerView;
import com.drabenix.wawaji.widget.MarqueeTextView;
import com.drabenix.zww.R;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import master.flame.danmaku.ui.widget.DanmakuView;

public class RoomLiveTuibiFragment extends BaseFragment implements JsonEventListener {
    @BindView(R.id.danmaku)
    DanmakuView danmaku;

    @BindView(R.id.layout_notice)
    View layoutNotice;
    @BindView(R.id.tv_notice)
    MarqueeTextView tvNotice;

    @BindView(R.id.btn_room_feedback)
    View btnRoomFeedback;

    @BindView(R.id.layoutDropCoin)
    LinearLayoutCompat layoutDropCoin;
    @BindView(R.id.cbSwitchDropCount)
    CheckBox cbSwitchDropCount;
    @BindView(R.id.start)
    public LinearLayout start;
    @BindView(R.id.wiper)
    ImageView wiper;

    @BindView(R.id.tv_charge_text)
    TextView tvChargeText;
    @BindView(R.id.only_vip)
    LinearLayout onlyVip;

    @BindView(R.id.online_jp_icon)
    ImageView online_jp_icon;

    @BindView(R.id.layoutGifOpenBox)
    ViewGroup layoutGifOpenBox;

    @BindView(R.id.ivGifOpenBox)
    ImageView ivGifOpenBox;

    @BindView(R.id.ijk_layout)
    RelativeLayout ijkLayout;

    @BindView(R.id.loading)
    RelativeLayout loading;

    @BindView(R.id.layout_press_box)
    ViewGroup layoutPressBox;
    @BindView(R.id.tv_press_box_proress)
    TextView tvBoxProgress;

    @BindView(R.id.root_layout)
    ConstraintLayout rootLayout;

    @BindView(R.id.baji_layout)
    View layoutBaji;

    private OooO0Oo_2 danmakuContext;
    private TuibiRoomActivity activity;

    private long bajiStartTime;
    private long lastBajiTime;
    MediaPlayer mediaPlayer;
    private String pendingMessage = "";

    private LivePullFragment livePullFragment = null;

    public PressBoxQuestResp pressBoxQuest = null;

    public RoomBean room;

    AtomicBoolean connecting = new AtomicBoolean(false);

    String roomId;
    UserBean currentUser;
    int userVip;
    int requiredVip;

    WebSocketClient webSocketClient;
    public CountDownTimer countDownTimer;

    public ViewerAdapter viewerAdapter;
    private boolean autoDropping = false;
    public boolean autoDropRunning = false;
    private boolean dropCountSwitched = false;
    private int defaultDropCount = 1;

    private LuckyResultAutoReceiveDialog luckyResultDialog = null;

    /**
     * Volatile because it is written from a main-looper Runnable and may be read on other threads;
     * it stays false while the open-box animation plays.
     */
    private volatile boolean isResumed = false;

    private boolean autoReceive = true;

    private long lastActionTime = 0L;
    private boolean gameStarted = false;

    private boolean isAwaiting = false;

    private int dropRetryCount = 0;

    public int dropIndex = 0;

    public boolean autoDropMode = false;

    private int soundStreamId = 0;

    int accumulatedIncome = 0;
    int accumulatedTotal = 0;

    private String accessToken = "";

    private boolean milestoneReached = false;
    private boolean gameOver = false;
    private boolean videoEnabled = false;

    /**
     * Guards calls on mediaPlayer; acquirePlayerLock also uses it only to wait for any current
     * holder to finish.
     */
    private final ReentrantLock boxLock = new ReentrantLock();

    private boolean isAwarding = false;

    /**
     * One slot per online player, index 0 to 2, matching the views numbered 1 to 3 in
     * updateOnlinePlayerViews.
     */
    private OnlineAwardDialog.PlayerSlot[] awardDialogs = new OnlineAwardDialog.PlayerSlot[3];

    private int bonusAccumulated = 0;

    private NodePlayer nodePlayer;
    private CountDownTimer autoDropTimer;
    private CountDownTimer awardTimer;

    SoundPool soundPool;
    SparseIntArray soundIds;

    /**
     * Only a room whose maintained value is 0 can be played; any other value shows a dialog that
     * closes the activity when confirmed.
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
     * The start button is hidden whenever the room's required VIP level is above the user's level;
     * a level of 0 or less gets the become-VIP text and any other level gets the pay text.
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

    private void hideNotice() {
        // A null layoutNotice means the views are not bound, so the call does nothing.
        if (layoutNotice != null) {
            tvNotice.stop();
            layoutNotice.setVisibility(View.GONE);
        }
    }

    private void initIjk() {
        livePullFragment = LivePullFragment.newInstance(room, LivePullFragment.PullType.ANDROID_WEBRTC);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().OooO0O0();
        fragmentTransaction.OooO0O0(R.id.fragmentContainer, livePullFragment, "LivePullFragment");
        fragmentTransaction.OooO0OO();
        // Captured once so that both reveal paths log the elapsed milliseconds since setup began.
        long startTime = System.currentTimeMillis();
        livePullFragment.setOnLinkSuccess(new OooO.OooOoOO.OooO0OO.OooO00o<OooOo00>() {
            @Override
            public OooOo00 invoke() {
                // Posting moves the reveal onto the thread that owns the loading view; by the time
                // it runs, the activity may already be gone.
                loading.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again inside the Runnable because the activity can finish
                        // between posting and running.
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

                return null;
            }
        });
        livePullFragment.initNodePlayer(new OooOOOo_2<NodePlayer, LotoNodePlayerView, OooOo00>() {
            @Override
            public OooOo00 invoke(NodePlayer player, LotoNodePlayerView view) {
                view.setRenderType(NodePlayerView.RenderType.SURFACEVIEW);
                if (AppPrefs.isMute()) {
                    player.setAudioEnable(false);
                }
                // No start buffer and a cap of 100 keep playback close to live, which matters
                // while coins are being dropped.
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
                        // Event 1001 reveals the video the same way the link-success callback
                        // does; 1003 and 1005 only ask for fresh room info, and all other events
                        // are ignored.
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

                // A room under maintenance gets a configured player that is never started; the
                // dialog below handles it.
                if(room.getMaintained() == 0){
                    player.start();
                }
                return null;
            }
        });

        // Returns before the connecting flag is set and before any network monitoring is
        // scheduled, so a room under maintenance starts no background work.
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

        connecting.set(true);
        room.getPrice();
        ThreadPool.execute(new ThreadPool.SimpleTask<Object>() {

            @Override
            public Object doInBackground() {
                monitorNetwork();
                return null;
            }
        });

        // Runs one second after the immediate monitorNetwork task was submitted, not in place of
        // it.
        ThreadPool.schedule(delayMonitorTask, 1000L, TimeUnit.MILLISECONDS);
    }

    /**
     * Only a bonusable value of exactly 1 shows the box; other values leave the current visibility
     * as it is.
     */
    private void showPressBoxIfBonusable() {
        if(room.getBonusable() == 1){
            layoutPressBox.setVisibility(View.VISIBLE);
            tvBoxProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clearing pressBoxQuest means updatePressBoxState must not run until a new quest is set,
     * since it reads the quest with no null check.
     */
    private void hidePressBox() {
        layoutPressBox.setVisibility(View.GONE);
        tvBoxProgress.setVisibility(View.GONE);
        pressBoxQuest = null;
    }

    @SuppressLint("UseSparseArrays")
    private void initDanmaku() {
        danmaku.setCallback(new OooOO0.OooO00o.OooO00o.OooO00o.OooO0OO_2.OooO0Oo_2() {
            @Override
            public void OooO00o(OooOO0.OooO00o.OooO00o.OooO0O0.OooO00o.OooO0Oo_2 danmakus) {

            }
            @Override
            public void OooO0O0() {

            }
            @Override
            public void OooO0Oo() {
                danmaku.OooO();
            }
            @Override
            public void OooO00o(OooOO0.OooO00o.OooO00o.OooO0O0.OooO00o.OooO0o_2 danmakuItem) {

            }
        });
        danmaku.OooO00o(true);
        // Key 1 is limited to five lines, and keys 1 and 5 have overlapping turned off.
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>(5);
        maxLinesPair.put(1, 5);
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>(5);
        overlappingEnablePair.put(1, false);
        overlappingEnablePair.put(5, false);

        danmakuContext = OooO0Oo_2.OooOO0O();
        danmakuContext.OooO00o(2, 3.0F);
        danmakuContext.OooO00o(true);
        danmakuContext.OooO0O0(false);
        danmakuContext.OooO0O0(1.2F);
        danmakuContext.OooO0O0(maxLinesPair);
        danmakuContext.OooO00o(overlappingEnablePair);
        danmaku.OooO00o(danmakuCallback, danmakuContext);
    }

    /**
     * Locking and unlocking at once holds nothing; it only blocks until a running resumeMusic or
     * pauseLivePull releases boxLock, so the video is not revealed in the middle of a player call.
     */
    private void acquirePlayerLock() {
        boxLock.lock();
        boxLock.unlock();
    }

    private void emptyHook() {

    }

    /**
     * Does nothing while mediaPlayer is null; holding the lock keeps it from overlapping
     * pauseLivePull.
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
     * Stops before releasing, and setting the field to null makes repeat calls do nothing.
     */
    private void releaseNodePlayer(){
        if(nodePlayer != null){
            nodePlayer.stop();
            nodePlayer.release();
            nodePlayer = null;
        }
    }

    /**
     * Needs a non-null pressBoxQuest. Progress is a whole percent that multiplies before dividing,
     * e.g. 30 user + 15 accumulated = 45 of 200 required gives 45*100/200 = 22.
     */
    private void updatePressBoxState() {
        int bonus = pressBoxQuest.getUser_pusher_amount() + bonusAccumulated;
        String tip = "setPressBoxState " + pressBoxQuest.getUser_pusher_amount() + " " + bonus + " " + pressBoxQuest.getQuest().getRequire().getPusher_amount() + " " + bonusAccumulated;
        if (bonus >= pressBoxQuest.getQuest().getRequire().getPusher_amount()) {
            // Both counters are reset before finishPressBox, so the box is not counted as complete
            // a second time on the next update.
            pressBoxQuest.setUser_pusher_amount(0);
            bonusAccumulated = 0;
            finishPressBox(pressBoxQuest.getQuest().get_id(), true);
            showOpenBoxAnimation();
            updatePressBoxProgress(0);
        } else {
            updatePressBoxProgress(bonus * 100 / pressBoxQuest.getQuest().getRequire().getPusher_amount());
        }
    }

    private void resetBajiState() {
        isAwarding = false;
        autoDropping = false;
        layoutBaji.setVisibility(View.GONE);
        releaseResources();
    }

    /**
     * Views are looked up by name with suffixes 1 to 3; the loop stops at the first suffix whose
     * views are missing, leaving later slots as they were.
     */
    private void updateOnlinePlayerViews() {
        if(null == rootLayout) return;
        online_jp_icon.setImageResource(R.drawable.lianji01);
        for(int i = 1; i < 4; i++){
            ImageView outerView = (ImageView) rootLayout.findViewById(getResources().getIdentifier("online_player_outer"+i, "id", getContext().getPackageName()));
            ImageView crownView = (ImageView) rootLayout.findViewById(getResources().getIdentifier("online_player_crown"+i, "id", getContext().getPackageName()));
            ImageView avatarView = (ImageView) rootLayout.findViewById(getResources().getIdentifier("online_player_avatar"+i, "id", getContext().getPackageName()));
            View layoutView = rootLayout.findViewById(getResources().getIdentifier("layout_online"+i, "id", getContext().getPackageName()));
            if(null == outerView || null == crownView || null == avatarView || null == layoutView){
                break;
            }
            if (null != awardDialogs[i-1]) awardDialogs[i-1].setStatus(0);
            layoutView.setScaleX(1.0f);
            layoutView.setScaleY(1.0f);
            outerView.setVisibility(View.GONE);
            crownView.setVisibility(View.GONE);
            // A tagged layout gets the online portrait overlay and an untagged one has its overlay
            // cleared; setForeground needs API 23, so older devices skip this step.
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
     * The diamond tip is shown at most three times in all; the count is saved before the dialog
     * opens.
     */
    private void setupDiamondMode() {
        int diamondTip = AppPrefs.getDiamondTipShown();
        if(diamondTip < 3){
            AppPrefs.setDiamondTipShown(++diamondTip);
            DiamondTipDialogFragment.newInstance(room.getPrice(), room.getGems()).show(getFragmentManager(), "DiamondTipDialogFragment" );
        }
    }

    /**
     * isResumed stays false for the one second the GIF plays; afterwards the lucky-result dialog
     * is shown if one is pending and not already visible.
     */
    private void showOpenBoxAnimation() {
        layoutGifOpenBox.setVisibility(View.VISIBLE);
        isResumed = false;
        Glide.with(this).OooO0o0().OooO00o("file:///android_asset/gifs/tbj_open_box.gif").OooO00o(ivGifOpenBox);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                isResumed = true;
                if(luckyResultDialog != null) {
                    String message = "动画结束 --> " + luckyResultDialog.isVisible();
                }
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
     * When the drop count has been switched, the count is fixed at 1 and the checkbox is
     * INVISIBLE, so it keeps its space in the layout; otherwise the default count is used and the
     * checkbox is visible.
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
     * SoundPool.Builder exists from API 21; older devices use the legacy constructor with the same
     * limit of five streams.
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
        // Keys 1 to 7 map to the sound IDs returned by load; if a load throws, the sounds loaded
        // before it stay in the map and the rest are never added.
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
}
