/*
 * Fills a caller-supplied route table with four action routes, each keyed by group and path joined
 * with a dot and naming its handler class as a string.
 */
package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import router.RouteMeta;

import java.util.HashMap;

public class RouterRegister_e55f9be485d75801c86cb010d671b6e9 {
    /**
     * Private, so the class is used only through static init.
     */
    private RouterRegister_e55f9be485d75801c86cb010d671b6e9() {
    }

    /**
     * Writes into the given map in place: a key already present is overwritten, and a null map
     * throws NullPointerException.
     */
    public static void init(HashMap<String, RouteMeta> routerGroup) {
        routerGroup.put("app.globalinit", new RouteMeta("app", "globalinit", "com.ixvelia.welmevel.base.AppInitializer", RouterType.ACTION, Visibility.INNER));
        routerGroup.put("update.market", new RouteMeta("update", "market", "com.ixvelia.welmevel.action.UpdateMarketAction", RouterType.ACTION, Visibility.INNER));
        // Both broadcast routes are OUTER, unlike the two INNER routes above.
        routerGroup.put("broadcast.login", new RouteMeta("broadcast", "login", "com.ixvelia.welmevel.action.BroadcastLoginAction", RouterType.ACTION, Visibility.OUTER));
        routerGroup.put("broadcast.logout", new RouteMeta("broadcast", "logout", "com.ixvelia.welmevel.action.BroadcastLogoutAction", RouterType.ACTION, Visibility.OUTER));
    }
}
