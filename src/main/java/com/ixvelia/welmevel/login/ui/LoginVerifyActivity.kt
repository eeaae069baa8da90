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
import config.urls.ConfigItem
import resource.ResourceUtils

/**
 * Login screen for the account held in `email`: a mail address when `loginType` is 0, otherwise a
 * phone number shown as "<areaCode> <number>". `isCodeLogin` switches between verification-code
 * and password login, and every `email!!` here throws if `email` is null.
 */
class LoginVerifyActivity : BaseLoginActivity() {

    private var dialog: CodeVerifyDialog? = null
    private val binding: LoginActivityLoginVerifyBinding by lazy { LoginActivityLoginVerifyBinding.inflate(layoutInflater) }
    private var countDownTimer: CountDownTimer? = null
    private var isCodeLogin = true
    private var countDownSeconds = 60
    private var isResendEnabled = false
    private var isResendWaiting = true

    private val viewModel: LoginVerifyVM by viewModels()

    /**
     * Cancelling the timer stops ticks from writing to views after destroy; the loading animation
     * and any open dialog are released with the screen.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (countDownTimer != null) {
            countDownTimer?.cancel()
        }

        val codeLogin = binding.loginBtnLoading
        if (codeLogin.isPlaying) {
            codeLogin.stop()
        }

        dialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        reportPageShow()
        binding.verifyCodeContainer.setOnClickListener{
            closeKeyboard(binding.codeVerificationView)
        }
        binding.sendEmailDesc.setOnClickListener {
            binding.sendEmailDesc.requestFocus()
            binding.sendEmailDesc.hideKeyBoard()
        }
        binding.checkEdmImage.isSelected = true
        var type = if (loginType == 0) "mail" else "mobile"
        c_2.J(12666, "APP-login", "show", "subscriptionbtn", hashMapOf(
            "type" to type,
            "action" to "login",
            "loginway" to "verificationcode"
        ))
        type = if (loginType == 0) "mail" else "mobile"
        // `checkEdmImage` was selected just above, so "isChecked" is always "1" when this runs.
        c_2.J(12667, "APP-login", "click", "checkbtn", hashMapOf(
            "type" to type,
            "action" to "login",
            "loginway" to if (loginWithPassword == true) "password" else "verificationcode",
            "isChecked" to if (binding.checkEdmImage.isSelected) "1" else "0"
        ))
        binding.checkEdmText.text = ResourceUtils.getText(R.string.app_70001_login_edm_inform)
        binding.checkEdmImage.setOnClickListener {
            binding.checkEdmImage.requestFocus()
            binding.checkEdmImage.hideKeyBoard()
        }
        binding.createAccountTitle.text = ResourceUtils.getString(R.string.app_70001_login_text_login_your_account, this)
        binding.signUp.text = ResourceUtils.getString(R.string.app_70001_login_email_btn_login_in, this)
        binding.loginWay2Container.run {
            visibility = if (loginWithPassword == true) View.VISIBLE else View.GONE
            if (visibility == View.VISIBLE) {
                val typePageShow = if (loginType == 1) "phone" else "mail"
                // Phone accounts are reported as "<areaCode> <number>", matching the text
                // highlighted in `showVerifyHint`.
                val account = if (loginType == 1) "$areaCode ${email!!}" else email!!
                c_2.J(11232, "APP-login", "show", "enterpasswordlogin", hashMapOf(
                    "type" to typePageShow,
                    "account" to  account))
            }
        }
        binding.loginWay2.text = ResourceUtils.getString(R.string.app_70001_login_text_sign_in_pwd, this)
        // PASSWORD LAYOUT
        binding.passwordContainer.run {
            tvTitle.text = ResourceUtils.getString(R.string.app_70001_login_text_sign_in_pwd, this@LoginVerifyActivity)
            etInput.hint = ResourceUtils.getString(R.string.app_70001_login_text_input_pwd_login_hint, this@LoginVerifyActivity)
            etInput.setOnFocusChangeListener(LoginInputFocusListener(this@LoginVerifyActivity, etInput, 2))
            etInput.addTextChangedListener(LoginVerifyInputWatcher(this@LoginVerifyActivity, etInput))
            ivCloseEye.setOnClickListener(LoginClickListener(ivCloseEye, this@LoginVerifyActivity, 2))
            checkEmailBtn.setOnClickListener {
                checkEmailBtn.requestFocus()
                checkEmailBtn.hideKeyBoard()
            }
            tvTitle.visibility = View.GONE
            tvWarn1.text = ResourceUtils.getString(R.string.app_70001_login_pwd_invalid, this@LoginVerifyActivity)
        }
        binding.codeVerificationView.initView()

        ImageLoader.load(binding.layoutTop.ivTopBg, R.drawable.login_bg_top_pwd_login, ImageOptions.DEFAULT)

        binding.layoutTop.ivBack.setOnClickListener {
            finish()
        }
        showVerifyHint()
        // A completed code starts the login; its result arrives in `publicLoginCheckLiveData`.
        binding.codeVerificationView.setCodeCheckListener {
            viewModel.publicLogin(getVerifyLoginParams())
        }
        binding.btnLogin.setOnClickListener(LoginClickListener(this, binding.btnLogin, 1))
        // Resending works only in code mode and only once the countdown has enabled it.
        binding.loginWay1.setOnClickListener {
            if (isCodeLogin) {
                if (isResendEnabled) {
                    dismissErrorUI()
                    sendVerifyCode()
                }
            }
        }
        // Toggles the mode. The same `loginWay1` link then shows either the resend countdown or
        // the forgot-password text, and the code input and login button are hidden in password
        // mode.
        binding.loginWay2Container.setOnClickListener {
            isCodeLogin = !isCodeLogin
            updateLoginButtons()
            showVerifyHint()
            updateResendText()
            val isLoginWithVerify = isCodeLogin
            binding.btnLogin.visibility = if (isLoginWithVerify) View.VISIBLE else View.GONE
            binding.verifyCodeContainer.visibility = if (isLoginWithVerify) View.VISIBLE else View.GONE
        }
        updateResendText()
        updateLoginButtons()
        // A non-positive configured value falls back to 60 s, e.g. 0 gives `CountDownTimer(60000,
        // 1000)`.
        countDownSeconds = getCountdownSeconds(if (loginType == 1) "count_down_key_phone" else "count_down_key_mail")
        val countDownSec = if (countDownSeconds > 0) countDownSeconds.toLong() else 60L

        countDownTimer?.cancel()
        isResendWaiting = true
        countDownTimer = object : CountDownTimer(countDownSec * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, e.g. 59 999 ms left gives 59.
                val seconds = (millisUntilFinished / 1000).toInt()
                // Kept current even in password mode, so switching back to code mode shows the
                // remaining time.
                countDownSeconds = seconds
                if (isCodeLogin) {
                    if (seconds >= 0) {
                        updateResendText()
                    } else {
                        binding.loginWay1.setTextColor(getColor(R.color.Blue30))
                        isResendEnabled = true
                    }
                }
            }

            override fun onFinish() {
                // Cleared so `onDestroy` does not cancel a timer that has already finished.
                // `isResendWaiting = false` switches the link to the plain resend text.
                countDownTimer = null
                isResendWaiting = false
                isResendEnabled = true
                updateResendText()
            }
        }.start()

        // On success a code is sent. Only mail logins keep the check bean; phone logins store
        // null.
        viewModel.publicLoginCheckLiveData.observe(this, Observer { data ->
            if (data != null) {
                if (data.isSuccess()) {
                    if (data.data != null) {
                        LoginStatusManager.saveLoginCheckBean(if (loginType == 0) data.data else null)
                        LoginStatusManager.loginFromType = 4
                        LoginHelperExt.registerProvider?.savePolicyContentBean()
                        sendVerifyCode()
                    }
                } else {
                    val errorMsg = data.errorMsg
                    // In code mode the dialog names the account using the hint text currently
                    // shown in `sendEmailDesc`.
                    if (data.errorCode == ProfileLogin.ERROR_CODE_NOT_EXISTED) {
                        val displayMessage = ResourceUtils.formatString(this, R.string.app_70001_login_not_registered, when (loginType) {
                            0 -> if (isCodeLogin) binding.sendEmailDesc.text.toString() else ResourceUtils.getString(R.string.app_70001_login_tips_your_mail_not_registered, this)
                            1 -> if (isCodeLogin) binding.sendEmailDesc.text.toString() else ResourceUtils.getString(R.string.app_70001_login_text_your_phone_not_registered, this)
                            else -> errorMsg
                        })
                        SimpleDialog(this, message = displayMessage, senLeft = ProfileLogin.LABEL_NOT_REGISTERED).show()
                    } else {
                        if (isCodeLogin) checkShowEmailChange('1')
                    }
                }
            }
        })

        // The `isFinishing` guard stops a second result from being handled once the screen is
        // closing. Authorized login is reported only when a check bean was stored, which this flow
        // does for mail only.
        val userInfoObserver = Observer<UserDataResult> { data ->
            data?.let { userDataResult ->
                if (isFinishing) return@let
                LoginHelperExt.registerProvider?.savePolicyUserDataResultBean()
                LoginStatusManager.saveUserDataResult(userDataResult)
                finish()
                if (LoginStatusManager.getLoginCheckBean()!=null){
                    ComponentCenter.invokeMethod<Unit>("user", "main_reportAuthorizedLogin", arrayOf(LoginStatusManager.getLoginCheckBean()?.countriesChoice, LoginStatusManager.getLoginCheckBean()?.selectedCountries, LoginStatusManager.getLoginCheckBean()?.itemChoice))
                }
            }
        }
        viewModel.publicUserInfoLiveData.observe(this, userInfoObserver)
    }

    /**
     * Highlights only the account part of the hint, using the same "<areaCode> <number>" form for
     * phones.
     */
    private fun showVerifyHint() {
        if (isCodeLogin) {
            if (loginType == 0) {
                ConfigItem.setHighlightText(binding.sendEmailDesc, ResourceUtils.getString(R.string.app_70001_login_send_email_desc,this)  + email!!, arrayOf(email!!), 0, 60)
            } else {
                ConfigItem.setHighlightText(binding.sendEmailDesc, ResourceUtils.getString(R.string.app_70001_login_send_phone_desc,this)  + areaCode + " " + email!!, arrayOf("$areaCode ${email!!}"), 0, 60)
            }
        } else {
            if (loginType != 1) {
                ConfigItem.setHighlightText(binding.sendEmailDesc, ResourceUtils.getString(R.string.app_70001_login_text_enter_pwd_inform,this)  + email!!, arrayOf(email!!), 0, 60)
            } else {
                ConfigItem.setHighlightText(binding.sendEmailDesc, ResourceUtils.getString(R.string.app_70001_login_text_enter_pwd_inform,this)  + areaCode + " " + email!!, arrayOf("$areaCode ${email!!}"), 0, 60)
            }
        }
    }

