/*
 * Shows one room's jackpot win records in a RecyclerView inside a SmartRefreshLayout with
 * pull-to-refresh and load-more. Starter puts the room id in the intent; onViewReady reads it and
 * wires the back handler, the empty view, the list and the refresh listeners, which call the
 * presenter's loadRecords with true to reload or false for the next page. Results arrive through
 * the RoomJackpotView callbacks showJackpotList and showEmpty.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.databinding.ActivityRoomJpRecordBinding;
import com.drabenix.wawaji.mvp.adapter.RoomJpItemAdapter;
import com.drabenix.wawaji.mvp.base.BaseMvpActivity;
import com.drabenix.wawaji.mvp.presenter.RoomJpRecordPresenter;
import com.drabenix.wawaji.network.data.RoomJpItemBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

@kotlin.Metadata
public final class RoomJpRecordActivity extends BaseMvpActivity<RoomJpRecordPresenter, ActivityRoomJpRecordBinding> implements RoomJackpotView {
    public static final RoomJpRecordActivity.Starter STARTER = new RoomJpRecordActivity.Starter(null);
    private final kotlin.Lazy lazyAdapter;
    /**
     * Null until onViewReady reads the room_id extra, and still null if the intent lacks it.
     */
    private String roomId;

    public RoomJpRecordActivity() {
        // AdapterFactory.invoke runs once on the first getAdapter call; later calls return the
        // same adapter.
        this.lazyAdapter = kotlin.LazyKt.lazy(AdapterFactory.INSTANCE);
    }

    private final RoomJpItemAdapter getAdapter() {
        return (RoomJpItemAdapter) this.lazyAdapter.getValue();
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        this.setLightStatusBar();
        ActivityRoomJpRecordBinding binding = this.getBinding();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "binding");
        binding.setHandlers(new RoomJpRecordActivity.ClickHandlers());
        this.roomId = this.getIntent().getStringExtra("room_id");
        // The first getAdapter call happens here, so the adapter already has its empty view when
        // it is attached to the list below.
        this.setupEmptyView();
        RecyclerView recyclerView = ((ActivityRoomJpRecordBinding)this.getBinding()).recyclerRecords;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(this.getAdapter());
        SmartRefreshLayout refreshLayout = ((ActivityRoomJpRecordBinding)this.getBinding()).refreshLayout;
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout it) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                // true requests a reload from the start; the load-more listener below passes false
                // for the next page.
                RoomJpRecordActivity.this.getPresenter().loadRecords(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public final void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout it) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                RoomJpRecordActivity.this.getPresenter().loadRecords(false);
            }
        });
    }

    private final void setupEmptyView() {
        // Inflated with a null parent, so its layout params are set by hand right after.
        View emptyView = this.getLayoutInflater().inflate(com.drabenix.zww.R.layout.item_load_more, null);
        // -1 is MATCH_PARENT, so the empty view fills the list in both directions.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(emptyView, "emptyView");
        emptyView.setLayoutParams(params);
        View loadMore = emptyView.findViewById(com.drabenix.zww.R.id.load_more);
        // Each lookup is null-checked, so a layout missing one of these ids is skipped rather than
        // crashing.
        if (loadMore != null) {
            // 8 is View.GONE, hiding the load-more indicator in the empty state.
            loadMore.setVisibility(8);
        }

        TextView tipText = (TextView)emptyView.findViewById(com.drabenix.zww.R.id.tv_tip);
        if (tipText != null) {
            tipText.setText("暂时没有中奖记录");
        }

        ImageView image = (ImageView)emptyView.findViewById(cn.nodemedia.R.id.image);
        if (image != null) {
            image.setImageResource(com.drabenix.zww.R.drawable.no_recording);
        }

        View imageTip = emptyView.findViewById(com.drabenix.zww.R.id.image_tip);
        if (imageTip != null) {
            imageTip.setVisibility(0);
        }

        this.getAdapter().setEmptyView(emptyView);
    }

    @Override
    protected int getLayoutId() {
        return com.drabenix.zww.R.layout.activity_room_jp_record;
    }

    @Override
    protected RoomJpRecordPresenter createPresenter() {
        // Passes whatever roomId holds at this moment, which is null unless onViewReady has
        // already run.
        return new RoomJpRecordPresenter(this, this.roomId);
    }

    /**
     * A refresh replaces the rows and ends the refresh indicator; otherwise the load-more state
     * ends and the rows are appended. Either way setNoMoreData then applies the flag, so a refresh
     * with noMoreData false re-enables load-more after an earlier last page. Example: a refresh
     * brings 20 rows with false, a load-more appends 5 with true, and further load-more stays off
     * until the next refresh.
     */
    @Override
    public void showJackpotList(List<? extends RoomJpItemBean> list, boolean isRefresh, boolean noMoreData) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "list");
        if (isRefresh) {
            this.getAdapter().setNewData((List<RoomJpItemBean>) list);
            this.finishRefresh();
        } else {
            ((ActivityRoomJpRecordBinding)this.getBinding()).refreshLayout.finishLoadMore();
            this.getAdapter().addData(list);
        }

        ((ActivityRoomJpRecordBinding)this.getBinding()).refreshLayout.setNoMoreData(noMoreData);
    }

    /**
     * An empty result restarts a refresh via autoRefresh, which fires the OnRefreshListener set in
     * onViewReady and so calls loadRecords(true).
     */
    @Override
    public void showEmpty() {
        ((ActivityRoomJpRecordBinding)this.getBinding()).refreshLayout.autoRefresh();
    }

    /**
     * Ends the pull-to-refresh state; showJackpotList calls it after replacing the rows.
     */
    public void finishRefresh() {
        ((ActivityRoomJpRecordBinding)this.getBinding()).refreshLayout.finishRefresh();
    }

    public static final class Starter {
        /**
         * Both arguments must be non-null; room_id is stored under the same key that onViewReady
         * reads.
         */
        public final void start(Context context, String room_id) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(room_id, "room_id");
            Intent intent = new Intent(context, RoomJpRecordActivity.class);
            intent.putExtra("room_id", room_id);
            context.startActivity(intent);
        }

        private Starter() {
        }

        public Starter(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Inner, non-static class so its handler can reach the enclosing activity's onBackPressed.
     */
    public final class ClickHandlers {
        public final void onBackClick(View v) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(v, "v");
            RoomJpRecordActivity.this.onBackPressed();
        }
    }
}
