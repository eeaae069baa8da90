/*
 * Builds a ShareDialog from the given fields. It passes imagePath when it is non-null, even if
 * empty, and otherwise the path of imageUri, which may itself be null. All other arguments go
 * through unchanged.
 */
package app.share.dialog

import android.app.Activity
import android.app.Dialog
import android.net.Uri
import com.ixvelia.welmevel.share.dialog.ShareDialog

class ShareDialogFactory {
    fun createShareDialog(
        activity: Activity,
        title: String?,
        text: String?,
        imagePath: String?,
        imageUri: Uri?,
        linkUrl: String?,
        platformList: List<String>?,
        filterList: List<String>?
    ): Dialog {
        return ShareDialog(
            activity,
            title,
            text,
            imagePath ?: imageUri?.path,
            linkUrl,
            platformList,
            filterList
        )
    }
}
