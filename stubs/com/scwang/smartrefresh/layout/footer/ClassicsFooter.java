// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which is not served here: the footer
// that tells a load in progress, or that there is no more data.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * A plain centered TextView here; the library's ClassicsFooter is a layout that also shows an
 * arrow and a progress image, with its texts taken from string resources.
 */
public class ClassicsFooter extends TextView implements RefreshFooter {
    private static final String REFRESH_FOOTER_LOADING = "正在加载...";
    private static final String REFRESH_FOOTER_FINISH = "加载完成";
    private static final String REFRESH_FOOTER_NOTHING = "没有更多数据了";

    private boolean mNoMoreData = false;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setText(REFRESH_FOOTER_LOADING);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, boolean working) {
        if (!mNoMoreData) setText(working ? REFRESH_FOOTER_LOADING : REFRESH_FOOTER_FINISH);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        setText(noMoreData ? REFRESH_FOOTER_NOTHING : REFRESH_FOOTER_LOADING);
        return true;
    }
}
