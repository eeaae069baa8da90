package util

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import kotlin.text.r_2

/** The page's share (jsapi UiApi.share) handed to the phone. */
object ClampUtils {
    /**
     * Shares the page's text, link and image url through the system share sheet titled title, and
     * answers the page with a success once the sheet is open (or the error when no app can share).
     * The platform lists only narrow the app's own sheet; the system sheet shows every app. No
     * dialog of the app is returned.
     */
    @JvmStatic
    fun createShareDialog(
        activity: Activity,
        text: String?,
        link: String?,
        imageUrl: String?,
        socialPlatforms: List<String>?,
        excludeSystemPlatforms: List<String>?,
        title: String?,
        callback: (String) -> Unit
    ): Dialog? {
        val content = listOf(text, link, imageUrl).filter { !it.isNullOrBlank() }.joinToString("\n")
        try {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, content)
            activity.startActivity(Intent.createChooser(send, title))
            callback(r_2.s(6, null))
        } catch (e: Exception) {
            callback(r_2.r(null, e.message, 1))
        }
        return null
    }
}
