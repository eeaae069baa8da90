/*
 * Adds one OUTER ACTION route to the caller's map under "launchreport.refid", a key that repeats
 * the RouteMeta's group and path joined by a dot.
 */
package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import router.RouteMeta;

import java.util.HashMap;

public class RouterRegister_6d293d0970cb79710e277711efd2517c {
    private RouterRegister_6d293d0970cb79710e277711efd2517c() {}

    public static void init(HashMap<String, RouteMeta> routeMap) {
        routeMap.put("launchreport.refid", 
            new RouteMeta("launchreport","refid","com.ixvelia.welmevel.launch.action.LaunchReportRefIdAction", RouterType.ACTION,Visibility.OUTER));
    }
}
