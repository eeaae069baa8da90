/*
 * Configures a travel BodyRequest by kind and returns the result. Kind 0 delegates to
 * setEmptyJsonBody of TravelRepository$requestBusinessEntrance$2, kind 1 to the one of
 * requestJourneyList$2, and any other kind to the one of requestWaitingTravelTips$2.
 */
package com.ixvelia.welmevel.order.travel.repository;

import com.ixvelia.network.request.BodyRequest;

import kotlin.jvm.functions.Function1;

public final class TravelRequestFunction implements Function1 {
    public final int kind;

    public TravelRequestFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast runs before the switch, so a non-BodyRequest argument fails for every kind.
        BodyRequest bodyRequest = (BodyRequest) obj;
        switch (this.kind) {
            case 0:
                return TravelRepository$requestBusinessEntrance$2.setEmptyJsonBody(bodyRequest);
            case 1:
                return TravelRepository$requestJourneyList$2.setEmptyJsonBody(bodyRequest);
            default:
                return TravelRepository$requestWaitingTravelTips$2.setEmptyJsonBody(bodyRequest);
        }
    }
}
