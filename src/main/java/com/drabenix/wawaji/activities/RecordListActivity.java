package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.RedpacketRecordBean;
import com.drabenix.zww.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * A titled list of records, one row of two lines each, that the user's coin, pocket and invite
 * record screens fill from their server feeds.
 */
public abstract class RecordListActivity extends BaseActivity {

    /** A row: its main line and its second line. */
    protected static final class Row {
        final String text;
        final String detail;

        Row(String text, String detail) {
            this.text = text;
            this.detail = detail;
        }
    }

    protected final RecordAdapter adapter = new RecordAdapter();

    protected abstract String title();

    /** Asks the server for the records and hands them to showRows. */
    protected abstract void loadRecords();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_list;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        ((TextView) findViewById(R.id.tv_title)).setText(title());
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        loadRecords();
    }

    /** Sends the request and shows the rows that rowsOf makes of an ok answer. */
    protected <T extends BaseResponse> void load(Observable<T> request, Function<T, List<Row>> rowsOf) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<T>() {
                    @Override
                    public void onNext(T resp) {
                        super.onNext(resp);
                        if (resp.isOk()) {
                            showRows(rowsOf.apply(resp));
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /** A row a money bill: the amount in yuan, and the friend's name. */
    protected static List<Row> moneyRows(List<RedpacketRecordBean> bills) {
        List<Row> rows = new ArrayList<>();
        if (bills != null) {
            for (RedpacketRecordBean bill : bills) {
                String name = bill.getUser() != null ? bill.getUser().getNickname() : "";
                rows.add(new Row((bill.getAmount() > 0 ? "+" : "") + bill.getAmount() + " 元", name));
            }
        }
        return rows;
    }

    protected void showRows(List<Row> rows) {
        adapter.setNewData(new ArrayList<>(rows));
        findViewById(R.id.tv_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    protected static final class RecordAdapter extends BaseQuickAdapter<Row, BaseViewHolder> {
        RecordAdapter() {
            super(android.R.layout.simple_list_item_2, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, Row item) {
            helper.setText(android.R.id.text1, item.text);
            helper.setText(android.R.id.text2, item.detail);
        }
    }
}
