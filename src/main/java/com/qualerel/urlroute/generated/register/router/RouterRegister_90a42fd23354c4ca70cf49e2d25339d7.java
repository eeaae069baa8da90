/*
 * Fills a caller-supplied map with two action routes, each keyed by its group and name joined with
 * a dot and holding a RouteMeta that names the target class, with outer visibility.
 */
package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import router.RouteMeta;

import java.util.HashMap;

/**
 * ═══════════════════════════════════════════════════════════════════
 * 路由列表 (Router List)
 * ═══════════════════════════════════════════════════════════════════
 * 此文件由编译期自动生成，请勿手动修改。
 */
public class RouterRegister_90a42fd23354c4ca70cf49e2d25339d7 {
    /**
     * The private constructor keeps the class from being instantiated, so callers use only the
     * static init.
     */
    private RouterRegister_90a42fd23354c4ca70cf49e2d25339d7() {
    }

    /**
     * Mutates the given map in place, so passing null throws a NullPointerException.
     */
    public static void init(HashMap<String, RouteMeta> mActionIdentifyMap) {
        // The key repeats group and name: "appwidget" plus "add" gives "appwidget.add". An
        // existing entry under that key is replaced.
        mActionIdentifyMap.put(
                "appwidget.add",
                new RouteMeta(
                        "appwidget",
                        "add",
                        "com.ixvelia.welmevel.appwidget.action.AppWidgetAdd",
                        RouterType.ACTION,
                        Visibility.OUTER
                )
        );
        mActionIdentifyMap.put(
                "appwidget.update",
                new RouteMeta(
                        "appwidget",
                        "update",
                        "com.ixvelia.welmevel.appwidget.action.AppWidgetUpdate",
                        RouterType.ACTION,
                        Visibility.OUTER
                )
        );
    }
}
