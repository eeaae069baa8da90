package com.ixvelia.welmevel.login.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.preferences.protobuf.a_2
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.appevents.cloudbridge.c_2
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.login.R
import com.ixvelia.welmevel.login.adapter.SuggestEmailAdapter
import com.ixvelia.welmevel.login.databinding.LoginActivityLoginBinding
import com.ixvelia.welmevel.login.vm.LoginVM
import com.ixvelia.regionpicker.RegionPicker
import com.ixvelia.utils.AndroidUtils
import app.billing.ImageLoader
import app.state.ImageOptions
import registry.ActivityHintSource
import service.ServiceRegistry
import resource.ResourceUtils
import java.util.ServiceLoader

class LoginHomeActivity : BaseLoginActivity() {

    private val viewModel by viewModels<LoginVM>()

    private val binding by lazy { LoginActivityLoginBinding.inflate(layoutInflater) }

    private var dialog: CodeVerifyDialog? = null

    private var regionPicker: RegionPicker? = null

    private var isPhoneLogin = false

    private var currentText: String? = null

    private var pendingFlag = false

    private var emailSuggestAdapter: SuggestEmailAdapter? = null

    /**
     * 1 means phone and 0 means email, as set by the login button.
     */
    private var currentLoginType = 1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.back.setOnClickListener {
            finish()
        }
        binding.layoutTop.close.setOnClickListener {
            finish()
        }

        binding.email.hint = ResourceUtils.getString(R.string.app_70001_login_email_hint, this)
        binding.phone.hint = ResourceUtils.getString(R.string.app_70001_login_phone_hint, this)

        // A loginType of 1 selects the phone form; any other value selects email.
        isPhoneLogin = loginType == 1

        DataReporter.nativeSend(if (isPhoneLogin) "PhoneLoginActivity" else "EmailLoginActivity")

        binding.loginPhone.visibility = if (isPhoneLogin) View.VISIBLE else View.GONE
        binding.loginEmail.visibility = if (isPhoneLogin) View.GONE else View.VISIBLE

        val name = loginName ?: ""
        if (isPhoneLogin) {
            binding.phone.setText(name)
            // The phone is reported as area code and number joined by a space, or as empty when no
            // name was passed.
            c_2.J(11499, "APP-login", "show", "mobileSendveri",
                a_2.t("phone", if (name.isEmpty()) "" else "${areaCode} $loginName"))
        } else {
            binding.email.setText(name)
            c_2.J(11500, "APP-login", "show", "mailSendveri", a_2.t("mail", name))
        }
        binding.btnLogin.isActivated = if (isPhoneLogin) {
            binding.phone.text.isNotEmpty()
        } else {
            binding.email.text.toString().matches("[^@]+@[^@]+\\.[^@]{2,}+".toRegex())
        }
        binding.emailSecurity.text = ResourceUtils.getString(R.string.app_70001_login_email_security_text, this)
        binding.phoneHint.text = ResourceUtils.getString(R.string.app_70001_login_email_security_text, this)
        binding.loginBtn.text = ResourceUtils.getString(R.string.app_70001_login_email_btn_text, this)
        binding.regionCode.setText(areaCode)

