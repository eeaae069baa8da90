/*
 * Adds two route entries to a map the caller supplies. Each key is the module and action joined by
 * a dot, and each entry names an action class with route type ACTION and OUTER visibility.
 */
package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import router.RouteMeta;

import java.util.HashMap;

public class RouterRegister_b389c14292eaf84d70c3cf9e089f9118 {
    private RouterRegister_b389c14292eaf84d70c3cf9e089f9118() {
    }

    public static void init(HashMap<String, RouteMeta> map) {
        // HashMap.put replaces any entry already under the same key, so the registration that runs
        // last wins.
        map.put("appwidget.update", new RouteMeta("appwidget", "update", "com.ixvelia.welmevel.appwidget.action.AppWidgetUpdate", RouterType.ACTION, Visibility.OUTER));
        map.put("appwidget.add", new RouteMeta("appwidget", "add", "com.ixvelia.welmevel.appwidget.action.AppWidgetAdd", RouterType.ACTION, Visibility.OUTER));
    }
}
