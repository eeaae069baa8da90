/*
 * Registers five OUTER routes under the "flutter" group in the caller's map, each keyed as
 * group.path. Four are typed CALL and one is typed ACTION.
 */
package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import router.RouteMeta;

import java.util.HashMap;

public class RouterRegister_1ff9825962d0154fbd92eb924c3d3829 {
    private RouterRegister_1ff9825962d0154fbd92eb924c3d3829() {}

    public static void init(HashMap<String, RouteMeta> routeMap) {
        routeMap.put("flutter.init",
                new RouteMeta("flutter","init","com.ixvelia.welmevel.flutter.route.FlutterInit", RouterType.CALL,Visibility.OUTER));
        // String keys compare case-sensitively, so "flutter.languageChanged" and
        // "flutter.envchanged" match only with exactly this casing.
        routeMap.put("flutter.languageChanged",
                new RouteMeta("flutter","languageChanged","com.ixvelia.welmevel.flutter.route.FlutterLanguageChanged", RouterType.CALL,Visibility.OUTER));
        routeMap.put("flutter.envchanged",
                new RouteMeta("flutter","envchanged","com.ixvelia.welmevel.flutter.route.FlutterEnvChanged", RouterType.CALL,Visibility.OUTER));
        // This is the only ACTION entry in this method; the other four are CALL.
        routeMap.put("flutter.page",
                new RouteMeta("flutter","page","com.ixvelia.welmevel.flutter.route.FlutterPageRouteAction", RouterType.ACTION,Visibility.OUTER));
        routeMap.put("flutter.currencyChanged",
                new RouteMeta("flutter","currencyChanged","com.ixvelia.welmevel.flutter.route.FlutterCurrencyChanged", RouterType.CALL,Visibility.OUTER));
    }
}
