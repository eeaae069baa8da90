/*
 * Appends five interceptor entries, each an alias, a fully qualified class name given as a string
 * and a boolean flag, to a list the caller owns. init is static and the private constructor stops
 * anyone from creating an instance.
 */
package com.qualerel.urlroute.generated.register.interceptor;

import interceptor.InterceptorMeta;

import java.util.List;

public class InterceptorDefine_50e7da5bee962ac8dc335c1cd97f0b4e {
    private InterceptorDefine_50e7da5bee962ac8dc335c1cd97f0b4e() {}

    public static void init(List<InterceptorMeta> interceptorMetaList) {
        // List.add keeps entries in this order, and a second call to init adds every alias again.
        // Only this first entry passes false.
        interceptorMetaList.add(new InterceptorMeta("login", "com.ixvelia.welmevel.initialize.route.interceptor.LoginInterceptor", false));
        interceptorMetaList.add(new InterceptorMeta("needLogin", "com.ixvelia.welmevel.initialize.route.interceptor.NeedLoginInterceptor", true));
        interceptorMetaList.add(new InterceptorMeta("reinit", "com.ixvelia.welmevel.initialize.route.interceptor.ReInitInterceptor", true));
        interceptorMetaList.add(new InterceptorMeta("routeMonitor", "com.ixvelia.welmevel.initialize.route.interceptor.RouteMonitorInterceptor", true));
        interceptorMetaList.add(new InterceptorMeta("webNeedLogin", "com.ixvelia.welmevel.initialize.route.interceptor.WebNeedLoginInterceptor", true));
    }
}
