package com.drabenix.wawaji.fragments;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.CountDownTimer;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenix.wawaji.live.LiveSettings;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.TuibiRoomActivity;
import com.drabenix.wawaji.entity.TuibiAwardEntity;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.Loto;
import com.drabenix.wawaji.utils.RoomOccupiedEvent;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.webrtc.LivePullFragment;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.popup.SelfAwardPopup;
import com.drabenix.wawaji.widget.popup.ViewerAwardPopup;
import com.drabenix.zww.R;
import com.robinhood.ticker.TickerView;
import java.util.HashMap;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Room fragment for a coin-pusher game. It reacts to grab and leave events from the server and
 * splits them into events about the signed-in user and events about other players.
 */
public class SccRoomLiveTuibiFragment extends BaseFragment implements JsonEventListener {

    private LiveSettings fxHelper = new LiveSettings();
    @BindView(R.id.ijk_layout)
    ConstraintLayout ijkLayout;
    @BindView(R.id.current_coins)
    TickerView currentCoins;
    @BindView(R.id.current_diamond)
    TickerView currentDiamond;
    @BindView(R.id.layout_anim)
    RelativeLayout layoutAnim;
    @BindView(R.id.player_portrait)
    ImageWithFrameView playerPortrait;
    @BindView(R.id.player_wait)
    FrameLayout playerWait;
    @BindView(R.id.start)
    public LinearLayout start;
    @BindView(R.id.view_holder)
    View view_holder;
    String roomId;
    UserBean currentUser;
    SoundPool soundPool;
    SparseIntArray soundIds;
    MediaPlayer mediaPlayer;
    private TuibiGameDialog dialog;
    private LivePullFragment livePullFragment = null;
    public boolean autoDropping = false;
    private boolean countdownReady = false;
    public Map<Integer, TuibiAwardEntity> awardMap = new HashMap<>();
    public long awardCoins = 0L;
    private LuckyResultAutoReceiveDialog luckyResultDialog = null;
    private int counter = 0;
    private long lastActionTime;
    private int soundStreamId = 0;
    private String grabId = "";
    private String billId = "";
    public boolean bajiActive = false;
    private boolean isCountingDown = false;
    private boolean finished = false;
    private boolean grabbing = false;
    private CountDownTimer autoReceiveTimer;
    @BindView(R.id.tv_game_count_down)
    TextView tvGameCountDown;
    @BindView(R.id.tvCountDownDesc)
    TextView tvCountDownDesc;
    @BindView(R.id.lottie_countdown)
    LottieAnimationView lottieCountDownView;
    private boolean dropStarted = false;
    private boolean enabled = true;

