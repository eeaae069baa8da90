/*
 * Registers three OUTER routes across the "setting", "speed" and "network" groups, one of each
 * type: ACTIVITY, ACTION and CALL.
 */
package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import router.RouteMeta;

import java.util.HashMap;

public class RouterRegister_6cb25193e52e7db8058faf68e4ec30c4 {
    private RouterRegister_6cb25193e52e7db8058faf68e4ec30c4() {}

    public static void init(HashMap<String, RouteMeta> routeMap) {
        // The "setting" group also has routes in another register, so a path reused there would
        // overwrite this entry, whichever register runs later.
        routeMap.put("setting.detection",
                new RouteMeta("setting","detection","com.ixvelia.welmevel.vallanor.VallaNorActivity", RouterType.ACTIVITY,Visibility.OUTER));
        routeMap.put("speed.domain", 
            new RouteMeta("speed","domain","com.ixvelia.welmevel.vallanor.action.DomainSpeedAction", RouterType.ACTION,Visibility.OUTER));
        // The key is written by hand, not built from the RouteMeta, so its group and path text
        // must agree with the two arguments that follow.
        routeMap.put("network.detection", 
            new RouteMeta("network","detection","com.ixvelia.welmevel.vallanor.action.VallaNorAction", RouterType.CALL,Visibility.OUTER));
    }
}
