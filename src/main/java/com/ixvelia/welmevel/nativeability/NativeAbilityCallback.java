/*
 * Callback that reports either a success string or a failure int code with a message.
 */
package com.ixvelia.welmevel.nativeability;

public interface NativeAbilityCallback {
    void onFail(int i, String str);

    void onSuccess(String str);
}
