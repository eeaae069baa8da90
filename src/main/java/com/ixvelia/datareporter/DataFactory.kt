/*
 * Builds the JSON body for one tracking event by merging caller arguments with key/value maps from
 * the callback registered on DataReporter. makePostJSONObject reads a single ConfigSnapshot first.
 * It resolves each field from its argument or falls back to the snapshot. It then assembles a
 * business params object, a user object, an event that wraps the serialized params, and a header
 * with device, locale and location data. The params, appinfo, custom and deviceinfo objects are
 * stored as JSON strings, not as nested objects. Every builder catches all throwables and returns
 * what it has filled so far, so a failure yields a partial object instead of an exception.
 */
package com.ixvelia.datareporter

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.ixvelia.utils.NetworkUtils
import org.json.JSONArray
import org.json.JSONObject
import java.util.TimeZone

/**
 * Holds no state of its own: each call reads the callback maps and the clock again, so the output
 * depends only on the arguments and the callback's state at call time.
 */
internal object DataFactory {
    /**
     * Returns an object with the keys events (a one-element array), user and header, put in that
     * order. If a step throws, the keys already put remain and the later ones are missing; for
     * example, a failure while building the header leaves only events and user. Null string
     * arguments become empty strings first.
     */
    fun makePostJSONObject(
        innerrefidTop: String?,
        eventidTop: String?,
        category: String,
        action: String,
        label: String,
        value: String?,
        pageurlTop: String?,
        referrerTop: String?,
        productidTop: String?,
        platidTop: String?,
        clienttypeTop: String?,
        h5ParamsJSONObjectTop: JSONObject?
    ): JSONObject {
        val postParamsJSONObject = JSONObject()
        try {
            // Taken once, so every field of this event reads the same provider results instead of
            // calling each provider repeatedly.
            val snapshot = snapshot()

            val safeEventid = stringValue(eventidTop)
            val safeInnerrefid = stringValue(innerrefidTop)
            val safeValue = stringValue(value)
            val safePageurl = stringValue(pageurlTop)
            val safeReferrer = stringValue(referrerTop)
            val safeProductid = stringValue(productidTop)
            val safePlatid = stringValue(platidTop)
            val safeClienttype = stringValue(clienttypeTop)

            val refid = value(snapshot.appIdConfig, "refid")
            // innerrefid keeps the caller's value unless it is null, empty or whitespace, in which
            // case it falls back to the app id config. The other fields only turn null into an
            // empty string.
            val businessJSONObject = makeBusinessJSONObject(
                refid = refid,
                innerrefid = if (!hasText(safeInnerrefid)) value(snapshot.appIdConfig, "innerrefid") else safeInnerrefid,
                outrefid = value(snapshot.appIdConfig, "outrefid"),
                category = category,
                action = action,
                label = label,
                value = safeValue,
                deviceConfig = snapshot.deviceConfig
            )

            // H5 params are merged after the business object is built, so any key they share with
            // it, such as category or deviceid, overwrites the native value.
            if (h5ParamsJSONObjectTop != null) {
                debugLog(h5ParamsJSONObjectTop.toString())
                debugLog(businessJSONObject.toString())
                combineJSONObject(businessJSONObject, h5ParamsJSONObjectTop)
                debugLog(businessJSONObject.toString())
            }

            // Serialized after the merge so the event params carry the H5 keys; later changes to
            // businessJSONObject would not reach the event.
            val paramsJSONObjectString = businessJSONObject.toString()
            val clienttime = System.currentTimeMillis()

            // The data config sessionid is the default, and a JSON-object value with a sessionid
            // key overrides it. For example, a value of {"sessionid":"s1"} yields s1, while plain
            // text such as abc fails to parse and keeps the default.
            var sessionid = value(snapshot.dataConfig, "sessionid")
            if (safeValue.isNotEmpty()) {
                try {
                    val valueJSONObject = JSONObject(safeValue)
                    if (valueJSONObject.has("sessionid")) {
                        sessionid = valueJSONObject.getString("sessionid")
                    }
                } catch (e: Throwable) {
                    debugLog("ignore non-json value when parsing sessionid")
                }
            }

            val useruniqueid = value(snapshot.userInfoConfig, "useruniqueid")
            val loginkey = value(snapshot.userInfoConfig, "loginkey")
            val memberid = value(snapshot.userInfoConfig, "memberid")
            val membertoken = value(snapshot.userInfoConfig, "membertoken")

            val userJSONObject = makeUserJsonObject(
                useruniqueid = useruniqueid,
                loginkey = loginkey,
                memberid = memberid,
                membertoken = membertoken
            )

            val appid = value(snapshot.appIdConfig, "appid")
            // Product and platform ids fall back to the app id config only when the argument is
            // null or empty. Unlike innerrefid, whitespace counts as a value here.
            val resolvedProductid = if (safeProductid.isEmpty()) value(snapshot.appIdConfig, "productid") else safeProductid
            val resolvedPlatid = if (safePlatid.isEmpty()) value(snapshot.appIdConfig, "platid") else safePlatid

            val eventJSONObject = makeEventJsonObject(
                eventid = safeEventid,
                paramsThisIsJsonFormatString = paramsJSONObjectString,
                clienttime = clienttime,
                sessionid = sessionid
            )

            // The events array always holds exactly this one event.
            val eventsJSONArray = JSONArray()
            eventsJSONArray.put(eventJSONObject)
            postParamsJSONObject.put("events", eventsJSONArray)

            postParamsJSONObject.put("user", userJSONObject)

            val headerJSONObject = makeHeaderJsonObject(
                platid = resolvedPlatid,
                productid = resolvedProductid,
                appid = appid,
                refid = refid,
                pageurl = safePageurl,
                referrer = safeReferrer,
                clienttype = safeClienttype,
                appConfigMap = snapshot.appConfig,
                locationConfigMap = snapshot.locationConfig,
                detailLocationMap = snapshot.detailLocationConfig
            )

            postParamsJSONObject.put("header", headerJSONObject)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return postParamsJSONObject
    }

    /**
     * Callers in this object treat a null result as "use a default value" rather than as an error.
     */
    private fun applicationOrNull(): Application? = DataReporter.applicationOrNull()

    /**
     * With no callback registered, or a provider that returns null, the map is empty, so every
     * field read from it becomes an empty string instead of failing.
     */
    private fun snapshot(): ConfigSnapshot {
        val callback = DataReporter.callbackOrNull()
        return ConfigSnapshot(
            appIdConfig = callback?.providerAppIdConfig().orEmpty(),
            userInfoConfig = callback?.providerUserInfoConfig().orEmpty(),
            locationConfig = callback?.providerLocationConfig().orEmpty(),
            detailLocationConfig = callback?.providerLocationDetailConfig().orEmpty(),
            deviceConfig = callback?.providerDeviceConfig().orEmpty(),
            appConfig = callback?.providerAppConfig().orEmpty(),
            dataConfig = callback?.providerDataConfig().orEmpty()
        )
    }

    private fun stringValue(value: String?): String = value ?: ""

    private fun hasText(value: String?): Boolean = !value.isNullOrBlank()

    /**
     * An absent key yields an empty string, so lookups never return null.
     */
    private fun value(map: Map<String, String>, key: String): String = map[key].orEmpty()

    /**
     * Writes the caller-facing event fields plus appinfo and deviceid. Missing values are stored
     * as empty strings, not omitted.
     */
    private fun makeBusinessJSONObject(
        refid: String?,
        innerrefid: String?,
        outrefid: String?,
        category: String?,
        action: String?,
        label: String?,
        value: String?,
        deviceConfig: Map<String, String>
    ): JSONObject {
        val paramsJSONObject = JSONObject()
        try {
            paramsJSONObject.put("refid", refid)
            paramsJSONObject.put("innerrefid", innerrefid)
            paramsJSONObject.put("outrefid", outrefid)
            paramsJSONObject.put("category", category)
            paramsJSONObject.put("action", action)
            paramsJSONObject.put("label", label)
            paramsJSONObject.put("value", value)

            val appinfoJsonObject = JSONObject()
            // isRelease is the inverse of the debuggable flag. It is wrapped in its own object and
            // stored as a string.
            appinfoJsonObject.put("isRelease", !DataReporter.appIsDebuggable())
            paramsJSONObject.put("appinfo", appinfoJsonObject.toString())

            val deviceid = value(deviceConfig, "deviceid")
            // A blank or missing deviceid is still written as an empty string, so the key is
            // present whenever this step is reached.
            if (hasText(deviceid)) {
                paramsJSONObject.put("deviceid", deviceid)
            } else {
                debugLog("not find deviceid key, please set deviceid")
                paramsJSONObject.put("deviceid", "")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return paramsJSONObject
    }

    /**
     * The clienttime is sent as a decimal string of epoch milliseconds. The params value is the
     * already serialized business object, so it appears as a string inside the event.
     */
    private fun makeEventJsonObject(
        eventid: String?,
        paramsThisIsJsonFormatString: String?,
        clienttime: Long,
        sessionid: String?
    ): JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("eventid", eventid)
            jsonObject.put("params", paramsThisIsJsonFormatString)
            jsonObject.put("clienttime", clienttime.toString())
            jsonObject.put("sessionid", sessionid)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return jsonObject
    }

    /**
     * Copies the four user fields as given; empty strings stand for values the user info provider
     * did not supply.
     */
    private fun makeUserJsonObject(
        useruniqueid: String?,
        loginkey: String?,
        memberid: String?,
        membertoken: String?
    ): JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("useruniqueid", useruniqueid)
            jsonObject.put("loginkey", loginkey)
            jsonObject.put("memberid", memberid)
            jsonObject.put("membertoken", membertoken)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return jsonObject
    }

    private fun makeHeaderJsonObject(
        platid: String?,
        productid: String?,
        appid: String?,
        refid: String?,
        pageurl: String?,
        referrer: String?,
        clienttype: String?,
        appConfigMap: Map<String, String>,
        locationConfigMap: Map<String, String>,
        detailLocationMap: Map<String, String>
    ): JSONObject {
        val headerJsonObject = JSONObject()
        try {
            // Computed before any key is put, so a failure here would leave the header empty.
            val timezone = timezoneHours()
            headerJsonObject.put("platid", platid)
            headerJsonObject.put("productid", productid)
            headerJsonObject.put("appid", appid)
            headerJsonObject.put("refid", refid)
            headerJsonObject.put("os", "1")
            // language reuses the locale entry from the app config, which is also written into
            // custom.
            headerJsonObject.put("language", value(appConfigMap, "locale"))
            headerJsonObject.put("timezone", timezone.toString())
            // custom and deviceinfo are serialized to strings before being put, matching how
            // params and appinfo are stored.
            headerJsonObject.put(
                "custom",
                makeHeaderCustomJSONObject(clienttype, appConfigMap, locationConfigMap, detailLocationMap).toString()
            )
            headerJsonObject.put("deviceinfo", makeDeviceInfoJsonObject().toString())
            headerJsonObject.put("pageurl", pageurl)
            headerJsonObject.put("referrer", referrer)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return headerJsonObject
    }

    /**
     * Combines coordinates from the location map, region names from the detail location map, and
     * locale, currency and site from the app config, plus the client type and both version
     * strings. Any missing key becomes an empty string.
     */
    private fun makeHeaderCustomJSONObject(
        clienttype: String?,
        appConfig: Map<String, String>,
        locationConfigMap: Map<String, String>,
        detailLocationMap: Map<String, String>
    ): JSONObject {
        val contentJsonObject = JSONObject()
        try {
            val lon = value(locationConfigMap, "lon")
            val lat = value(locationConfigMap, "lat")
            val cs = value(locationConfigMap, "cs")

            val country = value(detailLocationMap, "country")
            val province = value(detailLocationMap, "province")
            val city = value(detailLocationMap, "city")
            val county = value(detailLocationMap, "county")

            contentJsonObject.put("country", country)
            contentJsonObject.put("province", province)
            contentJsonObject.put("city", city)
            contentJsonObject.put("county", county)
            contentJsonObject.put("lon", lon)
            contentJsonObject.put("lat", lat)
            contentJsonObject.put("cs", cs)

            val locale = value(appConfig, "locale")
            val currency = value(appConfig, "currency")
            val site = value(appConfig, "site")
            contentJsonObject.put("locale", locale)
            contentJsonObject.put("currency", currency)
            contentJsonObject.put("site", site)
            contentJsonObject.put("clienttype", clienttype)
            contentJsonObject.put("appversion", versionName())
            contentJsonObject.put("sdkversion", sdkVersion())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return contentJsonObject
    }

    /**
     * Model and brand come from the platform build constants, while network and screen size are
     * queried at call time.
     */
    private fun makeDeviceInfoJsonObject(): JSONObject {
        val deviceinfo = JSONObject()
        try {
            deviceinfo.put("model", Build.MODEL)
            deviceinfo.put("brand", Build.BRAND)
            deviceinfo.put("system", "android")
            deviceinfo.put("network", networkType())
            deviceinfo.put("screensize", screenSize())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return deviceinfo
    }

    /**
     * Returns the width and then the height in pixels from the application's current display
     * metrics, for example 1080x2400. It returns an empty string when no application is set or the
     * lookup throws.
     */
    private fun screenSize(): String {
        val context = applicationOrNull() ?: return ""
        return try {
            context.resources.displayMetrics.widthPixels.toString() + "x" + context.resources.displayMetrics.heightPixels
        } catch (e: Throwable) {
            ""
        }
    }

    /**
     * Checks the active network's capabilities: wifi if it has WiFi transport, otherwise mobile if
     * it has cellular transport, otherwise unknown. A network with both transports reports wifi.
     * The result is also unknown when no application is set or any call throws.
     */
    private fun networkType(): String {
        val context = applicationOrNull() ?: return "unknown"
        var result = "unknown"
        try {
            val manager1 = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val wifiNet = manager1.getNetworkCapabilities(manager1.getActiveNetwork())
            if (wifiNet != null && wifiNet.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                result = "wifi"
            } else {
                val manager2 = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val mobNet = manager2.getNetworkCapabilities(manager2.getActiveNetwork())
                if (mobNet != null && mobNet.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    result = "mobile"
                }
            }
        } catch (e: Throwable) {
            // result already unknown
        }
        return result
    }

    /**
     * rawOffset excludes daylight saving, and integer division truncates toward zero. So +5:30
     * (19,800,000 ms) gives 5 and -3:30 gives -3. The value 8 is returned only if the lookup
     * throws.
     */
    private fun timezoneHours(): Int {
        return try {
            TimeZone.getDefault().rawOffset / (60 * 60 * 1000)
        } catch (e: Throwable) {
            8
        }
    }

    private fun sdkVersion(): String = "1.2.0"

    /**
     * Reads the version name of this app's own package, returning an empty string when no
     * application is set, the name is null, or the lookup throws.
     */
    private fun versionName(): String {
        val context = applicationOrNull() ?: return ""
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Throwable) {
            ""
        }
    }

    /**
     * Copies every top-level key of h5JsonObject into resultJsonObject, overwriting existing keys.
     * Nested values are shared as the same objects, not deep-merged. A failing put skips only that
     * key, and the loop continues.
     */
    private fun combineJSONObject(resultJsonObject: JSONObject?, h5JsonObject: JSONObject?) {
        if (resultJsonObject == null) return
        if (h5JsonObject == null) return
        try {
            for (itObj in h5JsonObject.keys()) {
                val key = itObj
                val value = h5JsonObject.opt(key)
                try {
                    resultJsonObject.put(key, value)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Holds the provider results read at one moment. An empty map stands for a missing callback or
     * a provider that returned null.
     */
    data class ConfigSnapshot(
        val appIdConfig: Map<String, String>,
        val userInfoConfig: Map<String, String>,
        val locationConfig: Map<String, String>,
        val detailLocationConfig: Map<String, String>,
        val deviceConfig: Map<String, String>,
        val appConfig: Map<String, String>,
        val dataConfig: Map<String, String>
    )
}
