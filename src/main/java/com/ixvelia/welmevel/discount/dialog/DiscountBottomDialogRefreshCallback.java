/*
 * On a successful, non-empty string result, posts a "refresh" DiscountEvent on the default
 * EventBus and has the bottom dialog reload its operation list. A null or empty result does
 * nothing.
 */
package com.ixvelia.welmevel.discount.dialog;

import com.ixvelia.welmevel.discount.entity.DiscountEvent;

import listener.ResultCallback;

public final class DiscountBottomDialogRefreshCallback extends ResultCallback {

    public final DiscountBottomDialog dialog;

    public DiscountBottomDialogRefreshCallback(DiscountBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(Object o) {
        String errorMsg = (String) o;
        if (errorMsg != null && !errorMsg.isEmpty()) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new DiscountEvent("refresh"));
            int defaultIndex = DiscountBottomDialog.DEFAULT_VALUE;
            // Null is passed as the item here, while DiscountDetailRefreshCallback passes its
            // dialog's current item.
            dialog.getOperationList(null);
        }
    }
}
