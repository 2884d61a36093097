/*
 * Base for screens that show a titled ViewPager in the activity_simple_tab layout, with optional
 * header and footer views. Subclasses supply the title and the pager adapter. onViewReady sets the
 * pager's adapter and then either hides the tab strip or links it to the pager, depending on a
 * stored preference.
 */
package com.drabenix.wawaji.mvp.base;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drabenix.wawaji.databinding.ActivitySimpleTabBinding;
import com.drabenix.wawaji.mvp.view.base.PlainView;
import com.drabenix.wawaji.utils.sdkutils.blankj.SpUtils;
import com.drabenix.zww.R;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class AbsSimpleTabActivity<P extends BasePresenter<?>> extends BaseMvpActivity<P, ActivitySimpleTabBinding> implements PlainView {


    /**
     * The pager adapter is built once, on the first getPagerAdapter call.
     */
    private final Lazy adapterLazy = LazyKt.lazy(() -> AbsSimpleTabActivity.this.createPagerAdapter());

    public void setPageHead(View headView) {
        if (headView != null) {
            getBinding().headContainer.addView(headView);
        }
    }

    public void setPageFoot(View footerView) {
        if (footerView != null) {
            getBinding().footContainer.addView(footerView);
        }
    }

    public void setSubTitle(String title) {
        TextView subTitle = getBinding().subTitle;
        subTitle.setText(title);
    }

    public abstract String getPageTitle();

    public abstract FragmentPagerAdapter createPagerAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_tab;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        setLightStatusBar();

        TextView tvTitle = getBinding().tvTitle;
        tvTitle.setText(getPageTitle());
        getBinding().back.setOnClickListener(v -> AbsSimpleTabActivity.this.onBackPressed());

        ViewPager vp = getBinding().viewPager;
        // The adapter is set before the tabs are linked, so the tab strip can build its tabs from
        // the adapter's pages.
        vp.setAdapter(getPagerAdapter());
        int ivv = SpUtils.getInstance().getInt("KEY_IVV");
        // A stored value of 1 hides the tab strip, leaving the pages reachable only by swiping.
        // Any other stored value shows the strip and links it to the pager.
        if (ivv == 1) {
            HorizontalScrollView tabs = getBinding().tabs;
            tabs.setVisibility(View.GONE);
        } else {
            HorizontalScrollView tabs = getBinding().tabs;
            tabs.setVisibility(View.VISIBLE);
            getBinding().tabs.setupWithViewPager(getBinding().viewPager);
        }
    }

    public final FragmentPagerAdapter getPagerAdapter() {
        return (FragmentPagerAdapter) adapterLazy.getValue();
    }
}
