/*
 * Writes the stored params map as the JSON body of the BodyRequest it is applied to and returns
 * Unit.INSTANCE. Every classId takes this same path.
 */
package com.ixvelia.welmevel.login.vm;

import com.ixvelia.network.request.BodyRequest;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LoginVerifyRequestFunction implements Function1 {
    public final int classId;
    public final Map params;

    public LoginVerifyRequestFunction(Map map, int i) {
        this.classId = i;
        this.params = map;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // loginByPwd (0) and loginOrSignUp send the same body: the params as JSON.
        ((BodyRequest) obj).json(params);
        return Unit.INSTANCE;
    }
}
