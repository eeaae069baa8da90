package com.ixvelia.welmevel.order.viewmodel;

import com.ixvelia.network.request.BodyRequest;

import kotlin.jvm.functions.Function1;

public final class OrderRequestFunction implements Function1 {
    public final int kind;

    public OrderRequestFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 and 1 apply empty bodies for filter options and service entry config, kind 2 the
        // subscribe info body, and any other value the subscribe save body.
        switch (this.kind) {
            case 0:
                // Each branch casts its own argument, so a non-BodyRequest fails with
                // ClassCastException whatever the kind.
                BodyRequest bodyRequest = (BodyRequest) obj;
                return OrderViewModel$getFilterOption$1.applyEmptyBody(bodyRequest);
            case 1:
                BodyRequest bodyRequest2 = (BodyRequest) obj;
                return OrderViewModel$getServiceEntryConfig$1.applyEmptyBody(bodyRequest2);
            case 2:
                BodyRequest bodyRequest3 = (BodyRequest) obj;
                return OrderViewModel$subscribeInfo$1.applyInfoBody(bodyRequest3);
            default:
                BodyRequest bodyRequest4 = (BodyRequest) obj;
                return OrderViewModel$subscribeSave$1.applySaveBody(bodyRequest4);
        }
    }
}
