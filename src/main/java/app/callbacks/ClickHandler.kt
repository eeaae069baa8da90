package app.callbacks

import android.content.Context
import app.share.LoadCallback
import com.ixvelia.welmevel.share.dialog.ShareDialog

/**
 * Finishes a share of the share sheet once its web image is downloaded: mode 0 sends the message
 * (SMS) with the saved file, any other mode the share intent aimed at packageName. When the
 * download fails the text and link are still shared, without the image.
 */
class ClickHandler(
    private val mode: Int,
    private val dialog: ShareDialog,
    private val text: String?,
    private val link: String?,
    private val context: Context,
    private val packageName: String?,
) : LoadCallback {

    override fun onSuccess(path: String) = share(path)

    override fun onError(errorMsg: String) = share(null)

    private fun share(imagePath: String?) {
        if (mode == 0) {
            dialog.shareViaSystemSms(text, link, imagePath)
        } else {
            dialog.shareViaSystemChooser(context, text, link, imagePath, packageName)
        }
    }
}
