package com.qualerel.urlroute.generated.register.router;

import router.RouterEntry;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import java.util.HashMap;

public class RouterRegister_a138f4b2c26ce57725ef5f44b50897a {

    private RouterRegister_a138f4b2c26ce57725ef5f44b50897a() {
    }

    public static void init(HashMap<String, RouterEntry> routerTableMaps) {
        // Each entry names an Activity class with RouterType.ACTIVITY. setting.site is the only
        // INNER one, and the rest are OUTER.
        routerTableMaps.put("setting.site", new RouterEntry("setting", "site", "com.ixvelia.welmevel.setting.ui.SettingSiteActivity", RouterType.ACTIVITY, Visibility.INNER));
        routerTableMaps.put("setting.system", new RouterEntry("setting", "system", "com.ixvelia.welmevel.setting.ui.SettingSystemActivity", RouterType.ACTIVITY, Visibility.OUTER));
        routerTableMaps.put("setting.page", new RouterEntry("setting", "page", "com.ixvelia.welmevel.setting.ui.SettingActivity", RouterType.ACTIVITY, Visibility.OUTER));
        routerTableMaps.put("setting.about", new RouterEntry("setting", "about", "com.ixvelia.welmevel.setting.ui.SettingAboutActivity", RouterType.ACTIVITY, Visibility.OUTER));
        routerTableMaps.put("setting.locale", new RouterEntry("setting", "locale", "com.ixvelia.welmevel.setting.ui.SettingLocaleActivity", RouterType.ACTIVITY, Visibility.OUTER));
        routerTableMaps.put("setting.currency", new RouterEntry("setting", "currency", "com.ixvelia.welmevel.setting.ui.SettingCurrencyActivity", RouterType.ACTIVITY, Visibility.OUTER));
    }
}
