/*
 * Passes the given list to two generated interceptor definition initialisers, one after the other,
 * in the fixed order written here.
 */
package com.qualerel.urlroute.generated;

import java.util.List;

public final class InterceptorDefineInit {

    /**
     * The same list instance goes to both calls, so the second sees whatever the first left in it.
     */
    public static void init(List list){
        com.qualerel.urlroute.generated.register.interceptor.InterceptorDefine_610a13489f1672009b18b24ec9696481.init(list);
        com.qualerel.urlroute.generated.register.interceptor.InterceptorDefine_50e7da5bee962ac8dc335c1cd97f0b4e.init(list);
    }
}
