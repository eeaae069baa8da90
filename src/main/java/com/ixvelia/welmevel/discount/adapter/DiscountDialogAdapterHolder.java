/*
 * Holds a single DiscountDialogAdapter in a final field that is fixed when the holder is
 * constructed.
 */
package com.ixvelia.welmevel.discount.adapter;

public final class DiscountDialogAdapterHolder {
    public final DiscountDialogAdapter discountAdapter;

    public DiscountDialogAdapterHolder(DiscountDialogAdapter discountAdapter) {
        this.discountAdapter = discountAdapter;
    }
}
