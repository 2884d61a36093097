package com.drabenix.wawaji.activities;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

class RetryDelayFunction implements OooO0o0_2<Throwable, OooO_2<Long>> {
    final RetryWithDelay outer;

    RetryDelayFunction(RetryWithDelay retryWithDelay) {
        this.outer = retryWithDelay;
    }

    // 每次失败延迟1秒重试，超过最大次数后抛出错误
    @Override
    public OooO_2<Long> apply(Throwable throwable) {
        // The counter is incremented first, so errors 1 to 50 wait and retry and the 51st is
        // passed on. The counter is never reset.
        if (++outer.retryCount <= outer.maxRetries) {
            return OooO_2.OooO0O0(1000L, TimeUnit.MILLISECONDS);
        }
        return OooO_2.OooO00o(throwable);
    }
}
