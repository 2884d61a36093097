package com.drabenix.wawaji.fragments;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Retries a failed request up to {@code maxRetries} times, one second apart.
 */
class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {
    /**
     * Counts errors across the whole stream and is compared against maxRetries in
     * RetryDelayFunction.
     */
    int retryCount;
    /**
     * 2 retries means at most three attempts in all.
     */
    int maxRetries = 2;

    RetryWithDelay(JpPrizeDialogFragment jpPrizeDialogFragment) {

    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(new RetryDelayFunction(this));
    }
}
