package com.drabenix.wawaji.fragments;

import OooOO0o.Oooo00o;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.mvp.view.dialog.OnlineAwardDialog;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.response.JpPrizeResp;
import com.drabenix.wawaji.network.response.PressBoxQuestResp;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.DialogHelper;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.webrtc.LivePullFragment;
import com.drabenix.wawaji.websocket.WebSocketClient;
import com.drabenix.wawaji.widget.StrokeTextView;
import com.drabenix.zww.R;
import com.robinhood.ticker.TickerView;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;
import org.json.JSONObject;

public class RoomLiveTuibiFragment extends BaseFragment implements JsonEventListener {

    @BindView(R.id.root_layout)
    ConstraintLayout rootLayout;

    @BindView(R.id.viewer_recycler)
    RecyclerView recyclerView;
    public ViewerAdapter viewerAdapter;

    @BindView(R.id.signal)
    ImageView signal;
    @BindView(R.id.network_desc)
    TextView networkDesc;
    @BindView(R.id.current_coins)
    TickerView currentCoins;
    @BindView(R.id.current_diamond)
    TickerView currentDiamond;

    @BindView(R.id.iv_press_box_progress)
    ImageView ivBoxSpaceProgress;
    @BindView(R.id.tv_press_box_proress)
    TextView tvBoxProgress;
    @BindView(R.id.btn_top_view)
    Button btnTopView;

    @BindView(R.id.start)
    public LinearLayout start;
    @BindView(R.id.tv_detail)
    StrokeTextView tvDetail;
    @BindView(R.id.img_start)
    ImageView imgStart;

    @BindView(R.id.tv_game_count_down)
    TextView tvGameCountDown;
    @BindView(R.id.layout_detail)
    ImageView layoutDetail;
    @BindView(R.id.tvAutoDrop)
    TextView tvAutoDrop;

    @BindView(R.id.viewer_num)
    TextView viewerNum;
    @BindView(R.id.viewer_num_layout)
    LinearLayout viewer_num_layout;

    @BindView(R.id.start_price)
    TextView startPrice;
    @BindView(R.id.start_price_vip)
    TextView startPriceVip;

