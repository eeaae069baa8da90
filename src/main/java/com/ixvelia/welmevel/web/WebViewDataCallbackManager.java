package com.ixvelia.welmevel.web;

import callback.GlobalCallback;

/**
 * WebView 数据回调管理器
 */
public final class WebViewDataCallbackManager {
    private static GlobalCallback call;
    public static final WebViewDataCallbackManager INSTANCE;

    private WebViewDataCallbackManager() {
    }


    public final void dataCallback(String data) {
        // Copied to a local so the null check and the call use the same reference.
        GlobalCallback callback = call;
        if (callback != null) {
            callback.onDataCallback(data);
        }
    }


    public final void setDataCallback( GlobalCallback callback) {
        // Replaces any earlier callback. Null stops forwarding.
        call = callback;
    }
 static {
        INSTANCE = new WebViewDataCallbackManager();
    }

}
