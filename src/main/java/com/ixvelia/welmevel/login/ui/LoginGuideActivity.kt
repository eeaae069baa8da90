/*
 * Shows the login entry screen: it reads configuration through cached ServiceLoader lookups,
 * builds one LoginBtnView per enabled login method with the last-used method moved to the front,
 * and sets up the agreement links. Clicks on the buttons and on the last-login dialog come back
 * through onLoginContainerClick. That method enforces the mainland agreement gate, then either
 * starts a Google, Facebook, WeChat or LINE SDK flow or opens LoginHomeActivity. Results arrive
 * through onActivityResult, through the loginState observer and through onResume, which checks
 * pendingLoginCheck and the stored WeChat code. On success the last login info is saved,
 * LoginSession.finishLogin is called and the activity finishes; onStop reports an empty result
 * when the activity finishes without success.
 */
package com.ixvelia.welmevel.login.ui

import app.login.getLastLoginName
import app.login.getLoginInfo
import app.login.saveLastLoginInfo
import app.login.saveUserInfo
import agreement.AgreementLinks
import config.urls.AgreementUrls
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import callback.LoginContainerListener
import callback.GuestsCallback
import com.facebook.CallbackManager
import com.facebook.FacebookException
import com.facebook.appevents.cloudbridge.c_2
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.gson.Gson
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.auth.LineAuthenticationConfig
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginResult
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.i18nImmersive.utils.GuideImageOptions
import com.ixvelia.welmevel.initialize.config.LoginConfigStore
import com.ixvelia.welmevel.login.R
import com.ixvelia.welmevel.login.databinding.LoginActivityLoginGuideBinding
import com.ixvelia.welmevel.login.entity.UserInfoEntity
import com.ixvelia.welmevel.login.route.LoginSession
import com.ixvelia.welmevel.login.view.LoginBtnView
import com.ixvelia.welmevel.login.vm.FacebookLoginListener
import com.ixvelia.welmevel.login.vm.LoginVM
import com.ixvelia.welmevel.widget.dialog.LoadingDialog
import com.ixvelia.welmevel.widget.dialog.UniversalDialog
import com.ixvelia.logger.LogcatLogger
import com.ixvelia.storage.StorageManager
import com.ixvelia.utils.AndroidUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import app.billing.ImageLoader
import lineconfig.LineConfigBuilder
import lineinit.LineSdkInitTask
import lineinit.LineSdkState
import linescope.LineScope
import app.state.ImageOptions
import app.bridge2.AppHelper
import service.ActivityHintSource
import service.AdjustInterface
import service.ConfigService
import service.PushInterface
import service.ServiceRegistry
import resource.ResourceUtils
import app.util.net.AppUtils
import app.guide.VendorInfo
import java.util.ServiceLoader
import java.util.concurrent.Executors

/**
 * Implements LoginContainerListener because every LoginBtnView and the LastLoginDialog are handed
 * this activity, so their clicks end up in onLoginContainerClick.
 */
class LoginGuideActivity : BaseLoginActivity(), LoginContainerListener {
    /**
     * Inflated on first access, which is the setContentView call in onCreate; every later view
     * lookup uses this same binding.
     */
    val binding: LoginActivityLoginGuideBinding by lazy {
        LoginActivityLoginGuideBinding.inflate(layoutInflater)
    }
    /**
     * Activity-scoped view model that holds the Google and LINE request codes, the Facebook
     * callbackManager and the LINE nonce used across the click and result methods.
     */
    private val viewModel: LoginVM by viewModels()
    /**
     * Replaced with a new dialog on each SDK login click; it is dismissed in onStop when finishing
     * and in onResume when no WeChat code was stored.
     */
    var loadingDialog: LoadingDialog? = null
    /**
     * When true, the next onResume reads LoginVM.lastUserInfo for a token; it is cleared before
     * that check, so the check runs only once per setting.
     */
    var pendingLoginCheck: Boolean = false
    /**
     * Set just before the WeChat request is sent, so the next onResume reads the stored
     * authorization code; it is only looked at when pendingLoginCheck is false.
     */
    private var wechatAuthPending: Boolean = false

