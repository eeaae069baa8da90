/*
 * On a successful result with a non-empty string, posts a "refresh" DiscountEvent on the default
 * EventBus. When the detail dialog has an adapter holder, it also reloads the operation list of
 * the bottom dialog reached through that holder, passing the detail dialog's item.
 */
package com.ixvelia.welmevel.discount.dialog;

import listener.ResultCallback;
import org.greenrobot.eventbus.EventBus;

import com.ixvelia.welmevel.discount.adapter.CouponDialogAdapterHolder;
import com.ixvelia.welmevel.discount.entity.DiscountEvent;
import com.ixvelia.welmevel.discount.entity.ExclusiveOfferListEntity;

public final class CouponDetailCallback extends ResultCallback {
    public final CouponDetailDialog dialog;

    public CouponDetailCallback(CouponDetailDialog couponDetailDialog) {
        this.dialog = couponDetailDialog;
    }

    @Override
    public final void onSuccess(Object obj) {
        String str = (String) obj;
        // Null or empty results skip both the event and the reload.
        if (str != null && str.length() != 0) {
            EventBus.getDefault().post(new DiscountEvent("refresh"));
            CouponDetailDialog couponDetailDialog = this.dialog;
            CouponDialogAdapterHolder couponDialogAdapterHolder = couponDetailDialog.adapter;
            // Without an adapter holder, only the event is posted.
            if (couponDialogAdapterHolder != null) {
                ExclusiveOfferListEntity.ItemInfo itemInfo = couponDetailDialog.item;
                // The handler is reached through the holder's couponAdapter. If that adapter has
                // no dialogHelper, the reload is skipped.
                CouponBottomItemHandler couponBottomItemHandler = couponDialogAdapterHolder.couponAdapter.dialogHelper;
                if (couponBottomItemHandler != null) {
                    int i = CouponBottomDialog.DEFAULT_VALUE;
                    // The bottom dialog reloads for the detail dialog's item, which may itself be
                    // null.
                    couponBottomItemHandler.dialog.getOperationList(itemInfo);
                }
            }
        }
    }
}
