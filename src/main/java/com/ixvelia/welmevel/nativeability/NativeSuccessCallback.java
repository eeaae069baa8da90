package com.ixvelia.welmevel.nativeability;

import callback.BaseCallback;

import com.ixvelia.welmevel.flutter.plugin.ResultCallback;

public final class NativeSuccessCallback extends BaseCallback {

    public final int index;
    public final ResultCallback callback;

    public NativeSuccessCallback(ResultCallback callback, int index) {
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        String key = (String) obj;
        callback.invoke(key);
    }
}
