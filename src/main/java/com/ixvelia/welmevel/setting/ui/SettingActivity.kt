/*
 * Runs the settings screen. setupUi asks the LoginService provider whether the user is logged in,
 * and the answer decides whether the subscription and logout rows show. It also wires row clicks
 * to sub-screens and sends a page-show report. setupData first shows the locale and currency names
 * cached in setting_storage, then refreshes them through SettingViewModel observers. setupUi
 * disables the subscription switch, and only the arrival of subscribe info enables it and sets
 * subscribeLoaded; updateSubscription does nothing until then. Local broadcasts for login and
 * currency change keep the screen current while the activity lives between onCreate and onDestroy.
 */
package com.ixvelia.welmevel.setting.ui

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import body.RequestBodyBuilder
import callback.ModelCallback
import com.google.gson.Gson
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.base.BaseActivity
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.setting.R
import com.ixvelia.welmevel.setting.databinding.ActivitySettingBinding
import com.ixvelia.welmevel.setting.entity.CurrencyListEntity
import com.ixvelia.welmevel.setting.entity.LatestVersionInfoEntity
import com.ixvelia.welmevel.setting.entity.LocaleListEntity
import com.ixvelia.welmevel.setting.entity.SubscribeInfoEntity
import com.ixvelia.welmevel.home.entity.BaseEntity
import com.ixvelia.network.NetworkConfig
import com.ixvelia.network.request.BodyRequest
import com.ixvelia.network.request.setKType
import com.ixvelia.storage.Storage
import com.ixvelia.storage.StorageManager
import handler.CancelSubscribeCallback
import http.createBodyRequest
import java.util.ServiceLoader
import kotlin.reflect.typeOf
import okhttp3.Request
import org.json.JSONObject
import resource.localizedString
import response.ModelResponseCallback
import service.LoginService
import statusbar.setStatusBarColorFromView
import unnamed.SettingViewModel
import app.guide.VendorInfo

class SettingActivity : BaseActivity() {
    /**
     * Inflated on first access, so rootView and onCreate share one binding instance.
     */
    val binding by lazy { ActivitySettingBinding.inflate(layoutInflater) }
    val viewModel: SettingViewModel by viewModels()
    @JvmField
    var latestVersionInfo: LatestVersionInfoEntity? = null
    override fun rootView(): View {
        return binding.root
    }

    /**
     * Gate for updateSubscription. It is set true only by the subscribeInfo observer in setupData
     * and is cleared by loginReceiver.
     */
    @JvmField
    var subscribeLoaded = false

