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
import config.urls.ConfigItem
import resource.ResourceUtils

/**
 * Registration screen. The code sent to `email` (mail when `loginType` is 0, otherwise a phone
 * number with `areaCode`) is checked here, and each `email!!` throws if `email` is null.
 */
class SignUpActivity : BaseLoginActivity() {

    private val binding: LoginActivityRegisterVerifyBinding by lazy { LoginActivityRegisterVerifyBinding.inflate(layoutInflater) }
    private val viewModel: SignUpVM by viewModels()
    private var countDownTimer: CountDownTimer? = null
    private var isSignUpFlagSet = false
    private var isCounting = true
    private var dialog: CodeVerifyDialog? = null

    /**
     * Cancels the countdown so ticks don't update views after destroy, and releases the animation
     * and the dialog.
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
        binding.layoutTop.ivBack.setOnClickListener {
            finish()
        }
        binding.ivCheckEdm.isSelected = true
        val type = if (loginType == 0) "mail" else "mobile"
        c_2.J(12666, "APP-login", "show", "subscriptionbtn", hashMapOf(
            "type" to type,
            "action" to "register",
            "loginway" to "verificationcode"
        ))

        // `ivCheckEdm` is selected just above, so "isChecked" is always "1" here.
        c_2.J(12667, "APP-login", "click", "checkbtn", hashMapOf(
            "type" to if (loginType == 0) "mail" else "mobile",
            "action" to "register",
            "loginway" to "verificationcode",
            "isChecked" to if (binding.ivCheckEdm.isSelected) "1" else "0"
        ))

        binding.tvCheckEdm.text = ResourceUtils.getText(R.string.app_70001_login_edm_inform)
        binding.ivCheckEdm.setOnClickListener {
            binding.ivCheckEdm.requestFocus()
            binding.ivCheckEdm.hideKeyBoard()
        }

        binding.tvSendEmailDesc.run {
            if (loginType == 0) {
                DataReporter.nativeSend("SignUpActivity")
                c_2.J(11492, "APP-login", "show", "mailRegisterpage", hashMapOf("mail" to email!!))

                // The period is part of the highlighted text, so the matched substring is the
                // address followed by ".".
                ConfigItem.setHighlightText(this, ResourceUtils.getString(R.string.app_70001_login_send_email_desc,this@SignUpActivity) + email!! + ".", arrayOf("${email!!}."), 0, 60)
            } else {
                DataReporter.nativeSend("PhoneSignUpActivity")
                c_2.J(11485, "APP-login", "show", "mobileRegisterpage", hashMapOf("phone" to "$areaCode ${email!!}"))

                ConfigItem.setHighlightText(this, ResourceUtils.getString(R.string.app_70001_login_send_phone_desc,this@SignUpActivity) + areaCode + " " + email!!, arrayOf("$areaCode ${email!!}"), 0, 60)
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

        ImageLoader.load(binding.layoutTop.ivTopBg, R.drawable.login_bg_top_pwd_login, ImageOptions.DEFAULT)

        binding.codeVerificationView.initView()
        // A new code is sent on every tap; `isCounting` is not read here.
        binding.tvSignUpCodeResend.setOnClickListener {
            binding.tvSignUpCodeResend.requestFocus()
            binding.tvSignUpCodeResend.hideKeyBoard()
            sendVerifyCode()
        }

        binding.container.setOnClickListener {
            closeKeyboard(binding.codeVerificationView)
        }

        // The dialog is created on first tap and reused afterwards.
        binding.llBtnLogin.setOnClickListener {
            if (dialog == null) dialog = CodeVerifyDialog(this)
            hideInputMethod(binding.etCode)
            dialog?.show()
        }

        binding.codeVerificationView.setCodeCheckListener {
            viewModel.publicLogin(getSignUpParams())
        }

        // When started with the "from" extra set to 3, the home screen opens before this one
        // finishes. Authorized login is reported only if a check bean was stored.
        viewModel.userInfoLiveData.observe(this) {
            it?.let { userDataResult ->
                LoginHelperExt.registerProvider?.savePolicyUserDataResultBean()
                LoginStatusManager.saveUserDataResult(userDataResult)
                if (intent.getIntExtra("from", 0) == 3) {
                    ActivityUtils.startActivity(this@SignUpActivity, "/home/main", null)
                }
                finish()
                if (LoginStatusManager.getLoginCheckBean()!=null){
                    ComponentCenter.invokeMethod<Unit>("user", "main_reportAuthorizedLogin", arrayOf(LoginStatusManager.getLoginCheckBean()?.countriesChoice, LoginStatusManager.getLoginCheckBean()?.selectedCountries, LoginStatusManager.getLoginCheckBean()?.itemChoice))
                }
            }
        }

        val lType = loginType
        val countdownKey = if (lType != 0) "count_down_key_phone" else "count_down_key_mail"
        // Countdown length comes from config per account type. A non-positive value uses the fixed
        // 60 s timer in the else branch.
        val countDownSec = getCountdownSeconds(countdownKey)

        if (countDownSec > 0) {
            countDownTimer?.cancel()
            isCounting = true
            countDownTimer = object : CountDownTimer(countDownSec * 1000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // `millisUntilFinished` is converted to Int before dividing, e.g. 59 500 ms
                    // left gives 59. While waiting the tag is null, and it is set to the span
                    // marker once resending is offered.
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
                    binding.tvSignUpCodeResend.text = ResourceUtils.getString(R.string.app_70001_login_email_resend, this@SignUpActivity)
                }
            }.start()
        } else {
            countDownTimer?.cancel()
            isCounting = true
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

        // On success the check bean is kept for mail only, `loginFromType` becomes 3 and a code is
        // sent.
        viewModel.loginCheckLiveData.observe(this) { data ->
            if (data != null) {
                if (data.isSuccess()) {
                    if (data.data != null) {
                        LoginStatusManager.saveLoginCheckBean(if (loginType == 0) data.data else null)
                        LoginStatusManager.loginFromType = 3
                        LoginHelperExt.registerProvider?.savePolicyContentBean()
                        sendVerifyCode()
                    }
                } else {
                    // Clears any earlier error before a new one is shown.
                    dismissErrorUI()
                    val msg = data.msg
                    // Errors other than "already exists" show the message for mail and mark the
                    // code input for phones. Other `loginType` values show nothing, and no dialog
                    // opens.
                    if (data.errorCode != ProfileLogin.ERROR_CODE_EXISTED) {
                        when (loginType) {
                            0 -> setErrorUI(msg)
                            1 -> setErrorUI(binding.codeVerificationView.etInput)
                        }
                        return@observe
                    }
                    // An existing account opens a dialog whose wording depends on mail or phone.
                    val messageParts = ResourceUtils.formatString(this, R.string.app_70001_login_existed, when (loginType) {
                        0 -> ResourceUtils.getString(R.string.app_70001_login_tips_your_mail_existed,this@SignUpActivity)
                        else -> ResourceUtils.getString(R.string.app_70001_login_text_your_phone_existed,this@SignUpActivity)
                    })
                    SimpleDialog(this, message = messageParts, senLeft = ProfileLogin.LABEL_EXISTED).show()
                }
            }
        }
    }
}
