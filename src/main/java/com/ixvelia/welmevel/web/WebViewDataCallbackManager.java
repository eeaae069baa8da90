/*
 * Holds one process-wide ActionCall and forwards data strings to it. setDataCallback replaces any
 * earlier callback, and dataCallback drops the data when none is set.
 */
package com.ixvelia.welmevel.web;

import callback.ActionCall;

/**
 * WebView 数据回调管理器
 */
public final class WebViewDataCallbackManager {
    private static ActionCall call;
    public static final WebViewDataCallbackManager INSTANCE;

    private WebViewDataCallbackManager() {
    }


    public static void dataCallback(String data) {
        // Reading the field once means a later null assignment cannot cause a NullPointerException
        // between the check and the call.
        ActionCall callback = call;
        if (callback != null) {
            callback.onResult(data);
        }
    }


    public static void setDataCallback(ActionCall callback) {
        call = callback;
    }
 static {
        INSTANCE = new WebViewDataCallbackManager();
    }

}