    /**
     * Clears subscribeLoaded and re-runs setupUi, which hides or shows the login rows and fetches
     * subscribe info again. updateSubscription then sends nothing until that info arrives.
     */
    private val loginReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            subscribeLoaded = false
            setupUi()
            updateSubscription()
        }
    }

    /**
     * Sent by SettingCurrencyActivity after a currency is picked. The cached currency list is
     * re-read so the shown currency follows the new code.
     */
    private val currencyChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // When no current locale is known, "en-HK" picks the cache key. A null cache result
            // skips the redraw, and the view model then fetches a fresh list.
            getCurrencyData(LocaleProvider.getCurrentLocale() ?: "en-HK")?.let { showCurrency(it) }
            viewModel.getCurrencyList()
        }
    }

    /**
     * setupUi must run before setupData. setupUi disables the switch, and the subscribeInfo
     * observer registered in setupData is what enables it again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        binding.toolbar.elevation = 0f
        binding.toolbar.setNavigationIcon(com.ixvelia.welmevel.design.R.drawable.design_icon_black_callback)
        binding.toolbar.setNavigationOnClickListener { finish() }
        setStatusBarColorFromView(binding.toolbar)
        adjustToolbarForStatusBar(binding.toolbar)
        setupUi()
        setupData()

        // Receivers are registered after the first setup, so a broadcast sent earlier is not seen.
        // They are unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(
                    currencyChangeReceiver, IntentFilter("change_country_currency")
                )

        LocalBroadcastManager.getInstance(this)
                .registerReceiver(
                    loginReceiver, 
                    IntentFilter("login")
                )
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(currencyChangeReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver)
    }

    /**
     * Can run more than once: from onCreate and again on every login broadcast. Because of that,
     * listeners are reassigned and the page-show report is sent again each time.
     */
    fun setupUi() {
        var isLoginIn: Boolean? = null
        var impl: LoginService? = null
        try {
            impl = ServiceLoader.load(LoginService::class.java).firstOrNull()
            // Fall back to the interface's own class loader
            if (impl == null) {
                impl = ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            impl = null
        }
        if (impl != null) {
            // isLoginIn stays null when no provider is found or loading throws. Null is treated
            // like logged out below.
            isLoginIn = impl.isLoggedIn()
        }

        if (isLoginIn == true) {
            binding.lineSubscription.visibility = View.VISIBLE
            binding.itemSubscription.visibility = View.VISIBLE
            binding.itemLogout.visibility = View.VISIBLE
            val model = viewModel
            // The request passes through every global interceptor before buildRequest, since only
            // the built request is sent. It is then tagged with the expected
            // BaseEntity<SubscribeInfoEntity> type and enqueued asynchronously with a callback
            // holding the view model.
            val request: BodyRequest = createBodyRequest("sea_shell/sea_whale_api/subscribe/info", RequestBodyBuilder(20))
            val callback = ModelCallback(model, 2)
            for (interceptor in NetworkConfig.requestInterceptorList) {
                interceptor.intercept(request)
            }
            val okRequest: Request = request.buildRequest()
            okRequest.setKType(typeOf<BaseEntity<SubscribeInfoEntity>>())
            request.okHttpClient.newCall(okRequest).enqueue(callback)
        } else {
            binding.lineSubscription.visibility = View.GONE
            binding.itemSubscription.visibility = View.GONE
            binding.itemLogout.visibility = View.GONE
        }

        // The about tag is hidden on every setupUi run.
        binding.tvAboutTag.visibility = View.GONE

        val projectName = "APP-Mine"
        DataReporter.nativeSend(
            12338, 
            projectName,
            "show",
            "settings",
            JSONObject().apply {
                put("page", "settings")
                // "yes" is sent only when the login check returned true. A missing provider or a
                // false result both report "no".
                put("issignout", if (isLoginIn == true) "yes" else "no")
            }.toString()
        )

        binding.itemAbout.setOnClickListener(SettingItemClickListener(this, 0))
        binding.itemNotification.setOnClickListener {
            startActivity(Intent(this, SettingNotificationActivity::class.java))
        }
        binding.itemPrivacy.setOnClickListener {
            startActivity(Intent(this, SettingPrivacyActivity::class.java))
        }

        // CompoundButton toggles its checked state before calling the click listener, so
        // updateSubscription reads the new position.
        binding.switchSubscription.setOnClickListener {
            updateSubscription()
        }

        binding.itemLocale.setOnClickListener {
            startActivity(Intent(this, SettingLocaleActivity::class.java))
        }

        binding.itemCurrency.setOnClickListener {
            startActivity(Intent(this, SettingCurrencyActivity::class.java))
        }

        // Stays "" if the package lookup throws, so the label then ends with the prefix and a
        // space.
        var versionName: String? = ""
        runCatching {
            val pm = this.packageManager
            val pi = pm.getPackageInfo(this.packageName, 0)
            versionName = pi.versionName
        }.onFailure {
            it.printStackTrace()
        }
        binding.tvItemAbout.text = localizedString(R.string.app_70001_setting_version, this) + " " + versionName

        // The provider is looked up again at click time. If none is found, the click does nothing.
        binding.itemLogout.setOnClickListener {
            var loginService: LoginService? = null
            try {
                loginService = ServiceLoader.load(LoginService::class.java).firstOrNull()

                if (loginService == null) {
                    loginService = ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            loginService?.logout(this)
        }

        // Disabled on every setupUi run, including after a login broadcast, until new subscribe
        // info is observed.
        binding.switchSubscription.isEnabled = false

        binding.itemSystemSetting.setOnClickListener {
            try {
                // Opens the system app-details page for this package. Any exception from building
                // or starting the intent is printed and ignored.
                val intent = android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = android.net.Uri.parse("package:$packageName")
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows cached data at once, then asks the view model for fresh lists. The observers below
     * redraw when those lists arrive.
     */
    @SuppressLint("SetTextI18n")
    fun setupData() {
        val locale = LocaleProvider.getCurrentLocale() ?: "en-HK"
        var storage: Storage = StorageManager.getStorage(KEY_SETTING_STORAGE)
        val localeData = storage.getStringWithDefault("locale", "")
        // Parsing can yield null, so it is null-checked. In that case only the fetched list fills
        // the row.
        val localeList = Gson().fromJson(localeData, LocaleListEntity::class.java)
        localeList?.let { showLocale(localeList) }
        viewModel.getLocaleList()

        viewModel.localeList.observe(this) { localeList ->
            localeList?.let { SettingCallback(this, 5).invoke(it) }
        }

        val currencyList = getCurrencyData(locale)
        currencyList?.let { showCurrency(it) }
        viewModel.getCurrencyList()
        viewModel.currencyList.observe(this) { currencyList ->
            currencyList?.let { SettingCallback(this, 0).invoke(it) }
        }

        viewModel.subscribeInfo.observe(this) { subscribeInfo ->
            subscribeInfo?.let {
                // Only the string "1" counts as subscribed; any other value, including null,
                // leaves the switch unchecked. Setting isChecked in code does not fire the click
                // listener, so this sends no save or cancel request.
                binding.switchSubscription.isChecked = it.isSubscribe == "1"
                binding.switchSubscription.isEnabled = true
                subscribeLoaded = true
            }
        }

        // LiveData hands its latest value to an observer once it becomes active, so requesting
        // before observe does not lose the result.
        viewModel.loadLatestVersion()
        viewModel.versionInfo.observe(this) { latestVersion ->
            SettingCallback(this, 2).invoke(latestVersion)
        }

        viewModel.countryLanguageView.observe(this) { data: LocaleListEntity? ->
            data?.let { showLocale(it) }
        }
        // A second observer on currencyList. Each emission reaches both this one and the
        // SettingCallback observer above.
        viewModel.currencyList.observe(this) { data: CurrencyListEntity? ->
            data?.let { showCurrency(it) }
        }

        // 检查 VendorInfo 是否支持并设置可见性
        var vendorInfo: VendorInfo? = null
        try {
            vendorInfo = ServiceLoader.load(VendorInfo::class.java).firstOrNull()
            if (vendorInfo == null) {
                vendorInfo = ServiceLoader.load(VendorInfo::class.java, VendorInfo::class.java.classLoader).firstOrNull()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            vendorInfo = null
        }

        // The three vendor rows are made visible and clickable only when a provider exists and
        // reports support. Otherwise their visibility is left as the layout sets it.
        if (vendorInfo?.isSupported() == true) {
            binding.itemPrivacyUse.visibility = View.VISIBLE
            binding.itemPrivacyUse.setOnClickListener {
                startActivity(
                    Intent(this, VendorCollectUseActivity::class.java)
                )
            }

            binding.itemPrivacyShare.visibility = View.VISIBLE
            binding.itemPrivacyShare.setOnClickListener {
                startActivity(
                    Intent(this, VendorCollectShareActivity::class.java)
                )
            }

            binding.itemPrivacyInv.visibility = View.VISIBLE
            binding.itemPrivacyInv.setOnClickListener {
                startActivity(
                    Intent(this, VendorUseInventoryActivity::class.java)
                )
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun getCurrencyData(locale: String): CurrencyListEntity? {
        var storage: Storage = StorageManager.getStorage(KEY_SETTING_STORAGE)
        val currencyData = storage.getStringWithDefault("currency_" + locale, "")
        return Gson().fromJson(currencyData, CurrencyListEntity::class.java)
    }

    @SuppressLint("SetTextI18n")
    fun showLocale(localeList: LocaleListEntity) {
        val locale = LocaleProvider.getCurrentLocale() ?: "en-HK"
        // Scans the whole list. With duplicate locales the last match wins, and with no match the
        // row text is left unchanged.
        localeList.body.forEach { item ->
            if (TextUtils.equals(locale, item.locale)) {
                binding.tvItemLocale.text = item.languageName
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun showCurrency(currencyList: CurrencyListEntity) {
        currencyList.body.forEach { item ->
            if (TextUtils.equals(AppContextHolder.getCurrentCurrencyCode(), item.currencyCode)) {
                // Example: code "USD", currency "US Dollar" and symbol "$" give "USD - US Dollar
                // ($)".
                binding.tvItemCurrency.text = "${item.currencyCode} - ${item.currency} (${item.symbol})"
            }
        }
    }

      fun updateSubscription() {
        // Returns at once while subscribe info has not been observed since the last setupUi run.
        if (!subscribeLoaded) return

        var impl: LoginService? = null
        try {
            impl = ServiceLoader.load(LoginService::class.java).firstOrNull()
            if (impl == null) {
                impl = ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            impl = null
        }
        val isLoggedIn: Boolean? = impl?.isLoggedIn()

        // Only an explicit false stops here. A null result from a missing provider continues to
        // the request.
        if (isLoggedIn == false) return

        // A checked switch sends a save request and an unchecked one a cancel request. Each uses
        // its own callback but the same interceptor, type-tag and enqueue steps as the info
        // request.
        if (binding.switchSubscription.isChecked) {
            val model = viewModel
            val request: BodyRequest = createBodyRequest("sea_shell/sea_whale_api/subscribe/save", RequestBodyBuilder(18))
            val callback = ModelResponseCallback(model, 3)
            for (interceptor in NetworkConfig.requestInterceptorList) {
                interceptor.intercept(request)
            }
            val okRequest: Request = request.buildRequest()
            okRequest.setKType(typeOf<BaseEntity<SubscribeInfoEntity>>())
            request.okHttpClient.newCall(okRequest).enqueue(callback)
        } else {
            val model = viewModel
            val request: BodyRequest = createBodyRequest("sea_shell/sea_whale_api/subscribe/cancel", RequestBodyBuilder(19))
            val callback = CancelSubscribeCallback(model)
            for (interceptor in NetworkConfig.requestInterceptorList) {
                interceptor.intercept(request)
            }
            val okRequest: Request = request.buildRequest()
            okRequest.setKType(typeOf<BaseEntity<SubscribeInfoEntity>>())
            request.okHttpClient.newCall(okRequest).enqueue(callback)
        }
    }

    companion object {
        /**
         * Shared storage name. SettingCurrencyActivity and SettingLocaleActivity read the same
         * cached lists through it.
         */
        const val KEY_SETTING_STORAGE = "setting_storage"
    }

}
