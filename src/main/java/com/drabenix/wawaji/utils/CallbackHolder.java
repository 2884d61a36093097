/*
 * Wraps one PayTypeUtils.PayType reference in a public, reassignable field that is set at
 * construction.
 */
package com.drabenix.wawaji.utils;

public class CallbackHolder {
    public PayTypeUtils.PayType callback;

    public CallbackHolder(PayTypeUtils.PayType callback) {
        this.callback = callback;
    }
}
