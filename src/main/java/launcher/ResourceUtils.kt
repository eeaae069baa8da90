package launcher

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import kotlin.text.r_2

/**
 * Hands a link to the app the system picks for it (browser, store, mail...).
 */
object ResourceUtils {
    /** Answers success once the link was handed on, or the error when no app can open it. */
    @JvmStatic
    fun openUrl(callback: (String) -> Unit, activity: Activity, url: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            callback(r_2.s(6, null))
        } catch (e: ActivityNotFoundException) {
            callback(r_2.d0(e.message))
        }
    }
}
