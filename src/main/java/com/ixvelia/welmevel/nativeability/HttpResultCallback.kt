/*
 * Turns both OkHttp call outcomes and permission-request outcomes into one string passed to the
 * constructor's callback. Permission results become a JSON object whose "granted" field is
 * "granted", "denied" or "never_ask_again", passed through r_2.s(6, ...). A network failure goes
 * through r_2.r with an empty first argument and 200000. A response is summarised as status,
 * message, both header sets and body before being passed on.
 */
package com.ixvelia.welmevel.nativeability

import com.hjq.permissions.OnPermissionCallback
import kotlin.text.r_2
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class HttpResultCallback constructor(val callback: (result: String) -> Unit) : Callback,
    OnPermissionCallback {
    override fun onDenied(permissions: MutableList<String>, neverAskAgain: Boolean) {
        if (neverAskAgain) {
            val json = JSONObject()
            json.put("granted", "never_ask_again")
            val returnJob = r_2.s(6, json)
            callback(returnJob)
        } else {
            val json = JSONObject()
            json.put("granted", "denied")
            val returnJob = r_2.s(6, json)
            callback(returnJob)
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        val returnJob = r_2.r("", "network error", 200000)
        callback(returnJob)
    }

    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        val json = JSONObject()
        json.put("granted", "granted")
        val returnJob = r_2.s(6, json)
        callback(returnJob)
    }

    override fun onResponse(call: Call, response: Response) {
        val json = JSONObject()
        json.put("status", response.code)
        json.put("message", response.message)
        json.put("responseHeader", NetworkUtils.headersToJson(response.headers))
        json.put("requestHeader", NetworkUtils.headersToJson(call.request().headers))
        // The body can be read only once. A null body, or text that is not a JSON object, gives
        // "{}". A JSON object without a "body" key gives an empty string from optString.
        val body = response.body?.string()
        val bodyStr = body?.let {
            try {
                JSONObject(it).optString("body")
            } catch (e: Exception) {
                "{}"
            }

        } ?: "{}"
        json.put("body", bodyStr)
        // Only status 200 goes through r_2.s; any other code, including other 2xx codes, goes
        // through r_2.r with the summary JSON and the status message.
        if (response.code == 200) {
            callback(r_2.s(6, json.toString()))
        } else {
            callback(r_2.r(json.toString(), response.message, 200000))
        }
    }
}
