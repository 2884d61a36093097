package com.drabenix.wawaji.mvp.base;

import OooO.Lazy;
import OooO.LazyKt;
import OooO.OooOO0_2;
import OooO.OooOoOO.OooO0Oo.Intrinsics;

import androidx.lifecycle.OooOO0o_2;
import androidx.lifecycle.OooOo0O;

import java.lang.ref.WeakReference;

/**
 * Base for presenters. Lifecycle callbacks set the paused and destroyed flags, and onDestroy
 * disposes every tracked subscription.
 */
@OooOO0_2
public abstract class BasePresenter<T extends BaseView> implements OooOO0o_2 {
    private boolean destroyed;
    private final Lazy disposables$delegate;
    private boolean paused;
    /**
     * Held weakly so the presenter does not keep a destroyed view in memory. getView2 can return
     * null, so callers must check.
     */
    private WeakReference<T> viewRef;

    public boolean useEventBus() {
        return false;
    }

    public BasePresenter(T view) {
        Intrinsics.OooO0O0(view, "view");
        this.viewRef = new WeakReference<>(view);
        // The container is built on first use. Calling clearDisposables on an unused presenter
        // builds one and then disposes it.
        this.disposables$delegate = LazyKt.OooO00o(DisposableFactory.INSTANCE);
    }

    protected final void clearDisposables() {
        getDisposables().dispose();
    }

    protected final void addDisposable(OooO0o.OooO00o.OooOOo.OooO0O0 d) {
        Intrinsics.OooO0O0(d, "d");
        getDisposables().OooO0O0(d);
    }

    public final OooO0o.OooO00o.OooOOo.OooO00o getDisposables() {
        return (OooO0o.OooO00o.OooOOo.OooO00o) this.disposables$delegate.getValue();
    }

    public final boolean isDestroyed() {
        return this.destroyed;
    }

    public final boolean isPaused() {
        return this.paused;
    }

    public final T getView2() {
        return (T) this.viewRef.get();
    }

    @OooOo0O(androidx.lifecycle.OooO0oO_2.OooO0O0.ON_CREATE)
    public void onCreate() {
        // Only presenters that override useEventBus() to return true reach the bus here. The check
        // avoids a second call for an instance already known to it.
        if (useEventBus() && !org.greenrobot.eventbus.OooO0OO_2.OooO0OO().OooO00o(this)) {
            org.greenrobot.eventbus.OooO0OO_2.OooO0OO().OooO0OO(this);
        }
    }

    @OooOo0O(androidx.lifecycle.OooO0oO_2.OooO0O0.ON_DESTROY)
    public void onDestroy() {
        // Subscriptions go first, so none of them reaches the view after teardown.
        clearDisposables();
        // This runs whatever useEventBus() returns, so a presenter put on the bus any other way is
        // still handled.
        if (org.greenrobot.eventbus.OooO0OO_2.OooO0OO().OooO00o(this)) {
            org.greenrobot.eventbus.OooO0OO_2.OooO0OO().OooO0Oo(this);
        }
        this.destroyed = true;
    }

    @OooOo0O(androidx.lifecycle.OooO0oO_2.OooO0O0.ON_PAUSE)
    public void onPause() {
        this.paused = true;
    }

    @OooOo0O(androidx.lifecycle.OooO0oO_2.OooO0O0.ON_RESUME)
    public void onResume() {
        this.paused = false;
    }
}
