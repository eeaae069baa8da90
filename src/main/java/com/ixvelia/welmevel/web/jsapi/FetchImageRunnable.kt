package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.bridge.CompletionHandler
import kotlin.reflect.full.a_2

class FetchImageRunnable(
    private val outer: UtilsApi,
    private val src: String,
    internal val handler: CompletionHandler
) : Runnable {
    override fun run() {
        a_2.R(src, FetchImageCallback(this))
    }
}
