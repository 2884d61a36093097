/*
 * Function object handed to LazyKt.lazy by PrizeActivity; each invoke creates fresh fragments
 * paired with tab titles. The areEqual check compares two identical literals, so invoke returns
 * the doll and lipstick tabs, and the three-tab list with the capsule-toy tab between them is
 * reached only if that check is false.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import com.drabenix.wawaji.fragments.NotSendEggFragment;
import com.drabenix.wawaji.fragments.NotSendFragment;
import com.drabenix.wawaji.fragments.NotSendLipstickFragment;
import com.drabenix.wawaji.mvp.base.FragmentPageItem;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class PrizeTabsProvider
        extends Lambda<List<? extends FragmentPageItem>>
        implements Function0<List<? extends FragmentPageItem>> {
    public static final PrizeTabsProvider INSTANCE = new PrizeTabsProvider();

    PrizeTabsProvider() {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
    }

    @Override
    public final List<FragmentPageItem> invoke() {
        // The xiaomi channel gets no egg tab
        return Intrinsics.areEqual("xiaomi", (Object) "xiaomi")
                ? CollectionsKt.listOf(new FragmentPageItem[]{new FragmentPageItem(new NotSendFragment(), "我的娃娃"),
                new FragmentPageItem(new NotSendLipstickFragment(), "我的口红")})
                : CollectionsKt.listOf(
                new FragmentPageItem[]{new FragmentPageItem(new NotSendFragment(), "我的娃娃"),
                        new FragmentPageItem(new NotSendEggFragment(), "我的扭蛋"),
                        new FragmentPageItem(new NotSendLipstickFragment(), "我的口红")});
    }
}
