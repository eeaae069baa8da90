/*
 * Shows the sign-in screen for an email address or phone number, using a sent verification code
 * or, when loginWithPassword is true, optionally a password. onCreate builds the views, reports
 * the page, wires the click and input listeners, starts the resend countdown and observes the two
 * LiveData streams of LoginVerifyVM. isCodeLogin, isResendWaiting and countDownSeconds are the
 * state that showVerifyHint, reportPageShow, updateResendText and updateLoginButtons read to pick
 * their texts, so those methods must run again after any of these fields change. onDestroy stops
 * the countdown, the loading animation and the dialog.
 */
package com.ixvelia.welmevel.login.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.billing.ImageLoader
import app.login.getCountdownSeconds
import app.state.ImageOptions
import com.facebook.appevents.cloudbridge.c_2
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.login.R
import com.ixvelia.welmevel.login.databinding.LoginActivityLoginVerifyBinding
import com.ixvelia.welmevel.login.vm.LoginVerifyVM
import highlight.TextHighlighter
import resource.ResourceUtils

class LoginVerifyActivity : BaseLoginActivity() {

    /**
     * Dismissed in onDestroy if set.
     */
    var dialog: CodeVerifyDialog? = null
    /**
     * Inflated on first access, which is the setContentView call in onCreate; every later use,
     * onDestroy included, gets the same instance.
     */
    val binding: LoginActivityLoginVerifyBinding by lazy { LoginActivityLoginVerifyBinding.inflate(layoutInflater) }
    /**
     * Replaced in onCreate after any earlier timer is cancelled, and cancelled again in onDestroy.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * True picks the code flow and false the password flow in showVerifyHint, reportPageShow,
     * updateResendText and updateLoginButtons; it starts true, so onCreate renders code mode
     * unless it was changed first.
     */
    @JvmField
    var isCodeLogin = true
    /**
     * Number shown in the waiting resend text; onCreate overwrites the initial 60 with the stored
     * value for the login type, which can be 0 or less, while the timer itself then falls back to
     * 60 seconds.
     */
    @JvmField
    var countDownSeconds = 60

    /**
     * Set while a login request is on its way, so a second tap sends nothing.
     */
    var isResendEnabled = false
    /**
     * While true, updateResendText shows the waiting text with countDownSeconds; while false it
     * shows the plain resend text.
     */
    @JvmField
    var isResendWaiting = true

    val viewModel: LoginVerifyVM by viewModels()

    companion object {
        const val DEFAULT_VERIFY_VALUE = 0
    }

