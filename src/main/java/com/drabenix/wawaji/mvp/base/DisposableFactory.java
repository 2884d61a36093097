/*
 * Zero-argument function object that BasePresenter's lazy holder calls to build its
 * CompositeDisposable. Each invoke returns a new CompositeDisposable, so the one shared INSTANCE
 * still gives each presenter its own container.
 */
package com.drabenix.wawaji.mvp.base;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DisposableFactory extends Lambda<io.reactivex.disposables.CompositeDisposable> implements Function0<io.reactivex.disposables.CompositeDisposable> {
    public static final DisposableFactory INSTANCE = new DisposableFactory();

    DisposableFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final io.reactivex.disposables.CompositeDisposable invoke() {
        return new io.reactivex.disposables.CompositeDisposable();
    }
}
