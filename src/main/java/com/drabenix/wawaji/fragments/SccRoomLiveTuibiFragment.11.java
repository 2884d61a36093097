package com.drabenix.wawaji.fragments;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.exoplayer2.OooOoOO;
import com.drabenix.wawaji.helper.DropHelper;
import com.drabenix.wawaji.helper.LiveSettings;
import com.drabenix.wawaji.helper.ShaderHelper;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.OtherUserAchieveActivity;
import com.drabenix.wawaji.activities.TuibiRoomActivity;
import com.drabenix.wawaji.entity.TuibiAwardEntity;
import com.drabenix.wawaji.mvp.view.acitvity.RoomJpRecordActivity;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.mvp.view.dialog.OnlineAwardDialog;
import com.drabenix.wawaji.network.ApiClient;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.response.UserInfoResp;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.BooleanStub;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.FlagState;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.SoundChangeEvent;
import com.drabenix.wawaji.utils.SoundPlayer;
import com.drabenix.wawaji.utils.StringHolder;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.TopupSuccessEvent;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.webrtc.LivePullFragment;
import com.drabenix.wawaji.websocket.WebSocketClient;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.LotoNodePlayerView;
import com.drabenix.zww.R;
import com.robinhood.ticker.TickerView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SccRoomLiveTuibiFragment extends BaseFragment implements JsonEventListener {
    private static int maxRetryCount = 3;
    public RoomBean room;
    @BindView(R.id.layoutDropCoin)
    LinearLayoutCompat layoutDropCoin;
    @BindView(R.id.bg_img)
    ImageView bgImg;
    @BindView(R.id.start)
    public LinearLayout start;
    @BindView(R.id.only_vip)
    LinearLayout onlyVip;
    @BindView(R.id.viewer_num)
    TextView viewerNum;
    @BindView(R.id.ijk_hd_video)
    LotoNodePlayerView topPlayerView;
    @BindView(R.id.switch_music)
    ImageView switchMusic;
    @BindView(R.id.danmaku)
    DanmakuView danmaku;
    @BindView(R.id.tv_charge_text)
    TextView tvChargeText;
    @BindView(R.id.current_coins)
    TickerView currentCoins;
    @BindView(R.id.current_diamond)
    TickerView currentDiamond;
    @BindView(R.id.viewer_num_layout)
    LinearLayout viewer_num_layout;
    WebSocketClient socketClient;
    CountDownTimer awardTimer;
    public CountDownTimer autoExitTimer;
    int currentCount;
    MediaPlayer mediaPlayer;
    private TuibiRoomActivity activity;
    private LivePullFragment livePullFragment = null;
    private ValueAnimator animator;
    /**
     * Reset to false in onDestroy.
     */
    AtomicBoolean isLoading = new AtomicBoolean(false);

    private OooOoOO exoPlayer;

    private CountDownTimer autoReceiveTimer;
    private ScaleAnimation bgPullAnimation;
    private boolean countdownReady = false;
    private boolean isConnected = false;

    //奖励池
    public Map<Integer, TuibiAwardEntity> awardMap = new HashMap<>();
    public long awardCoins = 0;
    String userId;
    String userAvatar;
    int userVip;
    private LuckyResultAutoReceiveDialog luckyResultDialog = null;
    /**
     * volatile so a write from one thread is seen by reads on another.
     */
    private volatile boolean isGifDone = false;
    private boolean autoPlay = true;
    private int pendingCount = 0;
    private String defaultVideoUrl = "rawresource:///2131689483";
    private LiveSettings fxHelper = new LiveSettings();
    private DropHelper dropHelper = new DropHelper();
    private ShaderHelper shaderD = new ShaderHelper();

    private long lastDropTime = 0L;

    private boolean confirmExit = false;
    private boolean grabbing = false;
    public ThreadPool.SimpleTask dropTask;
    private int pressBoxStep = 0;
    public int awardIndex = 0;
    public boolean hasAward = false;
    private int playCount = 0;
    int tickCount = 0;
    public boolean bajiActive = false;
    private boolean finished = false;
    private boolean dropStarted = false;
    private int bajiCoinMultiplier = 3;
    private boolean isMaintenance = false;
    private String[] awardNames = {"", "", ""};
    private String[] awardIcons = {"", "", ""};
    private OnlineAwardDialog.AwardInfo[] onlineAwards = new OnlineAwardDialog.AwardInfo[3];
    private int bajiTargetCoins = 1000;
    private int bajiMaxCoins = 3000;

    public ViewerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // room and hasAward are set only when arguments were passed. hasAward is true only for
        // subtype 1.
        if (getArguments() != null) {
            try {
                room = (RoomBean) getArguments().getSerializable("bean");
            } catch (Exception e) {
            }
            hasAward = room.getSubtype() == 1;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Stops everything the fragment started. Each timer and task is null-checked because some may
     * never have been created.
     */
    @Override
    public void onDestroy() {
        LogUtil.logDebug("RoomLiveTuibiFragment onDestroy");
        leaveRoom();
        isMaintenance = true;
        cancelSecondTimer();

        cancelFirstTimer();
        releaseNodePlayer();
        if (danmaku != null) {
            danmaku.OooO0oo();
        }
        if (dropTask != null) {
            dropTask.cancel();
            dropTask = null;
        }
        isLoading.set(false);

        if (autoExitTimer != null) {
            autoExitTimer.cancel();
        }

        if (awardTimer != null) {
            awardTimer.cancel();
        }
        if (pauseTimer != null) {
            pauseTimer.cancel();
        }
        if (autoReceiveTimer != null) {
            autoReceiveTimer.cancel();
        }
        if (pollTask != null) {
            pollTask.cancel();
            pollTask = null;
        }

        cancelPendingAward();
        releasePlayer();
        cancelBajiCountdown();

        // Unregisters from EventBus only when this fragment is currently registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        LogUtil.logDebug("RoomLiveTuibiFragment onDestroyView");
        // onDestroy also calls releasePlayer, so it runs twice on a normal teardown.
        releasePlayer();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetChange(BooleanStub event) {
        event.isEnabled();
        throw null;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.logDebug("onPause");
        // grabbing stays true while the fragment is paused, and onResume clears it.
        grabbing = true;
        if (livePullFragment != null) {
            livePullFragment.setAudioEnable(false);
            if (livePullFragment.isPlaying()) {
                // pauseTimer starts only if the stream is playing, and onResume cancels it.
                pauseTimer.start();
            }
        }
        pauseMusic();

    }

    @Override
    public void onResume() {
        super.onResume();
        grabbing = false;
        if (null != pauseTimer) {
            pauseTimer.cancel();
        }

        // The stream restarts on resume only when confirmExit was set. The flag is then cleared,
        // so this happens once per set.
        if (confirmExit) {
            if (livePullFragment != null) {
                livePullFragment.restart();
            }
            confirmExit = false;
        }

        refreshUserInfo();

        ApiClient2.getService()
                .fetchUserInfo(UserUtils.getToken(), UserUtils.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<UserInfoResp>() {
                    @Override
                    public void onNext(UserInfoResp resp) {
                        if (resp.isOk()) {
                            pressBoxStep = resp.getUser().getVip();
                            // pressBoxStep holds the user's VIP level from the server response
                            // here. The play controls are reset only when currentCount does not
                            // exceed that level: currentCount 2 with VIP 3 shows them, while
                            // currentCount 4 with VIP 3 leaves the screen unchanged.
                            if (currentCount <= pressBoxStep) {
                                if (!bajiActive) {
                                    start.setVisibility(View.VISIBLE);
                                    layoutDropCoin.setVisibility(View.GONE);
                                } else {
                                    start.setVisibility(View.GONE);
                                }
                                onlyVip.setVisibility(View.GONE);
                                tvChargeText.setText(WaApplication.getInstance().getString(R.string.pay));
                                List<UserBean> viewers = new ArrayList<>();
                                viewers.clear();
                                // The copy holds the same UserBean objects as the adapter, so
                                // setVip below changes the adapter's own entries, and
                                // notifyDataSetChanged redraws them.
                                viewers.addAll(adapter.viewers);

                                for (int i = 0; i < viewers.size(); i++) {
                                    if (viewers.get(i).get_id().equals(UserUtils.getId())) {
                                        viewers.get(i).setVip(pressBoxStep);

                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                            // The stored VIP level is updated on every successful response, even
                            // when the controls above were left alone.
                            UserUtils.setVip(pressBoxStep);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSoundChange(SoundChangeEvent event) {
        // The mute state is applied to the live stream audio, the MediaPlayer volume and
        // SoundPlayer together, so all three stay in step.
        switchMusic.setSelected(!event.isMuted());
        if (event.isMuted()) {
            if (livePullFragment != null) {
                livePullFragment.setAudioEnable(false);
            }
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(0, 0);
            }
            SoundPlayer.getInstance().setMuted(true);
        } else {
            if (livePullFragment != null) {
                livePullFragment.setAudioEnable(true);
            }
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(1, 1);
            }
            SoundPlayer.getInstance().setMuted(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cast requires the host to be a TuibiRoomActivity, otherwise it throws
        // ClassCastException.
        activity = (TuibiRoomActivity) getActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopupSuccess(TopupSuccessEvent event) {
        currentCoins.setText(String.valueOf(UserUtils.getCoins()));
        currentDiamond.setText("" + UserUtils.getGemsfText());
        userVip = UserUtils.getVip();
        // The charge state is refreshed only for users whose VIP level is above 0.
        if (userVip > 0) {
            updateChargeState();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (TuibiRoomActivity) getActivity();

        ToastUtils.show(WaApplication.getInstance().getString(R.string.mobile_network_tip));
        updateStartEnabled(false);

        initView3();
        initViews();
        initLivePull();

        Glide.with(this)
                .load(room.getShadowimg())
                .signature(new ObjectKey(room.getShadowtime()))
                .into(bgImg);

        switchMusic.setSelected(!AppPrefs.isMute());
        switchMusic.setOnClickListener(v -> {
            // Selected means sound is on, so the old selected state is the new mute flag. Tapping
            // while selected gives isMuted true, deselects the icon and posts a mute event.
            boolean isMuted = v.isSelected();
            switchMusic.setSelected(!isMuted);
            EventBus.getDefault().post(new SoundChangeEvent(isMuted));
            AppPrefs.setMute(isMuted);
        });

        // Danmaku and sound setup run on a ThreadPool worker, not the main thread.
        ThreadPool.execute(new ThreadPool.SimpleTask<Object>() {
            @Override
            public Object doInBackground() {
                // 弹幕
                initDanmaku();
                // 音效
                initSoundPool();
                return null;
            }
        });
        clearPlaceholder();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendUserOut(StringHolder holder) {
        String action = holder.getText();
        JSONObject socketPlayBall = DataUtil.buildShuffledJson(
                new String[]{"action", "user_id", "room_id", "event"},
                new Object[]{"user_opt", userId, room.get_id(), "user_out_manually"}
        );

        // The leave message is sent only while the host activity is alive and the fragment is
        // attached. The local reset below runs either way.
        if (socketClient != null && getActivity() != null && !getActivity().isDestroyed() && !isDetached()) {
            LogUtil.logDebugWithTag("WebSocket Send:", socketPlayBall.toString());
            socketClient.send(socketPlayBall.toString());
        }

        // If a baji round has finished or a drop has started, it is reversed before the award pool
        // is cleared.
        if (finished || dropStarted) {
            onBajiReverse(new FlagState(false));
        }

        // Only the "close" action also finishes the activity. Any other text just announces the
        // exit and resets the award state.
        if ("close".equals(action) && getActivity() != null) {
            getActivity().finish();
        }
        awardCoins = 0L;
        if (null != awardMap) {
            awardMap.clear();
        }
    }

    @OnClick(2131296446)
    void showBajiDesc() {
        TuibiBajiDialogFragment dialogFragment = TuibiBajiDialogFragment.newInstance(
                room.getPrice() * bajiCoinMultiplier, false, false, 0, bajiTargetCoins, bajiMaxCoins,true);
        dialogFragment.show(getFragmentManager(), "TuibiBajiDialogFragment");
    }

    @OnClick({R.id.koin_value, R.id.layout_simple_rich})
    void showDetail() {
        RoomJpRecordActivity.STARTER.start(getContext(),room.get_id());
    }

    @OnClick(R.id.img_award_total)
    void showOnlineAward() {
        // The award dialog opens only in rooms that support online play.
        if (!room.isSupportOnline()) {
            return;
        }
        OnlineAwardDialog dialog = (OnlineAwardDialog) getFragmentManager()
                .findFragmentByTag(OnlineAwardDialog.Companion.getTag());
        // Returns if the dialog is already showing, so a second tap does not add another copy.
        if (dialog != null && dialog.isAdded()) {
            return;
        }
        OnlineAwardDialog.Companion.newInstance(room.getRtmpOn().getPullurl(),
                awardNames,
                onlineAwards,
                awardIcons)
                .show(getFragmentManager(), OnlineAwardDialog.Companion.getTag());
    }

    @OnClick(R.id.layout_zoom_player_root)
    void showRule() {
        WebViewDialogFragment.newInstance(ApiClient.getBaseUrl() + "doc/pusherRule.html")
                .show(getFragmentManager(), "WebViewDialogFragment");
    }

    @OnClick(R.id.start)
    void start() {
        sendUserDrop(1);
    }

    @OnClick(R.id.only_vip)
    void startOnlyVip() {
        new OnlyVipDialogFragment().show(getFragmentManager(), "OnlyVipDialogFragment");
    }


    @OnClick(R.id.view_token_white)
    void switchTopView() {
        // Taps within 1000 ms of the previous switch are ignored. lastSwitchTime starts at 0, so
        // the first tap always passes.
        if (System.currentTimeMillis() - lastSwitchTime < 1000) {
            return;
        }
        lastSwitchTime = System.currentTimeMillis();
        if (topPlayerView.getVisibility() == View.GONE) {
            showTopView();
        } else {
            hideTopView();
        }
    }

    @OnClick(R.id.tv_charge_text)
    void toPay() {
        topUp();
    }

    void topUp() {
        try {
            HashMap<String, String> map = new HashMap<>(5);
            map.put("room_name", room.getName());
            map.put("doll_name", room.getDoll().getName());
            map.put("vip", String.valueOf(room.getVip()));
            Intent intent = new Intent(getContext(), TopUpActivity.class);
            // maxRetryCount (3) doubles as the request code for the top-up result.
            startActivityForResult(intent, maxRetryCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private long lastSwitchTime;


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.viewer_portrait)
        ImageWithFrameView portrait;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ViewerAdapter extends RecyclerView.Adapter<ViewHolder> {
        public List<UserBean> viewers = new ArrayList<>();

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final UserBean user = viewers.get(position);
            holder.portrait.setPortraitUrl(user.getAvatar());
            holder.portrait.setDefAvatarStrokeResId(R.drawable.play_viewer_portrait);
            holder.portrait.setVip(user.getVip());
            holder.portrait.setImgSize(31);
            holder.portrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OtherUserAchieveActivity.start(getContext(), user.get_id());
                }
            });
        }

        @Override
        public int getItemCount() {
            return viewers.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View view = inflater.inflate(R.layout.item_viewer_portrait, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Viewers are de-duplicated by id. A new viewer goes to the front of the list, and the
         * count is refreshed only when someone was actually added.
         */
        public void addViewer(UserBean user) {
            boolean exist = false;
            for (int i = 0; i < viewers.size(); i++) {
                if (viewers.get(i).get_id().equals(user.get_id())) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {//添加新用户
                viewers.add(0, user);
                viewer_num_layout.setVisibility(View.VISIBLE);
                viewerNum.setText(String.valueOf(viewers.size()));
                notifyItemInserted(0);
            }
        }

        /**
         * A null list is ignored and the current viewers are kept. An empty list hides the viewer
         * count.
         */
        public void setViewers(List<UserBean> beans) {
            if (beans != null) {
                viewers.clear();
                viewers.addAll(beans);

                if (viewers.size() == 0) {
                    viewer_num_layout.setVisibility(View.GONE);
                } else {
                    viewer_num_layout.setVisibility(View.VISIBLE);
                    viewerNum.setText(String.valueOf(viewers.size()));
                }

                notifyDataSetChanged();
            }
        }

        /**
         * Only the first entry with a matching id is removed. The break stops the loop right after
         * remove shifts the indexes.
         */
        public void removeViewer(UserBean user) {
            if (user == null) {
                return;
            }
            if (viewers != null) {
                for (int i = 0; i < viewers.size(); i++) {
                    if (viewers.get(i).get_id().equals(user.get_id())) {
                        viewers.remove(i);

                        if (viewers.size() == 0) {
                            viewer_num_layout.setVisibility(View.GONE);
                        } else {
                            viewer_num_layout.setVisibility(View.VISIBLE);
                            viewerNum.setText(String.valueOf(viewers.size()));
                        }

                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }
}