    /**
     * Cleans up what this screen may still have running: the countdown timer, the loading
     * animation if it is playing, and the dialog.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (countDownTimer != null) {
            countDownTimer?.cancel()
        }

        val codeLogin = binding.ivLoginBtnLoading
        if (codeLogin.isPlaying) {
            codeLogin.stop()
        }

        dialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        // Runs while isCodeLogin still holds its initial true, so here only the code-login screen
        // names are reported.
        reportPageShow()
        binding.clVerifyCodeContainer.setOnClickListener(LoginVerifyClickListener(this, 2))
        binding.tvSendEmailDesc.setOnClickListener(LoginVerifyClickListener(this, 3))
        binding.ivCheckEdm.isSelected = true
        // Any loginType other than 0 counts as mobile in these two events.
        var type = if (loginType == 0) "mail" else "mobile"
        c_2.J(12666, "APP-login", "show", "subscriptionbtn", hashMapOf(
            "type" to type,
            "action" to "login",
            "loginway" to "verificationcode"
        ))
        // Recomputed with the same expression, so type keeps its earlier value; loginway follows
        // loginWithPassword, a nullable Boolean where null reports verificationcode.
        type = if (loginType == 0) "mail" else "mobile"
        // `ivCheckEdm` was selected just above, so "isChecked" is always "1" when this runs.
        c_2.J(12667, "APP-login", "click", "checkbtn", hashMapOf(
            "type" to type,
            "action" to "login",
            "loginway" to if (loginWithPassword == true) "password" else "verificationcode",
            "isChecked" to if (binding.ivCheckEdm.isSelected) "1" else "0"
        ))
        binding.tvCheckEdm.text = ResourceUtils.getText(R.string.app_70001_login_edm_inform)
        binding.ivCheckEdm.setOnClickListener(LoginVerifyClickListener(this, 4))
        binding.tvCreateAccountTitle.text = ResourceUtils.getString(R.string.app_70001_login_text_login_your_account, this)
        binding.tvSignUp.text = ResourceUtils.getString(R.string.app_70001_login_email_btn_login_in, this)
        binding.llLoginWay2.run {
            // Only loginWithPassword == true shows the mode switch, so null or false keeps it
            // hidden; the check below reads the visibility just set, so it runs in exactly that
            // case.
            visibility = if (loginWithPassword == true) View.VISIBLE else View.GONE
            if (visibility == View.VISIBLE) {
                // Here only loginType 1 counts as phone.
                val typePageShow = if (loginType == 1) "phone" else "mail"
                // email must be non-null or the !! throws; a phone account is areaCode, a space
                // and email, e.g. areaCode "+44" and email "7000" give "+44 7000".
                val account = if (loginType == 1) "$areaCode ${email!!}" else email!!
                c_2.J(11232, "APP-login", "show", "enterpasswordlogin", hashMapOf(
                    "type" to typePageShow,
                    "account" to  account))
            }
        }
        binding.tvLoginWay2.text = ResourceUtils.getString(R.string.app_70001_login_text_sign_in_pwd, this)
        // PASSWORD LAYOUT
        binding.containerPwd.run {
            tvTitle.text = ResourceUtils.getString(R.string.app_70001_login_text_sign_in_pwd, this@LoginVerifyActivity)
            etPassword.hint = ResourceUtils.getString(R.string.app_70001_login_text_input_pwd_login_hint, this@LoginVerifyActivity)
            etPassword.setOnFocusChangeListener(LoginInputFocusListener(this@LoginVerifyActivity, etPassword, 2))
            etPassword.addTextChangedListener(LoginVerifyInputWatcher(this@LoginVerifyActivity, etPassword))
            ivPwdVisible.setOnClickListener(LoginClickListener(ivPwdVisible, this@LoginVerifyActivity, 2))
            ivPwdClear.setOnClickListener(LoginVerifyClickListener(this@LoginVerifyActivity, 6))
            tvTitle.visibility = View.GONE
            tvPwdError.text = ResourceUtils.getString(R.string.app_70001_login_pwd_invalid, this@LoginVerifyActivity)
            // The password form shows only in password mode.
            root.visibility = View.GONE
        }
        // Focus goes to the code input because the screen opens in code mode.
        binding.codeVerificationView.requestInputFocus()

        ImageLoader.load(binding.layoutTop.ivLoginTopBg, R.drawable.login_bg_top_pwd_login, ImageOptions.DEFAULT)

        binding.layoutTop.ivClose.setOnClickListener(LoginVerifyClickListener(this, 5))
        showVerifyHint()
        // A complete code makes the login button usable.
        binding.codeVerificationView.setCodeCheckListener { complete ->
            binding.llBtnLogin.isActivated = complete
        }
        binding.llBtnLogin.setOnClickListener(LoginClickListener(this, binding.llBtnLogin, 1))
        // Resending works only in code mode and only once the countdown is over; in password mode
        // the same link opens the password reset.
        binding.tvLoginWay1.setOnClickListener(LoginVerifyClickListener(this, 0))
        // Toggles the mode. The same `tvLoginWay1` link then shows either the resend countdown or
        // the forgot-password text, and the code input and password form swap.
        binding.llLoginWay2.setOnClickListener(LoginVerifyClickListener(this, 1))
        // Runs before countDownSeconds is read from storage below, so the first waiting text uses
        // the value the field holds now, 60 unless it was set earlier.
        updateResendText()
        updateLoginButtons()
        // Only loginType 1 reads the phone key; the same key is handed to LoginCheckCallback
        // below.
        val countdownKey = if (loginType == 1) "count_down_key_phone" else "count_down_key_mail"
        countDownSeconds = getCountdownSeconds(countdownKey)
        // A stored value of 0 or less falls back to 60, e.g. 0 gives a 60,000 ms timer and 25
        // gives 25,000 ms.
        val countDownSec = if (countDownSeconds > 0) countDownSeconds.toLong() else 60L

        // Cancelling before replacing keeps this activity from running two timers at once.
        countDownTimer?.cancel()
        // The waiting state is set before the timer starts.
        isResendWaiting = true
        countDownTimer = VerifyCountDownTimer(this, countDownSec * 1000).start()

        // A resend answers here: the code was sent (countdown again), or the picture check comes
        // first.
        viewModel.publicLoginCheckLiveData.observe(this, Observer { data ->
            LoginCheckCallback(this, countdownKey, 0).invoke(data)
        })

        // The `isFinishing` guard stops a second result from being handled once the screen is
        // closing. A login answer is stored and closes the screen, or shows the server's message.
        viewModel.publicUserInfoLiveData.observe(this, Observer { data ->
            if (!isFinishing) LoginResultCallback(this, 2).invoke(data)
        })
    }

    /**
     * Builds the description from a localized prefix plus the account and highlights only the
     * account part; code mode uses the send-email or send-phone text, password mode the
     * enter-password text. A phone account is written as areaCode, a space and email, and the
     * highlight array holds that same spelling. email must be non-null.
     */
    fun showVerifyHint() {
        if (isCodeLogin) {
            if (loginType == 0) {
                TextHighlighter.highlight(binding.tvSendEmailDesc, ResourceUtils.getString(R.string.app_70001_login_send_email_desc,this)  + email!!, arrayOf(email!!), 0, 60)
            } else {
                TextHighlighter.highlight(binding.tvSendEmailDesc, ResourceUtils.getString(R.string.app_70001_login_send_phone_desc,this)  + areaCode + " " + email!!, arrayOf("$areaCode ${email!!}"), 0, 60)
            }
        } else {
            // In password mode any loginType other than 1 gets the mail text, whereas code mode
            // above gets it only for 0.
            if (loginType != 1) {
                TextHighlighter.highlight(binding.tvSendEmailDesc, ResourceUtils.getString(R.string.app_70001_login_text_enter_pwd_inform,this)  + email!!, arrayOf(email!!), 0, 60)
            } else {
                TextHighlighter.highlight(binding.tvSendEmailDesc, ResourceUtils.getString(R.string.app_70001_login_text_enter_pwd_inform,this)  + areaCode + " " + email!!, arrayOf("$areaCode ${email!!}"), 0, 60)
            }
        }
    }

