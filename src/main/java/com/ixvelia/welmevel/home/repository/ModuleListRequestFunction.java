package com.ixvelia.welmevel.home.repository;

import com.ixvelia.network.request.BodyRequest;

import kotlin.jvm.functions.Function1;

/**
 * Function1 wrapper around addAbResult; the argument must be a BodyRequest or the cast throws.
 */
public final class ModuleListRequestFunction implements Function1 {
    @Override
    public final Object invoke(Object request) {
        return HomeModulesRepository$getHomeModuleList$1.addAbResult((BodyRequest) request);
    }
}
