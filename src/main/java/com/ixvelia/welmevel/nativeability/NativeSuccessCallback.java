/*
 * Adapts a ResultCallback success to the Flutter plugin's ResultCallback by forwarding the result
 * object, cast to String, unchanged to callback.
 */
package com.ixvelia.welmevel.nativeability;

import listener.ResultCallback;


public final class NativeSuccessCallback extends ResultCallback {

    public final int index;
    public final com.ixvelia.welmevel.flutter.plugin.ResultCallback callback;

    public NativeSuccessCallback(com.ixvelia.welmevel.flutter.plugin.ResultCallback callback, int index) {
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        // A non-String result throws ClassCastException before callback runs.
        String key = (String) obj;
        callback.invoke(key);
    }
}
