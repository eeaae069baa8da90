/*
 * Runs the app's one-time setup when its process starts. The init block sets the deep-link scheme,
 * the router callback, the logger and the environment before any Context exists. attachBaseContext
 * installs MultiDex. onCreate then works in a fixed order: storage, process lifecycle tracking,
 * A/B data, the optional HTTP DNS resolver, host selection, networking, toasts, i18n, site,
 * currency and language, and finally the launch tasks. Shared state sits in singletons such as
 * AppContextHolder, StorageManager, DnsState and TEOLanguageStore. The order matters: A/B values
 * are read before the DNS and network setup, and the site is settled before the currency.
 */
package com.ixvelia.welmevel.base

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.text.TextUtils
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.multidex.MultiDex
import com.tencent.mmkv.MMKV
import com.ixvelia.welmevel.BuildConfig
import com.ixvelia.welmevel.abtesting.ABStorage
import com.ixvelia.welmevel.base.constants.HostConfig
import com.ixvelia.welmevel.base.language.TEOLanguage
import com.ixvelia.welmevel.base.LocaleProvider as TEOLanguageStore
import com.ixvelia.welmevel.dns.DnsState
import com.ixvelia.welmevel.dns.DnsStrategy
import com.ixvelia.welmevel.i18nImmersive.I18nImmersive
import com.ixvelia.welmevel.nettrack.NetMonitorEngine
import com.ixvelia.welmevel.nettrack.NetMonitorTrack
import com.ixvelia.welmevel.vallanor.VallaNor
import com.ixvelia.welmevel.vallanor.domain.DomainDetectionManager
import com.ixvelia.welmevel.vallanor.domain.getOptimalDomain
import com.ixvelia.welmevel.abtesting.ABTesting
import com.ixvelia.welmevel.abtesting.ABFuncImpl
import com.ixvelia.welmevel.preloaddispatcher.DispatcherManager
import com.ixvelia.welmevel.site.SiteHelper
import com.ixvelia.welmevel.widget.ToastManager
import com.ixvelia.logger.LogConfig
import com.ixvelia.network.NetworkConfig
import com.ixvelia.storage.StorageManager
import com.ixvelia.utils.AndroidUtils
import com.ixvelia.utils.process.ProcessLifecycleOwner
import app.link.DeepLink
import app.delegate.PropertyDelegate
import environment.AppEnvironment
import feature.FeatureFlag
import feature.FeatureSwitch
import app.state.AppGlobals
import app.callback2.ResponseHandler
import app.bridge2.AppHelper
import app.home.block.EntranceActionHandler
import hostitem.HostItem
import httpdns.DnsResolver
import loader.NativeLibLoader
import preference.RegionPreference
import com.ixvelia.logger.LogcatLogger
import logging.Logger
import service.ServiceRegistry
import response.ResponseRegistry
import app.router.core.RouterHolder
import timeutil.TimeUtils
import toast.ToastStyle
import java.net.URI
import java.util.Locale
import java.util.ServiceLoader
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Android creates one instance of this class per app process, so all of this runs again in every
 * process; only the final global init is limited to the main process.
 */
class TEOApplication: Application() {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others, and this class
     * never cancels the scope, so it lasts as long as the process.
     */
    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    companion object {
        // Both values are assigned only at the start of onCreate, so any earlier read during
        // startup happens before they hold this application.
        var instance: TEOApplication by PropertyDelegate()
        var appContext: Context by PropertyDelegate()
    }