    @Override
    public void onGrabResult(JSONObject data) throws JSONException {

        // Events whose user_id matches the signed-in user take this branch. Everything else goes
        // to the viewer branch below, which only shows popups and does not change the stored
        // balance.
        if (data.has("user_id") && data.getString("user_id").equals(UserUtils.getId())) {

            if (data.has("grab_finished") && data.getInt("grab_finished") == 1) {

                // Once finished or dropStarted is set, a grab_finished event returns here. The
                // dialogs, the reset and the return of the seat to the viewer list are all
                // skipped.
                if (finished) return;

                if(dropStarted)
                    return;

                // The award and timeout dialogs appear only when the round ended while no grab was
                // in progress.
                if(!grabbing && !finished) {
                    showAwardDialog();
                    TuibiTimeoutDialogFragment dialogFragment = TuibiTimeoutDialogFragment.newInstance();
                    dialogFragment.show(getFragmentManager(), "TuibiTimeoutDialogFragment");
                }

                bajiActive = false;
                grabId = null;
                billId = null;
                resetGameState();
                playerPortrait.setOnClickListener(null);
                playerWait.setVisibility(View.VISIBLE);
                playerPortrait.setVisibility(View.GONE);

                // The seated player goes back into the viewer list, and the seat is cleared so it
                // cannot be added twice.
                if(currentUser != null) {
                    adapter.addViewer(currentUser);
                    currentUser = null;
                }

                updateStartEnabled(true);
            } else {

                if(data.has("win_coins") && data.has("win_coins")) {

                    // A zero amount returns from the whole method, so a win_gems value in the same
                    // event is not handled.
                    if (data.getLong("win_coins") == 0l) return;

                    // The new balance is the stored coins plus this win. It is written back to the
                    // store and then shown.
                    long base_coins = UserUtils.getCoins();
                    base_coins += data.getLong("win_coins");
                    awardCoins += data.getLong("win_coins");

                    // Coin and gem wins share lastActionTime, so the win sound plays at most once
                    // every 2800 ms.
                    if(System.currentTimeMillis() - lastActionTime > 2800 && !AppPrefs.isMute() && soundPool != null ) {
                        soundPool.play(soundIds.get(6), 1F, 1F, 0, 0, 1F);
                        lastActionTime = System.currentTimeMillis();
                    }

                    SelfAwardPopup flyText = new SelfAwardPopup(getContext());

                    int f_s;

                    // The popup text grows with the win: up to 20 uses 22, 21 to 40 uses 25, and
                    // anything above uses 28. For example, a win of 35 coins uses 25.
                    if (data.getLong("win_coins") <= 20l) {
                        f_s = 22;
                    } else if(data.getLong("win_coins") <= 40l) {
                        f_s = 25;
                    } else {
                        f_s = 28;
                    }

                    flyText.setText("+" + data.getLong("win_coins"), Color.parseColor("#ffe500"), f_s);
                    flyText.setIcon(R.drawable.gold44_01);

                    flyText.build();
                    flyText.showAt(start);
                    UserUtils.setCoins(base_coins);

                    currentCoins.setText(String.valueOf(base_coins));
                }

                // The countdown is in seconds. Any running timer is cancelled first so only one
                // timer ever ticks.
                if(data.has("countdown")) {
                    int countdown = data.getInt("countdown");
                    if(autoReceiveTimer != null) {
                        autoReceiveTimer.cancel();
                        autoReceiveTimer = null;
                    }

                    if(lottieCountDownView.getVisibility() == View.VISIBLE) {
                        lottieCountDownView.setVisibility(View.GONE);
                    }
                    if(tvCountDownDesc.getVisibility() == View.VISIBLE) {
                        tvCountDownDesc.setVisibility(View.GONE);
                    }

                    // countdown * 1000 is computed as an int before it becomes a long. The timer
                    // ticks every 500 ms.
                    autoReceiveTimer = new CountDownTimer(countdown * 1000, 500) {

                        private boolean lottieStarted = false;

                        @Override
                        public void onTick(long millisUntilFinished) {

                            // Whole seconds left, shown as root + 1. For example, 4300 ms shows 5,
                            // and the final partial second shows 1.
                            long root = millisUntilFinished / 1000;

                            // In the last five seconds the text turns red. The sound and the
                            // animation start only once, on the first such tick, because
                            // lottieStarted guards both.
                            if (root < 5) {

                                if(!AppPrefs.isMute()) {
                                    if(!lottieStarted && soundPool != null)
                                        soundStreamId = soundPool.play(soundIds.get(2), 1F, 1F, 2, 0, 1F);
                                }

                                // With autoDropping and countdownReady both set, a drop is sent
                                // and the timer is cancelled. Cancelling means onFinish does not
                                // run for this timer.
                                if(autoDropping && countdownReady) {
                                    sendUserDrop(1);
                                    if(autoReceiveTimer != null) {
                                        autoReceiveTimer.cancel();
                                        autoReceiveTimer = null;
                                    }
                                }

                                if(!lottieStarted) {
                                    lottieCountDownView.setVisibility(View.VISIBLE);
                                    lottieCountDownView.setFrame(0);
                                    lottieCountDownView.OooO0o();
                                    tvCountDownDesc.setVisibility(View.VISIBLE);
                                    lottieStarted = true;
                                }

                                tvGameCountDown.setTextColor(ContextCompat.OooO00o(WaApplication.getInstance(), R.color.animate_red));
                            } else {
                                tvGameCountDown.setTextColor(ContextCompat.OooO00o(WaApplication.getInstance(), R.color.white));
                            }

                            // Every tick sets bajiActive. onFinish cleans up only while it is
                            // still true.
                            bajiActive = true;
                            tvGameCountDown.setText(" " + String.valueOf(root + 1) + "”" + " ");
                        }

                        @Override
                        public void onFinish() {

                            if(!bajiActive) return;

                            bajiActive = false;
                            grabId = null;
                            billId = null;
                            resetGameState();
                            playerPortrait.setOnClickListener(null);
                            playerWait.setVisibility(View.VISIBLE);
                            playerPortrait.setVisibility(View.GONE);
                            lottieCountDownView.setVisibility(View.GONE);

                            if(dialog != null && dialog.isVisible()) {
                                dialog.dismiss();
                            }

                            if(currentUser != null) {
                                adapter.addViewer(currentUser);
                                currentUser = null;
                            }
                        }
                    };

                    autoReceiveTimer.start();
                }
            }

            if(data.has("win_gems")) {

                if (data.getLong("win_gems") == 0l) return;

                if(System.currentTimeMillis() - lastActionTime > 2800 && !AppPrefs.isMute() && soundPool != null ) {
                    soundPool.play(soundIds.get(6), 1F, 1F, 0, 0, 1F);
                    lastActionTime = System.currentTimeMillis();
                }

                // One diamond image is added per gem won. Its left margin is drawn below 120dp,
                // its top margin is 50dp plus a draw below 40dp, and it starts after a random
                // delay below 300 ms.
                long number = data.getLong("win_gems");

                // Gems are added to the same awardCoins total as coins.
                awardCoins += data.getLong("win_gems");

                // one flying diamond per gem won, at a random spot
                for (int i = 0; i < number; i++) {
                    ImageView imageView = new ImageView(getContext());

                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(getContext(), 72), DensityUtils.dp2px(getContext(), 70));

                    int m1 = Loto.randomBelow(DensityUtils.dp2px(getContext(), 120));
                    int m2 = Loto.randomBelow(DensityUtils.dp2px(getContext(), 40)) + DensityUtils.dp2px(getContext(), 50);

                    layoutParams.leftMargin = m1;
                    layoutParams.topMargin = m2;

                    imageView.setLayoutParams(layoutParams);

                    imageView.setImageResource(R.drawable.diamond_big);

                    layoutAnim.postDelayed(new FlyItemRunnable(this, imageView, m1, m2), Loto.randomBelow(300));
                }

                // The gem balance is taken as the total sent in user_gems, not added locally like
                // coins.
                UserUtils.setGemsf(data.getDouble("user_gems"));
                currentDiamond.setText(UserUtils.getGemsfText());
            }
        } else {

            // When another player's round ends, a seated player who left during play
            // (isCountingDown) is dropped instead of being returned to the viewer list.
            if (data.has("grab_finished") && data.getInt("grab_finished") == 1) {

                playerPortrait.setOnClickListener(null);
                playerWait.setVisibility(View.VISIBLE);
                playerPortrait.setVisibility(View.GONE);

                if(currentUser != null) {
                    if(isCountingDown) {
                        currentUser = null;
                        isCountingDown = false;
                    } else {
                        adapter.addViewer(currentUser);
                        currentUser = null;
                    }
                }

                resetGameState();

                updateStartEnabled(true);

                return;
            }

            if(data.has("win_coins")) {

                if (data.getLong("win_coins") == 0l) return;

                if(System.currentTimeMillis() - lastActionTime > 2800 && !AppPrefs.isMute()) {
                    soundPool.play(soundIds.get(6), 1F, 1F, 0, 0, 1F);
                    lastActionTime = System.currentTimeMillis();
                }

                // Popups show only for wins by the player currently seated.
                if(currentUser != null && currentUser.get_id().equals(data.getString("user_id"))) {
                    ViewerAwardPopup flyText = new ViewerAwardPopup(getContext());
                    flyText.setText("+" + data.getLong("win_coins"), Color.parseColor("#ffe500"), 14);
                    flyText.setIcon(R.drawable.gold44);

                    flyText.build();
                    flyText.showAt(view_holder);
                }

            }

            if(data.has("win_gems")) {

                if (data.getLong("win_gems") == 0l) return;

                if(System.currentTimeMillis() - lastActionTime > 2800 && !AppPrefs.isMute()) {
                    soundPool.play(soundIds.get(6), 1F, 1F, 0, 0, 1F);
                    lastActionTime = System.currentTimeMillis();
                }

                if(currentUser != null && currentUser.get_id().equals(data.getString("user_id"))) {
                    ViewerAwardPopup flyText = new ViewerAwardPopup(getContext());
                    flyText.setText("+" + data.getLong("win_gems"), Color.parseColor("#56c4ff"), 14);
                    flyText.setIcon(R.drawable.diamond26);

                    flyText.build();
                    flyText.showAt(view_holder);
                }
            }
        }

    }

    private TuibiRoomActivity activity;
    public ViewerAdapter adapter;

    @Override
    public void onUserLeave(JSONObject data) throws JSONException {

        // 退出房间
        if(data.optInt("action_from") == 2) {
            if(UserUtils.getId().equals(data.optString("user_id"))) {
                enabled = false;
                if(null != livePullFragment)
                    livePullFragment.stop();
                ijkLayout.setAlpha(0f);
            }
        }

        // If the room is occupied for the signed-in user, the stream stops, a RoomOccupiedEvent is
        // posted and the activity closes. The early return skips the leave message and the viewer
        // cleanup.
        if(data.optInt("occupied") == 1) {
            if(UserUtils.getId().equals(data.optString("user_id"))) {
                if(null != livePullFragment)
                    livePullFragment.stop();
                start.setEnabled(false);
                ijkLayout.setAlpha(0f);
                EventBus.getDefault().OooO0O0(new RoomOccupiedEvent());
                if(getActivity() != null)
                    getActivity().finish();
                return;
            }
        }

        showDanmaku(String.format(WaApplication.getInstance().getString(R.string.danmaku_out),
                data.getString("user_name")), data.getString("user_id"));

        // Removes viewer entries whose id matches the leaving user.
        for (int i = 0; i < adapter.viewers.size(); i++) {
            if(adapter.viewers.get(i).get_id().equals(data.getString("user_id"))) {
                adapter.removeViewer(adapter.viewers.get(i));
            }
        }

        // Marks that the seated player has left. The next grab_finished from another user then
        // clears the seat without adding that player back as a viewer.
        if(currentUser != null) {
            if(data.getString("user_id").equals(currentUser.get_id())) {
                isCountingDown = true;
            }
        }
    }
}
