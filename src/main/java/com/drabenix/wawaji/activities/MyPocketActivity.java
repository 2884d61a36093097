package com.drabenix.wawaji.activities;

import android.content.Context;
import android.content.Intent;

import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.RedpacketRecordBean;
import com.drabenix.wawaji.network.response.RedpacketRecordResp;
import com.drabenix.wawaji.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's red-packet money notices (the pocket): each amount gained, exchanged or withdrawn.
 */
public class MyPocketActivity extends RecordListActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyPocketActivity.class));
    }

    @Override
    protected String title() {
        return "我的红包";
    }

    @Override
    protected void loadRecords() {
        ApiClient2.getService().getMoneyNoticeFeed(UserUtils.getToken(), 20, null, -1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<RedpacketRecordResp>() {
                    @Override
                    public void onNext(RedpacketRecordResp resp) {
                        super.onNext(resp);
                        if (!resp.isOk()) {
                            return;
                        }
                        List<Row> rows = new ArrayList<>();
                        if (resp.getBills() != null) {
                            for (RedpacketRecordBean bill : resp.getBills()) {
                                String name = bill.getUser() != null ? bill.getUser().getNickname() : "";
                                rows.add(new Row((bill.getAmount() > 0 ? "+" : "") + bill.getAmount() + " 元", name));
                            }
                        }
                        showRows(rows);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }
}
