package com.qualerel.urlroute.generated.register.router;

import router.RouteMeta;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import java.util.HashMap;

/**
 * 注解路由自动生成文件
 */
public class RouterRegister_81835ec4a6d49b285a380914d93fdc82 {
    private RouterRegister_81835ec4a6d49b285a380914d93fdc82() {

    }

    /**
     * Each key is the first two RouteMeta arguments joined by a dot. A put replaces any route
     * already held under that key. A null map throws NullPointerException.
     */
    public static void init(HashMap<String,RouteMeta> routes_81835ec4a6d49b285a380914d93fdc82){
        // Target classes are plain strings, so a renamed class still compiles here.
        routes_81835ec4a6d49b285a380914d93fdc82.put("flutter.envchanged",new RouteMeta("flutter","envchanged","com.ixvelia.welmevel.flutter.route.FlutterEnvChanged", RouterType.CALL, Visibility.OUTER));
        routes_81835ec4a6d49b285a380914d93fdc82.put("flutter.page",new RouteMeta("flutter","page","com.ixvelia.welmevel.flutter.route.FlutterPageRouteAction", RouterType.ACTION, Visibility.OUTER));
        routes_81835ec4a6d49b285a380914d93fdc82.put("flutter.init",new RouteMeta("flutter","init","com.ixvelia.welmevel.flutter.route.FlutterInit", RouterType.CALL, Visibility.OUTER));
    }
}
