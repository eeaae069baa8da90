/*
 * Registers four entries into a caller-supplied map; every one is typed RouterType.ACTION with
 * either OUTER or INNER visibility, keyed by its two name parts joined with a dot.
 */
package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import router.RouteMeta;

import java.util.HashMap;

public class RouterRegister_e3eaa9cc34c4eeb3e331abcf7f4b2842 {
    private RouterRegister_e3eaa9cc34c4eeb3e331abcf7f4b2842() {
    }

    /**
     * HashMap.put overwrites, so if another init stored one of these keys earlier, the values from
     * this call are the ones kept.
     */
    public static void init(HashMap<String, RouteMeta> routerMap) {
        routerMap.put("broadcast.logout", new RouteMeta("broadcast", "logout", "com.ixvelia.welmevel.action.BroadcastLogoutAction", RouterType.ACTION, Visibility.OUTER));
        routerMap.put("update.market", new RouteMeta("update", "market", "com.ixvelia.welmevel.action.UpdateMarketAction", RouterType.ACTION, Visibility.INNER));
        routerMap.put("broadcast.login", new RouteMeta("broadcast", "login", "com.ixvelia.welmevel.action.BroadcastLoginAction", RouterType.ACTION, Visibility.OUTER));
        routerMap.put("app.globalinit", new RouteMeta("app", "globalinit", "com.ixvelia.welmevel.base.AppInitializer", RouterType.ACTION, Visibility.INNER));
    }
}
