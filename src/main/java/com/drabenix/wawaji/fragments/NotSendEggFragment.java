/*
 * Lists caught eggs that haven't been sent, reusing NotSendFragment's paging, selection and
 * delivery and swapping in the ball feed as fetchPage. prizeType makes CreateOrderActivity treat
 * the chosen ids as eggs. The fragment keeps its own static instance, set through setInstance from
 * NotSendFragment.initView and cleared in onDestroy only if it still points to this object.
 */
package com.drabenix.wawaji.fragments;

import com.drabenix.wawaji.activities.CreateOrderActivity;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.data.BallResultBean;
import com.drabenix.wawaji.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The eggs (their prizes) caught and not yet sent; the chosen ones are delivered like the dolls
 * of NotSendFragment.
 */
public class NotSendEggFragment extends NotSendFragment {
    /**
     * Separate from NotSendFragment.instance so the doll list and the egg list can each be reached
     * at the same time.
     */
    public static NotSendEggFragment instance;

    @Override
    protected void setInstance() {
        // Overrides the base version, so NotSendFragment.instance isn't replaced by the egg list.
        instance = this;
    }

    @Override
    protected int prizeType() {
        return CreateOrderActivity.TYPE_EGG;
    }

    @Override
    protected Observable<Page> fetchPage(Long nextId) {
        return ApiClient2.getService().getDollBallFeed(UserUtils.getToken(), nextId, null)
                .map(resp -> {
                    List<Prize> list = new ArrayList<>();
                    if (resp.isOk() && resp.getBalls() != null) {
                        for (BallResultBean ball : resp.getBalls()) {
                            // Each ball is a single prize, so the count is always 1.
                            list.add(new Prize(ball.get_id(), ball.getDoll().getName(), ball.getDoll().getCoverimg(),
                                    1, ball.getCreatedAt(), ball.getExpiredAt()));
                        }
                    }
                    // A failed response still produces a page, with no rows and the response's
                    // next id.
                    return new Page(list, resp.getNextId());
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only cleared if no newer egg list has replaced it since.
        if (instance == this) {
            instance = null;
        }
    }
}
