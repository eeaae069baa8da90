package com.ixvelia.welmevel.multilanguage.action;

import com.ixvelia.network.request.BodyRequest;

import kotlin.jvm.functions.Function1;

/**
 * Holds no state. request must be a BodyRequest.
 */
public final class ActEventRequestMapper implements Function1 {

    @Override
    public final Object invoke(Object request) {
        return MultiLanguageAction$actEvent$2.addProjectKey((BodyRequest) request);
    }
}
