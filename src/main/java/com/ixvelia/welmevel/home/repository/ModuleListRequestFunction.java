/*
 * Configures a BodyRequest: it sets the JSON body to a one-entry map with abResult fixed to "A",
 * then returns Unit.
 */
package com.ixvelia.welmevel.home.repository;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;

import com.ixvelia.network.request.BodyRequest;

import kotlin.jvm.functions.Function1;

public final class ModuleListRequestFunction implements Function1 {
    @Override
    public final Object invoke(Object request) {
        ((BodyRequest) request).json(MapsKt.mapOf(TuplesKt.to("abResult", "A")));
        return Unit.INSTANCE;
    }
}
