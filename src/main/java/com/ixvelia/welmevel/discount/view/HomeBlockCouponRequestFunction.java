/*
 * Function1 that casts its argument to BodyRequest, delegates to noopRequestBlock in
 * HomeBlockCouponView$getOperationList$1 and returns that result.
 */
package com.ixvelia.welmevel.discount.view;

import com.ixvelia.network.request.BodyRequest;

import kotlin.jvm.functions.Function1;

public final class HomeBlockCouponRequestFunction implements Function1 {

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return HomeBlockCouponView$getOperationList$1.noopRequestBlock((BodyRequest) obj);
    }
}
