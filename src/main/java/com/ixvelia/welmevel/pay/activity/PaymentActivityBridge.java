/*
 * Keeps one PaymentActivity reference in a public final field set at construction.
 */
package com.ixvelia.welmevel.pay.activity;

public final class PaymentActivityBridge {
    public final PaymentActivity activity;

    public PaymentActivityBridge(PaymentActivity activity){
        this.activity = activity;
    }
}
