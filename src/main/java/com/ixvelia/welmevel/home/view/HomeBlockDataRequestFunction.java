/*
 * Request configurer that passes its stored LocationInfo and the incoming BodyRequest to one of
 * two builders. Type 0 calls HomeBlockGcoinsView$getGcoinsList$1.buildRequestJson, and any other
 * type calls HomeBlockRecHotelView$getRecHotel$1.applyLocationParams. The builder's return value
 * is passed back unchanged.
 */
package com.ixvelia.welmevel.home.view;

import com.ixvelia.location.LocationInfo;
import com.ixvelia.network.request.BodyRequest;

import kotlin.jvm.functions.Function1;

public final class HomeBlockDataRequestFunction implements Function1 {
    public final int type;
    public final LocationInfo info;

    @Override
    public final Object invoke(Object arg0) {
        switch (this.type) {
            case 0:
                return HomeBlockGcoinsView$getGcoinsList$1.buildRequestJson(this.info, (BodyRequest) arg0);
            default:
                return HomeBlockRecHotelView$getRecHotel$1.applyLocationParams(this.info, (BodyRequest) arg0);
        }
    }

    public HomeBlockDataRequestFunction(LocationInfo locationInfo, int i) {
        this.type = i;
        this.info = locationInfo;
    }
}
