package com.drabenix.wawaji.utils;

import OooO0o.OooO00o.OooOO0o_2;
import OooO0o.OooO00o.OooO_2;

/**
 * verifyTrade creates a new instance per query, so each query's retry count starts at 0.
 */
class RetryWhenFunction implements OooO0o.OooO00o.OooOo00.OooO0o0_2<OooO_2<Throwable>, OooOO0o_2<?>> {
    int retryCount;
    int maxRetries = 20000;

    @Override
    public OooOO0o_2<?> apply(OooO_2<Throwable> observable) {
        return observable
                .OooO00o(new RetryDelayFunction(this));
    }
}
