/*
 * Decides, for each error, whether retryWhen should resubscribe: an IOException within the limit
 * yields a one-second timer, and anything else ends the stream with that error.
 */
package com.drabenix.wawaji.mvp.presenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Ref;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

final class RetryHandler  <T,R>implements Function {
    final Ref.IntRef retryCounter;
    final Ref.IntRef maxRetries;

    RetryHandler(Ref.IntRef retryCounter, Ref.IntRef maxRetries) {

        this.retryCounter = retryCounter;
        this.maxRetries = maxRetries;
    }

    public final  ObservableSource<? extends Object> apply(Throwable throwable) {

        // The counter grows only for IOExceptions. With a limit of 10, errors 1 to 10 retry and
        // the eleventh fails.
        if ((throwable instanceof IOException) && ++this.retryCounter.element <= this.maxRetries.element) {
            return Observable.timer(1000, TimeUnit.MILLISECONDS);
        }
        return Observable.error(throwable);
    }

    @Override
    public Object apply(Object o) {
        return apply((Throwable) o);
    }

}
