/*
 * Adds four "setting" routes to a caller-supplied map, each keyed "group.name" and pointing to an
 * activity class name, all typed ACTIVITY with OUTER visibility.
 */
package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import java.util.HashMap;

import router.RouteMeta;

public class RouterRegister_951d49886e330d96d111c45200d14f71 {
  /**
   * Private constructor, so the class is used only through the static init.
   */
  private RouterRegister_951d49886e330d96d111c45200d14f71() {
  }

  /**
   * Mutates the given map in place; HashMap.put replaces any entry already stored under the same
   * key.
   */
  public static void init(HashMap<String, RouteMeta> routerMap) {
    RouterType routerType;
    Visibility visibility;
    // The assignments inside the argument list capture ACTIVITY and OUTER for reuse by the later
    // entries.
    routerMap.put("setting.about", new RouteMeta("setting", "about", "com.ixvelia.welmevel.setting.ui.SettingAboutActivity", routerType = RouterType.ACTIVITY, visibility = Visibility.OUTER));
    RouterType pageRouterType;
    Visibility pageVisibility;
    // Copying into the page variables keeps every remaining entry on the same type and visibility
    // as "setting.about".
    routerMap.put("setting.page", new RouteMeta("setting", "page", "com.ixvelia.welmevel.setting.ui.SettingActivity", pageRouterType = routerType, pageVisibility = visibility));
    routerMap.put("setting.currency", new RouteMeta("setting", "currency", "com.ixvelia.welmevel.setting.ui.SettingCurrencyActivity", pageRouterType, pageVisibility));
    routerMap.put("setting.locale", new RouteMeta("setting", "locale", "com.ixvelia.welmevel.setting.ui.SettingLocaleActivity", pageRouterType, pageVisibility));
  }
}
