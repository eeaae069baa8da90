/*
 * Adds one OUTER ACTIVITY route keyed "hotel.page". The keys "hotel.list" and "hotel.entrance"
 * live in another register and never collide with it in the map.
 */
package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import router.RouteMeta;

import java.util.HashMap;

public class RouterRegister_5e89666f1bffe060117246b437996d57 {
    private RouterRegister_5e89666f1bffe060117246b437996d57() {}

    public static void init(HashMap<String, RouteMeta> routeMap) {
        routeMap.put("hotel.page",
                new RouteMeta("hotel","page","com.ixvelia.welmevel.hotelentrance.HotelEntranceActivity", RouterType.ACTIVITY,Visibility.OUTER));
    }
}
