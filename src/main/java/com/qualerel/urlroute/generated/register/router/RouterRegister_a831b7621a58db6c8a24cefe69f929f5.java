/*
 * Registers six ACTIVITY routes in the "setting" group, each mapping a group.path key to a handler
 * class named by string. Five are OUTER and one is INNER.
 */
package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import router.RouteMeta;

import java.util.HashMap;

public class RouterRegister_a831b7621a58db6c8a24cefe69f929f5 {
    private RouterRegister_a831b7621a58db6c8a24cefe69f929f5() {}

    public static void init(HashMap<String, RouteMeta> routeMap) {
        // The "setting" group also holds "setting.detection" in another register. Only keeping
        // paths distinct across registers stops one put from replacing another.
        routeMap.put("setting.page",
                new RouteMeta("setting","page","com.ixvelia.welmevel.setting.ui.SettingActivity", RouterType.ACTIVITY,Visibility.OUTER));
        routeMap.put("setting.locale",
                new RouteMeta("setting","locale","com.ixvelia.welmevel.setting.ui.SettingLocaleActivity", RouterType.ACTIVITY,Visibility.OUTER));
        routeMap.put("setting.currency",
                new RouteMeta("setting","currency","com.ixvelia.welmevel.setting.ui.SettingCurrencyActivity", RouterType.ACTIVITY,Visibility.OUTER));
        routeMap.put("setting.about",
                new RouteMeta("setting","about","com.ixvelia.welmevel.setting.ui.SettingAboutActivity", RouterType.ACTIVITY,Visibility.OUTER));
        // "setting.site" is the only INNER entry in this group.
        routeMap.put("setting.site",
                new RouteMeta("setting","site","com.ixvelia.welmevel.setting.ui.SettingSiteActivity", RouterType.ACTIVITY,Visibility.INNER));
        // Adding a setting route means adding a put whose key, group and path strings all match.
        // Nothing here derives the key from the arguments.
        routeMap.put("setting.system",
                new RouteMeta("setting","system","com.ixvelia.welmevel.setting.ui.SettingSystemActivity", RouterType.ACTIVITY,Visibility.OUTER));
    }
}
