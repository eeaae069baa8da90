/*
 * Opens an in-app web page from the login guide screen when called back with two arguments. The
 * first argument is ignored and the second is read as the URL. A Bundle holding that URL, with
 * needTitleBar set to true, is added to the Router obtained for the "web"/"home" pair, which then
 * routes from the held activity. Every classId value takes this same path, and the call returns
 * Unit.INSTANCE.
 */
package com.ixvelia.welmevel.login.ui;

import android.os.Bundle;

import functional.types.TwoArgFunction;
import kotlin.Unit;
import app.router.core.Router;

public final class LoginGuideWebOpener implements TwoArgFunction {
    public final int classId;
    public final LoginGuideActivity activity;

    public LoginGuideWebOpener(LoginGuideActivity loginGuideActivity, int i) {
        this.classId = i;
        this.activity = loginGuideActivity;
    }

    @Override // functional.types.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // A second argument that is not a String throws ClassCastException; null passes and is
        // stored as a null url.
        String str = (String) obj2;
        switch (this.classId) {
            case 0:
                LoginGuideActivity.Companion companion = LoginGuideActivity.Companion;
                Bundle bundle = new Bundle();
                bundle.putString("url", str);
                bundle.putBoolean("needTitleBar", true);
                Router router = kotlin.reflect.full.a_2.T("web", "home");
                router.addExtras(bundle);
                router.routeFromContext(this.activity);
                return unit;
            default:
                LoginGuideActivity.Companion companion2 = LoginGuideActivity.Companion;
                Bundle bundle2 = new Bundle();
                bundle2.putString("url", str);
                bundle2.putBoolean("needTitleBar", true);
                Router router2 = kotlin.reflect.full.a_2.T("web", "home");
                router2.addExtras(bundle2);
                router2.routeFromContext(this.activity);
                return unit;
        }
    }
}
