/*
 * Passes a PermissionApi call's string result to the JavaScript bridge's CompletionHandler, and
 * turns a null or empty result into an invalid-params error with code 1.
 */
package com.ixvelia.welmevel.web.jsapi;

import android.text.TextUtils;

import com.ixvelia.bridge.CompletionHandler;

import callback.ResultCallback;
import kotlin.Unit;
import util.AppUtils;

class PermissionApi$1 implements ResultCallback {
    final CompletionHandler handler;

    final PermissionApi api;

    public PermissionApi$1(PermissionApi PermissionApi, CompletionHandler handler) {
        this.api = PermissionApi;
        this.handler = handler;
    }

    /**
     * A null cast to String is allowed and then takes the error branch. Any other non-String value
     * throws ClassCastException.
     */
    @Override
    public Object invoke(Object obj) {
        return invoke((String) obj);
    }

    public Unit invoke(String str) {
        if (TextUtils.isEmpty(str)) {
            handler.complete(AppUtils.buildJsonResult(null, "invalid params", 1));
        } else {
            handler.complete(str);
        }
        return null;
    }
}
