/*
 * Adds one INNER ACTION route under key "security.duninit" to the caller's map, pairing group
 * "security" and path "duninit" with the handler class named in the string.
 */
package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import router.RouteMeta;

import java.util.HashMap;

public class RouterRegister_4076057218f84de0984c83acb15f3f13 {
    private RouterRegister_4076057218f84de0984c83acb15f3f13() {}

    public static void init(HashMap<String, RouteMeta> routeMap) {
        routeMap.put("security.duninit", 
            new RouteMeta("security","duninit","com.ixvelia.welmevel.network.security.SecurityDunInitAction", RouterType.ACTION,Visibility.INNER));
    }
}
