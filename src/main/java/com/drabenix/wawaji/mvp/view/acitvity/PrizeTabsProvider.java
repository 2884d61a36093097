package com.drabenix.wawaji.mvp.view.acitvity;

import com.drabenix.wawaji.fragments.NotSendEggFragment;
import com.drabenix.wawaji.fragments.NotSendFragment;
import com.drabenix.wawaji.fragments.NotSendLipstickFragment;
import com.drabenix.wawaji.mvp.base.FragmentPageItem;

import java.util.List;

/**
 * Supplies the tab list for PrizeActivity through the shared INSTANCE.
 */
final class PrizeTabsProvider
        extends OooO.OooOoOO.OooO0Oo.OooO_2<List<? extends FragmentPageItem>>
        implements OooO.OooOoOO.OooO0OO.OooO00o<List<? extends FragmentPageItem>> {
    public static final PrizeTabsProvider INSTANCE = new PrizeTabsProvider();

    PrizeTabsProvider() {
        super(0);
    }

    /**
     * Every call creates new fragment instances, so lists from separate calls never share a
     * fragment.
     */
    @Override
    public final List<FragmentPageItem> invoke() {
        // The xiaomi channel gets no egg tab
        return OooO.OooOoOO.OooO0Oo.OooO0oo_2.OooO00o("xiaomi", (Object) "xiaomi")
                ? OooO.OooOo0O.OooO_2.OooO00o(new FragmentPageItem[]{new FragmentPageItem(new NotSendFragment(), "我的娃娃"),
                new FragmentPageItem(new NotSendLipstickFragment(), "我的口红")})
                : OooO.OooOo0O.OooO_2.OooO00o(
                new FragmentPageItem[]{new FragmentPageItem(new NotSendFragment(), "我的娃娃"),
                        new FragmentPageItem(new NotSendEggFragment(), "我的扭蛋"),
                        new FragmentPageItem(new NotSendLipstickFragment(), "我的口红")});
    }
}
