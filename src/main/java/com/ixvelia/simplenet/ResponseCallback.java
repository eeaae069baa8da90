/*
 * Receives the outcome of a call as an HttpResult, through onSuccess or onFail.
 */
package com.ixvelia.simplenet;

public interface ResponseCallback {
    void onSuccess(HttpResult result);
    void onFail(HttpResult result);
}
