/*
 * Kotlin Function1 bound to a HomeDiscountController. A non-null, non-empty argument goes to r_2.X
 * when mode is 0, or to r_2.o for any other mode. getOperationList is then invoked on the
 * controller whatever the argument was, and Unit is returned.
 */
package com.ixvelia.welmevel.discount.controller;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.r_2;

public final class DiscountStringCallback implements Function1<String, Unit> {
    public final int mode;
    public final HomeDiscountController controller;

    public DiscountStringCallback(HomeDiscountController controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    // Reports a non-empty message (helper chosen by mode), then notifies the controller.
    @Override
    public final Unit invoke(String it) {
        switch (mode) {
            case 0:
                if (it != null && it.length() != 0) {
                    r_2.X(it);
                }
                controller.getOperationList();
                return Unit.INSTANCE;
            default:
                if (it != null && it.length() != 0) {
                    r_2.o(it);
                }
                controller.getOperationList();
                return Unit.INSTANCE;
        }
    }
}
