/*
 * Adds four action routes to a shared route table: two INNER routes in the update and app groups
 * and two OUTER routes in the broadcast group. As in the other registers, each key repeats the
 * first two RouteMeta arguments joined by a dot. None of these keys matches a key in the other
 * registers shown, so the order in which the registers run does not change the final contents.
 */
package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import router.RouteMeta;

import java.util.HashMap;

public class RouterRegister_8e0da9b477e15b83cf0f8c43adb7c830 {

    /**
     * Holds only the static init method, so it is never instantiated.
     */
    private RouterRegister_8e0da9b477e15b83cf0f8c43adb7c830() {
    }

    /**
     * Targets are plain class-name strings, so nothing here checks at compile time that a class
     * such as AppInitializer still exists under that name.
     */
    public static void init(HashMap<String, RouteMeta> map) {
        map.put(
                "update.market",
                new RouteMeta(
                        "update", "market", "com.ixvelia.welmevel.action.UpdateMarketAction",
                        RouterType.ACTION, Visibility.INNER
                )
        );
        map.put(
                "app.globalinit",
                new RouteMeta(
                        "app", "globalinit", "com.ixvelia.welmevel.base.AppInitializer",
                        RouterType.ACTION, Visibility.INNER
                )
        );
        map.put(
                "broadcast.login",
                new RouteMeta(
                        "broadcast", "login", "com.ixvelia.welmevel.action.BroadcastLoginAction",
                        RouterType.ACTION, Visibility.OUTER
                )
        );
        map.put(
                "broadcast.logout",
                new RouteMeta(
                        "broadcast", "logout", "com.ixvelia.welmevel.action.BroadcastLogoutAction",
                        RouterType.ACTION, Visibility.OUTER
                )
        );
    }
}
