package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.bridge.CompletionHandler
import kotlin.reflect.full.a_2

class GetImageAsyncRunnable(
    private val outer: UtilsApi,
    private val src: String,
    internal val handler: CompletionHandler
) : Runnable {
    override fun run() {
        a_2.s(src, GetImageAsyncCallback(this))
    }
}
