/*
 * Registers the flutter module's three routes in the caller's table: a page action and two
 * CALL-type targets, all OUTER.
 */
package com.qualerel.urlroute.generated.register.router;

import router.RouteMeta;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import java.util.HashMap;

public class RouterRegister_939417a83414483c83c596b402678a0f {

    private RouterRegister_939417a83414483c83c596b402678a0f() {
    }

    public static void init(HashMap<String, RouteMeta> routerTableMaps) {
        routerTableMaps.put("flutter.page", new RouteMeta("flutter", "page", "com.ixvelia.welmevel.flutter.route.FlutterPageRouteAction", RouterType.ACTION, Visibility.OUTER));
        // envchanged and init are CALL entries while flutter.page above is an ACTION, so the route
        // type differs within one module.
        routerTableMaps.put("flutter.envchanged", new RouteMeta("flutter", "envchanged", "com.ixvelia.welmevel.flutter.route.FlutterEnvChanged", RouterType.CALL, Visibility.OUTER));
        routerTableMaps.put("flutter.init", new RouteMeta("flutter", "init", "com.ixvelia.welmevel.flutter.route.FlutterInit", RouterType.CALL, Visibility.OUTER));
    }
}
