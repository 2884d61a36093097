/*
 * Reuses NotSendFragment's paged list for one egg machine: newInstance stores the machine id in
 * the arguments, fetchPage reads it back for every page of the ball feed, deliverable returning
 * false turns delivery off, and the empty setInstance leaves no static handle.
 */
package com.drabenix.wawaji.fragments;

import android.os.Bundle;

import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.data.BallResultBean;
import com.drabenix.wawaji.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/** The latest prizes won at one egg machine, newest first; the list only shows them. */
public class RecentEggAwardFragment extends NotSendFragment {

    public static RecentEggAwardFragment newInstance(String machineId) {
        RecentEggAwardFragment fragment = new RecentEggAwardFragment();
        Bundle args = new Bundle();
        args.putString("machine_id", machineId);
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
        // Without arguments the feed is asked with a null machine id.
        String machineId = getArguments() != null ? getArguments().getString("machine_id") : null;
        // A null nextId is sent as 0; any other cursor, say 57, goes through unchanged.
        return ApiClient2.getService().getBallFeed(UserUtils.getToken(), machineId, null, 0, nextId == null ? 0 : nextId, null)
                .map(resp -> {
                    List<Prize> list = new ArrayList<>();
                    if (resp.isOk() && resp.getBalls() != null) {
                        for (BallResultBean ball : resp.getBalls()) {
                            // A user nicknamed N and a doll named D give the title "N D"; with no
                            // user the title is just "D".
                            String who = ball.getUser() != null ? ball.getUser().getNickname() + " " : "";
                            // Each row counts as one prize with expiry 0.
                            list.add(new Prize(ball.get_id(), who + ball.getDoll().getName(), ball.getDoll().getCoverimg(),
                                    1, ball.getCreatedAt(), 0));
                        }
                    }
                    return new Page(list, resp.getNextId());
                });
    }
}
