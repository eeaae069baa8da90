/*
 * One click listener serves three buttons, chosen by action. Action 0 starts invite-code binding
 * in a BindInviteCodeDialog, action 1 submits a code or password login from LoginVerifyActivity,
 * and any other value toggles password visibility. target and owner are cast to different types in
 * each branch, so a mismatched pairing with action throws ClassCastException on click. Each branch
 * ends by passing a ClickJoinPoint with its arguments and a method name to
 * IndicatorAspect.afterAnonymousClassClick3.
 */
package com.ixvelia.welmevel.login.ui

import joinpoint.ClickJoinPoint
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect
import com.ixvelia.welmevel.login.route.LoginSession
import com.ixvelia.network.utils.createScope
import kotlinx.coroutines.Dispatchers

/**
 * Both Views and Activities implement KeyEvent.Callback, which lets either be passed as target or
 * owner.
 */
public class LoginClickListener(
    @JvmField public val target : android.view.KeyEvent.Callback,
    @JvmField public val owner : android.view.KeyEvent.Callback,
    @JvmField public val action : Int
) : android.view.View.OnClickListener {

    override fun onClick(v : android.view.View) {
        when(action) {
            0 -> {
                var dialog = target as BindInviteCodeDialog
                var activity = owner as androidx.appcompat.app.AppCompatActivity
                // only bind when not already binding and the code parses
                if (!dialog.loading && kotlin.text.r_2.k(dialog.binding.etVerfityCode.text.toString()) != null) {
                    // loading is set before any work starts, so a second tap during a bind fails
                    // the guard above and starts nothing.
                    dialog.loading = true
                    dialog.binding.etVerfityCode.clearFocus()
                    // The PAG animation is loaded from assets only on the first bind; later taps
                    // reuse that composition. A repeat count of 0 makes libpag loop it without
                    // end.
                    if (dialog.binding.ivBindBtnLoading.getComposition() == null) {
                        dialog.binding.ivBindBtnLoading.setComposition(
                            org.libpag.PAGFile.Load(
                                activity.assets,
                                "design_pag_loading_white.pag"
                            )
                        )
                        dialog.binding.ivBindBtnLoading.setRepeatCount(0)
                    }
                    dialog.binding.tvBindCode.visibility = android.view.View.GONE
                    dialog.binding.ivBindBtnLoading.visibility = android.view.View.VISIBLE
                    dialog.binding.ivBindBtnLoading.play()
                    // The code is copied into a String so the IO coroutine works on a value rather
                    // than the view.
                    var code = dialog.binding.etVerfityCode.text.toString()
                    createScope(Dispatchers.IO) {
                        dialog.bindCode(activity, code)
                    }
                }
                // report the click to the indicator aspect
                IndicatorAspect().afterAnonymousClassClick3 (
                    ClickJoinPoint(11).apply {
                        args = arrayOf<kotlin.Any?>(dialog, activity, v)
                        methodName = "_init_\$lambda\$1"
                    }
                )
            }
            1 -> {
                var activity = target as LoginVerifyActivity
                activity.binding.containerPwd.etPassword.clearFocus()
                activity.binding.codeVerificationView.hideCursor()
                var linearlayout = owner as android.widget.LinearLayout
                // Login proceeds only when the layout is activated and no request is in flight.
                // isResendEnabled is set at once, so repeated taps do nothing but report.
                if (!activity.isResendEnabled && linearlayout.isActivated) {
                    activity.isResendEnabled = true
                    if (activity.isCodeLogin) {
                        var codenumber = activity.binding.codeVerificationView.text
                        // With loginType 1, email holds a phone number. The code-login report
                        // joins it to areaCode with a space, so "+1" and "5550100" give "+1
                        // 5550100". email!! throws if email is null.
                        if (activity.loginType != 1) {
                            com.facebook.appevents.cloudbridge.c_2.J(
                                11497, "APP-login", "click", "mailLoginbtn",
                                mapOf("mail" to activity.email!!)
                            )
                        } else {
                            var areaCode = activity.areaCode
                            com.facebook.appevents.cloudbridge.c_2.J(
                                11490, "APP-login", "click", "mobileLoginbtn",
                                mapOf("phone" to areaCode + " " + activity.email!!)
                            )
                        }
                        // A null loginType is sent as 0; the checkbox selection state goes along
                        // as the last argument.
                        activity.viewModel.loginOrSignUp(
                            activity.email!!,codenumber,if(activity.loginType == null) 0 else activity.loginType!!,activity.areaCode,
                            LoginSession.userId,
                            LoginSession.phone,activity.binding.ivCheckEdm.isSelected)
                    } else {
                        if (activity.loginType != 1) {
                            com.facebook.appevents.cloudbridge.c_2.J(
                                11502, "APP-login", "click", "mailPasswordloginBtn",
                                mapOf("mail" to activity.email!!)
                            )
                        } else {
                            // Unlike the code-login branch, this password-login report sends the
                            // number without the area code.
                            com.facebook.appevents.cloudbridge.c_2.J(
                                11501, "APP-login", "click", "mobilePasswordloginBtn",
                                mapOf("phone" to activity.email!!)
                            )
                        }
                        var pwd = activity.binding.containerPwd.etPassword.text.toString()
                        activity.viewModel.loginByPwd(activity.email!!,pwd,if(activity.loginType == null) 0 else activity.loginType!!,activity.areaCode,
                            LoginSession.userId,
                            LoginSession.phone,activity.binding.ivCheckEdm.isSelected)
                    }
                    // The loading animation is shown after the request call, replacing the
                    // tvSignUp label.
                    activity.binding.tvSignUp.visibility = android.view.View.GONE
                    activity.binding.ivLoginBtnLoading.visibility = android.view.View.VISIBLE
                    if (activity.binding.ivLoginBtnLoading.getComposition() == null) {
                        activity.binding.ivLoginBtnLoading.setComposition(
                            org.libpag.PAGFile.Load(
                                activity.assets,
                                "design_pag_loading_white.pag"
                            )
                        )
                        activity.binding.ivLoginBtnLoading.setRepeatCount(0)
                    }
                    activity.binding.ivLoginBtnLoading.play()
                }
                IndicatorAspect().afterAnonymousClassClick3 (
                    ClickJoinPoint(25).apply {
                        args = arrayOf<kotlin.Any?>(activity, linearlayout, v)
                        methodName = "onCreate\$lambda\$14\$lambda\$13"
                    }
                )
            }
            else -> {
                var imageview = target as android.widget.ImageView
                // Selected means visible: HideReturnsTransformationMethod shows plain text, and
                // the unselected state masks it.
                imageview.isSelected = !imageview.isSelected
                var activity = owner as LoginVerifyActivity
                activity.binding.containerPwd.etPassword.transformationMethod =
                    if (imageview.isSelected) android.text.method.HideReturnsTransformationMethod.getInstance() else android.text.method.PasswordTransformationMethod.getInstance()
                // The cursor is moved to the end of the text so it stays there after the
                // transformation method changes.
                activity.binding.containerPwd.etPassword.setSelection(activity.binding.containerPwd.etPassword.text.length)
                IndicatorAspect().afterAnonymousClassClick3 (
                    ClickJoinPoint(23).apply {
                        args = arrayOf<kotlin.Any?>(imageview, activity, v)
                        methodName = "onCreate\$lambda\$11\$lambda\$10"
                    }
                )
            }
        }
    }
}
