/*
 * Supplies the retryWhen handler for the machine-info request: each upstream error passes through
 * RetryDelay, whose timer emission resubscribes the request and whose error emission ends it.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

class EggAwardDetailFragment$RetryHandler implements Function<Observable<Throwable>, ObservableSource<?>> {

        int retryCount;
        /**
         * One handler serves one subscription, so all its failures count toward this limit; at one
         * second per wait, 20000 retries add up to more than five and a half hours of waiting.
         */
        int maxRetries = 20000;

        EggAwardDetailFragment$RetryHandler(EggAwardDetailFragment fragment) {
        }

        @Override
        public ObservableSource<?> apply(Observable<Throwable> throwableObservable) {
            return throwableObservable.flatMap(new EggAwardDetailFragment$RetryHandler$RetryDelay(this));
        }
    }
