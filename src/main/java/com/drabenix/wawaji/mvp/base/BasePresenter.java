/*
 * Presenter base that reacts to its owner's lifecycle events. It holds the view weakly, collects
 * RxJava subscriptions in a lazily created CompositeDisposable, and registers with the default
 * EventBus on create when useEventBus returns true. On destroy it disposes every subscription,
 * unregisters from the bus and sets destroyed. The paused flag follows pause and resume.
 */
package com.drabenix.wawaji.mvp.base;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<T extends BaseView> implements LifecycleObserver {
    private boolean destroyed;
    private final Lazy disposables$delegate;
    private boolean paused;
    private WeakReference<T> viewRef;

    /**
     * Subclasses override this to return true when they must receive EventBus events.
     */
    public boolean useEventBus() {
        return false;
    }

    public BasePresenter(T view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Held weakly so the presenter does not keep the view alive. getView2 can therefore return
        // null once the view is collected.
        this.viewRef = new WeakReference<>(view);
        this.disposables$delegate = LazyKt.lazy(DisposableFactory.INSTANCE);
    }

    protected final void clearDisposables() {
        // After dispose, the CompositeDisposable disposes anything added later at once, so
        // subscriptions made after onDestroy do not run.
        getDisposables().dispose();
    }

    protected final void addDisposable(io.reactivex.disposables.Disposable d) {
        Intrinsics.checkParameterIsNotNull(d, "d");
        getDisposables().add(d);
    }

    public final io.reactivex.disposables.CompositeDisposable getDisposables() {
        return (io.reactivex.disposables.CompositeDisposable) this.disposables$delegate.getValue();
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

    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        // The isRegistered check matters because EventBus throws if the same subscriber registers
        // twice.
        if (useEventBus() && !org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        clearDisposables();
        // Unregisters whenever registered, regardless of useEventBus.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        this.destroyed = true;
    }

    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        this.paused = true;
    }

    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_RESUME)
    public void onResume() {
        this.paused = false;
    }
}
