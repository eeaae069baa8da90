/*
 * Fills a caller-supplied route table with four home-group entries. Each entry is keyed by the
 * group and path passed to RouteMeta, joined with a dot. Each entry names its action class only as
 * a fully qualified string and is marked OUTER.
 */
package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import router.RouteMeta;

import java.util.HashMap;

public class RouterRegister_7dada306cf71e516a5ee62c442b86c5 {

    /**
     * Only the static init method is meant to be used, so the private constructor keeps instances
     * from being created.
     */
    private RouterRegister_7dada306cf71e516a5ee62c442b86c5() {
    }

    /**
     * The map must not be null, or the first put throws NullPointerException. An entry already
     * stored under the same key, for example home.page, is replaced rather than kept.
     */
    public static void init(HashMap<String, RouteMeta> map) {
        map.put(
                "home.page",
                new RouteMeta(
                        "home", "page", "com.ixvelia.welmevel.home.action.HomeAction",
                        RouterType.ACTION, Visibility.OUTER
                )
        );
        map.put(
                "home.message",
                new RouteMeta(
                        "home", "message", "com.ixvelia.welmevel.home.action.MessageAction",
                        RouterType.ACTION, Visibility.OUTER
                )
        );
        map.put(
                "home.account",
                new RouteMeta(
                        "home", "account", "com.ixvelia.welmevel.home.action.MineAction",
                        RouterType.ACTION, Visibility.OUTER
                )
        );
        map.put(
                "home.order",
                new RouteMeta(
                        "home", "order", "com.ixvelia.welmevel.home.action.OrderActon",
                        RouterType.ACTION, Visibility.OUTER
                )
        );
    }
}
