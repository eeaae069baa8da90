/*
 * Fills a BodyRequest for a check call by passing the stored params, account, accountType, extra
 * string and isLogin flag to a view model's static fillCheckRequest, then returns Unit.INSTANCE.
 * The constructor used fixes classId and so the target: classId 0 goes to LoginVerifyVM and
 * classId 1 goes to SignUpVM.
 */
package com.ixvelia.welmevel.login.vm;

import com.ixvelia.network.request.BodyRequest;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LoginCheckLoginFunction implements Function1 {
    public final int classId;
    public final Map params;
    public final String account;
    public final int accountType;
    public final String extra;
    public final boolean isLogin;

    /**
     * Taking the String before the boolean selects classId 0, which routes to LoginVerifyVM.
     */
    public LoginCheckLoginFunction(Map map, String str, int i, String str2, boolean z) {
        this.classId = 0;
        this.params = map;
        this.account = str;
        this.accountType = i;
        this.extra = str2;
        this.isLogin = z;
    }

    /**
     * Taking the boolean before the String selects classId 1, which routes to SignUpVM. Swapping
     * the argument order at a call site silently changes the target.
     */
    public LoginCheckLoginFunction(Map map, String str, int i, boolean z, String str2) {
        this.classId = 1;
        this.params = map;
        this.account = str;
        this.accountType = i;
        this.isLogin = z;
        this.extra = str2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                boolean z = this.isLogin;
                BodyRequest doPost = (BodyRequest) obj;
                LoginVerifyVM.fillCheckRequest(params, account, accountType, this.extra, z, doPost);
                return Unit.INSTANCE;
            default:
                String extra = this.extra;
                BodyRequest doPost2 = (BodyRequest) obj;
                SignUpVM.fillCheckRequest(params, account, accountType, extra, this.isLogin, doPost2);
                return Unit.INSTANCE;
        }
    }
}
