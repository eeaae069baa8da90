/*
 * Fills a BodyRequest for a check call through LoginVM.fillCheckRequest, passing the stored
 * params, account, accountType and isLogin with no extra string, and returns Unit.INSTANCE.
 */
package com.ixvelia.welmevel.login.vm;

import com.ixvelia.network.request.BodyRequest;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LoginVMCheckLoginFunction implements Function1 {
    public final Map params;
    public final String account;
    public final int accountType;
    public final boolean isLogin;

    /**
     * The argument order differs from the field order: accountType and account come first, and
     * params is third.
     */
    public LoginVMCheckLoginFunction(int accountType, String account, Map params, boolean isLogin) {
        this.params = params;
        this.account = account;
        this.accountType = accountType;
        this.isLogin = isLogin;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean isLogin = this.isLogin;
        BodyRequest doPost = (BodyRequest) obj;
        LoginVM.fillCheckRequest(params, account, accountType, isLogin, doPost);
        return Unit.INSTANCE;
    }
}
