/*
 * Shows the login screen for one account kind: loginType picks the phone form or the email form,
 * loginName fills its input, and the login button starts active only when that input passes its
 * check. The top banner depends on an optional ActivityHintSource, which is found once through
 * ServiceLoader and cached in ServiceRegistry. For phone login, a RegionPicker sets and changes
 * the region code. The email form shows domain suggestions in a RecyclerView whose adapter is made
 * on first use. Results of the account check come back through viewModel.checkResult.
 */
package com.ixvelia.welmevel.login.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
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
import service.ActivityHintSource
import service.ServiceRegistry
import resource.ResourceUtils
import java.util.ServiceLoader

class LoginHomeActivity : BaseLoginActivity() {

    /**
     * Scoped to this activity by viewModels(), so the same LoginVM and its checkResult outlive a
     * configuration change.
     */
    val viewModel by viewModels<LoginVM>()

    /**
     * Inflated on first access, which is setContentView in onCreate, so every later view reference
     * shares this one inflation.
     */
    val binding by lazy { LoginActivityLoginBinding.inflate(layoutInflater) }

    /**
     * Closed in onDestroy if still set.
     */
    var dialog: CodeVerifyDialog? = null

    /**
     * Created only for phone login; the area-code tap uses ?., so on the email form it does
     * nothing.
     */
    internal var regionPicker: RegionPicker? = null

    @JvmField
    var isPhoneLogin = false

    /**
     * The account (area code + number) the picture check was asked for, so a second tap on login
     * for the same account reopens the check.
     */
    var currentText: String? = null

    /**
     * Set while an account check is on its way, so a second tap sends nothing.
     */
    @JvmField
    var pendingFlag = false

    /**
     * 1 when the account check also sends a code (no countdown is running), 0 otherwise.
     */
    @JvmField
    var loginMode = 0

    /**
     * Null until the first non-empty suggestion list; that call builds it, and later calls reuse
     * it.
     */
    private var emailSuggestAdapter: SuggestEmailAdapter? = null

    private var currentLoginType = 1

