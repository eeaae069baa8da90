package com.ixvelia.welmevel.home.controller;

import com.ixvelia.location.LocationInfo;
import com.ixvelia.network.request.BodyRequest;

import kotlin.jvm.functions.Function1;

/**
 * Works like HomeRequestDispatcher but also passes the captured location into the request builder.
 */
public final class LocationRequestDispatcher implements Function1 {
    public final int type;
    public final LocationInfo info;

    public LocationRequestDispatcher(LocationInfo locationInfo, int type) {
        this.type = type;
        this.info = locationInfo;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int type = this.type;
        BodyRequest bodyRequest = (BodyRequest) obj;
        switch (type) {
            case 0:
                return HomeBlockGcoinsController$getGcoinsList$1.applyLocationJson(this.info, bodyRequest);
            // Any type other than 0 builds the recommended-hotel request.
            default:
                return HomeBlockRecHotelController$getRecHotel$1.buildRecHotelRequest(this.info, bodyRequest);
        }
    }
}
