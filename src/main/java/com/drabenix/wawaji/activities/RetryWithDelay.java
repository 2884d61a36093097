package com.drabenix.wawaji.activities;

import OooO0o.OooO00o.OooOO0o_2;
import OooO0o.OooO00o.OooO_2;
import OooO0o.OooO00o.OooOo00.OooO0o0_2;

/**
 * Retries the source after each error, up to maxRetries times. The activity argument is not
 * stored.
 */
class RetryWithDelay implements OooO0o0_2<OooO_2<Throwable>, OooOO0o_2<?>> {

    int maxRetries = 50;
    int retryCount;

    RetryWithDelay(RoomActivity activity) {
    }

    @Override
    public OooOO0o_2<?> apply(OooO_2<Throwable> attempts) {
        return attempts
                .OooO00o(new RetryDelayFunction(this));
    }
}
