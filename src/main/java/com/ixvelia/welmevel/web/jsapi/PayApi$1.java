/*
 * Adapts a one-argument result callback to the JavaScript bridge's CompletionHandler for the
 * risk-info call, and replaces an empty result with an invalid-params error.
 */
package com.ixvelia.welmevel.web.jsapi;

import android.text.TextUtils;

import com.ixvelia.bridge.CompletionHandler;

import callback.ResultCallback;
import kotlin.Unit;
import util.AppUtils;

class PayApi$1 implements ResultCallback {

    public PayApi$1(PayApi PayApi, CompletionHandler handler) {
        this.api = PayApi;
        this.handler = handler;
    }

    final PayApi api;

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one takes the error branch with code 1
     * and the page never gets an empty reply.
     */
    public Unit invoke(String it) {
        if (!TextUtils.isEmpty(it)) {
            this.handler.complete(it);
        } else {
            this.handler.complete(AppUtils.buildJsonResult(null, "invalid params", 1));
        }
        return null;
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((String) obj);
    }

    final CompletionHandler handler;

}
