/*
 * Starts a coroutine scope that runs LoginConfig$fetchLoginList$1$1; any throwable raised while
 * starting it is caught and not rethrown, so callers never see it.
 */
package com.ixvelia.welmevel.initialize.config;

import com.ixvelia.network.utils.ViewScopesKt;

import kotlin.Result;
import kotlin.ResultKt;

import kotlinx.coroutines.M_2;

public abstract class LoginConfig {
    public static void fetchLoginList() {
        try {
            m6.e_2 dispatcher = M_2.a;
            ViewScopesKt.createScope(m6.d.a, new LoginConfig$fetchLoginList$1$1(null));
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }
}
