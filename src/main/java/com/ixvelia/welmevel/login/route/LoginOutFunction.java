package com.ixvelia.welmevel.login.route;

import com.ixvelia.network.request.BodyRequest;

import kotlin.jvm.functions.Function1;

/**
 * Passes its argument, which must be a BodyRequest, to configureRequest.
 */
public final class LoginOutFunction implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return LoginOut$actCall$2.configureRequest((BodyRequest) obj);
    }
}
