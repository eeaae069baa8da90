/*
 * A Runnable that performs setup on one of three bottom sheet dialogs, chosen by type. For type 0
 * it caps BusinessCouponListDialog's content at 85% of the screen height and sets its peek height.
 * For type 1 and any other value it removes the press animation and touch listener from the bottom
 * button of CouponBottomDialog or DiscountBottomDialog.
 */
package com.ixvelia.welmevel.discount.dialog;

import android.animation.StateListAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogSetupRunnable implements Runnable {
    public final int type;
    public final BottomSheetDialog dialog;

    /**
     * The dialog must match the class that type selects, otherwise run throws ClassCastException.
     */
    public DialogSetupRunnable(BottomSheetDialog dialog, int i) {
        this.type = i;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        BottomSheetDialog bottomSheetDialog = this.dialog;
        switch (this.type) {
            case 0:
                int i = BusinessCouponListDialog.DEFAULT_CODE;
                BusinessCouponListDialog businessCouponListDialog = (BusinessCouponListDialog) bottomSheetDialog;
                // The measured height is 0 if this runs before the content layout has been laid
                // out, which gives a peek height of 0.
                int height = businessCouponListDialog.getBinding().contentLayout.getHeight();
                Context context = businessCouponListDialog.getBinding().getRoot().getContext();
                // Example: heightPixels 1600 gives a cap of 1360. A 1500 px content layout is set
                // to 1360 with a peek of 1360, while a 900 px one is left as is with a peek of
                // 900.
                int i2 = (int) (((double) context.getResources().getDisplayMetrics().heightPixels) * 0.85d);
                if (height > i2) {
                    View contentLayout = businessCouponListDialog.getBinding().contentLayout;
                    ViewGroup.LayoutParams layoutParams = businessCouponListDialog.getBinding().contentLayout.getLayoutParams();
                    layoutParams.height = i2;
                    contentLayout.setLayoutParams(layoutParams);
                }
                // Only the peek height is set here; the sheet state is not changed.
                businessCouponListDialog.getBehavior().setPeekHeight(height > i2 ? i2 : height);
                return;
            case 1:
                int i3 = CouponBottomDialog.DEFAULT_VALUE;
                CouponBottomDialog couponBottomDialog = (CouponBottomDialog) bottomSheetDialog;
                // An empty StateListAnimator replaces the button's existing one, so pressing no
                // longer animates its elevation.
                couponBottomDialog.getBinding().btnBottom.setStateListAnimator(new StateListAnimator());
                // Clears any touch listener on the button. Any click listener on it is not
                // affected.
                couponBottomDialog.getBinding().btnBottom.setOnTouchListener((View.OnTouchListener) null);
                return;
            // Covers type 2 and every other value.
            default:
                int i4 = DiscountBottomDialog.DEFAULT_VALUE;
                DiscountBottomDialog discountBottomDialog = (DiscountBottomDialog) bottomSheetDialog;
                discountBottomDialog.getBinding().btnBottom.setStateListAnimator(new StateListAnimator());
                discountBottomDialog.getBinding().btnBottom.setOnTouchListener((View.OnTouchListener) null);
                return;
        }
    }
}
