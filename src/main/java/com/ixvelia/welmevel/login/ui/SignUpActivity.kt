/*
 * Shows the sign-up screen where a new user types the verification code sent to their email
 * address or phone number. onCreate sets the texts and events, wires SignUpClickListener to the
 * close button, checkbox, resend label, container and sign-up button, and activates the button
 * only while the code is complete. The resend label counts down from the stored seconds for the
 * account kind, or from 60, then shows the resend text again. SignUpVM answers arrive through two
 * observers, one for the sign-up result and one for code requests; onDestroy stops the timer,
 * loading animation and dialog.
 */
package com.ixvelia.welmevel.login.ui

import android.os.Bundle
import android.os.CountDownTimer
import androidx.activity.viewModels
import app.billing.ImageLoader
import app.login.getCountdownSeconds
import app.state.ImageOptions
import com.facebook.appevents.cloudbridge.c_2
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.login.R
import com.ixvelia.welmevel.login.databinding.LoginActivityRegisterVerifyBinding
import com.ixvelia.welmevel.login.vm.SignUpVM
import highlight.TextHighlighter
import resource.ResourceUtils

class SignUpActivity : BaseLoginActivity() {

    /**
     * Inflated on first access in onCreate; onDestroy gets the same instance.
     */
    val binding: LoginActivityRegisterVerifyBinding by lazy { LoginActivityRegisterVerifyBinding.inflate(layoutInflater) }
    val viewModel: SignUpVM by viewModels()
    /**
     * Replaced in onCreate after any earlier timer is cancelled, and cancelled again in onDestroy.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * Set while a sign-up request is on its way, so a second tap sends nothing.
     */
    var isSignUpFlagSet = false

    /**
     * Set while the resend countdown runs (or a code request is on its way).
     */
    @JvmField
    var isCounting = true
    /**
     * Dismissed in onDestroy if set.
     */
    var dialog: CodeVerifyDialog? = null

    companion object {
        const val DEFAULT_SIGNUP_VALUE = 0
    }

