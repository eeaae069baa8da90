/*
 * Serves account, screen-metric and translation requests through Android services. Most methods
 * answer through a string callback, but the two height getters return pixels directly. Login and
 * user info look up a LoginService with ServiceLoader. Login and logout can open router pages
 * whose results come back through NativeResultCallback. User info and translation results are
 * shaped by GetInfoCallback and TranslateRequestCallback.
 */
package com.ixvelia.welmevel.nativeability

import android.app.Activity
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import service.LoginService as LoginInterface
import api.TranslateService
import java.util.ServiceLoader
import org.json.JSONObject
import router.Router
import app.util2.AppUtils

object AccountBridge {

    /**
     * 登录
     */
    fun login(activity: Activity, action: String, params: Bundle?, callback: (String) -> Unit) {
        try {
            // ServiceLoader.load(Class) searches the thread context class loader, and the second
            // lookup searches the interface's own loader, so a provider visible to only one of
            // them is still found. A lookup error becomes null, which is handled like a logged-out
            // user.
            val loginService = try {
                ServiceLoader.load(LoginInterface::class.java).firstOrNull()
                    ?: ServiceLoader.load(LoginInterface::class.java, LoginInterface::class.java.classLoader).firstOrNull()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // A logged-in user is answered at once from the account-id JSON with loginStatus true.
            // Otherwise the login page opens and type 1 of NativeResultCallback reports its
            // result.
            if (loginService != null && loginService.isLoggedIn()) {
                val sessionId = loginService.getAccountId()
                val resObj = JSONObject(sessionId)
                resObj.put("loginStatus", true)
                callback.invoke(AppUtils.successJson(resObj.toString()))
            } else {
                Router.build("account", "login").apply {
                    addExtras(params)
                    setCallback(NativeResultCallback(1, callback))
                    navigate(activity)
                }
            }
        } catch (e: Throwable) {
            // Any failure, including account-id text that is not valid JSON, still answers with
            // loginStatus false wrapped as a success result.
            e.printStackTrace()
            val resObj = JSONObject()
            resObj.put("loginStatus", false)
            callback.invoke(AppUtils.successJson(resObj.toString()))
        }
    }

    /**
     * 退出
     */
    fun logout(activity: Activity, action: String, key: String, callback: (String) -> Unit) {
        try {
            // An empty key is rejected with code 1 before any navigation happens.
            if (TextUtils.isEmpty(key)) {
                callback.invoke(AppUtils.buildJsonResult(null, "invalid params", 1))
                return
            }

            val params = Bundle().apply {
                // Only "exit" in any case sets the flag: "EXIT" gives true and "logout" gives
                // false.
                putBoolean("only_clear_local_token_exit", key.equals("exit", ignoreCase = true))
            }

            Router.build("account", "logout").apply {
                addExtras(params)
                setCallback(NativeResultCallback(2, callback))
                navigate(activity)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            callback.invoke(AppUtils.buildJsonResult(null, e.message ?: "Logout failed", 200000))
        }
    }

    /**
     * 获取导航栏高度
     */
    fun getNavigationBarHeight(activity: Activity): Int {
        return try {
            // An id of 0 means the platform dimen is absent, so the height is reported as 0.
            val rid = activity.resources.getIdentifier("navigation_bar_height", "dimen", "android")
            if (rid > 0) activity.resources.getDimensionPixelSize(rid)
            else 0
        } catch (t: Throwable) {
            t.printStackTrace()
            0
        }
    }

    /**
     * 获取状态栏高度
     */
    fun getStatusBarHeight(activity: Activity): Int {
        return try {
            val rid = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
            // Without the platform dimen, the height falls back to 24dp converted with the system
            // display metrics, for example 72 px at density 3.0.
            if (rid > 0) activity.resources.getDimensionPixelSize(rid)
            else TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                24f,
                Resources.getSystem().displayMetrics
            ).toInt()
        } catch (t: Throwable) {
            t.printStackTrace()
            0
        }
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(activity: Activity, type: String, callback: (String) -> Unit) {
        val service = try {
            ServiceLoader.load(LoginInterface::class.java).firstOrNull()
                ?: ServiceLoader.load(LoginInterface::class.java, LoginInterface::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // With no LoginService, the caller gets loginStatus false and the `return` exits
        // getUserInfo itself.
        val res = service ?: run {
            callback.invoke(AppUtils.successJson(JSONObject().put("loginStatus", false).toString()))
            return
        }
        if (res.isLoggedIn()) {
            val getInfoCallback = GetInfoCallback(callback)
            // For a logged-in user, the profile comes from a POST to the user query path with
            // empty arguments. GetInfoCallback then merges session fields into that answer.
            NetworkUtils.fetch(
                "sea_shell/sea_whale_api/user/query",
                "",
                "POST",
                "",
                "",
                JSONObject(),
                JSONObject(),
                JSONObject(),
                getInfoCallback
            )
        } else {
            val data = res.getAccountId()
            // An empty account id gives an empty object, so the answer is just
            // {"loginStatus":false}.
            val resObj = if (TextUtils.isEmpty(data)) JSONObject() else JSONObject(data)
            resObj.put("loginStatus", false)
            callback.invoke(AppUtils.successJson(resObj.toString()))
        }
    }

    /**
     * 获取翻译
     */
    fun translate(translateContents: List<Map<String, Any>>, callback: (String) -> Unit) {
        // An empty list fails with code 1 before any service lookup.
        if (translateContents.isEmpty()) {
            callback.invoke(AppUtils.buildJsonResult(null, "invalid params", 1))
            return
        }
        val translateService = try {
            ServiceLoader.load(TranslateService::class.java).firstOrNull()
                ?: ServiceLoader.load(TranslateService::class.java, TranslateService::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (translateService == null) {
            callback.invoke(AppUtils.buildJsonResult(null, "Translate service unavailable", 200000))
            return
        }
        // The service's result goes through TranslateRequestCallback, which builds the caller's
        // JSON.
        translateService.translate(translateContents, TranslateRequestCallback(callback))
    }
}
