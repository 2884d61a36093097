/*
 * Base page fragment with the same presenter wiring as the dialog variant, built on BaseFragment
 * instead. The presenter comes from the subclass's createPresenter on the first getPresenter call,
 * and is then registered in onCreate as a lifecycle observer so its annotated callbacks follow
 * this fragment. BaseView's dismissProgress is routed to hideProgress, and getPageName supplies
 * the runtime class name.
 */
package com.drabenix.wawaji.mvp.base;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwnerKt;

import com.drabenix.wawaji.fragments.BaseFragment;

import java.util.HashMap;

public abstract class BaseMvpPageFragment<P extends BasePresenter<?>, T extends ViewDataBinding> extends BaseFragment<T> implements BaseView {
    private HashMap _$_findViewCache;
    private final Lazy presenterLazy;

    @Override // com.drabenix.wawaji.mvp.base.BaseView
    public androidx.lifecycle.LifecycleCoroutineScope getLifecycleScope() {
        return LifecycleOwnerKt.getLifecycleScope(this);
    }

    /**
     * Invoked lazily, at most once per fragment, by the holder built in the constructor.
     */
    protected abstract P createPresenter();

    public BaseMvpPageFragment() {
        final class PresenterFactory extends Lambda<P> implements Function0<P> {
            PresenterFactory() {
                super(0);
            }

            @Override // kotlin.jvm.functions.Function0
            public final P invoke() {
                return (P) BaseMvpPageFragment.this.createPresenter();
            }
        }
        // Deferring createPresenter keeps the constructor from calling an overridable method
        // before subclass construction completes.
        this.presenterLazy = LazyKt.lazy(new PresenterFactory());
    }

    public final P getPresenter() {
        return (P) this.presenterLazy.getValue();
    }

    protected String getPageName() {
        // Uses the runtime class, so a subclass named HomeFragment yields "HomeFragment" rather
        // than this base class's name.
        String simpleName = getClass().getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "javaClass.simpleName");
        return simpleName;
    }

    protected boolean useDataBinding() {
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Creating the presenter here and adding it as an observer makes its lifecycle-annotated
        // methods track this fragment.
        getLifecycle().addObserver(getPresenter());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override // com.drabenix.wawaji.mvp.base.BaseView
    public void dismissProgress() {
        // Routes BaseView's dismissProgress to hideProgress.
        hideProgress();
    }
}
