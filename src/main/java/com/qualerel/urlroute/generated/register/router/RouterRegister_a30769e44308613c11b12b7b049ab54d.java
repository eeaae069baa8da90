/*
 * Adds one OUTER ACTIVITY route keyed "train.page". The key "train.entrance" is separate and is
 * registered with the dispatcher handler in another register.
 */
package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.RouterType;

import router.RouteMeta;

import java.util.HashMap;

public class RouterRegister_a30769e44308613c11b12b7b049ab54d {
    private RouterRegister_a30769e44308613c11b12b7b049ab54d() {}

    public static void init(HashMap<String, RouteMeta> routeMap) {
        routeMap.put("train.page", 
            new RouteMeta("train","page","com.ixvelia.welmevel.trainentrance.TrainEntranceActivity", RouterType.ACTIVITY,Visibility.OUTER));
    }
}
