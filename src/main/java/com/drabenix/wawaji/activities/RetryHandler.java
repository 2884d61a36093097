package com.drabenix.wawaji.activities;

import android.app.Activity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

// Retries a failed request up to maxRetries times, one second apart
class RetryHandler implements Function<Observable<Throwable>, ObservableSource<?>> {
    int retryCount;
    int maxRetries = 10;

    RetryHandler(Activity activity) {
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> observable) {
        // Each upstream error is mapped to either a delayed retry or the final error.
        return observable.flatMap(new RetryDelayFunction(this));
    }
}
