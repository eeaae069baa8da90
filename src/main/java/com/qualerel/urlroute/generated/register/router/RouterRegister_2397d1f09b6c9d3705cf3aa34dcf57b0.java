/*
 * Registers three OUTER CALL routes in the "account" group. Each is keyed as group.path in the
 * caller's map, and its handler is named by a fully qualified class name string.
 */
package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import router.RouteMeta;

import java.util.HashMap;

public class RouterRegister_2397d1f09b6c9d3705cf3aa34dcf57b0 {
    private RouterRegister_2397d1f09b6c9d3705cf3aa34dcf57b0() {}

    public static void init(HashMap<String, RouteMeta> routeMap) {
        // The order of these puts has no effect, because a HashMap keeps no order and lookups
        // depend only on the key.
        routeMap.put("account.logout",
                new RouteMeta("account","logout","com.ixvelia.welmevel.login.route.LoginOut", RouterType.CALL,Visibility.OUTER));
        routeMap.put("account.binding",
                new RouteMeta("account","binding","com.ixvelia.welmevel.login.route.EmailBind", RouterType.CALL,Visibility.OUTER));
        routeMap.put("account.login",
                new RouteMeta("account","login","com.ixvelia.welmevel.login.route.LoginCall", RouterType.CALL,Visibility.OUTER));
    }
}
