/*
 * Starts a system chooser that shares text and, optionally, one image file. The image is attached
 * through FileProvider only when its path names an existing, non-hidden, readable regular file;
 * otherwise the intent is sent as text/plain. A non-blank block limits the send intent to that
 * package. FileOperator.appContext must be set before an image is shared, or a RuntimeException is
 * thrown.
 */
package app.share.intent

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.ixvelia.welmevel.share.R
import files.FileOperator
import resource.ResourceUtils
import java.io.File

object ShareIntentHelper {
    /**
     * Any exception thrown while checking the file, such as a SecurityException, counts as not
     * readable.
     */
    private fun isReadableImage(path: String): Boolean {
        return runCatching {
            val file = File(path)
            if (!file.exists() || !file.isFile) return@runCatching false
            if (file.isHidden) return@runCatching false
            file.canRead()
        }.getOrDefault(false)
    }

    @JvmStatic
    fun share(
        context: Context,
        title: String?,
        text: String?,
        imagePath: String?,
        block: String?
    ) {
        val shareTitle = title?.takeIf { it.isNotEmpty() }.orEmpty()
        val shareTextBody = text?.takeIf { it.isNotEmpty() }.orEmpty()
        // For example, title "Hi" with text "there" gives "Hi\nthere", and title "Hi" with no text
        // gives "Hi\n". Without a title, only the text is used.
        val fullText = if (shareTitle.isNotEmpty()) {
            "$shareTitle\n$shareTextBody"
        } else {
            shareTextBody
        }

        val intent = Intent(Intent.ACTION_SEND)
        if (shareTitle.isNotEmpty()) {
            intent.putExtra(Intent.EXTRA_TITLE, shareTitle)
            intent.putExtra(Intent.EXTRA_SUBJECT, shareTitle)
        }
        if (fullText.isNotEmpty()) {
            intent.putExtra(Intent.EXTRA_TEXT, fullText)
        }

        val hasImage = !imagePath.isNullOrEmpty() && isReadableImage(imagePath)
        if (hasImage) {
            intent.type = "image/*"
            val uri = imagePath?.takeIf { it.isNotBlank() }?.let {
                val imageFile = File(it)
                val providerContext = FileOperator.appContext
                    ?: throw RuntimeException("Must be initialized in Application : FileOperator.init(this,BuildConfig.DEBUG)")
                // getUriForFile throws IllegalArgumentException unless a provider with this exact
                // authority, the package name plus ".andoFileProvider", covers the file.
                val authority = "${providerContext.packageName}.andoFileProvider"
                val appContext = FileOperator.appContext
                    ?: throw RuntimeException("Must be initialized in Application : FileOperator.init(this,BuildConfig.DEBUG)")
                FileProvider.getUriForFile(appContext, authority, imageFile)
            }
            intent.putExtra(Intent.EXTRA_STREAM, uri)
        } else {
            intent.type = "text/plain"
        }

        // NEW_TASK lets a non-Activity context start the intent. The read and write grants apply
        // to the content URI placed in EXTRA_STREAM.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

        if (block != null && block.trim().isNotEmpty()) {
            intent.setPackage(block)
        }

        val title70001ShareDialogShareVia = R.string.app_70001_share_dialog_share_via
        val chooser = Intent.createChooser(intent, ResourceUtils.getString(title70001ShareDialogShareVia))
        // The chooser is the intent that is actually started, so it needs NEW_TASK as well.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
}
