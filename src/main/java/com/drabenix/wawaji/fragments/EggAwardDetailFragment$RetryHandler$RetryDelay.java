package com.drabenix.wawaji.fragments;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * Every failure increments the shared handler's count, which is never reset. Past maxRetries,
 * Observable.error(throwable) is returned instead of a delay.
 */
class EggAwardDetailFragment$RetryHandler$RetryDelay implements Function<Throwable, Observable<Long>> {

    final EggAwardDetailFragment$RetryHandler handler;

    EggAwardDetailFragment$RetryHandler$RetryDelay(EggAwardDetailFragment$RetryHandler handler) {
        this.handler = handler;
    }

    @Override
    public Observable<Long> apply(Throwable throwable) {
        // wait one second before the next attempt until the retry limit is used up
        if (++handler.retryCount <= handler.maxRetries) {
            return Observable.timer(1000L, TimeUnit.MILLISECONDS);
        }
        return Observable.error(throwable);
    }
}
