/*
 * Function1 that passes a stored JSONObject and the incoming BodyRequest to one of five
 * request-body helpers, chosen by classId. Id 0 goes to DiscountHomeView operation list and id 1
 * to DiscountHomeView send coupon. Id 2 goes to HomeBlockCouponView send coupon and id 3 to
 * HomeDiscountView operation list.
 */
package com.ixvelia.welmevel.discount.view;

import com.ixvelia.network.request.BodyRequest;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class JsonRequestFunction implements Function1 {
    public final int classId;
    public final JSONObject jsonObject;

    public JsonRequestFunction(JSONObject jSONObject, int i) {
        this.classId = i;
        this.jsonObject = jSONObject;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return DiscountHomeView$getOperationList$1.setJsonBody(this.jsonObject, (BodyRequest) obj);
            case 1:
                return DiscountHomeView$sendCoupon$1.setJsonBody(this.jsonObject, (BodyRequest) obj);
            case 2:
                return HomeBlockCouponView$sendCoupon$1$1.jsonRequestBlock(this.jsonObject, (BodyRequest) obj);
            case 3:
                return HomeDiscountView$getOperationList$1.applyJsonBody(this.jsonObject, (BodyRequest) obj);
            // Every other id, 4 or an out-of-range value such as 9 alike, reaches the
            // HomeDiscountView send-coupon helper without failing.
            default:
                return HomeDiscountView$sendCoupon$1.applyJsonBody(this.jsonObject, (BodyRequest) obj);
        }
    }
}
