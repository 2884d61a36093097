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

/**
 * Shows the jackpot records of one room, with pull-to-refresh and load-more. The room id comes
 * from the "room_id" intent extra.
 */
@OooO.OooOO0_2
public final class RoomJpRecordActivity extends BaseMvpActivity<RoomJpRecordPresenter, ActivityRoomJpRecordBinding> implements RoomJackpotView {
    public static final RoomJpRecordActivity.Starter STARTER = new RoomJpRecordActivity.Starter(null);
    private final OooO.OooO0o_2 lazyAdapter;
    private String roomId;

    public RoomJpRecordActivity() {
        this.lazyAdapter = OooO.OooO0oO_2.OooO00o(AdapterFactory.INSTANCE);
    }

    private final RoomJpItemAdapter getAdapter() {
        return (RoomJpItemAdapter) this.lazyAdapter.getValue();
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        this.setLightStatusBar();
        ActivityRoomJpRecordBinding binding = this.getBinding();
        OooO.OooOoOO.OooO0Oo.OooO0oo_2.OooO00o(binding, "binding");
        binding.setHandlers(new RoomJpRecordActivity.ClickHandlers());
        // This is null if the activity was started without the extra; Starter always supplies it.
        this.roomId = this.getIntent().getStringExtra("room_id");
        this.setupEmptyView();
        RecyclerView recyclerView = ((ActivityRoomJpRecordBinding)this.getBinding()).recyclerRecords;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(this.getAdapter());
        SmartRefreshLayout refreshLayout = ((ActivityRoomJpRecordBinding)this.getBinding()).refreshLayout;
        refreshLayout.OooO0O0(true);
        refreshLayout.OooO(true);
        refreshLayout.OooO00o(new com.scwang.smartrefresh.layout.OooO0OO.OooO0Oo_2() {
            @Override
            public final void OooO0O0(com.scwang.smartrefresh.layout.OooO00o.OooOO0_2 it) {
                OooO.OooOoOO.OooO0Oo.OooO0oo_2.OooO0O0(it, "it");
                // The refresh listener passes true and the load-more listener below passes false.
                // showJackpotList replaces the data when its flag is true and appends otherwise.
                RoomJpRecordActivity.this.getPresenter().loadRecords(true);
            }
        });
        refreshLayout.OooO00o(new com.scwang.smartrefresh.layout.OooO0OO.OooO0O0() {
            @Override
            public final void OooO00o(com.scwang.smartrefresh.layout.OooO00o.OooOO0_2 it) {
                OooO.OooOoOO.OooO0Oo.OooO0oo_2.OooO0O0(it, "it");
                RoomJpRecordActivity.this.getPresenter().loadRecords(false);
            }
        });
    }

    private final void setupEmptyView() {
        // Reuses the load-more item layout as the empty view, hiding its load-more part and
        // showing the tip text and image.
        View emptyView = this.getLayoutInflater().inflate(com.drabenix.zww.R.layout.item_load_more, null);
        // Both values are MATCH_PARENT, so the empty view fills the list area.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
        OooO.OooOoOO.OooO0Oo.OooO0oo_2.OooO00o(emptyView, "emptyView");
        emptyView.setLayoutParams(params);
        View loadMore = emptyView.findViewById(com.drabenix.zww.R.id.load_more);
        // Each child view is looked up separately, and a missing one is skipped instead of
        // failing.
        if (loadMore != null) {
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
        return new RoomJpRecordPresenter(this, this.roomId);
    }

    @Override
    public void showJackpotList(List<? extends RoomJpItemBean> list, boolean isRefresh, boolean canLoadMore) {
        OooO.OooOoOO.OooO0Oo.OooO0oo_2.OooO0O0(list, "list");
        // A refresh replaces the whole list and ends the refresh indicator. Otherwise the
        // load-more state is ended first and the new page is appended.
        if (isRefresh) {
            this.getAdapter().setNewData((List<RoomJpItemBean>) list);
            this.finishRefresh();
        } else {
            ((ActivityRoomJpRecordBinding)this.getBinding()).refreshLayout.OooO0O0();
            this.getAdapter().addData(list);
        }

        ((ActivityRoomJpRecordBinding)this.getBinding()).refreshLayout.OooOO0(canLoadMore);
    }

    @Override
    public void showEmpty() {
        ((ActivityRoomJpRecordBinding)this.getBinding()).refreshLayout.OooO00o();
    }

    public void finishRefresh() {
        ((ActivityRoomJpRecordBinding)this.getBinding()).refreshLayout.OooO0Oo();
    }

    public static final class Starter {
        /**
         * room_id must not be null. It travels as the "room_id" extra that onViewReady reads.
         */
        public final void start(Context context, String room_id) {
            OooO.OooOoOO.OooO0Oo.OooO0oo_2.OooO0O0(context, "context");
            OooO.OooOoOO.OooO0Oo.OooO0oo_2.OooO0O0(room_id, "room_id");
            Intent intent = new Intent(context, RoomJpRecordActivity.class);
            intent.putExtra("room_id", room_id);
            context.startActivity(intent);
        }

        private Starter() {
        }

        public Starter(OooO.OooOoOO.OooO0Oo.OooO0o0_2 constructorMarker) {
            this();
        }
    }

    /**
     * Set as the binding's handlers. Back click behaves like the system back key.
     */
    public final class ClickHandlers {
        public final void onBackClick(View v) {
            OooO.OooOoOO.OooO0Oo.OooO0oo_2.OooO0O0(v, "v");
            RoomJpRecordActivity.this.onBackPressed();
        }
    }
}
