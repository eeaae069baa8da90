/*
 * Turns a raw result into one string for callback, chosen by type. Type 0 passes a string through
 * unchanged. Type 1 parses a JSON response and, on errorCode 0, replies with the logged-in
 * account's fields instead. Any other type reads a payment error code from a Bundle. The login
 * service lookup shares ServiceRegistry.cache with the other callers, so it is found at most once
 * unless the cache is cleared.
 */
package com.ixvelia.welmevel.nativeability

import android.os.Bundle
import kotlin.text.r_2
import org.json.JSONObject
import service.LoginService
import service.ServiceRegistry
import java.util.ServiceLoader

class BridgeResultCallback(val type: Int, val callback: (String) -> Unit) : (Any?) -> Unit {
  override fun invoke(input: Any?) {
    when (type) {
      0 -> {
        // Type 0 needs a String input; any other input fails the cast.
        callback(input as String)
      }
      1 -> {
        val result = input as String
        runCatching {
          val resultMap = JSONObject(result)
          // optInt gives 0 when errorCode is absent, so a response without it takes the success
          // branch.
          val status = resultMap.optInt("errorCode")
          if (status == 0) {
            val data = resultMap.optJSONObject("data")
            val body = data?.optString("body")

            // The body is parsed only to decide whether account fields are added, and its content
            // is not copied into the reply. A body that is not JSON throws into onFailure.
            val bodyJson = if (data != null && body != null) {
              JSONObject(body)
            } else {
              null
            }

            // Cached ServiceLoader lookup; MISSING marks a service without an implementation.
            val loginService: LoginService? = try {
              val cache = ServiceRegistry.cache
              val cached = cache[LoginService::class.java]
              if (cached == null) {
                val loader = ServiceLoader.load(LoginService::class.java)
                val found = loader.firstOrNull()
                cache[LoginService::class.java] = found ?: ServiceRegistry.MISSING
                found
              } else if (cached !== ServiceRegistry.MISSING) {
                cached as? LoginService
              } else {
                null
              }
            } catch (e: Exception) {
              e.printStackTrace()
              null
            }

            val accountId = loginService?.getAccountId()

            val extraData = JSONObject()
            // With no service, no account id, or one that does not parse, extraData stays empty
            // and an empty object is still sent.
            if (!accountId.isNullOrEmpty()) {
              runCatching {
                val accountObj = JSONObject(accountId)
                val memberId = accountObj.optString("fakeMemberId", "")
                val secToken = accountObj.optString("secToken", "")
                bodyJson?.let {
                  extraData
                    .put("memberId", memberId)
                    .put("secToken", secToken)
                    .put("loginStatus", true)
                    .put("showName", accountObj.optString("nickname", ""))
                    .put("nickname", accountObj.optString("nickname", ""))
                    .put("mobile", accountObj.optString("mobile", ""))
                    .put("mobileOriginal", accountObj.optString("mobileOriginal", ""))
                    .put("mobileAreaCode", accountObj.optString("mobileAreaCode", ""))
                    .put("email", accountObj.optString("email", ""))
                    .put("userPhotoUrl", accountObj.optString("userPhotoUrl", ""))
                    .put("emailOriginal", accountObj.optString("emailOriginal", ""))
                }
              }
            }
            callback(r_2.s(6, extraData.toString()))
          } else {
            callback(r_2.s(6, resultMap.toString()))
          }
        }.onFailure {
          // Covers JSON parse failures. The exception message, or network error when it has none,
          // goes out with code 200000.
          callback(r_2.r(null, it.message ?: "network error", 200000))
        }
      }
      else -> {
        val bundle = input as Bundle
        // getInt returns 0 for a missing key, so a Bundle without the code counts as success. A
        // value of -2 means the user cancelled, and every other code maps to 401000.
        val result = bundle.getInt("_wxapi_baseresp_errcode")
        when (result) {
          0 -> {
            callback(r_2.s(6, null))
          }
          -2 -> {
            callback(r_2.r(null, "cancel", 3))
          }
          else -> {
            callback(r_2.r(null, "wechat pay failed", 401000))
          }
        }
      }
    }
  }
}
