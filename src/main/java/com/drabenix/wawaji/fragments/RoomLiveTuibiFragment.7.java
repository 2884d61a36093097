package com.drabenix.wawaji.fragments;

import android.graphics.Color;
import android.media.SoundPool;
import android.os.CountDownTimer;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.Loto;
import com.drabenix.wawaji.utils.RoomOccupiedEvent;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.webrtc.LivePullFragment;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.RewardPopup;
import com.drabenix.zww.R;
import com.robinhood.ticker.TickerView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Room fragment that turns JSON game and leave events into balance updates, win popups, the round
 * countdown, and the shown-player and viewer state.
 */
public class RoomLiveTuibiFragment extends BaseFragment implements JsonEventListener{

    @BindView(R.id.ijk_layout)
    RelativeLayout ijkLayout;
    @BindView(R.id.current_coins)
    TickerView currentCoins;
    @BindView(R.id.current_diamond)
    TickerView currentDiamond;
    @BindView(R.id.player_wait)
    FrameLayout playerWait;

    @BindView(R.id.tvCountDownDesc)
    TextView tvCountDownDesc;
    @BindView(R.id.tv_game_count_down)
    TextView tvGameCountDown;

    @BindView(R.id.lottie_countdown)
    LottieAnimationView lottieCountDownView;
    @BindView(R.id.player_portrait)
    ImageWithFrameView playerPortrait;
    @BindView(R.id.start)
    public LinearLayout start;
    @BindView(R.id.view_holder)
    View view_holder;
    @BindView(R.id.layout_anim)
    RelativeLayout layoutAnim;
    private LivePullFragment livePullFragment = null;
    public boolean autoDropping2=false;
    private boolean dropEnabled=false;
    long dropStartTime=0;
    public long lastDropTime=0;
    private LuckyResultAutoReceiveDialog luckyResultDialog=null;

    private long lastActionTime = 0;
    private boolean isAwaiting=false;
    public boolean autoDropMode=false;
    private int soundStreamId = 0;
    private long bajiStartTime;
    public ViewerAdapter viewerAdapter;
    private CountDownTimer autoDropTimer;
    private CountDownTimer awardTimer;
    private AutoDropSettingDialog autoDropDialog;
    String roomId;
    UserBean currentUser;
    SoundPool soundPool;
    SparseIntArray soundIds;
    private String grabId = "";
    private String billId = "";
    public boolean autoDropEnabled=false;
    private boolean initDone = false;
    private boolean isAwardShown=false;
    private boolean isAwarding = false;
    private boolean connectEnabled = true;

