/*
 * Decides, for each error, whether retryWhen tries again after a one-second timer or fails with
 * that error. The retry count it shares with IoRetryFactory grows only on IOExceptions.
 */
package com.drabenix.wawaji.mvp.presenter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

final class IoRetryFunction<T, R> implements Function<Throwable, ObservableSource<?>> {
    final Ref.IntRef $max;
    final Ref.IntRef $retryCount;

    IoRetryFunction(Ref.IntRef retryCount, Ref.IntRef max) {
        this.$retryCount = retryCount;
        this.$max = max;
    }

    @Override
    public final ObservableSource<?> apply(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        // Non-I/O errors fail at once and do not add to the count.
        if (!(throwable instanceof IOException))
            return Observable.error(throwable);
        this.$retryCount.element++;
        // Counts 1 through 10 each wait one second and then resubscribe; the eleventh IOException
        // makes the count 11, which is above 10, so the error passes downstream.
        return this.$retryCount.element <= this.$max.element ? Observable.timer(1000L, TimeUnit.MILLISECONDS) : Observable.error(throwable);
    }
}
