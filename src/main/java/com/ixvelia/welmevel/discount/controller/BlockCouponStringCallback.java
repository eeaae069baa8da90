/*
 * Kotlin Function1 that takes a string, passes it to r_2 only when it is non-null and non-empty,
 * then calls getOperationList on the HomeBlockCouponController it was built with and returns Unit.
 * The mode fixed at construction picks the r_2 member: 0 takes the X branch, and every other value
 * takes the o branch.
 */
package com.ixvelia.welmevel.discount.controller;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.r_2;

public final class BlockCouponStringCallback implements Function1<String, Unit> {
    public final int mode;
    public final HomeBlockCouponController controller;

    public BlockCouponStringCallback(HomeBlockCouponController controller, int mode) {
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
                // This call is reached for null and empty input too.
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
