/*
 * A Function1 that applies a stored JSON body to a BodyRequest by delegating to one of seven
 * helpers chosen by type. Types 0 and 1 use CouponBottomDialog send helpers, 2 uses
 * CouponDetailDialog, 3 uses the DiscountBottomDialog list request, 4 and 5 use
 * DiscountBottomDialog send helpers, and any other value uses DiscountDetailDialog.
 */
package com.ixvelia.welmevel.discount.dialog;

import com.ixvelia.network.request.BodyRequest;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class SendCouponDispatcher implements Function1 {
    public final int type;
    public final JSONObject body;

    /**
     * The JSONObject is stored by reference, so each invoke uses this same object and sees any
     * later changes made to it.
     */
    public SendCouponDispatcher(JSONObject jSONObject, int i) {
        this.type = i;
        this.body = jSONObject;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        JSONObject jSONObject = this.body;
        // An argument that is not a BodyRequest throws ClassCastException before any helper runs.
        BodyRequest bodyRequest = (BodyRequest) obj;
        switch (i) {
            case 0:
                return CouponBottomDialog$sendCoupon$1.setJsonBody(jSONObject, bodyRequest);
            case 1:
                return CouponBottomDialog$sendCoupon$3.setJsonBody(jSONObject, bodyRequest);
            case 2:
                return CouponDetailDialog$sendCoupon$1.applyJsonBody(jSONObject, bodyRequest);
            case 3:
                return DiscountBottomDialog$getOperationList$1.setJsonBody(jSONObject, bodyRequest);
            case 4:
                return DiscountBottomDialog$sendCoupon$1.setJsonBody(jSONObject, bodyRequest);
            case 5:
                return DiscountBottomDialog$sendCoupon$3.setJsonBody(jSONObject, bodyRequest);
            // Covers type 6 and every other value, including negatives.
            default:
                return DiscountDetailDialog$sendCoupon$1.setJsonBody(jSONObject, bodyRequest);
        }
    }
}
