package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.bridge.CompletionHandler

/** A bridge task that answers the page through its handler (see CompletionTaskCallback). */
interface CompletionTask {
    val handler: CompletionHandler
}
