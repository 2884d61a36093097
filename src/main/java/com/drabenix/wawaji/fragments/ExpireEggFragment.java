/*
 * Lists expired eggs by overriding NotSendFragment's fetchPage with the invalid-ball feed and
 * mapping each ball to a Prize row. deliverable returns false, so the delivery bar and the row
 * checkboxes are hidden. The empty setInstance keeps this list from taking over
 * NotSendFragment.instance.
 */
package com.drabenix.wawaji.fragments;

import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.data.BallResultBean;
import com.drabenix.wawaji.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/** The eggs whose time to be sent ran out ("已失效"); they are only listed. */
public class ExpireEggFragment extends NotSendFragment {

    @Override
    protected boolean deliverable() {
        return false;
    }

    @Override
    protected void setInstance() {
    }

    @Override
    protected Observable<Page> fetchPage(Long nextId) {
        return ApiClient2.getService().getInvalidBallFeed(UserUtils.getToken(), nextId, null)
                .map(resp -> {
                    List<Prize> list = new ArrayList<>();
                    if (resp.isOk() && resp.getBalls() != null) {
                        for (BallResultBean ball : resp.getBalls()) {
                            // Each ball counts as one prize, so the row's count is fixed at 1.
                            list.add(new Prize(ball.get_id(), ball.getDoll().getName(), ball.getDoll().getCoverimg(),
                                    1, ball.getCreatedAt(), ball.getExpiredAt()));
                        }
                    }
                    // A failed or empty response still yields a page, with no rows and the next id
                    // the response carries.
                    return new Page(list, resp.getNextId());
                });
    }
}
