/*
 * Adds the account module's binding, logout and login routes to the caller's table, all as OUTER
 * CALL entries.
 */
package com.qualerel.urlroute.generated.register.router;

import router.RouteMeta;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import java.util.HashMap;

public class RouterRegister_e3009a7513681b2e4916326fabeb072d {

    private RouterRegister_e3009a7513681b2e4916326fabeb072d() {
    }

    public static void init(HashMap<String, RouteMeta> routerTableMaps) {
        // Keys and class names differ here, e.g. account.binding targets EmailBind and
        // account.logout targets LoginOut.
        routerTableMaps.put("account.binding", new RouteMeta("account", "binding", "com.ixvelia.welmevel.login.route.EmailBind", RouterType.CALL, Visibility.OUTER));
        routerTableMaps.put("account.logout", new RouteMeta("account", "logout", "com.ixvelia.welmevel.login.route.LoginOut", RouterType.CALL, Visibility.OUTER));
        routerTableMaps.put("account.login", new RouteMeta("account", "login", "com.ixvelia.welmevel.login.route.LoginCall", RouterType.CALL, Visibility.OUTER));
    }
}
