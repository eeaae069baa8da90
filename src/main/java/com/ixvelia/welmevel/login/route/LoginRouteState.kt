/*
 * Holds process-wide login state as a singleton: the caller's callback, the preloaded verification
 * web page, its page listeners and the verification ticket. prepare builds that page when an
 * activity is given, or reloads it with a fresh URL. PreLoadWebListener writes the ticket and
 * readiness flags back here. onLoginResult ends a flow: it answers the callback, clears config
 * entries on success, broadcasts "login", resets every field, then saves any site found in the
 * result.
 */
package com.ixvelia.welmevel.login.route

import callback.ActionCall
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.ixvelia.welmevel.login.entity.UserInfoEntity
import com.ixvelia.welmevel.login.ui.LoginGuideActivity
import com.ixvelia.welmevel.login.ui.WebPageListener
import com.ixvelia.welmevel.site.SiteManager
import com.ixvelia.welmevel.web.lpw.LittlePreLoadWeb
import service.ConfigService
import com.facebook.appevents.cloudbridge.c_2
import config.urls.AgreementUrls
import java.util.ServiceLoader

object LoginRouteState {
    /**
     * Answered once with the raw result in onLoginResult, then set to null.
     */
    var actionCallback: ActionCall<Any?>? = null
    var loginToken: String? = null
    var loginCode: String? = null
    var loginAccount: String? = null
    var preLoadWeb: LittlePreLoadWeb? = null
    /**
     * PreLoadWebListener notifies these when the page finishes loading and on navigate-back. The
     * list is emptied after onVerified and when login ends.
     */
    val pageListeners = mutableListOf<WebPageListener>()
    /**
     * Becomes true only after a "verifyLoadedSuccess" message. hasVerified becomes true on success
     * or error and decides the "first" flag that is logged.
     */
    var preLoadReady = false
    var hasVerified = false

    /**
     * Filled from "verifyCode" message data and handed to page listeners on navigate-back.
     */
    var ticket: String? = null
    var ticketType: String? = null

    /**
     * 登录流程结束时的统一收尾入口：通知 ActionCallback、发送本地 login 广播，
     * 并重置预加载 WebView 等状态。
     */
    fun onLoginResult(context: Context, rawResult: String) {
        // 通知原生登录调用方登录完成结果
        actionCallback?.respond(rawResult)
        // 登录成功后清除邀请码、渠道、邀请码类型
        if (rawResult.isNotEmpty()) {
            // Tries the default ServiceLoader lookup, then the interface's own class loader. A
            // lookup exception is printed and yields null, so that put is skipped.
            val inviteCodeProvider = try {
                ServiceLoader.load(ConfigService::class.java).firstOrNull()
                    ?: ServiceLoader.load(ConfigService::class.java, ConfigService::class.java.classLoader)
                        .firstOrNull()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            inviteCodeProvider?.put("inviteCode", "")
            val channelProvider = try {
                ServiceLoader.load(ConfigService::class.java).firstOrNull()
                    ?: ServiceLoader.load(ConfigService::class.java, ConfigService::class.java.classLoader)
                        .firstOrNull()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            channelProvider?.put("channel", "")
            val inviteTypeProvider = try {
                ServiceLoader.load(ConfigService::class.java).firstOrNull()
                    ?: ServiceLoader.load(ConfigService::class.java, ConfigService::class.java.classLoader)
                        .firstOrNull()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            inviteTypeProvider?.put("inviteCodeType", "")
        }
        // 发送本地 login 广播，携带是否登录成功
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("login").apply {
            // Only an empty string counts as failure. A whitespace-only result still sends true.
            putExtra("login_result", rawResult.isNotEmpty())
        })

        // The reset runs after the broadcast. The page is destroyed before preLoadWeb is nulled,
        // so the next prepare builds a new one.
        actionCallback = null
        preLoadWeb?.destroy()
        pageListeners.clear()
        preLoadWeb = null
        preLoadReady = false
        ticket = null
        ticketType = null
        hasVerified = false

        // 登录结果中带有 site 时保存到 SiteManager
        if (rawResult.isNotBlank()) {
            // Parse errors are swallowed, so a non-JSON result simply skips the site save. For
            // example, {"site":"x"} calls setSite("x"), while a blank or missing site is ignored.
            runCatching {
                val userInfo = Gson().fromJson(
                    rawResult,
                    com.ixvelia.welmevel.login.entity.UserInfoEntity.UserInfo::class.java
                )
                userInfo?.site?.takeIf { it.isNotBlank() }?.let { site ->
                    val siteManager = try {
                        ServiceLoader.load(SiteManager::class.java).firstOrNull()
                            ?: ServiceLoader.load(SiteManager::class.java, SiteManager::class.java.classLoader)
                                .firstOrNull()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    siteManager?.setSite(site)
                }
            }
        }
    }

    /**
     * Always clears the ticket. Without an activity, it can only reload an existing page.
     */
    fun prepare(activity: LoginGuideActivity?=null, isReset: Boolean = false) {
        ticket=null
        ticketType=null
        // The page is created at most once per flow. It must be destroyed and nulled in
        // onLoginResult before another is made.
        if (preLoadWeb == null&&activity != null) {
            c_2.J(
                11650, "dev_log", "preloadCode", "start", null
            )
            // The current time in milliseconds is appended to the URL, so each load uses a
            // distinct URL.
            preLoadWeb =
                LittlePreLoadWeb(
                    activity,
                    AgreementUrls.verifyCodeUrl + System.currentTimeMillis()
                ).apply {                   // 注册预加载页面的消息监听
                    addListener(PreLoadWebListener())
                }
        }
        // When no page exists yet, the reset only clears the ticket.
        if (isReset) {
            ticket = null
            ticketType = null
            preLoadWeb?.reloadUrl(
                AgreementUrls.verifyCodeUrl + System.currentTimeMillis()
            )
        }
    }
}
