/*
 * Passes one shared map to twenty-three generated router registration initialisers in turn, so
 * every registration lands in the single map the caller supplied. Nothing is returned; the
 * caller's map is the only result, and the calls run in the fixed order written below.
 */
package com.qualerel.urlroute.generated;

import java.util.HashMap;

public final class RouterRegisterInit {

    /**
     * Each init receives the same map instance, so a later call sees everything earlier calls put
     * there; reordering these lines changes what each call finds already present.
     */
    public static void init(HashMap map){
        // The class names carry no meaning to rely on; only their order and the shared map connect
        // them.
        com.qualerel.urlroute.generated.register.router.RouterRegister_9f41be6b7985066879d352dca9584322.init(map);
        com.qualerel.urlroute.generated.register.router.RouterRegister_73ba99ec6b48e119f82d4618f6d76076.init(map);
        com.qualerel.urlroute.generated.register.router.RouterRegister_37f91aae5e9053efad43094b4301208.init(map);
        com.qualerel.urlroute.generated.register.router.RouterRegister_4acbb108abe153c3bec2f383eb76577b.init(map);
        com.qualerel.urlroute.generated.register.router.RouterRegister_a30769e44308613c11b12b7b049ab54d.init(map);
        com.qualerel.urlroute.generated.register.router.RouterRegister_4bba2c2c752fb39950719a363ac18d7d.init(map);
        com.qualerel.urlroute.generated.register.router.RouterRegister_5e89666f1bffe060117246b437996d57.init(map);
        com.qualerel.urlroute.generated.register.router.RouterRegister_432b548175ac08d9b3c402b464ba60f1.init(map);
        com.qualerel.urlroute.generated.register.router.RouterRegister_6be926bde7941da52480fb53db7819c.init(map);
        com.qualerel.urlroute.generated.register.router.RouterRegister_2397d1f09b6c9d3705cf3aa34dcf57b0.init(map);
        com.qualerel.urlroute.generated.register.router.RouterRegister_84170ff90c7fd671d78c5be3bb75f6b.init(map);
        com.qualerel.urlroute.generated.register.router.RouterRegister_6d293d0970cb79710e277711efd2517c.init(map);
        com.qualerel.urlroute.generated.register.router.RouterRegister_1ff9825962d0154fbd92eb924c3d3829.init(map);
        com.qualerel.urlroute.generated.register.router.RouterRegister_a831b7621a58db6c8a24cefe69f929f5.init(map);
        com.qualerel.urlroute.generated.register.router.RouterRegister_ba962ef4478cddfa98740ff01606d61e.init(map);
        com.qualerel.urlroute.generated.register.router.RouterRegister_6cb25193e52e7db8058faf68e4ec30c4.init(map);
        com.qualerel.urlroute.generated.register.router.RouterRegister_4076057218f84de0984c83acb15f3f13.init(map);
        com.qualerel.urlroute.generated.register.router.RouterRegister_edd325ee3f456cdb38781903f6942f6c.init(map);
        com.qualerel.urlroute.generated.register.router.RouterRegister_504bf180c29a2fce5f3e1456f5dca4e0.init(map);
        com.qualerel.urlroute.generated.register.router.RouterRegister_1556f3faa131696972b788029807ead7.init(map);
        com.qualerel.urlroute.generated.register.router.RouterRegister_3635e380f89b8fa58d12618eae835532.init(map);
        com.qualerel.urlroute.generated.register.router.RouterRegister_b389c14292eaf84d70c3cf9e089f9118.init(map);
        // After this last call returns, the map holds whatever all twenty-three initialisers
        // contributed, and callers can read routes from it.
        com.qualerel.urlroute.generated.register.router.RouterRegister_7113f3cbaed053edd9f9b05658f9b784.init(map);
    }
}
