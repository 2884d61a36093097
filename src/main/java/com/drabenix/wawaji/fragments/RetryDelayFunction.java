/*
 * Turns each failure in a retryWhen chain into either a one-second delay or the error itself. It
 * is backed by exactly one of a RetryHandler or a RetryWithDelay and increments that object's
 * counter in place.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

class RetryDelayFunction implements Function<Throwable, Observable<Long>> {

    RetryDelayFunction(RetryHandler retryHandler) {
        this.retryHandler = retryHandler;
        this.retryWithDelay = null;
    }

    RetryDelayFunction(RetryWithDelay retryWithDelay) {
        this.retryHandler = null;
        this.retryWithDelay = retryWithDelay;
    }

    final RetryHandler retryHandler;
    final RetryWithDelay retryWithDelay;

    // Waits one second before each retry until maxRetries is exceeded, then passes the error on.
    @Override
    public Observable<Long> apply(Throwable throwable) {
        // With maxRetries 5, failures one to five each return a timer that triggers a resubscribe,
        // and the sixth returns the error, which ends the chain.
        if (retryWithDelay != null) {
            int retryCount = ++retryWithDelay.retryCount;
            if (retryCount <= retryWithDelay.maxRetries) {
                return Observable.timer(1000L, TimeUnit.MILLISECONDS);
            }
            return Observable.error(throwable);
        }
        if(++retryHandler.retryCount <= retryHandler.maxRetries){
            return Observable.timer(1000L, TimeUnit.MILLISECONDS);
        }

        return Observable.error(throwable);
    }
}
