/*
 * Handles several clicks on the sign-up screen in one listener class, and the action code given at
 * construction picks the behaviour. It reads and writes state that lives on SignUpActivity: the
 * login type, the email or phone stored in email, the area code, and the isCounting and
 * isSignUpFlagSet flags. Those flags stop a second code request or a second submit from starting.
 * Action 2 asks the view model for a validation code, and the default branch submits the code and
 * shows a looping loading animation.
 */
package com.ixvelia.welmevel.login.ui

import android.view.View
import com.facebook.appevents.cloudbridge.c_2
import com.ixvelia.welmevel.login.route.LoginSession
import org.libpag.PAGFile

class SignUpClickListener(val activity: SignUpActivity, val action: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                activity.finish()
            }
            1 -> {
                // If v is null nothing is toggled, and isChecked is then reported as "0".
                // Otherwise the value reported is the new selection state.
                v?.isSelected = !(v?.isSelected == true)
                // A loginType of 0 is reported as "mail", and any other value, including null, is
                // reported as "mobile".
                c_2.J(12667, "APP-login", "click", "checkbtn",
                    mapOf("type" to if (0 == activity.loginType) "mail" else "mobile",
                    "action" to "register", "loginway" to "verificationcode",
                    "isChecked" to if (v?.isSelected == true) "1" else "0"))
            }
            2 -> {

                activity.binding.codeVerificationView.hideCursor()
                // isCounting is set to true before the request and is never cleared in this class,
                // so later taps return here while it stays true.
                if (activity.isCounting) {
                    return
                }
                activity.isCounting = true
                // 埋点
                if (0 == activity.loginType) {
                    c_2.J(11493, "APP-login", "click", "mailRegisterveri",
                        mapOf("mail" to activity.email!!))
                    // Both branches make the same checkLogin call, and only the event sent to
                    // c_2.J differs. A null loginType is sent as 0, and a null email throws at the
                    // !! operator.
                    activity.viewModel.checkLogin(activity.email!!, activity.loginType ?: 0, activity.areaCode,
                        extParams = linkedMapOf<String, Any>("sendValidateCode" to 1))
                } else {
                    c_2.J(11486, "APP-login", "click", "mobileRegisterveri",
                        mapOf("phone" to (activity.areaCode + " " + activity.email!!)))
                    activity.viewModel.checkLogin(activity.email!!, activity.loginType ?: 0, activity.areaCode,
                        extParams = linkedMapOf<String, Any>("sendValidateCode" to 1))
                }
            }
            3 -> {
                activity.binding.codeVerificationView.hideCursor()
            } else -> {
                activity.binding.codeVerificationView.hideCursor()
                // Submitting needs the tapped view to be activated and isSignUpFlagSet to be
                // false. Setting the flag right after this check blocks a second submit.
                if ((v?.isActivated != true) || activity.isSignUpFlagSet) {
                    return
                }
                activity.isSignUpFlagSet = true
                // 埋点
                if (0 == activity.loginType) {
                    c_2.J(11494, "APP-login", "click", "mailRegisterbtn",
                        mapOf("mail" to activity.email!!))
                } else {
                    c_2.J(11487, "APP-login", "click", "mobileRegisterbtn",
                        mapOf("phone" to (activity.areaCode + " " + activity.email!!)))
                }
                // The last argument is the selection state of the checkbox only while its
                // container is visible. When the container is hidden, false is sent.
                activity.viewModel.loginOrSignUp(activity.email!! , activity.binding.codeVerificationView.text,
                    activity.loginType ?: 0, activity.areaCode,
                    LoginSession.userId, LoginSession.phone, if (activity.binding.clCheckEdm.visibility == View.VISIBLE) activity.binding.ivCheckEdm.isSelected else false)
                activity.binding.tvSignUp.visibility = View.GONE
                activity.binding.ivLoginBtnLoading.visibility = View.VISIBLE
                // The animation file is loaded only on the first submit and reused after that. A
                // repeat count of 0 makes the animation loop until it is stopped.
                if (activity.binding.ivLoginBtnLoading.composition == null) {
                    activity.binding.ivLoginBtnLoading.composition = PAGFile.Load(activity.assets, "design_pag_loading_white.pag")
                    activity.binding.ivLoginBtnLoading.setRepeatCount(0)
                }
                activity.binding.ivLoginBtnLoading.play()
            }
        }
    }
}
