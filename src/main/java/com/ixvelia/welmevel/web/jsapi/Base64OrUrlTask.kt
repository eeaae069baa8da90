/*
 * Starts converting key on the api's activity and hands the result to Base64OrUrlCallback, which
 * reads this task's api and handler.
 */
package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.bridge.CompletionHandler
import com.ixvelia.welmevel.web.image.base64OrUrl

class Base64OrUrlTask(val api: UtilsApi, val key: String, val base64: Boolean?, val handler: CompletionHandler) :
    Runnable {
    override fun run() {
        // Only an explicit true selects base64; null and false both pass false. api.activity must
        // be non-null here.
        key.base64OrUrl(api.activity!!, base64 == true, Base64OrUrlCallback(this))
    }
}
