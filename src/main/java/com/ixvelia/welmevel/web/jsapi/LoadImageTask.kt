package com.ixvelia.welmevel.web.jsapi

import app.util.AppUtils
import com.ixvelia.bridge.CompletionHandler

class LoadImageTask(
    private val api: UtilsApi,
    private val src: String,
    private val handler: CompletionHandler
) : Runnable {
    override fun run() {

        AppUtils.loadImage(src) {
            handler.complete(it)
        }
    }
}
