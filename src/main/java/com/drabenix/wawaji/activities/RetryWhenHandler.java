/*
 * Turns the error stream of an RxJava retryWhen into its retry signal by flat-mapping each error
 * through RetryDelayFunction, which gets this instance and so can reach its retryCount and
 * maxRetries fields.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class RetryWhenHandler implements Function<Observable<Throwable>, ObservableSource<?>> {

    RetryWhenHandler(TuibiRoomActivity activity) {
    }

    int retryCount;
    int maxRetries = 10;

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(new RetryDelayFunction(this));
    }
}
