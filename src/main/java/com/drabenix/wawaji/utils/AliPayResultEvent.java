package com.drabenix.wawaji.utils;

/**
 * Posted on EventBus, from the payment thread, with Alipay's resultStatus once its pay flow
 * returns (9000 is paid). The product and gift purchases pass true as the second value, an order
 * uses the one-value form.
 */
public class AliPayResultEvent {

    public final int resultStatus;
    public final boolean flag;

    public AliPayResultEvent(int resultStatus) {
        this(resultStatus, false);
    }

    public AliPayResultEvent(int resultStatus, boolean flag) {
        this.resultStatus = resultStatus;
        this.flag = flag;
    }
}
