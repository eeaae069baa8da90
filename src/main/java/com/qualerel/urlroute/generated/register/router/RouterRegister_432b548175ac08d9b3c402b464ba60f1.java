/*
 * Adds one INNER ACTION route, key "popup.comment", to the caller's map. Calling init again
 * overwrites that key with a fresh RouteMeta built from the same arguments.
 */
package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import router.RouteMeta;

import java.util.HashMap;

public class RouterRegister_432b548175ac08d9b3c402b464ba60f1 {
    private RouterRegister_432b548175ac08d9b3c402b464ba60f1() {}

    public static void init(HashMap<String, RouteMeta> routeMap) {
        routeMap.put("popup.comment", 
            new RouteMeta("popup","comment","com.ixvelia.welmevel.popup.action.PopupCommentAction", RouterType.ACTION,Visibility.INNER));
    }
}
