/*
 * Carries one PaymentActivity reference, fixed at construction in a final field.
 */
package com.ixvelia.welmevel.pay.activity;

public final class PaymentActivityRelay {
    public final PaymentActivity activity;
    public PaymentActivityRelay(PaymentActivity activity){
        this.activity = activity;
    }
}
