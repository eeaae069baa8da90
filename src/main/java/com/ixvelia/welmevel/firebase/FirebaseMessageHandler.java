package com.ixvelia.welmevel.firebase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.D_2;
import kotlinx.coroutines.M_2;

import dispatch.CoroutineDispatchers;
import dispatch.DispatcherType;

/**
 * When the string is non-null and non-empty, hands BaseFirebaseMessagingService$onCreate$1$1,
 * built from it and the service, to D_2.v on CoroutineDispatchers.dispatcher.
 */
public final class FirebaseMessageHandler implements Function1 {
    public final BaseFirebaseMessagingService service;

    public FirebaseMessageHandler(BaseFirebaseMessagingService baseFirebaseMessagingService) {
        this.service = baseFirebaseMessagingService;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String str = (String) obj;
        // Null or empty input starts nothing. Unit is returned either way.
        if (str != null && str.length() != 0) {
            DispatcherType dispatcher = M_2.a;
            D_2.v(D_2.a(CoroutineDispatchers.dispatcher), null, null, new BaseFirebaseMessagingService$onCreate$1$1(str, this.service, null), 3);
        }
        return Unit.INSTANCE;
    }
}
