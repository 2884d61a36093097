package com.drabenix.wawaji.fragments;

import OooOO0.OooO00o.OooO00o.OooO0O0.OooO00o.OooOOo.OooO0Oo_2;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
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
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.FlagState;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.SoundChangeEvent;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.TopupSuccessEvent;
import com.drabenix.wawaji.utils.StringHolder;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.webrtc.LivePullFragment;
import com.drabenix.wawaji.websocket.WebSocketClient;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.LotoNodePlayerView;
import com.drabenix.zww.R;
import com.robinhood.ticker.TickerView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class RoomLiveTuibiFragment extends BaseFragment implements JsonEventListener {

    private static int REQUEST_CODE_TOP_UP = 3;


    private LivePullFragment livePullFragment = null;
    public RoomBean room;

    @BindView(R.id.wiper)
    ImageView wiper;

    @BindView(R.id.layoutDropCoin)
    LinearLayoutCompat layoutDropCoin;

    @BindView(R.id.start)
    public LinearLayout start;

    @BindView(R.id.only_vip)
    LinearLayout onlyVip;

    @BindView(R.id.current_coins)
    TickerView currentCoins;


    @BindView(R.id.current_diamond)
    TickerView currentDiamond;


    @BindView(R.id.ijk_hd_video)
    LotoNodePlayerView topPlayerView;

    @BindView(R.id.btn_room_feedback)
    View btnRoomFeedback;

    @BindView(R.id.viewer_num)
    TextView viewerNum;

    public ViewerAdapter viewerAdapter;

    @BindView(R.id.viewer_num_layout)
    LinearLayout viewer_num_layout;

    @BindView(R.id.tv_charge_text)
    TextView tvChargeText;

    @BindView(R.id.bg_img)
    ImageView bgImg;

    private TuibiRoomActivity activity;

    private OooO0Oo_2 danmakuContext;

    private boolean dropEnabled = false;

    private long lastPlayTime;


    long dropStartTime = 0;

    public Map<Integer, TuibiAwardEntity> awardEntities = new HashMap<>();

    public long lastDropTime = 0;

    private LuckyResultAutoReceiveDialog luckyResultDialog = null;

    private long lastActionTime=0;

    @BindView(R.id.switch_music)
    ImageView switchMusic;

    private boolean gameStarted = false;

    private boolean isAwaiting = false;

    private CountDownTimer autoHideTimer;

    private int dropRetryCount = 0;

    int awardCount =0 ;
    int awardIndex2 = 0;

    private String billId = "";
    WebSocketClient webSocketClient;
    public boolean autoDropEnabled = false;
    String userId;
    String userAvatar;
    MediaPlayer mediaPlayer;

    int userVip;
    int requiredVip;
    private CountDownTimer autoDropTimer;
    private boolean initDone = false;

    /**
     * Runs on every return to the fragment, including coming back from the top-up screen. It
     * clears the awaiting flag, cancels the release timer and restarts the pull stream if a game
     * had started, then refetches the user so the VIP-gated controls match the server.
     */
    @Override
    public void onResume() {
        super.onResume();
        isAwaiting = false;
        if (releaseTimer != null) {
            releaseTimer.cancel();
        }
        if (gameStarted) {
            if (livePullFragment != null) {
                livePullFragment.restart();
            }
            gameStarted = false;
        }
        resumeMusic();
        ApiClient2.getService().getUserInfo(UserUtils.getToken(), UserUtils.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<UserInfoResp>() {
            @Override
            public void onNext(UserInfoResp o) {
                if (o.isOk()) {
                    // From here on, dropRetryCount holds the user's VIP level from the response.
                    // The start controls are only changed when that level meets requiredVip; for
                    // example, with requiredVip 2 and VIP 3 the start button is enabled.
                    dropRetryCount = o.getUser().getVip();
                    btnRoomFeedback.setVisibility(View.VISIBLE);
                    if (requiredVip <= dropRetryCount) {
                        if (autoDropEnabled) {
                            start.setVisibility(View.GONE);
                        } else {
                            start.setVisibility(View.VISIBLE);
                            layoutDropCoin.setVisibility(View.GONE);
                        }
                        onlyVip.setVisibility(View.GONE);
                        tvChargeText.setText(WaApplication.getInstance().getString(R.string.pay));
                        // The copy holds the same UserBean objects as the adapter, so setting the
                        // VIP on a copied entry changes the adapter's entry too.
                        // notifyDataSetChanged then rebinds the portraits.
                        List<UserBean> list = new ArrayList<>();
                        list.clear();
                        list.addAll(viewerAdapter.viewers);
                        for (int j = 0; j < list.size(); j++) {
                            if (list.get(j).get_id().equals(UserUtils.getId())) {
                                list.get(j).setVip(dropRetryCount);
                            }
                        }
                        viewerAdapter.notifyDataSetChanged();
                    }
                    // The VIP is stored for every OK response, even when it is below requiredVip
                    // and the controls were left as they were.
                    UserUtils.setVip(dropRetryCount);
                }
            }
        });
    }

    private boolean isAwardShown = false;

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.viewer_portrait)
        ImageWithFrameView portrait;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private final ReentrantLock boxLock = new ReentrantLock();

    public class ViewerAdapter extends RecyclerView.Adapter<ViewHolder> {

        public List<UserBean> viewers = new ArrayList<>();

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            UserBean userBean = viewers.get(position);
            holder.portrait.setPortraitUrl(userBean.getAvatar());
            holder.portrait.setDefAvatarStrokeResId(R.drawable.play_viewer_portrait);
            holder.portrait.setVip(userBean.getVip());
            // Each click listener captures the UserBean bound at this position.
            holder.portrait.setImgSize(31);
            holder.portrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OtherUserAchieveActivity.start(getContext(), userBean.get_id());
                }
            });
        }

        /**
         * Viewers are matched by _id. A duplicate is ignored and leaves the count unchanged, and
         * new viewers go to the front at position 0.
         */
        public void addViewer(UserBean userBean) {
            boolean flag = false;
            for (int i = 0; i < viewers.size(); i++) {
                if (viewers.get(i).get_id().equals(userBean.get_id())) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                viewers.add(0, userBean);
                viewer_num_layout.setVisibility(View.VISIBLE);
                viewerNum.setText(String.valueOf(viewers.size()));
                notifyItemInserted(0);
            }
        }

        /**
         * A null list is ignored and the current viewers are kept. An empty list hides the count
         * row instead of showing 0.
         */
        public void setViewers(List<UserBean> viewers) {
            if (viewers != null) {
                this.viewers.clear();
                this.viewers.addAll(viewers);
                if (this.viewers.size() == 0) {
                    viewer_num_layout.setVisibility(View.GONE);
                } else {
                    viewer_num_layout.setVisibility(View.VISIBLE);
                    viewerNum.setText(String.valueOf(this.viewers.size()));
                }
                notifyDataSetChanged();
            }
        }

        /**
         * Only the first viewer with a matching _id is removed. The break keeps the loop from
         * running on with shifted indices after the removal.
         */
        public void removeViewer(UserBean userBean) {
            if (userBean == null) return;
            if (viewers != null) {
                for (int i = 0; i < viewers.size(); i++) {
                    if (viewers.get(i).get_id().equals(userBean.get_id())) {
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

        @Override
        public int getItemCount() {
            return viewers.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = getActivity().getLayoutInflater().inflate(R.layout.item_viewer_portrait, parent, false);
            return new ViewHolder(v);
        }
    }


    /**
     * The host activity is cast to TuibiRoomActivity, so this fragment only works inside that
     * activity.
     */
    @Override
    public void onStart() {
        super.onStart();
        activity = (TuibiRoomActivity) getActivity();
    }


    /**
     * Audio on the pull stream is switched even when no MediaPlayer exists yet. Only the volume
     * step is skipped in that case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSoundChange(SoundChangeEvent ev) {
        switchMusic.setSelected(!ev.isMute());
        if (ev.isMute()) {
            if (livePullFragment != null) {
                livePullFragment.setAudioEnable(false);
            }
            if (mediaPlayer == null) return;
            mediaPlayer.setVolume(0, 0);

        } else {
            if (livePullFragment != null) {
                livePullFragment.setAudioEnable(true);
            }
            if (mediaPlayer == null) return;
            mediaPlayer.setVolume(1, 1);
        }
    }


    /**
     * The drop count is only refreshed for users with a VIP level above 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopupSuccess(TopupSuccessEvent ev) {
        currentCoins.setText(String.valueOf(UserUtils.getCoins()));
        currentDiamond.setText(UserUtils.getGemsfText() + "");
        userVip = UserUtils.getVip();
        if (userVip > 0) {
            refreshDropCount();
        }
    }

    /**
     * Reports a manual exit over the socket, but only while the socket exists and the host
     * activity is alive. An award or baji in progress is reversed first. The drop time and award
     * map are reset even after finish() is called for "close".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendUserOut(StringHolder holder) {
        String data = holder.getText();
        JSONObject object = DataUtil.buildShuffledJson(new String[]{"action", "user_id", "room_id", "event"},
                new Object[]{"user_opt", userId, room.get_id(), "user_out_manually"});
        if (webSocketClient != null && getActivity() != null && !getActivity().isDestroyed() && !isDetached()) {
            LogUtil.logDebugWithTag("WebSocket Send:", object.toString());
            webSocketClient.send(object.toString());
        }
        if (isAwardShown || isAwarding) {
            onBajiReverse(new FlagState(false));
        }
        if ("close".equals(data)) {
            if (getActivity() != null) getActivity().finish();
        }
        lastDropTime = 0;
        if (awardEntities != null) {
            awardEntities.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (TuibiRoomActivity) getActivity();
        ToastUtils.showLong(WaApplication.getInstance().getString(R.string.mobile_network_tip));
        // Dropping is disabled before initView2 and onStartClick run, so the view starts from the
        // disabled state.
        setDropEnabled(false);
        initView2();
        onStartClick();
        initLivePlayer();
        // The signature includes shadowtime, so Glide's cache key changes whenever shadowtime
        // changes. A new background is then loaded instead of the cached one.
        Glide.with(this)
                .load(room.getShadowimg())
                .signature(new ObjectKey(room.getShadowtime())).into(bgImg);

        switchMusic.setSelected(!AppPrefs.isMute());
        // The selected state means sound is on, so the state before the click is the new mute
        // value. For example, selected true posts mute true and stores mute true.
        switchMusic.setOnClickListener(v -> {
            boolean isSelected = v.isSelected();
            switchMusic.setSelected(!isSelected);
            EventBus.getDefault().post(new SoundChangeEvent(isSelected));
            AppPrefs.setMute(isSelected);
        });
        // Danmaku and sound pool setup runs off the main thread after the view and player are
        // initialised.
        ThreadPool.execute(new ThreadPool.SimpleTask<Object>() {
            @Override
            public Object doInBackground() {
                initDanmaku();
                initSoundPool();
                return null;
            }
        });
        emptyHook();
    }

    /**
     * Ignores clicks less than 1000 ms after the previous toggle, then shows or hides the top
     * player depending on its current visibility.
     */
    @OnClick(2131296535)
    void switchTopView() {
        if (System.currentTimeMillis() - lastPlayTime < 1000) {
            return;
        }
        lastPlayTime = System.currentTimeMillis();
        if (topPlayerView.getVisibility() == View.GONE) {
            showTopPlayer();
        } else {
            hideTopPlayer();
        }
    }

    @OnClick({2131297266, 2131298122})
    void showDetail() {
        RoomJpRecordActivity.STARTER.start(getContext(), room.get_id());
    }


    @OnClick(R.id.start)
    void start() {
        dropCoin(1);
    }

    @OnClick(2131297583)
    void startOnlyVip() {
        new OnlyVipDialogFragment().show(getFragmentManager(), "OnlyVipDialogFragment");
    }


    @OnClick(2131297320)
    void toPay() {
        topUp();
    }


    /**
     * Any exception while reading the room, including a null doll, is printed and the top-up
     * screen is not opened.
     */
    void topUp() {
        try {
            HashMap<String, String> params = new HashMap<>(5);
            params.put("room_name", room.getName());
            params.put("doll_name", room.getDoll().getName());
            params.put("vip", String.valueOf(room.getVip()));
            Intent intent = new Intent(getContext(), TopUpActivity.class);
            // The result comes back to this fragment under REQUEST_CODE_TOP_UP.
            startActivityForResult(intent, REQUEST_CODE_TOP_UP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clicks less than 50 ms apart only show a toast. The move_brush message is sent only while
     * the socket and host activity are alive.
     */
    @OnClick(R.id.wiper)
    void wiper() {
        if (System.currentTimeMillis() - lastActionTime < 50) {
            ToastUtils.show("点击太频繁了");
            return;
        }
        lastActionTime = System.currentTimeMillis();
        JSONObject object = DataUtil.buildShuffledJson(new String[]{"action", "user_id", "room_id", "event"},
                new Object[]{"user_opt", userId, room.get_id(), "move_brush"});
        if (webSocketClient != null && getActivity() != null && !getActivity().isDestroyed() && !isDetached()) {
            LogUtil.logDebugWithTag("WebSocket Send:", object.toString());
            webSocketClient.send(object.toString());
        }
    }

    private boolean isAwarding = false;
    private int bajiCount2 = 3;
    private String[] awardNames = new String[]{"", "", ""};

    private String[] awardIcons = new String[]{"", "", ""};


    /**
     * The names, icons and statuses are parallel arrays of length 3 and are passed to the award
     * dialog together.
     */
    private OnlineAwardDialog.RoomStatus[] awardDialogs = new OnlineAwardDialog.RoomStatus[3];

    private int bajiTargetCoins = 1000;

    private int bajiDurationMs = 3000;

    @OnClick(2131296446)
    void showBajiDesc() {
        // The cost shown is the room price times bajiCount2; for example, price 10 with 3 gives
        // 30.
        int totalCost = room.getPrice() * bajiCount2;
        TuibiBajiDialogFragment.newInstance(totalCost, false, false, 0, bajiTargetCoins, bajiDurationMs, true).show(getFragmentManager(), "TuibiBajiDialogFragment");

    }

    @OnClick(2131297712)
    void showRule() {
        WebViewDialogFragment.newInstance(ApiClient.getBaseUrl() + "doc/pusherRule.html").show(getFragmentManager(), "WebViewDialogFragment");
    }

    /**
     * Does nothing for rooms without online support, or when a dialog with this tag is already
     * added, so two award dialogs never stack.
     */
    @OnClick(2131297311)
    void showOnlineAward() {
        if (!room.isSupportOnline()) {
            return;
        }
        Fragment frag = (OnlineAwardDialog) getFragmentManager().findFragmentByTag(OnlineAwardDialog.Companion.getTag());
        if (frag != null && frag.isAdded()) {
            return;
        }
        OnlineAwardDialog.Companion.newInstance(room.getRtmpOn().getPullurl(), awardNames,
                awardDialogs, awardIcons).show(getFragmentManager(), OnlineAwardDialog.Companion.getTag());
    }


}
