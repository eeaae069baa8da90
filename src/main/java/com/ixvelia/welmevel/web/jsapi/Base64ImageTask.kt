/*
 * Runnable that hands its key to base64OrUrl on the API's activity, treating a null base64 flag as
 * false. Base64ImageCallback then answers the handler.
 */
package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.bridge.CompletionHandler
import com.ixvelia.welmevel.web.image.base64OrUrl

class Base64ImageTask(
    val api: UtilsApi,
    private val key: String,
    private val base64: Boolean?,
    val handler: CompletionHandler
) : Runnable {
    override fun run() {
        key.base64OrUrl(api.activity!!, base64 == true, Base64ImageCallback(this))
    }

}
