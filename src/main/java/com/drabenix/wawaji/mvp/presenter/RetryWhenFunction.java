/*
 * Gives retryWhen a RetryHandler with its own counter starting at 0 and a limit of 10.
 */
package com.drabenix.wawaji.mvp.presenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Ref;

// 网络异常时最多重试 10 次
final class RetryWhenFunction <T,R>implements Function<Observable<Throwable>,ObservableSource<?>> {
    public static final RetryWhenFunction  INSTANCE = new RetryWhenFunction();


    @Override
    public Observable<Object> apply(Observable<Throwable> tObservables) {
        // New counters on each apply call, so the shared INSTANCE carries no count from one
        // request to the next.
        final Ref.IntRef  retryCounter = new Ref.IntRef();
        retryCounter.element = 0 ;
        final Ref.IntRef maxRetries = new Ref.IntRef();
        maxRetries.element = 10 ;
        return tObservables.flatMap(new RetryHandler(retryCounter,maxRetries));
    }
}
