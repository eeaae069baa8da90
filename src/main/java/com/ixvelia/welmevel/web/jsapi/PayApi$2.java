/*
 * Passes the string result of the wechatPay call to the JavaScript bridge's CompletionHandler.
 */
package com.ixvelia.welmevel.web.jsapi;

import com.ixvelia.bridge.CompletionHandler;

import callback.ResultCallback;
import kotlin.Unit;

class PayApi$2 implements ResultCallback {

    public PayApi$2(PayApi PayApi, CompletionHandler handler) {
        this.api = PayApi;
        this.handler = handler;
    }

    final PayApi api;

    @Override
    public Object invoke(Object obj) {
        return invoke((String) obj);
    }

    /**
     * This callback makes no empty check, unlike the risk-info one, so null or "" reach the page
     * as they are.
     */
    public Unit invoke(String str) {
        this.handler.complete(str);
        return null;
    }

    final CompletionHandler handler;

}
