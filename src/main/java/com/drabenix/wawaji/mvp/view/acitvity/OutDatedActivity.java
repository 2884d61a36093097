/*
 * Tabbed screen titled 已失效 ("expired") whose pages are fragments paired with tab titles. The
 * constructor builds two page lists up front, and createPagerAdapter picks one of them by a stored
 * preference value and wraps it in a FragmentPageAdapter on the support fragment manager. The
 * presenter is an empty anonymous BasePresenter, and Starter opens the screen from any Context.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drabenix.wawaji.fragments.ExpireEggFragment;
import com.drabenix.wawaji.fragments.ExpireFragment;
import com.drabenix.wawaji.fragments.ExpireLipstickFragment;
import com.drabenix.wawaji.mvp.base.AbsSimpleTabActivity;
import com.drabenix.wawaji.mvp.base.BasePresenter;
import com.drabenix.wawaji.mvp.base.BaseView;
import com.drabenix.wawaji.mvp.base.FragmentPageAdapter;
import com.drabenix.wawaji.mvp.base.FragmentPageItem;
import com.drabenix.wawaji.mvp.base.IntentsKt;
import com.drabenix.wawaji.utils.sdkutils.blankj.SpUtils;

import java.util.List;

@kotlin.Metadata
public final class OutDatedActivity extends AbsSimpleTabActivity<BasePresenter<BaseView>> {
    /**
     * Shared launcher playing the role of a Kotlin companion object; it is built through the
     * marker constructor because the no-argument one is private.
     */
    public static final OutDatedActivity.Starter STARTER = new OutDatedActivity.Starter(null);
    private final List<FragmentPageItem> expiredTabs;
    private final List<FragmentPageItem> tabs;

    public OutDatedActivity() {
        // Doll, capsule-toy and lipstick tabs, in that order; these fragments are created when the
        // activity is constructed.
        List<FragmentPageItem> allTabs = kotlin.collections.CollectionsKt.listOf(new FragmentPageItem[]{new FragmentPageItem(new ExpireFragment(), "我的娃娃"), new FragmentPageItem(new ExpireEggFragment(), "我的扭蛋"), new FragmentPageItem(new ExpireLipstickFragment(), "我的口红")});
        this.tabs = allTabs;
        // Holds only a capsule-toy fragment, a separate instance from the one inside tabs.
        this.expiredTabs = kotlin.collections.CollectionsKt.listOf(new FragmentPageItem(new ExpireEggFragment(), "我的扭蛋"));
    }

    @Override
    public FragmentPagerAdapter createPagerAdapter() {
        FragmentPageAdapter adapter;
        // A stored int of exactly 1 under KEY_IVV selects the single-tab list; any other value
        // shows all three tabs.
        if (SpUtils.getInstance().getInt("KEY_IVV") == 1) {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            List<FragmentPageItem> pages = this.expiredTabs;
            adapter = new FragmentPageAdapter(fragmentManager, pages);
        } else {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            List<FragmentPageItem> pages = this.tabs;
            adapter = new FragmentPageAdapter(fragmentManager, pages);
        }

        return adapter;
    }

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<BaseView>(this) {
        };
    }

    @Override
    public String getPageTitle() {
        return "已失效";
    }

    public static final class Starter {
        private Starter() {
        }

        public final void start(Context ctx) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx, "ctx");
            // The intent carries no extras, so this screen is opened without arguments.
            ctx.startActivity(IntentsKt.createIntent(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(OutDatedActivity.class)));
        }

        /**
         * The marker argument is ignored; it only lets STARTER reach the private constructor from
         * the enclosing class.
         */
        public Starter(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
