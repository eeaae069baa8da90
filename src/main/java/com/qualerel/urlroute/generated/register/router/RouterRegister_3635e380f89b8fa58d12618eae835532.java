/*
 * Adds one INNER ACTION route keyed "multi.update" to the caller's map. The key is the group and
 * path joined by a dot, and it replaces any existing entry under that key.
 */
package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import router.RouteMeta;

import java.util.HashMap;

public class RouterRegister_3635e380f89b8fa58d12618eae835532 {
    private RouterRegister_3635e380f89b8fa58d12618eae835532() {}

    public static void init(HashMap<String, RouteMeta> routeMap) {
        routeMap.put("multi.update", 
            new RouteMeta("multi","update","com.ixvelia.welmevel.multilanguage.action.MultiLanguageAction", RouterType.ACTION,Visibility.INNER));
    }
}
