package com.drabenix.wawaji.fragments;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * Runs once per upstream error. Each of the first maxRetries errors waits 1000 ms and then
 * resubscribes; any later error passes through.
 */
class RetryDelayFunction implements Function<Throwable, Observable<Long>> {
    final RetryWithDelay retryWithDelay;

    RetryDelayFunction(RetryWithDelay retryWithDelay) {
        this.retryWithDelay = retryWithDelay;
    }

    @Override
    public Observable<Long> apply(Throwable throwable) {
        RetryWithDelay retryWithDelay = this.retryWithDelay;
        // The count lives on RetryWithDelay and is never reset, so with maxRetries 2 the third
        // error ends the stream.
        int retryCount = ++retryWithDelay.retryCount;
        if (retryCount <= retryWithDelay.maxRetries) {
            return Observable.timer(1000L, TimeUnit.MILLISECONDS);
        }
        return Observable.error(throwable);
    }
}
