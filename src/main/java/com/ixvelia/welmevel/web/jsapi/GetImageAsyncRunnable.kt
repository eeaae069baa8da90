/*
 * Fetches the image at src asynchronously; GetImageAsyncCallback uses the internal handler to
 * complete the call with the returned string.
 */
package com.ixvelia.welmevel.web.jsapi

import kotlin.reflect.full.getImageAsync
import com.ixvelia.bridge.CompletionHandler

class GetImageAsyncRunnable(
    private val outer: UtilsApi,
    private val src: String,
    internal val handler: CompletionHandler
) : Runnable {
    override fun run() {
        getImageAsync(src, GetImageAsyncCallback(this))
    }
}
