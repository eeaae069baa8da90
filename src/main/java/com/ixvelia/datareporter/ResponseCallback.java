package com.ixvelia.datareporter;

import okhttp3.ResponseBody;

/**
 * Receives an OkHttp response body on success, or a bare failure signal.
 */
public interface ResponseCallback {

    void onSuccess(ResponseBody data);

    void onFail();
}
