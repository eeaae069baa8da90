package com.ixvelia.welmevel.web;

import android.webkit.ValueCallback;

/**
 * 注入结果的回调
 */
public final class InjectResultCallback implements ValueCallback {
    /**
     * 当结果返回时调用
     */
    @Override
    public final void onReceiveValue(Object value) {
        // 处理返回的结果
        InjectUtilsKt.logInjectionCompleted((String) value);
    }
}
