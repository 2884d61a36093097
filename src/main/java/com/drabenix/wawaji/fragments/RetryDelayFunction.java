package com.drabenix.wawaji.fragments;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

class RetryDelayFunction implements Function<Throwable, Observable<Long>> {

    RetryDelayFunction(RetryHandler retryHandler) {
        this.retryHandler = retryHandler;
    }

    final RetryHandler retryHandler;

    // Waits one second before each retry until maxRetries is exceeded, then passes the error on.
    @Override
    public Observable<Long> apply(Throwable throwable) {
        // Pre-increment: with maxRetries 5, errors 1 to 5 retry and the sixth is passed on.
        if(++retryHandler.retryCount <= retryHandler.maxRetries){
            return Observable.OooO0O0(1000L, TimeUnit.MILLISECONDS);
        }

        return Observable.error(throwable);
    }
}
