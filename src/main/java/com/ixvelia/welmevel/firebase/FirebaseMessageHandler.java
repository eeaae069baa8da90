package com.ixvelia.welmevel.firebase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.D_2;
import kotlinx.coroutines.M_2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * When the string is non-null and non-empty, launches updatePushToken(service, token) on the
 * default dispatcher.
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
            CoroutineDispatcher dispatcher = M_2.a;
            // The coroutine body (kotlinc's onCreate$1$1) hands the token on through updatePushToken.
            D_2.v(D_2.a(dispatcher), null, null, (scope, cont) -> PushTokenUpdateKt.updatePushToken(this.service, str, (Continuation) cont), 3);
        }
        return Unit.INSTANCE;
    }
}
