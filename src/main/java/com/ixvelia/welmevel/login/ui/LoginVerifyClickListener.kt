/*
 * Handles every clickable view of LoginVerifyActivity with one listener class, where clickId picks
 * the action for the view it was set on. The branches read and change the activity's state
 * directly: isCodeLogin chooses between code and password login, isResendWaiting gates resending,
 * and binding gives the input views. Code requests go through the activity's viewModel.checkLogin.
 * Each branch ends with afterClick, which passes its own kind number and method name to
 * IndicatorAspect.
 */
package com.ixvelia.welmevel.login.ui

import android.os.Bundle
import android.view.View
import com.facebook.appevents.cloudbridge.c_2
import joinpoint.ClickJoinPoint
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect
import config.urls.AgreementUrls
import java.net.URLEncoder
import java.util.LinkedHashMap

class LoginVerifyClickListener(val activity: LoginVerifyActivity, val clickId: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (clickId) {

            // With isCodeLogin true, this asks for a new code; otherwise it opens the
            // forgot-password web page.
            0 -> {
                if (activity.isCodeLogin) {
                    // 验证码登录： 重新发送验证码

                    if (!activity.isResendWaiting) {
                        // Set before the request is sent, so further taps do nothing until
                        // isResendWaiting is cleared elsewhere.
                        activity.isResendWaiting = true
                        // loginType 0 is email login; any other value takes the phone path, where
                        // email holds the number and the reported phone value is area code and
                        // number joined by a space.
                        if (activity.loginType == 0) {
                            // 邮箱登录
                            c_2.J(
                                11496, "APP-login", "click", "mailLoginveri",
                                mapOf("mail" to activity.email!!)
                            )
                            // Both paths send the same single entry, sendValidateCode = 1,
                            // together with the login name, type and area code.
                            val params = LinkedHashMap<String, Any?>()
                            params["sendValidateCode"] = 1
                            activity.viewModel.checkLogin(
                                map = params,
                                activity.email!!,
                                activity.loginType ?: 0,
                                activity.areaCode,
                                false
                            )
                        } else {
                            // 手机登录
                            c_2.J(
                                11489, "APP-login", "click", "mobileLoginveri",
                                mapOf(
                                    "phone" to "${activity.areaCode} ${activity.email!!}"
                                )
                            )

                            activity.viewModel.checkLogin(
                                map = linkedMapOf<String, Any?>("sendValidateCode" to 1),
                                activity.email!!,
                                activity.loginType ?: 0,
                                activity.areaCode,
                                false
                            )
                        }
                    }

                } else {
                    // 忘记密码
                    val bundle = Bundle()
                    // Only loginType 1 builds the mobile URL, which carries both the encoded
                    // number and the encoded area code; every other type uses the email query.
                    if (activity.loginType == 1) {
                        bundle.putString(
                            "url",
                            AgreementUrls.forgetPasswordUrl + "?mobile=${
                                URLEncoder.encode(
                                    activity.email,
                                    "UTF-8"
                                )
                            }" + "&mobileAreaCode=${URLEncoder.encode(activity.areaCode, "UTF-8")}"
                        )
                        c_2.J(11503, "APP-login", "click", "forgetPasswordmobile", null)

                    } else {
                        bundle.putString(
                            "url",
                            AgreementUrls.forgetPasswordUrl + "?email=${
                                URLEncoder.encode(
                                    activity.email,
                                    "UTF-8"
                                )
                            }"
                        )
                        c_2.J(10026, "APP-login", "click", "forgetpassword", null)

                    }

                    // The page address travels in the bundle under the "url" key and is attached
                    // to this route before it starts from the activity.
                    val route = kotlin.reflect.full.a_2.T("web", "home")
                    route.addExtras(bundle)
                    route.routeFromContext(activity)

                }
                afterClick(v, 26, "onCreate\$lambda\$16")
            }

            // Toggles between code and password login, refreshes the hint, resend text, buttons
            // and page report, and then shows only the matching input.
            1 -> {
                activity.isCodeLogin = !activity.isCodeLogin

                c_2.J(
                    12666, "APP-login", "show", "subscriptionbtn",
                    hashMapOf(
                        "type" to if (activity.loginType == 0) "mail" else "mobile",
                        "action" to "login",
                        "loginway" to if (activity.isCodeLogin) "verificationcode" else "password"
                    )
                )

                activity.showVerifyHint()
                activity.updateResendText()
                activity.updateLoginButtons()
                activity.reportPageShow()

                if (activity.isCodeLogin) {
                    activity.binding.containerPwd.root.visibility = View.GONE
                    activity.binding.codeVerificationView.visibility =
                        View.VISIBLE
                } else {
                    activity.binding.containerPwd.root.visibility = View.VISIBLE
                    activity.binding.codeVerificationView.visibility =
                        View.GONE
                }
                // The login button is active only for exactly 6 code characters, or for a password
                // longer than 6; a 6-character password leaves it inactive and a 7-character one
                // activates it.
                activity.binding.llBtnLogin.isActivated =
                    if (activity.isCodeLogin) {
                        activity.binding.codeVerificationView.text.length == 6
                    } else {
                        activity.binding.containerPwd.etPassword.text.toString().length > 6
                    }
                afterClick(v, 27, "onCreate\$lambda\$17")
            }

            // Hides the input cursor of whichever field the current mode shows.
            2 -> {
                if (activity.isCodeLogin) activity.binding.codeVerificationView.hideCursor()
                else activity.binding.containerPwd.etPassword.clearFocus()
                afterClick(v, 19, "onCreate\$lambda\$1")
            }

            // Does the same as clickId 2, under its own kind number and method name.
            3 -> {
                if (activity.isCodeLogin) activity.binding.codeVerificationView.hideCursor()
                else activity.binding.containerPwd.etPassword.clearFocus()
                afterClick(v, 20, "onCreate\$lambda\$2")
            }

            4 -> {

                // The view's selected flag holds the checkbox state, and isChecked reports the new
                // value as "1" or "0".
                v.isSelected = !v.isSelected

                c_2.J(
                    12667, "APP-login", "click", "checkbtn", hashMapOf(
                        "type" to if (activity.loginType == 0) "mail" else "mobile",
                        "action" to "login",
                        "loginway" to if (activity.loginWithPassword == true) "password" else "verificationcode",
                        "isChecked" to if (v.isSelected) "1" else "0"
                    )
                )
                afterClick(v, 21, "onCreate\$lambda\$3")
            }

            5 -> {
                activity.finish()
                afterClick(v, 22, "onCreate\$lambda\$6\$lambda\$5")
            }

            else -> {
                // Any clickId above 5 clears the password text, even while code login is shown.
                val clearFocus = activity.binding.containerPwd
                clearFocus.etPassword.text.clear()
                afterClick(v, 24, "onCreate\$lambda\$12")
            }
        }
    }

    // Hands the handled click with its source method name to the indicator aspect.
    private fun afterClick(v: View, kind: Int, methodName: String) {
        // A new aspect and join point are made for each click, with the activity and the clicked
        // view as its arguments.
        val aspect = IndicatorAspect()
        val joinPoint = ClickJoinPoint(kind)
        joinPoint.args = arrayOf<Any>(activity, v)
        joinPoint.methodName = methodName
        aspect.afterAnonymousClassClick3(joinPoint)
    }
}
