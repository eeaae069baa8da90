/*
 * Runnable that starts album image selection with the given count, clip and upload options.
 * ImageFromAlbumCallback then completes this task's handler with the picker's result.
 */
package com.ixvelia.welmevel.web.jsapi

import kotlin.reflect.full.chooseAlbumImage
import com.ixvelia.bridge.CompletionHandler

class ImageFromAlbumTask internal constructor(
    private val api: UtilsApi,
    private val count: Int,
    private val needClip: Boolean,
    private val needUpload: Boolean,
    val handler: CompletionHandler
) : Runnable {
    override fun run() {
        chooseAlbumImage(count, needClip, needUpload, ImageFromAlbumCallback(this))
    }

}
