/*
 * On dismissal of a detail dialog, clears the adapter's reference to it and re-publishes data held
 * by the owning bottom dialog. Kind 0 works on a CouponDialogAdapter, while kind 1 or any other
 * value works on a DiscountDialogAdapter; the click listeners attach it with the matching kind.
 */
package app.discount.listener;

import android.content.DialogInterface;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.ixvelia.welmevel.discount.adapter.CouponDialogAdapter;
import com.ixvelia.welmevel.discount.adapter.DiscountDialogAdapter;
import com.ixvelia.welmevel.discount.dialog.CouponBottomDialog;
import com.ixvelia.welmevel.discount.dialog.CouponBottomItemHandler;
import com.ixvelia.welmevel.discount.dialog.DiscountBottomDialog;
import com.ixvelia.welmevel.discount.dialog.DiscountBottomItemHandler;
import com.ixvelia.welmevel.discount.entity.CouponListEntity;
import com.ixvelia.welmevel.discount.entity.ExclusiveOfferListEntity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final BaseQuickAdapter adapter;
    public final int kind;

    public DialogDismissListener(BaseQuickAdapter baseQuickAdapter, int kind) {
        this.kind = kind;
        this.adapter = baseQuickAdapter;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                // The adapter must match the kind: a DiscountDialogAdapter passed with kind 0, or
                // the reverse, fails this cast with ClassCastException.
                CouponDialogAdapter couponDialogAdapter = (CouponDialogAdapter) this.adapter;
                // Cleared first, so the adapter drops the dismissed dialog even when no helper or
                // body follows.
                couponDialogAdapter.detailDialog = null;
                CouponBottomItemHandler couponBottomItemHandler = couponDialogAdapter.dialogHelper;
                if (couponBottomItemHandler != null) {
                    CouponBottomDialog couponBottomDialog = couponBottomItemHandler.dialog;
                    ExclusiveOfferListEntity.BodyEntity bodyEntity = couponBottomDialog.detailBody;
                    // Posts the bottom dialog's current detailBody to bodyData again only when one
                    // is held; a null body leaves bodyData untouched.
                    if (bodyEntity != null) {
                        couponBottomDialog.bodyData.postValue(bodyEntity);
                        return;
                    }
                    return;
                }
                return;
            default:
                DiscountDialogAdapter discountDialogAdapter = (DiscountDialogAdapter) this.adapter;
                discountDialogAdapter.detailDialog = null;
                DiscountBottomItemHandler discountBottomItemHandler = discountDialogAdapter.popupDialog;
                if (discountBottomItemHandler != null) {
                    DiscountBottomDialog discountBottomDialog = discountBottomItemHandler.dialog;
                    // Same steps as the coupon case, with selectedEntity posted to operationList.
                    CouponListEntity couponListEntity = discountBottomDialog.selectedEntity;
                    if (couponListEntity != null) {
                        discountBottomDialog.operationList.postValue(couponListEntity);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
