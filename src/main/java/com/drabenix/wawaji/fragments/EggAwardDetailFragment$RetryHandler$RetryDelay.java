package com.drabenix.wawaji.fragments;

import OooO0o.OooO00o.OooO_2;
import OooO0o.OooO00o.OooOo00.OooO0o0_2;

import java.util.concurrent.TimeUnit;

/**
 * Every failure increments the shared handler's count, which is never reset. Past maxRetries,
 * OooO00o(throwable) is returned instead of a delay.
 */
class EggAwardDetailFragment$RetryHandler$RetryDelay implements OooO0o0_2<Throwable, OooO_2<Long>> {

    final EggAwardDetailFragment$RetryHandler handler;

    EggAwardDetailFragment$RetryHandler$RetryDelay(EggAwardDetailFragment$RetryHandler handler) {
        this.handler = handler;
    }

    @Override
    public OooO_2<Long> apply(Throwable throwable) {
        // wait one second before the next attempt until the retry limit is used up
        if (++handler.retryCount <= handler.maxRetries) {
            return OooO_2.OooO0O0(1000L, TimeUnit.MILLISECONDS);
        }
        return OooO_2.OooO00o(throwable);
    }
}
