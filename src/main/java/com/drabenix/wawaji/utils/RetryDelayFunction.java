/*
 * Maps each upstream error either to a one-second timer, whose emission makes retryWhen
 * resubscribe, or to the error itself once the shared count passes the limit held by the owning
 * RetryWhenFunction.
 */
package com.drabenix.wawaji.utils;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

class RetryDelayFunction implements io.reactivex.functions.Function<Throwable, Observable<Long>> {

    final RetryWhenFunction outer;

    RetryDelayFunction(RetryWhenFunction retryWhenFunction) {
        this.outer = retryWhenFunction;
    }

    @Override
    public Observable<Long> apply(Throwable throwable) {
        // The counter lives on the outer object, so it counts every error in one chain; with
        // maxRetries at 20000, the 20001st error passes through.
        outer.retryCount++;
        if (outer.retryCount <= outer.maxRetries) {
            return Observable.timer(1000L, TimeUnit.MILLISECONDS);
        }
        return Observable.error(throwable);
    }

}
