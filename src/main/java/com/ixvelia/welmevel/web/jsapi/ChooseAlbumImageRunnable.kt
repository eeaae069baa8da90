/*
 * Starts album image picking with the given count, clip and upload flags and hands whatever string
 * the picker reports straight to handler.complete.
 */
package com.ixvelia.welmevel.web.jsapi

import kotlin.reflect.full.chooseAlbumImage
import com.ixvelia.bridge.CompletionHandler

class ChooseAlbumImageRunnable(
    private val outer: UtilsApi,
    private val count: Int,
    private val needClip: Boolean,
    private val needUpload: Boolean,
    private val handler: CompletionHandler
) : Runnable {
    override fun run() {
        chooseAlbumImage(
            count, needClip, needUpload,
            { handler.complete(it) }
        )
    }
}
