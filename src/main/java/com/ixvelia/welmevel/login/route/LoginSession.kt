/*
 * A process-wide singleton that holds the state of one login flow: the pending ActionCall, the
 * preloaded code-check WebView, its load flags, the ticket and the CodeVerifyBridge list.
 * startPreload creates the WebView once per flow and can reload it. LoginPreloadListener fills in
 * the ticket and flags, and finishLogin answers the caller, broadcasts, and resets everything for
 * the next flow. The file-level getService caches ServiceLoader lookups in ServiceRegistry.cache.
 */
package com.ixvelia.welmevel.login.route

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import callback.ActionCall
import com.facebook.appevents.cloudbridge.c_2
import com.google.gson.Gson
import com.ixvelia.welmevel.login.entity.UserInfoEntity
import com.ixvelia.welmevel.login.ui.CodeVerifyBridge
import com.ixvelia.welmevel.login.ui.LoginGuideActivity
import com.ixvelia.welmevel.site.SiteManager
import com.ixvelia.welmevel.web.lpw.LittlePreLoadWeb
import config.urls.AgreementUrls
import service.ConfigService
import service.ServiceRegistry
import java.util.ServiceLoader

/**
 * 登录会话状态管理器
 * 封装登录过程中的会话数据
 */
object LoginSession {
    var token: String? = null
    var userId: String? = null
    var phone: String? = null

    /**
     * Ends the login flow: the caller of account.login gets the stored account (or "" when the
     * user left), the "login" broadcast tells the tabs, and the code-check page is released.
     */
    fun finishLogin(context: Context, loginResult: String) {
        callback?.respond(loginResult)
        // runCatching swallows malformed JSON, so the config reset and the broadcast still happen.
        if (!loginResult.isBlank()) {
            loginResult.runCatching {
                // 解析服务端返回的 JSON 数据
                val userInfo = Gson().fromJson(this, UserInfoEntity.UserInfo::class.java)

                // 保存服务端返回的站点信息
                userInfo?.site?.let { site ->
                    if (site.isBlank()) return@let

                    // A blank site is skipped, so the current site is kept.
                    getService(SiteManager::class.java)?.setSite(site)
                }
            }
        }
        // isNotEmpty, unlike isBlank above, treats a whitespace-only result as a login: the invite
        // fields are reset even though nothing was parsed.
        if (loginResult.isNotEmpty()) {
            getService(ConfigService::class.java)?.put("inviteCode", "")
            getService(ConfigService::class.java)?.put("channel", "")
            getService(ConfigService::class.java)?.put("inviteCodeType", "")
        }
        // 通过 LocalBroadcastManager 发送登录结果广播
        val intent = Intent("login").apply {
            putExtra("login_result", loginResult.isNotEmpty())
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        // With the callback nulled, a repeated finishLogin call responds to nobody.
        callback = null
        // The WebView is destroyed before the reference is dropped.
        preLoadWeb?.destroy()
        pendingCallbacks.clear()
        preLoadWeb = null
        preloadSucceeded = false
        ticket = null
        ticketType = null
        preloadFinished = false
    }

    var callback: ActionCall<Any?>? = null
    var preLoadWeb: LittlePreLoadWeb? = null
    var preloadSucceeded = false

    /**
     * 验证码页面是否已完成过一次预加载
     */
    var preloadFinished = false
    var ticket: String? = null
    var ticketType: String? = null
    /**
     * Notified by LoginPreloadListener on page finish and on back navigation, and emptied by back
     * navigation and by finishLogin.
     */
    val pendingCallbacks = arrayListOf<CodeVerifyBridge>()

    /**
     * 开启验证码页面的预加载
     */
    fun startPreload(preLoadPageKt: LoginGuideActivity? = null, reload: Boolean = false) {
        // The ticket is cleared on every call, even when the WebView already exists.
        ticket = null
        ticketType = null
        // A WebView is created only when none exists and an activity is given. A call with no
        // activity can only reload.
        if (preLoadWeb == null && preLoadPageKt != null) {
            c_2.J(11650, "dev_log", "preloadCode", "start", null)
            try {
                // 页面地址末尾拼接当前时间戳，使每次加载的地址不同
                val url = AgreementUrls.verifyCodeUrl + System.currentTimeMillis()
                // The timestamp suffix makes each URL distinct, for example verifyCodeUrl followed
                // by 1700000000000.
                preLoadWeb = LittlePreLoadWeb(preLoadPageKt, url)
                // 检查 WebView 是否创建成功
                if (preLoadWeb?.getWebView() == null) {
                    // A wrapper without a WebView is dropped, so a later call can try again.
                    preLoadWeb = null
                    return
                }
                preLoadWeb?.addListener(LoginPreloadListener())
            } catch (_: IllegalStateException) {
                // Any failure leaves preLoadWeb null, so the next call retries creation.
                preLoadWeb = null
            } catch (_: Throwable) {
                preLoadWeb = null
            }
        }
        if (reload) {
            ticket = null
            ticketType = null
            // 刷新时重新拼接带时间戳的 URL
            val url = AgreementUrls.verifyCodeUrl + System.currentTimeMillis()
            // With no WebView the safe call skips the reload.
            preLoadWeb?.reloadUrl(url)
        }
    }
}

/**
 * 从缓存中取服务实现，未缓存时通过 ServiceLoader 加载并缓存（无实现时缓存占位对象）
 */
internal fun <T : Any> getService(clazz: Class<T>): T? =
    try {
        // The EMPTY marker records a lookup that found no implementation, so ServiceLoader does
        // not run again for that class, and null is returned.
        val cached = ServiceRegistry.cache[clazz]
        if (cached != null) {
            // A cached object of the wrong type also yields null.
            if (cached !== ServiceRegistry.EMPTY && clazz.isInstance(cached)) clazz.cast(cached) else null
        } else {
            // Only the first implementation found is used.
            val loaded = ServiceLoader.load(clazz).firstOrNull()
            ServiceRegistry.cache[clazz] = loaded ?: ServiceRegistry.EMPTY
            loaded
        }
    } catch (e: Exception) {
        // Nothing is cached on an exception, so the next call repeats the lookup.
        e.printStackTrace()
        null
    }