    /**
     * Splits on whether user_id is this user. Own events update balances and the countdown; other
     * players' events only update the portrait, sounds and small popups.
     */
    @Override
    public void onGameUpdate(JSONObject object) throws JSONException {

        // Events about the current user's own game
        if(object.has("user_id")&&object.getString("user_id").equals(UserUtils.getId())) {
            if (object.has("grab_finished") && object.getInt("grab_finished") == 1) {
                // A grab_finished message is ignored while an award is shown or being given.
                if(isAwardShown||isAwarding) return;
                if(!isAwaiting&&!isAwardShown) {
                    handleGrabTimeout();
                    TuibiTimeoutDialogFragment.newInstance().show(getFragmentManager(), "TuibiTimeoutDialogFragment");
                }

                // Clearing this makes a running award timer's onFinish return early, because this
                // branch already does the same teardown.
                autoDropEnabled = false;
                grabId = null;
                billId = null;
                playDropSound();
                // On this user's round end, the portrait goes back to the waiting state, the shown
                // player returns to the viewers, and dropping is enabled again.
                playerPortrait.setOnClickListener(null);
                playerWait.setVisibility(View.VISIBLE);
                playerPortrait.setVisibility(View.GONE);
                if(currentUser != null){
                    viewerAdapter.addViewer(currentUser);
                    currentUser = null;
                }
                setDropEnabled(true);
            } else {
                if(object.has("win_coins")&&object.has("win_coins")) {
                    // A zero win returns from the whole method, so any countdown or win_gems in
                    // the same message is not handled.
                    if(object.getLong("win_coins") == 0){
                        return;
                    }
                    // The coin balance is computed locally from the stored value plus the win; the
                    // gem balance below is taken from the server's user_gems instead.
                    long allCoins = UserUtils.getCoins() + object.getLong("win_coins");
                    // Adds the won amount to lastDropTime; gem wins are added to it as well.
                    lastDropTime+=object.getLong("win_coins");
                    // The win sound plays at most once every 2.8 seconds
                    if(System.currentTimeMillis() - bajiStartTime  > 2800){
                        if(!AppPrefs.isMute()&&soundPool!=null) {
                            soundPool.play(soundIds.get(6), 1, 1, 0, 0, 1);
                            bajiStartTime = System.currentTimeMillis();
                        }
                    }
                    RewardPopup.Large dialogCoinFly = new RewardPopup.Large(getContext());
                    int textSize = 28;
                    // Popup text size by amount: up to 20 gives 22, 21 to 40 gives 25, larger
                    // gives 28. For example, +35 uses 25.
                    if (object.getLong("win_coins") <= 20)
                        textSize = 22;
                    else if (object.getLong("win_coins") <= 40)
                        textSize = 25;
                    dialogCoinFly.setText("+" + object.getLong("win_coins"),
                            Color.parseColor("#ffe500"), textSize);
                    dialogCoinFly.setIcon(R.drawable.gold44_01);
                    dialogCoinFly.build();
                    dialogCoinFly.showAt(start);
                    UserUtils.setCoins(allCoins);
                    currentCoins.setText(String.valueOf(allCoins));
                }
                if(object.has("countdown")){

                    int count = object.getInt("countdown");
                    // Any earlier award timer is cancelled first, so only one countdown drives the
                    // label and the round end.
                    if(awardTimer!=null){
                        awardTimer.cancel();
                        awardTimer = null;
                    }
                    if(lottieCountDownView.getVisibility()==View.VISIBLE)
                        lottieCountDownView.setVisibility(View.GONE);

                    if(tvCountDownDesc.getVisibility() == View.VISIBLE){
                        tvCountDownDesc.setVisibility(View.GONE);
                    }
                    // The countdown value is in seconds. The timer ticks every 500 ms, so the
                    // label updates twice per second.
                    awardTimer = new CountDownTimer(count * 1000, 500) {
                        // Set on the first tick under five seconds, so the warning sound and the
                        // countdown animation start once per timer, not on every 500 ms tick.
                        private boolean f = false;

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // r is whole seconds left, rounded down, and the label shows r + 1, so
                            // 4300 ms left shows " 5” " and turns red because r = 4 is below 5.
                            long r = millisUntilFinished / 1000;
                            if (r < 5) {
                                if(!AppPrefs.isMute()) {
                                    if(soundPool!=null&&!f)
                                        soundStreamId = soundPool.play(soundIds.get(2), 1, 1, 2, 0, 1);
                                }
                                // In auto mode with dropping enabled, the timer is cancelled once
                                // the last five seconds begin, so its onFinish teardown never
                                // runs.
                                if(autoDropping2 && dropEnabled){
                                    scheduleBoxProgress(1);
                                    if(awardTimer!=null){
                                        awardTimer.cancel();
                                        awardTimer = null;
                                    }
                                }
                                // Show the countdown animation once, when the last seconds start
                                if (!f) {
                                    lottieCountDownView.setVisibility(View.VISIBLE);
                                    lottieCountDownView.setFrame(0);
                                    lottieCountDownView.OooO0o();

                                    tvCountDownDesc.setVisibility(View.VISIBLE);

                                    f = true;
                                }
                                tvGameCountDown.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.animate_red));
                            } else {
                                tvGameCountDown.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.white));

                            }
                            // Set on every tick, so onFinish only tears down a round that actually
                            // ticked and that nothing else has ended in the meantime.
                            autoDropEnabled = true;
                            tvGameCountDown.setText(" " + String.valueOf(r + 1) + "\u201d" + " ");
                        }