    /**
     * Kept so onStop can dismiss the dialog, which is shown 500 ms after onCreate.
     */
    private var lastLoginDialog: LastLoginDialog? = null
    // 用户点击登录按钮时记录的登录类型
    var selectedLoginType: Int? = null
    /**
     * True only when a VendorInfo service is found and reports isSupported(); when no service is
     * found the screen uses the non-mainland layout.
     */
    private var isMainLand: Boolean = false
    /**
     * Starts true outside mainland, so the agreement dialog can only appear for mainland until the
     * user confirms it.
     */
    var isProtocolAgreed: Boolean = false
    /**
     * Set from the LOGIN_SUCCESS extra of request 1000; onStop reads it to decide whether to
     * report an empty login result.
     */
    var isLoginSuccess: Boolean = false
    /**
     * Copied into LoginSession.userId on every login click, and replaced by a differing clipboard
     * value in onWindowFocusChanged.
     */
    @JvmField
    var inviteCode: String? = null
    /**
     * Set in onStop and not reset in this class, so the clipboard check in onWindowFocusChanged
     * starts only after the activity has been stopped once.
     */
    private var isStop: Boolean = false
    /** 是否已上报 bindCode 展示事件，避免 onWindowFocusChanged 多次触发导致重复 */
    private var reportedBindCodeShow: Boolean = false

    /**
     * Passed as isPrimary to every button except LINE, which uses the LoginBtnView default.
     */
    private val useNewLoginStyle: Boolean = true

    /**
     * Sent as the "type" value of the loginSuccess report in onResume.
     */
    var eventType: String = ""

    companion object {
        const val CODE_BINDING = 9004
    }

    // 缓存的 ServiceLoader 查找；未找到的实现以 ServiceRegistry.NONE 记下
    private inline fun <reified T : Any> loadService(): T? = try {
        // The cache comes from ServiceRegistry and is keyed by the requested class, so a later
        // lookup from this screen reuses an earlier result instead of scanning ServiceLoader
        // again.
        val cache = ServiceRegistry.cache
        val cached = cache[T::class.java]
        when {
            cached == null -> {
                val service = ServiceLoader.load(T::class.java).firstOrNull()
                // Storing the NONE sentinel instead of null marks a lookup that found nothing, so
                // it is not retried; a null entry means the class was never looked up.
                cache[T::class.java] = service ?: ServiceRegistry.NONE
                service
            }
            // The sentinel is compared by identity; a cached object that is not a T yields null
            // through the safe cast.
            cached !== ServiceRegistry.NONE -> cached as? T
            else -> null
        }
    } catch (e: Exception) {
        // Any exception during lookup is printed and turned into null, so every caller treats the
        // service as absent and takes its fallback.
        e.printStackTrace()
        null
    }

