/*
 * Adds the six setting screens to the caller's route table, each as an ACTIVITY entry whose target
 * is an activity class named by string. It only puts into the given map, so a key already present
 * from an earlier register is replaced.
 */
package com.qualerel.urlroute.generated.register.router;

import router.RouteMeta;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import java.util.HashMap;

public class RouterRegister_a138f4b2c26ce57725ef5f44b50897a {

    private RouterRegister_a138f4b2c26ce57725ef5f44b50897a() {
    }

    public static void init(HashMap<String, RouteMeta> routerTableMaps) {
        // setting.site is the only INNER route here; the other five setting keys are OUTER.
        routerTableMaps.put("setting.site", new RouteMeta("setting", "site", "com.ixvelia.welmevel.setting.ui.SettingSiteActivity", RouterType.ACTIVITY, Visibility.INNER));
        routerTableMaps.put("setting.system", new RouteMeta("setting", "system", "com.ixvelia.welmevel.setting.ui.SettingSystemActivity", RouterType.ACTIVITY, Visibility.OUTER));
        // The key setting.page targets SettingActivity, so key and class name need not match.
        routerTableMaps.put("setting.page", new RouteMeta("setting", "page", "com.ixvelia.welmevel.setting.ui.SettingActivity", RouterType.ACTIVITY, Visibility.OUTER));
        routerTableMaps.put("setting.about", new RouteMeta("setting", "about", "com.ixvelia.welmevel.setting.ui.SettingAboutActivity", RouterType.ACTIVITY, Visibility.OUTER));
        routerTableMaps.put("setting.locale", new RouteMeta("setting", "locale", "com.ixvelia.welmevel.setting.ui.SettingLocaleActivity", RouterType.ACTIVITY, Visibility.OUTER));
        routerTableMaps.put("setting.currency", new RouteMeta("setting", "currency", "com.ixvelia.welmevel.setting.ui.SettingCurrencyActivity", RouterType.ACTIVITY, Visibility.OUTER));
    }
}
