/*
 * Starts getDunToken and dunSign work by handing a block that holds the caller's Function1 to
 * D_2.v together with CoroutineDispatchers.io. dunSign checks its token first and may answer the
 * callback directly.
 */
package com.ixvelia.welmevel.nativeability.biz;

import coroutine.CoroutineDispatchers;
import coroutine.DispatcherType;

import kotlin.jvm.functions.Function1;
import kotlin.text.r_2;

import kotlinx.coroutines.D_2;
import kotlinx.coroutines.M_2;

import org.json.JSONObject;

public abstract class BizUtils {

    public static void getDunToken(Function1 callback) {
        DispatcherType dispatcher = M_2.a;
        D_2.v(D_2.a(CoroutineDispatchers.io), null, null, new BizUtils$getDunToken$1(callback, null), 3);
    }

    public static void dunSign(String token, JSONObject jsonObject, Function1 callback) {
        // A null or empty token makes callback receive r_2.r with the "invalid params" message,
        // and nothing is handed to D_2.v.
        if (token == null || token.length() == 0) {
            callback.invoke(r_2.r(null, "invalid params", 1));
            return;
        }
        DispatcherType dispatcher = M_2.a;
        D_2.v(D_2.a(CoroutineDispatchers.io), null, null, new BizUtils$dunSign$1(token, jsonObject, callback, null), 3);
    }
}
