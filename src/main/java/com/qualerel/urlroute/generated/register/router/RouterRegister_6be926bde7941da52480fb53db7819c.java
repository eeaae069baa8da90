/*
 * Adds one INNER ACTION route keyed "discount.coupon" to the caller's map. A later put of the same
 * key by any other register would replace this entry.
 */
package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import router.RouteMeta;

import java.util.HashMap;

public class RouterRegister_6be926bde7941da52480fb53db7819c {
    private RouterRegister_6be926bde7941da52480fb53db7819c() {}

    public static void init(HashMap<String, RouteMeta> routeMap) {
        routeMap.put("discount.coupon", 
            new RouteMeta("discount","coupon","com.ixvelia.welmevel.discount.action.CouponPopupAction", RouterType.ACTION,Visibility.INNER));
    }
}
