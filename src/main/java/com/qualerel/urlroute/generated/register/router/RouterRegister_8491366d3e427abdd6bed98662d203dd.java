/*
 * Registers ten routes into a caller-supplied map, keyed by group and path joined with a dot, as
 * in "hotel.list". Six keys share one dispatcher class name, so their group and path, not the
 * class, tell those routes apart; the other four are marked INNER and each names its own action
 * class.
 */
package com.qualerel.urlroute.generated.register.router;

import router.RouteMeta;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import java.util.HashMap;

public class RouterRegister_8491366d3e427abdd6bed98662d203dd {
  private RouterRegister_8491366d3e427abdd6bed98662d203dd() {
  }

  /**
   * Only adds or overwrites entries; a key already present, from this or another register, is
   * replaced by the value written here.
   */
  public static void init(HashMap<String, RouteMeta> map) {
    map.put("loginsuccess.action", new RouteMeta("loginsuccess", "action", "com.ixvelia.welmevel.initialize.action.LoginSuccessAction", RouterType.ACTION, Visibility.INNER));
    // From here through "points.member", each entry names the same class string with ACTION type
    // and OUTER visibility.
    map.put("home.search", new RouteMeta("home", "search", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION, Visibility.OUTER));
    map.put("hotel.list", new RouteMeta("hotel", "list", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION, Visibility.OUTER));
    map.put("fission.hot", new RouteMeta("fission", "hot", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION, Visibility.OUTER));
    map.put("hotel.entrance", new RouteMeta("hotel", "entrance", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION, Visibility.OUTER));
    map.put("goods.home", new RouteMeta("goods", "home", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION, Visibility.OUTER));
    map.put("points.member", new RouteMeta("points", "member", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION, Visibility.OUTER));
    map.put("launchinit.action", new RouteMeta("launchinit", "action", "com.ixvelia.welmevel.initialize.action.LaunchInitAction", RouterType.ACTION, Visibility.INNER));
    map.put("device.upload", new RouteMeta("device", "upload", "com.ixvelia.welmevel.initialize.action.DeviceUploadAction", RouterType.ACTION, Visibility.INNER));
    map.put("feedback.home", new RouteMeta("feedback", "home", "com.ixvelia.welmevel.initialize.action.FeedbackAction", RouterType.ACTION, Visibility.INNER));
  }
}
