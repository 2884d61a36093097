/*
 * Shows one claw room's catches in NotSendFragment's paged list: newInstance keeps the room id in
 * the arguments, fetchPage reads it back and maps each page of the room grab feed to Prize rows,
 * deliverable returning false turns delivery off, and setInstance publishes nothing.
 */
package com.drabenix.wawaji.fragments;

import android.os.Bundle;

import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.data.GrabBean;
import com.drabenix.wawaji.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/** The latest catches in one claw room, newest first; the list only shows them. */
public class RecentRoomAwardFragment extends NotSendFragment {

    public static RecentRoomAwardFragment newInstance(String roomId) {
        RecentRoomAwardFragment fragment = new RecentRoomAwardFragment();
        Bundle args = new Bundle();
        args.putString("room_id", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean deliverable() {
        return false;
    }

    @Override
    protected void setInstance() {
    }

    @Override
    protected Observable<Page> fetchPage(Long nextId) {
        // Missing arguments leave the room id null.
        String roomId = getArguments() != null ? getArguments().getString("room_id") : null;
        // nextId is passed as it is, null included, unlike the egg list, which turns null into 0.
        return ApiClient2.getService().getRoomGrabFeed(UserUtils.getToken(), roomId, null, nextId)
                .map(resp -> {
                    List<Prize> list = new ArrayList<>();
                    if (resp.isOk() && resp.getGrabs() != null) {
                        for (GrabBean grab : resp.getGrabs()) {
                            // The nickname prefix needs both a user and a nickname; otherwise the
                            // title is the doll name alone.
                            String who = grab.getUser() != null && grab.getUser().getNickname() != null ? grab.getUser().getNickname() + " " : "";
                            // Each catch counts as one prize with expiry 0.
                            list.add(new Prize(grab.get_id(), who + grab.getDoll().getName(), grab.getDoll().getCoverimg(),
                                    1, grab.getCreatedAt(), 0));
                        }
                    }
                    return new Page(list, resp.getNextId());
                });
    }
}
