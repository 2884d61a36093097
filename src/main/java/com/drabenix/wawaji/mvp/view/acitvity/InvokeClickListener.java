package com.drabenix.wawaji.mvp.view.acitvity;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Kotlin Function1 to a View.OnClickListener. Each click passes the clicked view to the
 * function and discards the result. If the function returns null, an exception is thrown instead.
 */
final class InvokeClickListener implements View.OnClickListener {

    private final Function1 handler;

    InvokeClickListener(Function1 handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        Object invoked = handler.invoke(view);
        Intrinsics.checkNotNullExpressionValue(invoked, "invoke(...)");
    }
}
