/*
 * Adds one INNER-visibility ACTION route to a map the caller supplies. The key is the module and
 * action joined by a dot.
 */
package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import router.RouteMeta;

import java.util.HashMap;

public class RouterRegister_ba962ef4478cddfa98740ff01606d61e {
    private RouterRegister_ba962ef4478cddfa98740ff01606d61e() {
    }

    public static void init(HashMap<String, RouteMeta> map) {
        // An entry already stored under this key is overwritten.
        map.put("i18n.immersiveRefresh", new RouteMeta("i18n", "immersiveRefresh", "com.ixvelia.welmevel.i18nImmersive.action.I18nImmersiveRefresh", RouterType.ACTION, Visibility.INNER));
    }
}
