/*
 * Function1 that routes a BodyRequest, together with the JSONObject captured at construction, to
 * one of three configure methods picked by an integer mode, and returns whatever that method
 * returns. The same params object is used by every invocation of one instance.
 */
package com.ixvelia.welmevel.discount.controller;

import com.ixvelia.network.request.BodyRequest;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class RequestDispatcher implements Function1<BodyRequest, Object> {
    public final int mode;
    public final JSONObject params;

    public RequestDispatcher(JSONObject params, int mode) {
        this.mode = mode;
        this.params = params;
    }

    // Applies the parameters to the request built by the lambda selected by mode.
    @Override
    public final Object invoke(BodyRequest it) {
        switch (mode) {
            case 0:
                return HomeBlockCouponController$sendCoupon$1$1.configure(params, it);
            case 1:
                return HomeDiscountController$getOperationList$1.configure(params, it);
            // Any mode other than 0 or 1, negatives included, lands here, so an unexpected value
            // still configures a request.
            default:
                return HomeDiscountController$sendCoupon$1.configure(params, it);
        }
    }
}
