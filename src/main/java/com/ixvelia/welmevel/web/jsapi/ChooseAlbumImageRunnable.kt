package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.bridge.CompletionHandler
import kotlin.reflect.full.a_2

class ChooseAlbumImageRunnable(
    private val outer: UtilsApi,
    private val count: Int,
    private val needClip: Boolean,
    private val needUpload: Boolean,
    private val handler: CompletionHandler
) : Runnable {
    override fun run() {
        a_2.e(
            count, needClip, needUpload,
            { handler.complete(it) }
        )
    }
}
