package com.drabenix.wawaji.fragments;

import OooOO0o.Oooo00o;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.Oooo0O0.OooOOO0_2;
import com.google.android.exoplayer2.Oooo0OO.OooOo0o;
import com.drabenix.wawaji.helper.LiveSettings;
import com.drabenix.wawaji.helper.RoomHelper;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.entity.TuibiAwardEntity;
import com.drabenix.wawaji.mvp.view.dialog.OnlineAwardDialog;
import com.drabenix.wawaji.network.ApiClient;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.response.JpPrizeResp;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.widget.StrokeTextView;
import com.drabenix.zww.R;
import com.robinhood.ticker.TickerView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;

public class SccRoomLiveTuibiFragment extends BaseFragment implements JsonEventListener {

    @BindView(R.id.baji_layout)
    View layoutBaji;

    @BindView(R.id.btn_top_view)
    Button btnTopView;

    @BindView(R.id.current_coins)
    TickerView currentCoins;

    @BindView(R.id.current_diamond)
    TickerView currentDiamond;

    @BindView(R.id.img_start)
    ImageView imgStart;

    @BindView(R.id.layout_baji)
    View btnBaji;

    @BindView(R.id.layout_detail)
    ImageView layoutDetail;

    @BindView(R.id.layoutLeftCoins)
    LinearLayoutCompat layoutLeftCoins;

    @BindView(R.id.lottie_countdown)
    LottieAnimationView lottieCountDownView;

    @BindView(R.id.network_desc)
    TextView networkDesc;

    @BindView(R.id.only_vip)
    LinearLayout onlyVip;

    @BindView(R.id.viewer_recycler)
    RecyclerView recyclerView;

    @BindView(R.id.root_layout)
    ConstraintLayout rootLayout;

    @BindView(R.id.signal)
    ImageView signal;

    @BindView(R.id.start)
    public LinearLayout start;

    @BindView(R.id.start_price)
    TextView startPrice;

    @BindView(R.id.start_price_vip)
    TextView startPriceVip;

    @BindView(R.id.tvAutoDrop)
    TextView tvAutoDrop;

    @BindView(R.id.tv_baji_count)
    TextView tvBajiCount;

    @BindView(R.id.tv_count)
    TextView tvCount;

    @BindView(R.id.tvCountDownDesc)
    TextView tvCountDownDesc;

    @BindView(R.id.tv_count_vip)
    TextView tvCountVip;

    @BindView(R.id.tv_detail)
    StrokeTextView tvDetail;

    @BindView(R.id.tvDropCoinCount)
    TextView tvDropCoinCount;

    @BindView(R.id.tvDropPrice)
    TextView tvDropPrice;

    @BindView(R.id.tv_game_count_down)
    TextView tvGameCountDown;

    @BindView(R.id.viewer_num)
    TextView viewerNum;

    @BindView(R.id.viewer_num_layout)
    LinearLayout viewer_num_layout;
    public ViewerAdapter adapter;
    String pullUrl;
    private long coinCount;
    MediaPlayer mediaPlayer;
    public Map<Integer, TuibiAwardEntity> awardMap = new HashMap<>();
    private RoomHelper roomHelper = new RoomHelper();
    private boolean autoPlay = false;
    private int bgCoinSpeed = 0;
    private int awardLevel = 0;
    private int bonusProgress = 0;
    private LiveSettings fxHelper = new LiveSettings();
    private String defaultVideoUrl = "rawresource:///2131689483";
    private boolean isMaintenance = false;
    private boolean finished = false;

    int vipThreshold;
    int currentCount;
    private CountDownTimer countDownTimer;
    private CountDownTimer bajiTimer;
    private boolean bajiProtecting = false;
    public boolean hasAward = false;
    public RoomBean room;
    private boolean dropStarted = false;
    private boolean confirmExit = false;
    private boolean countdownReady = true;
    private boolean grabbing = false;
    private int accumulatedPrice = 0;
    private boolean dropCountLocked = false;
    /**
     * One entry per online player slot. resetOnlinePlayer clears slot index - 1.
     */
    private OnlineAwardDialog.PlayerAward[] onlineAwards = new OnlineAwardDialog.PlayerAward[3];

