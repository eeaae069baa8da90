/*
 * Receives a string value and routes it by mode, either to one of two static WebViewLayout
 * handlers or to a Kotlin one-argument function.
 */
package com.ixvelia.welmevel.web.view;

import android.webkit.ValueCallback;

import kotlin.jvm.functions.Function1;

public final class WebViewValueCallback implements ValueCallback<String> {
    public final int mode;
    /**
     * Its required type depends on mode: a WebViewLayout for modes 0 and 1, a Function1 for all
     * others; a mismatch fails with ClassCastException when a value arrives.
     */
    public final Object target;

    public WebViewValueCallback(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onReceiveValue(String obj) {
        switch (this.mode) {
            case 0:
                WebViewLayout.forwardStartLoad((WebViewLayout) this.target, (String) obj);
                return;
            case 1:
                WebViewLayout.onPreloadOpenResult((WebViewLayout) this.target, (String) obj);
                return;
            default:
                Function1 function1 = (Function1) this.target;
                // Any value the function returns is discarded.
                function1.invoke((String) obj);
                return;
        }
    }
}
