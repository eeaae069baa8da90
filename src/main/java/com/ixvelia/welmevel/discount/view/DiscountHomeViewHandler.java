/*
 * A single Function1 class serves three DiscountHomeView callbacks, and classId picks one at
 * construction. Case 0 takes a loaded CouponListEntity and either binds it under the "homePage"
 * key or hides the view when the entity is null. Case 1 and the default case take a message
 * string, pass it on to r_2 only when it is non-empty, and then refresh the view. Every case
 * returns Unit.
 */
package com.ixvelia.welmevel.discount.view;

import android.view.View;
import com.ixvelia.welmevel.discount.entity.CouponListEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.r_2;

public final class DiscountHomeViewHandler implements Function1 {
    public final int classId;
    public final DiscountHomeView discountHomeView;

    public DiscountHomeViewHandler(DiscountHomeView view, int i) {
        this.classId = i;
        this.discountHomeView = view;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object info) {
        Unit unit = Unit.INSTANCE;
        String str = "";
        DiscountHomeView discountHomeView = this.discountHomeView;
        switch (this.classId) {
            case 0:
                CouponListEntity couponListEntity = (CouponListEntity) info;
                int entityIndex = DiscountHomeView.defaultIndex;
                // A null entity means there is nothing to show, so the view is set to GONE and
                // bindEntity is not called.
                if (couponListEntity == null) {
                    discountHomeView.setVisibility(View.GONE);
                    return unit;
                }
                discountHomeView.bindEntity("homePage", couponListEntity);
                return unit;
            case 1:
                String message = (String) info;
                int messageIndex = DiscountHomeView.defaultIndex;
                if (message != null && !message.isEmpty()) {
                    r_2.X(message);
                }
                discountHomeView.refresh();
                return unit;
            default:
                String error = (String) info;
                int errorIndex = DiscountHomeView.defaultIndex;
                if (error != null && !error.isEmpty()) {
                    str = error;
                }
                // str starts as "", so a null or empty error leaves it empty and r_2.o is skipped;
                // the view is refreshed in both cases.
                if (!str.isEmpty()) {
                    r_2.o(str);
                }
                discountHomeView.refresh();
                return unit;
        }
    }
}
