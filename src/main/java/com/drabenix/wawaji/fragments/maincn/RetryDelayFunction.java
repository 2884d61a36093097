/*
 * Decides each retry. It pre-increments the shared count, waits 1000 ms while the count is at most
 * maxRetries, and otherwise re-emits the error. With 3, errors one to three retry and the fourth
 * passes through.
 */
package com.drabenix.wawaji.fragments.maincn;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

class RetryDelayFunction implements Function<Throwable, Observable<Long>> {
    final RetryHandler retryHandler;

    RetryDelayFunction(RetryHandler retryHandler){
        this.retryHandler = retryHandler;
    }

    @Override
    public Observable<Long> apply(Throwable throwable) {
        if (++retryHandler.retryCount <= retryHandler.maxRetries) {
            return Observable.timer(1000, TimeUnit.MILLISECONDS);
        }

        return Observable.error(throwable);
    }
}
