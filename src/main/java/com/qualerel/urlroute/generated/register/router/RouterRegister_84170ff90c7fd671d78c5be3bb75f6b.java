/*
 * Registers two OUTER routes in the "web" group: "web.preload" as an ACTION and "web.home" as a
 * CALL.
 */
package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import router.RouteMeta;

import java.util.HashMap;

public class RouterRegister_84170ff90c7fd671d78c5be3bb75f6b {
    private RouterRegister_84170ff90c7fd671d78c5be3bb75f6b() {}

    public static void init(HashMap<String, RouteMeta> routeMap) {
        routeMap.put("web.preload", 
            new RouteMeta("web","preload","com.ixvelia.welmevel.web.preload.WebPreLoadAction", RouterType.ACTION,Visibility.OUTER));
        // The handler string names a class ending in "Interceptor", but here it is registered as a
        // route, not added to an interceptor list.
        routeMap.put("web.home", 
            new RouteMeta("web","home","com.ixvelia.welmevel.web.WebDoorInterceptor", RouterType.CALL,Visibility.OUTER));
    }
}
