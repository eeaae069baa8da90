/*
 * Adds one OUTER ACTIVITY route keyed "flight.page" to the caller's map. It is distinct from the
 * "flight.entrance" key, which another register maps to a different handler.
 */
package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import router.RouteMeta;

import java.util.HashMap;

public class RouterRegister_4bba2c2c752fb39950719a363ac18d7d {
    private RouterRegister_4bba2c2c752fb39950719a363ac18d7d() {}

    public static void init(HashMap<String, RouteMeta> routeMap) {
        routeMap.put("flight.page",
                new RouteMeta("flight","page","com.ixvelia.welmevel.flightentrance.FlightEntranceActivity", RouterType.ACTIVITY,Visibility.OUTER));
    }
}