    /**
     * Runs during construction, before attachBaseContext and onCreate, so nothing here may use a
     * Context.
     */
    init {
        if (!TextUtils.isEmpty("welmevel")) {
            DeepLink.registeredSchemes.add("welmevel")
        }
        DeepLink.defaultScheme = "welmevel"
        RouterHolder.DEFAULT.callback = ResponseHandler(1)
        val loggerConfig = LogConfig()
        loggerConfig.tag = "TravelApp"
        loggerConfig.handlers = listOf(Logger(BuildConfig.DEBUG))
        // The logger may only be configured once
        synchronized(LogcatLogger) {
            // The check and the set happen under the same lock, so if a second setup of
            // LogcatLogger reaches this point in the same process, it throws instead of replacing
            // the config.
            if (LogcatLogger.enabled) {
                throw IllegalArgumentException("cant replay prepare Logger\uff0conly config once")
            }
            LogcatLogger.config = loggerConfig
            LogcatLogger.enabled = true
            LogcatLogger.prepare()
        }
        AppContextHolder.environment = AppEnvironment()
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // MultiDex.install has to run here, before any class from a secondary dex file loads; on
        // runtimes that load all dex files natively, it does nothing.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        appContext = applicationContext

        // The flag makes storage setup run once. MMKV is set up only in 64-bit processes, so a
        // 32-bit process still marks storage as initialized without it.
        if (!StorageManager.initialized) {
            StorageManager.appContext = applicationContext
            if (Process.is64Bit()) {
                MMKV.initialize(StorageManager.appContext, NativeLibLoader(7))
            }
            StorageManager.initialized = true
        }

        // The registry is created and moved to CREATED before the activity callbacks and the
        // observer are registered, so the callbacks have a lifecycle to drive from the first
        // activity on.
        ProcessLifecycleOwner.registry = LifecycleRegistry(ProcessLifecycleOwner.instance)
        ProcessLifecycleOwner.viewModelStore = ViewModelStore()
        ProcessLifecycleOwner.registry?.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        // Keeps the activity stack and moves the process lifecycle with the first/last started and
        // resumed activity (the stop is delayed 700 ms).
        (applicationContext as? Application)?.registerActivityLifecycleCallbacks(app.billing.ActivityLifecycleDispatcher(2))
        // Starts the route-config preload loop with the home page and stops it in the background.
        (applicationContext as? Application)?.registerActivityLifecycleCallbacks(app.callback2.AppActivityCallbacks())
        // isForeground mirrors the process lifecycle, so its switch to false follows the delayed
        // stop described above.
        ProcessLifecycleOwner.instance.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                AppContextHolder.isForeground = true
            }

