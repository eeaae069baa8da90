/*
 * Adds one OUTER CALL route, key "city.selection", to the caller's map. The handler is given as a
 * fully qualified class name string rather than a class reference.
 */
package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import router.RouteMeta;

import java.util.HashMap;

public class RouterRegister_504bf180c29a2fce5f3e1456f5dca4e0 {
    private RouterRegister_504bf180c29a2fce5f3e1456f5dca4e0() {}

    public static void init(HashMap<String, RouteMeta> routeMap) {
        routeMap.put("city.selection", 
            new RouteMeta("city","selection","com.ixvelia.welmevel.city.action.CitySelectAction", RouterType.CALL,Visibility.OUTER));
    }
}
