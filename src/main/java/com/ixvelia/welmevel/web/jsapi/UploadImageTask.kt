package com.ixvelia.welmevel.web.jsapi

import app.util.AppUtils
import com.ixvelia.bridge.CompletionHandler

class UploadImageTask(
    private val api: UtilsApi,
    private val src: String,
    private val handler: CompletionHandler
) : Runnable {
    override fun run() {
        AppUtils.uploadImage(src) {
            handler.complete(it)
        }
    }
}
