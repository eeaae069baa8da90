/*
 * Adds four entries sharing the first part "home" to a caller-supplied map, all typed
 * RouterType.ACTION with Visibility.OUTER; each key is the two RouteMeta parts joined by a dot, so
 * "home" and "page" give "home.page".
 */
package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import router.RouteMeta;

import java.util.HashMap;

public class RouterRegister_e5bbef1167b4a6ddcfd9aa815c2ca15a {
    /**
     * The private constructor blocks instances, so the class is used only through its static init.
     */
    private RouterRegister_e5bbef1167b4a6ddcfd9aa815c2ca15a() {
    }

    public static void init(HashMap<String, RouteMeta> routerMap) {
        routerMap.put("home.message", new RouteMeta("home", "message", "com.ixvelia.welmevel.home.action.MessageAction", RouterType.ACTION, Visibility.OUTER));
        routerMap.put("home.account", new RouteMeta("home", "account", "com.ixvelia.welmevel.home.action.MineAction", RouterType.ACTION, Visibility.OUTER));
        routerMap.put("home.page", new RouteMeta("home", "page", "com.ixvelia.welmevel.home.action.HomeAction", RouterType.ACTION, Visibility.OUTER));
        routerMap.put("home.order", new RouteMeta("home", "order", "com.ixvelia.welmevel.home.action.OrderActon", RouterType.ACTION, Visibility.OUTER));
    }
}
