package com.drabenix.wawaji.fragments;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.TuibiRoomActivity;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.response.PressBoxQuestResp;
import com.drabenix.wawaji.utils.BaseSettleEvent;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.DialogHelper;
import com.drabenix.wawaji.utils.analytics.BuglyHelper;
import com.drabenix.wawaji.utils.ExitEvent;
import com.drabenix.wawaji.utils.FlagState;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.BooleanStub;
import com.drabenix.wawaji.utils.PageInfo;
import com.drabenix.wawaji.utils.StatusBarUtils;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.webrtc.LivePullFragment;
import com.drabenix.wawaji.websocket.WebSocketClient;
import com.drabenix.zww.R;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class RoomLiveTuibiFragment extends BaseFragment implements JsonEventListener {

    /**
     * Request code matched in onActivityResult for the quick charge result.
     */
    private static int REQUEST_QUICK_CHARGE = 3;
    private final ReentrantLock mediaLock = new ReentrantLock();
    /**
     * Multiplier on the room price for the price passed to the baji dialog.
     */
    private int bajiPriceRate = 3;
    @BindView(R.id.tvLeftCoins) TickerView tvLeftCoins;
    @BindView(R.id.current_coins) TickerView currentCoins;
    @BindView(R.id.cbSwitchDropCount) CheckBox cbSwitchDropCount;
    @BindView(R.id.current_diamond) TickerView currentDiamond;
    @BindView(R.id.top_layout) View topLayout;
    @BindView(R.id.danmaku) DanmakuView danmaku;
    @BindView(R.id.tv_charge_text) TextView tvChargeText;
    @BindView(R.id.layout_diamond) View layoutDiamond;
    @BindView(R.id.layout_online_award) View layout_online_award;
    @BindView(R.id.layoutDropCoin) LinearLayoutCompat layoutDropCoin;
    @BindView(R.id.layoutLeftCoins) LinearLayoutCompat layoutLeftCoins;
    @BindView(R.id.layout_press_box) ViewGroup layoutPressBox;
    public RoomBean roomBean;
    public ItemAdapter adapter;
    public boolean isAutoDropping = false;
    public boolean isDiamondRoom = false;
    private TuibiRoomActivity roomActivity;
    private int dropCount = 1;
    public boolean isOnMachine = false;
    private int droppedCoins = 0;
    private int bajiRequiredCoins = 1000;
    private int bajiCoinLimit = 3000;
    private boolean pressBoxClicked = false;
    private boolean destroyed = false;
    String extraInfo;
    WebSocketClient webSocketClient;
    public CountDownTimer countDownTimer;
    CountDownTimer extraTimer;
    String userName;
    String userId;
    String userAvatar;
    int userVip;
    int roomVip;
    SoundPool soundPool;
    int leftCoins;
    private int autoDropPeriod;
    private ImageView iconView;
    private CountDownTimer pendingTimer;
    private CountDownTimer statusTimer;
    MediaPlayer mediaPlayer;
    public ThreadPool.SimpleTask autoDropTask;
    private long lastActionTime;
    private LivePullFragment livePullFragment = null;
    public PressBoxQuestResp pressBoxQuest = null;
    AtomicBoolean isActive = new AtomicBoolean(false);
    private boolean isPrizeOut = false;
    private boolean hasStarted = false;
    private boolean singleCoinOnly = false;
    public long lastUpdateTime = 0L;
    private LuckyResultAutoReceiveDialog luckyResultDialog = null;
    private volatile boolean requestPending = false;
    private boolean isPaused = false;
    public int playState = 0;
    private int soundStreamId = 0;
    private boolean settled = false;
    private boolean bajiFlag = false;
    private int bajiTimes = 0;

    /**
     * Sends user_out only while the host activity is alive and this fragment is attached. The
     * socket is always closed with code 1000 and the field is cleared, even if sending throws, so
     * a second call does nothing.
     */
    public void leaveRoom() {
        if (this.webSocketClient != null) {
            try {
                JSONObject object = DataUtil.buildShuffledJson(new String[]{"user_avatar", "action", "user_id", "user_name", "room_id", "action_from"}, new Object[]{this.userAvatar, "user_out", this.userId, this.userName, this.roomBean.get_id(), 1});
                 if (getActivity()!=null&&!getActivity().isDestroyed() && !isDetached()) {
                     LogUtil.logDebugWithTag("WebSocket Send:", object.toString());
                     this.webSocketClient.send(object.toString());
                 }

                // The close runs even when the send above was skipped.
                this.webSocketClient.close(1000, "destroy");
            } catch (Exception e) {
                BuglyHelper.getInstance(WaApplication.getInstance()).reportException(e);
                e.printStackTrace();
            }
            this.webSocketClient = null;
        }
    }

    /**
     * Stream id 0 means no stream was started, so stop is skipped. Clearing the field makes repeat
     * calls do nothing.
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
     * Called from both onDestroyView and onDestroy. The lock plus the null check make the second
     * call do nothing.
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
     * Toggles auto drop by sending a request only. Views change in autoDrop(PageInfo) when a
     * "start" or "stop" event arrives. Start sends count -1; stop sends the remaining coins.
     */
    @OnClick(R.id.autoDrop) void autoDrop() {
        if (!isOnMachine) {
            ToastUtils.show("上机后才可开启自动投币");
            return;
        }
        // Starting is refused while a prize pays out, but stopping is always allowed.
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
        sendAutoDropAction(action, coinNum, count);
    }

    /**
     * The PageInfo fields are reused here: the page index carries the remaining coin count, the
     * page count carries the auto-drop period and the cursor carries "start" or "stop". leftCoins
     * and autoDropPeriod are overwritten before the cursor is checked, so any other cursor still
     * changes them but touches no view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void autoDrop(PageInfo pageInfo) {
        leftCoins = pageInfo.getPageIndex();
        pageInfo.getPageIndex();
        autoDropPeriod = pageInfo.getPageCount();
        String type = pageInfo.getCursor();
        if ("start".equals(type)) {
            // leftCoins is already updated even when a payout blocks the start and no view
            // changes.
            if (isPrizeOut&&!isAutoDropping){
                ToastUtils.show("出奖时不能自动投币，请稍候");
                return;
            }
            layoutDropCoin.setVisibility(View.GONE);
            cbSwitchDropCount.setVisibility(View.GONE);
            layoutLeftCoins.setVisibility(View.VISIBLE);
            tvLeftCoins.setCharacterLists(TickerUtils.OooO0O0());
            tvLeftCoins.setAnimationDuration(300L);
            tvLeftCoins.setText(String.valueOf(leftCoins));
            scheduleBoxProgress(autoDropPeriod);
        } else if ("stop".equals(type)) {
            stopDropping();
            // In single-coin rooms the count checkbox stays disabled and shown pressed after
            // stopping, so the three-coin option cannot come back.
            if (singleCoinOnly) {
                cbSwitchDropCount.setEnabled(false);
                cbSwitchDropCount.setClickable(false);
                cbSwitchDropCount.setPressed(true);
            }
            layoutLeftCoins.setVisibility(View.GONE);
            // The task is cancelled and cleared before isAutoDropping goes false, so the flag is
            // never false while the task reference remains.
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

    @OnClick(R.id.dropOne) void dropOne() {
        // singleCoinOnly forces one coin whatever the checkbox says.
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

    @OnClick(R.id.gotoQQ) void gotoQQ() {
        try {
            Intent it = new Intent(Intent.ACTION_VIEW,Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=1000000001"));
            getContext().startActivity(it);
        }catch (Exception e){
            ToastUtils.show("请安装QQ");
        }
    }

    @Override protected void initView() {
        try {
            // Any failure while reading the inset leaves the top layout at its layout margin.
            if (StatusBarUtils.hasNotch(getActivity())) {
                ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) topLayout.getLayoutParams();
                layoutParams.setMargins(0, StatusBarUtils.getStatusBarHeight(getActivity()), 0, 0);
                topLayout.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
        }
        currentDiamond.setCharacterLists(TickerUtils.OooO0O0());
        currentDiamond.setAnimationDuration(300L);
        currentCoins.setCharacterLists(TickerUtils.OooO0O0());
        currentCoins.setAnimationDuration(300L);

        // The host must be a TuibiRoomActivity. roomBean must already be set from the "bean"
        // argument in onCreateView.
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
        cbSwitchDropCount.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            ToastUtils.showShort("已切换为投三币");
                            // The checkbox picks between 3 coins when checked and 1 when
                            // unchecked.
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
                // The first tap latches the flag, even when no quest is loaded and only a toast is
                // shown.
                if (pressBoxClicked)return;
                pressBoxClicked = true;
                if (pressBoxQuest!=null){
                    finishPressBox(pressBoxQuest.getQuest().get_id(),false);
                }else {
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

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Quick charge refreshes balances only on RESULT_OK. Request 999 always refreshes and
        // opens the lucky box when the result is anything other than OK.
        if (requestCode == REQUEST_QUICK_CHARGE&&resultCode == Activity.RESULT_OK) {
            currentCoins.setText(String.valueOf(UserUtils.getCoins()));
            currentDiamond.setText("" + UserUtils.getGemsfText());
            userVip = UserUtils.getVip();
            // The drop count is refreshed only for VIP users above level 0.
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
        // toast states the threshold. The shown price is the room price times bajiPriceRate, for
        // example 10 × 3 = 30.
        if (droppedCoins<bajiRequiredCoins){
            TuibiBajiDialogFragment.newInstance(roomBean.getPrice() * bajiPriceRate, bajiFlag, true, bajiTimes, bajiRequiredCoins, bajiCoinLimit, false).show(getFragmentManager(), "TuibiBajiDialogFragment");
            ToastUtils.show("投满" +bajiRequiredCoins+"币才可以霸机");
            return;
        }
        TuibiBajiDialogFragment.newInstance(roomBean.getPrice() * bajiPriceRate, bajiFlag, true, bajiTimes, bajiRequiredCoins, bajiCoinLimit, true).show(getFragmentManager(), "TuibiBajiDialogFragment");

    }

    /**
     * A true flag sends user_occupy_order. A false flag sends user_occupy_cancel, adding
     * action_from 1 only while on the machine. Nothing is sent when there is no socket or the
     * activity is gone.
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
     * The check keeps a recreated fragment from registering twice, which EventBus rejects.
     * onDestroy unregisters.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            try {
                roomBean = (RoomBean) getArguments().getSerializable("bean");
            } catch (Exception e) {

            }
            // Subtype 1 marks a diamond room. initView reads this flag to choose the diamond or
            // charge layout.
            isDiamondRoom = roomBean.getSubtype() == 1;

        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        LogUtil.logDebug("RoomLiveTuibiFragment onDestroy");
        leaveRoom();
        destroyed = true;
        cancelTickTimer();
        cancelCountDown();
        releaseResources();
        if (danmaku != null)
            danmaku.OooO0oo();
        if (autoDropTask != null) {
            autoDropTask.cancel();
            autoDropTask = null;
        }

        isActive.set(false);
        if (countDownTimer != null){
            countDownTimer.cancel();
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
        // Unregistering comes last, so events that arrive during teardown still find this
        // subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override public void onDestroyView() {
        LogUtil.logDebug("RoomLiveTuibiFragment onDestroyView");
        // Releases media when the view goes. The later call in onDestroy then finds no player.
        releaseMediaPlayer();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onNetChange(BooleanStub networkEvent) {
        networkEvent.isAvailable();
        throw null;
    }

    /**
     * Stream audio is muted on pause. releaseTimer is started only when the stream is still
     * playing.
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

}