    @BindView(R.id.wiper)
    ImageView wiper;
    @BindView(R.id.tvCountDownDesc)
    TextView tvCountDownDesc;
    @BindView(R.id.layout_baji)
    View btnBaji;
    @BindView(R.id.lottie_countdown)
    LottieAnimationView lottieCountDownView;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_count_vip)
    TextView tvCountVip;

    @BindView(R.id.only_vip)
    LinearLayout onlyVip;

    @BindView(R.id.cbSwitchDropCount)
    CheckBox cbSwitchDropCount;
    @BindView(R.id.tvDropPrice)
    TextView tvDropPrice;
    @BindView(R.id.tvDropCoinCount)
    TextView tvDropCoinCount;
    @BindView(R.id.layoutDropCoin)
    LinearLayoutCompat layoutDropCoin;

    @BindView(R.id.layoutLeftCoins)
    LinearLayoutCompat layoutLeftCoins;

    private LivePullFragment livePullFragment = null;
    public PressBoxQuestResp pressBoxQuest = null;
    AtomicBoolean connecting = new AtomicBoolean(false);

    private boolean autoDropping = false;
    public boolean autoDropping2 = false;
    private boolean dropEnabled = false;
    /**
     * This flag is written from drop sends and read across threads, hence volatile.
     */
    volatile boolean isStopped = false;

    private long bajiStartTime2;
    public ThreadPool.SimpleTask dropTask;

    public RoomBean room;
    String roomId;
    int userVip;
    int requiredVip;

    String userName;
    String userId;
    String userAvatar;

    private CountDownTimer joinTimer;

    WebSocketClient webSocketClient;
    private long lastActionTime=0;
    private boolean gameStarted = false;
    public boolean autoDropMode = false;

    int awardCount = 0;

    private String grabId = "";
    private String billId = "";
    public boolean autoDropEnabled = false;


    private boolean initDone = false;
    private boolean isBoxOpening = false;
    private boolean isAwardShown = false;
    private final ReentrantLock boxLock = new ReentrantLock();

    /**
     * One entry per online player slot, indexed by slot number minus one.
     */
    private OnlineAwardDialog.RoomStatus[] awardDialogs = new OnlineAwardDialog.RoomStatus[3];

    private int bonusAccumulated=0;

    private int awardCursor = 0;

    private void requestJpPrize(String currentDollName) {
        JSONObject jsonObject = DataUtil.buildShuffledJson(
                new String[]{"token", "jp_id", "room_id"},
                new Object[]{UserUtils.getToken(), currentDollName, room.get_id()});
        Oooo00o body = Oooo00o.OooO00o(MediaTypes.JSON_TYPE, jsonObject.toString());
        ApiClient2.getService()
                .fetchJpPrize(body)
                .OooO00o(7L, TimeUnit.SECONDS)
                .OooO0O0(OooO0o.OooO00o.OooOo.OooO00o.OooO0O0())
                .OooO00o(OooO0o.OooO00o.OooOOo0.OooO0O0.OooO00o.OooO00o())
                .OooO00o(new ResponseObserver<JpPrizeResp>() {
                    @Override
                    public void onNext(JpPrizeResp resp) {
                        // The prize is shown only on an OK response, starting at position 0.
                        // Failures are not surfaced here.
                        if (resp.isOk()) {
                            showJpPrize(currentDollName, 0, resp.getJp_plus_list());
                        }
                    }

                    @Override
                    public void onSubscribe(OooO0o.OooO00o.OooOOo.OooO0O0 d) {
                        // The subscription is registered so it can be disposed together with the
                        // fragment's other requests.
                        getCompositeDisposable().OooO0O0(d);
                    }
                });
    }

    private void initView2() {
        // A span of 1 with horizontal orientation lays viewers out in a single row, each with a 4
        // px gap on its right.
        LinearLayoutManager manager = new GridLayoutManager(WaApplication.getInstance(), 1);

        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.right = 4;
            }
        });

        viewerAdapter = new ViewerAdapter();
        recyclerView.setAdapter(viewerAdapter);

        roomId = room.getRtmp().getPullurl();
        // The viewer count and the standard price are filled in only when someone is watching. The
        // VIP price below is always set.
        if (room.getUsercount() == 0) {
            viewer_num_layout.setVisibility(View.GONE);
        } else {
            viewer_num_layout.setVisibility(View.VISIBLE);
            startPrice.setText(" " + room.getPrice());
            viewerNum.setText(String.valueOf(room.getUsercount()));
        }
        startPriceVip.setText(" " + room.getPrice());

        // bajiStartTime2 holds the coin balance read at setup, and it is what the coin ticker
        // shows first.
        bajiStartTime2 = UserUtils.getCoins();
        LogUtil.logDebugWithTag("RoomLiveTuibiFragment", "initView: " + bajiStartTime2);
        currentCoins.setText(String.valueOf(bajiStartTime2));
        currentDiamond.setText(UserUtils.getGemsfText() + "");
        refreshDropCount();
    }

    // 0 = fine, 1 = common, 2 = poor; other values are ignored.
    private void updateNetworkState(int i) {
        // A detached fragment has no activity to post to, so the update is dropped.
        if (getActivity() == null) {
            return;
        }
        // Views are touched only on the UI thread because the network monitor calls this from a
        // background thread.
        getActivity().runOnUiThread(() -> {
            switch (i) {
                case 0:
                    networkDesc.setText(R.string.network_fine);
                    networkDesc.setTextColor(Color.parseColor("#40e642"));
                    signal.setImageResource(R.drawable.icon_wifi_fullscreen_01);
                    break;
                case 1:
                    networkDesc.setText(R.string.network_common);
                    networkDesc.setTextColor(Color.parseColor("#ffcc33"));
                    signal.setImageResource(R.drawable.icon_wifi_fullscreen_02);
                    break;
                case 2:
                    networkDesc.setText(R.string.network_poor);
                    networkDesc.setTextColor(Color.parseColor("#ffcc33"));
                    signal.setImageResource(R.drawable.icon_wifi_fullscreen_03);
                    break;
            }
        });
    }

    private void startCountDown(long timer) {
        // Any running countdown is cancelled first, so at most one timer ever hides the notice.
        cancelCountDown();
        autoDropTimer = new CountDownTimer(timer, 1000) {
            @Override
            public void onFinish() {
                hideNotice();
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        }.start();
    }


    private void clearOnlinePlayer(String user_id) {
        int i = findOnlineIndex(user_id);
        // Online slots are numbered 1 to 3 and map to awardDialogs[i - 1]. Any other index,
        // including 0, is ignored.
        if (i > 0 && i <= 3) {
            awardDialogs[i - 1] = null;
            // Views are found by name with the slot number as suffix, so the layout needs ids
            // ending in 1, 2 and 3 for every slot.
            ImageView crown = (ImageView) rootLayout.findViewById(getResources()
                    .getIdentifier("online_player_crown" + i, "id", getContext().getPackageName()));
            ImageView avatar = (ImageView) rootLayout.findViewById(getResources()
                    .getIdentifier("online_player_avatar" + i, "id", getContext().getPackageName()));
            View layout = rootLayout.findViewById(getResources()
                    .getIdentifier("layout_online" + i, "id", getContext().getPackageName()));
            ImageView outer = (ImageView) rootLayout.findViewById(getResources().getIdentifier(
                    "online_player_outer" + i, "id", getContext().getPackageName()));
            layout.setTag(null);
            layout.setScaleX(1.0f);
            layout.setScaleY(1.0f);
            outer.setVisibility(View.GONE);
            crown.setVisibility(View.GONE);
            avatar.setImageResource(R.drawable.defaultavatar);
            // View foregrounds exist only from API 23, so older devices keep theirs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                avatar.setForeground(null);
            }
        }
    }

    private void updateDropButtons(int count) {
        // The price shown is the total for the batch: price 10 at count 3 shows "30".
        tvDropPrice.setText(room.getPrice() * count + "");
        if (count == 3) {
            tvDropCoinCount.setText("投三币");
            tvDropCoinCount.setTextColor(Color.parseColor("#ffe400"));

        }else if(count == 1){
            // After the drop count has been switched, the single-coin label text is kept and only
            // its color changes.
            if (!dropCountSwitched) {
                tvDropCoinCount.setText("投一币");
            }
            tvDropCoinCount.setTextColor(Color.parseColor("#1cdfed"));

        }
    }
    private void setDropEnabled(boolean v) {
        LogUtil.logDebugWithTag("RoomLiveTuibiFragment", "setStartEnable: " + v);
        if (v) {
            start.setEnabled(true);
            start.setSelected(true);
            tvAutoDrop.setEnabled(true);
            tvAutoDrop.setSelected(true);
            imgStart.setImageResource(R.drawable.comeon);
        } else {
            start.setEnabled(false);
            start.setSelected(false);
            tvAutoDrop.setEnabled(false);
            tvAutoDrop.setSelected(false);
            imgStart.setImageResource(R.drawable.occupy);
        }



        // The VIP gate is applied after the enabled state, so an under-level user sees the VIP
        // notice whichever value was passed.
        if (requiredVip > userVip) {
            start.setVisibility(View.GONE);
            onlyVip.setVisibility(View.VISIBLE);
            onlyVip.setEnabled(true);
        }
    }

    private boolean dropCountSwitched = false;

    private int clickCount = 0;

    private LuckyResultAutoReceiveDialog luckyResultDialog = null;


    private volatile boolean isResumed = false;


    private boolean autoReceive = true;


    private void playDropSound() {
        hidePressBox();
        // The award cursor restarts only when no auto drop is running and no award is on screen,
        // so a sequence in progress keeps its place.
        if (!autoDropping && !isAwardShown) {
            awardCursor = 0;
        }

        bonusAccumulated = 0;
        btnBaji.setVisibility(View.GONE);
        btnTopView.setVisibility(View.GONE);
        tvGameCountDown.setVisibility(View.GONE);
        tvCountVip.setVisibility(View.VISIBLE);
        startPrice.setText("" + room.getPrice());
        startPriceVip.setText("" + room.getPrice());
        tvCount.setVisibility(View.VISIBLE);
        lottieCountDownView.setVisibility(View.GONE);
        tvCountDownDesc.setVisibility(View.GONE);
        wiper.setVisibility(View.GONE);
        imgStart.setImageResource(R.drawable.comeon);

        // This makes start visible again and hides the drop-count controls before the remaining
        // views are reset.
        resetDropControls();
        layoutLeftCoins.setVisibility(View.GONE);
        tvAutoDrop.setVisibility(View.GONE);
        tvDetail.setVisibility(View.VISIBLE);
        layoutDetail.setVisibility(View.GONE);
    }

    long dropStartTime = 0;

    private void dropCoin(int count) {
        // A count of zero or less sends nothing and leaves clickCount unchanged.
        if (count > 0) {
            clickCount = count;
            // The balance is checked only for subtype 0 rooms. With price 10 and count 3, the user
            // needs at least 30 coins.
            if (room.getSubtype()==0
                    &&UserUtils.getCoins() < room.getPrice() * count) {
                DialogHelper.showMessageDialog(getActivity(),
                        WaApplication.getInstance().getString(R.string.balance_not_enough), true,
                        getString(R.string.pay), (dialog, which) -> {
                            try {
                                HashMap<String, String> params = new HashMap<>(5);
                                params.put("room_name", room.getName());
                                params.put("doll_name", room.getDoll().getName());
                                params.put("vip", String.valueOf(room.getVip()));
                                Intent intent = new Intent(RoomLiveTuibiFragment.this.getContext(), TopUpActivity.class);
                                startActivityForResult(intent, 999);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Drops are re-enabled after the pay button whether or not the top-up
                            // screen opened.
                            setDropEnabled(true);
                        });
                // A pending scheduled drop is dropped too, so it does not fire again while the
                // balance is short.
                if (dropTask != null) {
                    dropTask.cancel();
                    dropTask = null;
                }
            } else {
                if (autoDropEnabled) {
                    // Throttle repeated drops and wait for the previous drop to be acknowledged.
                    if (count == 1) {
                        // Single drops may repeat after 450 ms and multi-coin drops after 500 ms,
                        // both measured from the last accepted drop.
                        if (System.currentTimeMillis() - lastActionTime < 450) {
                            return;
                        }
                    } else {
                        if (System.currentTimeMillis() - lastActionTime < 500) {
                            return;
                        }
                    }
                    // isStopped acts as a gate. It is cleared just before each auto drop is sent,
                    // so further auto drops are refused until it becomes true again.
                    if (!(isStopped))
                        return;
                    // The throttle window starts here even when the send below is skipped because
                    // the fragment is detached.
                    lastActionTime=System.currentTimeMillis();
                    JSONObject jsonObject = DataUtil.buildShuffledJson(
                            new String[]{"user_avatar", "action",
                                    "doll_name", "user_id", "user_name", "room_id", "user_vip",
                                    "doll_id", "room_type", "bill_id",
                                    "grab_id", "room_subtype", "count"},
                            new Object[]{userAvatar, "user_drop",
                                    room.getDoll().getName(),
                                    userId, userName, room.get_id(), userVip, room.getDoll().get_id(),
                                    1, billId, grabId,
                                    room.getSubtype(), count});
                    if (webSocketClient != null && getActivity() != null
                            && !getActivity().isDestroyed() && !isDetached()) {
                        LogUtil.logDebugWithTag("WebSocket Send:", jsonObject.toString());
                        isStopped = false;
                        webSocketClient.send(jsonObject.toString());
                        dropStartTime = System.currentTimeMillis();
                        LogUtil.logDebug("UserDropCount " + (++awardCount));
                    }
                } else {
                    if (isBoxOpening) {
                        return;
                    }
                    JSONObject jsonObject = DataUtil.buildShuffledJson(
                            new String[]{"user_avatar", "action",
                                    "doll_name", "user_id", "user_name", "room_id", "user_vip",
                                    "doll_id", "room_type",
                                     "room_subtype", "count"},
                            new Object[]{userAvatar, "user_drop",
                                    room.getDoll().getName(),
                                    userId, userName, room.get_id(), userVip, room.getDoll().get_id(),
                                    1,
                                     room.getSubtype(),count});

                    if (webSocketClient != null && getActivity() != null
                            && !getActivity().isDestroyed() && !isDetached()) {
                        LogUtil.logDebugWithTag("WebSocket Send:", jsonObject.toString());

                        webSocketClient.send(jsonObject.toString());
                        LogUtil.logDebug("UserDropCount " + (++awardCount));
                    }
                    // This is set even when the send was skipped, and manual drops then return
                    // early until it is reset.
                    isBoxOpening = true;
                }
            }
        }
    }

    private void scheduleBoxProgress(int count) {
        // Only one pending drop is scheduled at a time. onCompletion does not clear dropTask, so
        // later calls do nothing until the field is set back to null.
        if (dropTask == null) {
            dropTask = new ThreadPool.SimpleTask() {
                @Override
                public Object doInBackground() {
                    return null;
                }

                @Override
                public void onSuccess(Object result) {
                    dropCoin(count);
                }
            };
            ThreadPool.schedule(dropTask, 50, TimeUnit.MILLISECONDS);
        }
    }

    @SuppressLint("SetTextI18n")
    private void updatePressBoxProgress(int count) {
        String message = "updatePressBox " + count;
        // Without a press-box quest the progress text and bar are left unchanged.
        if (pressBoxQuest == null) return;
        tvBoxProgress.setText(count + "%");
        ((ClipDrawable) ivBoxSpaceProgress.getDrawable()).setLevel(count * 100);
    }

    // Polls the stream delay every two seconds and maps it to a signal level.
    private void monitorNetwork() {
        // Runs until connecting is cleared and blocks its caller, so it must not run on the main
        // thread. An interrupt is only logged and does not end the loop.
        while (connecting.get()) {
            try {
                if (livePullFragment != null) {
                    long delay = livePullFragment.getDelay();
                    // A delay up to 500 ms maps to 0, 501–2000 ms maps to 1, and anything above
                    // maps to 2. For example, a 1200 ms delay shows the "common" state.
                    updateNetworkState(delay > 500 ? (delay > 2000 ? 2 : 1) : 0);
                }
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void cancelTickTimer() {
        // The timer is nulled after cancelling, so repeated calls are harmless.
        if (joinTimer != null) {
            joinTimer.cancel();
            joinTimer = null;
        }
    }

    private CountDownTimer autoDropTimer;

    private void cancelCountDown() {
        // The timer is nulled after cancelling, so repeated calls are harmless.
        if (autoDropTimer != null) {
            autoDropTimer.cancel();
            autoDropTimer = null;
        }
    }

    private void showGameStart() {
        // A running second-style auto drop survives the start of a game. Any other dropping is
        // stopped.
        if (!autoDropping2) {
            stopDropping();
        }
        // Rooms with machine type 2 keep the plain detail text and never show the auto-drop button
        // here.
        if (room.getMachtype() != 2) {
            tvDetail.setVisibility(View.GONE);
            layoutDetail.setVisibility(View.VISIBLE);
            tvAutoDrop.setVisibility(View.VISIBLE);
        }

        tvGameCountDown.setText("");
        tvGameCountDown.setVisibility(View.VISIBLE);

    }

    private void resetDropControls() {
        layoutDropCoin.setVisibility(View.GONE);
        cbSwitchDropCount.setVisibility(View.GONE);
        start.setVisibility(View.VISIBLE);
        wiper.setVisibility(View.GONE);
    }
}
