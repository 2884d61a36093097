/*
 * Reports a fixed list of messages to the server as read when the presenter is created. The
 * constructor keeps the given list reference itself. onCreate passes that list to
 * markMessagesRead, which collects each message's id into an array in list order and sends it
 * through readMessages.
 */
package com.drabenix.wawaji.mvp.presenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.drabenix.wawaji.mvp.base.BasePresenter;
import com.drabenix.wawaji.mvp.base.BaseView;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ApiRequests;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.MsgBean;

import java.util.List;

public final class MsgDetailPresenter extends BasePresenter<BaseView> {
    private final List<MsgBean> messages;

    public MsgDetailPresenter(BaseView baseView, List<? extends MsgBean> list) {
        super(baseView);
        this.messages = (List<MsgBean>) list;
    }

    public void onCreate() {
        super.onCreate();
        markMessagesRead(this.messages);
    }

    public final void markMessagesRead(List<? extends MsgBean> list) {
        int size = list.size();
        String[] ids = new String[size];
        for (int i = 0; i < size; i++) {
            ids[i] = list.get(i).get_id();
        }
        // The request runs on the io scheduler, with results delivered on the Android main thread;
        // an empty list still sends a request with no ids.
        ApiClient2.getApi().readMessages(ApiRequests.buildReadMessages(ids)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<BaseResponse>() {
            @Override
            public void onNext(BaseResponse t) {
                // 只需通知服务端已读, 不处理返回结果
            }

            @Override
            public void onSubscribe(Disposable d) {
                MsgDetailPresenter.this.getDisposables().add(d);
            }
        });
    }
}
