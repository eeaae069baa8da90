/*
 * Shares content to Telegram or Facebook. share() picks the first non-empty, installed package
 * from ShareUtils.shareTargetPackages and hands everything to ShareHelper.share along with a
 * lambda that opens a Telegram deep link; if no package is found, it opens that link directly.
 * sharePhoto() decodes a local image and offers it through the Facebook share dialog. It falls
 * back to ShareHelper.share aimed at Messenger when decoding fails, when building the dialog
 * throws, or when the dialog cannot show. The object keeps no state between calls.
 */
package com.ixvelia.welmevel.share.handler

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.URLUtil
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import com.ixvelia.utils.AndroidUtils
import app.share.ShareHelper
import app.share.ShareUtils
import java.io.File
import java.net.URLEncoder

object TelegramShareHandler {

    fun share(activity: Activity, title: String?, text: String?, link: String?, imgUrl: String?) {
        // First candidate share target that is installed on the device
        val packageName = arrayOf(*ShareUtils.shareTargetPackages).firstOrNull {
            // Blank or null entries are skipped before the install check, so they can never be
            // chosen.
            !it.isNullOrEmpty() && ShareUtils.isPackageInstalled(activity, it)
        }
        if (packageName != null) {
            ShareHelper.share(activity, title, text, link, imgUrl, packageName) {
                shareViaTelegram(activity, title, text, link)
            }
        } else {
            shareViaTelegram(activity, title, text, link)
        }
    }

    fun sharePhoto(activity: Activity, title: String?, text: String?, link: String?, imgUrl: String) {
        var bitmap: Bitmap? = null
        try {
            // imgUrl is used as a local file path; getUriForFile throws when the file lies outside
            // the provider's configured roots, and the empty catch turns that into a null bitmap.
            val imageUri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", File(imgUrl))
            bitmap = AndroidUtils.decodeBitmapFromUri(activity, imageUri, 1)
        } catch (_: Throwable) {
        }
        // An undecodable image still goes to Messenger, with the raw imgUrl passed on.
        if (bitmap == null) {
            ShareHelper.share(activity, title, text, link, imgUrl, "com.facebook.orca", null)
            return
        }
        try {
            val compressBitmap = ShareUtils.compressBitmap(bitmap)
            // compressBitmap may yield null, in which case the uncompressed bitmap is shared.
            val fbVisitor = (compressBitmap ?: bitmap)
            val facebookPhoto = SharePhoto.Builder().setBitmap(fbVisitor).setUserGenerated(true).build()
            val sharePhotoContent = SharePhotoContent.Builder().addPhoto(facebookPhoto).build()
            val facebookShareDialog = ShareDialog(activity)
            // When this is false, control falls through to the Messenger share below instead of
            // returning.
            val canShow = facebookShareDialog.canShow(sharePhotoContent, ShareDialog.Mode.AUTOMATIC)
            if (canShow) {
                facebookShareDialog.show(sharePhotoContent, ShareDialog.Mode.AUTOMATIC)
                return
            }
        } catch (error: Throwable) {
            error.printStackTrace()
        }
        ShareHelper.share(
            activity, title, text, link, imgUrl,
            "com.facebook.orca", // Messenger app
            null
        )
    }

    private fun shareViaTelegram(activity: Activity, title: String?, text: String?, link: String?) {
        try {
            // Only non-blank parts are kept: title "Hi" with text " " gives "Hi"; if both are
            // blank, the list is empty, the result is null and the encoded text becomes empty.
            val shareContent = buildList(2) {
                title?.takeIf { it.isNotBlank() }?.let { add(it) }
                text?.takeIf { it.isNotBlank() }?.let { add(it) }
            }.takeIf { it.isNotEmpty() }?.joinToString("\n")

            val sharedTextEnc = URLEncoder.encode(shareContent.orEmpty(), "UTF-8")
            val telegramUri = when {
                link.isNullOrBlank() || !(URLUtil.isHttpUrl(link) || URLUtil.isHttpsUrl(link)) -> {
                    "tg://msg?text=$sharedTextEnc"
                }

                else -> {
                    val linkEnc = URLEncoder.encode(link, "UTF-8")
                    "tg://msg_url?url=$linkEnc&text=$sharedTextEnc"
                }
            }
            val intent = Intent(Intent.ACTION_VIEW, telegramUri.toUri())
            // The flag starts the Telegram screen in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        } catch (error: Throwable) {
            error.printStackTrace()
        }
    }
}
