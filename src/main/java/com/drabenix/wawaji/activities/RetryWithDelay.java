/*
 * Turns a stream's error notifications into retry signals by flat-mapping each one through
 * RetryDelayFunction, which is handed this instance and its retry counters.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {

    int maxRetries = 50;
    int retryCount;

    RetryWithDelay(RoomActivity activity) {
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> attempts) {
        return attempts
                .flatMap(new RetryDelayFunction(this));
    }
}
