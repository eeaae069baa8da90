/*
 * Puts a single route, launchreport.refid, typed ACTION rather than CALL, into the map the caller
 * passes to the static init.
 */
package com.qualerel.urlroute.generated.register.router;

import router.RouteMeta;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import java.util.HashMap;

public class RouterRegister_c90e94ab6b6e8639487272f894be1958 {

    private RouterRegister_c90e94ab6b6e8639487272f894be1958() {}

    public static void init(HashMap<String, RouteMeta> map) {
        // The key again joins group and path with a dot; init returns nothing and only fills the
        // given map.
        map.put("launchreport.refid", new RouteMeta("launchreport", "refid", "com.ixvelia.welmevel.action.LaunchReportRefIdAction", RouterType.ACTION, Visibility.OUTER));
    }
}
