/*
 * Stateless Function1 that hands each BodyRequest to
 * HomeBlockCouponController$getOperationList$1.configure and returns that result unchanged.
 */
package com.ixvelia.welmevel.discount.controller;

import com.ixvelia.network.request.BodyRequest;

import kotlin.jvm.functions.Function1;

public final class OperationListRequestMapper implements Function1<BodyRequest, Object> {
    @Override
    public final Object invoke(BodyRequest it) {
        return HomeBlockCouponController$getOperationList$1.configure(it);
    }
}