    // 读取上次登录方式，未记录时为 -1
    private fun readLastLoginType(): Int {
        // The result is compared with the numeric type codes built in onCreate (1, 2, 7, 10, 101,
        // 102).
        val storage = StorageManager.getStorage("login")
        return storage.getInt("last_login_type", -1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Mainland mode hides Google, Facebook and LINE, shows the extra agreement line and
        // requires agreement before any login.
        isMainLand = loadService<VendorInfo>()?.isSupported() == true
        isProtocolAgreed = !isMainLand

        // guideInfo is a map; when the store or a key is missing, both values are null, so the
        // default top drawable is used and the coin text stays hidden.
        val config = loadService<LoginConfigStore>()?.guideInfo
        val topLogoUrl = config?.get("guideImgUrl") as String?
        val btnTxt = config?.get("guideText") as String?

        AppUtils.setLightStatusBar(this, false)
        // White text on the theme-colored agreement bar and guide header.
        binding.tvLoginGuideCoin.setTextColor(ContextCompat.getColor(this, com.ixvelia.welmevel.design.R.color.design_white))
        binding.tvBindInvite.setTextColor(ContextCompat.getColor(this, com.ixvelia.welmevel.design.R.color.design_white))

        binding.tvSecurityPrivacy.setTextColor(ContextCompat.getColor(this, com.ixvelia.welmevel.design.R.color.design_white))
        binding.securityPrivacyContainer.setBackgroundColor(ContextCompat.getColor(this, com.ixvelia.welmevel.design.R.color.design_theme))

        /* TopCoin 和 TopLogo 都要控制显隐 */
        binding.close.setImageResource(R.drawable.login_nav_close)
        // Hidden first and shown again below only when the configured text is non-empty;
        // setupInviteCodeView may later override both text and visibility.
        binding.tvLoginGuideCoin.visibility = View.GONE
        binding.tvBindInvite.setBackgroundResource(R.drawable.login_bg_btn_border_white_24)

        // A configured URL wins over the bundled top image.
        ImageLoader.load(
            binding.guideTop, topLogoUrl ?: R.drawable.login_bg_guide_top,
            GuideImageOptions(1)
        )
        binding.tvLoginGuideCoin.text = btnTxt

        if (!btnTxt.isNullOrEmpty()) binding.tvLoginGuideCoin.visibility = View.VISIBLE
        else binding.tvLoginGuideCoin.visibility = View.GONE

        // Goes through the back dispatcher, so the close button uses the same back handling as the
        // system back key.
        binding.close.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        LoginSession.startPreload(this, false)

        // 初始化
        inviteCode = LoginSession.userId
        // inviteCode must be set before setupInviteCodeView, which reads it for the label and the
        // bound or notBound report.
        setupInviteCodeView()

        val lastLoginType: Int = readLastLoginType()
        val switchItemList: List<String>? = loadService<LoginConfigStore>()?.loginList
        // With no configured list only the email button is shown.
        val defaultList = if (switchItemList.isNullOrEmpty()) listOf("Email") else switchItemList
        // Names are matched case-insensitively; unknown names become 0, which no branch of the
        // loop below renders. Example: ["Google","EMAIL","Foo"] becomes [1, 102, 0].
        val tempList = defaultList.map { it.lowercase() }.map {
            when (it) {
                "google" -> 1
                "mobile" -> 101
                "wechat" -> 7
                "line" -> 10
                "email" -> 102
                "facebook" -> 2
                else -> 0
            }
        }.toMutableList()
        // remove drops the first matching element, not an index. Example: [1, 102, 7] with last
        // type 7 becomes [7, 1, 102]; if the last type is not listed, the order is unchanged.
        val finalList = if (tempList.contains(lastLoginType)) {
            tempList.remove(lastLoginType)
            tempList.add(0, lastLoginType)
            tempList
        } else tempList

        // The last-login dialog only offers a method this device can use: WeChat needs its app,
        // LINE needs non-mainland and its app, and Google or Facebook need non-mainland.
        if (lastLoginType != -1) {
            if (!(lastLoginType == 7 && !AppHelper.isPackageInstalled(this, "com.tencent.mm"))
                && !(lastLoginType == 10 && (isMainLand || !AppHelper.isPackageInstalled(this, "jp.naver.line.android")))
                && !(isMainLand && (lastLoginType == 1 || lastLoginType == 2))
            ) {
                // 如果列表里有则展示弹框
                if (finalList.contains(lastLoginType)) {
                    // Posted 500 ms later on the main looper; the instance is stored so onStop can
                    // dismiss it.
                    Handler(Looper.getMainLooper()).postDelayed({
                        lastLoginDialog = LastLoginDialog(lastLoginType, this, this).also { it.show() }
                    }, 500L)
                }
            }
        }

        // 上报实际渲染的登录方式列表
        var rawEventArray = ""

        // Each type passes the same checks twice: once for the reported list and once for adding a
        // button, so the report matches the rendered buttons. Example: [7, 1, 102] on mainland
        // with WeChat installed gives "wechat,email" and two buttons.
        for (type in finalList) {
            when (type) {
                1 -> {
                    // NOTE：业务硬性规则 - 如果是MainLand，则不显示Google和Facebook
                    if (!isMainLand) {
                        rawEventArray += ",google"
                    }
                }

                2 -> {
                    // NOTE：业务硬性规则 - 如果是MainLand，则不显示Google和Facebook
                    if (!isMainLand) {
                        rawEventArray += ",facebook"
                    }
                }

                7 -> if (AppHelper.isPackageInstalled(this, "com.tencent.mm")) rawEventArray += ",wechat"
                // MainLand 下不提供 LINE
                10 -> if (!isMainLand) { if (AppHelper.isPackageInstalled(this, "jp.naver.line.android")) rawEventArray += ",line" }
                101 -> rawEventArray += ",mobile"
                102 -> rawEventArray += ",email"
            }

            // The third argument of bindLoginType marks the button for the last used method.
            if (type == 1 && !isMainLand) {
                // NOTE：业务硬性规则 - 如果是MainLand，则不显示Google和Facebook
                binding.thirdContainer.addView(
                    LoginBtnView(this, isPrimary = useNewLoginStyle).apply {
                        bindLoginType(type, this@LoginGuideActivity, lastLoginType == type)
                    }
                )
            } else if (type == 7 && AppHelper.isPackageInstalled(this, "com.tencent.mm")) {
                binding.thirdContainer.addView(
                    LoginBtnView(this, isPrimary = useNewLoginStyle).apply {
                        bindLoginType(type, this@LoginGuideActivity, lastLoginType == type)
                    }
                )
            } else if (type == 101 || type == 102) {
                binding.thirdContainer.addView(
                    LoginBtnView(this, isPrimary = useNewLoginStyle).apply {
                        bindLoginType(type, this@LoginGuideActivity, lastLoginType == type)
                    }
                )
            } else if (type == 2 && !isMainLand) {
                // NOTE：业务硬性规则 - 如果是MainLand，则不显示Google和Facebook
                binding.thirdContainer.addView(
                    LoginBtnView(this, isPrimary = useNewLoginStyle).apply {
                        bindLoginType(type, this@LoginGuideActivity, lastLoginType == type)
                    }
                )
            } else if (type == 10 && !isMainLand) {
                // MainLand 下不提供 LINE
                if (AppHelper.isPackageInstalled(this, "jp.naver.line.android")) {
                    binding.thirdContainer.addView(
                        LoginBtnView(this).apply {
                            bindLoginType(type, this@LoginGuideActivity, lastLoginType == type)
                        }
                    )
                }
            }
        }
        // 去掉开头的逗号
        if (rawEventArray.startsWith(",")) rawEventArray = rawEventArray.substring(1)
        // The comma-joined list of rendered methods is passed to c_2.J under "type".
        c_2.J(11476, "APP-login", "show", "newLoginpage", mapOf("type" to rawEventArray))

        // NOTE: 登录成功 callback
        viewModel.loginState.observe(this, Observer { LoginResultCallback(this, 1).invoke(it) })

        // 隐私协议栏区别展示
        binding.tvSecurityPrivacy.gravity = if (isMainLand) Gravity.START else Gravity.CENTER
        // Labels and URLs are passed in matching order, so the first label gets the user agreement
        // URL and the second the privacy URL.
        AgreementLinks.setLinks(
            binding.tvSecurityPrivacy,
            ResourceUtils.getFormattedString(
                this,
                R.string.app_70001_login_security_privacy_text_new,
                ResourceUtils.getString(R.string.app_70001_login_security_text, this),
                ResourceUtils.getString(R.string.app_70001_login_privacy_text, this)
            ),
            arrayOf(
                ResourceUtils.getString(R.string.app_70001_login_security_text, this),
                ResourceUtils.getString(R.string.app_70001_login_privacy_text, this)
            ),
            arrayOf(AgreementUrls.userAgreementUrl, AgreementUrls.privacyPolicyUrl),
            ContextCompat.getColor(this, com.ixvelia.welmevel.design.R.color.design_white),
            LoginGuideWebOpener(this, 0)
        )

        // 显示或隐藏 MainLand 协议容器
        binding.tvMainlandPrivacy.visibility = if (isMainLand) View.VISIBLE else View.GONE

        // Mainland-only agreement line with its own link; its touch listener is attached only
        // here.
        if (isMainLand) {
            AgreementLinks.setLinks(
                binding.tvMainlandPrivacy,
                ResourceUtils.getFormattedString(
                    this,
                    R.string.app_70001_login_mainland_china_protocol,
                    ResourceUtils.getString(R.string.app_70001_login_mainland_china_protocol_text, this)
                ),
                arrayOf(ResourceUtils.getString(R.string.app_70001_login_mainland_china_protocol_text, this)),
                arrayOf(AgreementUrls.serviceAgreementUrl),
                ContextCompat.getColor(this, com.ixvelia.welmevel.design.R.color.design_white),
                LoginGuideWebOpener(this, 1)
            )

            // DrawableClickListener gets the activity and handles touches on this text view.
            binding.tvMainlandPrivacy.setOnTouchListener(DrawableClickListener(this))
        }

        // Called after the buttons are built, so this screen keeps the list it read earlier in
        // onCreate.
        loadService<LoginConfigStore>()?.refreshLoginList()
    }

    /**
     * Runs from onCreate and again whenever onWindowFocusChanged accepts a new clipboard invite
     * code, so its settings overwrite the earlier ones each time.
     */
    fun setupInviteCodeView() {
        val rewardEnabled = loadService<LoginConfigStore>()?.inviteCodeSwitch == 1
        val activityHint = loadService<ActivityHintSource>()
        // An active activity hint replaces the coin text and top image set in onCreate; the text
        // falls back to an empty string.
        if (activityHint?.hasActivity() == true) {
            binding.tvLoginGuideCoin.text = activityHint.loginRewardHint ?: ""
            binding.tvLoginGuideCoin.visibility = View.VISIBLE
            // Falls back to the bundled top drawable when the hint provides no icon.
            val effectiveTopLogo: Int = activityHint.guideTopCoinIcon ?: R.drawable.login_bg_guide_top
            ImageLoader.load(
                binding.guideTop,
                effectiveTopLogo,
                ImageOptions.DEFAULT
            )
        }

        // The invite row is shown only when inviteCodeSwitch equals 1; any other value or a
        // missing store hides it.
        if (rewardEnabled) {
            if (!reportedBindCodeShow) {
                reportedBindCodeShow = true
                // The status reflects inviteCode at the first call only.
                c_2.J(11728, "APP-login", "show", "bindCode", mapOf("status" to if (inviteCode.isNullOrEmpty()) "notBound" else "bound"))
            }
            // Unlike bindCode, this is reported on every call with a non-empty code; after a
            // clipboard pickup the boundType is "autoCopy".
            if (!inviteCode.isNullOrEmpty()) {
                val soft = loadService<ConfigService>()?.get("inviteCodeType") as? String ?: ""
                c_2.J(11730, "APP-login", "show", "bindCodeSuccess", mapOf("boundType" to soft))
            }
            binding.tvBindInvite.visibility = View.VISIBLE
            // A bound code is shown after the done text and a space; otherwise the prompt to bind
            // is shown.
            binding.tvBindInvite.text = if (!inviteCode.isNullOrEmpty()) ResourceUtils.getString(R.string.app_70001_login_bind_invitation_code_done, this) + " " + inviteCode else ResourceUtils.getString(R.string.app_70001_login_bind_invitation_code, this)
            binding.tvBindInvite.setOnClickListener(ViewClickListener(this, 0))
        } else {
            binding.tvBindInvite.visibility = View.GONE
        }
    }

    /**
     * Confirming sets isProtocolAgreed and runs the same click again with needReport false, so the
     * click event is not reported twice; cancelling leaves the flag false, so the next click shows
     * the dialog again.
     */
    private fun showMainlandProtocolDialog(type: Int) {
        UniversalDialog(this).apply {
            setTitle(ResourceUtils.getString(R.string.app_70001_login_mainland_china_protocol_alert_title, this@LoginGuideActivity))
            setContent(ResourceUtils.getString(R.string.app_70001_login_mainland_china_protocol_alert_message, this@LoginGuideActivity))
            setCancelable(true)
            setAffirmButton(
                ResourceUtils.getString(R.string.app_70001_login_mainland_china_protocol_alert_confirm, this@LoginGuideActivity)
            ) {
                dismiss()
                isProtocolAgreed = true
                onLoginContainerClick(type, needReport = false)
            } // 确定回调
            setCancelButton(
                ResourceUtils.getString(R.string.app_70001_login_mainland_china_protocol_alert_cancel, this@LoginGuideActivity)
            ) { dismiss() } // 取消回调
        }.also {
            it.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request 1000 with RESULT_OK carries a LOGIN_SUCCESS extra; a missing extra or a false
        // value leaves the screen open.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (data != null) {
                this.isLoginSuccess = data.getBooleanExtra("LOGIN_SUCCESS", false)
                if (this.isLoginSuccess) {
                    // getLoginInfo returns JSON, which is parsed with Gson into the UserInfo saved
                    // with the chosen login type.
                    val userInfo = getLoginInfo()
                    // 保存最后登录信息
                    selectedLoginType?.let { type ->
                        saveLastLoginInfo(type, Gson().fromJson(userInfo, UserInfoEntity.UserInfo::class.java))
                    }
                    LoginSession.finishLogin(this, userInfo) // 回传结果
                    finish()
                }
            }
        } else if (requestCode != 1000) {
            when (requestCode) {
                // The request codes come from the view model, so this matches the codes used by
                // startGoogleSignIn and by the LINE intent.
                viewModel.googleRequestCode -> {
                    runCatching {
                        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                        // getResult throws on a failed sign-in and the !! calls throw on a missing
                        // token or email; runCatching turns all of these into the auth error
                        // posted to userInfoLive.
                        val account = task.getResult(ApiException::class.java)!!
                        val pushInfo = loadService<PushInterface>()?.getPushInfo()
                        // Google passes the ID token and email; the invite code and phone come
                        // from LoginSession.
                        viewModel.login(1, account.idToken!!, null, account.email!!, pushInfo, LoginSession.userId, LoginSession.phone)
                    }.onFailure {
                        viewModel.userInfoLive.postValue(UserInfoEntity(-1, getString(R.string.app_70001_login_auth_error), null))
                    }
                }

                viewModel.lineRequestCode -> {
                    runCatching {
                        // A null intent becomes an internal error, which fails the SUCCESS check
                        // and posts the auth error.
                        val voipInfoResult = if (data == null) {
                            LineLoginResult.internalError("Callback intent is null")
                        } else {
                            LineAuthenticationActivity.getResultFromIntent(data)
                        }
                        if (voipInfoResult.responseCode == LineApiResponseCode.SUCCESS) {
                            // A missing or blank ID token is treated as a failed LINE login.
                            val idTokenFromLine = voipInfoResult.lineIdToken?.rawString ?: ""
                            if (idTokenFromLine.trim().isNotEmpty()) {
                                val pushInfo = loadService<PushInterface>()?.getPushInfo()
                                // The login type is recorded on LoginVM before the server login
                                // starts.
                                LoginVM.currentLoginType = 10
                                viewModel.login(10, idTokenFromLine, "", null, pushInfo, LoginSession.userId, LoginSession.phone)
                            } else {
                                viewModel.userInfoLive.postValue(UserInfoEntity(-1, getString(R.string.app_70001_login_auth_error), null))
                            }
                        } else {
                            viewModel.userInfoLive.postValue(UserInfoEntity(-1, getString(R.string.app_70001_login_auth_error), null))
                        }
                    }.onFailure {
                        viewModel.userInfoLive.postValue(UserInfoEntity(-1, getString(R.string.app_70001_login_auth_error), null))
                    }
                }

                else -> Unit
            }

            // Every non-1000 result, including Google and LINE ones, is also handed to the
            // Facebook callbackManager, which is null until the first Facebook click.
            viewModel.callbackManager?.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onLoginContainerClick(type: Int, needReport: Boolean) {
        // Stored before the agreement check, so the re-entry from the agreement dialog keeps it.
        selectedLoginType = type

        // Each login path later passes LoginSession.userId, so this is the invite code sent with
        // the login.
        LoginSession.userId = inviteCode

        when (type) {
            1 -> {
                if (needReport) c_2.J(11478, "APP-login", "click", "googleLogin", null)

                // The same gate is repeated in every branch; only mainland starts with the flag
                // false.
                if (!isProtocolAgreed) {
                    showMainlandProtocolDialog(type)
                    return
                }
                // Kept in the field so onStop can dismiss it when finishing.
                loadingDialog = LoadingDialog(
                    this,
                    ResourceUtils.getString(com.ixvelia.welmevel.widget.R.string.app_70001_common_loading, this)
                )
                loadingDialog?.show()
                // The sign-in result comes back in onActivityResult under googleRequestCode.
                viewModel.startGoogleSignIn(this)
            }

            2 -> {
                if (needReport) c_2.J(11479, "APP-login", "click", "fbLogin", null)

                if (!isProtocolAgreed) {
                    showMainlandProtocolDialog(type)
                    return
                }
                loadingDialog = LoadingDialog(
                    this,
                    ResourceUtils.getString(com.ixvelia.welmevel.widget.R.string.app_70001_common_loading, this)
                )
                loadingDialog?.show()
                runCatching {
                    // Created once and kept in the view model, so onActivityResult forwards
                    // results to the same manager that receives the callback.
                    if (viewModel.callbackManager == null) {
                        viewModel.callbackManager = CallbackManager.Factory.create()
                    }
                    val loginManager = LoginManager.getInstance()
                    val callbackManager = viewModel.callbackManager
                    val listener = FacebookLoginListener(viewModel, this)
                    if (callbackManager == null) {
                        throw FacebookException("Unexpected CallbackManager, please use the provided Factory.")
                    }
                    // A new listener is registered with the view model and this activity on each
                    // Facebook click.
                    loginManager.registerCallback(callbackManager, listener)
                    // The login fields on LoginVM are cleared, then the type is set to 2 for this
                    // attempt.
                    LoginVM.currentLoginType = null
                    LoginVM.currentLoginToken = null
                    LoginVM.currentLoginExtra = null
                    LoginVM.currentLoginType = 2
                    // Logging out first clears any current Facebook access token, so logIn always
                    // starts a new login.
                    loginManager.logOut()
                    loginManager.logIn(this, viewModel.callbackManager!!, listOf("email", "public_profile"))
                    loginManager
                }.onFailure {
                    // Any failure while setting up Facebook login posts the auth error to
                    // userInfoLive.
                    viewModel.userInfoLive.postValue(UserInfoEntity(-1, getString(R.string.app_70001_login_auth_error), null))
                }
            }

            7 -> {
                if (needReport) c_2.J(12614, "APP-login", "click", "wechatLogin", null)

                if (!isProtocolAgreed) {
                    showMainlandProtocolDialog(type)
                    return
                }

                // Without the WeChat app a notice is shown and no request is sent; the loading
                // dialog has not been created yet at this point.
                if (!AppHelper.isPackageInstalled(this, "com.tencent.mm")) {
                    c_2.J(12617, "APP-login", "show", "noThirdpartyPopup", mapOf("type" to "wechat"))
                    val dialog = UniversalDialog(this)
                    dialog.setTitle(ResourceUtils.getString(R.string.app_70001_login_inform_title, this))
                    dialog.setContent(ResourceUtils.getString(R.string.app_70001_login_app_not_installed, this))
                    dialog.setCancelable(true)
                    dialog.setAffirmButton(
                        ResourceUtils.getString(R.string.app_70001_login_btn_confirm, this)
                    ) { dialog.dismiss() }
                    dialog.show()
                    return
                }

                loadingDialog = LoadingDialog(
                    this,
                    ResourceUtils.getString(com.ixvelia.welmevel.widget.R.string.app_70001_common_loading, this)
                )
                loadingDialog?.show()

                // The state value joins the locale and the current time, and the transaction
                // starts with "login" followed by the time.
                val req = SendAuth.Req().apply {
                    scope = "snsapi_userinfo"
                    state = LocaleProvider.getLocale() + System.currentTimeMillis()
                    transaction = "login" + System.currentTimeMillis()
                }
                // Set before sendReq so that the onResume after returning from WeChat reads the
                // stored code.
                wechatAuthPending = true
                // Only logs when the API is not initialized; the request is still attempted with
                // wxApi.
                if (!AppHelper.isApiInitialized) {
                    LogcatLogger.prepare()
                    LogcatLogger.e(null, "Wechat api not initialized")
                }
                val api = AppHelper.wxApi
                    ?: throw UninitializedPropertyAccessException("lateinit property api has not been initialized")
                api.sendReq(req)
            }

            10 -> {
                if (needReport) c_2.J(12769, "APP-login", "click", "lineLogin", null)

                if (!isProtocolAgreed) {
                    showMainlandProtocolDialog(type)
                    return
                }
                if (!AppHelper.isPackageInstalled(this, "jp.naver.line.android")) {
                    val dialog = UniversalDialog(this)
                    dialog.setTitle(ResourceUtils.getString(R.string.app_70001_login_inform_title, this))
                    dialog.setContent(ResourceUtils.getString(R.string.app_70001_login_app_not_installed, this))
                    dialog.setCancelable(true)
                    dialog.setAffirmButton(
                        ResourceUtils.getString(R.string.app_70001_login_btn_confirm, this)
                    ) { dialog.dismiss() }
                    dialog.show()
                    return
                }

                loadingDialog = LoadingDialog(
                    this,
                    ResourceUtils.getString(com.ixvelia.welmevel.widget.R.string.app_70001_common_loading, this)
                )
                loadingDialog?.show()

                val auth = com.linecorp.linesdk.auth.a_2()
                auth.a = listOf(LineScope.PROFILE, LineScope.EMAIL)
                val params = LineAuthenticationParams(auth)
                val config = LineAuthenticationConfig(LineConfigBuilder(this@LoginGuideActivity, viewModel.lineNonce))

                // 首次使用时后台初始化 LINE SDK
                if (!LineSdkState.initialized) {
                    // The flag is set before the background task starts, so a second LINE click
                    // does not start another init.
                    LineSdkState.initialized = true
                    Executors.newSingleThreadExecutor().execute(LineSdkInitTask(applicationContext, 0))
                }
                // The result comes back in onActivityResult under lineRequestCode.
                val intent = LineAuthenticationActivity.getLoginIntent(this@LoginGuideActivity, config, params)
                startActivityForResult(intent, viewModel.lineRequestCode)
            }

            101 -> {
                if (needReport) c_2.J(11480, "APP-login", "click", "mobileLogin", null)

                if (!isProtocolAgreed) {
                    showMainlandProtocolDialog(type)
                    return
                }

                // Prefill only when the last login was by mobile: the stored name must split on a
                // space into exactly two parts. Example: "x y" gives areaCode "x" and loginName
                // "y"; one or three parts leave both empty.
                val lastUsedLoginType: Int = readLastLoginType()
                var name = ""
                var code = ""
                if (lastUsedLoginType == 101) {
                    val nameParts = getLastLoginName().split(" ")
                    if (nameParts.size == 2) {
                        name = nameParts[0]
                        code = nameParts[1]
                    }
                }
                // loginType 1 opens LoginHomeActivity for mobile login.
                startLoginActivity(LoginHomeActivity::class.java, loginType = 1, areaCode = name, loginName = code)
            }

            102 -> {
                if (needReport) c_2.J(11481, "APP-login", "click", "mailLogin", null)

                if (!isProtocolAgreed) {
                    showMainlandProtocolDialog(type)
                    return
                }

                val lastUsedLoginType: Int = readLastLoginType()
                // The email field is prefilled only when the last login was by email; loginType 0
                // selects email.
                val name: String = if (lastUsedLoginType == 102) getLastLoginName() else ""
                startLoginActivity(LoginHomeActivity::class.java, loginType = 0, loginName = name)
            }

            else -> {
                // Any other type, including 0 for unknown names, reports gmailLogin and starts
                // Google sign-in the same way as type 1.
                if (needReport) c_2.J(11477, "APP-login", "click", "gmailLogin", null)

                if (!isProtocolAgreed) {
                    showMainlandProtocolDialog(type)
                    return
                }
                loadingDialog = LoadingDialog(
                    this,
                    ResourceUtils.getString(com.ixvelia.welmevel.widget.R.string.app_70001_common_loading, this)
                )
                loadingDialog?.show()
                viewModel.startGoogleSignIn(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        if (pendingLoginCheck) {
            // Cleared before the check, so a resume without a token leaves the user on this screen
            // and does not check again.
            pendingLoginCheck = false
            // 判断是否登录成功
            val token = LoginVM.lastUserInfo?.body?.secToken
            if (!token.isNullOrEmpty()) {
                // 缓存用户信息
                LoginVM.lastUserInfo?.body?.let { saveUserInfo(it) }

                // optType 0 or 2 reports "pshjag" only; any other value reports "quahhv" and then
                // "pshjag". Example: optType 1 leads to both reports.
                val needInviteCodePage = LoginVM.lastUserInfo?.body?.optType == 0 || LoginVM.lastUserInfo?.body?.optType == 2
                loadService<AdjustInterface>()?.reportEvent(if (needInviteCodePage) "pshjag" else "quahhv")
                if (!needInviteCodePage) loadService<AdjustInterface>()?.reportEvent("pshjag")

                // The action is "login" for optType 0 or 2, "register" for 1 or 3, and empty
                // otherwise.
                var type = ""
                if (LoginVM.lastUserInfo?.body?.optType == 0 || LoginVM.lastUserInfo?.body?.optType == 2) {
                    type = "login"
                } else if (LoginVM.lastUserInfo?.body?.optType == 1 || LoginVM.lastUserInfo?.body?.optType == 3) {
                    type = "register"
                }
                c_2.J(
                    11498, "APP-login", "show", "loginSuccess",
                    mapOf(
                        "type" to eventType,
                        "action" to type,
                        "loginway" to "thirdparty"
                    )
                )

                // Saved only when a login button was clicked in this activity.
                selectedLoginType?.let { loginType ->
                    saveLastLoginInfo(loginType, LoginVM.lastUserInfo?.body!!)
                }

                LoginSession.finishLogin(this, getLoginInfo())
                finish()
            }
        } else if (wechatAuthPending) {
            wechatAuthPending = false
            // The stored code is encrypted; it is decrypted with the fixed key string, and an
            // empty entry leaves the code empty.
            val enc = StorageManager.getStorage("login").getString("wechat_code")
            val code = if (!enc.isNullOrEmpty()) AndroidUtils.decryptDes(enc, "hyfa13ad") else ""
            if (TextUtils.isEmpty(code)) {
                // 没拿到授权码，提示并收起 loading
                loadingDialog?.dismiss()
                // The auth error text is passed to r_2.o after the loading dialog is dismissed.
                kotlin.text.r_2.o(ResourceUtils.getString(R.string.app_70001_login_auth_error, this))
            } else {
                // 走统一登录接口，携带授权码
                val pushInfo = loadService<PushInterface>()?.getPushInfo()
                // 清理存储的 code
                StorageManager.getStorage("login").putString("wechat_code", AndroidUtils.encryptDes("", "hyfa13ad"))
                // The result arrives through the loginState observer set up in onCreate.
                LoginVM.currentLoginType = 7
                viewModel.login(
                    7, code, "", null,
                    pushInfo, LoginSession.userId, LoginSession.phone
                )
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Lets onWindowFocusChanged know the user has left and come back.
        this.isStop = true
        // Cleanup only when finishing: an empty result is reported if login did not succeed, and
        // both dialogs are closed.
        if (isFinishing) {
            if (!isLoginSuccess) {
                LoginSession.finishLogin(this, "")
            }
            if (loadingDialog != null) loadingDialog?.dismiss()
            if (lastLoginDialog != null) lastLoginDialog?.dismiss()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (hasFocus) {
            val configStore = loadService<LoginConfigStore>()
            // Only with the invite switch on and after an earlier stop, so the clipboard is not
            // read when the screen first gains focus.
            if (configStore != null && configStore.inviteCodeSwitch == 1 && isStop) {
                val codeFromClipboard = kotlin.text.r_2.y(this) ?: ""
                // An empty clipboard or the code already in use causes no change, so repeated
                // focus gains do not rebuild the view.
                if (codeFromClipboard.isNotEmpty() && inviteCode != codeFromClipboard) {
                    this.inviteCode = codeFromClipboard
                    // The "autoCopy" type stored here is what setupInviteCodeView then reports as
                    // boundType.
                    loadService<ConfigService>()?.put("inviteCode", inviteCode!!)
                    loadService<ConfigService>()?.put("inviteCodeType", "autoCopy")
                    setupInviteCodeView()
                }
            }
        }
    }
}
