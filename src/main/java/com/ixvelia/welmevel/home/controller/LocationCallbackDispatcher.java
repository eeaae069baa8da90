package com.ixvelia.welmevel.home.controller;

import com.ixvelia.location.LocationInfo;
import com.ixvelia.network.request.BodyRequest;
import com.ixvelia.network.utils.ViewScopesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.M_2;

/**
 * The expected class of target depends on type: 0 a search controller, 1 a String, 2 a coins
 * controller, 3 a header controller, any other a hotel controller. A mismatch throws
 * ClassCastException.
 */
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
                // A null location is accepted. City and coordinates become null and the hint
                // request still runs.
                String cityId = info != null ? info.getCityId() : null;
                String longitude = info != null ? info.getLongitude() : null;
                String latitude = info != null ? info.getLatitude() : null;
                HomeBlockSearchController searchController = (HomeBlockSearchController) target;
                m6.e_2 scheduler = M_2.a;
                m6.d dispatcher = m6.d.a;
                HomeBlockSearchController$getSearchHints$1 block = new HomeBlockSearchController$getSearchHints$1(
                        searchController, cityId, longitude, latitude, null);
                ViewScopesKt.createLifecycleScope(searchController.lifecycleOwner, dispatcher, block, 1);
                return unit;
            case 1:
                // In this branch the argument is a BodyRequest, not a LocationInfo.
                return HomeTripOrderController$getOrderData$1.buildOrderRequest((String) target, (BodyRequest) obj);
            case 2:
                LocationInfo info2 = (LocationInfo) obj;
                HomeBlockGcoinsController homeBlockGcoinsController = (HomeBlockGcoinsController) target;
                // The location is stored before fetching, so the controller keeps the value that
                // produced this list.
                homeBlockGcoinsController.location = info2;
                homeBlockGcoinsController.fetchGcoinsList(info2);
                return unit;
            case 3:
                LocationInfo info3 = (LocationInfo) obj;
                ((HomeBlockHeaderController) target).locationLiveData.postValue(info3);
                return unit;
            default:
                LocationInfo location = (LocationInfo) obj;
                HomeBlockRecHotelController recHotelController = (HomeBlockRecHotelController) target;
                recHotelController.location = location;
                recHotelController.loadHotels(location);
                return unit;
        }
    }
}
