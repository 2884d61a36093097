/*
 * Runs the screen of one pearl coin-pusher room. onViewReady hands the room to DBRoomPresenter and
 * asks for its info, and the presenter then calls back through UserInfoView with the loading
 * state, maintenance and each socket event as JSON. Each drop goes out through sendUserDrop with
 * the current bill and grab ids, which start empty and are filled from each accepted room_ret, so
 * later drops reuse them. The playing flag, those ids and the idle timer together form the round
 * state. endRound is the only place that clears all of them; it is reached from the timer, this
 * user's room_out, maintenance and back.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import android.os.CountDownTimer;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.activities.BaseActivity;
import com.drabenix.wawaji.databinding.ActivityDbRoomNewBinding;
import com.drabenix.wawaji.mvp.adapter.DBRoomUserAdapter;
import com.drabenix.wawaji.mvp.base.BaseMvpActivity;
import com.drabenix.wawaji.mvp.presenter.DBRoomPresenter;
import com.drabenix.wawaji.mvp.view.dialog.DbRulesDialog;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import java.util.ArrayList;

import cn.nodemedia.NodePlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The pearl coin-pusher room (coin-pusher rooms of subtype 2). The room list hands over the room as
 * "roomBean"; DBRoomPresenter loads the room info and keeps the room websocket. The start button
 * drops one pearl per press through a user_drop message, room_ret answers with the coins, the
 * score and the round's bill and grab ids, and 60 seconds without a drop end the round.
 */
