/*
 * Registers four routes in the caller's map, each keyed group.path. The "broadcast.login" and
 * "broadcast.logout" pair are OUTER ACTION entries; "update.market" and "app.globalinit" are INNER
 * ACTION entries.
 */
package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import router.RouteMeta;

import java.util.HashMap;

public class RouterRegister_9f41be6b7985066879d352dca9584322 {
    private RouterRegister_9f41be6b7985066879d352dca9584322() {}

    public static void init(HashMap<String, RouteMeta> routeMap) {
        routeMap.put("broadcast.login",
                new RouteMeta("broadcast","login","com.ixvelia.welmevel.action.BroadcastLoginAction", RouterType.ACTION,Visibility.OUTER));
        routeMap.put("broadcast.logout", 
            new RouteMeta("broadcast","logout","com.ixvelia.welmevel.action.BroadcastLogoutAction", RouterType.ACTION,Visibility.OUTER));
        routeMap.put("update.market", 
            new RouteMeta("update","market","com.ixvelia.welmevel.action.UpdateMarketAction", RouterType.ACTION,Visibility.INNER));
        // The key "app.globalinit" is separate from the "globalinit" interceptor alias: that alias
        // goes into a list of interceptors, while this entry goes into the route map.
        routeMap.put("app.globalinit", 
            new RouteMeta("app","globalinit","com.ixvelia.welmevel.base.AppInitializer", RouterType.ACTION,Visibility.INNER));
    }
}
