/*
 * Fills a request body from a location captured at construction, with the fields chosen by an
 * integer code. Code 0 sends the hotel city id and the city type, and every other code sends the
 * city name as well.
 */
package com.ixvelia.welmevel.home.controller;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;

import com.ixvelia.location.LocationInfo;
import com.ixvelia.network.request.BodyRequest;

import kotlin.jvm.functions.Function1;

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
        // A null argument passes this cast but then throws NullPointerException at the json call.
        BodyRequest bodyRequest = (BodyRequest) obj;
        switch (type) {
            case 0:
                // the coins products of the located hotel city; without a location an empty object
                bodyRequest.json(this.info != null ? MapsKt.mapOf(TuplesKt.to("hotelCityId", this.info.getHotelCityId()), TuplesKt.to("cityType", this.info.getCityType())) : MapsKt.emptyMap());
                return Unit.INSTANCE;
            default:
                // The three getters are read on every call, so later requests reflect the
                // LocationInfo object's values at the time of each call.
                bodyRequest.json(this.info != null ? MapsKt.mapOf(TuplesKt.to("hotelCityId", this.info.getHotelCityId()), TuplesKt.to("cityType", this.info.getCityType()), TuplesKt.to("cityName", this.info.getCity())) : MapsKt.emptyMap());
                return Unit.INSTANCE;
        }
    }
}
