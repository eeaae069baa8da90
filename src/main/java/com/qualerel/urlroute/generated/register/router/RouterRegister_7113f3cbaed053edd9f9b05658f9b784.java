package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import router.RouteMeta;

import java.util.HashMap;

public class RouterRegister_7113f3cbaed053edd9f9b05658f9b784 {
    private RouterRegister_7113f3cbaed053edd9f9b05658f9b784() {}

    /**
     * The handler lives outside the com.ixvelia.welmevel packages, but the string must still name a
     * class present in the build.
     */
    public static void init(HashMap<String, RouteMeta> routeMap) {
        routeMap.put("secguard.sign", 
            new RouteMeta("secguard","sign","com.qualerel.secguard.route.SecGuardNetAction", RouterType.CALL,Visibility.OUTER));
    }
}