public final class DBRoomActivity extends BaseMvpActivity<DBRoomPresenter, ActivityDbRoomNewBinding> implements UserInfoView {
    /**
     * The round ends after 60 000 ms without an accepted drop, shown on screen as whole seconds.
     */
    private static final long IDLE_MILLIS = 60 * 1000L;
    private DBRoomUserAdapter userAdapter;
    private NodePlayer nodePlayer;
    /**
     * Empty until an accepted room_ret carries one; it is sent with every drop and reset to empty
     * by endRound, and grabId follows the same rule.
     */
    private String billId = "";
    private String grabId = "";
    /** The user holds the machine from the first accepted drop until the round ends. */
    private boolean playing;
    /**
     * Non-null only while a round's countdown runs; each accepted drop replaces it with a fresh
     * timer.
     */
    private CountDownTimer idleTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_db_room_new;
    }

    @Override
    protected DBRoomPresenter createPresenter() {
        return new DBRoomPresenter(this);
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        getBinding().setHandlers(new ClickHandlers());
        userAdapter = new DBRoomUserAdapter(R.layout.item_viewer_portrait, new ArrayList<UserBean>());
        getBinding().viewerRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        getBinding().viewerRecycler.setAdapter(userAdapter);
        getBinding().currentCoins.setText(String.valueOf(UserUtils.getCoins()));
        RoomBean room = (RoomBean) getIntent().getSerializableExtra("roomBean");
        // Without a room extra the screen closes before any presenter call is made.
        if (room == null) {
            finish();
            return;
        }
        getPresenter().setRoom(room);
        getPresenter().loadRoomInfo(room.get_id());
    }

    @Override
    public BaseActivity<?> getActivity() {
        return this;
    }

    /** Room info arrived and the socket is opening: show the room and start the live picture. */
    @Override
    public void showLoading() {
        RoomBean room = getPresenter().getRoom();
        getBinding().tvMaintenance.setVisibility(View.GONE);
        getBinding().startPrice.setText(String.valueOf(room.getPrice()));
        getBinding().loading.setVisibility(View.VISIBLE);
        // The null check makes the player once, so a later showLoading call keeps the running
        // stream instead of opening a second one; a room without rtmp shows no picture.
        if (room.getRtmp() != null && nodePlayer == null) {
            nodePlayer = new NodePlayer(this);
            nodePlayer.setAudioEnable(!AppPrefs.isMute());
            nodePlayer.setPlayerView(getBinding().lotoNodePlayer);
            nodePlayer.setInputUrl(room.getRtmp().getPullurl());
            nodePlayer.start();
        }
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        getBinding().loading.setVisibility(View.GONE);
    }

    /** A room under maintenance: no socket, no start. */
    @Override
    public void refresh() {
        getBinding().loading.setVisibility(View.GONE);
        getBinding().tvMaintenance.setVisibility(View.VISIBLE);
        // Start stays disabled until a room_in or room_out event sets it again.
        getBinding().startLayout.setEnabled(false);
    }

    @Override
    public void showUser(UserBean user) {
        userAdapter.addUser(user);
        updateViewerNum();
    }

    private void updateViewerNum() {
        // The count is the adapter's list size, so it follows joins and leaves; a room_update with
        // viewer_num overwrites it until the next join or leave.
        getBinding().viewerNum.setText(String.valueOf(userAdapter.getData().size()));
    }

    @Override
    public void onUserIn(JSONObject json) {
        UserBean user = new UserBean();
        // The opt getters fall back to defaults on missing keys, unlike onUserOut, whose getString
        // throws on a missing user_id.
        user.set_id(json.optString("user_id"));
        user.setNickname(json.optString("user_name"));
        user.setAvatar(json.optString("user_avatar"));
        user.setVip(json.optInt("user_vip"));
        showUser(user);
    }

    @Override
    public void onUserOut(JSONObject json) throws JSONException {
        userAdapter.removeUser(json.getString("user_id"));
        updateViewerNum();
    }

    /** Someone took the machine: their portrait shows, and others cannot start. */
    @Override
    public void onRoomIn(JSONObject json) throws JSONException {
        // e.g. another user's room_in shows their name and disables start, while this user's own
        // room_in clears the name and keeps start enabled.
        boolean mine = json.getString("user_id").equals(getPresenter().getUserId());
        getBinding().playerWait.setVisibility(View.GONE);
        getBinding().tvStatus.setText(mine ? "" : json.optString("user_name"));
        getBinding().startLayout.setEnabled(mine);
    }

    /** The machine is free again. */
    @Override
    public void onRoomOut(JSONObject json) throws JSONException {
        getBinding().playerWait.setVisibility(View.VISIBLE);
        getBinding().tvStatus.setText("");
        getBinding().startLayout.setEnabled(true);
        // Only this user's own room_out ends the local round; another player leaving just frees
        // the start button.
        if (json.optString("user_id").equals(getPresenter().getUserId())) {
            endRound();
        }
    }

    /** The answer to a drop: the balance, the score and the round ids. */
    @Override
    public void onRoomRet(JSONObject json) throws JSONException {
        // A non-zero result is a refused drop: only its message shows, and the round state and
        // timer stay as they were.
        if (json.getInt("result") != 0) {
            ToastUtils.showToast(json.optString("message"));
            return;
        }
        // Every accepted drop marks the round as running and, at the end, restarts the full
        // countdown.
        playing = true;
        // Each id, balance and score is updated only when its key is present, so a reply without
        // bill_id keeps the previous one for the next drop.
        if (json.has("grab_id")) {
            grabId = json.getString("grab_id");
        }
        if (json.has("bill_id")) {
            billId = json.getString("bill_id");
        }
        if (json.has("user_coins")) {
            // The stored balance is set first, and the label then reads it back from storage.
            UserUtils.setCoins(json.getLong("user_coins"));
            getBinding().currentCoins.setText(String.valueOf(UserUtils.getCoins()));
        }
        if (json.has("user_score")) {
            getBinding().currentScore.setText(String.valueOf(json.getLong("user_score")));
        }
        if (json.has("win_score")) {
            getBinding().tvWinPoints.setText(String.valueOf(json.getLong("win_score")));
        }
        restartIdleTimer();
    }

    /** Another player's drop: their coins fall on the same machine. */
    @Override
    public void onUserDrop(JSONObject json) throws JSONException {
        // getString throws on a missing user_name, and the status text is then left unchanged.
        getBinding().tvStatus.setText(json.getString("user_name"));
    }

    @Override
    public void onRoomUpdate(JSONObject json) throws JSONException {
        if (json.has("viewer_num")) {
            getBinding().viewerNum.setText(String.valueOf(json.getInt("viewer_num")));
        }
    }

    @Override
    public void onRoomOpt(JSONObject json) {
        getBinding().tvNotice.setText(json.optString("message"));
    }

    /** The operator closed the machine for maintenance. */
    @Override
    public void onAdminOpt(JSONObject json) {
        endRound();
        refresh();
    }

    private void restartIdleTimer() {
        // Cancelling first matters: otherwise the old timer would keep ticking and its onFinish
        // would exit the room in the middle of a later round.
        if (idleTimer != null) {
            idleTimer.cancel();
        }
        getBinding().layoutCountDown.setVisibility(View.VISIBLE);
        idleTimer = new CountDownTimer(IDLE_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the time left; e.g. 59 400 ms shows 59.
                getBinding().tvGameCountDown.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // When time runs out, the presenter leaves the machine first and the local round
                // state is cleared after.
                getPresenter().exitRoom();
                endRound();
            }
        };
        idleTimer.start();
    }

    private void endRound() {
        // The ids go back to empty so that the next accepted drop starts the round's state afresh,
        // and the countdown is hidden.
        playing = false;
        billId = "";
        grabId = "";
        if (idleTimer != null) {
            idleTimer.cancel();
            idleTimer = null;
        }
        getBinding().layoutCountDown.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Leaving during a round releases the machine first; when no round runs, back only closes
        // the screen.
        if (playing) {
            getPresenter().exitRoom();
            endRound();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancelled here so that onFinish cannot call the presenter after the screen is gone.
        if (idleTimer != null) {
            idleTimer.cancel();
        }
        if (nodePlayer != null) {
            // Stop comes before release, and the reference is dropped so that no later call
            // reaches a released player.
            nodePlayer.stop();
            nodePlayer.release();
            nodePlayer = null;
        }
        // leaveRoom runs whether or not a round was going; exitRoom is sent only from back or from
        // the idle timer.
        getPresenter().leaveRoom();
        super.onDestroy();
    }

    /** Bound as the layout's handlers variable; each method is one view's click. */
    public final class ClickHandlers {
        public void onBackClick(View view) {
            onBackPressed();
        }

        public void onMenuClick(View view) {
            View menu = getBinding().leftMenu;
            menu.setVisibility(menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }

        /** Drops one pearl; too few coins asks for a top-up. */
        public void onStartClick(View view) {
            RoomBean room = getPresenter().getRoom();
            // Only the local balance is checked; e.g. 3 coins against a price of 5 stop here and
            // no drop is sent.
            if (UserUtils.getCoins() < room.getPrice()) {
                ToastUtils.showToast(getString(R.string.balance_not_enough));
                return;
            }
            // Each press drops exactly one pearl; both ids are empty for the first drop of a
            // round.
            getPresenter().sendUserDrop(billId, grabId, 1);
        }

        public void onNoticeClick(View view) {
            DbRulesDialog.Companion.newInstance().show(getSupportFragmentManager(), "DbRulesDialog");
        }

        public void onLotteryClick(View view) {
            onNoticeClick(view);
        }

        public void onSettingClick(View view) {
            // The choice is saved and applied at once to a running player; a player made later
            // reads it in showLoading.
            boolean mute = !AppPrefs.isMute();
            AppPrefs.setMute(mute);
            if (nodePlayer != null) {
                nodePlayer.setAudioEnable(!mute);
            }
        }

        public void onPlayerClick(View view) {
        }

        public void onVipClick(View view) {
            getBinding().flOnlyVip.setVisibility(getBinding().flOnlyVip.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }
}
