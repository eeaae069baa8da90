/*
 * Adds one entry to a caller-supplied map, flagged RouterType.ACTION with Visibility.INNER.
 */
package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import router.RouteMeta;

import java.util.HashMap;

public class RouterRegister_c92940648b8cefc3f4d46b077d113a10 {
    private RouterRegister_c92940648b8cefc3f4d46b077d113a10() {
    }

    public static void init(HashMap<String, RouteMeta> routerMap) {
        // HashMap.put replaces any value already stored under this key.
        routerMap.put("activity.update", new RouteMeta("activity", "update", "com.welmevel.activities.ActivityUpdateAction", RouterType.ACTION, Visibility.INNER));
    }
}
