package app.bridge2

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import coil3.decode.DecodeUtils
import coil3.size.Scale
import com.ixvelia.network.request.BodyRequest
import com.ixvelia.network.request.UrlRequest
import com.ixvelia.welmevel.base.AppContextHolder
import com.tencent.mm.opensdk.openapi.IWXAPI
import org.json.JSONObject
import kotlin.math.roundToInt

/**
 * Small helpers many parts share: log lines, the indicator event reporter, building requests for
 * the network module, rounding, package and permission checks, and the WeChat API handle.
 */
object AppHelper {

    // logs

    @JvmStatic
    fun logDebug(tag: String?, msg: String?) {
        Log.d(tag, msg.toString())
    }

    @JvmStatic
    fun logVerbose(msg: String?) {
        Log.v("AppHelper", msg.toString())
    }

    @JvmStatic
    fun logVerbose(tag: String?, msg: String?) {
        Log.v(tag, msg.toString())
    }

    @JvmStatic
    fun logVerboseTagged(tag: String?, msg: String?) = logVerbose(tag, msg)

    @JvmStatic
    fun logInfo(tag: String?, msg: String?) {
        Log.i(tag, msg.toString())
    }

    @JvmStatic
    fun logInfoTagged(tag: String?, msg: String?) = logInfo(tag, msg)

    @JvmStatic
    fun logError(tag: String?, msg: String?) {
        Log.e(tag, msg.toString())
    }

    /**
     * A failure inside the network module, with its stack trace.
     */
    @JvmStatic
    fun logNetworkError(e: Throwable) {
        Log.e("Net", e.message.toString(), e)
    }

    /**
     * A trace line of the itinerary flow.
     */
    @JvmStatic
    fun extTrace(tag: String?, msg: String?) = logDebug(tag, msg)

    // indicator events

    // The shared reporter of page, action and web events.
    @JvmStatic
    fun getEventReporter(): app.report.EventReporter = app.report.EventReporter.LAZY_DEFAULT.value

    @JvmStatic
    fun getDefaultInstance(): app.report.EventReporter = getEventReporter()

    /**
     * Time between two marks of a call's timing, or null unless both were recorded.
     */
    @JvmStatic
    fun getDurationBetween(startKey: String, endKey: String, timing: Map<String, Long?>): Long? {
        val start = timing[startKey] ?: return null
        val end = timing[endKey] ?: return null
        return end - start
    }

    // requests

    /**
     * A POST request to path (relative to the configured host, or a full URL), filled by block;
     * the caller runs the interceptors, builds and sends it.
     */
    @JvmStatic
    @JvmOverloads
    fun createPostRequest(path: String, block: (BodyRequest.() -> Unit)? = null): BodyRequest {
        val request = BodyRequest()
        request.setPath(path)
        block?.invoke(request)
        return request
    }

    @JvmStatic
    @JvmOverloads
    fun post(path: String, block: (BodyRequest.() -> Unit)? = null): BodyRequest = createPostRequest(path, block)

    @JvmStatic
    fun createGetRequest(path: String): UrlRequest {
        val request = UrlRequest()
        request.setPath(path)
        return request
    }

    // numbers

    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()

    @JvmStatic
    fun roundToInt(value: Double): Int = value.roundToInt()

    @JvmStatic
    fun roundDoubleToInt(value: Double): Int = value.roundToInt()

    @JvmStatic
    fun roundPercent(value: Double): Int = value.roundToInt()

    /**
     * Factor that scales src to fill (or fit in) dst.
     */
    @JvmStatic
    fun computeScale(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: Scale): Double =
        DecodeUtils.computeSizeMultiplier(srcWidth, srcHeight, dstWidth, dstHeight, scale)

    // packages and permissions

    @JvmStatic
    fun isPackageInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    private val scopes = linkedMapOf(
        "camera" to arrayOf(Manifest.permission.CAMERA),
        "album" to arrayOf(if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE),
        "location" to arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
        "notice" to arrayOf(Manifest.permission.POST_NOTIFICATIONS),
        "calendar" to arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR),
        "microphone" to arrayOf(Manifest.permission.RECORD_AUDIO)
    )

    private fun granted(context: Context, scope: String): Boolean =
        scopes[scope]?.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED } ?: false

    private fun result(code: Int, msg: String, data: Any?): String =
        JSONObject().put("code", code).put("msg", msg).put("data", data ?: "").toString()

    /**
     * Answers {"code":0,"msg":"success","data":{"camera":true,...}} with whether each scope
     * (camera, album, location, notice, calendar, microphone) is granted.
     */
    @JvmStatic
    fun checkPermissions(activity: Activity, callback: (String) -> Unit) {
        val data = JSONObject()
        for (scope in scopes.keys) {
            data.put(scope, granted(activity, scope))
        }
        callback(result(0, "success", data))
    }

    /**
     * Asks for the permissions of scope unless granted. Answers code 0 when they are already
     * granted, code 1 after the system dialog was asked for (the page queries again once the user
     * answered), and "" for an unknown scope. showPopupUI false only reports, without asking.
     */
    @JvmStatic
    fun requestPermissions(activity: Activity, scope: String, showPopupUI: Boolean, callback: (String) -> Unit) {
        val permissions = scopes[scope]
        if (permissions == null) {
            callback("")
            return
        }
        if (granted(activity, scope)) {
            callback(result(0, "success", JSONObject().put(scope, true)))
            return
        }
        if (showPopupUI) {
            ActivityCompat.requestPermissions(activity, permissions, 0)
        }
        callback(result(1, "permission denied", JSONObject().put(scope, false)))
    }

    /**
     * Opens the system settings page of this app.
     */
    @JvmStatic
    fun openPermissionSettings(callback: (String) -> Unit) {
        val context = AppContextHolder.getContext()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
            callback(result(0, "success", null))
        } catch (e: Exception) {
            callback(result(1, e.message ?: "failed", null))
        }
    }

    // WeChat

    /**
     * The WeChat API, once registered; nothing in this build registers it.
     */
    lateinit var api: IWXAPI

    val isApiInitialized: Boolean
        get() = ::api.isInitialized

    val wxApi: IWXAPI?
        get() = if (isApiInitialized) api else null

    /**
     * Reads the server's event config into ConfigEntry.listeners: each key is an event name whose
     * object may give an "id" and a "tags" array of strings.
     */
    fun loadEventConfig(json: JSONObject) {
        val keys = json.keys()
        while (keys.hasNext()) {
            val name = keys.next()
            val entry = json.optJSONObject(name)
            val tags = ArrayList<String>()
            val array = entry?.optJSONArray("tags")
            if (array != null) {
                for (i in 0 until array.length()) tags.add(array.optString(i))
            }
            app.config.ConfigEntry.listeners.add(app.config.ConfigEntry(name, tags, entry?.optString("id")))
        }
    }
}
