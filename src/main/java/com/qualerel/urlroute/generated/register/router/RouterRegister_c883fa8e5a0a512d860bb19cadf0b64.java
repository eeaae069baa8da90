package com.qualerel.urlroute.generated.register.router;

import routeinfo.RouterInfo;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import java.util.HashMap;

public class RouterRegister_c883fa8e5a0a512d860bb19cadf0b64 {

    private RouterRegister_c883fa8e5a0a512d860bb19cadf0b64() {}

    /**
     * Login, logout and binding share the module "account" and the type CALL. A new account key
     * must not repeat any of the three.
     */
    public static void init(HashMap<String, RouterInfo> map) {
        map.put("account.login", new RouterInfo("account", "login", "com.ixvelia.welmevel.login.route.LoginCall", RouterType.CALL, Visibility.OUTER));
        map.put("account.logout", new RouterInfo("account", "logout", "com.ixvelia.welmevel.login.route.LoginOut", RouterType.CALL, Visibility.OUTER));
        map.put("account.binding", new RouterInfo("account", "binding", "com.ixvelia.welmevel.login.route.EmailBind", RouterType.CALL, Visibility.OUTER));
    }
}
