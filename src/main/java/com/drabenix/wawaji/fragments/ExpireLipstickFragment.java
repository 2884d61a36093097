/*
 * Lists expired lipsticks through NotSendFragment's machinery, with fetchPage mapping lipstick
 * grab records into Prize rows. deliverable returns false, so no checkboxes or delivery button
 * appear. setInstance is empty, so NotSendFragment.instance never refers to this list.
 */
package com.drabenix.wawaji.fragments;

import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.data.GrabBean;
import com.drabenix.wawaji.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/** The lipsticks whose time to be sent ran out ("已失效"); they are only listed. */
public class ExpireLipstickFragment extends NotSendFragment {

    @Override
    protected boolean deliverable() {
        return false;
    }

    @Override
    protected void setInstance() {
    }

    @Override
    protected Observable<Page> fetchPage(Long nextId) {
        return ApiClient2.getService().getDollLipstickRecordFeed(UserUtils.getToken(), nextId, 1)
                .map(resp -> {
                    List<Prize> list = new ArrayList<>();
                    if (resp.isOk() && resp.getResult() != null) {
                        for (GrabBean grab : resp.getResult()) {
                            // Unlike eggs, each lipstick grab carries its own count, which the row
                            // shows as "name xcount".
                            list.add(new Prize(grab.get_id(), grab.getDoll().getName(), grab.getDoll().getCoverimg(),
                                    grab.getCount(), grab.getCreatedAt(), grab.getDollExpiredAt()));
                        }
                    }
                    // When the response isn't ok, the page is empty but still carries the
                    // response's next id.
                    return new Page(list, resp.getNextId());
                });
    }
}
