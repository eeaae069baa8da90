/*
 * Applies results back onto LoginHomeActivity, and `action` picks the case: 0 and any value above
 * 1 take a picked RegionEntity, while 1 takes the account-check result. For action 1, a result
 * that asks for graphic verification reopens CodeVerifyDialog and remembers the account. Any other
 * result resets the login button's loading state and then routes by optType to LoginVerifyActivity
 * or SignUpActivity, or passes the server message on.
 */
package com.ixvelia.welmevel.login.ui

import android.view.View
import app.login.saveSendTime
import callback.ActivityHolder
import com.ixvelia.welmevel.login.entity.LoginCheckEntity
import com.ixvelia.regionpicker.entity.RegionEntity

class LoginHomeCallback(private val activity: LoginHomeActivity, private val action: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (action == 0) {
            val site: RegionEntity = value as RegionEntity
            LoginHomeActivity.DEFAULT_VALUE
            // A region without an area code falls back to "+852" here, while the last branch falls
            // back to an empty string.
            activity.areaCode = site.areaCode ?: "+852"
            activity.selectSite = site.twoCode ?: ""
            activity.binding.tvRegionCode.text = activity.areaCode
        } else if (action == 1) {
            val loginCheck = value as LoginCheckEntity?
            LoginHomeActivity.DEFAULT_VALUE
            if (loginCheck?.body?.graphVerifyPopup == true) {
                // This stores area code plus phone, so "+852" and "91234567" give "+85291234567".
                // LoginHomeClickListener2 compares its next click against this to decide whether
                // to reopen the dialog instead of checking again.
                activity.currentText = activity.areaCode + activity.binding.etPhone.text.toString()
                activity.dialog = CodeVerifyDialog(activity, ActivityHolder(activity)).also {
                    it.show()
                }
            } else {
                // This clears the popup flag on the stored check result, so a later login click
                // runs a fresh checkAccount instead of reopening the dialog.
                activity.viewModel.checkResult.value?.body?.graphVerifyPopup = false
                val content = (if (activity.isPhoneLogin) activity.binding.etPhone else activity.binding.etEmail).text.toString()
                activity.currentText = null
                // Resetting pendingFlag lets the login button accept clicks again after this
                // result.
                activity.pendingFlag = false
                activity.binding.ivLoginBtnLoading.stop()
                activity.binding.tvLoginBtn.visibility = View.VISIBLE
                activity.binding.ivLoginBtnLoading.visibility = View.GONE
                val optType = loginCheck?.body?.optType
                // optType 0 goes to LoginVerifyActivity and 1 goes to SignUpActivity. A null
                // result, null body or any other optType falls through to the message branch.
                if (optType != null && optType == 0) {
                    // 密码登录
                    if (activity.loginMode == 1) {
                        // loginMode 1 means the click asked for a code to be sent because no
                        // countdown was running, so the phone or mail countdown start is recorded
                        // here.
                        saveSendTime(if (activity.isPhoneLogin) "count_down_key_phone" else "count_down_key_mail")
                    }
                    val mobile = if (activity.isPhoneLogin) 1 else 0
                    // The last argument is false only when isInitialPassword equals 1, and a null
                    // body makes it true.
                    activity.startLoginActivity(
                        LoginVerifyActivity::class.java, content, mobile, if (activity.isPhoneLogin) activity.areaCode else null,
                        loginCheck?.body?.isInitialPassword != 1
                    )
                } else if (optType != null && optType == 1) {
                    // 注册
                    if (activity.loginMode == 1) {
                        saveSendTime(if (activity.isPhoneLogin) "count_down_key_phone" else "count_down_key_mail")
                    }
                    val mobile = if (activity.isPhoneLogin) 1 else 0
                    activity.startLoginActivity(
                        SignUpActivity::class.java, content, mobile, if (activity.isPhoneLogin) activity.areaCode else null
                    )
                } else {
                    val message = loginCheck?.message
                    if (!message.isNullOrEmpty()) {
                        kotlin.text.r_2.o(message)
                    }
                }
            }
        } else {
            // This branch keeps an empty area code when none is given and also moves focus to the
            // phone field.
            val site: RegionEntity = value as RegionEntity
            activity.areaCode = site.areaCode ?: ""
            activity.selectSite = site.twoCode ?: ""
            activity.binding.tvRegionCode.text = activity.areaCode
            activity.binding.etPhone.requestFocus()
        }
    }
}
