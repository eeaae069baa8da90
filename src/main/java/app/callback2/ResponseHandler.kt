/*
 * Groups many callback roles in one class, and the integer `type` picks which branch each shared
 * callback method takes. Site-match results update the stored site and currency and send one
 * broadcast. Intercepted http(s) links open a web page, but go through a login route first when
 * the decoded URL asks for login and the user is not logged in. Static helpers build device-info
 * JSON, error-code maps and view-derived event parameters, and set up a billing client through
 * reflection. Service lookups share the `ServiceRegistry.services` cache, and the static
 * singletons of `FeatureRef`, `CodelessMatcher`, `BillingReflection` and `BillingHolder` are only
 * read or written while `CrashShield` does not mark their class shielded.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callback2

import account.AccountService
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.URLUtil
import app.serial.ApiCallback
import app.billing.BillingHolder
import app.billing.BillingProxyHandler
import billing.BillingReflection
import app.billing.ImageLoader
import com.facebook.appevents.codeless.internal.EventBinding
import com.facebook.appevents.codeless.internal.ParameterComponent as EventParam
import com.facebook.appevents.codeless.internal.ViewHierarchy as ValueResolver
import bridge.ActionData
import com.facebook.FacebookException
import com.facebook.LoggingBehavior
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import com.ixvelia.welmevel.member.view.MemberViewMarker
import com.ixvelia.welmevel.site.SiteHelper
import com.ixvelia.welmevel.site.entity.MatchSiteResBody
import com.ixvelia.simplenet.HttpResult
import com.ixvelia.simplenet.ResponseCallback
import com.ixvelia.storage.StorageManager
import com.ixvelia.utils.AndroidUtils
import com.ixvelia.utils.NetworkUtils
import com.qualerel.secguard.InitCallBack
import deviceinfo.ClampUtils
import io.flutter.plugin.common.BinaryMessenger as Messenger
import app.events.TaggedHolder
import indicator.CodelessMatcher
import com.facebook.appevents.codeless.CodelessMatcher.MatchedView as ViewElement
import jsonutil.JsonHelper
import app.link.DeepLink
import listener.ResultCallback
import app.bridge2.AppHelper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import plugin.ClickHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result as MethodResult
import region.PrivacyGuard
import app.guide.VendorInfo
import service.LoginService
import service.ServiceRegistry
import app.router.core.RouteCallback
import content.holder.ContextHolder
import sdk.AccountUtils
import sdkcore.ErrorClassification
import sdkcore.FeatureRef
import sdkcore.FeatureRegistry
import sdkcore.ImageCallback
import app.feature.LogHolder
import shield.CrashShield
import com.facebook.appevents.codeless.CodelessMatcher.ViewMatcher as ViewPathFinder
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.Proxy
import java.net.URL
import java.net.URLConnection
import java.net.URLDecoder
import java.util.Collections
import java.util.ServiceLoader
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * `type` is fixed at construction, and `onFail`, `onSuccess`, `onResponse`, `onFailure` and
 * `onMethodCall` branch on it. The values tested in this class are 10, 12 and 21, and every other
 * value takes the `else` branch. The secondary constructors set 4 and 22, so those two instances
 * always take the `else` branches.
 */
