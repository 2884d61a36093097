package com.drabenix.wawaji.activities;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

class RetryDelayFunction implements OooO0o0_2<Throwable, OooO_2<Long>> {

    final RetryWhenHandler outer;

    RetryDelayFunction(RetryWhenHandler handler) {
        this.outer = handler;
    }

    // 失败后间隔 1 秒重试，超过最大次数则抛出原错误
    @Override
    public OooO_2<Long> apply(Throwable errors) {
        // Pre-increment means the first error makes the count 1. Errors 1 to 10 retry, and the
        // 11th is passed on.
        if (++outer.retryCount <= outer.maxRetries) {
            return OooO_2.OooO0O0(1000L, TimeUnit.MILLISECONDS);
        }
        return OooO_2.OooO00o(errors);
    }
}
