/*
 * Reads the cached login account on an IO coroutine and returns it as a JSON string on the main
 * dispatcher. The login service is found once through ServiceLoader and kept in
 * ServiceRegistry.cache, so later calls skip the lookup. The account id string is parsed as JSON
 * and copied field by field into the reply.
 */
package com.ixvelia.welmevel.nativeability

import kotlin.text.r_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import service.LoginService
import service.ServiceRegistry
import java.util.ServiceLoader

object AccountUtils {
  fun getLoginCacheInfo(callback: (String) -> Unit) {
    // Each call starts a fresh IO coroutine and returns at once; the reply arrives later through
    // callback.
    CoroutineScope(Dispatchers.IO).launch {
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
      val resultJson = JSONObject()

      // Account fields are sent only when all three checks hold; otherwise the reply is just
      // loginStatus false.
      if (loginService != null && loginService.isLoggedIn() && !loginService.getAccountId().isNullOrEmpty()) {
        runCatching {
          val accountId = loginService.getAccountId()

          // The account id string holds a JSON object. Keys missing from it become empty strings
          // in the reply, and both showName and nickname copy nickname.
          val accountObj = JSONObject(accountId ?: "")
          val memberId = accountObj.optString("fakeMemberId", "")
          val secToken = accountObj.optString("secToken", "")
          resultJson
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
      } else {
        resultJson.put("loginStatus", false)
      }
      // callback runs on the main dispatcher, after the IO work is done.
      withContext(Dispatchers.Main) {
        callback(r_2.s(6, resultJson.toString()))
      }
    }
  }
}
