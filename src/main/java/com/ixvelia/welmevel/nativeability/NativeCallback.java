package com.ixvelia.welmevel.nativeability;

/**
 * Reports either string data or a failure code with a message.
 */
public interface NativeCallback {

    void onSuccess(String data);

    /**
     * @param code 失败编码
     * @param msg  错误信息
     */
    void onFail(int code, String msg);
}
