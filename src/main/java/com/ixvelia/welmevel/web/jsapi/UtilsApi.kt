/*
 * Exposes native device and app features to web pages as the "utils" bridge namespace: each
 * @JavascriptInterface method receives a params value and, in most cases, a CompletionHandler it
 * must answer. A typical call first rejects page-bound work when the instance was built for
 * background use, then requires params to be a JSONObject, reads its fields, hands Activity or UI
 * work to AppWebHandler.post, answers through builders such as successMap,
 * getResWrapperFail_H5_Param_Error or r_2, and ends by logging usage with Reporter.report. Which
 * constructor is used decides the mode: the page constructor supplies an Activity, an
 * INavigationAction and the page url, while the WebViewWrapper-plus-Context one has neither. The
 * methods near the end forward to the bridge methods, and the companion object holds the namespace
 * string and the permission-name mapping.
 */
package com.ixvelia.welmevel.web.jsapi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.facebook.appevents.cloudbridge.c_2
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.ixvelia.bridge.CompletionHandler
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.base.language.TEOLanguage
import com.ixvelia.location.LocationListener2
import com.ixvelia.welmevel.initialize.config.CountryCodeResolver
import com.ixvelia.welmevel.nativeability.VibrationHelper
import com.ixvelia.welmevel.push.route.PushInterfaceImpl
import com.ixvelia.welmevel.site.SiteManager
import com.ixvelia.welmevel.web.WebLog
import com.ixvelia.welmevel.web.image.DownloadSaveImageUtil
import com.ixvelia.welmevel.web.image.ImageSelectUtils
import com.ixvelia.welmevel.web.kit.AppWebGsonKit
import com.ixvelia.welmevel.web.kit.AppWebHandler
import com.ixvelia.welmevel.web.kit.AppWebKit
import com.ixvelia.welmevel.web.kit.AppWebPackageQueryUtil
import com.ixvelia.welmevel.web.kit.CalendarReminderWrapper
import com.ixvelia.welmevel.web.preload.WebViewPreLoader
import com.ixvelia.location.LocationCache
import com.ixvelia.location.LocationCallBack
import com.ixvelia.location.LocationHelper
import com.ixvelia.location.LocationInfo
import com.ixvelia.web.INavigationAction
import com.ixvelia.web.WebViewWrapper
import service.PushInterface
import functional.types.TwoArgFunction
import app.router.core.Router
import kotlin.reflect.full.a_2
import kotlin.text.r_2
import org.json.JSONException
import org.json.JSONObject
import tasks.BrightnessResetRunnable
import deviceutils.BrightnessRunnable
import util.AppUtils

/**
 * Declared open, and of the bridge methods only navigateBack and postMessage are open, so those
 * two are the calls a subclass can replace.
 */
open class UtilsApi : BaseJavaApi {
    /**
     * Null when the background constructor is used; bridge methods that need a screen either test
     * it and fail, or swap in context where either kind of Context will do.
     */
    val activity: Activity?
    private val iNavigationAction: INavigationAction?
    // The page that shows or hides the native loading view (PageLoadingTask, SetPageLoadingTask).
    val pageHost: INavigationAction? get() = iNavigationAction
    /**
     * Returns the same iNavigationAction as pageHost, so both getters always see the same object
     * and cannot drift apart.
     */
    val nativeLoadingHost: INavigationAction? get() = iNavigationAction
    /**
     * First argument of every Reporter.report call in this class except the one in handlePreLoad,
     * which reports the WebView's original url instead. In background mode it is read from
     * mWebView once, at construction, so later navigation does not change it.
     */
    private val url: String?
    val mWebView: WebViewWrapper
    /**
     * Set to true only by the second constructor and not changed afterwards; while true there is
     * no Activity and no INavigationAction, and many bridge methods answer with the preload error
     * instead of running.
     */
    private var isBackGroundUse = false
    /**
     * Assigned only by the background constructor; hasPermission, queryPermissions, location and
     * minimizeApp fall back to it when isBackGroundUse is true.
     */
    private var context: Context? = null

    /**
     * Page mode: the Activity, navigation host and url come from the screen that owns the WebView,
     * and isBackGroundUse stays false.
     */
    constructor(
        activity: Activity?,
        iNavigationAction: INavigationAction?,
        url: String?,
        mWebView: WebViewWrapper
    ) : super() {
        this.activity = activity
        this.iNavigationAction = iNavigationAction
        this.url = url
        this.mWebView = mWebView
    }

    /**
     * Background mode: activity and iNavigationAction are null, so calls that open pages, show UI
     * or need an Activity are refused, while calls that only need a Context use the given context.
     */
    constructor(mWebView: WebViewWrapper, context: Context) : super() {
        this.activity = null
        this.iNavigationAction = null
        this.url = mWebView.url
        this.mWebView = mWebView
        this.context = context
        this.isBackGroundUse = true
    }

    @JavascriptInterface
    fun changeAppConfiguration(params: Any?, handler: CompletionHandler) {
        // Changing configuration needs a live page, so a background instance answers with the
        // preload error and stops before Reporter.report, which means refused calls are not
        // counted.
        if (isBackGroundUse) {
            handler.complete(getResWrapperFail_Preload_Error("changeAppConfiguration"))
            WebLog.e("BaseJavaApi", "changeAppConfiguration isBackGroundUse return")
            return
        }
        if (params is JSONObject) {
            // The page is told the change succeeded before the posted work runs, so the answer
            // does not reflect whether the key was applied.
            handler.complete(successMapWithEmptyDataJson)
            val key = params.optString("key")
            val value = params.optString("value")
            AppWebHandler.post(object : Runnable {
                override fun run() {
                    // Remembers the background image before setAppBgImg runs; if the field is
                    // empty afterwards, the old value is written back, so a key that clears the
                    // image leaves the previous one in place instead of none.
                    val appBgImg: String = AppContextHolder.appBgImg
                    addAppConfigChangeNamespace(key)
                    setAppBgImg(key, value)
                    if (TextUtils.isEmpty(AppContextHolder.appBgImg)) {
                        AppContextHolder.appBgImg = appBgImg
                    }
                    AppWebContext.getH5RootUri()
                }
            })
        } else {
            handler.complete(getResWrapperFail_H5_Param_Error(params))
        }
        // Reported for both JSONObject and non-JSONObject params, since it sits after the if/else.
        Reporter.report(url, methodNameSpace, "changeAppConfiguration")
    }

    @JavascriptInterface
    fun changeLang(params: Any?, handler: CompletionHandler) {
        if (isBackGroundUse) {
            handler.complete(getResWrapperFail_Preload_Error("changeLang"))
            WebLog.e("BaseJavaApi", "changeLang isBackGroundUse return")
            return
        }
        if (params is JSONObject) {
            val jsonObject = params
            // The key is matched exactly as "Language"; a lowercase "language" key fails here with
            // a message that includes the whole params object.
            if (!jsonObject.has("Language")) {
                handler.complete(
                    getErrorMessage(
                        "The data format of the parameter is incorrect," +
                                " not find Language in " + jsonObject.toString()
                    )
                )
                return
            }
            // Success is sent before the language switch is posted, so a failure inside
            // addSetAppLanguageNamespace never reaches the page.
            handler.complete(successMapWithEmptyDataJson)
            val langAlias: String? = jsonObject.optString("Language")
            AppWebHandler.post(object : Runnable {
                override fun run() {
                    addSetAppLanguageNamespace(langAlias, true)
                    AppWebContext.getH5RootUri()
                }
            })
        } else {
            handler.complete(getResWrapperFail_H5_Param_Error(params))
        }
        Reporter.report(url, methodNameSpace, "changeLang")
    }

    @JavascriptInterface
    fun checkAppInstalled(params: Any?, handler: CompletionHandler) {
        // Unlike isAppInstalled, this call reads the package from "packageName" and has no
        // background-mode check, so in background mode activity is passed on as null.
        if (params is JSONObject) {
            val jsonObject = params
            val packageName = jsonObject.optString("packageName")
            // The handler receives whatever c_2.B returns for the activity and package name,
            // without the successMap wrapper used by isAppInstalled.
            handler.complete(c_2.B(activity, packageName))
            WebLog.d("isAppInstalled", "" + jsonObject)
        } else {
            handler.complete(getResWrapperFail_H5_Param_Error(params))
        }
        Reporter.report(url, methodNameSpace, "checkAppInstalled")
    }

