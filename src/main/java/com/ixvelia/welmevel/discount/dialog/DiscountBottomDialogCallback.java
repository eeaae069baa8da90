/*
 * A Function1 that handles results for DiscountBottomDialog, with type choosing the handling. Type
 * 0 applies a loaded CouponListEntity to the adapter and button. Types 1 and 2 pass a non-empty
 * message to r_2.X or r_2.o, restore the bottom button from its loading state, and reload the
 * operation list. Type 3 and other values pass the message on the same way and reload, leaving the
 * button views alone. Every type returns Unit.
 */
package com.ixvelia.welmevel.discount.dialog;

import android.view.View;
import com.ixvelia.welmevel.discount.entity.CouponListEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.r_2;

public final class DiscountBottomDialogCallback implements Function1 {
    public final int type;
    public final DiscountBottomDialog dialog;

    public DiscountBottomDialogCallback(DiscountBottomDialog discountBottomDialog, int i) {
        this.type = i;
        this.dialog = discountBottomDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        DiscountBottomDialog discountBottomDialog = this.dialog;
        switch (this.type) {
            case 0:
                CouponListEntity couponListEntity = (CouponListEntity) obj;
                // A null entity leaves the entity, the list and the selection unchanged.
                if (couponListEntity != null) {
                    // The entity is stored before updateButtonState runs, so the button state is
                    // computed from the new data.
                    discountBottomDialog.entity = couponListEntity;
                    discountBottomDialog.adapter.submitList(couponListEntity.getItemList());
                    discountBottomDialog.updateButtonState();
                    // The selection is cleared only after updateButtonState, so that call still
                    // sees the previous selection.
                    discountBottomDialog.selectedEntity = null;
                    break;
                } else {
                    int i = DiscountBottomDialog.DEFAULT_VALUE;
                    break;
                }
            case 1:
                String str = (String) obj;
                int i2 = DiscountBottomDialog.DEFAULT_VALUE;
                // A null or empty message skips only the r_2 call; the button reset and the reload
                // below still run.
                if (str != null && str.length() != 0) {
                    r_2.X(str);
                }
                // The loading indicator is stopped and hidden and the label is shown again,
                // whatever the message.
                discountBottomDialog.getBinding().ivBtnLoading.stop();
                discountBottomDialog.getBinding().tvBtn.setVisibility(View.VISIBLE);
                discountBottomDialog.getBinding().ivBtnLoading.setVisibility(View.GONE);
                // Reloads with null after the button is restored.
                discountBottomDialog.getOperationList(null);
                break;
            case 2:
                String str2 = (String) obj;
                int i3 = DiscountBottomDialog.DEFAULT_VALUE;
                if (str2 != null && str2.length() != 0) {
                    // Type 2 differs from type 1 only in calling r_2.o instead of r_2.X.
                    r_2.o(str2);
                }
                discountBottomDialog.getBinding().ivBtnLoading.stop();
                discountBottomDialog.getBinding().tvBtn.setVisibility(View.VISIBLE);
                discountBottomDialog.getBinding().ivBtnLoading.setVisibility(View.GONE);
                discountBottomDialog.getOperationList(null);
                break;
            case 3:
                String str3 = (String) obj;
                // The null check and the empty check are split, but the result matches types 1 and
                // 2: only a non-empty message reaches r_2.X.
                if (str3 != null) {
                    int i4 = DiscountBottomDialog.DEFAULT_VALUE;
                    if (str3.length() != 0) {
                        r_2.X(str3);
                    }
                }
                int i5 = DiscountBottomDialog.DEFAULT_VALUE;
                // Unlike types 1 and 2, the loading views are not touched before the reload.
                discountBottomDialog.getOperationList(null);
                break;
            // Covers type 4 and every other value, using r_2.o for the message.
            default:
                String str4 = (String) obj;
                if (str4 != null) {
                    int i6 = DiscountBottomDialog.DEFAULT_VALUE;
                    if (str4.length() != 0) {
                        r_2.o(str4);
                    }
                }
                int i7 = DiscountBottomDialog.DEFAULT_VALUE;
                discountBottomDialog.getOperationList(null);
                break;
        }
        // Unit is returned for every type, including type 0 with a null entity.
        return unit;
    }
}
