/*
 * Fills a map supplied by the caller with five routes in the "setting" group, each tied to an
 * activity class by name with ACTIVITY type and OUTER visibility. Nothing is kept in this class;
 * all state lives in the map passed to init.
 */
package com.qualerel.urlroute.generated.register.router;

import router.RouteMeta;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import java.util.HashMap;

/**
 * 注解路由自动生成文件
 */
public class RouterRegister_ad22340813c2224156ddc5b6e23cd3d8 {
    /**
     * The private constructor blocks instances, so the class is used only through the static init.
     */
    private RouterRegister_ad22340813c2224156ddc5b6e23cd3d8() {

    }

    /**
     * Each put overwrites any route already stored under the same "setting.x" key, so whichever
     * register runs last wins.
     */
    public static void init(HashMap<String,RouteMeta> routes_ad22340813c2224156ddc5b6e23cd3d8){
        // The target class is stored only as a string, and nothing here loads or checks it.
        routes_ad22340813c2224156ddc5b6e23cd3d8.put("setting.system",new RouteMeta("setting","system","com.ixvelia.welmevel.setting.ui.SettingSystemActivity", RouterType.ACTIVITY, Visibility.OUTER));
        routes_ad22340813c2224156ddc5b6e23cd3d8.put("setting.locale",new RouteMeta("setting","locale","com.ixvelia.welmevel.setting.ui.SettingLocaleActivity", RouterType.ACTIVITY, Visibility.OUTER));
        routes_ad22340813c2224156ddc5b6e23cd3d8.put("setting.page",new RouteMeta("setting","page","com.ixvelia.welmevel.setting.ui.SettingActivity", RouterType.ACTIVITY, Visibility.OUTER));
        routes_ad22340813c2224156ddc5b6e23cd3d8.put("setting.currency",new RouteMeta("setting","currency","com.ixvelia.welmevel.setting.ui.SettingCurrencyActivity", RouterType.ACTIVITY, Visibility.OUTER));
        routes_ad22340813c2224156ddc5b6e23cd3d8.put("setting.about",new RouteMeta("setting","about","com.ixvelia.welmevel.setting.ui.SettingAboutActivity", RouterType.ACTIVITY, Visibility.OUTER));
    }
}
