/*
 * Fills a caller-supplied map with three entries; each key joins two name parts with a dot, and
 * each value is a RouteMeta holding those parts, a fully qualified class name, a RouterType and
 * Visibility.OUTER.
 */
package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import router.RouteMeta;

import java.util.HashMap;

public class RouterRegister_7668f5e7727fd8101e82cb2400e5d28a {
    private RouterRegister_7668f5e7727fd8101e82cb2400e5d28a() {
    }

    /**
     * The map must not be null, or the first put throws NullPointerException.
     */
    public static void init(HashMap<String, RouteMeta> routerMap) {
        routerMap.put("network.detection", new RouteMeta("network", "detection", "com.ixvelia.welmevel.vallanor.action.VallaNorAction", RouterType.CALL, Visibility.OUTER));
        routerMap.put("speed.domain", new RouteMeta("speed", "domain", "com.ixvelia.welmevel.vallanor.action.DomainSpeedAction", RouterType.ACTION, Visibility.OUTER));
        routerMap.put("setting.detection", new RouteMeta("setting", "detection", "com.ixvelia.welmevel.vallanor.VallaNorActivity", RouterType.ACTIVITY, Visibility.OUTER));
    }
}
