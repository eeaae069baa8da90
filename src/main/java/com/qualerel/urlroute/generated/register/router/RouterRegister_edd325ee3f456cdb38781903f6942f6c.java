/*
 * Adds one route to a map the caller supplies, keyed "scan.page". It is a CALL route with OUTER
 * visibility.
 */
package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import router.RouteMeta;

import java.util.HashMap;

public class RouterRegister_edd325ee3f456cdb38781903f6942f6c {
    private RouterRegister_edd325ee3f456cdb38781903f6942f6c() {
    }

    public static void init(HashMap<String, RouteMeta> map) {
        // An entry already stored under this key is overwritten.
        map.put("scan.page", new RouteMeta("scan", "page", "com.ixvelia.welmevel.scan.action.ScanPageAction", RouterType.CALL, Visibility.OUTER));
    }
}
