/*
 * Feeds NotSendFragment with lipstick prizes: setInstance publishes this fragment in the static
 * field, prizeType marks its orders as lipstick orders, and fetchPage turns each page of the
 * lipstick record feed into Prize rows plus the cursor for the next page; onDestroy withdraws the
 * static field again.
 */
package com.drabenix.wawaji.fragments;

import com.drabenix.wawaji.activities.CreateOrderActivity;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.data.GrabBean;
import com.drabenix.wawaji.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The lipsticks won and not yet sent; the chosen ones are delivered like the dolls of
 * NotSendFragment.
 */
public class NotSendLipstickFragment extends NotSendFragment {
    /**
     * Set by setInstance; onDestroy clears it only while it still points at this fragment, so a
     * newer instance keeps its entry.
     */
    public static NotSendLipstickFragment instance;

    @Override
    protected void setInstance() {
        instance = this;
    }

    @Override
    protected int prizeType() {
        return CreateOrderActivity.TYPE_LIPSTICK;
    }

    @Override
    protected Observable<Page> fetchPage(Long nextId) {
        return ApiClient2.getService().getDollLipstickRecordFeed(UserUtils.getToken(), nextId, 0)
                .map(resp -> {
                    List<Prize> list = new ArrayList<>();
                    // A failed response or a null result gives an empty list, but the Page still
                    // carries resp.getNextId().
                    if (resp.isOk() && resp.getResult() != null) {
                        for (GrabBean grab : resp.getResult()) {
                            list.add(new Prize(grab.get_id(), grab.getDoll().getName(), grab.getDoll().getCoverimg(),
                                    grab.getCount(), grab.getCreatedAt(), grab.getDollExpiredAt()));
                        }
                    }
                    return new Page(list, resp.getNextId());
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