    private void showJpPrizeDialog(final String jpId, int price, ArrayList<JpPrizeResp.JpPlusBean> plusList) {
        // While a grab is running, the dialog is re-posted every 1000 ms with the same arguments
        // until grabbing is false. In maintenance it is dropped and never shown.
        if (grabbing) {
            if (isMaintenance) {
                return;
            } else {
                // retry once the current grab has finished
                recyclerView.postDelayed(() -> showJpPrizeDialog(jpId, price, plusList), (long) 1000);
                return;
            }
        }
        JpPrizeDialogFragment.newInstance(price, plusList, jpId, room.get_id()).show(getFragmentManager(), "JpPrizeDialogFragment");
    }

    final void uploadJpScreenshot(String jpId, String filePath) {

        JSONObject jpJson = DataUtil.buildShuffledJson(
                new String[]{"screenimg", "_id"}, new Object[]{filePath, jpId});
        JSONObject params = DataUtil.buildShuffledJson(new String[]{"token", "jp"}, new Object[]{UserUtils.getToken(), jpJson});
        Oooo00o body = Oooo00o.OooO00o(MediaTypes.JSON_TYPE, params.toString());
        ApiClient.getService().uploadScreenshot(body)
                .OooO0O0(OooO0o.OooO00o.OooOo.OooO00o.OooO0O0())
                .OooO00o(OooO0o.OooO00o.OooOOo0.OooO0O0.OooO00o.OooO00o())
                .OooO00o(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (baseResponse.isOk()) {
                            LogUtil.logDebug("jp_upload_ok");
                        }
                    }

                    @Override
                    public void onSubscribe(OooO0o.OooO00o.OooOOo.OooO0O0 disposable) {
                        // Registered so the upload can be disposed with the fragment's other
                        // subscriptions. The result is only logged.
                        addToCompositeDisposable(disposable);
                    }
                });
    }

    private com.google.android.exoplayer2.OooOoOO player;


    private void initPlayer() {
        // Plays defaultVideoUrl, not the room's pullUrl read in initView.
        Uri uri = Uri.parse(defaultVideoUrl);
        com.google.android.exoplayer2.Oooo0O0.OooOO0O_2 defaultBandwidthMeter = new com.google.android.exoplayer2.Oooo0O0.OooOO0O_2();
        com.google.android.exoplayer2.Oooo0.OooO00o.OooO00o_2 sourceFactory = new com.google.android.exoplayer2.Oooo0.OooO00o.OooO00o_2(defaultBandwidthMeter);
        com.google.android.exoplayer2.Oooo0.OooO0OO_2 dataSourceFactory = new com.google.android.exoplayer2.Oooo0.OooO0OO_2(sourceFactory);
        player = com.google.android.exoplayer2.OooO0oo_2.OooO00o(getContext(), dataSourceFactory);
        OooOOO0_2 mediaDataSourceFactory = new OooOOO0_2(getContext(), OooOo0o.OooO00o(getContext(), "ExoPlayer"), defaultBandwidthMeter);

        com.google.android.exoplayer2.Oooo00O.OooO0Oo_2 mediaSource = new com.google.android.exoplayer2.Oooo00O.OooO0Oo_2.OooO0O0(mediaDataSourceFactory)
                .OooO00o(uri, null, null);
        // 1 is the ExoPlayer repeat-one mode, so the single local clip loops.
        player.setRepeatMode(1);
        player.OooO00o(mediaSource);
    }



    /**
     * Clamps the saved protection time to between 0 and 20 minutes, then runs only the remainder.
     * With existingBajiTime 300000 (5 min), the timer runs 900000 ms. With 1200000 or more, it
     * still runs 5000 ms, so the end of protection is always shown.
     */
    private void startBajiCountdown(long existingBajiTime) {
        // Called while bajiTimer still refers to any earlier timer, before the field is reassigned
        // below.
        cancelBajiCountdown();
        if (existingBajiTime < 0L) {
            existingBajiTime = 0L;
        }

        long baseTime = 1200000L;
        long protectedTime = existingBajiTime < baseTime ? existingBajiTime : baseTime - 5000;

        layoutBaji.setVisibility(0);
        tvBajiCount.setVisibility(0);
        btnBaji.setVisibility(8);
        bajiTimer = new CountDownTimer(baseTime - protectedTime, 500) {
            @Override

            public void onTick(long millis) {
                // millis is the time remaining, so this is the total protected time, including the
                // saved part. Remaining 900000 gives 300 s, shown as 5'0. Seconds are not
                // zero-padded.
                int elapsedSec = (int) ((baseTime - millis) / 1000);
                int min = elapsedSec / 60;
                int sec = elapsedSec - (min * 60);
                tvBajiCount.setText("\u5df2\u4fdd\u62a4" + min + "'" + sec);
            }

            @Override

            public void onFinish() {
                // Ending protection also clears dropStarted and finished, so the next
                // resetGameState clears accumulatedPrice.
                layoutBaji.setVisibility(8);
                dropStarted = false;
                finished = false;
                bajiProtecting = false;
            }
        };
        bajiTimer.start();
    }

    private void fetchJpPrize(String jpId) {
        JSONObject params = DataUtil.buildShuffledJson(new String[]{"token", "jp_id", "room_id"},
                new Object[]{UserUtils.getToken(), jpId, room.get_id()});
        Oooo00o body = Oooo00o.OooO00o(MediaTypes.JSON_TYPE, params.toString());
        // Gives up after 7 seconds. Only an ok response opens the dialog, with price 0; errors and
        // timeouts show nothing.
        ApiClient.getService().requestJpPrize(body)
                .OooO00o(7L, TimeUnit.SECONDS)
                .OooO0O0(OooO0o.OooO00o.OooOo.OooO00o.OooO0O0())
                .OooO00o(OooO0o.OooO00o.OooOOo0.OooO0O0.OooO00o.OooO00o())
                .OooO00o(new ResponseObserver<JpPrizeResp>() {
                    @Override
                    public void onNext(JpPrizeResp body2) {
                        if (body2.isOk()) {
                            showJpPrizeDialog(jpId, 0, body2.getJp_plus_list());
                        }
                    }

                    @Override
                    public void onSubscribe(OooO0o.OooO00o.OooOOo.OooO0O0 disposable) {
                        getCompositeDisposable().OooO0O0(disposable);
                    }
                });
    }

    private void initView() {
        LinearLayoutManager stackFromEnd = new GridLayoutManager(WaApplication.getInstance(), 1);
        stackFromEnd.OooOOO0(0);
        recyclerView.setLayoutManager(stackFromEnd);
        recyclerView.OooO00o(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 4 raw pixels, not dp, to the right of every viewer item.
                rect.right = 4;
            }
        });

        adapter = new ViewerAdapter();
        recyclerView.setAdapter(adapter);
        pullUrl = room.getRtmp().getPullurl();
        // The ordinary start price is only refreshed when there are viewers. The VIP price below
        // is always set.
        if (room.getUsercount() == 0) {
            viewer_num_layout.setVisibility(View.GONE);
        } else {
            viewer_num_layout.setVisibility(View.VISIBLE);
            startPrice.setText(" " + room.getPrice());
            viewerNum.setText(String.valueOf(room.getUsercount()));
        }
        startPriceVip.setText(" " + room.getPrice());
        coinCount = UserUtils.getCoins();
        LogUtil.logDebugWithTag("SccRoomLiveTuibiFragment", "initView: " + coinCount);
        currentCoins.setText(String.valueOf(coinCount));
        currentDiamond.setText("" + UserUtils.getGemsfText());
        updateChargeState();
    }



    private void updateNetworkSignal(int networkState) {
        // Skips the update once the fragment is detached. The work is posted to the UI thread, so
        // this may be called from other threads.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {


            switch (networkState) {
                case 0:
                    networkDesc.setText(R.string.network_fine);
                    networkDesc.setTextColor(Color.parseColor("#40e642"));
                    signal.setImageResource(R.drawable.icon_wifi_fullscreen_01);
                    return;
                case 1:
                    networkDesc.setText(R.string.network_common);
                    networkDesc.setTextColor(Color.parseColor("#ffcc33"));
                    signal.setImageResource(R.drawable.icon_wifi_fullscreen_02);
                    return;
                case 2:
                    networkDesc.setText(R.string.network_poor);
                    networkDesc.setTextColor(Color.parseColor("#ffcc33"));
                    signal.setImageResource(R.drawable.icon_wifi_fullscreen_03);
                    return;
                // Unknown states leave the previous text, colour and icon in place.
                default:
                    return;
            }
        });
    }



    private void startCountdown(long countdownTime) {
        cancelFirstTimer();
        // Ticks do nothing. Only expiry matters, when the notice is hidden.
        countDownTimer = new CountDownTimer(countdownTime, 1000) {

            @Override
            public void onTick(long millis) {
            }

            @Override

            public void onFinish() {
                hideNotice();
            }
        };
        countDownTimer.start();
    }

    private void resetOnlinePlayer(String data) {
        int index = findRoomIndex(data);
        // Slots are numbered 1 to 3. Other indices, including 0, are ignored.
        if (index > 0 && index <= 3) {
            onlineAwards[index - 1] = null;
            // Views are looked up by resource name with the index appended, so the layout ids must
            // keep these exact names.
            ImageView outer = (ImageView) rootLayout.findViewById(getResources().getIdentifier("online_player_outer" + index, "id", getContext().getPackageName()));
            ImageView crown = (ImageView) rootLayout.findViewById(getResources().getIdentifier("online_player_crown" + index, "id", getContext().getPackageName()));
            ImageView avatar = (ImageView) rootLayout.findViewById(getResources().getIdentifier("online_player_avatar" + index, "id", getContext().getPackageName()));
            View onlineLayout = rootLayout.findViewById(getResources().getIdentifier("layout_online" + index, "id", getContext().getPackageName()));
            onlineLayout.setTag(null);
            onlineLayout.setScaleX(1.0f);
            onlineLayout.setScaleY(1.0f);
            outer.setVisibility(View.GONE);
            crown.setVisibility(View.GONE);
            avatar.setImageResource(R.drawable.defaultavatar);
            // View.setForeground exists only from API 23. Older devices keep any foreground
            // already set.
            if (Build.VERSION.SDK_INT >= 23) {
                avatar.setForeground(null);
            }
        }
    }

    private void updateDropCoinText(int count) {
        TextView countView;
        // The shown cost is the per-coin price times the count, e.g. price 10 and count 3 shows
        // 30. This is updated for every count, but the label and colour only change for 1 and 3.
        tvDropPrice.setText("" + (room.getPrice() * count));
        if (count == 3) {
            tvDropCoinCount.setText("\u6295\u4e09\u5e01");
            countView = tvDropCoinCount;
            countView.setTextColor(Color.parseColor("#ffe400"));

        } else if (count == 1) {
            // When dropCountLocked, the label keeps its current text and only the colour changes.
            if (!dropCountLocked) {
                tvDropCoinCount.setText("\u6295\u4e00\u5e01");
            }
            countView = tvDropCoinCount;
            countView.setTextColor(Color.parseColor("#1cdfed"));

        }
    }

    private void updateStartEnabled(boolean enabled) {
        LogUtil.logDebugWithTag("SccRoomLiveTuibiFragment", "setStartEnable: " + enabled);
        if (enabled) {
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
        // Checked after the enabled state is applied. Above the threshold, start stays hidden and
        // the VIP button shown whatever enabled is. This method never switches them back.
        if (currentCount > vipThreshold) {
            start.setVisibility(View.GONE);
            onlyVip.setVisibility(View.VISIBLE);
            onlyVip.setEnabled(true);

        }
    }

    private void resetGameState() {
        hidePressBox();
        // The accumulated price survives a reset while protection runs or a game has finished.
        // bonusProgress is always cleared.
        if (!bajiProtecting && !finished) {
            accumulatedPrice = 0;
        }
        bonusProgress = 0;
        btnBaji.setVisibility(8);
        btnTopView.setVisibility(8);
        tvGameCountDown.setVisibility(8);
        tvCountVip.setVisibility(0);
        startPrice.setText("" + room.getPrice());
        startPriceVip.setText("" + room.getPrice());
        tvCount.setVisibility(0);
        lottieCountDownView.setVisibility(8);
        tvCountDownDesc.setVisibility(8);
        imgStart.setImageResource(R.drawable.comeon);
        hideDropControls();
        layoutLeftCoins.setVisibility(8);
        tvAutoDrop.setVisibility(8);
        tvDetail.setVisibility(0);
        layoutDetail.setVisibility(8);
    }
}
