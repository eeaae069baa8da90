package com.ixvelia.network.interceptor

import com.ixvelia.network.request.BaseRequest

/**
 * Changes a request before it is built, e.g. adds the app's common headers.
 */
fun interface RequestInterceptor {
    fun intercept(request: BaseRequest)
}
