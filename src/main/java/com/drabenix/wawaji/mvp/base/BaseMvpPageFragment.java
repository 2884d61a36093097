package com.drabenix.wawaji.mvp.base;

import OooO.Lazy;
import OooO.LazyKt;
import OooO.OooOO0_2;
import OooO.OooOoOO.OooO0OO.Function0;
import OooO.OooOoOO.OooO0Oo.Intrinsics;
import OooO.OooOoOO.OooO0Oo.Lambda;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.OooOOO_2;

import com.drabenix.wawaji.fragments.BaseFragment;

import java.util.HashMap;

@OooOO0_2
public abstract class BaseMvpPageFragment<P extends BasePresenter<?>, T extends ViewDataBinding> extends BaseFragment<T> implements BaseView {
    private HashMap _$_findViewCache;
    private final Lazy presenterLazy;

    @Override // com.drabenix.wawaji.mvp.base.BaseView
    public androidx.lifecycle.OooO_2 getLifecycleScope() {
        return OooOOO_2.OooO00o(this);
    }

    protected abstract P createPresenter();

    public BaseMvpPageFragment() {
        final class PresenterFactory extends Lambda<P> implements Function0<P> {
            PresenterFactory() {
                super(0);
            }

            @Override // OooO.OooOoOO.OooO0OO.Function0
            public final P invoke() {
                return (P) BaseMvpPageFragment.this.createPresenter();
            }
        }
        // The presenter is created on first access, after the subclass constructor has finished.
        this.presenterLazy = LazyKt.OooO00o(new PresenterFactory());
    }

    public final P getPresenter() {
        return (P) this.presenterLazy.getValue();
    }

    /**
     * Defaults to the runtime subclass name, so each subclass reports its own page name unless it
     * overrides this.
     */
    protected String getPageName() {
        String simpleName = getClass().getSimpleName();
        Intrinsics.OooO00o(simpleName, "javaClass.simpleName");
        return simpleName;
    }

    protected boolean useDataBinding() {
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Ties the presenter's lifecycle methods to this fragment, so its ON_DESTROY cleanup runs
        // when the fragment is destroyed.
        getLifecycle().OooO00o(getPresenter());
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
        hideProgress();
    }
}
