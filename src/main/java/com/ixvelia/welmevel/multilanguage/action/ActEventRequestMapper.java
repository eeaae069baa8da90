/*
 * Sets a request's JSON body to a single projectKey entry; invoke returns Unit, so the class
 * serves as a Kotlin one-argument function.
 */
package com.ixvelia.welmevel.multilanguage.action;

import com.ixvelia.network.request.BodyRequest;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActEventRequestMapper implements Function1 {

    @Override
    public final Object invoke(Object request) {
        // The resource list request's body, as MultiLanguageAction.actEvent builds it.
        ((BodyRequest) request).json(Collections.singletonMap("projectKey", "YOUR_PROJECT_KEY"));
        return Unit.INSTANCE;
    }
}
