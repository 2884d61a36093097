/*
 * Pages through jackpot records for one room, twenty per request, using nextId as the cursor.
 * loadRecords builds the request from roomId and the cursor. Its callback advances the cursor and
 * hands the page to showJackpotList together with a last-page flag. onCreate shows the empty state
 * before the first load.
 */
package com.drabenix.wawaji.mvp.presenter;

import io.reactivex.disposables.Disposable;

import com.drabenix.wawaji.mvp.base.BasePresenter;
import com.drabenix.wawaji.mvp.view.acitvity.RoomJackpotView;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ApiRequests;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.RoomJpItemBean;
import com.drabenix.wawaji.network.response.RoomJpResp;

import java.util.List;

public final class RoomJpRecordPresenter extends BasePresenter<RoomJackpotView> {
    private Long nextId;
    private final String roomId;

    public RoomJpRecordPresenter(RoomJackpotView roomJackpotView, String roomId) {
        super(roomJackpotView);
        this.roomId = roomId;
    }

    /**
     * Static accessors over nextId, used by the response callback.
     */
    public static final Long getNextId(RoomJpRecordPresenter roomJpRecordPresenter) {
        return roomJpRecordPresenter.nextId;
    }

    public static final void setNextId(RoomJpRecordPresenter roomJpRecordPresenter, Long id) {
        roomJpRecordPresenter.nextId = id;
    }

    public final void loadRecords(final boolean refresh) {
        if (refresh) {
            // A refresh drops the cursor so the request starts from the first page; otherwise the
            // cursor from the previous response is sent.
            this.nextId = null;
        }
        ApiClient2.getApi().getRoomJackpots(ApiRequests.buildRoomJackpots(this.roomId, 20, this.nextId)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<RoomJpResp>() {
            @Override
            public void onNext(RoomJpResp response) {
                if (response.isOk()) {
                    // For example, a nextId of 120 is kept for the next page, while 0 is turned
                    // into null, which makes the last-page flag true and makes a later non-refresh
                    // call fetch from the start.
                    RoomJpRecordPresenter.setNextId(RoomJpRecordPresenter.this, Long.valueOf(response.getNextId()));
                    Long currentId = RoomJpRecordPresenter.getNextId(RoomJpRecordPresenter.this);
                    // 服务端以 0 表示没有更多数据
                    if (currentId != null && currentId.longValue() == 0L) {
                        RoomJpRecordPresenter.setNextId(RoomJpRecordPresenter.this, null);
                    }
                    RoomJackpotView view = RoomJpRecordPresenter.this.getView2();
                    if (view != null) {
                        List<RoomJpItemBean> jps = response.getJps();
                        view.showJackpotList(jps, refresh, RoomJpRecordPresenter.getNextId(RoomJpRecordPresenter.this) == null);
                    }
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Adds the subscription to the presenter's disposables collection.
                RoomJpRecordPresenter.this.getDisposables().add(d);
            }
        });
    }

    public void onCreate() {
        super.onCreate();
        RoomJackpotView view = getView2();
        if (view != null) {
            view.showEmpty();
        }
    }
}
