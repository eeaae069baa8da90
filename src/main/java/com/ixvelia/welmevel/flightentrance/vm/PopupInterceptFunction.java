/*
 * Kotlin one-argument function that casts its argument to BodyRequest and returns whatever the
 * popup-intercept request configurer gives back for it.
 */
package com.ixvelia.welmevel.flightentrance.vm;

import com.ixvelia.network.request.BodyRequest;

import kotlin.jvm.functions.Function1;

public final class PopupInterceptFunction implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return FlightViewModel$getPopupIntercept$1.configureRequest((BodyRequest) obj);
    }
}
