/*
 * Tabbed 我的奖品 ("my prizes") screen. Its tab list is built lazily by PrizeTabsProvider and wrapped
 * by createPagerAdapter in a FragmentPageAdapter; onViewReady sets the subtitle to 已失效 and turns
 * taps on it into a launch of OutDatedActivity. Starter opens this screen from any Context with an
 * intent that carries no extras.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drabenix.wawaji.databinding.ActivitySimpleTabBinding;
import com.drabenix.wawaji.fragments.NotSendEggFragment;
import com.drabenix.wawaji.mvp.base.AbsSimpleTabActivity;
import com.drabenix.wawaji.mvp.base.BasePresenter;
import com.drabenix.wawaji.mvp.base.BaseView;
import com.drabenix.wawaji.mvp.base.FragmentPageAdapter;
import com.drabenix.wawaji.mvp.base.FragmentPageItem;
import com.drabenix.wawaji.mvp.base.IntentsKt;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.LazyKt;
import kotlin.Lazy;

public final class PrizeActivity extends AbsSimpleTabActivity<BasePresenter<BaseView>> {
    public static final PrizeActivity.Starter STARTER = new PrizeActivity.Starter(null);
    /**
     * Untyped Lazy holding the tab list; getTabs casts its value back to a list.
     */
    private final Lazy lazyTabs;

    public PrizeActivity() {
        // LazyKt.lazy runs PrizeTabsProvider.invoke once, on the first getValue, and caches the
        // list, so these tab fragments are created when the pager adapter is first requested
        // rather than here.
        this.lazyTabs = LazyKt.lazy(PrizeTabsProvider.INSTANCE);
        // The egg-only tab list is built but not kept
        CollectionsKt.listOf(new FragmentPageItem(new NotSendEggFragment(), "我的扭蛋"));
    }

    // Touches the base context getter, then hands the activity out as a Context
    public static final Context contextOf(PrizeActivity activity) {
        activity.getActivityContext();
        return activity;
    }

    private final List<FragmentPageItem> getTabs() {
        return (List) this.lazyTabs.getValue();
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        // The subtitle doubles as a link: a tap on it opens the expired-items screen.
        setSubTitle("已失效");
        ((ActivitySimpleTabBinding)this.getBinding()).subTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                OutDatedActivity.Starter starter = OutDatedActivity.STARTER;
                PrizeActivity activity = PrizeActivity.this;
                // The returned context is discarded; the activity itself is passed to start below.
                PrizeActivity.contextOf(activity);
                // This check cannot fail, since the value is PrizeActivity.this.
                Intrinsics.checkNotNullExpressionValue(activity, "context");
                starter.start(activity);
            }
        });
    }

    @Override
    public FragmentPagerAdapter createPagerAdapter() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        // The first call here triggers the lazy tab build.
        List<FragmentPageItem> pages = this.getTabs();
        return new FragmentPageAdapter(fragmentManager, pages);
    }

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<BaseView>(this) {
        };
    }

    @Override
    public String getPageTitle() {
        return "我的奖品";
    }

    public static final class Starter {
        private Starter() {
        }

        public final void start(Context ctx) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            ctx.startActivity(IntentsKt.createIntent(Reflection.getOrCreateKotlinClass(PrizeActivity.class)));
        }

        /**
         * The marker argument is ignored; it only lets STARTER reach the private constructor.
         */
        public Starter(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
