/*
 * Routes calls from the "utils" channel, by method name, to native helpers for images, location,
 * screen brightness, vibration, app lookup, calendar events and opening URLs. Each branch reads
 * its arguments from the MethodCall and fills in defaults for missing ones. It then either wraps
 * the SafeResult in a callback for the helper or answers it directly. Most guard failures reply
 * with the same "invalid params" value built by r_2.r, though some guards just return. A method
 * name with no matching branch falls through the when and gets no reply.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.google.gson.Gson
import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import com.ixvelia.location.LocationHelper
import com.ixvelia.location.LocationCache
import com.ixvelia.welmevel.flightentrance.LocationCallbackAdapter
import com.ixvelia.welmevel.nativeability.VibrationHelper
import org.json.JSONObject
import com.facebook.appevents.cloudbridge.c_2
import deviceutils.BrightnessRunnable
import calendar.CalendarHelper
import io.flutter.plugin.common.MethodCall
import kotlin.reflect.full.a_2
import kotlin.text.r_2
import launcher.ResourceUtils
import tasks.BrightnessResetRunnable

class UtilsPlugin : ChannelPlugin() {

    override fun handleMethod(call: MethodCall?, result: BasePlugin.SafeResult?) {
        // A null call or a null method name ends the handler without touching result.
        val method = call?.method ?: return
        when (method) {
            "chooseImage" -> {
                // A missing count becomes 1, and missing needClip or needUpload become false,
                // before they are passed to a_2.e.
                val count = call.argument<Int>("count") ?: 1
                val sourceType = call.argument<String>("sourceType")
                val needClip = call.argument<Boolean>("needClip") ?: false
                val needUpload = call.argument<Boolean>("needUpload") ?: false
                a_2.e(count, needClip, needUpload, ResultCallback(result, 19))
            }

            "uploadImage" -> {
                val src = call.argument<String>("src")
                // orEmpty turns a missing src into an empty string, so the helper is never handed
                // null.
                a_2.R(src.orEmpty(), ResultCallback(result, 22))
            }

            "saveImage" -> {
                val src = call.argument<String>("src").orEmpty()
                // The value read from the "alert" key is passed on as needMask.
                val needMask = call.argument<Boolean>("alert") ?: false
                a_2.L(src, needMask, ResultCallback(result, 20))
            }

            "getImage" -> {
                val src = call.argument<String>("src")
                a_2.s(src.orEmpty(), ResultCallback(result, 21))
            }

            "getLocation" -> {
                // Every location flag defaults to true when absent, so a call with no arguments
                // tries the cache first.
                val needGeocode = call.argument<Boolean>("needGeocode") ?: true
                val needIp = call.argument<Boolean>("cache") ?: true
                val highAccuracy = call.argument<Boolean>("alert") ?: true
                val onlyFromCache = call.argument<Boolean>("onlyFromCache") ?: true

                // With no activity, the branch returns before any callback is built.
                val activity = mActivity ?: return
                val callback = ResultCallback(result, 18)

                // If onlyFromCache is set and the cache holds an entry, that entry is serialized
                // with Gson and delivered at once; a null entry falls through to a fresh request.
                if (onlyFromCache) {
                    val cached = LocationCache.getLocationString(needGeocode)
                    if (cached != null) {
                        callback(
                            r_2.s(
                                6,
                                Gson().toJson(cached)
                            )
                        )
                        // Returning here skips LocationHelper.request, so the callback fires only
                        // once.
                        return
                    }
                }

                // highAccuracy fills two parameters of the request, and the adapter forwards the
                // outcome to callback.
                LocationHelper.request(
                    activity, needGeocode, needIp, highAccuracy, highAccuracy,
                    LocationCallbackAdapter(callback, 2)
                )
            }

            "setBrightness" -> {
                val brightness = call.argument<String>("brightness")
                // Null and empty strings are both rejected before parsing.
                if (brightness.isNullOrEmpty()) {
                    result?.success(r_2.r(null, "invalid params", 1))
                    return
                }
                val activity = mActivity ?: run {
                    result?.success(r_2.r(null, "invalid params", 1))
                    return
                }
                try {
                    // toFloat throws NumberFormatException on text such as "abc", and the catch
                    // below turns that into the "invalid params" reply.
                    val level = brightness.toFloat()
                    val callback = BrightnessCallback(result, 0)
                    // Brightness must lie within 0..1
                    if (level < 0f || level > 1f) {
                        // Both bounds are inclusive: "0" and "1" pass, while "1.5" or "-0.1" are
                        // answered here with code "-1".
                        callback("-1", "invalid params")
                    } else if (activity.isFinishing || activity.isDestroyed) {
                        callback("-2", "activity is not valid")
                    } else {
                        // The work is posted to the UI thread together with the callback, so the
                        // reply comes from BrightnessRunnable.
                        activity.runOnUiThread(BrightnessRunnable(activity, level, callback))
                    }
                } catch (e: Exception) {
                    result?.success(r_2.r(null, "invalid params", 1))
                }
            }

            "resetBrightness" -> {
                val activity = mActivity ?: return
                try {
                    val callback = BrightnessCallback(result, 1)
                    // A finishing or destroyed activity gets code "-2" instead of a posted reset.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        activity.runOnUiThread(BrightnessResetRunnable(1, activity, callback))
                    } else {
                        callback("-2", "activity is not valid")
                    }
                } catch (e: Exception) {
                    result?.success(r_2.r(null, "invalid params", 1))
                }
            }

            "vibrate" -> {
                val activity = mActivity ?: run {
                    result?.success(r_2.r(null, "invalid params", 1))
                    return
                }
                try {
                    val pattern = call.argument<String>("pattern")
                    val duration = call.argument<String>("duration")
                    // pattern and duration are forwarded as raw strings, without being parsed
                    // here.
                    VibrationHelper.vibrate(activity, pattern, duration, null)
                } catch (e: Exception) {
                    // Vibration failures are ignored; the caller is answered below
                } finally {
                    // Because this runs in finally, the caller gets the same success reply whether
                    // or not vibration threw.
                    result?.success(r_2.s(4, null))
                }
            }

            "checkAppInstalled" -> {
                val packageName = call.argument<String>("packageName")
                val activity = mActivity ?: return
                // A missing package name is passed as an empty string, and the value from c_2.B is
                // returned unchanged.
                val installed = c_2.B(activity, packageName.orEmpty())
                result?.success(installed)
            }

            "setCalendar" -> {
                // The whole argument is one JSON text, not a map; malformed text makes JSONObject
                // throw inside the try, which is answered with "invalid params".
                val jsonStr = call.arguments as String?
                var jsonParams: JSONObject? = null
                try {
                    jsonParams = if (jsonStr != null) JSONObject(jsonStr) else null
                    if (jsonParams == null) return
                    val activity = mActivity ?: return
                    CalendarHelper.addCalendarEvent(
                        activity,
                        jsonParams,
                        ResultCallback(result, 23)
                    )
                } catch (e: Throwable) {
                    // Catching Throwable also covers failures thrown by CalendarHelper, which get
                    // the same reply.
                    result?.success(r_2.r(null, "invalid params", 1))
                    return
                }
            }

            "launchUrl" -> {
                // takeIf maps an empty url to null, so a single check rejects both missing and
                // empty values.
                val urlParam = call.argument<String>("url")?.takeIf { it.isNotEmpty() }
                if (urlParam == null) {
                    result?.success(r_2.r(null, "invalid params", 1))
                    return
                }
                val activity = mActivity ?: run {
                    result?.success(r_2.r(null, "invalid params", 1))
                    return
                }
                // The callback comes first here, followed by the activity and the url.
                ResourceUtils.openUrl(ResultCallback(result, 24), activity, urlParam)
            }
        }
    }

    /**
     * The plugin reports the fixed name "utils".
     */
    override fun realName(): String {
        return "utils"
    }
}
