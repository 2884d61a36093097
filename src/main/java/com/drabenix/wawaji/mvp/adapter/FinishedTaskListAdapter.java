/*
 * Lists finished monster tasks. Each row shows the task name followed by its award text, and the
 * creation time formatted as year.month.day hour:minute in the device's default locale.
 */
package com.drabenix.wawaji.mvp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.wawaji.network.data.MonsterTaskBean;
import com.drabenix.wawaji.utils.TimeUtils;
import com.drabenix.zww.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class FinishedTaskListAdapter extends BaseQuickAdapter<MonsterTaskBean, BaseViewHolder> {
    /**
     * A single formatter is kept per adapter and reused by every convert call instead of being
     * built for each row.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());

    @Override
    protected void convert(BaseViewHolder helper, MonsterTaskBean item) {
        // The award text goes inside the quote marks after "领取奖品", two spaces after the task name.
        String taskName = item.getName() + "  " + "领取奖品“" + item.getAwardAsStr() + "”";
        helper.setText(R.id.tv_task_name, taskName);
        // createdAt is converted by TimeUtils.toMillis and the result is given to Date as epoch
        // milliseconds.
        helper.setText(R.id.tv_end_date, String.valueOf(this.dateFormat.format(new Date(TimeUtils.toMillis(item.getCreatedAt())))));
        // setGone with true keeps the divider line visible on every row.
        helper.setGone(R.id.line_decro, true);
    }

    public FinishedTaskListAdapter(int layoutResId, List<MonsterTaskBean> data) {
        super(layoutResId, data);
    }
}
