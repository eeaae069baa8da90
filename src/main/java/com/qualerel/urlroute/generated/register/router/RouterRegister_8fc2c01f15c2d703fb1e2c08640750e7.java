/*
 * Fills the caller's route table with the launch, login, feedback and device actions plus a block
 * of entry routes that all share one dispatcher class. init only adds entries, never reads or
 * clears the map, and the map is a plain HashMap, so concurrent init calls on one map need outside
 * synchronization. Targets are class name strings, which the compiler does not check, so renaming
 * or moving a target class silently breaks its route.
 */
package com.qualerel.urlroute.generated.register.router;

import router.RouteMeta;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import java.util.HashMap;

public class RouterRegister_8fc2c01f15c2d703fb1e2c08640750e7 {

    /**
     * Private so the class is never instantiated; callers use the static init only.
     */
    private RouterRegister_8fc2c01f15c2d703fb1e2c08640750e7() {
    }

    /**
     * Keys take the form "module.action" and repeat the first two RouteMeta arguments. Because
     * put replaces an earlier entry, the order in which registers run decides which one wins for a
     * shared key.
     */
    public static void init(HashMap<String, RouteMeta> routerTableMaps) {
        // The first three entries and device.upload at the end are the only INNER routes in this
        // register; every other one is OUTER.
        routerTableMaps.put("launchinit.action", new RouteMeta("launchinit", "action", "com.ixvelia.welmevel.initialize.action.LaunchInitAction", RouterType.ACTION, Visibility.INNER));
        routerTableMaps.put("loginsuccess.action", new RouteMeta("loginsuccess", "action", "com.ixvelia.welmevel.initialize.action.LoginSuccessAction", RouterType.ACTION, Visibility.INNER));
        routerTableMaps.put("feedback.home", new RouteMeta("feedback", "home", "com.ixvelia.welmevel.initialize.action.FeedbackAction", RouterType.ACTION, Visibility.INNER));
        // From here through points.checkin, eighteen keys across several modules map to the same
        // TEODispatcherAction class, so one class serves them all and changing it affects every
        // one of these routes.
        routerTableMaps.put("home.search", new RouteMeta("home", "search", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION, Visibility.OUTER));
        routerTableMaps.put("hotel.list", new RouteMeta("hotel", "list", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION, Visibility.OUTER));
        routerTableMaps.put("fission.hot", new RouteMeta("fission", "hot", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION, Visibility.OUTER));
        routerTableMaps.put("hotel.entrance", new RouteMeta("hotel", "entrance", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION, Visibility.OUTER));
        routerTableMaps.put("goods.home", new RouteMeta("goods", "home", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION, Visibility.OUTER));
        routerTableMaps.put("points.member", new RouteMeta("points", "member", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION, Visibility.OUTER));
        routerTableMaps.put("bus.entrance", new RouteMeta("bus", "entrance", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION, Visibility.OUTER));
        routerTableMaps.put("boat.entrance", new RouteMeta("boat", "entrance", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION, Visibility.OUTER));
        // The activity module has nine keys here, entrance through dayTours.
        routerTableMaps.put("activity.entrance", new RouteMeta("activity", "entrance", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION, Visibility.OUTER));
        routerTableMaps.put("activity.list", new RouteMeta("activity", "list", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION, Visibility.OUTER));
        routerTableMaps.put("activity.poi", new RouteMeta("activity", "poi", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION, Visibility.OUTER));
        routerTableMaps.put("activity.product", new RouteMeta("activity", "product", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION, Visibility.OUTER));
        routerTableMaps.put("activity.book", new RouteMeta("activity", "book", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION, Visibility.OUTER));
        // HashMap lookup is case-sensitive, so only the exact camel-case key activity.orderDetail
        // matches this entry.
        routerTableMaps.put("activity.orderDetail", new RouteMeta("activity", "orderDetail", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION, Visibility.OUTER));
        routerTableMaps.put("activity.search", new RouteMeta("activity", "search", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION, Visibility.OUTER));
        routerTableMaps.put("activity.refund", new RouteMeta("activity", "refund", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION, Visibility.OUTER));
        routerTableMaps.put("activity.dayTours", new RouteMeta("activity", "dayTours", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION, Visibility.OUTER));
        // points.checkin sits apart from points.member above; order inside init matters only if
        // two puts share a key, which none here do.
        routerTableMaps.put("points.checkin", new RouteMeta("points", "checkin", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction", RouterType.ACTION, Visibility.OUTER));
        // device.upload goes to its own DeviceUploadAction rather than the shared dispatcher and
        // is INNER.
        routerTableMaps.put("device.upload", new RouteMeta("device", "upload", "com.ixvelia.welmevel.initialize.action.DeviceUploadAction", RouterType.ACTION, Visibility.INNER));
    }
}
