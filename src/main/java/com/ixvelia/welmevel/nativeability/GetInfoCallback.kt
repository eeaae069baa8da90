/*
 * Turns the raw user-query response into the caller's JSON. On errorCode 0 it returns data.body,
 * or an empty object, with the current session's member id, login status and token added. Any
 * other code passes the whole response through, and an unparseable response becomes an error
 * result with code 200000.
 */
package com.ixvelia.welmevel.nativeability

import service.LoginService as LoginInterface
import java.util.ServiceLoader
import org.json.JSONObject
import app.util2.AppUtils

internal class GetInfoCallback(private val callback: (String) -> Unit) : (String) -> Unit {
    override fun invoke(res: String) {
        runCatching {
            val resObj = JSONObject(res)
            // optInt gives 0 when errorCode is missing, so a response without it counts as
            // success.
            if (resObj.optInt("errorCode") == 0) {
                val data = resObj.optJSONObject("data")
                val body = data?.optJSONObject("body") ?: JSONObject()
                // Falls back to the interface's own class loader when the default lookup finds nothing
                val loginService = try {
                    ServiceLoader.load(LoginInterface::class.java).firstOrNull()
                        ?: ServiceLoader.load(LoginInterface::class.java, LoginInterface::class.java.classLoader).firstOrNull()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                val sessionInfo = loginService?.getAccountId()
                // A null or empty session skips the merge. Session text that fails to parse is
                // absorbed by the inner runCatching, leaving body as the server sent it.
                if (!sessionInfo.isNullOrEmpty()) {
                    runCatching {
                        val sessionObj = JSONObject(sessionInfo)
                        val fakeMemberId = sessionObj.optString("fakeMemberId", "")
                        val secToken = sessionObj.optString("secToken", "")

                        // The session's fakeMemberId is sent as memberId, and missing keys become
                        // empty strings.
                        body.put("memberId", fakeMemberId)
                        body.put("loginStatus", true)
                        body.put("secToken", secToken)
                    }
                }
                callback.invoke(AppUtils.successJson(body.toString()))
            } else {
                callback.invoke(AppUtils.successJson(resObj.toString()))
            }
        }.onFailure { error ->
            callback.invoke(
                AppUtils.buildJsonResult(
                    null,
                    error.message ?: "network error",
                    200000
                )
            )
        }
    }
}
