/*
 * Serves account-related bridge calls: login-state queries, login and logout through the router,
 * system bar heights and text translation. Login, login-info queries and translation share one
 * lookup on ServiceRegistry.instances: a cached entry is reused, ServiceRegistry.MISSING marks a
 * known absence, and otherwise the first ServiceLoader implementation is loaded and cached.
 * Results reach the caller only through the cb lambdas, which may run on an IO thread or inside
 * callback objects handed to network or router calls, so cb should not be assumed to run before
 * the method returns.
 */
package com.ixvelia.welmevel.nativeability

import android.app.Activity
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import kotlin.reflect.full.a_2
import kotlin.text.r_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import service.LoginService
import service.ServiceRegistry
import immersive.ImmersiveProvider as TranslationService
import java.util.ServiceLoader

object NativeAccount {
    /**
     * With bool true, reads only the account id on an IO coroutine; with bool false, resolves
     * LoginService and either queries the server when logged in or answers locally with
     * loginStatus false.
     */
    @JvmStatic
    fun queryLoginInfo(module: String?, bool: Boolean, cb: (String?) -> Unit) {
        if (bool) {
            val callback = BridgeResultCallback(0, cb)
            // Read the cached login info off the main thread
            CoroutineScope(Dispatchers.IO).launch {
                // This path reads the registry cache only and never calls ServiceLoader, so an
                // absent, MISSING or differently typed entry makes the as? cast yield null.
                val loginService = ServiceRegistry.instances[LoginService::class.java] as? LoginInterfaceImpl
                val accountId = loginService?.getAccountId()
                // A null id goes straight to cb, bypassing the BridgeResultCallback wrapper built
                // with 0.
                if (accountId == null) cb(null) else callback(accountId)
            }
        } else {
            var service: LoginService? = null
            try {
                val cache = ServiceRegistry.instances
                val cached = cache[LoginService::class.java]
                if (cached != null) {
                    // MISSING is compared by identity, so service stays null without another
                    // ServiceLoader scan.
                    if (cached !== ServiceRegistry.MISSING) {
                        service = cached as? LoginService
                    }
                } else {
                    val loaded = ServiceLoader.load(LoginService::class.java).firstOrNull()
                    // Remember a missing implementation so the lookup is not repeated
                    cache[LoginService::class.java] = loaded ?: ServiceRegistry.MISSING
                    service = loaded
                }
            } catch (e: Exception) {
                // Lookup errors are only printed; service stays null and the flow falls through to
                // the loginStatus false reply.
                e.printStackTrace()
            }
            // When no LoginService is available, cb gets {"loginStatus":false}.
            if (service != null) {
                val loginService = service as LoginService
                if ((loginService as LoginInterfaceImpl).isLoggedIn()) {
                    NetworkUtils.fetch(
                        "sea_shell/sea_whale_api/user/query", "", "POST", "", "",
                        JSONObject(), JSONObject(), JSONObject(),
                        BridgeResultCallback(1, cb)
                    )
                } else {
                    val accountId = loginService.getAccountId()
                    // getAccountId must return JSON object text here, since it is parsed; for
                    // example {"id":"7"} is sent as {"id":"7","loginStatus":false}, and an empty
                    // id gives {"loginStatus":false}.
                    val jSONObject = if (TextUtils.isEmpty(accountId)) {
                        JSONObject()
                    } else {
                        JSONObject(accountId)
                    }
                    jSONObject.put("loginStatus", false)
                    cb(r_2.s(6, jSONObject.toString()))
                }
            } else cb(r_2.s(6, JSONObject().put("loginStatus", false).toString()))
        }
    }

    /**
     * Returns the platform navigation_bar_height dimen in pixels, or 0 when it is not defined or
     * any Throwable occurs.
     */
    @JvmStatic
    fun getNavigationBarHeight(activity: Activity): Int {
        return try {
            val identifier = activity.resources.getIdentifier(
                "navigation_bar_height",
                "dimen",
                "android"
            )
            if (identifier > 0) {
                activity.resources.getDimensionPixelSize(identifier)
            } else {
                0
            }
        } catch (th: Throwable) {
            th.printStackTrace()
            0
        }
    }

