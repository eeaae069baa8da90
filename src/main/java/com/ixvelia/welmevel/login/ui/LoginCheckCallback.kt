/*
 * Handles the result of a login check for a phone number. viewType 0 means the host is a
 * LoginVerifyActivity; any other value means a SignUpActivity. In some modes a true
 * graphVerifyPopup flag opens a CodeVerifyDialog. Otherwise a non-null optType saves the send time
 * and restarts a 60-second resend timer, while a null optType clears the activity's waiting flag.
 * In the popup-checking paths, a non-200 response that has a message passes that message to r_2.o.
 */
package com.ixvelia.welmevel.login.ui

import app.login.saveSendTime
import callback.ActivityHolder
import com.ixvelia.welmevel.login.entity.LoginCheckEntity
import kotlin.text.r_2

/**
 * Implements the function type, so an instance can be passed wherever a (LoginCheckEntity?) ->
 * Unit callback is expected.
 */
class LoginCheckCallback(private val activity: BaseLoginActivity, private val phoneNumber: String,
                         private val viewType: Int) : (LoginCheckEntity?) -> Unit {

    override fun invoke(entity: LoginCheckEntity?) {

        when (viewType) {
            0 -> {
                // This cast smart-casts activity for the rest of the branch, and it throws
                // ClassCastException if viewType 0 is used with another activity type.
                activity as LoginVerifyActivity
                if (activity.isCodeLogin) {
                    // A missing entity, body or flag counts as false. A null entity therefore
                    // falls through to clearing isResendWaiting, and no message is shown.
                    val isCode = entity?.body?.graphVerifyPopup?.let { it } ?: false
                    if (isCode) {
                        activity.apply {
                            dialog = CodeVerifyDialog(this, ActivityHolder(this))
                            dialog?.show()
                        }
                    } else {
                        // Clears the popup flag on the current live data value, if one is present.
                        activity.viewModel.loginCheckLiveData.value?.body?.graphVerifyPopup = false
                        entity?.body?.optType?.also {
                            saveSendTime(phoneNumber)
                            activity.countDownTimer?.cancel() // 清除之前的计时器
                            activity.isResendWaiting = true
                            // The old timer is cancelled first so only one countdown runs. 60 *
                            // 1000L gives 60000 ms.
                            activity.countDownTimer = VerifyCountDownTimer(activity, 60 * 1000L).start()
                        } ?: let {
                            activity.isResendWaiting = false
                        }
                        // For example, status 500 with message "x" is shown, status 200 is never
                        // shown, and a null entity is skipped because its message is empty.
                        if (entity?.status != 200 && entity?.message.isNullOrEmpty().not()) {
                            r_2.o(entity?.message)
                        }
                    }
                } else {
                    // When not in code login, the popup flag is not checked and only the resend
                    // timer is handled.
                    entity?.body?.optType?.also {
                        saveSendTime(phoneNumber)
                        activity.countDownTimer?.cancel() // 清除之前的计时器
                        activity.isResendWaiting = true
                        activity.countDownTimer = VerifyCountDownTimer(activity, 60 * 1000L).start()
                    } ?: let {
                        activity.isResendWaiting = false
                    }
                }
            }

            else -> {
                activity as SignUpActivity
                // Only loginType 0 skips the popup check; a null or any other loginType takes the
                // else branch.
                if (activity.loginType?.let { it == 0 } == true) {
                    entity?.body?.optType?.also {
                        saveSendTime(phoneNumber)
                        activity.countDownTimer?.cancel()
                        activity.isCounting = true
                        activity.countDownTimer = SignUpResendTimer(activity, 60 * 1000L).start()
                    } ?: let {
                        activity.isCounting = false
                    }
                } else {
                    val isCode = entity?.body?.graphVerifyPopup?.let { it } ?: false
                    if (isCode) {
                        activity.apply {
                            dialog = CodeVerifyDialog(this, ActivityHolder(this))
                            dialog?.show()
                        }
                    } else {
                        // Mirrors the code-login branch above, but uses isCounting and
                        // SignUpResendTimer.
                        activity.viewModel.loginCheckLiveData.value?.body?.graphVerifyPopup = false
                        entity?.body?.optType?.also {
                            saveSendTime(phoneNumber)
                            activity.countDownTimer?.cancel() // 清除之前的计时器
                            activity.isCounting = true
                            activity.countDownTimer = SignUpResendTimer(activity, 60 * 1000L).start()
                        } ?: let {
                            activity.isCounting = false
                        }
                        if (entity?.status != 200 && entity?.message.isNullOrEmpty().not()) {
                            r_2.o(entity?.message)
                        }
                    }
                }
            }
        }
    }
}