    @JavascriptInterface
    fun chooseImage(params: Any?, handler: CompletionHandler) {
        if (params is JSONObject) {
            // count defaults to 1 when absent; only the value 1 takes the single-image path, and
            // any other number, including 0 or a negative, goes to chooseImages with that count.
            val count = params.optInt("count", 1)
            params.optInt("sourceType")
            // Missing flags read as false through optBoolean, so a call with only "count" neither
            // clips nor uploads.
            val needClip = params.optBoolean("needClip")
            val needUpload = params.optBoolean("needUpload")
            AppWebHandler.post((object : Runnable {
                override fun run() {
                    if (count == 1) {
                        AppWebKit.get().chooseImage(
                            activity,
                            needClip,
                            needUpload,
                            object : IImageSelectUploadHandler {
                                // The single-image path answers with result, while the multi-image
                                // path below answers with cosKeys, so the two paths hand the page
                                // different payloads from the same callback.
                                override fun selectImageSuccess(result: Any?, cosKeys: Any?) {
                                    handler.complete(r_2.s(6, result))
                                    WebLog.d("chooseImage", result.toString())
                                }

                                override fun selectImageFailure(msg: String?) {
                                    handler.complete(r_2.r(null, msg, 1))
                                    WebLog.d("chooseImage", msg.toString())
                                }

                                // Cancelling answers with code -1 and the text "cancelled", which
                                // lets the page tell a cancel apart from a failure, which uses
                                // code 1.
                                override fun selectCanceled() {
                                    handler.complete(
                                        r_2.r(
                                            null,
                                            "cancelled",
                                            -1
                                        )
                                    )
                                    WebLog.d("chooseImage", "cancel")
                                }

                                // Progress events are ignored, so the page only hears once, on
                                // success, failure or cancel.
                                override fun selectImageProgress(
                                    completedTaskCount: Int,
                                    currentTaskProgress: Int
                                ) {
                                }
                            })
                    } else {
                        AppWebKit.get().chooseImages(
                            activity,
                            count,
                            needClip,
                            needUpload,
                            object : IImageSelectUploadHandler {
                                override fun selectImageSuccess(result: Any?, cosKeys: Any?) {
                                    handler.complete(r_2.s(6, cosKeys))
                                }

                                override fun selectImageFailure(msg: String?) {
                                    handler.complete(r_2.r(null, msg, 1))
                                    WebLog.d("chooseImage", msg.toString())
                                }

                                override fun selectCanceled() {
                                    handler.complete(
                                        r_2.r(
                                            null,
                                            "cancelled",
                                            -1
                                        )
                                    )
                                    WebLog.d("chooseImage", "cancel")
                                }

                                override fun selectImageProgress(
                                    completedTaskCount: Int,
                                    currentTaskProgress: Int
                                ) {
                                }
                            })
                    }
                }
            }))
        } else {
            // Bad params here are answered with r_2 and code 1, not with
            // getResWrapperFail_H5_Param_Error as most other methods use.
            handler.complete(r_2.r(null, "invalid params", 1))
        }
        Reporter.report(url, methodNameSpace, "chooseImage")
    }

    @JavascriptInterface
    fun getAntifraudToken(params: Any?, handler: CompletionHandler) {
        // The params object must be a JSONObject, but none of its fields are read; an empty {} is
        // enough.
        if (params is JSONObject) {
            AppWebHandler.post((object : Runnable {
                override fun run() {
                    AppXXBaseHelper.getAntifraudToken(activity, object :
                        IGetAntifraudTokenCallback {
                        override fun onSuccess(data: Map<*, *>) {
                            handler.complete(r_2.s(6, data))
                        }

                        override fun onFailure(code: Int, message: String?) {
                            // The failure code from the callback is passed through to the page
                            // unchanged.
                            handler.complete(r_2.r(null, message, code))
                        }
                    })
                }
            }))
        } else {
            handler.complete(getResWrapperFail_H5_Param_Error(params))
        }
        Reporter.report(url, methodNameSpace, "getAntifraudToken")
    }

    @JavascriptInterface
    fun getAppThemeColor(params: Any?, handler: CompletionHandler) {
        if (params is JSONObject) {
            val resWrapperO = successMap
            val data: MutableMap<String, Any?> = HashMap()
            // The color is a fixed value and does not depend on params or on any app state.
            data["appthemecolor"] = "#00B855"
            // data is serialized to a string first and then placed inside the wrapper, which is
            // serialized again, so the page gets "data" as a JSON string:
            // {"appthemecolor":"#00B855"} arrives as the text "{\"appthemecolor\":\"#00B855\"}"
            // under "data".
            resWrapperO["data"] = AppWebGsonKit.getGson().toJson(data)
            handler.complete(AppWebGsonKit.getGson().toJson(resWrapperO))
        } else {
            handler.complete(getResWrapperFail_H5_Param_Error(params))
        }
        Reporter.report(url, methodNameSpace, "getAppThemeColor")
    }

    @JavascriptInterface
    fun getAppVersion(params: Any?, handler: CompletionHandler) {
        if (params is JSONObject) {
            val versionName: String? = ConfigUtil.getVersionName()
            // Only an empty string takes the failure branch; a null version name passes the test
            // and goes into the success map under app_version.
            if (versionName != null && versionName.isEmpty()) {
                handler.complete(resWrapperFail)
            } else {
                val resWrapperO = successMap
                val data: MutableMap<String, Any?> = HashMap()
                data["app_version"] = versionName
                // Same double encoding as getAppThemeColor: the data map becomes a string inside
                // the wrapper.
                resWrapperO["data"] = AppWebGsonKit.getGson().toJson(data)
                handler.complete(AppWebGsonKit.getGson().toJson(resWrapperO))
            }
        } else {
            handler.complete(getResWrapperFail_H5_Param_Error(params))
        }
        Reporter.report(url, methodNameSpace, "getAppVersion")
    }

    @JavascriptInterface
    fun getDeviceInfo(params: Any?, handler: CompletionHandler) {
        if (params is JSONObject) {
            val resWrapperO = successMap
            // The wrapper is taken before posting, but getDeviceInfoMap runs inside the posted
            // runnable, so the device values are read when that runnable runs.
            AppWebHandler.post(object : Runnable {
                override fun run() {
                    resWrapperO["data"] = AppWebGsonKit.getGson().toJson(getDeviceInfoMap())
                    handler.complete(AppWebGsonKit.getGson().toJson(resWrapperO))
                }
            })
        } else {
            handler.complete(getResWrapperFail_H5_Param_Error(params))
        }
        Reporter.report(url, methodNameSpace, "getDeviceInfo")
    }

    @JavascriptInterface
    fun getImage(params: Any?, handler: CompletionHandler) {
        if (params is JSONObject) {
            // The image address comes from "src"; a missing key reads as an empty string and is
            // still passed to handleImage.
            val imageUrl: String? = params.optString("src")
            AppWebHandler.post((object : Runnable {
                override fun run() {
                    handleImage(imageUrl, AppWebKit.get(), handler)
                }
            }))
        } else {
            // Bad params use r_2 with code 1, and this method does not call Reporter.report on any
            // path.
            handler.complete(r_2.r(null, "invalid params", 1))
        }
    }

    @JavascriptInterface
    fun getLocation(params: Any?, handler: CompletionHandler) {
        if (params is JSONObject) {
            // needGeocode, cache and alert default to true here, unlike location(), where the same
            // keys default to false.
            val needGeocode = params.optBoolean("needGeocode", true)
            val cache = params.optBoolean("cache", true)
            val alert = params.optBoolean("alert", true)
            val onlyFromCache = params.optBoolean("onlyFromCache", false)
            val activity = activity
            // Both the cache path and the live request answer through this one lambda, so every
            // result reaches the same handler.
            val callback: (Any?) -> Unit = { result -> handler.complete(result) }
            // 仅取缓存且缓存命中时，不再发起定位
            var answeredFromCache = false
            // With onlyFromCache, a cache hit answers immediately; on a miss answeredFromCache
            // stays false and the code falls through to a live request, unlike location(), which
            // answers from the cache even when it is empty.
            if (onlyFromCache) {
                val cachedLocation: String? = LocationCache.getLocationString(needGeocode)
                if (cachedLocation != null) {
                    // The cached value is already a String, so Gson turns it into a JSON string
                    // literal: a cached {"a":1} is sent as "{\"a\":1}", not as a nested object.
                    callback.invoke(r_2.s(6, Gson().toJson(cachedLocation)))
                    answeredFromCache = true
                }
            }
            if (!answeredFromCache) {
                // alert is passed for two separate request parameters, so the two options are
                // always equal here.
                LocationHelper.request(
                    activity, needGeocode, cache, alert, alert,
                    // The callback kind of flightentrance's LocationCallbackAdapter (an R8 group
                    // with the flight and train screens), written out here.
                    object : LocationListener2 {
                        override fun onLocationSuccess(location: LocationInfo) =
                            callback(r_2.s(6, Gson().toJson(location)))

                        // Maps the helper's error position to a bridge code: 10001 becomes
                        // "permission denied" with 100000, 10002 becomes "location failed" with
                        // 101000, and any other value, for example 10003, becomes "geocoding
                        // failed" with 101001.
                        override fun onLocationFailed(errPos: Int, discription: String?) = callback(
                            when (errPos) {
                                10001 -> r_2.r(null, "permission denied", 100000)
                                10002 -> r_2.r(null, "location failed", 101000)
                                else -> r_2.r(null, "geocoding failed", 101001)
                            }
                        )

                        // Left empty, so only onLocationSuccess answers the page on success.
                        override fun onLocationSuccessNew(location: LocationInfo, fromCache: String?) {}
                    }
                )
            }
            // Logged for both the cache path and the live path, after the request is started and
            // not after it finishes.
            WebLog.d("getLocation", "" + params)
        } else {
            handler.complete(getResWrapperFail_H5_Param_Error(params))
        }
        Reporter.report(url, methodNameSpace, "getLocation")
    }

