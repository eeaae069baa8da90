/*
 * Handles clicks on the login home screen, and `action` picks the target: 0 clears focus from both
 * inputs, 1 closes the screen, 2 empties the email field, and any other value is the login button.
 * Every branch reports to IndicatorAspect.afterAnonymousClassClick3 with a numbered ClickJoinPoint
 * after its work. The login branch sets pendingFlag and calls viewModel.checkAccount.
 * LoginHomeCallback with action 1 receives the result and clears pendingFlag again.
 */
package com.ixvelia.welmevel.login.ui

import android.view.View
import callback.ActivityHolder
import com.facebook.appevents.cloudbridge.c_2
import joinpoint.ClickJoinPoint
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect
import app.login.getCountdownSeconds
import org.libpag.PAGFile

class LoginHomeClickListener2(private val activity: LoginHomeActivity, private val action: Int) : View.OnClickListener{
    override fun onClick(view: View?) {
        if (action == 0) {
            LoginHomeActivity.DEFAULT_VALUE
            activity.binding.etEmail.clearFocus()
            activity.binding.etPhone.clearFocus()
            val aspect = IndicatorAspect()
            // Each action sends its own ClickJoinPoint number and methodName, with the activity
            // and the clicked view as args.
            val dialogArgs = ClickJoinPoint(16)
            dialogArgs.args = arrayOf<Any?>(activity, view)
            dialogArgs.methodName = "onCreate\$lambda\$1"
            aspect.afterAnonymousClassClick3(dialogArgs)
        } else if (action == 1){
            LoginHomeActivity.DEFAULT_VALUE
            activity.finish()
            val aspect = IndicatorAspect()
            val dialogArgs = ClickJoinPoint(17)
            dialogArgs.args = arrayOf<Any?>(activity, view)
            dialogArgs.methodName = "onCreate\$lambda\$2"
            aspect.afterAnonymousClassClick3(dialogArgs)
        } else if (action == 2) {
            LoginHomeActivity.DEFAULT_VALUE
            activity.binding.etEmail.text.clear()
            val aspect = IndicatorAspect()
            val dialogArgs = ClickJoinPoint(18)
            dialogArgs.args = arrayOf<Any?>(activity, view)
            dialogArgs.methodName = "onCreate\$lambda\$13"
            aspect.afterAnonymousClassClick3(dialogArgs)
        } else {
            LoginHomeActivity.DEFAULT_VALUE
            activity.binding.etEmail.clearFocus()
            val valueValue = activity.binding.llBtnLogin.isActivated
            // The button must be activated and no check may be pending. pendingFlag stays true
            // until LoginHomeCallback resets it, so repeated taps send only one request.
            if (!activity.pendingFlag && valueValue) {
                activity.pendingFlag = true
                if (activity.isPhoneLogin) {
                    c_2.J(11484, "APP-login", "click",
                        "mobileLoginbtn",
                        mapOf("phone" to activity.areaCode + " " + activity.binding.etPhone.text))

                    val currAccount = activity.areaCode + activity.binding.etPhone.text.toString()
                    // A missing check result or body counts as no popup.
                    val graphVerifyPopup = activity.viewModel.checkResult.value?.body?.graphVerifyPopup ?: false
                    // The dialog is reused only if the last check required it for this same
                    // account. For example, editing the phone number after the popup makes
                    // currAccount differ from currentText, so a new check runs.
                    if (graphVerifyPopup && currAccount == activity.currentText) {
                        activity.dialog = CodeVerifyDialog(activity, ActivityHolder(activity)).also {
                            it.show()
                        }
                        IndicatorAspect().afterAnonymousClassClick3(ClickJoinPoint(15).apply { args = arrayOf<Any?>(activity, view) })
                        // This early return skips checkAccount, and pendingFlag is left true.
                        return
                    } else {
                        // loginMode becomes 1, asking for a code to be sent, only when the phone
                        // countdown has run out (0 or fewer seconds). With 30 seconds left it
                        // becomes 0.
                        activity.loginMode = if (getCountdownSeconds("count_down_key_phone") <= 0) 1 else 0
                        // The first argument is 1 for phone and 0 for email, which matches the
                        // `mobile` value used in LoginHomeCallback.
                        activity.viewModel.checkAccount(1, activity.binding.etPhone.text.toString(), linkedMapOf<String, Any>(
                            "mobileAreaCode" to activity.areaCode, "sendValidateCode" to activity.loginMode
                        ), false)
                    }
                } else {
                    c_2.J(11491, "APP-login", "click",
                        "mailLoginbtn",
                        mapOf("mail" to activity.binding.etEmail.text.toString()))
                    activity.loginMode = if (getCountdownSeconds("count_down_key_mail") <= 0) 1 else 0
                    activity.viewModel.checkAccount(0, activity.binding.etEmail.text.toString(), linkedMapOf<String, Any>("sendValidateCode" to activity.loginMode), false)
                    // Only the email path switches the button to the loading animation here, and
                    // LoginHomeCallback switches it back.
                    activity.binding.tvLoginBtn.visibility = View.GONE
                    activity.binding.ivLoginBtnLoading.visibility = View.VISIBLE
                    // The PAG file is loaded only on the first click and then reused. In libpag a
                    // repeat count of 0 loops the animation until stop() is called.
                    if (activity.binding.ivLoginBtnLoading.composition == null) {
                        activity.binding.ivLoginBtnLoading.composition = PAGFile.Load(activity.assets, "design_pag_loading_white.pag")
                        activity.binding.ivLoginBtnLoading.setRepeatCount(0)
                    }
                    activity.binding.ivLoginBtnLoading.play()
                }
            }
            // The report runs even when the guard rejects the click.
            IndicatorAspect().afterAnonymousClassClick3(ClickJoinPoint(15).apply { args = arrayOf<Any?>(activity, view) })
        }
    }
}