    /**
     * Reports the page for the account kind (0 is mail, any other value phone), then a screen name
     * for the current mode; password mode adds one more event for the password page.
     */
    fun reportPageShow() {
        if (loginType == 0) {
            c_2.J(11495, "APP-login", "show", "mailLoginpage", mapOf("mail" to email!!))
        } else {
            c_2.J(11488, "APP-login", "show", "mobileLoginpage", hashMapOf("phone" to "$areaCode ${email!!}"))
        }
        if (isCodeLogin) {
            if (loginType == 0) DataReporter.nativeSend("CodeLoginActivity")
            else DataReporter.nativeSend("PhoneCodeLoginActivity")
        } else {
            if (loginType == 0) {
                DataReporter.nativeSend("PasswordLoginActivity")
                c_2.J(11505, "APP-login", "show", "mailPasswordloginPage", hashMapOf("mail" to email!!))
            } else {
                DataReporter.nativeSend("PhonePasswordLoginActivity")
                c_2.J(11504, "APP-login", "show", "mobilePasswordloginPage", hashMapOf("phone" to "$areaCode ${email!!}"))
            }
        }
    }

    /**
     * In code mode while waiting, the formatted text embeds countDownSeconds and only that number
     * is highlighted, e.g. 42 highlights "42"; afterwards the whole resend text is highlighted.
     * Both code-mode cases set the tag, while password mode shows the forgot-password text fully
     * highlighted and leaves the tag unchanged.
     */
    fun updateResendText() {
        if (isCodeLogin) {
            if (isResendWaiting) {
                val text = ResourceUtils.formatString(this, R.string.app_70001_login_email_resend_waiting, countDownSeconds.toString())
                TextHighlighter.highlight(binding.tvLoginWay1, text, arrayOf(countDownSeconds.toString()), 0, 60)
            } else {
                val text = ResourceUtils.getString(R.string.app_70001_login_email_resend, this)
                TextHighlighter.highlight(binding.tvLoginWay1, text, arrayOf(text), 0, 60)
            }
            binding.tvLoginWay1.tag = "i18n_immersive_span_text"
        } else {
            TextHighlighter.highlight(binding.tvLoginWay1, ResourceUtils.getString(R.string.app_70001_login_text_forget_pwd,this), arrayOf(ResourceUtils.getString(R.string.app_70001_login_text_forget_pwd, this)), 0, 60)
        }
    }

    /**
     * tvLoginWay2 names the other mode: password while in code mode, code while in password mode;
     * the "or" separator is the same in both.
     */
    fun updateLoginButtons() {
        if (isCodeLogin) {
            binding.tvLoginWay2.text = ResourceUtils.getString(R.string.app_70001_login_text_sign_in_pwd, this)
            binding.tvLoginWay2Or.text = ResourceUtils.getString(R.string.app_70001_login_text_or, this)
        } else {
            binding.tvLoginWay2.text = ResourceUtils.getString(R.string.app_70001_login_text_sign_in_code, this)
            binding.tvLoginWay2Or.text = ResourceUtils.getString(R.string.app_70001_login_text_or, this)
        }
    }
}
