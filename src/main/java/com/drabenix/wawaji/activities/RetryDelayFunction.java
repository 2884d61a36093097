package com.drabenix.wawaji.activities;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * Waits 1000 ms before each retry until the retry handler that made it has used up its retries.
 * The handler keeps the count, so it covers the whole stream and is never reset.
 */
class RetryDelayFunction implements Function<Throwable, Observable<Long>> {
    final RetryHandler handler;
    final RetryWithDelay retryWithDelay;
    final RetryWhenHandler retryWhenHandler;

    RetryDelayFunction(RetryHandler handler) {
        this(handler, null, null);
    }

    RetryDelayFunction(RetryWithDelay retryWithDelay) {
        this(null, retryWithDelay, null);
    }

    RetryDelayFunction(RetryWhenHandler retryWhenHandler) {
        this(null, null, retryWhenHandler);
    }

    private RetryDelayFunction(RetryHandler handler, RetryWithDelay retryWithDelay, RetryWhenHandler retryWhenHandler) {
        this.handler = handler;
        this.retryWithDelay = retryWithDelay;
        this.retryWhenHandler = retryWhenHandler;
    }

    // 每次失败延迟1秒重试，超过最大次数后抛出错误
    @Override
    public Observable<Long> apply(Throwable throwable) {
        // Pre-increment: with 10 retries, errors 1 to 10 each wait 1000 ms and resubscribe, and
        // the 11th is passed on (RetryWithDelay allows 50).
        boolean retry;
        if (handler != null) {
            retry = ++handler.retryCount <= handler.maxRetries;
        } else if (retryWithDelay != null) {
            retry = ++retryWithDelay.retryCount <= retryWithDelay.maxRetries;
        } else {
            retry = ++retryWhenHandler.retryCount <= retryWhenHandler.maxRetries;
        }
        if (retry) {
            return Observable.timer(1000L, TimeUnit.MILLISECONDS);
        }
        return Observable.error(throwable);
    }
}
