package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import e4.RouterEntry;

import java.util.HashMap;

/**
 * Adds the home entries. Each key is the first two constructor arguments joined by a dot, so
 * "home" and "page" give "home.page".
 */
public class RouterRegister_7dada306cf71e516a5ee62c442b86c5 {

    private RouterRegister_7dada306cf71e516a5ee62c442b86c5() {
    }

    /**
     * Changes the caller's map in place. A null map throws NullPointerException at the first put,
     * and put replaces any entry already stored under the same key.
     */
    public static void init(HashMap<String, RouterEntry> map) {
        map.put(
                "home.page",
                new RouterEntry(
                        "home", "page", "com.ixvelia.welmevel.home.action.HomeAction",
                        RouterType.ACTION, Visibility.OUTER
                )
        );
        map.put(
                "home.message",
                new RouterEntry(
                        "home", "message", "com.ixvelia.welmevel.home.action.MessageAction",
                        RouterType.ACTION, Visibility.OUTER
                )
        );
        map.put(
                "home.account",
                new RouterEntry(
                        "home", "account", "com.ixvelia.welmevel.home.action.MineAction",
                        RouterType.ACTION, Visibility.OUTER
                )
        );
        map.put(
                "home.order",
                new RouterEntry(
                        "home", "order", "com.ixvelia.welmevel.home.action.OrderActon",
                        RouterType.ACTION, Visibility.OUTER
                )
        );
    }
}
