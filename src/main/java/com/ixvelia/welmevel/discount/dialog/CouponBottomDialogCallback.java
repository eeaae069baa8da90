/*
 * On a successful result carrying a non-empty string, posts a "refresh" DiscountEvent on the
 * default EventBus and reloads the coupon bottom dialog's operation list with no item.
 */
package com.ixvelia.welmevel.discount.dialog;

import listener.ResultCallback;
import org.greenrobot.eventbus.EventBus;

import com.ixvelia.welmevel.discount.entity.DiscountEvent;

public final class CouponBottomDialogCallback extends ResultCallback {
    public final CouponBottomDialog dialog;

    public CouponBottomDialogCallback(CouponBottomDialog couponBottomDialog) {
        this.dialog = couponBottomDialog;
    }

    @Override
    public final void onSuccess(Object obj) {
        String str = (String) obj;
        // A null or empty result does nothing: no event is posted and the list is not reloaded.
        if (str != null && str.length() != 0) {
            EventBus.getDefault().post(new DiscountEvent("refresh"));
            int i = CouponBottomDialog.DEFAULT_VALUE;
            // The reload passes null, unlike the detail callback, which passes its item.
            this.dialog.getOperationList(null);
        }
    }
}
