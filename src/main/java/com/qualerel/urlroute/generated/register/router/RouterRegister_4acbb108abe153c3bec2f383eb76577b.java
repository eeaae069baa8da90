/*
 * Registers two routes in the "order" group: "order.list" is typed ACTIVITY and is INNER, while
 * "order.refresh" is an OUTER ACTION.
 */
package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import router.RouteMeta;

import java.util.HashMap;

public class RouterRegister_4acbb108abe153c3bec2f383eb76577b {
    private RouterRegister_4acbb108abe153c3bec2f383eb76577b() {}

    public static void init(HashMap<String, RouteMeta> routeMap) {
        routeMap.put("order.list",
                new RouteMeta("order","list","com.ixvelia.welmevel.order.activity.AllOrderActivity", RouterType.ACTIVITY,Visibility.INNER));
        // Visibility is set per route, not per group, so one group can mix INNER and OUTER
        // entries, as it does here.
        routeMap.put("order.refresh",
                new RouteMeta("order","refresh","com.ixvelia.welmevel.order.action.OrderRefreshAction", RouterType.ACTION,Visibility.OUTER));
    }
}
