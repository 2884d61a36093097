/*
 * Base dialog fragment that pairs itself with a presenter and shows or hides a shared loading
 * dialog. The presenter is built by the subclass's createPresenter, but only on the first
 * getPresenter call, and that instance is kept for the fragment's life. onCreate registers the
 * presenter as a lifecycle observer, so the presenter's annotated callbacks follow this fragment's
 * lifecycle. showProgress and hideProgress find one LoadingDialogFragment by the tag
 * "LoadingDialogFragment" in the fragment manager.
 */
package com.drabenix.wawaji.mvp.base;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;

import com.drabenix.wawaji.fragments.BaseDialogFragment;
import com.drabenix.wawaji.fragments.LoadingDialogFragment;

import java.util.HashMap;

public abstract class BaseMvpFragment<P extends BasePresenter<?>, T extends ViewDataBinding> extends BaseDialogFragment<T> implements BaseView {
    private HashMap _$_findViewCache;
    private final Lazy presenterLazy;

    /**
     * Called at most once per fragment, by the lazy holder, on the first getPresenter call.
     */
    protected abstract P createPresenter();

    @Override // com.drabenix.wawaji.mvp.base.BaseView
    public androidx.lifecycle.LifecycleCoroutineScope getLifecycleScope() {
        return LifecycleOwnerKt.getLifecycleScope(this);
    }

    public BaseMvpFragment() {
        final class PresenterFactory extends Lambda<P> implements Function0<P> {
            PresenterFactory() {
                super(0);
            }

            @Override // kotlin.jvm.functions.Function0
            public final P invoke() {
                return (P) BaseMvpFragment.this.createPresenter();
            }
        }
        // The constructor only wraps createPresenter in a lazy holder, so an overridable method is
        // not called before the subclass has finished constructing.
        this.presenterLazy = LazyKt.lazy(new PresenterFactory());
    }

    public final P getPresenter() {
        return (P) this.presenterLazy.getValue();
    }

    protected boolean useDataBinding() {
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The first getPresenter call creates the presenter here. Observing the lifecycle is what
        // delivers ON_CREATE, ON_PAUSE, ON_RESUME and ON_DESTROY to the presenter.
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
        // Clears the view cache only if it exists, so the map is never created just to be emptied.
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
    public void showProgress(String msg, boolean cancelable) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        FragmentManager fragmentManager = getFragmentManager();
        // Looks for a dialog already registered under the shared tag, so repeated calls reuse it
        // instead of stacking a second loading dialog.
        LoadingDialogFragment loadingDialogFragment = (LoadingDialogFragment) (fragmentManager != null ? fragmentManager.findFragmentByTag("LoadingDialogFragment") : null);
        if (loadingDialogFragment == null) {
            loadingDialogFragment = LoadingDialogFragment.newInstance(msg, cancelable);
        }
        if (loadingDialogFragment == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // When an existing dialog is reused, the msg and cancelable of this call are not applied
        // to it. The isAdded check stops the same instance from being shown twice.
        if (!loadingDialogFragment.isAdded()) {
            // Unlike the lookup above, requireFragmentManager throws IllegalStateException if the
            // fragment is not attached.
            loadingDialogFragment.show(requireFragmentManager(), "LoadingDialogFragment");
        }
    }

    @Override // com.drabenix.wawaji.mvp.base.BaseView
    public void dismissProgress() {
        hideProgress();
    }

    /**
     * Does nothing if the fragment has no fragment manager or no dialog is registered under the
     * tag.
     */
    public void hideProgress() {
        BaseDialogFragment baseDialogFragment;
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            baseDialogFragment = (LoadingDialogFragment) fragmentManager.findFragmentByTag("LoadingDialogFragment");
        } else {
            baseDialogFragment = null;
        }
        if (baseDialogFragment != null) {
            baseDialogFragment.dismiss();
        }
    }
}
