/*
 * Adapts CouponBottomDialog$getOperationList$1.buildRequest to Function1 by casting the argument
 * to BodyRequest and returning what buildRequest returns.
 */
package com.ixvelia.welmevel.discount.dialog;

import com.ixvelia.network.request.BodyRequest;

import kotlin.jvm.functions.Function1;

public final class CouponOperationListMapper implements Function1 {
    @Override
    public final Object invoke(Object bodyRequest) {
        // An argument that is not a BodyRequest throws ClassCastException.
        return CouponBottomDialog$getOperationList$1.buildRequest((BodyRequest) bodyRequest);
    }
}
