/*
 * Displays a live stream beside three seats, one for each room in the onlineRooms argument, and
 * updates those seats while the fragment is shown. Companion.newInstance packs the stream URL,
 * room ids, union names and a JSON list of room states into the arguments, and initView reads them
 * back to fill the seats and start playback. EventBus events on the main thread then mark seats as
 * occupied, highlight a JP level, or clear a seat. Each highlight restarts a shared 20-second
 * timer that removes all highlights. onDestroy releases the player and the timer.
 */
package com.drabenix.wawaji.mvp.view.dialog;

import com.google.gson.Gson;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.nodemedia.NodePlayer;
import cn.nodemedia.NodePlayerDelegate;
import cn.nodemedia.NodePlayerView;

import com.bumptech.glide.Glide;
import com.drabenix.wawaji.databinding.DialogOnlineAwardBinding;
import com.drabenix.wawaji.mvp.base.BaseMvpFragment;
import com.drabenix.wawaji.mvp.base.BasePresenter;
import com.drabenix.wawaji.mvp.base.BaseView;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.ListItemInfo;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.StringBundle;
import com.drabenix.wawaji.utils.TextHolder;
import com.drabenix.zww.R;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class OnlineAwardDialog extends BaseMvpFragment<BasePresenter<?>, DialogOnlineAwardBinding> {
    public static final OnlineAwardDialog.Companion Companion = new OnlineAwardDialog.Companion();
    private static String logTag = "OnlineAwardDialog";
    private NodePlayer player;
    /**
     * Room ids in seat order: position i belongs to seat i+1. getRoomIndex searches this array to
     * turn an incoming room id into a seat number.
     */
    private String[] onlineRooms = {"", "", ""};
    /**
     * Holds at most one pending highlight timer, and is null when none is pending.
     */
    private CountDownTimer countdownTimer;
    private HashMap viewCache;

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        // An empty anonymous presenter, since every piece of dialog logic lives in this fragment.
        return new BasePresenter<BaseView>(this) {};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_online_award;
    }

    @Override
    protected void initView() {
        super.initView();
        // Lets the layout's close button call DialogHandlers.onCloseClick, which dismisses the
        // dialog.
        getBinding().setHandlers(new DialogHandlers());
        Bundle arguments = getArguments();
        String url = arguments != null ? arguments.getString("url") : null;
        String[] rooms = arguments != null ? arguments.getStringArray("onlineRooms") : null;
        // Falls back to three empty ids so getRoomIndex always has an array to scan.
        onlineRooms = rooms != null ? rooms : new String[]{"", "", ""};
        String[] unionNames = arguments != null ? arguments.getStringArray("onlineRoomsUnionName") : null;
        if (unionNames == null) {
            unionNames = new String[]{"", "", ""};
        }
        // Gson returns null for a null or "null" string, which skips seat setup entirely while the
        // stream still starts.
        RoomStatus[] roomStatuses = new Gson().fromJson(
                arguments != null ? arguments.getString("roomStatus") : null, RoomStatus[].class);
        if (roomStatuses != null) {
            // Reads unionNames[0..2], so an argument array shorter than three entries would fail
            // here.
            for (int index = 0; index <= 2; index++) {
                // View ids are numbered from 1, so array position 0 maps to online_label1.
                TextView labelView = findSeatView("online_label", index + 1);
                if (labelView != null) {
                    // An empty union name hides the label, but its text is still set.
                    if (TextUtils.isEmpty(unionNames[index])) {
                        labelView.setVisibility(View.GONE);
                    }
                    labelView.setText(unionNames[index]);
                }
                // getOrNull tolerates fewer than three states. Each state is applied to the seat
                // that matches its room_id, not necessarily to seat index+1.
                RoomStatus roomStatus = kotlin.collections.ArraysKt.getOrNull(roomStatuses, index);
                if (roomStatus != null) {
                    showSeatWithLabel(roomStatus.getRoom_id(), roomStatus.getUser_id(), roomStatus.getUser_name(),
                            roomStatus.getUser_avatar(), roomStatus.getUnion_name());
                    // Status 0 leaves only the occupied look. A nonzero status also shows the JP
                    // badge and starts the timer.
                    if (roomStatus.getStatus() != 0) {
                        showOnlineSeat(roomStatus.getRoom_id(), roomStatus.getUser_id(), roomStatus.getUser_name(),
                                roomStatus.getUser_avatar(), roomStatus.getStatus());
                    }
                }
            }
        }
        playJpStream(url);
    }

    @Override
    public void onDestroy() {
        // The player and timer are stopped before the base teardown so no callback runs against a
        // destroyed fragment.
        releasePlayer();
        cancelCountdown();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onOnline(StringBundle event) {
        // The StringBundle fields are read in order as room id, user id, name, avatar and union
        // name.
        showSeatWithLabel(event.text1, event.text2, event.text3, event.text4, event.text5);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onOffline(TextHolder event) {
        // The event text is taken as the room id of the seat to clear.
        hideOfflineSeat(event.text);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onJpOnline(ListItemInfo event) {
        // title is the room id and count is the JP level passed to showOnlineSeat.
        showOnlineSeat(event.title, event.subtitle, event.url, event.iconUrl, event.count);
    }

    private final void playJpStream(String url) {
        player = new NodePlayer(getContext());
        NodePlayerView playerView = getBinding().onlineJpPlayer;
        playerView.setRenderType(NodePlayerView.RenderType.TEXTUREVIEW);
        NodePlayer nodePlayer = player;
        if (nodePlayer != null) {
            nodePlayer.setAudioEnable(!AppPrefs.isMute());
            nodePlayer.setBufferTime(0);
            nodePlayer.setMaxBufferTime(100);
            nodePlayer.setHWEnable(true);
            nodePlayer.setSubscribe(false);
            nodePlayer.setNodePlayerDelegate(new NodePlayerDelegate() {
                @Override
                public final void onEventCallback(NodePlayer eventPlayer, int event, String message) {
                    // Hide the cover image once the player reports event 1001
                    if (event == 1001) {
                        // View.post runs the hide on the UI thread, whatever thread the delegate
                        // is called on.
                        getBinding().onlineJpPlayerCover.post(new Runnable() {
                            @Override
                            public final void run() {
                                if (getBinding().onlineJpPlayerCover != null) {
                                    ImageView coverView = getBinding().onlineJpPlayerCover;
                                    coverView.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }
            });
            nodePlayer.setPlayerView(getBinding().onlineJpPlayer);
            // With a null URL the player is configured but never started, and it is still released
            // in onDestroy.
            if (url != null) {
                nodePlayer.setInputUrl(url);
                nodePlayer.start();
            }
        }
    }

    private final void showOnlineSeat(String roomId, String userId, String userName, String userAvatar, int jpCount) {
        int index = getRoomIndex(roomId);
        // Only seats 1 to 3 exist. A room id not found in onlineRooms gives -1 and is ignored.
        if (index > 0 && index <= 3) {
            ImageView lightView = findSeatView("online_light", index);
            ImageView starView = findSeatView("online_star", index);
            ImageView crownView = findSeatView("online_crown", index);
            ImageView avatarView = findSeatView("online_avatar", index);
            ImageView jpLabelView = findSeatView("online_jp_label", index);
            lightView.setVisibility(View.VISIBLE);
            starView.setVisibility(View.VISIBLE);
            crownView.setVisibility(View.VISIBLE);
            jpLabelView.setVisibility(View.VISIBLE);
            // Levels 1 to 3 pick a JP badge and level 4 picks the all-winners badge. Any other
            // value shows the badge with whatever image it already had.
            switch (jpCount) {
                case 1:
                    jpLabelView.setImageResource(R.drawable.online_jp1);
                    break;
                case 2:
                    jpLabelView.setImageResource(R.drawable.online_jp2);
                    break;
                case 3:
                    jpLabelView.setImageResource(R.drawable.online_jp3);
                    break;
                case 4:
                    jpLabelView.setImageResource(R.drawable.online_all);
                    break;
                default:
                    break;
            }
            // Each JP event restarts the full window, so the highlights clear 20 seconds after the
            // most recent event.
            cancelCountdown();
            startCountdown();
            // View.setForeground exists only from API 23, so older devices skip the frame.
            if (Build.VERSION.SDK_INT >= 23) {
                avatarView.setForeground(ContextCompat.getDrawable(getContext(), R.drawable.player_portrait_online2));
            }
        }
    }

    /**
     * Hides all JP highlights after 20 seconds.
     */
    private final void startCountdown() {
        cancelCountdown();
        // The timer is 20000 ms long with 1 s ticks. Only onFinish does any work.
        CountDownTimer timer = new CountDownTimer(20000, 1000L) {
            @Override
            public void onFinish() {
                hideAllSeats();
            }

            @Override
            public void onTick(long millisUntilFinished) {}
        };
        countdownTimer = timer;
        timer.start();
    }

    /**
     * Marks a seat as occupied and removes any JP highlight it had. It then shows the union label,
     * loads the avatar and applies the plain online frame.
     */
    private final void showSeatWithLabel(String roomId, String userId, String userName, String userAvatar, String unionName) {
        int index = getRoomIndex(roomId);
        if (index <= 0 || index > 3) {
            return;
        }
        ImageView lightView = findSeatView("online_light", index);
        ImageView starView = findSeatView("online_star", index);
        ImageView crownView = findSeatView("online_crown", index);
        ImageView avatarView = findSeatView("online_avatar", index);
        TextView labelView = findSeatView("online_label", index);
        ImageView jpLabelView = findSeatView("online_jp_label", index);
        // A non-null tag on the light view marks the seat as occupied
        lightView.setTag(new Object());
        // Re-showing an occupied seat also drops any JP highlight it had.
        lightView.setVisibility(View.GONE);
        starView.setVisibility(View.GONE);
        crownView.setVisibility(View.GONE);
        if (TextUtils.isEmpty(unionName)) {
            labelView.setVisibility(View.GONE);
        } else {
            labelView.setVisibility(View.VISIBLE);
            labelView.setText(unionName);
        }
        jpLabelView.setVisibility(View.GONE);
        // If the avatar URL fails to load, Glide shows defaultavatar01 instead.
        Glide.with(avatarView).load(userAvatar).error(R.drawable.defaultavatar01).into(avatarView);
        if (Build.VERSION.SDK_INT >= 23) {
            avatarView.setForeground(ContextCompat.getDrawable(getContext(), R.drawable.player_portrait_online1));
        }
    }

    private final void hideAllSeats() {
        // The timer can fire after the fragment has left its activity, when getContext and the
        // views are no longer usable.
        if (!isDetached() && isAdded()) {
            LogUtil.log("hideJpRunnable");
            for (int i = 1; i <= 3; i++) {
                ImageView lightView = findSeatView("online_light", i);
                ImageView starView = findSeatView("online_star", i);
                ImageView crownView = findSeatView("online_crown", i);
                ImageView avatarView = findSeatView("online_avatar", i);
                ImageView jpLabelView = findSeatView("online_jp_label", i);
                lightView.setVisibility(View.GONE);
                starView.setVisibility(View.GONE);
                crownView.setVisibility(View.GONE);
                jpLabelView.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= 23) {
                    // The light-view tag decides the frame. For example, if seat 2 was filled by
                    // onOnline and seat 3 was cleared by onOffline, seat 2 gets back the online1
                    // frame and seat 3 gets none.
                    Drawable foreground = lightView.getTag() == null
                            ? null
                            : ContextCompat.getDrawable(getContext(), R.drawable.player_portrait_online1);
                    avatarView.setForeground(foreground);
                }
            }
        }
    }

    private final void hideOfflineSeat(String roomId) {
        int index = getRoomIndex(roomId);
        if (index > 0 && index <= 3) {
            ImageView lightView = findSeatView("online_light", index);
            ImageView starView = findSeatView("online_star", index);
            ImageView crownView = findSeatView("online_crown", index);
            ImageView avatarView = findSeatView("online_avatar", index);
            ImageView jpLabelView = findSeatView("online_jp_label", index);
            // Clearing the tag marks the seat as empty, so hideAllSeats will not restore its
            // frame.
            lightView.setTag(null);
            lightView.setVisibility(View.GONE);
            starView.setVisibility(View.GONE);
            crownView.setVisibility(View.GONE);
            jpLabelView.setVisibility(View.GONE);
            avatarView.setImageResource(R.drawable.defaultavatar);
            if (Build.VERSION.SDK_INT >= 23) {
                avatarView.setForeground(null);
            }
        }
    }

    /**
     * Returns the 1-based seat number of the room, or -1 if it is not shown.
     */
    private final int getRoomIndex(String roomId) {
        // Empty ids return -1 so they never match the empty placeholder entries in onlineRooms.
        if (TextUtils.isEmpty(roomId)) {
            return -1;
        }
        int index = -1;
        // For example, with onlineRooms {"a","b","c"} and roomId "b", index reaches 1 and the
        // method returns 2.
        for (String room : onlineRooms) {
            index++;
            if (TextUtils.equals(roomId, room)) {
                return index + 1;
            }
        }
        return -1;
    }

    /**
     * Looks up a seat view by its resource name prefix and seat number.
     */
    private <T extends View> T findSeatView(String name, int index) {
        // Builds the id name from prefix and number, for example "online_star"+2 gives
        // online_star2. A missing name gives id 0, for which findViewById returns null.
        View root = getBinding().getRoot();
        Resources resources = getResources();
        Context context = getContext();
        return root.findViewById(resources.getIdentifier(name + index, "id", context.getPackageName()));
    }

    private final void cancelCountdown() {
        // Setting the field to null after cancel makes repeated calls, from showOnlineSeat and
        // onDestroy, harmless.
        CountDownTimer timer = countdownTimer;
        if (timer != null) {
            timer.cancel();
            countdownTimer = null;
        }
    }

    private final void releasePlayer() {
        NodePlayer nodePlayer = player;
        if (nodePlayer != null) {
            // Nulling the field makes a second release a no-op.
            nodePlayer.release();
            player = null;
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap map = viewCache;
        if (map != null) {
            map.clear();
        }
    }

    /**
     * 直播间在线用户状态
     * 0:为空；1：JP1；2：JP2；3：JP3；4：为全部中奖
     */
    public static final class RoomStatus {
        /**
         * Gson maps the JSON keys to these field names, so newInstance's toJson and initView's
         * fromJson round-trip through the same names.
         */
        private String room_id;
        private String user_id;
        private String user_name;
        private String user_avatar;
        private String union_name;
        private int status;

        public RoomStatus(String room_id, String user_id, String user_name, String user_avatar, String union_name,
                int status) {
            this.room_id = room_id;
            this.user_id = user_id;
            this.user_name = user_name;
            this.user_avatar = user_avatar;
            this.union_name = union_name;
            this.status = status;
        }

        public final int getStatus() {
            return status;
        }

        /**
         * Returns this so calls can be chained.
         */
        public final RoomStatus setStatus(int status) {
            this.status = status;
            return this;
        }

        public final String getRoom_id() {
            return room_id;
        }

        public final String getUser_id() {
            return user_id;
        }

        public final String getUser_name() {
            return user_name;
        }

        public final String getUser_avatar() {
            return user_avatar;
        }

        public final String getUnion_name() {
            return union_name;
        }
    }

    /**
     * Instance bound into the layout by initView. The close click dismisses this dialog.
     */
    public final class DialogHandlers {

        public final void onCloseClick(View v) {
            OnlineAwardDialog.this.dismiss();
        }
    }

    public static final class Companion {

        /**
         * The private constructor leaves the static Companion field as the only instance.
         */
        private Companion() {
        }

        /**
         * Bundles cannot hold RoomStatus objects directly, so the states travel as a JSON string
         * that initView parses back. The string arrays are stored as they are.
         */
        public final OnlineAwardDialog newInstance(String url, String[] onlineRooms, RoomStatus[] roomStatus,
                String[] onlineRoomsUnionName) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putStringArray("onlineRooms", onlineRooms);
            bundle.putStringArray("onlineRoomsUnionName", onlineRoomsUnionName);
            bundle.putString("roomStatus", new Gson().toJson(roomStatus));
            OnlineAwardDialog dialog = new OnlineAwardDialog();
            dialog.setArguments(bundle);
            return dialog;
        }

        public final String getLogTag() {
            return logTag;
        }
    }
}
