/*
 * Routes a one-argument callback to one of several controllers picked by an integer code, casting
 * the stored target and the argument to whatever that code expects. Codes 0, 2 and 3, and every
 * other code, take the argument as a LocationInfo and pass it to a search, coins, header or
 * recommended-hotel controller. Code 1 instead takes a string target and a BodyRequest, and adds a
 * flag to the request through TripOrderControllerGetOrderData1. A target or argument of the wrong
 * type throws ClassCastException at its cast.
 */
package com.ixvelia.welmevel.home.controller;

import com.ixvelia.location.LocationInfo;
import com.ixvelia.network.request.BodyRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;


public final class LocationCallbackDispatcher implements Function1 {
    public final int type;
    public final Object target;

    public LocationCallbackDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (this.type) {
            case 0:
                LocationInfo info = (LocationInfo) obj;
                // With a null location all three values are null, and getSearchHints is still
                // called with them.
                String cityId = info != null ? info.getCityId() : null;
                String longitude = info != null ? info.getLongitude() : null;
                String latitude = info != null ? info.getLatitude() : null;
                HomeBlockSearchController searchController = (HomeBlockSearchController) target;
                // the controller asks for the hints in its owner's scope
                searchController.getSearchHints(cityId, longitude, latitude);
                return unit;
            case 1:
                TripOrderControllerGetOrderData1.INSTANCE.addAbTestFlag((String) target, (BodyRequest) obj);
                return unit;
            case 2:
                LocationInfo info2 = (LocationInfo) obj;
                HomeBlockGcoinsController homeBlockGcoinsController = (HomeBlockGcoinsController) target;
                // setLocation runs before getGcoinsList, and both receive the same, possibly null,
                // location. The default branch below keeps the same order for the hotel
                // controller.
                homeBlockGcoinsController.setLocation(info2);
                homeBlockGcoinsController.getGcoinsList(info2);
                return unit;
            case 3:
                LocationInfo info3 = (LocationInfo) obj;
                ((HomeBlockHeaderController) target).getIndexTabs().postValue(info3);
                return unit;
            // Every code other than 0 to 3, negative ones included, lands here and treats the
            // target as the recommended-hotel controller.
            default:
                LocationInfo location = (LocationInfo) obj;
                HomeBlockRecHotelController recHotelController = (HomeBlockRecHotelController) target;
                recHotelController.setLocation(location);
                recHotelController.loadHotels(location);
                return unit;
        }
    }
}
