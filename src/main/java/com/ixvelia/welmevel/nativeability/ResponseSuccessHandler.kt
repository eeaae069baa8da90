/*
 * Converts a successful result into one callback string, chosen by type. Type 0 only checks that a
 * string arrived. Type 1 marks a login JSON with loginStatus. Other types read the status of a
 * logout response.
 */
package com.ixvelia.welmevel.nativeability

import kotlin.text.r_2
import org.json.JSONObject
import listener.ResultCallback

class ResponseSuccessHandler(val type: Int, val callback: (String) -> Unit) : ResultCallback<Any?>() {
  override fun onSuccess(result: Any?) {
    when (type) {
      0 -> {
        callback(
          if (result as String? != null) {
              // Any non-null result, even an empty string, counts as success.
              r_2.s(6, null)
            } else r_2.r(null, "network error", 200000)
        )
      }
      1 -> {
        val text = result as String?
        if (!text.isNullOrEmpty()) {
          val loginJson = JSONObject(text)
          loginJson.put("loginStatus", true)
          callback(r_2.s(6, loginJson.toString()))
        } else {
          val loginJson = JSONObject()
          loginJson.put("loginStatus", false)
          callback(r_2.s(6, loginJson.toString()))
        }
      }
      else -> {
        val text = result as String
        val response = if (text.isNotEmpty() && JSONObject(text).optInt("status") == 200) {
          r_2.s(6, null)
        } else {
          val logoutJson = if (text.isNotEmpty()) JSONObject(text) else JSONObject()
          // Example: status 401 with message x gives message x and code 401, while empty text
          // gives Logout failed with code 20000.
          val status = logoutJson.optInt("status", 20000)
          val message = logoutJson.optString("message", "Logout failed")
          r_2.r(null, message, status)
        }
        callback(response)
      }
    }
  }
}
