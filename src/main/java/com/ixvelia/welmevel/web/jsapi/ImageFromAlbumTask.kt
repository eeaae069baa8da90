package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.bridge.CompletionHandler
import app.util.AppUtils

class ImageFromAlbumTask internal constructor(
    private val api: UtilsApi,
    private val count: Int,
    private val needClip: Boolean,
    private val needUpload: Boolean,
    val handler: CompletionHandler
) : Runnable {
    override fun run() {
        // The picker's result JSON reaches the page through ImageFromAlbumCallback.
        AppUtils.pickImageFromAlbum(count, needClip, needUpload, ImageFromAlbumCallback(this))
    }

}
