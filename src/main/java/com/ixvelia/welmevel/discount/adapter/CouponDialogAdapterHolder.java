/*
 * Holds a single CouponDialogAdapter in a final field that is set once at construction.
 */
package com.ixvelia.welmevel.discount.adapter;

public final class CouponDialogAdapterHolder {
    public final CouponDialogAdapter couponAdapter;

    public CouponDialogAdapterHolder(CouponDialogAdapter couponAdapter) {
        this.couponAdapter = couponAdapter;
    }
}
