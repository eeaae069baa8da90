/*
 * Fills the caller's map with 24 routes. The first twenty are OUTER ACTION keys across many groups
 * that all name one dispatcher handler class. The last four are INNER ACTION keys, each with its
 * own handler class. Every entry follows the same rule: key equals group plus a dot plus path, and
 * the put replaces any earlier entry under that key.
 */
package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import router.RouteMeta;

import java.util.HashMap;

public class RouterRegister_73ba99ec6b48e119f82d4618f6d76076 {
    private RouterRegister_73ba99ec6b48e119f82d4618f6d76076() {}

    public static void init(HashMap<String, RouteMeta> routeMap) {
        // The class string is identical for all twenty entries in this block, so the group and
        // path stored in each RouteMeta are the only per-route difference between them.
        routeMap.put("home.search", 
            new RouteMeta("home","search","com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION,Visibility.OUTER));
        routeMap.put("hotel.list", 
            new RouteMeta("hotel","list","com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION,Visibility.OUTER));
        routeMap.put("fission.hot", 
            new RouteMeta("fission","hot","com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION,Visibility.OUTER));
        routeMap.put("hotel.entrance", 
            new RouteMeta("hotel","entrance","com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION,Visibility.OUTER));
        routeMap.put("flight.entrance", 
            new RouteMeta("flight","entrance","com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION,Visibility.OUTER));
        // Sending another key to the same dispatcher takes one more put with the same class
        // string. This method keeps no other list of these keys.
        routeMap.put("train.entrance", 
            new RouteMeta("train","entrance","com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION,Visibility.OUTER));
        routeMap.put("goods.home", 
            new RouteMeta("goods","home","com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION,Visibility.OUTER));
        routeMap.put("points.member", 
            new RouteMeta("points","member","com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION,Visibility.OUTER));
        routeMap.put("bus.entrance", 
            new RouteMeta("bus","entrance","com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION,Visibility.OUTER));
        routeMap.put("boat.entrance", 
            new RouteMeta("boat","entrance","com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION,Visibility.OUTER));
        // Nine keys in the "activity" group follow, from entrance through dayTours. Each is a
        // separate map entry rather than a pattern, so a lookup needs the exact path.
        routeMap.put("activity.entrance", 
            new RouteMeta("activity","entrance","com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION,Visibility.OUTER));
        routeMap.put("activity.list", 
            new RouteMeta("activity","list","com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION,Visibility.OUTER));
        routeMap.put("activity.poi", 
            new RouteMeta("activity","poi","com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION,Visibility.OUTER));
        routeMap.put("activity.product", 
            new RouteMeta("activity","product","com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION,Visibility.OUTER));
        routeMap.put("activity.book", 
            new RouteMeta("activity","book","com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION,Visibility.OUTER));
        // Mixed-case paths such as "orderDetail" and "dayTours" must be requested with this exact
        // casing, because String keys in a HashMap compare case-sensitively.
        routeMap.put("activity.orderDetail", 
            new RouteMeta("activity","orderDetail","com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION,Visibility.OUTER));
        routeMap.put("activity.search", 
            new RouteMeta("activity","search","com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION,Visibility.OUTER));
        routeMap.put("activity.refund", 
            new RouteMeta("activity","refund","com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION,Visibility.OUTER));
        routeMap.put("activity.dayTours", 
            new RouteMeta("activity","dayTours","com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION,Visibility.OUTER));
        // This is the last of the twenty dispatcher entries. "points.checkin" shares its group
        // with "points.member" above but is a separate key.
        routeMap.put("points.checkin", 
            new RouteMeta("points","checkin","com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION,Visibility.OUTER));
        // From here on, each key has its own handler class and INNER visibility, unlike the OUTER
        // dispatcher block above.
        routeMap.put("device.upload", 
            new RouteMeta("device","upload","com.ixvelia.welmevel.initialize.action.DeviceUploadAction", RouterType.ACTION,Visibility.INNER));
        routeMap.put("launchinit.action", 
            new RouteMeta("launchinit","action","com.ixvelia.welmevel.initialize.action.LaunchInitAction", RouterType.ACTION,Visibility.INNER));
        routeMap.put("feedback.home", 
            new RouteMeta("feedback","home","com.ixvelia.welmevel.initialize.action.FeedbackAction", RouterType.ACTION,Visibility.INNER));
        // This is the final entry. Because a HashMap keeps no order, putting these last gives them
        // no priority over the earlier keys.
        routeMap.put("loginsuccess.action", 
            new RouteMeta("loginsuccess","action","com.ixvelia.welmevel.initialize.action.LoginSuccessAction", RouterType.ACTION,Visibility.INNER));
    }
}
