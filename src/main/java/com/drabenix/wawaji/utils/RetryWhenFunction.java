/*
 * Supplies the retryWhen handler: each error is flat-mapped through a RetryDelayFunction that
 * shares this object's count and limit.
 */
package com.drabenix.wawaji.utils;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;

class RetryWhenFunction implements io.reactivex.functions.Function<Observable<Throwable>, ObservableSource<?>> {
    /**
     * Starts at zero and is incremented by RetryDelayFunction on each error.
     */
    int retryCount;
    int maxRetries = 20000;

    @Override
    public ObservableSource<?> apply(Observable<Throwable> observable) {
        return observable
                .flatMap(new RetryDelayFunction(this));
    }
}
