/*
 * Paged list screen of finished task records built on AbsSimpleListActivity. The presenter created
 * here fetches the data. A pull-to-refresh calls finishedTasks(false) and a load-more calls
 * finishedTasks(true), so the flag tells the presenter whether to append a page or start over. The
 * adapter is a FinishedTaskListAdapter dressed with an empty-state view, a gradient header and a
 * footer. The title bar uses a drawable background.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.wawaji.mvp.adapter.FinishedTaskListAdapter;
import com.drabenix.wawaji.mvp.base.AbsSimpleListActivity;
import com.drabenix.wawaji.mvp.presenter.FinishedTaskListPresenter;
import com.drabenix.wawaji.network.data.MonsterTaskBean;
import com.drabenix.wawaji.widget.GradientTextView;
import com.drabenix.zww.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FinishedTaskListActivity extends AbsSimpleListActivity<FinishedTaskListPresenter, MonsterTaskBean> {

    static {
        // Builds and drops a Companion. It has no members besides its constructors.
        new Companion(null);
    }

    @Override
    protected void onViewReady() {
        // The base class sets up the view before the title bar and list backgrounds are overridden
        // here.
        super.onViewReady();

        setTitleBarBackground(R.drawable.soulpower_bg);
        setListBackground(0);
    }

    @Override
    protected FinishedTaskListPresenter createPresenter() {
        return new FinishedTaskListPresenter(this);
    }

    @Override
    public BaseQuickAdapter<MonsterTaskBean, BaseViewHolder> createAdapter() {
        // Starts with a null data list. Rows arrive later through the paged-list base class as the
        // presenter loads them.
        BaseQuickAdapter adapter = new FinishedTaskListAdapter(R.layout.item_finished_task, null);
        // Inflated with no parent. The adapter shows this view while it holds no rows, and the
        // lines below fill in its text and picture.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_no_monster, null));

        View descView = adapter.getEmptyView().findViewById(R.id.tv_desc);
        // Fails fast with an exception if the empty layout lacks tv_desc, before the cast on the
        // next line.
        Intrinsics.checkNotNullExpressionValue(descView, "emptyView.findViewById<TextView>(R.id.tv_desc)");

        ((TextView) descView).setText("您还没有完成的任务，快去做任务吧！");

        ((ImageView) adapter.getEmptyView().findViewById(R.id.iv_no_monster))
            .setImageResource(R.drawable.soul_blankrecord);

        View headerView = getLayoutInflater().inflate(R.layout.item_finish_task_header, null);
        // The header's task-name label draws a two-colour gradient from the start colour to the
        // end colour.
        GradientTextView taskNameView = headerView.findViewById(R.id.tv_task_name);
        taskNameView.setStartColor(Color.parseColor("#bc9b9c"));
        taskNameView.setEndColor(Color.parseColor("#ffeded"));

        adapter.setHeaderView(headerView);
        // Turns off the adapter's per-item load animation.
        adapter.closeLoadAnimation();

        adapter.setFooterView(getLayoutInflater().inflate(R.layout.item_finished_task_footer, null));
        return adapter;
    }

    @Override
    public String getPageTitle() {
        return "任务记录";
    }

    @Override
    public void onRefresh() {
        getPresenter().finishedTasks(false);
    }

    @Override
    public void onLoadMore() {
        getPresenter().finishedTasks(true);
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Public overload taking an ignored marker argument. It only delegates to the private
         * constructor, and the static block calls it with null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
