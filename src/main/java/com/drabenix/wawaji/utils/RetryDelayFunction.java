package com.drabenix.wawaji.utils;

import OooO0o.OooO00o.OooO_2;

import java.util.concurrent.TimeUnit;

class RetryDelayFunction implements OooO0o.OooO00o.OooOo00.OooO0o0_2<Throwable, OooO_2<Long>> {

    final RetryWhenFunction outer;

    RetryDelayFunction(RetryWhenFunction retryWhenFunction) {
        this.outer = retryWhenFunction;
    }

    /**
     * Errors 1 to 20000 each wait 1000 ms and then retry. Error 20001 is passed on, after roughly
     * 5.5 hours of retrying.
     */
    @Override
    public OooO_2<Long> apply(Throwable throwable) {
        outer.retryCount++;
        if (outer.retryCount <= outer.maxRetries) {
            return OooO_2.OooO0O0(1000L, TimeUnit.MILLISECONDS);
        }
        return OooO_2.OooO00o(throwable);
    }

}
