/*
 * Registers twenty-one action routes into a shared route table. Every key is the RouteMeta group
 * and path joined by a dot. The four entries that name their own initialize action classes are
 * INNER. The seventeen entries that all point at TEODispatcherAction are OUTER, so one class
 * serves many distinct keys. Because no key repeats within this register or across the other
 * registers shown, each put adds a new entry.
 */
package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import router.RouteMeta;

import java.util.HashMap;

public class RouterRegister_b54d51a77baa5417c6517ae1bb6ccf8 {

    /**
     * Holds only the static init method, so the private constructor blocks instantiation.
     */
    private RouterRegister_b54d51a77baa5417c6517ae1bb6ccf8() {
    }

    /**
     * A null map makes the first put throw NullPointerException. Any key already present is
     * overwritten, because HashMap.put replaces the old value.
     */
    public static void init(HashMap<String, RouteMeta> map) {
        map.put(
                "device.upload",
                new RouteMeta(
                        "device", "upload", "com.ixvelia.welmevel.initialize.action.DeviceUploadAction",
                        RouterType.ACTION, Visibility.INNER
                )
        );
        map.put(
                "feedback.home",
                new RouteMeta(
                        "feedback", "home", "com.ixvelia.welmevel.initialize.action.FeedbackAction",
                        RouterType.ACTION, Visibility.INNER
                )
        );
        map.put(
                "launchinit.action",
                new RouteMeta(
                        "launchinit", "action", "com.ixvelia.welmevel.initialize.action.LaunchInitAction",
                        RouterType.ACTION, Visibility.INNER
                )
        );
        // home.search joins the home group whose other paths are registered by a different class.
        // Their keys differ, so loading both registers in either order gives the same entries. A
        // key added later to both would take the value from whichever put runs last.
        map.put(
                "home.search",
                new RouteMeta(
                        "home", "search", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction",
                        RouterType.ACTION, Visibility.OUTER
                )
        );
        // From here down to activity.dayTours every entry names the same TEODispatcherAction
        // class. The class name alone therefore does not identify the route; only the group and
        // path stored in each RouteMeta differ.
        map.put(
                "hotel.list",
                new RouteMeta(
                        "hotel", "list", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction",
                        RouterType.ACTION, Visibility.OUTER
                )
        );
        map.put(
                "fission.hot",
                new RouteMeta(
                        "fission", "hot", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction",
                        RouterType.ACTION, Visibility.OUTER
                )
        );
        map.put(
                "hotel.entrance",
                new RouteMeta(
                        "hotel", "entrance", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction",
                        RouterType.ACTION, Visibility.OUTER
                )
        );
        map.put(
                "goods.home",
                new RouteMeta(
                        "goods", "home", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction",
                        RouterType.ACTION, Visibility.OUTER
                )
        );
        // points.member follows the same pattern: an OUTER route whose target string is the shared
        // dispatcher.
        map.put(
                "points.member",
                new RouteMeta(
                        "points", "member", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction",
                        RouterType.ACTION, Visibility.OUTER
                )
        );
        map.put(
                "bus.entrance",
                new RouteMeta(
                        "bus", "entrance", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction",
                        RouterType.ACTION, Visibility.OUTER
                )
        );
        map.put(
                "boat.entrance",
                new RouteMeta(
                        "boat", "entrance", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction",
                        RouterType.ACTION, Visibility.OUTER
                )
        );
        // The activity group spans nine paths, from entrance through dayTours, all OUTER and all
        // pointing at the dispatcher.
        map.put(
                "activity.entrance",
                new RouteMeta(
                        "activity", "entrance", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction",
                        RouterType.ACTION, Visibility.OUTER
                )
        );
        map.put(
                "activity.list",
                new RouteMeta(
                        "activity", "list", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction",
                        RouterType.ACTION, Visibility.OUTER
                )
        );
        map.put(
                "activity.poi",
                new RouteMeta(
                        "activity", "poi", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction",
                        RouterType.ACTION, Visibility.OUTER
                )
        );
        map.put(
                "activity.product",
                new RouteMeta(
                        "activity", "product", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction",
                        RouterType.ACTION, Visibility.OUTER
                )
        );
        map.put(
                "activity.book",
                new RouteMeta(
                        "activity", "book", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction",
                        RouterType.ACTION, Visibility.OUTER
                )
        );
        // HashMap lookups are exact and case-sensitive, so activity.orderDetail, like
        // activity.dayTours below, matches only with this capitalization.
        map.put(
                "activity.orderDetail",
                new RouteMeta(
                        "activity", "orderDetail", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction",
                        RouterType.ACTION, Visibility.OUTER
                )
        );
        map.put(
                "activity.search",
                new RouteMeta(
                        "activity", "search", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction",
                        RouterType.ACTION, Visibility.OUTER
                )
        );
        map.put(
                "activity.refund",
                new RouteMeta(
                        "activity", "refund", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction",
                        RouterType.ACTION, Visibility.OUTER
                )
        );
        map.put(
                "activity.dayTours",
                new RouteMeta(
                        "activity", "dayTours", "com.ixvelia.welmevel.initialize.route.TEODispatcherAction",
                        RouterType.ACTION, Visibility.OUTER
                )
        );
        // loginsuccess.action returns to a dedicated initialize action and is INNER, like
        // device.upload, feedback.home and launchinit.action at the top. It is the final put of
        // the method.
        map.put(
                "loginsuccess.action",
                new RouteMeta(
                        "loginsuccess", "action", "com.ixvelia.welmevel.initialize.action.LoginSuccessAction",
                        RouterType.ACTION, Visibility.INNER
                )
        );
    }
}
