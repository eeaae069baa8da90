/*
 * Puts three route entries, all in the account group and all OUTER CALL routes, into the map the
 * caller passes to the static init; the private constructor stops instances.
 */
package com.qualerel.urlroute.generated.register.router;

import router.RouteMeta;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import java.util.HashMap;

public class RouterRegister_c883fa8e5a0a512d860bb19cadf0b64 {

    private RouterRegister_c883fa8e5a0a512d860bb19cadf0b64() {}

    public static void init(HashMap<String, RouteMeta> map) {
        // Each key joins the first two RouteMeta arguments with a dot, so any earlier entry under
        // the same key is replaced.
        map.put("account.login", new RouteMeta("account", "login", "com.ixvelia.welmevel.login.route.LoginCall", RouterType.CALL, Visibility.OUTER));
        map.put("account.logout", new RouteMeta("account", "logout", "com.ixvelia.welmevel.login.route.LoginOut", RouterType.CALL, Visibility.OUTER));
        map.put("account.binding", new RouteMeta("account", "binding", "com.ixvelia.welmevel.login.route.EmailBind", RouterType.CALL, Visibility.OUTER));
    }
}
