/*
 * Base activity that pairs a data-bound layout with a presenter created on first use. The
 * presenter is registered as a lifecycle observer in onCreate so it receives the activity's
 * lifecycle events. The class also exposes the lifecycle coroutine scope to presenters and routes
 * dismissProgress to the base dismissLoading.
 */
package com.drabenix.wawaji.mvp.base;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwnerKt;

import com.drabenix.wawaji.activities.BaseActivity;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class BaseMvpActivity<P extends BasePresenter<?>, T extends ViewDataBinding> extends BaseActivity<T> implements BaseView {
    /**
     * Built on first getPresenter; onCreate makes that call, so createPresenter runs there at the
     * latest.
     */
    private final Lazy presenterLazy = LazyKt.lazy(() -> BaseMvpActivity.this.createPresenter());

    @Override
    public void dismissProgress() {
        dismissLoading();
    }

    @Override
    public androidx.lifecycle.LifecycleCoroutineScope getLifecycleScope() {
        // Coroutines launched in this scope are cancelled when the activity is destroyed.
        return LifecycleOwnerKt.getLifecycleScope(this);

    }

    protected abstract P createPresenter();

    public final P getPresenter() {
        return (P) presenterLazy.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration follows super.onCreate, so the base activity's setup completes before the
        // presenter is created and starts observing.
        getLifecycle().addObserver(this.getPresenter());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected boolean isDataBindingEnabled() {
        return true;
    }
}