    private fun reportPageShow() {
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
     * In code mode the link shows either the remaining seconds (highlighted) or the resend text,
     * and the tag marks it as span text. In password mode it shows the forgot-password text
     * instead.
     */
    private fun updateResendText() {
        if (isCodeLogin) {
            if (isResendWaiting) {
                val text = ResourceUtils.formatString(this, R.string.app_70001_login_email_resend_waiting, countDownSeconds.toString())
                ConfigItem.setHighlightText(binding.loginWay1, text, arrayOf(countDownSeconds.toString()), 0, 60)
            } else {
                val text = ResourceUtils.getString(R.string.app_70001_login_email_resend, this)
                ConfigItem.setHighlightText(binding.loginWay1, text, arrayOf(text), 0, 60)
            }
            binding.loginWay1.tag = "i18n_immersive_span_text"
        } else {
            ConfigItem.setHighlightText(binding.loginWay1, ResourceUtils.getString(R.string.app_70001_login_text_forget_pwd,this), arrayOf(ResourceUtils.getString(R.string.app_70001_login_text_forget_pwd, this)), 0, 60)
        }
    }

    private fun updateLoginButtons() {
        if (isCodeLogin) {
            binding.loginWay2.text = ResourceUtils.getString(R.string.app_70001_login_text_sign_in_pwd, this)
            binding.loginWay2Or.text = ResourceUtils.getString(R.string.app_70001_login_text_or, this)
        } else {
            binding.loginWay2.text = ResourceUtils.getString(R.string.app_70001_login_text_sign_in_code, this)
            binding.loginWay2Or.text = ResourceUtils.getString(R.string.app_70001_login_text_or, this)
        }
    }
}