            override fun onStop(owner: LifecycleOwner) {
                AppContextHolder.isForeground = false
            }
        })

        // Below API 28 there is no Application.getProcessName, so the name comes from the
        // running-process entry whose pid matches this one; if no entry matches, the name is the
        // empty string.
        val currentProcessName: String = if (Build.VERSION.SDK_INT < 28) {
            val myPid = Process.myPid()
            val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val processInfo = activityManager.runningAppProcesses.firstOrNull { it.pid == myPid }
            if (processInfo != null) processInfo.processName else ""
        } else {
            Application.getProcessName()
        }
        AppContextHolder.processName = currentProcessName

        // The flag is set before the device id and data check run, so the check happens at most
        // once per process even if it throws. It must also come before the strategy lookups below.
        if (!ABStorage.loaded) {
            ABStorage.loaded = true
            ABTesting.deviceId = AndroidUtils.getUniqueId(this)
            ABFuncImpl().checkAllData()
        }

        HostConfig.webHostUrl = "https://app.travel.example/" // h5
        HostConfig.flightHostUrl = "https://app.travel.example/" // 机票
        HostConfig.hotelHostUrl = "https://www.travel.example/" // 酒店
        HostConfig.trainHostUrl = "https://www.travel.example/" // 火车票
        HostConfig.envWebHost = "https://www.travel.example/"
        var defaultHostUrl = "https://app.travel.example/"
        // The holder is passed to EntranceActionHandler below, rather than the string it holds at this
        // point.
        val dnsStrategy = Ref.ObjectRef<String?>()
        // Only a value equal to "A" (in any case) turns on the DNS setup. Any other value,
        // including null, skips the whole block.
        dnsStrategy.element = ABStorage.get("20251105_app_android_dns_strategy")
        val dnsIpStrategy = ABStorage.get("20251105_app_android_ip_strategy")
        if ("A".equals(dnsStrategy.element, ignoreCase = true)) {
            val urlStringList = listOf(
                "https://app.travel.example/",
            )
            // This flag is stored in DnsStrategy only after the resolver setup, and only on the
            // run where DnsState.ready was still false.
            val strategyA = "A".equals(dnsIpStrategy, ignoreCase = true)
            AppHelper.logInfoTagged("Dns_Config", "\u521d\u59cb\u5316DNS\u7b56\u7565\u7cfb\u7edf")
            // DnsState.ready guards the block, so it runs once per process. ready is set even when
            // the resolver setup throws, so a failure is not retried.
            if (!DnsState.ready) {
                // Reduce each url to its host name
                val hosts = ArrayList<String>()
                for (urlString in urlStringList) {
                    val trimmed = urlString.trim()
                    val host = if (trimmed.isEmpty()) {
                        null
                    } else if (trimmed.contains("://")) {
                        runCatching { URI(trimmed).host }.getOrNull()
                    } else {
                        trimmed
                    }
                    if (host != null) {
                        hosts.add(host)
                    }
                }
                DnsState.tasks.clear()
                DnsState.tasks.addAll(hosts)
                AppHelper.logInfoTagged("Dns_Config", "domains:" + DnsState.tasks)
                // domainList is a plain snapshot of DnsState.tasks taken at this point; later
                // changes to tasks do not reach the resolver.
                val domainList = DnsState.tasks.map { it as String }
                try {
                    val hostItems = domainList.map { HostItem(it) }.toList()
                    val builder = io.flutter.plugin.platform.c_2()
                    // Later assignments win: b goes from 2000 to 1000, and a goes from 5 to 2 in
                    // debug builds. Those are the values in place when b() is called below.
                    builder.a = 5
                    builder.c = ""
                    builder.d = ""
                    builder.b = 2000
                    builder.e = null
                    builder.f = null
                    if (TextUtils.isEmpty("YOUR_DNS_ID")) {
                        throw IllegalArgumentException("dnsId" + " can not be empty")
                    }
                    builder.c = "YOUR_DNS_ID"
                    if ("DesHttp" != "Https" && TextUtils.isEmpty("YOUR_DNS_KEY")) {
                        throw IllegalArgumentException("dnsKey" + " can not be empty")
                    }
                    builder.d = "YOUR_DNS_KEY"
                    builder.b = 1000
                    // At most 10 domains are kept in the set
                    if (hostItems.size > 10) {
                        builder.f = HashSet(hostItems.subList(0, 10))
                    } else {
                        builder.f = HashSet(hostItems)
                    }
                    builder.c(*domainList.toTypedArray())
                    if (AppContextHolder.isDebug()) {
                        builder.a = 2
                    }
                    DnsResolver.getInstance().init(this, builder.b())
                    AppHelper.logInfoTagged(
                        "Dns_Config",
                        "MSDKDns\u521d\u59cb\u5316\u6210\u529f\uff0c\u57df\u540d\u5217\u8868: " + domainList.joinToString()
                    )
                } catch (e: Exception) {
                    AppHelper.logInfoTagged("Dns_Config", "MSDKDns\u521d\u59cb\u5316\u5931\u8d25" + e)
                }
                DnsStrategy.ipStrategyEnabled = strategyA
                DnsState.ready = true
            }
        }

        // The debug and release branches differ. Debug reads every setting from the "debug"
        // storage, each with a default. Release fixes encryption on, Cronet off and domain
        // switching on.
        ResponseRegistry.factory = ResponseHandler(8)
        val useEncryption: Boolean
        val useCronet: Boolean
        val switchDomain: Boolean
        var hostUrl: String
        if (BuildConfig.DEBUG) {
            val debugStorage = StorageManager.getStorage("debug")
            useEncryption = debugStorage.getBoolean("isEncrypt", false)
            useCronet = debugStorage.getBoolean("isCronet", false)
            // The domain-optimization switch defaults to on. DomainDetectionManager.enabled is
            // assigned only in this debug branch.
            switchDomain = debugStorage.getBoolean("isDomainOptimization", true)
            hostUrl = debugStorage.getString("host_url") ?: "https://app.travel.example/"
            DomainDetectionManager.enabled = switchDomain
            AppHelper.logInfoTagged(
                "DomainDetectionManager",
                "\u57df\u540d\u4f18\u5316\u5f00\u5173\u72b6\u6001\u5df2\u66f4\u65b0\uff1a" +
                    (if (switchDomain) "\u5f00\u542f" else "\u5173\u95ed")
            )
        } else {
            hostUrl = "https://app.travel.example/"
            useCronet = false
            useEncryption = true
            switchDomain = true
        }

        // With switching on, hostUrl is replaced by defaultHostUrl. In debug, a stored host_url is
        // therefore used only when isDomainOptimization is off.
        if (switchDomain) {
            DomainDetectionManager.baseUrl = "https://app.travel.example/"
            // A cached optimal domain is valid for 10 minutes
            var cachedDomain = getOptimalDomain()
            if (cachedDomain != null) {
                val savedTime = cachedDomain.timestamp
                // A cached domain lives 600000 ms, which is 10 minutes. If it was saved 4 minutes
                // ago, it is still valid and (600000 - 240000) / 1000 = 360 seconds of TTL are
                // logged.
                val expired = System.currentTimeMillis() - savedTime > 600000L
                val cachedUrl = cachedDomain.domain
                if (!expired) {
                    AppHelper.logInfoTagged(
                        "OptimalDomainCache",
                        "\u8bfb\u53d6\u7f13\u5b58\u57df\u540d\uff1a${cachedUrl}\uff08\u5269\u4f59TTL\uff1a" +
                            TimeUtils.formatSeconds((600000L - (System.currentTimeMillis() - savedTime)) / 1000L) +
                            "\u79d2\uff09"
                    )
                } else {
                    AppHelper.logInfoTagged("OptimalDomainCache", "\u7f13\u5b58\u57df\u540d\u5df2\u8fc7\u671f\uff1a" + cachedUrl)
                    cachedDomain = null
                }
            }
            if (cachedDomain != null) {
                val url = cachedDomain.domain
                if (url.startsWith("https://") && url.endsWith("/") && !VallaNor.isBlocked(url)) {
                    AppHelper.logInfoTagged(
                        "DomainDetectionManager",
                        "\u51b7\u542f\u52a8\u4f7f\u7528\u7f13\u5b58\u57df\u540d\uff1a${url}\uff08TTL\u5269\u4f59\uff1a" +
                            TimeUtils.formatSeconds((600000L - (System.currentTimeMillis() - cachedDomain.timestamp)) / 1000L) +
                            "\u79d2\uff09"
                    )
                    defaultHostUrl = url
                } else {
                    AppHelper.logInfoTagged(
                        "DomainDetectionManager",
                        "\u57df\u540d\u5207\u6362\u5931\u8d25\uff1a\u683c\u5f0f\u4e0d\u5408\u6cd5 -> " + url +
                            "(\u5fc5\u987b\u4ee5 https:// \u5f00\u5934\u5e76\u4ee5 / \u7ed3\u5c3e)"
                    )
                }
            } else {
                AppHelper.logInfoTagged(
                    "DomainDetectionManager",
                    "\u51b7\u542f\u52a8\u4f7f\u7528\u9ed8\u8ba4\u57df\u540d\uff1a" + "https://app.travel.example/"
                )
            }
            hostUrl = defaultHostUrl
        }

        // Encryption is on when either the build flag or the chosen setting is on.
        // EntranceActionHandler receives the Ref holder and the raw IP strategy, not the strategy
        // string itself.
        NetworkConfig.initialize(
            hostUrl,
            this,
            BuildConfig.encrypt || useEncryption,
            useCronet,
            EntranceActionHandler(2, dnsStrategy, dnsIpStrategy)
        )

        // Started only after NetworkConfig has been initialized with the chosen host.
        DomainDetectionManager.startTimer(this)
        // The network monitor that web pages hand their request timings to (network.performanceTrack)
        NetMonitorTrack.instance.engine = NetMonitorEngine()
        // The FeatureSwitch instance is not kept, so any effect comes from its constructor alone.
        FeatureSwitch(true)
        AppGlobals.featureFlag = FeatureFlag(false)
        AppGlobals.isDebug = BuildConfig.DEBUG
        AppGlobals.appContext = this.applicationContext
        val toastStyle = ToastStyle()
        ToastManager.context = this
        ToastManager.delegate = toastStyle
        kotlin.text.r_2.a = this.applicationContext

        // Runs on the IO dispatcher, and runCatching swallows any failure. Nothing below waits for
        // it, so the language setup may run before it finishes.
        applicationScope.launch(Dispatchers.IO) {
            runCatching {
                I18nImmersive.init(this@TEOApplication)
            }
        }

        // The site is read before matchSite runs, so the check below sees the site stored before
        // this launch.
        val languageHandler = TEOLanguageStore.getSite()
        AppHelper.logVerboseTagged("ISiteInterface", "languageHandler: $languageHandler")
        SiteHelper.matchSite(this)
        // With no stored site, the currency is filled only if it is missing, taking the device
        // site's currency or else "USD". Then the default site is stored.
        if (languageHandler.isNullOrEmpty()) {
            if (TEOLanguageStore.getCurrency().isNullOrEmpty()) {
                TEOLanguageStore.setCurrency(
                    SiteHelper.getCurrencyForSite(SiteHelper.getSupportedDeviceSite()) ?: "USD"
                )
            }
            TEOLanguageStore.storage.putString("storage_key_site", SiteHelper.getDefaultSite())
        }

        // This covers a stored site with a missing currency. The lookup uses the stored site,
        // falls back to the device site, and ends at "USD" when neither maps to a currency.
        if (TEOLanguageStore.getCurrency().isNullOrEmpty()) {
            TEOLanguageStore.setCurrency(
                SiteHelper.getCurrencyForSite(TEOLanguageStore.getSite() ?: SiteHelper.getSupportedDeviceSite())
                    ?: "USD"
            )
        }

        if (!TEOLanguageStore.getLanguage().isNullOrEmpty()) {
            val languageDefault: String
            val regionPreference = RegionPreference()
            // This fallback applies when the stored language is not supported: zh-HK if the region
            // preference favours Chinese, otherwise en-HK.
            languageDefault = if (regionPreference.prefersChinese()) {
                "zh-HK"
            } else {
                "en-HK"
            }
            // A stored language is only kept when it matches a supported locale
            val storedLanguage = TEOLanguageStore.getLanguage()
            // In debug builds, the stored value is checked only when language_check_switch is on;
            // otherwise it is kept even if unsupported. When checked, "EN-hk" matches an entry
            // ignoring case and is replaced by that entry's own spelling. "fr-FR" matches no
            // entry, gives null and falls back to the default.
            val language = if (AppContextHolder.isDebug()) {
                val debugStorage = StorageManager.getStorage("welmevel_debug")
                if (debugStorage.getBoolean("language_check_switch", false)) {
                    if (storedLanguage.isNullOrEmpty()) {
                        null
                    } else {
                        TEOLanguage.entries.firstOrNull { it.locale.equals(storedLanguage, ignoreCase = true) }?.locale
                    }
                } else {
                    storedLanguage
                }
            } else {
                if (storedLanguage.isNullOrEmpty()) {
                    null
                } else {
                    TEOLanguage.entries.firstOrNull { it.locale.equals(storedLanguage, ignoreCase = true) }?.locale
                }
            }

            // The resolved value is written back, so an unsupported stored language is overwritten
            // with the default.
            TEOLanguageStore.setLanguage(language ?: languageDefault)
            val languageTag = Locale.forLanguageTag(language ?: languageDefault).toLanguageTag()

            if (languageTag.isNotBlank()) {
                // runCatching keeps a failure to apply the app locale from stopping startup.
                runCatching {
                    AppCompatDelegate.setApplicationLocales(
                        LocaleListCompat.forLanguageTags(languageTag)
                    )
                }
            }
        } else {
            // The RegionPreference provider is looked up once and cached in ServiceRegistry. If no
            // provider exists, ServiceRegistry.NONE is cached as a marker so ServiceLoader is not
            // asked again. Exceptions are printed and treated as no provider.
            val vendorOpt = try {
                val services = ServiceRegistry.services
                val cached = services[RegionPreference::class.java]
                if (cached == null) {
                    val loader = ServiceLoader.load(RegionPreference::class.java)
                    val service = loader.firstOrNull()
                    services[RegionPreference::class.java] = service ?: ServiceRegistry.NONE
                    service
                } else if (cached !== ServiceRegistry.NONE) {
                    cached as? RegionPreference
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            val language: TEOLanguage = if (vendorOpt != null && vendorOpt.prefersChinese()) {
                TEOLanguage.ZHHK
            } else {
                // Without a Chinese preference, the first system locale is turned into
                // "language-country" and compared in lowercase with each entry. A device locale
                // en_HK gives "en-HK". A locale with no country gives something like "fr-", which
                // matches nothing and falls back to ENHK.
                val locale = LocaleListCompat.getDefault()[0]
                if (locale != null) {
                    val languageTag = "${locale.language}-${locale.country}"
                    TEOLanguage.entries.firstOrNull {
                        TextUtils.equals(it.locale.lowercase(), languageTag.lowercase())
                    } ?: TEOLanguage.ENHK
                } else {
                    TEOLanguage.ENHK
                }
            }

            TEOLanguageStore.setLanguage(language.locale)

            val l = language.locale
            val languageTag = Locale.forLanguageTag(l).toLanguageTag()
            if (languageTag.isNotBlank()) {
                runCatching {
                    AppCompatDelegate.setApplicationLocales(
                        LocaleListCompat.forLanguageTags(languageTag)
                    )
                }
            }
        }

        DispatcherManager.init(this)

        kotlin.reflect.full.a_2.T("launchinit", "action").start(this)
        // initProcessName only fills the name when it is still empty, so it matters when the
        // earlier lookup produced "".
        if (!TextUtils.isEmpty(this.packageName)) {
            val currentPackageName = this.packageName
            initProcessName()
            // Global init only runs in the main process
            if (currentPackageName == (AppContextHolder.processName ?: "")) {
                val globalInit = kotlin.reflect.full.a_2.T("app", "globalinit")
                // The contains check keeps "globalinit" from being added to the interceptors
                // twice.
                if (!globalInit.interceptors.contains("globalinit")) {
                    globalInit.interceptors.add("globalinit")
                }
                globalInit.start(this)
            }
        }
    }

    /**
     * Does nothing if a process name is already set. On API 28 and above it reads
     * Application.getProcessName; below that it calls ActivityThread.currentProcessName through
     * reflection, and any Throwable or null result leaves the name as "".
     */
    private fun initProcessName() {
        if (TextUtils.isEmpty(AppContextHolder.processName)) {
            if (Build.VERSION.SDK_INT >= 28) {
                AppContextHolder.processName = Application.getProcessName()!!
            } else {
                try {
                    val cls = Class.forName(
                        "android.app.ActivityThread",
                        false,
                        Application::class.java.classLoader
                    )
                    val declaredMethod =
                        cls.getDeclaredMethod("currentProcessName")
                    declaredMethod.isAccessible = true
                    val invoke = declaredMethod.invoke(
                        null
                    ) as? String
                    AppContextHolder.processName = invoke ?: ""
                } catch (e: Throwable) {
                    e.printStackTrace()
                    AppContextHolder.processName = ""
                }
            }
        }
    }
}
