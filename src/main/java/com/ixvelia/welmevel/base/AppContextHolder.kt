package com.ixvelia.welmevel.base

import account.AccountService
import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import com.ixvelia.network.NetworkConfig
import com.ixvelia.storage.StorageManager
import com.ixvelia.utils.process.ActivityStack
import pipeline.PipelineRefReader
import service.LoginService
import service.ServiceRegistry
import java.util.ServiceLoader

/**
 * App-wide facts for code that has no context of its own: the application context and the top
 * activity, build facts, the process, the signed-in user, the chosen currency and locale, the
 * request host and the attribution ref to carry into web pages. Several names read the same value.
 */
object AppContextHolder {
    /**
     * Set by the application: the running process name and whether any activity is started.
     */
    @JvmField
    var processName: String? = null

    @JvmField
    var isForeground: Boolean = false

    /**
     * Set by the application at start.
     */
    @JvmField
    var environment: Any? = null

    /**
     * Background image of the web container as set by a page ("" when none).
     */
    @JvmField
    var appBgImg: String = ""

    /**
     * The host app's account facts (AccountServiceImpl), null when no provider is installed.
     */
    @JvmField
    val accountService: AccountService? = load(AccountService::class.java)

    @JvmField
    val appConfig: AccountService? = accountService

    private fun <T> load(type: Class<T>): T? = try {
        ServiceLoader.load(type).firstOrNull()
    } catch (e: Throwable) {
        e.printStackTrace()
        null
    }

    private fun loginService(): LoginService? {
        val cached = ServiceRegistry.services[LoginService::class.java]
        if (cached == null) {
            val loaded = load(LoginService::class.java)
            ServiceRegistry.services[LoginService::class.java] = loaded ?: ServiceRegistry.NONE
            return loaded
        }
        return cached as? LoginService
    }

    // context

    /**
     * The application context, as the application hands it over first thing at start.
     */
    @JvmStatic
    fun getContext(): Context = StorageManager.appContext

    @JvmStatic
    fun getAppContext(): Context? = if (StorageManager.initialized) StorageManager.appContext else null

    @JvmStatic
    fun context(): Context = getContext()

    @JvmStatic
    fun get(): Context? = getAppContext()

    /**
     * The most recent live activity, null when there is none.
     */
    @JvmStatic
    fun getTopActivity(): Activity? = try {
        ActivityStack.getTopActivity()
    } catch (e: NullPointerException) {
        null
    }

    /**
     * The top activity, else the application context.
     */
    @JvmStatic
    fun getCurrentContext(): Context? = getTopActivity() ?: getAppContext()

    // build

    /**
     * Whether the app is a debuggable build.
     */
    @JvmStatic
    fun isDebug(): Boolean {
        val context = getAppContext() ?: return false
        return (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    @JvmStatic
    fun isDebugMode(): Boolean = isDebug()

    @JvmStatic
    fun getVersionName(): String = try {
        val context = getContext()
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Throwable) {
        ""
    }

    @JvmStatic
    fun versionName(): String = getVersionName()

    @JvmStatic
    fun appVersion(): String = getVersionName()

    @JvmStatic
    fun getAppVersion(): String = getVersionName()

    // user

    /**
     * Member id of the signed-in user, "" when nobody is signed in.
     */
    @JvmStatic
    fun getUserId(): String = loginService()?.getMemberId() ?: ""

    @JvmStatic
    fun userId(): String = getUserId()

    @JvmStatic
    fun currentUserId(): String = getUserId()

    // currency and locale

    /**
     * The currency the user chose, else USD.
     */
    @JvmStatic
    fun getCurrency(): String = LocaleProvider.getCurrency() ?: "USD"

    @JvmStatic
    fun currency(): String = getCurrency()

    @JvmStatic
    fun currencyCode(): String = getCurrency()

    @JvmStatic
    fun currentCurrency(): String = getCurrency()

    @JvmStatic
    fun getCurrentCurrencyCode(): String = getCurrency()

    @JvmStatic
    fun saveCurrencyCode(currencyCode: String) = LocaleProvider.saveCurrency(currencyCode)

    @JvmStatic
    fun currentLocale(): String? = LocaleProvider.getLocale()

    /**
     * Site and currency together, e.g. "HKHKD": changes when the user changes either.
     */
    @JvmStatic
    fun getSetting(): String = (LocaleProvider.getSite() ?: "") + getCurrency()

    /**
     * Site, currency and locale together: screens reload their data when it changed.
     */
    @JvmStatic
    fun currentSetting(): String = getSetting() + (LocaleProvider.getLocale() ?: "")

    @JvmStatic
    fun getConfigKey(): String = currentSetting()

    /**
     * Part of the keys of saved searches, so each currency keeps its own.
     */
    @JvmStatic
    fun getCachePath(): String = getCurrency()

    // request host

    @JvmStatic
    fun getBaseUrl(): String = NetworkConfig.baseUrl

    /**
     * The host requests use when none was configured.
     */
    @JvmStatic
    fun getDefaultBaseUrl(): String = "https://app.travel.example/"

    // attribution ref

    /**
     * The attribution ref and its expiry (seconds since 1970) saved from the launch report, while
     * not expired.
     */
    @JvmStatic
    fun getReferral(): Pair<String, String>? = PipelineRefReader().readRef()

    @JvmStatic
    fun currentRef(): Pair<String, String>? = getReferral()

    /**
     * Whether url still needs the ref: it has no ref parameter yet.
     */
    @JvmStatic
    fun needsReferral(url: String?): Boolean = !url.isNullOrEmpty() && !Regex("[?&]ref=").containsMatchIn(url)

    @JvmStatic
    fun hasRefParam(url: String?): Boolean = needsReferral(url)
}
