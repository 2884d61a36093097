package com.drabenix.wawaji.activities;

import OooO0o.OooO00o.OooOO0o_2;
import OooO0o.OooO00o.OooO_2;
import OooO0o.OooO00o.OooOo00.OooO0o0_2;

/**
 * Sends each upstream error through RetryDelayFunction. The counter lives here, so it accumulates
 * across all failures of one request.
 */
class RetryWhenHandler implements OooO0o0_2<OooO_2<Throwable>, OooOO0o_2<?>> {

    RetryWhenHandler(TuibiRoomActivity activity) {
    }

    int retryCount;
    int maxRetries = 10;

    @Override
    public OooOO0o_2<?> apply(OooO_2<Throwable> errors) {
        return errors.OooO00o(new RetryDelayFunction(this));
    }
}
