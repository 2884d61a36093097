/*
 * Base for screens that show a titled single list with pull-to-refresh and load-more, using the
 * activity_simple_list layout. Subclasses supply the adapter, the title and the refresh and
 * load-more actions. Results come back through the PagedListView callbacks, which append to or
 * replace the adapter's data, while showEmpty and hideLoading end the refresh and load-more
 * animations. onViewReady wires the title, back button, RecyclerView and listeners, then triggers
 * the first refresh.
 */
package com.drabenix.wawaji.mvp.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.wawaji.databinding.ActivitySimpleListBinding;
import com.drabenix.wawaji.mvp.view.base.PagedListView;
import com.drabenix.zww.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class AbsSimpleListActivity<P extends BasePresenter<?>, T> extends BaseMvpActivity<P, ActivitySimpleListBinding> implements PagedListView<T> {

    /**
     * The adapter is created once, on the first getAdapter call, so the RecyclerView and the data
     * callbacks share the same instance.
     */
    private final Lazy adapterLazy = LazyKt.lazy(() -> AbsSimpleListActivity.this.createAdapter());

    public abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    /**
     * Despite its name, this appends to the existing rows; a null list is ignored.
     */
    @Override
    public void setData(List<T> data) {
        if (data != null) {
            getAdapter().addData(data);
        }
    }

    /**
     * Replaces all rows with the given list; a null list is ignored.
     */
    @Override
    public void addData2(List<T> data) {
        if (data != null) getAdapter().setNewData(data);
    }

    public void setListBackground(int bgRes) {
        getBinding().recyclerView.setBackgroundResource(bgRes);
    }

    @Override
    public void setRefreshEnabled(boolean enable) {
        // Only load-more is toggled; pull-to-refresh stays as configured.
        getBinding().refreshLayout.setEnableLoadMore(enable);
    }

    public void setPageHead(View headerView) {
        if (headerView != null) {
            // Headers go into a container in the layout, not into the adapter, so they sit outside
            // the scrolling list.
            getBinding().headContainer.addView(headerView);
        }
    }

    public void setPageFoot(View footerView) {
        if (footerView != null) {
            getBinding().footContainer.addView(footerView);
        }
    }

    public void setTitleBarBackground(int bgRes) {
        getBinding().titleBar.setBackgroundResource(bgRes);
    }

    public void setSubTitle(String title) {
        TextView subTitle = getBinding().subTitle;
        subTitle.setText(title);
    }

    @Override
    public void showEmpty() {
        // Only the refresh indicator is stopped; the list contents are left unchanged.
        getBinding().refreshLayout.finishRefresh();
    }

    @Override
    public void hideLoading() {
        getBinding().refreshLayout.finishLoadMore();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_list;
    }

    public abstract String getPageTitle();

    @Override
    protected void onViewReady() {
        super.onViewReady();
        setLightStatusBar();

        TextView tvTitle = getBinding().tvTitle;
        tvTitle.setText(getPageTitle());
        getBinding().back.setOnClickListener(v -> AbsSimpleListActivity.this.onBackPressed());

        RecyclerView that = getBinding().recyclerView;
        that.setLayoutManager(new LinearLayoutManager(that.getContext()));
        that.setAdapter(getAdapter());

        SmartRefreshLayout refreshSLL = getBinding().refreshLayout;
        refreshSLL.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout it) {
                AbsSimpleListActivity.this.onRefresh();
            }
        });
        refreshSLL.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public final void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout it) {
                AbsSimpleListActivity.this.onLoadMore();
            }
        });

        // The first load runs after the adapter and listeners are attached, so its results land in
        // the visible list.
        onRefresh();

    }

    public abstract void onRefresh();

    public abstract void onLoadMore();

    /**
     * The first call runs createAdapter, so the subclass must be ready to build its adapter by the
     * time onViewReady runs.
     */
    public final BaseQuickAdapter<T, BaseViewHolder> getAdapter() {
        return (BaseQuickAdapter<T, BaseViewHolder>) adapterLazy.getValue();
    }
}
