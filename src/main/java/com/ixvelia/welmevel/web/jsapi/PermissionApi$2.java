/*
 * Forwards a PermissionApi result string to the page's CompletionHandler. A blank result is
 * replaced by an invalid-params error built by AppUtils with code 1.
 */
package com.ixvelia.welmevel.web.jsapi;

import android.text.TextUtils;

import com.ixvelia.bridge.CompletionHandler;

import callback.ResultCallback;
import kotlin.Unit;
import util.AppUtils;

class PermissionApi$2 implements ResultCallback {

    public PermissionApi$2(PermissionApi PermissionApi, CompletionHandler handler) {
        this.api = PermissionApi;
        this.handler = handler;
    }

    final PermissionApi api;

    @Override
    public Object invoke(Object obj) {
        return invoke((String) obj);
    }

    /**
     * For example, "" or null produce the error result, while any non-empty string, however short,
     * is passed through exactly.
     */
    public Unit invoke(String str) {
        if (TextUtils.isEmpty(str)) {
            this.handler.complete(AppUtils.buildJsonResult(null, "invalid params", 1));
        } else {
            this.handler.complete(str);
        }
        return null;
    }

    final CompletionHandler handler;

}
