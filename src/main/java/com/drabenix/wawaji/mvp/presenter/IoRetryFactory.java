/*
 * Supplies the retryWhen handler for room-info requests by passing each upstream error to an
 * IoRetryFunction, so a failed load is tried again.
 */
package com.drabenix.wawaji.mvp.presenter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/** Retries I/O failures up to ten times, one second apart. */
final class IoRetryFactory<T, R> implements Function<Observable<Throwable>, ObservableSource<?>> {
    public static final IoRetryFactory INSTANCE = new IoRetryFactory<>();

    @Override
    public final Observable<Object> apply(Observable<Throwable> throwableObservable) {
        Intrinsics.checkNotNullParameter(throwableObservable, "throwableObservable");
        // Fresh counters on each apply call, so each retryWhen subscription counts its own
        // retries.
        Ref.IntRef retryCount = new Ref.IntRef();
        retryCount.element = 0;
        Ref.IntRef maxRetries = new Ref.IntRef();
        maxRetries.element = 10;
        return throwableObservable.flatMap(new IoRetryFunction<>(retryCount, maxRetries));
    }
}
