/*
 * Lists arcade rooms and keeps their player counts current. convert labels each row with the room
 * uid and the number of users with a non-zero pos, hides the 2p, 3p and 4p layouts and spacers,
 * and registers a click on the enter-room button. updateRoomUsers takes a status update, finds
 * each room whose _id matches, replaces that room's user list when it looks different, and redraws
 * only that row through notifyItemChanged.
 */
package com.drabenix.wawaji.mvp.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.response.ArcadeRoomStatus;
import com.drabenix.zww.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ArcadeRoomAdapter extends BaseQuickAdapter<RoomBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, RoomBean item) {
        helper.addOnClickListener(new int[]{R.id.tv_enter_room});
        // setGone with false hides a view, and doing so for every layout and spacer on each bind
        // keeps none of them visible from a recycled row.
        helper.setGone(R.id.layout_2p, false);
        helper.setGone(R.id.layout_3p, false);
        helper.setGone(R.id.layout_4p, false);
        helper.setGone(R.id.space_2p, false);
        helper.setGone(R.id.space_3p, false);
        helper.setGone(R.id.space_4p, false);
        helper.setText(R.id.tv_room_name, item.getUid() + "房间");
        StringBuilder builder = new StringBuilder();
        Iterable<UserBean> users = item.getUsers();
        // For example, users with pos 0, 2 and 3 give a count of 2 and the label "2人游戏中"; a null
        // list gives 0.
        int playingCount;
        if (users != null) {
            Collection<UserBean> playingUsers = new ArrayList<>();
            Iterator<UserBean> iterator = users.iterator();

            while (iterator.hasNext()) {
                UserBean user = iterator.next();
                // only users with a non-zero position are counted as playing
                if (user.getPos() != 0) {
                    playingUsers.add(user);
                }
            }

            playingCount = playingUsers.size();
        } else {
            playingCount = 0;
        }

        helper.setText(R.id.tv_in_game_user, builder.append(playingCount).append("人游戏中").toString());
    }

    public final void updateRoomUsers(ArcadeRoomStatus status) {
        Iterable<RoomBean> data = this.getData();
        int index = 0;

        // index advances with the iterator, so it stays the position of roomBean in getData and is
        // the value passed to notifyItemChanged.
        for (Iterator<RoomBean> iterator = data.iterator(); iterator.hasNext(); ++index) {
            RoomBean roomBean = iterator.next();
            // The loop does not stop at a match, so every room sharing the status _id is updated.
            if (Intrinsics.areEqual((Object) status.get_id(), (Object) roomBean.get_id())) {
                List<UserBean> users = roomBean.getUsers();
                if (users != null) {
                    // Lists are compared by hashCode, which the List contract derives from the
                    // elements in order; when the two hashes match, the room is left unchanged.
                    int oldHash = users.hashCode();
                    List<UserBean> newUsers = status.getUsers();
                    int newHash;
                    if (newUsers != null) {
                        newHash = newUsers.hashCode();
                    } else {
                        // An empty old list hashes to 1, so a null new list (hash 0) still
                        // replaces it and redraws the row.
                        newHash = 0;
                    }

                    if (oldHash != newHash) {
                        roomBean.setUsers(status.getUsers());
                        this.notifyItemChanged(index);
                    }
                } else {
                    // A room with no user list yet always takes the new one and is redrawn.
                    roomBean.setUsers(status.getUsers());
                    this.notifyItemChanged(index);
                }
            }
        }

    }

    @SuppressWarnings("unchecked")
    public ArcadeRoomAdapter(int layoutResId, List<? extends RoomBean> users, Context ctx) {
        super(layoutResId, (List<RoomBean>) users);
    }
}