        val hintSource = findActivityHintSource()
        val showGo = hintSource != null && hintSource.hasActivity()
        binding.layoutTop.tip.visibility = if (showGo) View.VISIBLE else View.GONE
        if (!showGo) {
            ImageLoader.load(
                binding.layoutTop.icon,
                findActivityHintSource()?.getLoginRewardHint() ?: R.drawable.login_bg_top_no_login,
                ImageOptions.DEFAULT
            )
        } else {
            val tip = findActivityHintSource()?.getLoginRewardTip() ?: ""
            val screenWidth = resources.displayMetrics.widthPixels
            // A tip too wide for a single line gets a smaller bottom margin
            if (binding.layoutTop.tip.paint.measureText(tip) > screenWidth - AndroidUtils.dpToPx(60, this)) {
                (binding.layoutTop.tip.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = AndroidUtils.dpToPx(12, this)
            } else {
                (binding.layoutTop.tip.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = AndroidUtils.dpToPx(32, this)
            }
            binding.layoutTop.tip.text = tip
            ImageLoader.load(
                binding.layoutTop.icon,
                findActivityHintSource()?.getLoginBgTopCoinIcon() ?: R.drawable.login_bg_top_no_login,
                ImageOptions.DEFAULT
            )
        }

        // Only the displayed text defaults. areaCode, which is sent to the view model and the next
        // screen, stays empty.
        if (areaCode.isEmpty()) {
            binding.regionCode.setText("+852")
        }

        // Runs once directly because the setText calls above happen before the watcher is
        // attached.
        updateEditTextPadding()
        binding.regionCode.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateEditTextPadding()

                // A tap on the area code sets pendingFlag, and the next regionCode change is
                // consumed here without being recorded in currentText.
                if (pendingFlag) {
                    pendingFlag = false
                    return
                }
                currentText = s?.toString()
            }
        })

        if (isPhoneLogin) {
            regionPicker = RegionPicker()
            regionPicker!!.getCurrentRegion(areaCode, selectSite) { regionName ->
                currentText = regionName
            }
        }

        binding.areaCodeContainer.setOnClickListener {
            pendingFlag = true
            regionPicker?.showSelectDialog(this) { code ->
                binding.regionCode.setText(code)
            }
        }

        binding.phone.apply {
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // Keeps the cursor at the end of the existing number when the field gains
                    // focus.
                    setSelection(length())
                }
            }
            addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(text: Editable?) {
                    binding.btnLogin.isActivated = !text.isNullOrEmpty()
                }
            })
        }

        binding.email.apply {
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    binding.emailSuggest.visibility = View.GONE
                }
            }
            addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(text: Editable?) {
                    val emailText = text.toString()
                    binding.clearEmail.visibility = if (emailText.isEmpty()) View.GONE else View.VISIBLE
                    showEmailSuggestions(emailText)
                    binding.btnLogin.isActivated = emailText.matches("[^@]+@[^@]+\\.[^@]{2,}+".toRegex())
                }
            })
        }
        binding.clearEmail.setOnClickListener {
            binding.email.setText("")
            binding.btnLogin.isActivated = false
            binding.clearEmail.visibility = View.GONE
        }

        binding.btnLogin.setOnClickListener {
            if (isPhoneLogin) {
                currentLoginType = 1
                // An exception from showing the loader or starting the request is swallowed here.
                runCatching {
                    binding.loginBtnLoading.show()
                    val phone = binding.phone.text.toString()
                    viewModel.loginRegisterByPhone(phone, areaCode)
                }
            } else {
                currentLoginType = 0
                runCatching {
                    binding.loginBtnLoading.show()
                    viewModel.loginRegisterByEmail(binding.email.text.toString())
                }
            }
        }

        // Every result hides the loader first. A null result and any unlisted code show the same
        // failure toast.
        viewModel.result.observe(this) { result ->
            binding.loginBtnLoading.hide()
            when {
                result == null -> {
                    Toast.makeText(this, getString(R.string.app_70001_send_verify_fail), Toast.LENGTH_SHORT).show()
                }

                // Code 0 dismisses a shown verification dialog and passes the entered identity to
                // the code-entry screen.
                result.code == 0 -> {
                    dialog?.dismiss()
                    val intent = Intent(this, LoginEnterCodeActivity::class.java)
                    intent.apply {
                        putExtra("isPhoneLogin", isPhoneLogin)
                        if (isPhoneLogin) {
                            putExtra("phone", binding.phone.text.toString())
                            putExtra("areaCode", areaCode)
                        } else {
                            putExtra("email", binding.email.text.toString())
                        }
                    }
                    startActivity(intent)
                }

                result.code == 30024 -> {
                    dialog = CodeVerifyDialog.newInstance(
                        isPhoneLogin,
                        if (isPhoneLogin) areaCode + binding.phone.text.toString() else binding.email.text.toString(),
                        result.result
                    )
                    dialog?.show()
                }

                else -> {
                    Toast.makeText(this, getString(R.string.app_70001_send_verify_fail), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun updateEditTextPadding() {
        // Posted so the field has been laid out and has a height. The left padding equals that
        // height.
        binding.regionCode.post {
            binding.regionCode.setPadding(binding.regionCode.height, 0, 0, 0)
        }
    }

    // Looks up the activity hint service, caching what ServiceLoader finds (or a marker when none)
    private fun findActivityHintSource(): ActivityHintSource? {
        return try {
            val services = ServiceRegistry.services
            val cached = services[ActivityHintSource::class.java]
            if (cached == null) {
                val loaded = ServiceLoader.load(ActivityHintSource::class.java).firstOrNull()
                // NONE is cached when no provider exists, so later calls skip the ServiceLoader
                // scan. The !== check below compares by identity. Exceptions return null and cache
                // nothing.
                services[ActivityHintSource::class.java] = loaded ?: ServiceRegistry.NONE
                loaded
            } else if (cached !== ServiceRegistry.NONE) {
                cached as? ActivityHintSource
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun showEmailSuggestions(inputEmail: String) {
        val email = arrayOf(" @gmail.com", " @yahoo.com.hk", " @outlook.com", " @hotmail.com", " @yahoo.com", " @icloud.com", " @qq.com", " @126.com")
        val inputLength = inputEmail.trim().length
        // Whitespace-only input trims to length 0, which hides the list.
        val items = if (inputLength <= 0) null else {
            val emailAll = inputEmail.split("@")
            if (emailAll.size == 2) {
                val prefix = emailAll[0]
                val suffix = emailAll[1]
                if (suffix.isNotEmpty()) {
                    // Entries are trimmed only for matching, so the built text keeps their leading
                    // space. For example, "bob@ya" gives "bob @yahoo.com.hk" and "bob @yahoo.com".
                    val filteredEmails = email.filter { it.trim().startsWith("@$suffix") }
                    if (filteredEmails.isEmpty()) null else {
                        filteredEmails.map {
                            "$prefix$it"
                        }
                    }
                } else {
                    email.map {
                        "$prefix$it"
                    }
                }
            } else if (emailAll.size == 1) {
                val prefix = emailAll[0]
                email.map {
                    "$prefix$it"
                }
            } else {
                null
            }
        }

        if (items.isNullOrEmpty()) {
            binding.emailSuggest.visibility = View.GONE
        } else {
            binding.emailSuggest.visibility = View.VISIBLE
            emailSuggestAdapter?.items = items
            // notifyDataSetChanged returns Unit, so the block after ?: runs only while no adapter
            // exists. The first call builds the list, and later calls just swap items.
            emailSuggestAdapter?.notifyDataSetChanged() ?: binding.emailSuggestList.apply {
                layoutManager = LinearLayoutManager(this@LoginHomeActivity)
                emailSuggestAdapter = SuggestEmailAdapter().apply {
                    this.items = items
                }
                adapter = emailSuggestAdapter
                emailSuggestAdapter?.callback = { position ->
                    val selected = emailSuggestAdapter?.items?.getOrNull(position)
                    if (selected != null) {
                        // setText re-runs the email watcher and shows the list again, so the hide
                        // below must come after it.
                        binding.email.setText(selected)
                        binding.email.setSelection(binding.email.length())
                    }
                    binding.emailSuggest.visibility = View.GONE
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed so the dialog does not outlive the activity's window.
        dialog?.dismiss()
    }

    override fun onStop() {
        super.onStop()
        // The loader is stopped only when the activity is finishing while it is still playing.
        if (isFinishing && binding.loginBtnLoading.isPlaying) {
            binding.loginBtnLoading.stop()
        }
    }


}
