/*
 * Reports an upload's result: onSuccess gets the response body, and onFail signals failure.
 */
package com.ixvelia.datareporter

import okhttp3.ResponseBody

interface ResponseCallback {
    /**
     * send数据成功
     */
    fun onSuccess(body: ResponseBody)

    /**
     * send数据失败
     */
    fun onFail()
}
