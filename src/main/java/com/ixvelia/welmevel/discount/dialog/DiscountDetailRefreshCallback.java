/*
 * On a successful, non-empty string result, posts a "refresh" DiscountEvent and then asks the
 * bottom dialog reached through the detail dialog's adapter to reload its operation list for the
 * detail dialog's current item. The event is posted even when the reload cannot happen.
 */
package com.ixvelia.welmevel.discount.dialog;

import com.ixvelia.welmevel.discount.adapter.DiscountDialogAdapterHolder;
import com.ixvelia.welmevel.discount.entity.CouponListEntity;
import com.ixvelia.welmevel.discount.entity.DiscountEvent;

import listener.ResultCallback;

public final class DiscountDetailRefreshCallback extends ResultCallback {

    public final DiscountDetailDialog dialog;

    public DiscountDetailRefreshCallback(DiscountDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(Object o) {
        String info = (String) o;
        if (info != null && !info.isEmpty()) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new DiscountEvent("refresh"));
            DiscountDetailDialog dialog = this.dialog;
            DiscountDialogAdapterHolder adapterHolder = dialog.adapter;
            // Either a missing adapter holder or a missing popup handler stops only the reload; no
            // error is raised and the already-posted event stands.
            if (adapterHolder != null) {
                CouponListEntity.ItemInfo item = dialog.itemInfo;
                DiscountBottomItemHandler bottomItemHandler = adapterHolder.discountAdapter.popupDialog;
                if (bottomItemHandler != null) {
                    int defaultIndex = DiscountBottomDialog.DEFAULT_VALUE;
                    bottomItemHandler.dialog.getOperationList(item);
                }
            }
        }
    }
}
