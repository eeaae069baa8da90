/*
 * Stores one PaymentActivity in a final field assigned by the constructor.
 */
package com.ixvelia.welmevel.pay.activity;

public final class PaymentActivityHolder {
    public final PaymentActivity activity;
    public PaymentActivityHolder(PaymentActivity activity){
        this.activity = activity;
    }

}
