/*
 * Uploads the image at src and completes the bridge call with whatever uploadImage passes to its
 * callback.
 */
package com.ixvelia.welmevel.web.jsapi

import kotlin.reflect.full.uploadImage
import com.ixvelia.bridge.CompletionHandler

class UploadImageTask(
    private val api: UtilsApi,
    private val src: String,
    private val handler: CompletionHandler
) : Runnable {
    override fun run() {
        uploadImage(src) {
            handler.complete(it)
        }
    }
}
