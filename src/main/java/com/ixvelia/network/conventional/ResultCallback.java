package com.ixvelia.network.conventional;

import okhttp3.Callback;

public interface ResultCallback extends Callback {
    void onSuccess(Object result);

    /**
     * errorCode is a boxed Integer, so implementations must handle null.
     */
    void onFail(Integer errorCode, String errorMsg);
}
