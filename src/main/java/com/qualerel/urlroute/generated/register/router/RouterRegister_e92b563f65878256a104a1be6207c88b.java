package com.qualerel.urlroute.generated.register.router;

import router.RouteMeta;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import java.util.HashMap;

/**
 * 路由注册工具类
 */
public class RouterRegister_e92b563f65878256a104a1be6207c88b {

    /**
     * Only the static init is used, so instances are blocked.
     */
    private RouterRegister_e92b563f65878256a104a1be6207c88b() {

    }



    /**
     * Each key joins the first two RouteMeta arguments with a dot, e.g. "setting.about". put
     * replaces any route already under that key, and a null map throws.
     */
    public static void init(HashMap<String, RouteMeta> routers) {
        // Activities are named as strings, so renaming a class breaks its route without a compile
        // error.
        routers.put("setting.currency",new RouteMeta("setting","currency","com.ixvelia.welmevel.setting.ui.SettingCurrencyActivity", RouterType.ACTIVITY, Visibility.OUTER));
        routers.put("setting.locale",new RouteMeta("setting","locale","com.ixvelia.welmevel.setting.ui.SettingLocaleActivity", RouterType.ACTIVITY, Visibility.OUTER));
        routers.put("setting.page",new RouteMeta("setting","page","com.ixvelia.welmevel.setting.ui.SettingActivity", RouterType.ACTIVITY, Visibility.OUTER));
        routers.put("setting.system",new RouteMeta("setting","system","com.ixvelia.welmevel.setting.ui.SettingSystemActivity", RouterType.ACTIVITY, Visibility.OUTER));
        routers.put("setting.about",new RouteMeta("setting","about","com.ixvelia.welmevel.setting.ui.SettingAboutActivity", RouterType.ACTIVITY, Visibility.OUTER));
    }
}
