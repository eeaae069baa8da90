/*
 * One function object serving four callbacks, chosen by arity: 0 turns an invite code into a JSON
 * request body, 1 handles a third-party login reply on the login guide, 2 a reply on the verify
 * screen, and any other value a sign-up reply. Success paths store the user info, send a
 * loginSuccess event and report attribution tokens through AdjustInterface, which
 * findAdjustInterface resolves once and caches in ServiceRegistry.
 */
package com.ixvelia.welmevel.login.ui

import android.os.Bundle
import android.view.View
import com.ixvelia.welmevel.login.entity.UserInfoEntity
import com.ixvelia.welmevel.login.route.LoginSession
import com.ixvelia.network.request.BodyRequest
import config.urls.AgreementUrls
import service.AdjustInterface
import service.ServiceRegistry
import app.login.getLoginInfo
import app.login.saveLastLoginInfo
import app.login.saveUserInfo
import java.net.URLEncoder
import java.util.ServiceLoader

/**
 * The type of target depends on arity: the invite code String, LoginGuideActivity,
 * LoginVerifyActivity or SignUpActivity; a mismatch throws ClassCastException.
 */
class LoginResultCallback(val target: Any, val arity: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (arity) {
            0 -> (p1 as BodyRequest).json(mapOf("inviteCode" to (target as String)))
            1 -> {
                // The entity may be null here, in which case only the loading dialog is dismissed.
                val entity = p1 as UserInfoEntity?
                val activity = target as LoginGuideActivity
                activity.loadingDialog?.dismiss()
                entity?.let { result ->
                    if (result.status == 200 && result.body != null) {
                        // When an email must be bound, login is not completed: the flags are set,
                        // the email page opens and the activity stays open; thirdParty falls back
                        // to "gmail" for both eventType and the URL query.
                        if (result.body!!.needBoundEmail) {
                            activity.pendingLoginCheck = true
                            activity.eventType = result.thirdParty ?: "gmail"

                            val router = kotlin.reflect.full.a_2.T("web", "home")
                            val bundle = Bundle()
                            bundle.putString(
                                "url",
                                AgreementUrls.emailUrl + "?thirdParty=" +
                                        URLEncoder.encode(result.thirdParty ?: "gmail", "UTF-8")
                            )
                            // url and bridgeJumpCode travel as extras attached before navigate is
                            // called.
                            bundle.putInt("bridgeJumpCode", 9004)
                            router.addExtras(bundle)
                            router.navigate(activity)
                        } else {
                            activity.isLoginSuccess = true
                            saveUserInfo(result.body!!)
                            // optType 0 or 2 maps to "login", 1 or 3 to "register", and anything
                            // else to an empty action.
                            val action = when {
                                result.body?.optType == 0 -> "login"
                                result.body?.optType == 2 -> "login"
                                result.body?.optType == 1 || result.body?.optType == 3 -> "register"
                                else -> ""
                            }
                            com.facebook.appevents.cloudbridge.c_2.J(
                                11498, "APP-login", "show", "loginSuccess",
                                mapOf("type" to (result.thirdParty ?: "gmail"), "action" to action, "loginway" to "thirdparty")
                            )
                            // A null selectedLoginType skips only the last-login record; the user
                            // info above is still saved.
                            val loginTypeForStorage = activity.selectedLoginType
                            if (loginTypeForStorage != null) {
                                saveLastLoginInfo(loginTypeForStorage.toInt(), result.body!!)
                            }
                            // Runs after both saves above, before attribution is reported and the
                            // activity finishes.
                            LoginSession.finishLogin(activity, getLoginInfo())

                            // optType 0 or 2 reports only "pshjag"; any other value reports
                            // "quahhv" and then "pshjag", so "pshjag" is sent on every success.
                            val isRegisterFlow = result.body?.optType == 0 || result.body?.optType == 2
                            findAdjustInterface()
                                ?.reportEvent(if (isRegisterFlow) "pshjag" else "quahhv")

                            if (!isRegisterFlow) {
                                findAdjustInterface()?.reportEvent("pshjag")
                            }
                            activity.finish()
                        }
                    } else {
                        // On a non-200 status or a missing body, only a non-empty message is
                        // forwarded to r_2.o and the activity stays open.
                        if (!result.message.isNullOrEmpty()) {
                            kotlin.text.r_2.o(result.message)
                        }
                    }
                }
                Unit
            }

            2 -> {
                // p1 is cast without null allowance, so a null reply throws here.
                val entity = p1 as UserInfoEntity
                val verifyActivity = target as LoginVerifyActivity
                // The loading state is reset before the result is checked, so the button comes
                // back on both success and failure.
                verifyActivity.isResendEnabled = false
                verifyActivity.binding.ivLoginBtnLoading.stop()
                verifyActivity.binding.llBtnLogin.visibility = View.VISIBLE
                verifyActivity.binding.ivLoginBtnLoading.visibility = View.GONE

                if (entity.status == 200 && entity.body != null) {
                    saveUserInfo(entity.body!!)
                    val isRegisterFlow = entity.body?.optType == 0 || entity.body?.optType == 2
                    findAdjustInterface()
                        ?.reportEvent(if (isRegisterFlow) "pshjag" else "quahhv")
                    if (!isRegisterFlow) {
                        findAdjustInterface()?.reportEvent("pshjag")
                    }
                    val action = when {
                        entity.body?.optType == 0 -> "login"
                        entity.body?.optType == 2 -> "login"
                        entity.body?.optType == 1 || entity.body?.optType == 3 -> "register"
                        else -> ""
                    }
                    // loginType 0 is reported as "mail" and any other value as "mobile"; loginWay
                    // follows isCodeLogin.
                    val type = if (verifyActivity.loginType == 0) "mail" else "mobile"
                    com.facebook.appevents.cloudbridge.c_2.J(
                        11498, "APP-login", "show", "loginSuccess",
                        mapOf("type" to type, "action" to action, "loginWay" to if (verifyActivity.isCodeLogin) "verificationCode" else "password")
                    )
                    // Called last, after the user info is saved and the events are sent.
                    verifyActivity.loginSuccess()
                } else {
                    if (!entity.message.isNullOrEmpty()) {
                        kotlin.text.r_2.o(entity.message)
                    }
                }
                Unit
            }

            else -> {
                val entity = p1 as UserInfoEntity
                val signUpActivity = target as SignUpActivity
                // Sign-up fails unless status is 200 and the body carries a non-empty secToken;
                // for example, status 200 with secToken "" takes this branch.
                if (entity.status != 200 || entity.body == null || entity.body?.secToken == null || (entity.body?.secToken?.length ?: 0) <= 0) {
                    signUpActivity.isSignUpFlagSet = false
                    signUpActivity.binding.ivLoginBtnLoading.stop()
                    signUpActivity.binding.tvSignUp.visibility = View.VISIBLE
                    signUpActivity.binding.ivLoginBtnLoading.visibility = View.GONE
                    if (!entity.message.isNullOrEmpty()) {
                        kotlin.text.r_2.o(entity.message)
                    }
                } else {
                    // Both branches reset the flag and the loading UI identically; only this
                    // branch saves the user info.
                    signUpActivity.isSignUpFlagSet = false
                    signUpActivity.binding.ivLoginBtnLoading.stop()
                    signUpActivity.binding.tvSignUp.visibility = View.VISIBLE
                    signUpActivity.binding.ivLoginBtnLoading.visibility = View.GONE

                    saveUserInfo(entity.body!!)
                    // Sign-up success sends both tokens regardless of optType, "quahhv" first.
                    findAdjustInterface()?.reportEvent("quahhv")
                    findAdjustInterface()?.reportEvent("pshjag")

                    val action = when {
                        entity.body?.optType == 0 -> "login"
                        entity.body?.optType == 2 -> "login"
                        entity.body?.optType == 1 || entity.body?.optType == 3 -> "register"
                        else -> ""
                    }
                    // loginWay is fixed here, and type follows loginType as on the verify screen.
                    val type = if (signUpActivity.loginType == 0) "mail" else "mobile"
                    com.facebook.appevents.cloudbridge.c_2.J(
                        11498, "APP-login", "show", "loginSuccess",
                        mapOf("type" to type, "action" to action, "loginWay" to "verificationcode")
                    )
                    signUpActivity.loginSuccess()
                }
                Unit
            }
        }
    }

    // Looks up the AdjustInterface service, caching the loaded instance (or the NOT_FOUND marker) in ServiceRegistry.
    private fun findAdjustInterface(): AdjustInterface? =
        try {
            // An absent entry triggers one ServiceLoader scan; storing NOT_FOUND on a miss lets
            // later calls return null without scanning again.
            val cache = ServiceRegistry.services
            val cached = cache[AdjustInterface::class.java]
            if (cached == null) {
                val loaded = ServiceLoader.load(AdjustInterface::class.java).firstOrNull()
                cache[AdjustInterface::class.java] = loaded ?: ServiceRegistry.NOT_FOUND
                loaded
            } else if (cached !== ServiceRegistry.NOT_FOUND) {
                // as? yields null if some other type was stored under this key.
                cached as? AdjustInterface
            } else {
                null
            }
        } catch (e: Exception) {
            // Any Exception during lookup or loading is printed and treated as no service, so the
            // report is skipped.
            e.printStackTrace()
            null
        }
}
