/*
 * Appends one interceptor entry to the caller's list: alias "globalinit", its handler class named
 * as a string, and flag false. Each repeated call adds another copy.
 */
package com.qualerel.urlroute.generated.register.interceptor;

import interceptor.InterceptorMeta;

import java.util.List;

public class InterceptorDefine_610a13489f1672009b18b24ec9696481 {
    private InterceptorDefine_610a13489f1672009b18b24ec9696481() {}

    public static void init(List<InterceptorMeta> interceptorMetaList) {
        interceptorMetaList.add(new InterceptorMeta("globalinit", "com.ixvelia.welmevel.route.IAppInitInterceptor", false));
    }
}