class ResponseHandler(@JvmField val type: Int) : RouteCallback, com.linecorp.linesdk.internal.nwclient.core.b_2,
    MemberViewMarker, ApiCallback, ResponseCallback, Callback, InitCallBack, MethodCallHandler, ClickHandler {

    /**
     * Neither argument is read. This constructor only fixes `type` at 4.
     */
    constructor(
        storageManager: kotlin.reflect.jvm.internal.impl.storage.StorageManager,
        samWithReceiverResolvers: List<*>
    ) : this(4) {
        // Creates a cache map that is not kept.
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    /**
     * Registers this object as the handler of the "flutter/deferredcomponent" channel with `type`
     * 22. `onMethodCall` then answers every call on that channel with a null success.
     */
    constructor(messenger: Messenger) : this(22) {
        MethodChannel(messenger, "flutter/deferredcomponent").setMethodCallHandler(this)
        HashMap<Any, Any>()
    }

    /**
     * Sends one click event whose JSON carries "type" ("login" or "logout") and "tierRewards" set
     * to the given tier.
     */
    fun setLoginDisplay(tier: String?) {

        // Tries `ServiceLoader` with the default loader first, then with `LoginService`'s own
        // class loader. It returns null when neither finds a provider or when loading throws.
        fun isLoginManually(): Boolean? {
            val loginService: LoginService? = try {
                ServiceLoader.load(LoginService::class.java).firstOrNull()
                    ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            // Requires the provider to be a `LoginInterfaceImpl`. The cast is outside the try, so
            // a provider of another class throws from here instead of giving null.
            return if (loginService != null) (loginService as LoginInterfaceImpl).isLoggedIn() else null
        }

        // Only an explicit `true` gives "login", so a missing login service (null) is reported as
        // "logout".
        val json = JsonHelper.putPairs(
            JSONObject(),
            "type",
            if (isLoginManually() == true) "login" else "logout",
            "tierRewards",
            tier
        )

        DataReporter.nativeSend(
            12783,
            "APP-Hotelhomepage",
            "click",
            "module",
            json
        )
    }

    /**
     * Swaps the static `FeatureRef.instance` and reports whether a non-null instance was there
     * before. For example, if the old value was null, it still stores `ref` but returns false. If
     * the class is already shielded, nothing is read or written and the result is false.
     */
    @Synchronized
    fun replaceInstance(ref: FeatureRef?): Boolean {
        val shielded = CrashShield.isShielded(FeatureRef::class.java)
        var previous: FeatureRef? = null
        if (!shielded) {
            try {
                previous = FeatureRef.instance
            } catch (e: Throwable) {
                CrashShield.shieldException(FeatureRef::class.java, e)
            }
        }
        // Shield state is checked again here because a throwing read at step one shields the
        // class, and that then also skips the write.
        if (!CrashShield.isShielded(FeatureRef::class.java)) {
            try {
                FeatureRef.instance = ref
            } catch (e: Throwable) {
                CrashShield.shieldException(FeatureRef::class.java, e)
            }
        }
        return previous != null
    }

    /**
     * Only the first callback registered for a request code is kept. A later call with the same
     * code returns without replacing it.
     */
    @Synchronized
    fun registerCallback(requestCode: Int, callback: ImageCallback) {
        val callbacks = FeatureRegistry.callbacks
        if (callbacks.containsKey(requestCode)) return
        callbacks[requestCode] = callback
    }

    private fun handleFail(errorCode: Int?, errorMessage: String?) {

    }

    /**
     * Type 10 ignores failures; every other type logs the message under "matchSite".
     */
    override fun onFail(errorCode: Int?, errorMessage: String?) {
        when (type) {
            10 -> {

            }
            else -> {
                AppHelper.logVerboseTagged("matchSite", "onFail: $errorMessage")
            }
        }
    }

    /**
     * For type 10 the response is cast to `String?` and not used further. Every other type expects
     * a `MatchSiteResBody` or null, and any other class makes the cast throw.
     */
    override fun onSuccess(response: Any?) {
        when (type) {
            10 -> {
                val res = response as String?
            }
            else -> {
                val res = response as MatchSiteResBody?
                AppHelper.logVerboseTagged("ISiteInterface", "onSuccess: " + res?.site)

                // Collects whether the site or the currency changed, so the broadcast below fires
                // at most once even when both change.
                var needRefresh = false
                val site = res?.site
                // A null site in the response is ignored. For example, a stored "HK" and a
                // response site "SG" stores "SG", routes home and marks a refresh; a response
                // equal to the stored site does nothing.
                if (site != null && !TextUtils.equals(LocaleProvider.getSite(), site)) {
                    LocaleProvider.storage.putString("storage_key_site", site)
                    kotlin.reflect.full.a_2.T("home", "page").routeFromContext(AppContextHolder.getContext())
                    needRefresh = true
                }

                // Currency is filled only when none is stored and never overwritten. A stored
                // empty value plus a response of "USD" sets "USD", while a stored "HKD" stays.
                res?.currency?.let {
                    if (TextUtils.isEmpty(LocaleProvider.getCurrency())) {
                        LocaleProvider.setCurrency(it)
                        needRefresh = true
                    }
                }

                // Listeners are told only when at least one of site or currency actually changed.
                if (needRefresh) {
                    SiteHelper.sendSiteChangedBroadcast()
                }
            }
        }
    }

    /**
     * Looks up the login service in the shared registry cache, loading it with `ServiceLoader` on
     * a miss. It returns that service's user token, or null when no service is found or the lookup
     * throws.
     */
    override fun getSecurityToken(): String? {
        val loginService: LoginService? = try {
            val services = ServiceRegistry.services
            var cached: Any? = services[LoginService::class.java]
            if (cached == null) {
                cached = ServiceLoader.load(LoginService::class.java).firstOrNull()
                // `putIfAbsent` keeps whatever was stored first. A non-null `previous` means
                // another caller stored an instance in between, and that instance is used so all
                // callers share one.
                val previous = services.putIfAbsent(LoginService::class.java, cached)
                if (previous != null) {
                    cached = previous
                }
            }
            cached as? LoginService
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        return if (loginService != null) (loginService as LoginInterfaceImpl).getUserToken() else null
    }

    /**
     * Acts only on a non-null holder and a non-empty http or https URL. Every other link is logged
     * and then left alone.
     */
    override fun onIntercept(
        contextHolder: ContextHolder?,
        requestData: Bundle,
        routeMap: DeepLink
    ) {
        AppHelper.logInfo("TEORouteListener", "url : " + routeMap.buildUrl())
        contextHolder?.let { holder ->
            val url = routeMap.buildUrl()
            val rawContext = TaggedHolder(holder, requestData, url)

            if (!TextUtils.isEmpty(url) && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url))) {
                var loggedIn: Boolean? = null
                // A cached marker stands for a service that could not be loaded.
                val found: Any? = try {
                    val services = ServiceRegistry.services
                    val cached = services[LoginService::class.java]
                    // After the first lookup, the outcome is fixed: later calls never run
                    // `ServiceLoader` again, even when the first run found nothing.
                    if (cached == null) {
                        val loaded = ServiceLoader.load(LoginService::class.java).firstOrNull()
                        services[LoginService::class.java] = loaded ?: ServiceRegistry.MISSING
                        loaded
                    } else if (cached !== ServiceRegistry.MISSING) {
                        cached as? LoginService
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // `loggedIn` stays null when no service is available. The check below treats null
                // the same as logged out.
                val loginService = found as LoginService?
                if (loginService != null) {
                    loggedIn = (loginService as LoginInterfaceImpl).isLoggedIn()
                }

                // Decoding lets a percent-encoded flag such as "needLogin%3D1" match too. A
                // malformed escape makes `decode` throw, and the raw URL is tested instead. Only
                // this check uses the decoded text; the page still receives the original `url`.
                val decodedString = try {
                    URLDecoder.decode(url, "UTF-8")!!
                } catch (e: Throwable) {
                    url
                }

                // This is a plain substring test, so the flag counts anywhere in the decoded URL,
                // query or path alike.
                val needLogin = decodedString.contains("needLogin=1")
                val href = holder.context

                // Login is forced only when the URL asks for it and the user is not known to be
                // logged in; null counts as not logged in.
                if (needLogin && loggedIn != true) {
                    val loginRoute = kotlin.reflect.full.a_2.T("account", "login")
                    // Once the login route answers (a non-empty result), the page opens as if no
                    // login had been needed.
                    loginRoute.setExceptionListener(object : ResultCallback<Any?>() {
                        // The result is cast to `String`. A null or empty result opens nothing, so
                        // the web page stays closed unless the login route reports something back.
                        override fun onSuccess(result: Any?) {
                            if ((result as String?).isNullOrEmpty()) return
                            val webBridge = kotlin.reflect.full.a_2.T("web", "home")
                            webBridge.addExtras(Bundle().apply { putString("url", url) })
                            webBridge.routeFromContext(href)
                        }
                    })
                    // The listener is attached before routing so it is in place when the login
                    // route answers. The target page is opened only from that listener.
                    loginRoute.routeFromContext(href)
                } else {
                    // This is the direct path: the URL goes to the web page as the "url" extra,
                    // with no login step.
                    val webBridge = kotlin.reflect.full.a_2.T("web", "home")

                    val bundle = Bundle()
                    bundle.putString("url", url)
                    webBridge.addExtras(bundle)

                    webBridge.routeFromContext(href)
                }
            }
        }
    }

    override fun onStart(routeResult: ActionData) {

    }

    override fun onArrived(routeResult: ActionData) {

    }

    /**
     * Logs the URL of a route whose target could not be found.
     */
    override fun onRedirect(parsedUrl: DeepLink) {
        AppHelper.logInfo("TCTErrorListener", "targetNotFound : " + parsedUrl.buildUrl())
    }

    override fun onError(routeResult: ActionData, e: Throwable) {
        AppHelper.logInfo("TEORouteListener", "unknownException : " + e.message)
    }

    override fun onFinish(routeResult: ActionData) {

    }

    override fun onInit(initCode: Int) {
    }

    /**
     * Creates the shared default classification on first use and returns the same object
     * afterwards. Creation and reading happen under this instance's lock, so calls on one instance
     * do not build it twice.
     */
    fun getErrorClassification(): ErrorClassification {
        synchronized(this) {
            if (ErrorClassification.defaultInstance == null) {
                ErrorClassification.defaultInstance = createDefaultErrorClassification()
            }
            return ErrorClassification.defaultInstance
                ?: throw NullPointerException("null cannot be cast to non-null type com.facebook.internal.FacebookRequestErrorClassification")
        }
    }

    /**
     * Returns the static matcher, creating and storing one if none exists. If the class is
     * shielded from the start, a new matcher is built but neither stored nor read back, so
     * `matcher` stays null and the method throws `NullPointerException`.
     */
    fun getCodelessMatcher(): CodelessMatcher {
        synchronized(this) {
            val shielded = CrashShield.isShielded(CodelessMatcher::class.java)
            var matcher: CodelessMatcher? = null
            val current: CodelessMatcher? = if (!shielded) {
                try {
                    CodelessMatcher.instance
                } catch (e: Throwable) {
                    CrashShield.shieldException(CodelessMatcher::class.java, e)
                    null
                }
            } else {
                null
            }
            if (current == null) {
                val created = CodelessMatcher()
                if (!CrashShield.isShielded(CodelessMatcher::class.java)) {
                    try {
                        CodelessMatcher.instance = created
                    } catch (e: Throwable) {
                        CrashShield.shieldException(CodelessMatcher::class.java, e)
                    }
                }
            }
            // The value is read back from the static field rather than returning `created`, so the
            // caller always gets the instance actually held there.
            if (!CrashShield.isShielded(CodelessMatcher::class.java)) {
                try {
                    matcher = CodelessMatcher.instance
                } catch (e: Throwable) {
                    CrashShield.shieldException(CodelessMatcher::class.java, e)
                }
            }
            return matcher
                ?: throw NullPointerException("null cannot be cast to non-null type com.facebook.appevents.codeless.CodelessMatcher")
        }
    }

    companion object {
        @JvmStatic
        fun createDefaultErrorClassification(): ErrorClassification {
            return ErrorClassification(
                null,
                hashMapOf<Int, Any?>(
                    2 to null,
                    4 to null,
                    9 to null,
                    17 to null,
                    341 to null
                ),
                hashMapOf<Int, Any?>(
                    102 to null,
                    190 to null,
                    412 to null
                ),
                null,
                null,
                null
            )
        }

        @JvmStatic
        fun formatDeviceInfo(): String {
            var fpToken: String? = null
            val restriction: Any? = try {
                val services = ServiceRegistry.services
                val cached = services[PrivacyGuard::class.java]
                if (cached == null) {
                    val loaded = ServiceLoader.load(PrivacyGuard::class.java).firstOrNull()
                    services[PrivacyGuard::class.java] = loaded ?: ServiceRegistry.MISSING
                    loaded
                } else if (cached !== ServiceRegistry.MISSING) {
                    cached as? PrivacyGuard
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // With no guard provider, `isRestrictedRegion` is false, so full device data is
            // included.
            val guard = restriction as PrivacyGuard?
            val isRestrictedRegion = guard != null && guard.isRestricted()

            val deviceInfoObj = JSONObject()
            try {
                // The nested objects are stored as JSON text, not as objects. In a restricted
                // region this gives "deviceInfo":"{}".
                deviceInfoObj.put(
                    "deviceInfo",
                    (if (isRestrictedRegion) JSONObject() else ClampUtils.getDeviceInfo()).toString()
                )
                deviceInfoObj.put(
                    "locationInfo",
                    (if (isRestrictedRegion) JSONObject() else ClampUtils.getLocationInfo()).toString()
                )
                // A null application context makes `!!` throw. The catch below then skips this
                // field and every later one.
                deviceInfoObj.put(
                    "deviceId",
                    if (isRestrictedRegion) "none" else AndroidUtils.getUniqueId(AppContextHolder.getContext()!!)
                )
                // Debug builds may override the reported version with a stored "config_version";
                // when none is stored, the real version name is the default.
                if (AppContextHolder.isDebug()) {
                    val versionName = StorageManager.getStorage("welmevel_debug")
                        .getStringWithDefault("config_version", AppContextHolder.getVersionName())
                    deviceInfoObj.put("appVersion", versionName)
                } else {
                    deviceInfoObj.put("appVersion", AppContextHolder.getVersionName())
                }
                deviceInfoObj.put("phoneModel", if (isRestrictedRegion) "" else (Build.MANUFACTURER + "_" + Build.BRAND))
                deviceInfoObj.put("systemVersion", Build.VERSION.RELEASE)
                deviceInfoObj.put("ip", if (isRestrictedRegion) "" else NetworkUtils.getLocalIpAddress())
                deviceInfoObj.put("platform", "android")
                // Falls back to "en-HK" when no locale is known.
                deviceInfoObj.put("locale", LocaleProvider.getLocale() ?: "en-HK")
                deviceInfoObj.put("currency", AppContextHolder.getCurrency())
                deviceInfoObj.put("timeZone", TimeZone.getDefault().id)
                deviceInfoObj.put("extend", "")

                val vendorInfo: VendorInfo? = try {
                    val services = ServiceRegistry.services
                    var cached: Any? = services[VendorInfo::class.java]
                    if (cached == null) {
                        cached = ServiceLoader.load(VendorInfo::class.java).firstOrNull()
                        val previous = services.putIfAbsent(VendorInfo::class.java, cached)
                        if (previous != null) {
                            cached = previous
                        }
                    }
                    cached as? VendorInfo
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                // Reports "0" only when a `VendorInfo` provider exists and says it is supported. A
                // missing provider gives "1".
                deviceInfoObj.put("oversea", if (vendorInfo != null && vendorInfo.isSupported()) "0" else "1")
                // In a restricted region the token is an empty string. Otherwise it comes from the
                // account service and stays null when that service is absent.
                if (isRestrictedRegion) {
                    fpToken = ""
                } else {
                    val accountService: AccountService? = try {
                        val services = ServiceRegistry.services
                        var cached: Any? = services[AccountService::class.java]
                        if (cached == null) {
                            cached = ServiceLoader.load(AccountService::class.java).firstOrNull()
                            val previous = services.putIfAbsent(AccountService::class.java, cached)
                            if (previous != null) {
                                cached = previous
                            }
                        }
                        cached as? AccountService
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    if (accountService != null) {
                        fpToken = accountService.getFpToken()
                    }
                }
                // `JSONObject.put` with a null value removes the key, so a null `fpToken` leaves
                // "fpToken" out of the output entirely.
                deviceInfoObj.put("fpToken", fpToken)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return deviceInfoObj.toString()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readUrlText(url: String): String {
            return (FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as URLConnection).run {
                connectTimeout = 5000
                readTimeout = 5000
                inputStream.use { input ->
                    val buf = ByteArray(100)
                    val len = input.read(buf)
                    if (len == -1) "" else String(buf, 0, len, charset("UTF-8")).trim()
                }
            }
        }

        @JvmStatic
        fun validate(condition: Boolean) {
            if (!condition) {
                throw FacebookException("Validation failed")
            }
        }

        @JvmStatic
        fun product(values: IntArray): Int {
            if (values.isEmpty()) {
                throw UnsupportedOperationException("Empty array can't be reduced.")
            } else {
                var result = values[0]
                val lastIndex = values.size - 1
                if (1 <= lastIndex) {
                    var index = 1
                    while (true) {
                        result *= values[index]
                        if (index == lastIndex) break
                        index++
                    }
                }
                return result
            }
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun buildParameters(binding: EventBinding, rootView: View, hostView: View): Bundle {
            val bundle = Bundle()
            val parameters = Collections.unmodifiableList(binding.viewParameters)
            for (param in parameters as List<EventParam>) {
                val value = param.value
                val name = param.name
                if (value != null && value.length > 0) {
                    bundle.putString(name, param.value)
                    continue
                }
                val path = param.path
                // An empty path with no literal value adds nothing for this parameter.
                if (path.size > 0) {
                    // "relative" paths are resolved from the host view, the others from the root view.
                    val views = if (param.pathType == "relative")
                        ViewPathFinder.findViewByPath(binding, hostView, path, 0, -1, hostView.javaClass.simpleName)
                    else
                        ViewPathFinder.findViewByPath(binding, rootView, path, 0, -1, rootView.javaClass.simpleName)
                    // Matches whose view is gone are skipped. The loop stops at the first view
                    // with non-empty text, so later matches are never read.
                    for (item in views) {
                        val matched = item as ViewElement
                        if (matched.getView() == null) {
                            continue
                        }
                        val text = ValueResolver.getTextOfView(matched.getView())
                        if (text.length > 0) {
                            bundle.putString(name, text)
                            break
                        }
                    }
                }
            }
            return bundle
        }

        @JvmStatic
        fun getCache(): ConcurrentHashMap<*, *>? {
            val shielded = CrashShield.isShielded(BillingHolder::class.java)
            var map: ConcurrentHashMap<*, *>? = null
            if (!shielded) {
                try {
                    map = BillingHolder.cache
                } catch (e: Throwable) {
                    CrashShield.shieldException(BillingHolder::class.java, e)
                }
            }
            return map
        }

        @JvmStatic
        fun getTrackingFlag(): AtomicBoolean? {
            val shielded = CrashShield.isShielded(BillingHolder::class.java)
            var flag: AtomicBoolean? = null
            if (!shielded) {
                try {
                    flag = BillingHolder.trackingFlag
                } catch (e: Throwable) {
                    CrashShield.shieldException(BillingHolder::class.java, e)
                }
            }
            return flag
        }

        @JvmStatic
        fun log(behavior: LoggingBehavior, tag: String, string: String) {
            logString(behavior, tag, string)
        }

        @JvmStatic
        fun logFormatted(behavior: LoggingBehavior, tag: String, format: String?, vararg args: Any?) {
            AccountUtils.checkBehavior(behavior)
        }

        @JvmStatic
        fun logString(behavior: LoggingBehavior, tag: String, string: String) {
            AccountUtils.checkBehavior(behavior)
        }

        @JvmStatic
        fun parseErrorCodes(json: JSONObject): HashMap<Int, HashSet<Int>?>? {
            val items = json.optJSONArray("items")
            if (items == null || items.length() == 0) {
                return null
            }
            val map = HashMap<Int, HashSet<Int>?>()
            for (i in 0 until items.length()) {
                val item = items.optJSONObject(i) ?: continue
                val code = item.optInt("code")
                if (code == 0) {
                    continue
                }
                val subcodesArray = item.optJSONArray("subcodes")
                // Null means the item had no subcodes array or an empty one. If the array held
                // only zeros, the result is an empty set, not null.
                val subcodes: HashSet<Int>? = if (subcodesArray != null && subcodesArray.length() > 0) {
                    val set = HashSet<Int>()
                    for (j in 0 until subcodesArray.length()) {
                        val subcode = subcodesArray.optInt(j)
                        if (subcode != 0) {
                            set.add(subcode)
                        }
                    }
                    set
                } else {
                    null
                }
                map[code] = subcodes
            }
            return map
        }

        @JvmStatic
        fun setInAppPurchaseActivateListener(context: Context) {
            val initialized: AtomicBoolean? =
                if (!CrashShield.isShielded(BillingReflection::class.java)) {
                    try {
                        BillingReflection.initialized
                    } catch (e: Throwable) {
                        CrashShield.shieldException(BillingReflection::class.java, e)
                        null
                    }
                } else {
                    null
                }
            val reflection: BillingReflection?
            if (initialized!!.get()) {
                reflection = if (!CrashShield.isShielded(BillingReflection::class.java)) {
                    try {
                        BillingReflection.sInstance
                    } catch (e: Throwable) {
                        CrashShield.shieldException(BillingReflection::class.java, e)
                        null
                    }
                } else {
                    null
                }
            } else {
                // `loadClassOrNull` gives null when the billing library is not on the classpath.
                // In that case no reflection instance is stored and the method returns at the null
                // check below.
                val iapClientClass = ImageLoader.loadClassOrNull("com.android.billingclient.api.SkuDetailsParams")
                val iapSkuDetailsClass =
                    ImageLoader.loadClassOrNull("com.android.billingclient.api.SkuDetailsParams\$Builder")
                if (iapClientClass != null && iapSkuDetailsClass != null) {
                    val newSkuDetailsParamsBuilder = ImageLoader.findMethod(iapClientClass, "newBuilder")
                    val setType = ImageLoader.findMethod(iapSkuDetailsClass, "setType", String::class.java)
                    val setSkusList = ImageLoader.findMethod(iapSkuDetailsClass, "setSkusList", List::class.java)
                    val build = ImageLoader.findMethod(iapSkuDetailsClass, "build")
                    if (newSkuDetailsParamsBuilder != null && setType != null && setSkusList != null && build != null) {
                        val tmpInstance =
                            BillingReflection(
                                iapClientClass,
                                iapSkuDetailsClass,
                                newSkuDetailsParamsBuilder,
                                setType,
                                setSkusList,
                                build
                            )
                        if (!CrashShield.isShielded(BillingReflection::class.java)) {
                            try {
                                BillingReflection.sInstance = tmpInstance
                            } catch (e: Throwable) {
                                CrashShield.shieldException(BillingReflection::class.java, e)
                            }
                        }
                    }
                }

                val isActivated: AtomicBoolean? =
                    if (!CrashShield.isShielded(BillingReflection::class.java)) {
                        try {
                            BillingReflection.initialized
                        } catch (e: Throwable) {
                            CrashShield.shieldException(BillingReflection::class.java, e)
                            null
                        }
                    } else {
                        null
                    }
                // The flag is set even when building failed, so later calls take the first branch
                // and never retry the reflection setup.
                isActivated!!.set(true)
                reflection = if (!CrashShield.isShielded(BillingReflection::class.java)) {
                    try {
                        BillingReflection.sInstance
                    } catch (e: Throwable) {
                        CrashShield.shieldException(BillingReflection::class.java, e)
                        null
                    }
                } else {
                    null
                }
            }

            // Without the SkuDetailsParams reflection data there is nothing to build on, so the
            // method stops here.
            if (reflection == null) {
                return
            }
            val iapClientClass = ImageLoader.loadClassOrNull("com.android.billingclient.api.BillingClient")
            val iapPurchaseClass = ImageLoader.loadClassOrNull("com.android.billingclient.api.Purchase")
            val iapPurchaseResultClass =
                ImageLoader.loadClassOrNull("com.android.billingclient.api.Purchase\$PurchasesResult")
            val iapSkuDetailClass = ImageLoader.loadClassOrNull("com.android.billingclient.api.SkuDetails")
            val iapHistoryRecordClass =
                ImageLoader.loadClassOrNull("com.android.billingclient.api.PurchaseHistoryRecord")
            val iapSkuDetailsResponseClass =
                ImageLoader.loadClassOrNull("com.android.billingclient.api.SkuDetailsResponseListener")
            val iapPurchaseHistoryResponseClass =
                ImageLoader.loadClassOrNull("com.android.billingclient.api.PurchaseHistoryResponseListener")
            // All seven billing classes must load. If any one is missing, nothing is set up.
            if (iapClientClass != null && iapPurchaseResultClass != null && iapPurchaseClass != null && iapSkuDetailClass != null && iapSkuDetailsResponseClass != null && iapHistoryRecordClass != null && iapPurchaseHistoryResponseClass != null) {
                val queryPurchases = ImageLoader.findMethod(iapClientClass, "queryPurchases", String::class.java)
                val getPurchasesList = ImageLoader.findMethod(iapPurchaseResultClass, "getPurchasesList")
                val getOriginalJson = ImageLoader.findMethod(iapPurchaseClass, "getOriginalJson")
                val getSkuDetailsOriginalJson = ImageLoader.findMethod(iapSkuDetailClass, "getOriginalJson")
                val getHistoryOriginalJson = ImageLoader.findMethod(iapHistoryRecordClass, "getOriginalJson")
                // The params class from the reflection data is the first parameter type used to
                // find `querySkuDetailsAsync`. If it is null, that lookup is made with a null
                // type.
                val skuDetailsParamsClass: Class<*>? = if (!CrashShield.isShielded(reflection)) {
                    try {
                        reflection.iapSkuDetailsParamsClass
                    } catch (e: Throwable) {
                        CrashShield.shieldException(reflection, e)
                        null
                    }
                } else {
                    null
                }
                val querySkuDetails =
                    ImageLoader.findMethod(
                        iapClientClass,
                        "querySkuDetailsAsync",
                        skuDetailsParamsClass,
                        iapSkuDetailsResponseClass
                    )
                val queryPurchaseHistoryAsync =
                    ImageLoader.findMethod(
                        iapClientClass,
                        "queryPurchaseHistoryAsync",
                        String::class.java,
                        iapPurchaseHistoryResponseClass
                    )
                if (queryPurchases != null && getPurchasesList != null && getOriginalJson != null && getSkuDetailsOriginalJson != null && getHistoryOriginalJson != null && querySkuDetails != null && queryPurchaseHistoryAsync != null) {
                    val iapClientBuilderClazz =
                        ImageLoader.loadClassOrNull("com.android.billingclient.api.BillingClient\$Builder")
                    val purchasesUpdatedListenerClass =
                        ImageLoader.loadClassOrNull("com.android.billingclient.api.PurchasesUpdatedListener")
                    val billingClient: Any?
                    if (iapClientBuilderClazz != null && purchasesUpdatedListenerClass != null) {
                        val newBuilder = ImageLoader.findMethod(iapClientClass, "newBuilder", Context::class.java)
                        val enablePendingPurchases = ImageLoader.findMethod(iapClientBuilderClazz, "enablePendingPurchases")
                        val setListener =
                            ImageLoader.findMethod(iapClientBuilderClazz, "setListener", purchasesUpdatedListenerClass)
                        val build = ImageLoader.findMethod(iapClientBuilderClazz, "build")
                        if (newBuilder != null && enablePendingPurchases != null && setListener != null && build != null) {
                            // `newBuilder` is static, so it is invoked with a null receiver and
                            // the given context as its argument.
                            val clientBuilder = ImageLoader.invokeMethod(iapClientClass, newBuilder, null, context)
                            if (clientBuilder == null) {
                                billingClient = null
                            } else {
                                // A dynamic proxy implements the listener interface, and every
                                // call on it is handed to `BillingProxyHandler(1)`.
                                val listenerProxy =
                                    Proxy.newProxyInstance(
                                        purchasesUpdatedListenerClass.classLoader,
                                        arrayOf<Class<*>>(purchasesUpdatedListenerClass),
                                        BillingProxyHandler(1)
                                    )
                                // Runs the builder chain in the order setListener,
                                // enablePendingPurchases, build. Any step returning null leaves
                                // `billingClient` null.
                                val partialBuilder =
                                    ImageLoader.invokeMethod(iapClientBuilderClazz, setListener, clientBuilder, listenerProxy)
                                billingClient = if (partialBuilder != null) {
                                    val newClientBuilder =
                                        ImageLoader.invokeMethod(iapClientBuilderClazz, enablePendingPurchases, partialBuilder)
                                    if (newClientBuilder == null) null
                                    else ImageLoader.invokeMethod(iapClientBuilderClazz, build, newClientBuilder)
                                } else {
                                    null
                                }
                            }
                        } else {
                            billingClient = null
                        }
                    } else {
                        billingClient = null
                    }
                    // Without a built client there is nothing to track, and no holder is stored.
                    if (billingClient == null) {
                        return
                    }
                    val instance =
                        BillingHolder(
                            context,
                            billingClient,
                            iapClientClass,
                            iapPurchaseResultClass,
                            iapPurchaseClass,
                            iapSkuDetailClass,
                            iapHistoryRecordClass,
                            iapSkuDetailsResponseClass,
                            iapPurchaseHistoryResponseClass,
                            queryPurchases,
                            getPurchasesList,
                            getOriginalJson,
                            getSkuDetailsOriginalJson,
                            getHistoryOriginalJson,
                            querySkuDetails,
                            queryPurchaseHistoryAsync,
                            reflection
                        )
                    // The holder is stored only when the class is not shielded; a throwing store
                    // shields it.
                    if (!CrashShield.isShielded(BillingHolder::class.java)) {
                        try {
                            BillingHolder.instance = instance
                        } catch (e: Throwable) {
                            CrashShield.shieldException(BillingHolder::class.java, e)
                        }
                    }

                    // Throws `NullPointerException` when `getWrapper` returns null, for example
                    // when the store above was skipped. Tracking starts only after the instance is
                    // in place.
                    val holder = BillingHolder.getWrapper()
                        ?: throw NullPointerException("null cannot be cast to non-null type com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper")
                    if (!CrashShield.isShielded(BillingHolder::class.java)) {
                        try {
                            holder.startTracking()
                        } catch (e: Throwable) {
                            CrashShield.shieldException(BillingHolder::class.java, e)
                        }
                    }
                }
            }
        }
    }

    /**
     * Records that this token is replaced by "ACCESS_TOKEN_REMOVED" in `LogHolder.replacements`.
     * The inner `synchronized` re-enters the lock already held, so it adds no extra waiting.
     */
    fun removeAccessToken(accessToken: String) {
        synchronized(this) {
            AccountUtils.checkBehavior(LoggingBehavior.INCLUDE_ACCESS_TOKENS)
            synchronized(this) { LogHolder.replacements[accessToken] = "ACCESS_TOKEN_REMOVED" }
        }
    }

    /**
     * Type 12 only reads the status code and closes the response. Every other type passes the call
     * and response, together with this handler, to `ImageLoader.handleResponse`.
     */
    override fun onResponse(call: Call, response: Response) {
        when (type) {
            10 -> {
                ImageLoader.handleResponse(this, call, response)
            }

            12 -> {
                val statusCode = response.code
                // Closing without reading the body releases the underlying connection for this
                // response.
                response.close()
            }
            else -> {
                ImageLoader.handleResponse(this, call, response)

            }
        }
    }

    /**
     * Type 12 only prints the stack trace. Every other type passes the failure to
     * `ImageLoader.handleFailure`, mirroring `onResponse`.
     */
    override fun onFailure(call: Call, e: IOException) {
        when (type) {
            10 -> {
                ImageLoader.handleFailure(this, call, e)
            }

            12 -> {
                e.printStackTrace()
            }
            else -> {
                ImageLoader.handleFailure(this, call, e)
            }
        }
    }

    /**
     * Whatever the type or method name, each call is answered with a null success, so callers on
     * the channel never see an error or not-implemented reply.
     */
    override fun onMethodCall(call: MethodCall, result: MethodResult) {
        when (type) {
            21 -> {
                result.success(null)
            }
            else -> {
                result.success(null)
            }
        }
    }

    /**
     * Logs a success marker and then the whole result under "DomainDataReporter".
     */
    override fun onSuccess(response: HttpResult) {
        AppHelper.logInfo("DomainDataReporter", "✅ 上报成功")
        AppHelper.logInfo("DomainDataReporter", "响应数据: $response")
    }

    /**
     * Logs a failure marker and then the whole failed result under the same tag.
     */
    override fun onFail(failResult: HttpResult) {
        AppHelper.logInfo("DomainDataReporter", "❌ 上报失败")
        AppHelper.logInfo("DomainDataReporter", "错误信息: $failResult")
    }

    @Throws(IOException::class)
    override fun e0(input: InputStream): String {
        val buffer = StringBuilder()
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(InputStreamReader(input, "UTF-8"))
            var line: String?
            while ((reader.readLine().also { line = it }) != null) {
                buffer.append(line)
            }
        } finally {
            reader?.close()
        }
        return buffer.toString()
    }

}
