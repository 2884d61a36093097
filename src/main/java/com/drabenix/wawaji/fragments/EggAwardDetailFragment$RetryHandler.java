package com.drabenix.wawaji.fragments;

import OooO0o.OooO00o.OooOO0o_2;
import OooO0o.OooO00o.OooO_2;
import OooO0o.OooO00o.OooOo00.OooO0o0_2;

/**
 * loadAwards creates a new handler each time, so retryCount starts at zero for every request.
 */
class EggAwardDetailFragment$RetryHandler implements OooO0o0_2<OooO_2<Throwable>, OooOO0o_2<?>> {

        int retryCount;
        /**
         * At one second apart, 20000 retries keep a persistent failure retrying for about 5.5
         * hours.
         */
        int maxRetries = 20000;

        EggAwardDetailFragment$RetryHandler(EggAwardDetailFragment fragment) {
        }

        @Override
        public OooOO0o_2<?> apply(OooO_2<Throwable> throwableObservable) {
            return throwableObservable.OooO00o(new EggAwardDetailFragment$RetryHandler$RetryDelay(this));
        }
    }
