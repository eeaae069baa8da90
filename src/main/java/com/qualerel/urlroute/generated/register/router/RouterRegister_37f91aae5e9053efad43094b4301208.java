/*
 * Registers five OUTER ACTION routes in the "home" group, one handler class per path. Each is
 * stored in the caller's map under its group.path key.
 */
package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import router.RouteMeta;

import java.util.HashMap;

public class RouterRegister_37f91aae5e9053efad43094b4301208 {
    private RouterRegister_37f91aae5e9053efad43094b4301208() {}

    public static void init(HashMap<String, RouteMeta> routeMap) {
        // Class names are plain strings, so the compiler won't catch a name that matches no real
        // class. Renaming a handler class means editing its string here.
        routeMap.put("home.account", 
            new RouteMeta("home","account","com.ixvelia.welmevel.home.action.MineAction", RouterType.ACTION,Visibility.OUTER));
        routeMap.put("home.order", 
            new RouteMeta("home","order","com.ixvelia.welmevel.home.action.OrderActon", RouterType.ACTION,Visibility.OUTER));
        routeMap.put("home.message", 
            new RouteMeta("home","message","com.ixvelia.welmevel.home.action.MessageAction", RouterType.ACTION,Visibility.OUTER));
        // "home.page" is a different key from "hotel.page" and "flight.page" in other registers,
        // because the whole dotted string is the key.
        routeMap.put("home.page", 
            new RouteMeta("home","page","com.ixvelia.welmevel.home.action.HomeAction", RouterType.ACTION,Visibility.OUTER));
        routeMap.put("home.itinerary", 
            new RouteMeta("home","itinerary","com.ixvelia.welmevel.home.action.ItineraryAction", RouterType.ACTION,Visibility.OUTER));
    }
}