                        @Override
                        public void onFinish() {
                            // A grab_finished message clears autoDropEnabled first; returning here
                            // keeps the round-end teardown from running twice.
                            if(!autoDropEnabled){
                                return;
                            }
                            autoDropEnabled = false;
                            grabId = null;
                            billId = null;
                            playDropSound();
                            playerPortrait.setOnClickListener(null);
                            playerWait.setVisibility(View.VISIBLE);
                            playerPortrait.setVisibility(View.GONE);
                            lottieCountDownView.setVisibility(View.GONE);

                            if(autoDropDialog!=null&&autoDropDialog.isVisible()){
                                autoDropDialog.dismiss();
                            }

                            if(currentUser != null){
                                viewerAdapter.addViewer(currentUser);
                                currentUser = null;
                            }
                        }
                    };
                    awardTimer.start();
                }
            }

            if(object.has("win_gems")) {
                if(object.getLong("win_gems") == 0){
                    return;
                }

                if(System.currentTimeMillis() - bajiStartTime  > 2800){
                    if(!AppPrefs.isMute()&&soundPool!=null) {
                        soundPool.play(soundIds.get(6), 1, 1, 0, 0, 1);
                        bajiStartTime = System.currentTimeMillis();
                    }
                }
                long  allgemmoney =  object.getLong("win_gems");
                lastDropTime+=object.getLong("win_gems");
                // One flying diamond per won gem, at a random place and delay
                for(int i=0; i<allgemmoney; i++) {

                    ImageView gemsImg = new ImageView(getContext());
                    RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(DensityUtils.dp2px(getContext(),72), DensityUtils.dp2px(getContext(),70));
                    int margin1= Loto.randomBelow(DensityUtils.dp2px(getContext(),120));
                    int margin2= Loto.randomBelow(DensityUtils.dp2px(getContext(),40))+DensityUtils.dp2px(getContext(),50);
                    params.leftMargin=margin1;
                    params.topMargin=margin2;
                    gemsImg.setLayoutParams(params);
                    gemsImg.setImageResource(R.drawable.diamond_big);

                    layoutAnim.postDelayed(new CoinFlyInTask(this,gemsImg,margin1,margin2), Loto.randomBelow(300));
                }
                // The shown diamond balance is replaced with the server's total, not incremented.
                UserUtils.setGemsf(object.getDouble("user_gems"));
                currentDiamond.setText(UserUtils.getGemsfText());
            }
        }else {
            // Events about another player in the room
            if (object.has("grab_finished") && object.getInt("grab_finished") == 1) {
                playerPortrait.setOnClickListener(null);
                playerWait.setVisibility(View.VISIBLE);
                playerPortrait.setVisibility(View.GONE);
                if(currentUser != null){
                    // initDone means this player already left the room and was removed from the
                    // viewers, so they are dropped here instead of being added back.
                    if(initDone) {
                        currentUser = null;
                        initDone = false;
                    }else {
                        viewerAdapter.addViewer(currentUser);
                        currentUser = null;
                    }
                }

                playDropSound();
                setDropEnabled(true);
                return;

            }else {
                if(object.has("win_coins")) {
                    if(object.getLong("win_coins") == 0){
                        return;
                    }
                    if(System.currentTimeMillis() - bajiStartTime  > 2800){
                        if(!AppPrefs.isMute()) {
                            soundPool.play(soundIds.get(6), 1, 1, 0, 0, 1);
                            bajiStartTime = System.currentTimeMillis();
                        }
                    }
                    // The small popup appears only when the win belongs to the player currently
                    // shown in the portrait.
                    if(currentUser != null && currentUser.get_id().equals(object.getString("user_id"))) {
                        RewardPopup.Small dialogCoinFly = new RewardPopup.Small(getContext());
                        dialogCoinFly.setText("+" + object.getLong("win_coins"), Color.parseColor("#ffe500"), 14);
                        dialogCoinFly.setIcon(R.drawable.gold44);
                        dialogCoinFly.build();
                        dialogCoinFly.showAt(view_holder);
                    }
                }
            }

            if(object.has("win_gems")) {
                if(object.getLong("win_gems") == 0){
                    return;
                }
                if(System.currentTimeMillis() - bajiStartTime  > 2800){
                    if(!AppPrefs.isMute()) {
                        soundPool.play(soundIds.get(6), 1, 1, 0, 0, 1);
                        bajiStartTime = System.currentTimeMillis();
                    }
                }
                // Without a shown player there is nothing to attach the gem popup to.
                if(currentUser == null)
                    return;
                if(currentUser.get_id().equals(object.getString("user_id"))) {
                    RewardPopup.Small dialogCoinFly = new RewardPopup.Small(getContext());
                    dialogCoinFly.setText("+" + object.getLong("win_gems"),
                            Color.parseColor("#56c4ff"), 14);
                    dialogCoinFly.setIcon(R.drawable.diamond26);
                    dialogCoinFly.build();
                    dialogCoinFly.showAt(view_holder);
                }

            }
        }
    }

    @Override
    public void onUserLeave(JSONObject object) throws JSONException {

        // action_from 2 aimed at this user stops the stream, hides the video, and blocks
        // reconnecting.
        if(object.optInt("action_from")==2){
            if(UserUtils.getId().equals(object.optString("user_id"))) {
                connectEnabled = false;
                if(livePullFragment!=null)
                livePullFragment.stop();
                ijkLayout.setAlpha(0f);
            }
        }

        // The current user's seat was taken over: leave the room
        if(object.optInt("occupied")==1&&UserUtils.getId().equals(object.optString("user_id"))){
            if(livePullFragment!=null)
            livePullFragment.stop();
            start.setEnabled(false);
            ijkLayout.setAlpha(0f);
            // The event is posted before the activity finishes, so subscribers are told while the
            // room is still open.
            EventBus.OooO0OO().OooO0O0(new RoomOccupiedEvent());
            if(getActivity()!=null) {
                getActivity().finish();
            }
            return;
        }

        String str = WaApplication.getInstance().getString(R.string.danmaku_out);
        String danmaku = String.format(str, object.getString("user_name"));
        sendDanmaku(danmaku, object.getString("user_id"));
        for (int i = 0; i < viewerAdapter.viewers.size(); i++) {
            if (viewerAdapter.viewers.get(i).get_id().equals(object.getString("user_id"))) {
                viewerAdapter.removeViewer(viewerAdapter.viewers.get(i));
            }
        }

        if(currentUser!=null){
            if(object.getString("user_id").equals(currentUser.get_id())) {
                // Marks that the shown player left, so their next grab_finished does not add them
                // back to the viewer list.
                initDone = true;
            }
        }
    }

}
