package util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ixvelia.welmevel.web.kit.AppWebHandler

/**
 * The app helpers under this package name: bridge answers (as app.util2.AppUtils builds them),
 * strings, and opening a link in the phone's browser.
 */
object AppUtils {
    @JvmStatic
    fun buildJsonResult(data: Any?, msg: String?, code: Int): String = app.util2.AppUtils.buildJsonResult(data, msg, code)

    @JvmStatic
    fun successJson(data: Any?): String = app.util2.AppUtils.successJson(data)

    @JvmStatic
    fun getLocalizedString(resId: Int, context: Context): String = app.util.AppUtils.getLocalizedString(resId, context)

    @JvmStatic
    fun getStringFromAppContext(id: Int): String = apputil.AppUtils.getStringFromAppContext(id)

    /**
     * Opens the url in the system browser; the callback runs once the browser was started. A
     * blank url, or no app that can show it, opens nothing and skips the callback.
     */
    @JvmStatic
    fun openUrlSystemBrowser(callback: AppWebHandler.ResultLaunchWebActivity?, activity: Activity, url: String?) {
        if (url.isNullOrBlank()) return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            callback?.onResult()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