    /**
     * Cancels the countdown, stops the loading animation if it is playing and dismisses the
     * dialog, so none of them outlive the screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (countDownTimer != null) {
            countDownTimer?.cancel()
        }
        if (binding.ivLoginBtnLoading.isPlaying) {
            binding.ivLoginBtnLoading.stop()
        }

        dialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.layoutTop.ivClose.setOnClickListener(SignUpClickListener(this, 0))
        binding.ivCheckEdm.isSelected = true
        val type = if (loginType == 0) "mail" else "mobile"
        c_2.J(12666, "APP-login", "show", "subscriptionbtn", hashMapOf(
            "type" to type,
            "action" to "register",
            "loginway" to "verificationcode"
        ))

        // isChecked reads the checkbox selected just above, so it is "1" here.
        c_2.J(12667, "APP-login", "click", "checkbtn", hashMapOf(
            "type" to if (loginType == 0) "mail" else "mobile",
            "action" to "register",
            "loginway" to "verificationcode",
            "isChecked" to if (binding.ivCheckEdm.isSelected) "1" else "0"
        ))

        binding.tvCheckEdm.text = ResourceUtils.getText(R.string.app_70001_login_edm_inform)
        binding.ivCheckEdm.setOnClickListener(SignUpClickListener(this, 1))

        binding.tvSendEmailDesc.run {
            // loginType 0 is mail and any other value phone, for the reported page and the
            // description alike.
            if (loginType == 0) {
                DataReporter.nativeSend("SignUpActivity")
                c_2.J(11492, "APP-login", "show", "mailRegisterpage", hashMapOf("mail" to email!!))

                TextHighlighter.highlight(this, ResourceUtils.getString(R.string.app_70001_login_send_email_desc,this@SignUpActivity) + email!! + ".", arrayOf("${email!!}."), 0, 60)
            } else {
                DataReporter.nativeSend("PhoneSignUpActivity")
                c_2.J(11485, "APP-login", "show", "mobileRegisterpage", hashMapOf("phone" to "$areaCode ${email!!}"))

                // The phone text has no full stop; the highlighted part is areaCode, a space and
                // the number.
                TextHighlighter.highlight(this, ResourceUtils.getString(R.string.app_70001_login_send_phone_desc,this@SignUpActivity) + areaCode + " " + email!!, arrayOf("$areaCode ${email!!}"), 0, 60)
            }
        }

        binding.tvCreateAccountTitle.run {
            text = ResourceUtils.getString(R.string.app_70001_login_create_new_account, this@SignUpActivity)
        }

        binding.tvSignUp.run {
            text = ResourceUtils.getString(R.string.app_70001_login_email_btn_sign_up, this@SignUpActivity)
        }

        binding.tvSignUpCodeResend.run {
            text = ResourceUtils.getString(R.string.app_70001_login_email_resend, this@SignUpActivity)
        }

        ImageLoader.load(binding.layoutTop.ivLoginTopBg, R.drawable.login_bg_top_pwd_login, ImageOptions.DEFAULT)

        binding.codeVerificationView.requestInputFocus()
        // A new code is sent on tap once the countdown is over.
        binding.tvSignUpCodeResend.setOnClickListener(SignUpClickListener(this, 2))

        binding.container.setOnClickListener(SignUpClickListener(this, 3))

        // Signs up with the code typed in.
        binding.llBtnLogin.setOnClickListener(SignUpClickListener(this, 4))

        // A complete code makes the sign-up button usable.
        binding.codeVerificationView.setCodeCheckListener { complete ->
            binding.llBtnLogin.isActivated = complete
        }

        // The sign-up answer: the account is stored and the screen closes with LOGIN_SUCCESS, or
        // the server's message is shown.
        viewModel.userInfoLiveData.observe(this) {
            // Passes 3 to the same callback that LoginVerifyActivity calls with 2.
            LoginResultCallback(this, 3).invoke(it)
        }

        val lType = loginType
        // Any loginType other than 0 reads the phone key; the same key is handed to
        // LoginCheckCallback below.
        val countdownKey = if (lType != 0) "count_down_key_phone" else "count_down_key_mail"
        val countDownSec = getCountdownSeconds(countdownKey)

        // A stored value above 0 sets the timer length, e.g. 15 gives 15,000 ms; 0 or less uses
        // 60,000 ms. The two timer bodies differ only in that length.
        if (countDownSec > 0) {
            countDownTimer?.cancel()
            // Set before start so the counting state covers the whole countdown.
            isCounting = true
            countDownTimer = object : CountDownTimer(countDownSec * 1000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division truncates, e.g. 42,700 ms remaining shows 42.
                    val current = (millisUntilFinished.toInt() / 1000)
                    if (current >= 0) {
                        binding.tvSignUpCodeResend.text = ResourceUtils.formatString(this@SignUpActivity, R.string.app_70001_login_email_resend_waiting, current.toString())
                        // The tag is cleared while counting and set to "i18n_immersive_span_text"
                        // only while the plain resend text shows.
                        binding.tvSignUpCodeResend.tag = null
                    } else {
                        binding.tvSignUpCodeResend.text = ResourceUtils.getString(R.string.app_70001_login_email_resend,this@SignUpActivity)
                        isCounting = false
                        binding.tvSignUpCodeResend.tag = "i18n_immersive_span_text"
                    }
                }

                override fun onFinish() {
                    // Once the full time has passed, clearing isCounting ends the counting state
                    // and the label returns to the resend text.
                    isCounting = false
                    binding.tvSignUpCodeResend.tag = "i18n_immersive_span_text"
                    binding.tvSignUpCodeResend.text = ResourceUtils.getString(R.string.app_70001_login_email_resend, this@SignUpActivity)
                }
            }.start()
        } else {
            countDownTimer?.cancel()
            isCounting = true
            // Fallback when no positive value is stored: a fixed 60-second countdown with the same
            // tick and finish handling as above.
            countDownTimer = object : CountDownTimer(60 * 1000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val current = (millisUntilFinished.toInt() / 1000)
                    if (current >= 0) {
                        binding.tvSignUpCodeResend.text = ResourceUtils.formatString(this@SignUpActivity, R.string.app_70001_login_email_resend_waiting, current.toString())
                        binding.tvSignUpCodeResend.tag = null
                    } else {
                        binding.tvSignUpCodeResend.text = ResourceUtils.getString(R.string.app_70001_login_email_resend,this@SignUpActivity)
                        isCounting = false
                        binding.tvSignUpCodeResend.tag = "i18n_immersive_span_text"
                    }
                }

                override fun onFinish() {
                    isCounting = false
                    binding.tvSignUpCodeResend.tag = "i18n_immersive_span_text"
                    binding.tvSignUpCodeResend.text = ResourceUtils.getString(R.string.app_70001_login_email_resend,this@SignUpActivity)
                }
            }.start()
        }

        // A code request answers here: the countdown starts again, or the picture check comes
        // first.
        viewModel.loginCheckLiveData.observe(this) { data ->
            LoginCheckCallback(this, countdownKey, 1).invoke(data)
        }
    }
}
