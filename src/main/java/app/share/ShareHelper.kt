package app.share

import android.app.Activity
import android.content.Context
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

            // The saved file is shared like a local image; share and download failures go to
            // onError (downloads wrapped in IllegalStateException).
            val listener = object : LoadCallback {
                override fun onSuccess(path: String) {
                    try {
                        ShareIntentHelper.share(context, combinedContent, buttonName, path, shareUrl)
                    } catch (e: Throwable) {
                        onError?.invoke(e)
                    }
                }

                override fun onError(errorMsg: String) {
                    onError?.invoke(IllegalStateException(errorMsg))
                }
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

    /**
     * Shares title and text (joined by a newline), the link and a local image to one app;
     * packageName null leaves the choice to the user. When the share cannot be started, fallback
     * runs instead.
     */
    fun share(
        activity: Activity,
        title: String?,
        text: String?,
        link: String?,
        imagePath: String?,
        packageName: String?,
        fallback: (() -> Unit)?
    ) {
        val content = listOfNotNull(title, text).filter { it.isNotBlank() }.joinToString("\n")
        try {
            ShareIntentHelper.share(activity, content, link, imagePath, packageName)
        } catch (e: Throwable) {
            e.printStackTrace()
            fallback?.invoke()
        }
    }
}
