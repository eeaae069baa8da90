/*
 * Adds a single route to the caller's table, order.refresh to the OrderRefreshAction class as an
 * OUTER ACTION; the private constructor leaves init as the only entry point.
 */
package com.qualerel.urlroute.generated.register.router;

import router.RouteMeta;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import java.util.HashMap;

public class RouterRegister_7a3845c6125aed8c4332abb447bd4b81 {

    private RouterRegister_7a3845c6125aed8c4332abb447bd4b81() {
    }

    public static void init(HashMap<String, RouteMeta> routerTableMaps) {
        routerTableMaps.put("order.refresh", new RouteMeta("order", "refresh", "com.ixvelia.welmevel.order.action.OrderRefreshAction", RouterType.ACTION, Visibility.OUTER));
    }
}
