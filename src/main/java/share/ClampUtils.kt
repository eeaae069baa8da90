package share

import android.app.Activity
import android.app.Dialog
import app.share.dialog.ShareDialogFactory
import kotlin.text.r_2

/**
 * Share sheet entry for Flutter's ui.share.
 */
object ClampUtils {
    /**
     * The share sheet for content/url/imageUrl with the given platforms; result is answered with
     * success when the sheet closes.
     */
    @JvmStatic
    fun createShareDialog(
        mActivity: Activity,
        content: String,
        url: String,
        imageUrl: String,
        platforms: List<String>?,
        excludeSystemPlatforms: List<String>?,
        title: String,
        result: (String) -> Unit,
    ): Dialog? {
        val dialog = ShareDialogFactory().createShareDialog(
            mActivity, title, content, imageUrl.ifEmpty { null }, null, url, platforms, excludeSystemPlatforms
        )
        dialog.setOnDismissListener { result(r_2.s(6, null)) }
        return dialog
    }
}
