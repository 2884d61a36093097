/*
 * Supplies retryWhen with a function that maps each upstream error through RetryDelayFunction;
 * maxRetries and retryCount live here and are mutated by that function.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class RetryHandler implements Function<Observable<Throwable>, ObservableSource<?>> {

    int maxRetries = 5;
    int retryCount;

    @Override
    public ObservableSource<?> apply(Observable<Throwable> throwableObservable) {
        return throwableObservable.flatMap(new RetryDelayFunction(this));
    }
}