    @JavascriptInterface
    fun getPaymentRiskElements(params: Any?, handler: CompletionHandler) {
        // Reading risk elements needs an Activity, so a background instance answers with the
        // preload error.
        if (isBackGroundUse) {
            handler.complete(getResWrapperFail_Preload_Error("getPaymentRiskElements"))
            WebLog.e("BaseJavaApi", "getPaymentRiskElements isBackGroundUse return")
            return
        }
        val activity = activity
        // A finishing or destroyed Activity is treated the same as a missing one and answered with
        // "activity is null" before params are checked.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            handler.complete(getErrorMessage("activity is null"))
            return
        }
        if (params is JSONObject) {
            AppWebHandler.post(object : Runnable {
                override fun run() {
                    // The Activity captured above is used inside the runnable, so a call made just
                    // before the screen closes can still reach RiskUtils with that Activity.
                    val stringImpl: String? =
                        RiskUtils.getPaymentRiskElementsString(activity)
                    val responseBuild = r_2.s(6, stringImpl)
                    handler.complete(responseBuild)
                }
            })
        } else {
            handler.complete(getResWrapperFail_H5_Param_Error(params))
        }
        Reporter.report(url, methodNameSpace, "getPaymentRiskElements")
    }

    @JavascriptInterface
    fun getSceneImage(params: Any?, handler: CompletionHandler) {
        if (params is JSONObject) {
            val imageKey = params.optString("imageKey")
            // noUpload is true unless needUpload is exactly the string "1": optString turns the
            // number 1 into "1", which means upload, but the boolean true becomes "true", which
            // means no upload.
            val noUpload = !params.optString("needUpload").equals("1")
            // A missing or empty imageKey is rejected before any work is posted; like getImage,
            // this method does not call Reporter.report.
            if (!TextUtils.isEmpty(imageKey)) {
                AppWebHandler.post((object : Runnable {
                    override fun run() {
                        val sceneImage: String? = AppXXBaseHelper.getSceneImage(
                            AppWebKit.get(),
                            imageKey,
                            noUpload
                        )
                        val responseBuild = r_2.s(6, sceneImage)
                        handler.complete(responseBuild)
                    }
                }))
            } else {
                handler.complete(getErrorMessage("key must not be null"))
            }
        } else {
            handler.complete(getResWrapperFail_H5_Param_Error(params))
        }
    }

    @JavascriptInterface
    fun hasPermission(params: Any?, handler: CompletionHandler) {
        if (params is JSONObject) {
            // In background mode the stored context is used, so permission checks work without an
            // Activity; if neither is present the call fails.
            val localContext: Context? = if (isBackGroundUse) context else activity
            if (localContext == null) {
                handler.complete(resWrapperFail)
                return
            }
            val jsonObject = params
            val resWrapperO = successMap
            val name = jsonObject.optString("name")
            val data: MutableMap<String, Any?> = HashMap()
            // Names are matched exactly; any other name, including "camera", leaves data empty and
            // the page still gets a success wrapper with "{}" as data.
            if (name == "notice") {
                val granted: Boolean = XXPermissions.isGranted(
                    localContext,
                    Permission.POST_NOTIFICATIONS
                )
                data["notice"] = granted
            } else if (name == "location") {
                val granted: Boolean = XXPermissions.isGranted(
                    localContext,
                    Permission.ACCESS_FINE_LOCATION
                )
                data["location"] = granted
            } else if (name == "calendar") {
                // Calendar counts as granted only if both read and write are granted.
                val granted: Boolean = XXPermissions.isGranted(
                    localContext,
                    Permission.READ_CALENDAR,
                    Permission.WRITE_CALENDAR
                )
                data["calendar"] = granted
            } else if (name == "all") {
                val grantedNotice: Boolean = XXPermissions.isGranted(
                    localContext,
                    Permission.POST_NOTIFICATIONS
                )
                val grantedLocation: Boolean = XXPermissions.isGranted(
                    localContext,
                    Permission.ACCESS_FINE_LOCATION
                )
                val grantedCalendar: Boolean = XXPermissions.isGranted(
                    localContext,
                    Permission.READ_CALENDAR,
                    Permission.WRITE_CALENDAR
                )
                data["notice"] = grantedNotice
                data["location"] = grantedLocation
                data["calendar"] = grantedCalendar
            }
            resWrapperO["data"] = AppWebGsonKit.getGson().toJson(data)
            handler.complete(AppWebGsonKit.getGson().toJson(resWrapperO))
        } else {
            handler.complete(getResWrapperFail_H5_Param_Error(params))
        }
        Reporter.report(url, methodNameSpace, "hasPermission")
    }

    @JavascriptInterface
    fun isAppInstalled(params: Any?, handler: CompletionHandler) {
        // Page-bound like changeLang; in background mode the call is refused before the package is
        // checked.
        if (isBackGroundUse) {
            handler.complete(getResWrapperFail_Preload_Error("isAppInstalled"))
            WebLog.e("BaseJavaApi", "isAppInstalled isBackGroundUse return")
            return
        }
        if (params is JSONObject) {
            val jsonObject = params
            // Reads "androidPackageName", not "packageName" as checkAppInstalled does, and answers
            // with a boolean under "installed".
            val packageName = jsonObject.optString("androidPackageName")
            val resWrapperO = successMap
            val data: MutableMap<String, Any?> = HashMap()
            data["installed"] = AppWebPackageQueryUtil.queryOneAppInstalledBoolean(
                activity,
                packageName
            )
            resWrapperO["data"] = AppWebGsonKit.getGson().toJson(data)
            handler.complete(AppWebGsonKit.getGson().toJson(resWrapperO))
            WebLog.d("isAppInstalled", "" + jsonObject)
        } else {
            handler.complete(getResWrapperFail_H5_Param_Error(params))
        }
        Reporter.report(url, methodNameSpace, "isAppInstalled")
    }

    @JavascriptInterface
    fun launchUrl(params: Any?, handler: CompletionHandler) {
        if (params is JSONObject) {
            val url: String? = params.optString("url")
            val activity = activity
            // No Activity means no browser can be started from here, so the call answers with r_2
            // and code 1.
            if (activity == null) {
                handler.complete(r_2.r(null, "invalid params", 1))
            } else {
                // The result callback given to openUrlSystemBrowser is empty, so nothing that
                // happens after the launch is reported back.
                AppUtils.openUrlSystemBrowser(AppWebHandler.ResultLaunchWebActivity {
                }, activity, url)
                // Success is sent right after openUrlSystemBrowser returns, without waiting for
                // any result; like getImage, this method does not call Reporter.report.
                handler.complete(r_2.r(null, "success", 0))
            }
        } else {
            handler.complete(r_2.r(null, "invalid params", 1))
        }
    }

    @JavascriptInterface
    fun location(params: Any?, handler: CompletionHandler) {
        if (params is JSONObject) {
            WebLog.e("PreLoadImpl_Bridge", "utils.location called isBackGroundUse=$isBackGroundUse")
            // All three flags default to false when absent, unlike getLocation, where they default
            // to true.
            val needGeocode = params.optBoolean("needGeocode")
            val cache = params.optBoolean("cache")
            var alert = params.optBoolean("alert")
            val onlyFromCache = params.optBoolean("onlyFromCache", false)
            try {
                // The cache-only path answers success even when nothing is cached;
                // getLocationInfoJsonString then fills the coordinate fields with empty strings.
                if (onlyFromCache) {
                    // Both cache reads pass true, so this path returns the geocoded form
                    // regardless of needGeocode.
                    val locationInfo: LocationInfo? = LocationCache.getLocationInfo(true)
                    val regeoInfo: String? = LocationCache.getLocationString(true)
                    val json: String? = getLocationInfoJsonString(locationInfo, regeoInfo)
                    val resWrapperO = successMap
                    resWrapperO["data"] = json
                    handler.complete(AppWebGsonKit.getGson().toJson(resWrapperO))
                } else {
                    // Background instances use the stored context; if the chosen Context is null
                    // the call fails and returns before Reporter.report.
                    val activity = (if (isBackGroundUse) context else activity)
                    if (activity == null) {
                        handler.complete(resWrapperFail)
                        WebLog.e("BaseJavaApi", "localContext == null")
                        return
                    }
                    // Alerts are turned off for background instances, since there is no screen to
                    // show them on.
                    alert = if (isBackGroundUse) false else alert
                    LocationHelper.request(
                        activity,
                        needGeocode,
                        cache,
                        alert,
                        alert,
                        object : LocationCallBack() {
                            override fun onSuccess(locationInfo: LocationInfo?) {
                                val locationInfo1: LocationInfo? = locationInfo
                                // The reverse-geocode text is read from the cache with false right
                                // after a fix arrives, not taken from the callback.
                                val regeoInfo: String? = LocationCache.getLocationString(false)
                                val json: String? =
                                    getLocationInfoJsonString(locationInfo1, regeoInfo)
                                val resWrapperO = successMap
                                resWrapperO["data"] = json
                                handler.complete(AppWebGsonKit.getGson().toJson(resWrapperO))
                            }

                            // A failed request still answers with a success wrapper, built from
                            // lastLocationInfo, so the page can get the last known position or
                            // empty fields rather than an error.
                            override fun onFailure(
                                errorCode: Int,
                                errorMsg: String?,
                                lastLocationInfo: LocationInfo?
                            ) {
                                val locationInfo: LocationInfo? = lastLocationInfo
                                val regeoInfo: String? = LocationCache.getLocationString(false)
                                val json: String? =
                                    getLocationInfoJsonString(locationInfo, regeoInfo)
                                val resWrapperO = successMap
                                resWrapperO["data"] = json
                                handler.complete(AppWebGsonKit.getGson().toJson(resWrapperO))
                            }
                        })
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                handler.complete(resWrapperFail)
            }
        } else {
            handler.complete(getResWrapperFail_H5_Param_Error(params))
        }
        Reporter.report(url, methodNameSpace, "location")
    }

    @JavascriptInterface
    fun minimizeApp(params: Any?, handler: CompletionHandler) {
        if (params is JSONObject) {
            // Uses the stored context in background mode; backToHome adds FLAG_ACTIVITY_NEW_TASK,
            // so a non-Activity Context can start the home screen.
            val activity = if (isBackGroundUse) context else activity
            if (activity == null) {
                handler.complete(resWrapperFail)
                return
            }
            // Any exception from starting the home screen is swallowed, and the page is told
            // "success" with code 0 either way.
            try {
                backToHome(activity)
            } catch (e: Exception) {
            }
            handler.complete(r_2.r(null, "success", 0))
        } else {
            handler.complete(r_2.r(null, "invalid params", 1))
        }
        Reporter.report(url, methodNameSpace, "minimizeApp")
    }

    @JavascriptInterface
    open fun navigateBack(params: Any?) {
        // This call has no handler, so in background mode the only trace left is the log line.
        if (isBackGroundUse) {
            getResWrapperFail_Preload_Error("navigateBack")
            WebLog.e("BaseJavaApi", "navigateBack isBackGroundUse return")
            return
        }
        if (params is JSONObject) {
            // Popping happens inside the posted runnable, and only if a navigation host is
            // present, so a background call or a missing host does nothing.
            AppWebHandler.post(object : Runnable {
                override fun run() {
                    if (iNavigationAction != null) {
                        // The whole params object is handed to popPage, so any fields it reads
                        // come straight from the page.
                        iNavigationAction!!.popPage(params)
                    }
                }
            })
        } else {
            WebLog.e("BaseJavaApi", "navigateBack:" + getResWrapperFail_H5_Param_Error(params))
        }
        Reporter.report(url, methodNameSpace, "navigateBack")
    }

    @JavascriptInterface
    fun openNativeSetting(params: Any?, handler: CompletionHandler) {
        if (isBackGroundUse) {
            handler.complete(getResWrapperFail_Preload_Error("openNativeSetting"))
            WebLog.e("BaseJavaApi", "openNativeSetting isBackGroundUse return")
            return
        }
        if (params is JSONObject) {
            // Success is sent before the settings screen is opened, so a failure to start it is
            // only printed and not reported to the page.
            handler.complete(successMapWithEmptyDataJson)
            try {
                val context: Context = AppWebKit.get()
                // Builds the app-details address from the package name, for example
                // package:com.example for an app whose package is com.example.
                val packageURI = Uri.parse("package:" + context.packageName)
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI)
                // The Context comes from AppWebKit.get() rather than an Activity, and starting an
                // Activity from a non-Activity Context needs FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            handler.complete(getResWrapperFail_H5_Param_Error(params))
        }
        Reporter.report(url, methodNameSpace, "openNativeSetting")
    }

    @JavascriptInterface
    fun openNewUrl(params: Any?) {
        if (isBackGroundUse) {
            getResWrapperFail_Preload_Error("openNewUrl")
            WebLog.e("BaseJavaApi", "openNewUrl isBackGroundUse return")
            return
        }
        if (params is JSONObject) {
            val jsonObject = params
            // Every check below only logs and returns, since this call has no handler to answer;
            // the page gets no signal when it is rejected.
            if (!jsonObject.has("jumpUrl")) {
                WebLog.e(
                    "BaseJavaApi", "resWrapperFail:" + getErrorMessage(
                        "The data format of the parameter is incorrect," +
                                " not find jumpUrl in " + jsonObject
                    )
                )
                return
            }
            val optObj = jsonObject.opt("jumpUrl")
            if (optObj == null) {
                WebLog.e(
                    "BaseJavaApi", "resWrapperFail:" +
                            getErrorMessage("jumpUrl format error,jumpUrl must be not null, current value is null")
                )
                return
            }
            // Non-string values, such as a number or a nested object, are rejected and their class
            // is written to the log.
            if (optObj !is String) {
                WebLog.e(
                    "BaseJavaApi", "resWrapperFail:" +
                            getErrorMessage(
                                ("jumpUrl format error," +
                                        "jumpUrl must be String type, current value is " +
                                        optObj.javaClass)
                            )
                )
                return
            }
            if (!optObj.startsWith("https")
                && !optObj.startsWith("http")
                && !optObj.startsWith("welmevel")
                && !optObj.startsWith("file://")
            ) {
                WebLog.e(
                    "BaseJavaApi", "resWrapperFail:" +
                            getErrorMessage(
                                ("jumpUrl format error,jumpUrl value must start with http or https or welmevel," +
                                        " current value is $optObj")
                            )
                )
                return
            }
            // finishCurrentPage defaults to false, so the current page stays open unless the page
            // asks otherwise.
            val finishCurrentPage = jsonObject.optBoolean("finishCurrentPage", false)
            AppWebHandler.post(object : Runnable {
                override fun run() {
                    if (iNavigationAction != null) {
                        // The full params object is passed, not only jumpUrl, so the navigation
                        // host may read other fields from it.
                        iNavigationAction!!.openNewUrl(
                            jsonObject,
                            finishCurrentPage
                        )
                    }
                }
            })
        } else {
            WebLog.e("BaseJavaApi", "openNewUrl:" + getResWrapperFail_H5_Param_Error(params))
        }
        Reporter.report(url, methodNameSpace, "openNewUrl")
    }

    @JavascriptInterface
    open fun postMessage(params: Any?, handler: CompletionHandler) {
        if (isBackGroundUse) {
            handler.complete(getResWrapperFail_Preload_Error("postMessage"))
            WebLog.e("BaseJavaApi", "postMessage isBackGroundUse return")
            return
        }
        // Both branches post the same call, so a non-JSONObject params value is forwarded to
        // postMessage as well and is not rejected.
        if (params is JSONObject) {
            AppWebHandler.post((object : Runnable {
                override fun run() {
                    // Needs a navigation host; the !! throws inside the posted runnable if
                    // iNavigationAction is null, and the handler is then never completed.
                    iNavigationAction!!.postMessage(params, object : IWebMessageHandler {
                        override fun onSuccess(data: Map<*, *>) {
                            // The reply map goes through r_2.s with 6, as in the other success
                            // answers in this class.
                            handler.complete(r_2.s(6, data))
                        }

                        override fun onFailure(code: Int, message: String?) {
                            handler.complete(r_2.r(null, message, code))
                        }
                    })
                }
            }))
        } else {
            AppWebHandler.post((object : Runnable {
                override fun run() {
                    iNavigationAction!!.postMessage(params, object : IWebMessageHandler {
                        override fun onSuccess(data: Map<*, *>) {
                            handler.complete(r_2.s(6, data))
                        }

                        override fun onFailure(code: Int, message: String?) {
                            handler.complete(r_2.r(null, message, code))
                        }
                    })
                }
            }))
        }
        Reporter.report(url, methodNameSpace, "postMessage")
    }

    @JavascriptInterface
    fun preloadComplete(params: Any?, handler: CompletionHandler) {
        // Runs in background mode too, since reporting a finished preload does not need a page.
        if (params is JSONObject) {
            val webUrl = params.optString("webUrl")
            val duration = params.optString("duration")
            handler.complete(successMapWithEmptyDataJson)
            WebLog.d("preloadComplete", "" + params)
            // webUrl and duration are forwarded as strings, and missing keys become empty strings.
            Reporter.reportPreloadComplete(webUrl, duration)
        } else {
            handler.complete(getResWrapperFail_H5_Param_Error(params))
        }
        Reporter.report(url, methodNameSpace, "preloadComplete")
    }

    @JavascriptInterface
    fun queryPermissions(params: Any?, handler: CompletionHandler) {
        if (params is JSONObject) {
            // Same Context choice as hasPermission: the stored context in background mode,
            // otherwise the Activity.
            val localContext: Context? = if (isBackGroundUse) context else activity
            if (localContext == null) {
                handler.complete(resWrapperFail)
                return
            }
            val jsonObject = params
            val resWrapperO = successMap
            val name = jsonObject.optString("name")
            val data: MutableMap<String, Any?> = HashMap()
            // Unlike hasPermission, this takes a single name and answers with one boolean under
            // "queryResult"; it also knows camera, album and microphone.
            val boolean: Boolean =
                if (name == "camera") {
                    XXPermissions.isGranted(
                        localContext,
                        Permission.CAMERA
                    )
                } else {
                    if (name == "album") {
                        XXPermissions.isGranted(
                            localContext,
                            Permission.READ_MEDIA_IMAGES
                        )
                    } else {
                        if (name == "location") {
                            XXPermissions.isGranted(
                                localContext,
                                Permission.ACCESS_FINE_LOCATION
                            )
                        } else {
                            if (name == "notice") {
                                XXPermissions.isGranted(
                                    localContext,
                                    Permission.POST_NOTIFICATIONS
                                )
                            } else {
                                if (name == "calendar") {
                                    XXPermissions.isGranted(
                                        localContext,
                                        Permission.READ_CALENDAR,
                                        Permission.WRITE_CALENDAR
                                    )
                                } else {
                                    // Only "microphone" is compared without case, so "Microphone"
                                    // checks RECORD_AUDIO, while "Camera" matches nothing and
                                    // answers false.
                                    if (name.equals("microphone", ignoreCase = true)) {
                                        XXPermissions.isGranted(
                                            localContext,
                                            Permission.RECORD_AUDIO
                                        )
                                    } else {
                                        // Unknown names answer false rather than an error, so the
                                        // page cannot tell an unknown name from a denied
                                        // permission.
                                        false
                                    }
                                }
                            }
                        }
                    }
                }
            data["queryResult"] = boolean
            resWrapperO["data"] = AppWebGsonKit.getGson().toJson(data)
            handler.complete(AppWebGsonKit.getGson().toJson(resWrapperO))
        } else {
            handler.complete(getResWrapperFail_H5_Param_Error(params))
        }
        Reporter.report(url, methodNameSpace, "queryPermissions")
    }

    @JavascriptInterface
    fun requestPermissions(params: Any?, handler: CompletionHandler) {
        // Requesting permissions shows system dialogs, so a background instance answers with the
        // preload error.
        if (isBackGroundUse) {
            handler.complete(getResWrapperFail_Preload_Error("requestPermissions"))
            WebLog.e("BaseJavaApi", "requestPermissions isBackGroundUse return")
            return
        }
        if (params is JSONObject) {
            val jsonObject = params
            val resWrapperO = successMap
            val name = jsonObject.optString("name")
            val isNeedAlert = jsonObject.optString("isNeedAlert")
            // needAlert is true only for the string "1"; "true" or a missing key leave it false.
            val needAlert = "1" == isNeedAlert
            // Names map through getPermissionStr, which uses exact matching, so "Microphone" gives
            // an empty list here even though queryPermissions accepts it.
            val permission: MutableList<String?> = getPermissionStr(name)
            AppWebHandler.post(object : Runnable {
                override fun run() {
                    XXPermissions.with(activity)
                        .permission(permission)
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: MutableList<String>, all: Boolean) {

                                // The wrapper map itself is passed to complete here, not its JSON
                                // string as in hasPermission and queryPermissions.
                                handler.complete(resWrapperO)
                            }

                            // Granted and denied answer with the same wrapper, so the page has to
                            // call queryPermissions or hasPermission afterwards to learn the
                            // result.
                            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                if (needAlert) {
                                    // With needAlert, a denial also opens the permission settings
                                    // screen for the denied permissions before the answer is sent.
                                    XXPermissions.startPermissionActivity(activity, permissions)
                                    handler.complete(resWrapperO)
                                } else {
                                    handler.complete(resWrapperO)
                                }
                            }
                        })
                }
            })
        } else {
            handler.complete(getResWrapperFail_H5_Param_Error(params))
        }
        Reporter.report(url, methodNameSpace, "requestPermissions")
    }

    @JavascriptInterface
    fun resetBrightness(params: Any?, handler: CompletionHandler) {
        try {
            val activity = activity
            if (activity == null) {
                handler.complete(r_2.r(null, "invalid params", 1))
            } else {
                // Turns the runnable's string code and message into a response: ("-2", "activity
                // is not valid") becomes message "activity is not valid" with code -2, and a
                // non-String argument becomes "invalid params" with code 1.
                val callback: (Any, Any) -> Unit =
                    { errorCodeO, errorMsgO ->
                        if (errorCodeO !is String) {
                            handler.complete(
                                r_2.r(
                                    null,
                                    "invalid params",
                                    1
                                )
                            )
                        } else if (errorMsgO !is String) {
                            handler.complete(
                                r_2.r(
                                    null,
                                    "invalid params",
                                    1
                                )
                            )
                        } else {
                            handler.complete(
                                r_2.r(
                                    null,
                                    errorMsgO,
                                    errorCodeO.toInt()
                                )
                            )
                        }
                    }
                // A closing screen is answered through the same callback with code -2 instead of
                // touching its window.
                if (activity.isFinishing || activity.isDestroyed) {
                    callback.invoke("-2", "activity is not valid")
                } else {
                    // The change runs on the Activity's UI thread, and the callback answers the
                    // page when BrightnessResetRunnable calls it.
                    activity.runOnUiThread(BrightnessResetRunnable(1, activity, callback))
                }
            }
        } catch (e: Exception) {
            handler.complete(r_2.r(null, "invalid params", 1))
        }
        Reporter.report(url, methodNameSpace, "resetBrightness")
    }

    @JavascriptInterface
    fun saveImage(params: Any?, handler: CompletionHandler) {
        // Background instances are refused with the generic "invalid params" answer, not the
        // preload error used elsewhere.
        if (isBackGroundUse) {
            handler.complete(r_2.r(null, "invalid params", 1))
            WebLog.e("BaseJavaApi", "saveImage isBackGroundUse return")
            return
        }
        // Both conditions are needed: params must be a JSONObject and must contain "url";
        // otherwise the answer is "invalid params" with code 1.
        if (params is JSONObject && params.has("url")) {
            AppWebHandler.post((object : Runnable {
                override fun run() {
                    FileDownloadManager.getInstance()
                        .downloadImage(params["url"] as String, object : DownloadSaveCallBack {
                            override fun onSuccess(value: String?) {
                                // The success value from the download is answered through r_2.t,
                                // the same builder uploadImage uses for its url.
                                handler.complete(r_2.t(value))
                            }

                            override fun onFailure(code: Int, errorMsg: String?) {
                                handler.complete(
                                    r_2.r(
                                        null,
                                        errorMsg,
                                        code
                                    )
                                )
                            }
                        })
                }
            }))
        } else {
            handler.complete(r_2.r(null, "invalid params", 1))
        }
        Reporter.report(url, methodNameSpace, "saveImage")
    }

    @JavascriptInterface
    fun saveImageToAlbum(params: Any?, handler: CompletionHandler) {
        if (isBackGroundUse) {
            handler.complete(getResWrapperFail_Preload_Error("saveImageToAlbum"))
            WebLog.e("BaseJavaApi", "saveImageToAlbum isBackGroundUse return")
            return
        }
        // Checked before params, so a missing Activity fails even when the params are also wrong.
        val activity = activity
        if (activity == null) {
            handler.complete(resWrapperFail)
            return
        }
        if (params is JSONObject) {
            AppWebHandler.post((object : Runnable {
                override fun run() {
                    // The image comes from the "imageData" key; a missing key reads as an empty
                    // string and is still passed to the download.
                    val imageUrl: String? = params.optString("imageData")
                    AppXXBaseHelper.downloadImage(
                            activity,
                            imageUrl,
                            object : IImageDownloadCallback {
                                override fun onSuccess(result: AppBitmapSaveUtils?) {
                                    handler.complete(r_2.s(6, true))
                                }

                                override fun onError(msg: String?) {
                                    // Failure answers with false, the helper's message and code
                                    // -2.
                                    handler.complete(r_2.r(false, msg, -2))
                                }
                            })
                }
            }))
        } else {
            handler.complete(getResWrapperFail_H5_Param_Error(params))
        }
        Reporter.report(url, methodNameSpace, "saveImageToAlbum")
    }

    @JavascriptInterface
    fun selectImage(params: Any?, mSelectImageUploadHandler: CompletionHandler) {
        // The handler is stored in a shared static field before params are checked, so a second
        // call replaces the first caller's handler, and any later result goes to the most recent
        // caller.
        ImageSelectUtils.mSelectImageUploadHandler = mSelectImageUploadHandler
        if (params is JSONObject) {
            // All three values default to 0 through optInt; only needUpload equal to 1 turns
            // uploading on, and maxSelectCount 0 is passed on as is.
            val needUpload = params.optInt("needUpload")
            val maxSelectCount = params.optInt("maxSelectCount")
            val needClip = params.optInt("needClip")
            ImageSelectUtils.needUpload = needUpload == 1
            AppWebHandler.post((object : Runnable {
                override fun run() {
                    // On the JSONObject path this method does not complete the handler; the stored
                    // ImageSelectUtils.mSelectImageUploadHandler is what remains for answering the
                    // page.
                    ImageSelectUtils.start(AppWebKit.get(), needClip, maxSelectCount)
                }
            }))
        } else {
            mSelectImageUploadHandler.complete(getResWrapperFail_H5_Param_Error(params))
        }
        Reporter.report(url, methodNameSpace, "selectImage")
    }

    @JavascriptInterface
    fun setAnalysis(params: Any?, handler: CompletionHandler) {
        if (params is JSONObject) {
            WebLog.e("PreLoadImpl_Bridge", "utils.setAnalysis called isBackGroundUse=$isBackGroundUse")
            val jsonObject = params
            // The ten named fields are read before removal; keys that are absent read as empty
            // strings.
            val eventId = jsonObject.optString("eventid")
            val category = jsonObject.optString("category")
            val action = jsonObject.optString("action")
            val label = jsonObject.optString("label")
            val productId = jsonObject.optString("productid")
            val platId = jsonObject.optString("platid")
            val value = jsonObject.optString("value")
            val pageUrl = jsonObject.optString("pageurl")
            val referrer = jsonObject.optString("referrer")
            val innerRefId = jsonObject.optString("innerrefid")
            // 其余字段作为扩展参数一并上报
            try {
                // Removal changes the caller's params object, so the object given to
                // reportAnalysis holds only the remaining keys; for example
                // {"eventid":"1","foo":"x"} is reported with eventid "1" and extra {"foo":"x"}.
                jsonObject.remove("eventid")
                jsonObject.remove("category")
                jsonObject.remove("action")
                jsonObject.remove("label")
                jsonObject.remove("productid")
                jsonObject.remove("platid")
                jsonObject.remove("value")
                jsonObject.remove("pageurl")
                jsonObject.remove("referrer")
                jsonObject.remove("innerrefid")
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // The report is posted before eventId is checked, so an empty eventid still produces a
            // report even though the page gets an error.
            AppWebHandler.post((object : Runnable {
                override fun run() {
                    Reporter.reportAnalysis(
                            eventId, category, action, label, productId,
                            platId, value, pageUrl, referrer, innerRefId,
                            jsonObject
                    )
                }
            }))

            // Empty eventid answers with a message asking for eventid; any non-empty string, not
            // only a number, counts as present.
            if (TextUtils.isEmpty(eventId)) {
                handler.complete(getErrorMessage("eventid为空,请传递eventid,类型为int"))
            } else {
                handler.complete(successMapWithEmptyDataJson)
            }
        } else {
            handler.complete(getResWrapperFail_H5_Param_Error(params))
        }
        Reporter.report(url, methodNameSpace, "setAnalysis")
    }

    @JavascriptInterface
    fun setBrightness(params: Any?, handler: CompletionHandler) {
        if (params is JSONObject) {
            try {
                val brightness = params.optString("brightness")
                val activity = activity
                // A missing Activity and a missing brightness get the same answer, "invalid
                // params" with code 1.
                if (activity == null || TextUtils.isEmpty(brightness)) {
                    handler.complete(r_2.r(null, "invalid params", 1))
                } else {
                    // Non-numeric text throws NumberFormatException here, which the catch below
                    // turns into "invalid params" with code 1; for example "abc" is rejected this
                    // way.
                    val value = brightness.toFloat()
                    // Same conversion as in resetBrightness: a string code and message become an
                    // r_2 answer with the code parsed to an integer.
                    val callback: (Any, Any) -> Unit =
                        { errorCodeO, errorMsgO ->
                            if (errorCodeO !is String) {
                                handler.complete(
                                    r_2.r(
                                        null,
                                        "invalid params",
                                        1
                                    )
                                )
                            } else if (errorMsgO !is String) {
                                handler.complete(
                                    r_2.r(
                                        null,
                                        "invalid params",
                                        1
                                    )
                                )
                            } else {
                                handler.complete(
                                    r_2.r(
                                        null,
                                        errorMsgO,
                                        errorCodeO.toInt()
                                    )
                                )
                            }
                        }
                    // The accepted range is 0 to 1 inclusive: "1.5" answers "invalid params" with
                    // code -1, while "0.5" goes on to BrightnessRunnable.
                    if (value < 0 || value > 1) {
                        callback.invoke("-1", "invalid params")
                    } else if (activity.isFinishing || activity.isDestroyed) {
                        callback.invoke("-2", "activity is not valid")
                    } else {
                        // Applied on the Activity's UI thread; the callback answers the page when
                        // BrightnessRunnable reports back.
                        activity.runOnUiThread(BrightnessRunnable(activity, value, callback))
                    }
                }
            } catch (e: Exception) {
                handler.complete(r_2.r(null, "invalid params", 1))
            }
        } else {
            handler.complete(r_2.r(null, "invalid params", 1))
        }
        Reporter.report(url, methodNameSpace, "setBrightness")
    }

    @JavascriptInterface
    fun setCalendar(params: Any?, handler: CompletionHandler) {
        if (params is JSONObject) {
            val jsonObject = params
            AppWebHandler.post((object : Runnable {
                override fun run() {
                    // Uses the app Context from AppWebKit.get() rather than the Activity, and has
                    // no background-mode check.
                    AppXXBaseHelper.setCalendar(AppWebKit.get(), jsonObject, object : CalendarWriteHandler {
                        override fun onSuccess(result: MutableMap<Any, Any>) {
                            val responseBuild = r_2.s(6, result)
                            // The page is answered first, and setCalendarData then runs with the
                            // same result map; like getImage, this method does not call
                            // Reporter.report.
                            handler.complete(responseBuild)
                            setCalendarData(result)
                        }

                        override fun onFailure(code: Int, errorMsg: String?) {
                            handler.complete(r_2.r(null, errorMsg, code))
                        }
                    })
                }
            }))
        } else {
            handler.complete(r_2.r(null, "invalid params", 1))
        }
    }

    @JavascriptInterface
    fun setCalendarEvent(params: Any?, handler: CompletionHandler) {
        // Writing a calendar reminder needs the page's Activity, so a background instance answers
        // with the preload error.
        if (isBackGroundUse) {
            handler.complete(getResWrapperFail_Preload_Error("setCalendarEvent"))
            WebLog.e("BaseJavaApi", "setCalendarEvent isBackGroundUse return")
            return
        }
        if (params is JSONObject) {
            val activity = activity
            if (activity != null) {
                CalendarReminderWrapper.write(
                    activity,
                    params,
                    object : IAppCalendarReminderWriteHandler {
                        override fun onSuccess(
                            result: MutableMap<Any, Any>?, hasPermission: Boolean
                        ) {
                            val resWrapperO = r_2.s(6, result)
                            // A write that finished without permission is wrapped by
                            // getResWrapperFail_pop_close, so the page gets a failure-shaped
                            // answer that still carries the result.
                            if (!hasPermission) {
                                handler.complete(getResWrapperFail_pop_close(resWrapperO))
                            } else {
                                handler.complete(resWrapperO)
                            }
                        }

                        override fun onFailure(errorCode: Int, errorMsg: String?) {
                            handler.complete(
                                r_2.r(
                                    null,
                                    errorMsg,
                                    errorCode
                                )
                            )
                        }
                    })
            } else {
                // With no Activity the call answers the plain failure wrapper, not the preload
                // error.
                handler.complete(resWrapperFail)
            }
        } else {
            handler.complete(getResWrapperFail_H5_Param_Error(params))
        }
        Reporter.report(url, methodNameSpace, "setCalendarEvent")
    }

    @JavascriptInterface
    fun setPageLoading(params: Any?) {
        if (isBackGroundUse) {
            // No handler exists for this call, so a background instance only logs the refusal.
            getResWrapperFail_Preload_Error("setPageLoading")
            WebLog.e("BaseJavaApi", "setPageLoading isBackGroundUse return")
            return
        }
        if (params is JSONObject) {
            // show defaults to false, so a call without the key shows the native loading view,
            // because the value is inverted below.
            val show = params.optBoolean("show", false)
            AppWebHandler.post(object : Runnable {
                override fun run() {
                    if (iNavigationAction != null) {
                        //web show 和 app 语义相反,需要反向,即,web show = true 时， 隐藏 app loading
                        iNavigationAction!!.showLoading(!show, true)
                    }
                }
            })
        } else {
            WebLog.e("BaseJavaApi", getResWrapperFail_H5_Param_Error(params))
        }
        Reporter.report(url, methodNameSpace, "setPageLoading")
    }

    @JavascriptInterface
    fun share(params: Any?, handler: CompletionHandler) {
        if (isBackGroundUse) {
            handler.complete(getResWrapperFail_Preload_Error("share"))
            WebLog.e("BaseJavaApi", "share isBackGroundUse return")
            return
        }
        if (params is JSONObject) {
            val activity = activity
            if (activity != null) {
                // The try only covers posting the runnable; exceptions thrown later inside
                // nativeShare run outside it.
                try {
                    AppWebHandler.post((object : Runnable {
                        override fun run() {
                            AppXXBaseHelper.nativeShare(
                                params, activity, object : INativeShareHandler {
                                    override fun onSuccess() {
                                        handler.complete(successMapWithEmptyDataJson)
                                    }

                                    override fun onFailure(errorMsg: String?) {
                                        // Share failures use code -2000 with the helper's message.
                                        handler.complete(getErrorMessage(-2000, errorMsg))
                                    }
                                })
                        }
                    }))
                } catch (e: Throwable) {
                    e.printStackTrace()
                    handler.complete(getErrorMessage(-2000, e.message))
                }
            } else {
                handler.complete(resWrapperFail)
            }
        } else {
            handler.complete(getResWrapperFail_H5_Param_Error(params))
        }
        Reporter.report(url, methodNameSpace, "share")
    }

    @JavascriptInterface
    fun showInviteEvaluatePopup(params: Any?, handler: CompletionHandler) {
        // The bundle is built even when params is not a JSONObject, so the popup is still routed,
        // just without pageType.
        val bundle = Bundle()
        if (params is JSONObject) {
            val orderNo = params.optString("pageType")
            bundle.putString("pageType", orderNo)
        }
        val router: Router = a_2.T("popup", "comment")
        router.addExtras(bundle)
        // The route starts from activity, and the call has no background-mode check.
        router.routeFromContext(activity)
        // Success is sent right after routing, without waiting for the popup.
        handler.complete(successMapWithEmptyDataJson)
        Reporter.report(url, methodNameSpace, "showInviteEvaluatePopup")
    }

    @JavascriptInterface
    fun showToast(params: Any?) {
        if (isBackGroundUse) {
            getResWrapperFail_Preload_Error("showToast")
            WebLog.e("BaseJavaApi", "showToast isBackGroundUse return")
            return
        }
        if (params is JSONObject) {
            val jsonObject = params
            val msg = jsonObject.optString("msg")
            // style defaults to "default"; any other value, such as "warn", matches no branch and
            // nothing is shown.
            val style = jsonObject.optString("style", "default")
            // Only spaces are removed before the emptiness test, so "   " shows nothing, while a
            // message of tabs or newlines is still shown.
            if (!msg.replace(" ", "").isEmpty()) {
                AppWebHandler.post((object : Runnable {
                    override fun run() {
                        when (style) {
                            "default" -> {
                                AppToastUtil.normalT(AppWebKit.get(), msg)
                            }

                            "fail" -> {
                                AppToastUtil.errorT(AppWebKit.get(), msg)
                            }

                            "success" -> {
                                AppToastUtil.successT(AppWebKit.get(), msg)
                            }
                        }
                    }
                }))
            }
        } else {
            WebLog.e("BaseJavaApi", getResWrapperFail_H5_Param_Error(params))
        }
        Reporter.report(url, methodNameSpace, "showToast")
    }

    @JavascriptInterface
    fun trackAdjustEvent(params: Any?) {
        if (params is JSONObject) {
            // A missing eventToken becomes an empty string and is still passed to adjustReport.
            val token = params.optString("eventToken")
            AppWebHandler.post((object : Runnable {
                override fun run() {
                    adjustReport(token)
                }
            }))
        } else {
            // No handler exists here, so bad params are only logged.
            WebLog.e("BaseJavaApi", getResWrapperFail_H5_Param_Error(params))
        }
        Reporter.report(url, methodNameSpace, "trackAdjustEvent")
    }

    @JavascriptInterface
    fun uploadImage(params: Any?, handler: CompletionHandler) {
        if (params is JSONObject) {
            val jsonObject = params
            val path = jsonObject.optString("src")
            AppWebHandler.post((object : Runnable {
                override fun run() {
                    // Only base64 sources are written to a file and uploaded; other values are
                    // answered back unchanged, as the note below says.
                    if (AppUrlChecker.isBase64Src(path)) {
                        // The base64 data is written to an image file first, and ImageUploader
                        // works from that file path.
                        val imagePath: String = AppImageUtils.generateImageAndReturnPath(path)
                        ImageUploader.uploadImage(imagePath, object : IImageUploader {
                            override fun uploadImageSuccess(
                                url: String?, bizResultData:
                                Map<String?, Any?>
                            ) {
                                val responseBuild = r_2.t(url)
                                handler.complete(responseBuild)
                            }

                            override fun uploadImageFailure(errorMsg: String?) {
                                // Upload failures use code -110 with the uploader's message.
                                handler.complete(r_2.r(null, errorMsg, -110))
                            }

                            override fun uploadImageProgress(value: Int) {
                                super.uploadImageProgress(value)
                                // Progress is pushed through setProgressData, not complete, so the
                                // page can get several progress updates before the final answer;
                                // the percent is sent as text with code 0.
                                handler.setProgressData(
                                    r_2.r(
                                        null, value.toString(), 0
                                    )
                                )
                            }
                        })
                    } else {
                        //非base64的地址图片直接返回上传
                        val responseBuild = r_2.t(path)
                        handler.complete(responseBuild)
                    }
                }
            }))
        } else {
            handler.complete(r_2.r(null, "invalid params", 1))
        }
    }

    @JavascriptInterface
    fun vibrate(params: Any?, handler: CompletionHandler) {
        if (params is JSONObject) {
            try {
                val jsonObject = params
                val pattern = jsonObject.optString("pattern")
                val activity = activity
                // pattern is required; a missing Activity and an empty pattern get the same
                // "invalid params" answer with code 1.
                if (activity == null || TextUtils.isEmpty(pattern)) {
                    handler.complete(r_2.r(null, "invalid params", 1))
                } else {
                    // duration is optional and passed to VibrationHelper as a string, empty when
                    // absent.
                    val duration = jsonObject.optString("duration")
                    VibrationHelper.vibrate(activity, pattern, duration, object :
                        ICommonResultHandler {
                        override fun onSuccess() {
                            handler.complete(r_2.s(6, true))
                        }

                        override fun onFailure(code: Int, errorMsg: String?) {
                            handler.complete(
                                r_2.r(
                                    null,
                                    errorMsg,
                                    code
                                )
                            )
                        }
                    })
                }
            } catch (e: Exception) {
                handler.complete(r_2.r(null, "invalid params", 1))
            }
        } else {
            handler.complete(r_2.r(null, "invalid params", 1))
        }
        Reporter.report(url, methodNameSpace, "vibrate")
    }

    @JavascriptInterface
    fun webClose(params: Any?) {
        // No handler exists here, so a background call is only logged.
        if (isBackGroundUse) {
            getResWrapperFail_Preload_Error("webClose")
            WebLog.e("BaseJavaApi", "webClose isBackGroundUse return")
            return
        }

        if (params is JSONObject) {
            // Closing runs on the posted runnable and only when a navigation host is present.
            AppWebHandler.post(object : Runnable {
                override fun run() {
                    if (iNavigationAction != null) {
                        iNavigationAction!!.closePage()
                    }
                }
            })
        } else {
            WebLog.e("BaseJavaApi", getResWrapperFail_H5_Param_Error(params))
        }
        Reporter.report(url, methodNameSpace, "webClose")
    }

    // 前端预加载到一定阶段后通知native，将该webview对应的预加载url标记为已完成
    @JavascriptInterface
    fun webViewPreloadSuccess(params: Any?) {
        WebLog.e("PreLoadBridge", "webViewPreloadSuccess ✅")
        // params is not read: both branches call handlePreLoad, so any value, JSONObject or not,
        // marks the preload.
        if (params is JSONObject) {
            handlePreLoad()
        } else {
            handlePreLoad()
        }
    }


    private fun handlePreLoad() {
        AppWebHandler.post((object : Runnable {
            override fun run() {
                try {
                    //通知native当前url的预加载已完成,将preloadUrlModel中该url的状态改为true
                    val urlLocal: String? = mWebView.getUrl()
                    val originalUrl: String? = mWebView.getOriginalUrl()
                    Log.e("PPPPW", "webViewPreloadSuccess mWebView:$mWebView")
                    Log.e("PPPPW", "webViewPreloadSuccess mWebView.getUrl():$urlLocal")
                    Log.e("PPPPW", "webViewPreloadSuccess mWebView.getOriginalUrl():$originalUrl")

                    // The preload url is found from the WebView instance, not from its current
                    // address, so a redirect does not change which entry is marked.
                    val preloadUrl: String? =
                        WebViewPreLoader.getInstance().findUrlByWebview(mWebView)
                    WebLog.e("PreLoadBridge", "预加载成功 urlLocal:$urlLocal")
                    WebLog.e("PreLoadBridge", "预加载成功 preloadUrl:$preloadUrl")

                    if (preloadUrl != null && !preloadUrl.isEmpty()) {
                        val preloadUrlModel: MutableMap<String, Boolean>? =
                            WebViewPreLoader.getInstance().getPreloadUrlModel()
                        // Only a url already present in the model is set to true; an unknown url
                        // is logged and no entry is added.
                        if (preloadUrlModel != null && preloadUrlModel.containsKey(preloadUrl)) {
                            WebLog.e("Test_PreLoad", "前端通知可以预加载 $preloadUrl")
                            preloadUrlModel.put(preloadUrl, true)
                            // The map is written back through setPreloadUrlModel after being
                            // changed in place.
                            WebViewPreLoader.getInstance().setPreloadUrlModel(preloadUrlModel)
                            WebLog.e("PreLoadTag", "utils.webViewPreloadSuccess $preloadUrl")
                            WebLog.e("PreLoadBridge", "utils.webViewPreloadSuccess $preloadUrl")
                            WebLog.e("PreLoadBridge", "webViewPreloadSuccess set true")
                        } else {
                            WebLog.e(
                                "PreLoadBridge",
                                "preloadUrlModel == null || preloadUrlModel.containsKey(preloadUrl)"
                            )
                        }
                    } else {
                        WebLog.e("PreLoadBridge", "preloadUrl == null")
                    }
                    // Reported with the WebView's original url rather than the url field, and only
                    // when nothing above threw.
                    Reporter.report(originalUrl, methodNameSpace, "webViewPreloadSuccess")
                } catch (e: Throwable) {
                    e.printStackTrace()
                    Log.e("PPPPW", "webViewPreloadSuccess throwable:" + e.message)
                }
            }
        }))
    }

    /**
     * Sends a local broadcast with the "change_country_currency" action that receivers in the same
     * app can observe; activity must be set, as !! throws when it is null.
     */
    fun sendBroadCast() {
        val intent = Intent()
        intent.action = "change_country_currency"
        LocalBroadcastManager.getInstance(activity!!).sendBroadcast(intent)
    }

    /**
     * Starts the home screen, which sends the app to the background without finishing it.
     */
    fun backToHome(context: Context) {
        //提供桌面应用的intent：
        val intent = Intent(Intent.ACTION_MAIN)
        //绑定桌面：
        intent.addCategory(Intent.CATEGORY_HOME)
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity Context, such as the
        // background context passed in by minimizeApp.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Builds the flat string map that getDeviceInfo serializes; all values are strings or null,
     * numbers included.
     */
    fun getDeviceInfoMap(): Map<String, String?> {
        val map = HashMap<String, String?>()
        map["os"] = "android"
        map["deviceid"] = DeviceId.getDeviceId()
        // The OS version is the API level as text, for example "34" on API 34, not the release
        // name.
        map["osVersion"] = Build.VERSION.SDK_INT.toString()
        val language: String? = ConfigUtil.getLanguage()
        map["appLanguage"] = language
        val countryCodeResolver = AppWebServiceHelper.load(CountryCodeResolver::class.java)
        if (countryCodeResolver == null) {
            // 未提供国家码服务时，按语言匹配国家码，匹配不到默认HKG
            var countryCode: String? = null
            for (teoLanguage in TEOLanguage.entries) {
                // Locales are compared without case and the first matching entry wins; a language
                // with no match leaves countryCode null, which the next line replaces with the
                // default.
                if (teoLanguage.locale.equals(language, ignoreCase = true)) {
                    countryCode = teoLanguage.countryCode
                    break
                }
            }
            map["appCountryCode"] = if (TextUtils.isEmpty(countryCode)) "HKG" else countryCode
        } else {
            // When a resolver is present, a null language is passed as an empty string.
            map["appCountryCode"] = countryCodeResolver.getCountryCode(language.orEmpty())
        }
        map["appCurrency"] = AppContextHolder.getCurrency()
        map["appVersionName"] = ConfigUtil.getVersionName()
        map["appVersionCode"] = ConfigUtil.getVersionCode().toString()
        // The navigation bar height is a fixed "44" rather than measured; the status bar height
        // below is measured.
        map["app_navigateBar_height"] = "44"
        map["app_status_height"] = "" + StatusBarHeightUtil.getStatusBarHeight()
        map["outrefid"] = RefIdHelper.refId()
        WebLog.e(
            "getDeviceInfoMap",
            "app_navigateBar_height==44app_status_height=" + StatusBarHeightUtil.getStatusBarHeight()
        )
        val pushInterface = AppWebServiceHelper.load(PushInterface::class.java)
        if (pushInterface != null) {
            // The loaded service is cast to PushInterfaceImpl to reach getFcmToken; with no
            // service loaded the token is an empty string.
            map["push_token"] = (pushInterface as PushInterfaceImpl).getFcmToken()
        } else {
            map["push_token"] = ""
        }
        val siteManager = AppWebServiceHelper.load(SiteManager::class.java)
        if (siteManager != null) {
            // The site comes from SiteManager when it is loaded, otherwise an empty string.
            map["appSite"] = siteManager.getSite()
        } else {
            map["appSite"] = ""
        }
        return map
    }

    /**
     * Builds the location JSON used by location(): numbers from info when it is present, empty
     * strings when it is null, with regeoInfo parsed into a nested object in both cases.
     */
    fun getLocationInfoJsonString(info: LocationInfo?, regeoInfo: String?): String {
        if (info != null) {
            val jsonObject = JSONObject()
            val latitude = info.latitude
            val longitude = info.longitude
            val accuracy = info.accuracy
            val timestamp = info.timestamp
            try {
                jsonObject.put("timestamp", timestamp)
                jsonObject.put("latitude", latitude)
                jsonObject.put("longitude", longitude)
                jsonObject.put("accuracy", accuracy)
                // If regeoInfo is not valid JSON, JSONObject throws JSONException; the catch keeps
                // the fields already added, so the output has timestamp, latitude, longitude and
                // accuracy but no regeoInfo.
                jsonObject.put("regeoInfo", JSONObject(regeoInfo))
            } catch (e: JSONException) {
            }
            return jsonObject.toString()
        }
        // Without a fix, the four coordinate fields are empty strings, so the page gets the same
        // keys either way.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("timestamp", "")
            jsonObject.put("latitude", "")
            jsonObject.put("longitude", "")
            jsonObject.put("accuracy", "")
            jsonObject.put("regeoInfo", JSONObject(regeoInfo))
        } catch (e: JSONException) {
        }
        return jsonObject.toString()
    }

    /**
     * Starts the download through DownloadSaveImageUtil and answers once the listener calls back:
     * failures carry the listener's code and message, success carries an empty data wrapper.
     */
    fun handleImage(imageUrl: String?, context: Context, handler: CompletionHandler) {
        DownloadSaveImageUtil.start(imageUrl, context, object : DownloadSaveImageUtil.Listener {
            override fun onFail(code: Int, msg: String?) {
                val errorMessage = getErrorMessage(code, msg)
                handler.complete(errorMessage)
            }

            override fun onSuccess() {
                val emptyDataJson = successMapWithEmptyDataJson
                handler.complete(emptyDataJson)
            }
        })
    }



    // Bodies that the join points proceed to: each runs the bridge method of the same stem.
    fun changeAppConfigurationWoven(params: Any?, handler: CompletionHandler) = changeAppConfiguration(params, handler)
    /**
     * The !! throws NullPointerException when handler is null, before the bridge method runs; the
     * forwarders with a non-null handler type pass it straight through.
     */
    fun `changeLang$aop_woven`(params: Any?, handler: CompletionHandler?) = changeLang(params, handler!!)
    fun checkAppInstalledWoven(params: Any?, handler: CompletionHandler) = checkAppInstalled(params, handler)
    fun chooseImageWoven(params: Any?, handler: CompletionHandler) = chooseImage(params, handler)
    fun `getAntifraudToken$aop_woven`(params: Any?, handler: CompletionHandler?) = getAntifraudToken(params, handler!!)
    fun `getAppThemeColor$aop_woven`(params: Any?, handler: CompletionHandler?) = getAppThemeColor(params, handler!!)
    fun `getAppVersion$aop_woven`(params: Any?, handler: CompletionHandler?) = getAppVersion(params, handler!!)
    fun `getDeviceInfo$aop_woven`(params: Any?, handler: CompletionHandler?) = getDeviceInfo(params, handler!!)
    fun getImageWoven(params: Any?, handler: CompletionHandler) = getImage(params, handler)
    fun getLocationWoven(params: Any?, handler: CompletionHandler) = getLocation(params, handler)
    fun getPaymentRiskElementsWoven(params: Any?, handler: CompletionHandler) = getPaymentRiskElements(params, handler)
    fun getSceneImageWoven(params: Any?, handler: CompletionHandler) = getSceneImage(params, handler)
    fun `hasPermission$aop_woven`(params: Any?, handler: CompletionHandler?) = hasPermission(params, handler!!)
    fun isAppInstalledWoven(params: Any?, handler: CompletionHandler) = isAppInstalled(params, handler)
    fun `launchUrl$aop_woven`(params: Any?, handler: CompletionHandler?) = launchUrl(params, handler!!)
    fun `location$aop_woven`(params: Any?, handler: CompletionHandler?) = location(params, handler!!)
    fun `minimizeApp$aop_woven`(params: Any?, handler: CompletionHandler?) = minimizeApp(params, handler!!)
    fun `navigateBack$aop_woven`(params: Any?) = navigateBack(params)
    fun `openNativeSetting$aop_woven`(params: Any?, handler: CompletionHandler?) = openNativeSetting(params, handler!!)
    fun `openNewUrl$aop_woven`(params: Any?) = openNewUrl(params)
    fun `postMessage$aop_woven`(params: Any?, handler: CompletionHandler?) = postMessage(params, handler!!)
    fun preloadCompleteWoven(params: Any?, handler: CompletionHandler) = preloadComplete(params, handler)
    fun `queryPermissions$aop_woven`(params: Any?, handler: CompletionHandler?) = queryPermissions(params, handler!!)
    fun `requestPermissions$aop_woven`(params: Any?, handler: CompletionHandler?) = requestPermissions(params, handler!!)
    fun `resetBrightness$aop_woven`(params: Any?, handler: CompletionHandler?) = resetBrightness(params, handler!!)
    fun `saveImageToAlbum$aop_woven`(params: Any?, handler: CompletionHandler?) = saveImageToAlbum(params, handler!!)
    fun saveImageWoven(params: Any?, handler: CompletionHandler) = saveImage(params, handler)
    fun selectImageWoven(params: Any?, handler: CompletionHandler) = selectImage(params, handler)
    fun `setAnalysis$aop_woven`(params: Any?, handler: CompletionHandler?) = setAnalysis(params, handler!!)
    fun `setBrightness$aop_woven`(params: Any?, handler: CompletionHandler?) = setBrightness(params, handler!!)
    fun `setCalendar$aop_woven`(params: Any?, handler: CompletionHandler?) = setCalendar(params, handler!!)
    fun `setCalendarEvent$aop_woven`(params: Any?, handler: CompletionHandler?) = setCalendarEvent(params, handler!!)
    fun `setPageLoading$aop_woven`(params: Any?) = setPageLoading(params)
    fun `share$aop_woven`(params: Any?, handler: CompletionHandler?) = share(params, handler!!)
    fun showInviteEvaluatePopupWoven(params: Any?, handler: CompletionHandler) = showInviteEvaluatePopup(params, handler)
    fun `showToast$aop_woven`(params: Any?) = showToast(params)
    fun `trackAdjustEvent$aop_woven`(params: Any?) = trackAdjustEvent(params)
    fun uploadImageWoven(params: Any?, handler: CompletionHandler) = uploadImage(params, handler)
    fun `vibrate$aop_woven`(params: Any?, handler: CompletionHandler?) = vibrate(params, handler!!)
    fun `webClose$aop_woven`(params: Any?) = webClose(params)
    fun `webViewPreloadSuccess$aop_woven`(params: Any?) = webViewPreloadSuccess(params)

    companion object {
        // The second argument of every Reporter.report call in this class, so all calls are
        // counted under "utils".
        private const val methodNameSpace = "utils"

        // Delegates straight to BaseJavaApi.getTypeClass.
        fun getTypeClass(type: org.objectweb.asm.Type): Class<*> = BaseJavaApi.getTypeClass(type)
        // Bound to the main looper, so anything posted to it runs on the UI thread.
        val mHandler: Handler = Handler(Looper.getMainLooper())

        // Maps a bridge permission name to the permissions that requestPermissions asks for,
        // matching names exactly; an unknown name, or a name in another case such as "Camera",
        // gives an empty list.
        private fun getPermissionStr(name: String): MutableList<String?> {
            val permission: MutableList<String?> = ArrayList()
            when (name) {
                "camera" -> {
                    permission.add(Permission.CAMERA)
                }

                "location" -> {
                    permission.add(Permission.ACCESS_FINE_LOCATION)
                }

                "calendar" -> {
                    // Calendar asks for read and write together, matching hasPermission and
                    // queryPermissions, which need both to report it as granted.
                    permission.add(Permission.READ_CALENDAR)
                    permission.add(Permission.WRITE_CALENDAR)
                }

                "album" -> {
                    permission.add(Permission.READ_MEDIA_IMAGES)
                }

                "notice" -> {
                    permission.add(Permission.POST_NOTIFICATIONS)
                }

                "microphone" -> {
                    permission.add(Permission.RECORD_AUDIO)
                }

                else -> {}
            }
            return permission
        }
    }
}
