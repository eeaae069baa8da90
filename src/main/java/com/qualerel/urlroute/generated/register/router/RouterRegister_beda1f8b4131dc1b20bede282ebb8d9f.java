/*
 * Registers four home module actions, order, page, account and message, in the caller's route
 * table, all as OUTER ACTION entries.
 */
package com.qualerel.urlroute.generated.register.router;

import router.RouteMeta;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import java.util.HashMap;

public class RouterRegister_beda1f8b4131dc1b20bede282ebb8d9f {

    private RouterRegister_beda1f8b4131dc1b20bede282ebb8d9f() {
    }

    public static void init(HashMap<String, RouteMeta> routerTableMaps) {
        // Target strings must match the class names exactly as spelled, since the compiler does
        // not check them.
        routerTableMaps.put("home.order", new RouteMeta("home", "order", "com.ixvelia.welmevel.home.action.OrderActon", RouterType.ACTION, Visibility.OUTER));
        routerTableMaps.put("home.page", new RouteMeta("home", "page", "com.ixvelia.welmevel.home.action.HomeAction", RouterType.ACTION, Visibility.OUTER));
        // home.account points at MineAction, so the key does not predict the class.
        routerTableMaps.put("home.account", new RouteMeta("home", "account", "com.ixvelia.welmevel.home.action.MineAction", RouterType.ACTION, Visibility.OUTER));
        routerTableMaps.put("home.message", new RouteMeta("home", "message", "com.ixvelia.welmevel.home.action.MessageAction", RouterType.ACTION, Visibility.OUTER));
    }
}
