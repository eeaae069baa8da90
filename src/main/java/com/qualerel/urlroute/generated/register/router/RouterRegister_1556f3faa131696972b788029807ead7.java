/*
 * Puts two route entries into the caller's map. Each is keyed by its group and path joined with a
 * dot and carries a handler class name string, a route type and a visibility.
 */
package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import router.RouteMeta;

import java.util.HashMap;

public class RouterRegister_1556f3faa131696972b788029807ead7 {
    private RouterRegister_1556f3faa131696972b788029807ead7() {}

    public static void init(HashMap<String, RouteMeta> routeMap) {
        // HashMap.put replaces any entry already stored under the same key, so whichever register
        // runs last decides that key.
        routeMap.put("google.pay", 
            new RouteMeta("google","pay","com.ixvelia.welmevel.pay.activity.GooglePayTestActivity", RouterType.ACTIVITY,Visibility.OUTER));
        routeMap.put("payment.cashier", 
            new RouteMeta("payment","cashier","com.ixvelia.welmevel.pay.action.PaymentAction", RouterType.CALL,Visibility.OUTER));
    }
}
