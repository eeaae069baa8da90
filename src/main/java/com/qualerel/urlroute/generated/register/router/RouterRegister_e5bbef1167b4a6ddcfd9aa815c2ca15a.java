package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import d4.RouterInfo;

import java.util.HashMap;

public class RouterRegister_e5bbef1167b4a6ddcfd9aa815c2ca15a {
    private RouterRegister_e5bbef1167b4a6ddcfd9aa815c2ca15a() {
    }

    /**
     * Each key must match its first two arguments, e.g. "home" and "page" give "home.page". Change
     * both together.
     */
    public static void init(HashMap<String, RouterInfo> routerMap) {
        routerMap.put("home.message", new RouterInfo("home", "message", "com.ixvelia.welmevel.home.action.MessageAction", RouterType.ACTION, Visibility.OUTER));
        routerMap.put("home.account", new RouterInfo("home", "account", "com.ixvelia.welmevel.home.action.MineAction", RouterType.ACTION, Visibility.OUTER));
        routerMap.put("home.page", new RouterInfo("home", "page", "com.ixvelia.welmevel.home.action.HomeAction", RouterType.ACTION, Visibility.OUTER));
        routerMap.put("home.order", new RouterInfo("home", "order", "com.ixvelia.welmevel.home.action.OrderActon", RouterType.ACTION, Visibility.OUTER));
    }
}
