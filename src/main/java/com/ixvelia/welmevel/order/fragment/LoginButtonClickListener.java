/*
 * Handles a tap on the order list's login button. It reports a click event whose JSON payload
 * records the invite flag, then opens the account login route from the fragment's activity.
 * Finally it hands the flag, fragment and clicked view to IndicatorAspect in a CallInfo.
 */
package com.ixvelia.welmevel.order.fragment;

import android.view.View;

import com.ixvelia.datareporter.DataReporter;
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;
import com.ixvelia.welmevel.login.ui.CallInfo;

import app.callback2.ResponseHandler;
import app.router.core.Router;

import unnamed.JsonUtils;

import org.json.JSONObject;

public final class LoginButtonClickListener implements View.OnClickListener {
    public final boolean isInvite;
    public final OrderFragment fragment;

    public LoginButtonClickListener(boolean z, OrderFragment orderFragment) {
        this.isInvite = z;
        this.fragment = orderFragment;
    }

    @Override
    public final void onClick(View view) {
        ResponseHandler responseHandler = OrderFragment.diffCallback;
        boolean z = this.isInvite;
        JSONObject jSONObject = new JSONObject();
        // The flag is sent as the string "yes" or "no", not as a JSON boolean.
        DataReporter.nativeSend(11908, "APP-orderlist", "click", "loginBtn", JsonUtils.putJsonString("isInvite", z ? "yes" : "no", jSONObject, "toString(...)"));
        Router router = kotlin.reflect.full.a_2.T("account", "login");
        OrderFragment orderFragment = this.fragment;
        router.open(orderFragment.getActivity_2());
        // CallInfo carries code 10, the call's arguments and a method name for the aspect's click
        // hook, which runs only after the login route has been opened.
        CallInfo callInfo = new CallInfo(10);
        callInfo.args = new Object[]{new Boolean(z), orderFragment, view};
        callInfo.methodName = "setStateNoLogin$lambda$36";
        new IndicatorAspect().afterAnonymousClassClick3(callInfo);
    }
}
