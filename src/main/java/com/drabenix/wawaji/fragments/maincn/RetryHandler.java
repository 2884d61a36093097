/*
 * retryWhen handler that maps every upstream error through a RetryDelayFunction sharing this
 * instance's counter, so the retry limit covers the whole subscription.
 */
package com.drabenix.wawaji.fragments.maincn;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class RetryHandler implements Function<Observable<Throwable>, ObservableSource<?>> {
    int maxRetries = 3;
    int retryCount = 0;
    @Override
    public ObservableSource<?> apply(Observable<Throwable> throwableObservable) {
        return throwableObservable.flatMap(new RetryDelayFunction(this));
    }
}
