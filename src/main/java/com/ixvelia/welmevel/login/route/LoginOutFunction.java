/*
 * Kotlin one-argument function that casts its argument to BodyRequest, passes it to
 * LoginOut.configureRequest and returns Unit.
 */
package com.ixvelia.welmevel.login.route;

import com.ixvelia.network.request.BodyRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LoginOutFunction implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        LoginOut.configureRequest((BodyRequest) obj);
        return Unit.INSTANCE;
    }
}