    @JvmStatic
    fun getStatusBarHeight(activity: Activity): Int {
        try {
            val identifier = activity.resources.getIdentifier(
                "status_bar_height",
                "dimen",
                "android"
            )
            // When status_bar_height is missing, 24 is converted with unit 1
            // (TypedValue.COMPLEX_UNIT_DIP), so at density 2.0 this gives 48 px; errors still give
            // 0.
            return if (identifier > 0) activity.resources.getDimensionPixelSize(identifier) else TypedValue.applyDimension(
                1,
                24.0f,
                Resources.getSystem().displayMetrics
            ).toInt()
        } catch (th: Throwable) {
            th.printStackTrace()
            return 0
        }
    }

    /**
     * When already logged in, replies at once with the account JSON plus loginStatus true;
     * otherwise starts the account/login route and leaves the reply to ResponseSuccessHandler(1,
     * cb). Any Throwable, including account text that is not JSON, replies loginStatus false.
     */
    @JvmStatic
    fun login(activity: Activity, module: String?, bundle: Bundle?, cb: (String?) -> Unit) {
        try {
            var service: LoginService? = null
            try {
                val cache = ServiceRegistry.instances
                val cached = cache[LoginService::class.java]
                if (cached != null) {
                    if (cached !== ServiceRegistry.MISSING) {
                        service = cached as? LoginService
                    }
                } else {
                    val loaded = ServiceLoader.load(LoginService::class.java).firstOrNull()
                    // Remember a missing implementation so the lookup is not repeated
                    cache[LoginService::class.java] = loaded ?: ServiceRegistry.MISSING
                    service = loaded
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A null service takes the router path.
            val loginService = service as LoginInterfaceImpl?
            if (loginService != null && loginService.isLoggedIn()) {
                val jSONObject = JSONObject(loginService.getAccountId())
                jSONObject.put("loginStatus", true)
                cb(r_2.s(6, jSONObject.toString()))
            } else {
                val routerModule = a_2.T("account", "login")
                routerModule.addExtras(bundle)
                routerModule.setExceptionListener(ResponseSuccessHandler(1, cb))
                routerModule.start(activity)
            }
        } catch (th: Throwable) {
            th.printStackTrace()
            val jSONObject = JSONObject()
            jSONObject.put("loginStatus", false)
            cb(r_2.s(6, jSONObject.toString()))
        }
    }

    /**
     * An empty key is rejected; "exit" in any letter case sets only_clear_local_token_exit to true
     * and any other key sets it to false. The reply comes from ResponseSuccessHandler(2, cb), or
     * on a Throwable from its message or "Logout failed" with 200000.
     */
    @JvmStatic
    fun logout(activity: Activity, module: String?, key: String, cb: (String?) -> Unit) {
        try {
            if (TextUtils.isEmpty(key)) {
                cb(r_2.r(null, "invalid params", 1))
                return
            }
            val equals = key.equals("exit", ignoreCase = true)
            val bundle = Bundle()
            bundle.putBoolean("only_clear_local_token_exit", equals)
            val routerModule = a_2.T("account", "logout")
            routerModule.addExtras(bundle)
            routerModule.setExceptionListener(ResponseSuccessHandler(2, cb))
            routerModule.start(activity)
        } catch (th: Throwable) {
            th.printStackTrace()
            cb(
                r_2.r(
                    null,
                    th.message ?: "Logout failed",
                    200000
                )
            )
        }
    }

    /**
     * Translates the given texts through the translation service.
     */
    @JvmStatic
    fun translate(contents: List<String>, cb: (String) -> Unit) {
        // An empty list is rejected before any service lookup.
        if (contents.isEmpty()) {
            cb(r_2.r(null, "invalid params", 1))
            return
        }
        // The same cache pattern as LoginService, keyed by the ImmersiveProvider class imported
        // here as TranslationService.
        var service: TranslationService? = null
        try {
            val cache = ServiceRegistry.instances
            val cached = cache[TranslationService::class.java]
            if (cached != null) {
                if (cached !== ServiceRegistry.MISSING) {
                    service = cached as? TranslationService
                }
            } else {
                val loaded = ServiceLoader.load(TranslationService::class.java).firstOrNull()
                // Remember a missing implementation so the lookup is not repeated
                cache[TranslationService::class.java] = loaded ?: ServiceRegistry.MISSING
                service = loaded
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Without a TranslationService, cb gets an error reply.
        service?.let {
            it.translate(contents, TranslateRequestCallback(cb))
        } ?: cb(r_2.r(null, "Translate service unavailable", 200000))
    }
}
