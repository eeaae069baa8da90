/*
 * A Runnable that sizes the business coupon detail sheet from its measured content. When run, it
 * caps the dialog's container at 85% of the screen height, expands the sheet, and sets the peek
 * height to the smaller of the measured height and that cap.
 */
package com.ixvelia.welmevel.discount.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class BusinessCouponSheetResizer implements Runnable {
    public final BusinessCouponDetailDialog dialog;
    public final Context context;

    public BusinessCouponSheetResizer(Context context, BusinessCouponDetailDialog businessCouponDetailDialog) {
        this.dialog = businessCouponDetailDialog;
        this.context = context;
    }

    @Override
    public final void run() {
        int i = BusinessCouponDetailDialog.DEFAULT_CODE;
        BusinessCouponDetailDialog businessCouponDetailDialog = this.dialog;
        // getHeight is 0 until the container has been laid out, so running this earlier leaves the
        // container unchanged and sets the peek height to 0.
        int height = businessCouponDetailDialog.getBinding().container.getHeight();
        // The sheet is limited to 85% of the screen height
        int i2 = (int) (((double) context.getResources().getDisplayMetrics().heightPixels) * 0.85d);
        // Only a taller container is shrunk. With a cap of 1700, a 1900 px container is set to
        // 1700, while a 1200 px one keeps its layout params.
        if (height > i2) {
            View contentLayout = businessCouponDetailDialog.getBinding().container;
            ViewGroup.LayoutParams layoutParams = businessCouponDetailDialog.getBinding().container.getLayoutParams();
            layoutParams.height = i2;
            contentLayout.setLayoutParams(layoutParams);
        }
        // State 3 is BottomSheetBehavior.STATE_EXPANDED.
        businessCouponDetailDialog.getBehavior().setState(3);
        // Uses the height measured before the resize. With the numbers above, the peek height is
        // 1700 for the 1900 px container and 1200 for the 1200 px one.
        businessCouponDetailDialog.getBehavior().setPeekHeight(height > i2 ? i2 : height);
    }
}
