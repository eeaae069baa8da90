package app.share

import android.content.Context
import animation.BoostEngineConfig
import app.share.intent.ShareIntentHelper

/**
 * 分享工具类
 */
object ShareHelper {

    fun shareContent(
        context: Context,
        title: String?,
        subContent: String?,
        buttonName: String?,
        imageUrl: String?,
        shareUrl: String?,
        onError: ((Throwable) -> Unit)?
    ) {

        // Non-blank title and subContent joined by a newline, null if neither has text; e.g. (" ",
        // "Hi") gives "Hi".
        val combinedContent = listOfNotNull(title, subContent)
            .filter { it.isNotBlank() }
            .joinToString("\n")
            .takeUnless { it.isEmpty() }

        // Only URLs starting with "http" and ending in a lowercase image extension are downloaded
        // first; anything else goes straight to the share intent.
        if (!imageUrl.isNullOrEmpty() && imageUrl.startsWith("http") && imageUrl.matches(".*\\.(jpg|jpeg|png|webp|gif|bmp)$".toRegex())) {

            val listener = BoostEngineConfig().apply {

                this.activityClass = context
                this.backgroundMode = combinedContent
                this.urlParams = buttonName
                this.url = shareUrl
                this.uniqueId = onError
            }

            ImageUtils.downloadImage(
                context,
                imageUrl,
                listener
            )
        } else {
            try {
                ShareIntentHelper.share(context, combinedContent, buttonName, imageUrl, shareUrl)
            } catch (e: Throwable) {
                // This path calls onError directly; the download path carries it inside the
                // listener.
                onError?.invoke(e)
            }
        }
    }
}
