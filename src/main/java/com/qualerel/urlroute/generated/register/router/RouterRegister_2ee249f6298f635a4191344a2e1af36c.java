/*
 * Fills a caller-supplied route map with three entries, each keyed "group.path" and naming its
 * target class as a string with a router type and visibility.
 */
package com.qualerel.urlroute.generated.register.router;

import router.RouteMeta;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import java.util.HashMap;

public class RouterRegister_2ee249f6298f635a4191344a2e1af36c {
  private RouterRegister_2ee249f6298f635a4191344a2e1af36c() {
  }

  /**
   * The map must be non-null; put replaces any entry already under the same key, so a later
   * register writing that key wins.
   */
  public static void init(HashMap<String, RouteMeta> map) {
    map.put("speed.domain", new RouteMeta("speed", "domain", "com.ixvelia.welmevel.vallanor.action.DomainSpeedAction", RouterType.ACTION, Visibility.OUTER));
    map.put("network.detection", new RouteMeta("network", "detection", "com.ixvelia.welmevel.vallanor.action.VallaNorAction", RouterType.CALL, Visibility.OUTER));
    map.put("setting.detection", new RouteMeta("setting", "detection", "com.ixvelia.welmevel.vallanor.VallaNorActivity", RouterType.ACTIVITY, Visibility.OUTER));
  }
}
