/*
 * A click listener shared by four bottom sheet dialogs, with type choosing the dialog: 0 is
 * BusinessCouponDetailDialog, 1 is BusinessCouponListDialog, 2 is CouponBottomDialog, and any
 * other value is DiscountBottomDialog. Each branch casts the stored dialog, dismisses it, then
 * reports the click to a new IndicatorAspect through a reference object. That object holds the
 * dialog and the clicked view as args, plus a fixed name string.
 */
package com.ixvelia.welmevel.discount.dialog;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixvelia.welmevel.city.flight.LambdaReference;
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int type;
    public final BottomSheetDialog dialog;

    /**
     * The dialog must be of the class that type selects. A mismatch compiles but throws
     * ClassCastException on the first click.
     */
    public DialogDismissClickListener(BottomSheetDialog dialog, int i) {
        this.type = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetDialog bottomSheetDialog = this.dialog;
        switch (this.type) {
            case 0:
                int i = BusinessCouponDetailDialog.DEFAULT_CODE;
                BusinessCouponDetailDialog businessCouponDetailDialog = (BusinessCouponDetailDialog) bottomSheetDialog;
                // Dismissal comes first, so the aspect is given a dialog that has already been
                // dismissed.
                businessCouponDetailDialog.dismiss();
                IndicatorAspect indicatorAspect = new IndicatorAspect();
                Object[] args = {businessCouponDetailDialog, view};
                // The reference is filled in after construction: args holds the dialog then the
                // view, and the name string identifies the click handler being reported.
                LambdaReference lambdaReference = new LambdaReference(21);
                lambdaReference.args = args;
                lambdaReference.name = "_init_$lambda$4";
                indicatorAspect.afterAnonymousClassClick3(lambdaReference);
                return;
            case 1:
                int i2 = BusinessCouponListDialog.DEFAULT_CODE;
                BusinessCouponListDialog businessCouponListDialog = (BusinessCouponListDialog) bottomSheetDialog;
                businessCouponListDialog.dismiss();
                IndicatorAspect indicatorAspect2 = new IndicatorAspect();
                Object[] args2 = {businessCouponListDialog, view};
                LambdaReference lambdaReference2 = new LambdaReference(22);
                lambdaReference2.args = args2;
                lambdaReference2.name = "initText$lambda$3";
                indicatorAspect2.afterAnonymousClassClick3(lambdaReference2);
                return;
            case 2:
                int i3 = CouponBottomDialog.DEFAULT_VALUE;
                CouponBottomDialog couponBottomDialog = (CouponBottomDialog) bottomSheetDialog;
                couponBottomDialog.dismiss();
                IndicatorAspect indicatorAspect3 = new IndicatorAspect();
                Object[] args3 = {couponBottomDialog, view};
                LambdaReference lambdaReference3 = new LambdaReference(26);
                lambdaReference3.args = args3;
                lambdaReference3.name = "setData$lambda$16";
                indicatorAspect3.afterAnonymousClassClick3(lambdaReference3);
                return;
            // Covers type 3 and every other value not listed, including negatives. This branch
            // reports through a CallbackReference of type 0 instead of a LambdaReference.
            default:
                int i4 = DiscountBottomDialog.DEFAULT_VALUE;
                DiscountBottomDialog discountBottomDialog = (DiscountBottomDialog) bottomSheetDialog;
                discountBottomDialog.dismiss();
                IndicatorAspect indicatorAspect4 = new IndicatorAspect();
                Object[] args4 = {discountBottomDialog, view};
                CallbackReference callbackReference4 = new CallbackReference(0);
                callbackReference4.args = args4;
                callbackReference4.name = "setData$lambda$15";
                indicatorAspect4.afterAnonymousClassClick3(callbackReference4);
                return;
        }
    }
}
