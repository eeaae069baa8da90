/*
 * Fetches the image at src asynchronously and completes the bridge call with whatever
 * getImageAsync passes to its callback.
 */
package com.ixvelia.welmevel.web.jsapi

import kotlin.reflect.full.getImageAsync
import com.ixvelia.bridge.CompletionHandler

class LoadImageTask(
    private val api: UtilsApi,
    private val src: String,
    private val handler: CompletionHandler
) : Runnable {
    override fun run() {

        getImageAsync(src) {
            handler.complete(it)
        }
    }
}
