package com.drabenix.wawaji.activities;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

class RetryDelayFunction implements Function<Throwable, Observable<Long>> {
    final RetryHandler handler;

    RetryDelayFunction(RetryHandler handler) {
        this.handler = handler;
    }

    @Override
    public Observable<Long> apply(Throwable throwable) {
        // Pre-increment: errors 1 to 10 each wait 1000 ms and resubscribe, and the 11th is passed
        // on. The count is never reset, so it covers the whole stream.
        if (++handler.retryCount <= handler.maxRetries) {
            return Observable.timer(1000L, TimeUnit.MILLISECONDS);
        }
        return Observable.error(throwable);
    }
}