    companion object {
        const val DEFAULT_VALUE = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.container.setOnClickListener(LoginHomeClickListener2(this, 0))
        binding.layoutTop.ivClose.setOnClickListener(LoginHomeClickListener2(this, 1))

        binding.etEmail.hint = ResourceUtils.getString(R.string.app_70001_login_email_hint, this)
        binding.etPhone.hint = ResourceUtils.getString(R.string.app_70001_login_phone_hint, this)

        // Only loginType 1 selects the phone form; every other value selects email.
        isPhoneLogin = loginType == 1

        DataReporter.nativeSend(if (isPhoneLogin) "PhoneLoginActivity" else "EmailLoginActivity")

        binding.clLoginPhone.visibility = if (isPhoneLogin) View.VISIBLE else View.GONE
        binding.clLoginEmail.visibility = if (isPhoneLogin) View.GONE else View.VISIBLE

        // A null loginName becomes "", so setText and the report map get no null.
        val name = loginName ?: ""
        if (isPhoneLogin) {
            binding.etPhone.setText(name)
            // With a non-empty name, areaCode "+44" and number "7700" give "+44 7700"; an empty
            // name gives "".
            c_2.J(11499, "APP-login", "show", "mobileSendveri",
                mapOf("phone" to if (name.isEmpty()) "" else "${areaCode} $loginName"))
        } else {
            binding.etEmail.setText(name)
            c_2.J(11500, "APP-login", "show", "mailSendveri", mapOf("mail" to name))
        }
        binding.llBtnLogin.isActivated = if (isPhoneLogin) {
            binding.etPhone.text.isNotEmpty()
        } else {
            binding.etEmail.text.toString().matches("[^@]+@[^@]+\\.[^@]{2,}+".toRegex())
        }
        binding.tvEmailSecurity.text = ResourceUtils.getString(R.string.app_70001_login_email_security_text, this)
        binding.tvPhoneHint.text = ResourceUtils.getString(R.string.app_70001_login_email_security_text, this)
        binding.tvLoginBtn.text = ResourceUtils.getString(R.string.app_70001_login_email_btn_text, this)
        binding.tvRegionCode.setText(areaCode)

        val hintSource = findActivityHintSource()
        // True only when a hint source was found and it reports an activity.
        val showGo = hintSource != null && hintSource.hasActivity()
        binding.layoutTop.tvLoginCoin.visibility = if (showGo) View.VISIBLE else View.GONE
        if (!showGo) {
            // Lookups after the first read the ServiceRegistry cache, so calling
            // findActivityHintSource again does not rescan ServiceLoader.
            ImageLoader.load(
                binding.layoutTop.ivLoginTopBg,
                findActivityHintSource()?.getLoginRewardHint() ?: R.drawable.login_bg_top_no_login,
                ImageOptions.DEFAULT
            )
        } else {
            val tip = findActivityHintSource()?.getLoginRewardTip() ?: ""
            // Example: a 1080 px screen at density 3 gives a limit of 1080 minus 180 = 900 px, so
            // a 950 px tip gets the 12 dp margin and a 600 px tip gets 32 dp.
            val screenWidth = resources.displayMetrics.widthPixels
            // A tip too wide for a single line gets a smaller bottom margin
            if (binding.layoutTop.tvLoginCoin.paint.measureText(tip) > screenWidth - AndroidUtils.dpToPx(60, this)) {
                (binding.layoutTop.tvLoginCoin.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = AndroidUtils.dpToPx(12, this)
            } else {
                (binding.layoutTop.tvLoginCoin.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = AndroidUtils.dpToPx(32, this)
            }
            binding.layoutTop.tvLoginCoin.text = tip
            ImageLoader.load(
                binding.layoutTop.ivLoginTopBg,
                findActivityHintSource()?.getLoginBgTopCoinIcon() ?: R.drawable.login_bg_top_no_login,
                ImageOptions.DEFAULT
            )
        }

        // Only the displayed text defaults. areaCode, which is sent to the view model and the next
        // screen, stays empty until a region is known.
        if (areaCode.isEmpty()) {
            binding.tvRegionCode.setText("+852")
        }

        // The padding update is queued on tvRegionCode and runs later on the main thread, not
        // during onCreate.
        updateEditTextPadding()
        // Registered after the region text is set, so that first setText fires no watcher.
        binding.tvRegionCode.addTextChangedListener(LoginHomeTextWatcher(this, 0))

        if (isPhoneLogin) {
            // Made only here, so the region picker exists only for phone login.
            regionPicker = RegionPicker()
            // The region of the given area code (or of the site) becomes the current one.
            regionPicker!!.getCurrentRegion(areaCode, selectSite, LoginHomeCallback(this, 0))
        }

        binding.llAreaCodeContainer.setOnClickListener {
            regionPicker?.startPickRegion(this, areaCode, selectSite, block = RegionSelectedCallback(this))
        }

        binding.etPhone.onFocusChangeListener = LoginInputFocusListener(this, binding.etPhone, 0)
        // The watchers on both inputs are added after the prefilled setText, so the prefill does
        // not trigger them.
        binding.etPhone.addTextChangedListener(LoginHomeTextWatcher(this, 2))

        binding.etEmail.onFocusChangeListener = LoginInputFocusListener(this, binding.etEmail, 1)
        binding.etEmail.addTextChangedListener(LoginHomeTextWatcher(this, 1))
        binding.ivClearEmail.setOnClickListener(LoginHomeClickListener2(this, 2))

        binding.llBtnLogin.setOnClickListener(LoginHomeClickListener2(this, 3))

        // The account check answers here: the code page or the sign-up page opens, the picture
        // check is asked for, or the server's message is shown.
        viewModel.checkResult.observe(this) { result ->
            LoginHomeCallback(this, 1).invoke(result)
        }
    }

    fun updateEditTextPadding() {
        binding.tvRegionCode.post(LoginHomePaddingUpdater(this))
    }

    // Looks up the activity hint service, caching what ServiceLoader finds (or a marker when none)
    private fun findActivityHintSource(): ActivityHintSource? {
        return try {
            val services = ServiceRegistry.services
            val cached = services[ActivityHintSource::class.java]
            if (cached == null) {
                val loaded = ServiceLoader.load(ActivityHintSource::class.java).firstOrNull()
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

    fun showEmailSuggestions(inputEmail: String) {
        val email = arrayOf("@gmail.com", "@yahoo.com.hk", "@outlook.com", "@hotmail.com", "@yahoo.com", "@icloud.com", "@qq.com", "@126.com")
        val inputLength = inputEmail.trim().length
        val items = if (inputLength <= 0) null else {
            val emailAll = inputEmail.split("@")
            if (emailAll.size == 2) {
                val prefix = emailAll[0]
                val suffix = emailAll[1]
                if (suffix.isNotEmpty()) {
                    // Entries are matched on their domain part. For example, "bob@ya" gives
                    // "bob@yahoo.com.hk" and "bob@yahoo.com".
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

        // An empty filter result and the null cases both end here.
        if (items.isNullOrEmpty()) {
            binding.clEmailSuggest.visibility = View.GONE
        } else {
            binding.clEmailSuggest.visibility = View.VISIBLE
            // On the first call the adapter is null, so this assignment does nothing and
            // ?.notifyDataSetChanged() yields null. The elvis branch then sets the layout manager,
            // a new adapter with the items, and the tap callback.
            emailSuggestAdapter?.items = items
            emailSuggestAdapter?.notifyDataSetChanged() ?: binding.rvEmailSuggest.apply {
                layoutManager = LinearLayoutManager(this@LoginHomeActivity)
                emailSuggestAdapter = SuggestEmailAdapter().apply {
                    this.items = items
                }
                adapter = emailSuggestAdapter
                // The callback reads the adapter's items at tap time, so it uses the latest list.
                // An out-of-range position only hides the list.
                emailSuggestAdapter?.callback = { position ->
                    val selected = emailSuggestAdapter?.items?.getOrNull(position)
                    if (selected != null) {
                        binding.etEmail.setText(selected)
                        // Puts the cursor after the chosen address.
                        binding.etEmail.setSelection(binding.etEmail.length())
                    }
                    binding.clEmailSuggest.visibility = View.GONE
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any dialog still showing along with the activity.
        dialog?.dismiss()
    }

    override fun onStop() {
        super.onStop()
        // The loading animation is stopped only when the activity is finishing and the animation
        // is playing; a plain stop leaves it running.
        if (isFinishing && binding.ivLoginBtnLoading.isPlaying) {
            binding.ivLoginBtnLoading.stop()
        }
    }


}
