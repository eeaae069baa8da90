package com.ixvelia.welmevel.web.jsapi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Base64
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.web.image.DownloadSaveImageUtil
import com.ixvelia.welmevel.web.image.SaveImageUtil
import com.ixvelia.welmevel.web.kit.CalendarReminderWrapper
import org.json.JSONObject
import java.io.File

/**
 * The work behind several "utils" bridge methods: the anti-fraud token, scene images, saving an
 * image to the album, calendar entries and the system share sheet.
 */
object AppXXBaseHelper {
    /** The account service's anti-fraud token as {"antifraudToken": token}; -1 when there is none. */
    fun getAntifraudToken(activity: Activity?, callback: IGetAntifraudTokenCallback) {
        val token = try {
            AppContextHolder.accountService?.getAntifraudToken()
        } catch (e: Exception) {
            null
        }
        if (token.isNullOrEmpty()) {
            callback.onFailure(-1, "antifraud token is empty")
        } else {
            callback.onSuccess(mapOf("antifraudToken" to token))
        }
    }

    /**
     * An image the app kept for the page under imageKey (cache/scene_images/<key>): its path, or
     * when noUpload its data URL; null when there is none.
     */
    fun getSceneImage(context: Context, imageKey: String, noUpload: Boolean): String? {
        val file = File(File(context.cacheDir, "scene_images"), imageKey)
        if (!file.isFile) return null
        if (!noUpload) return file.absolutePath
        return "data:image/png;base64," + Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
    }

    /**
     * Saves the image to the album: a base64 data URL is written directly, any other source is
     * downloaded first (DownloadSaveImageUtil).
     */
    fun downloadImage(activity: Activity, imageUrl: String?, callback: IImageDownloadCallback) {
        if (imageUrl.isNullOrBlank()) {
            callback.onError("imageData is empty")
            return
        }
        if (AppUrlChecker.isBase64Src(imageUrl)) {
            val bytes = Base64.decode(imageUrl.substringAfter(";base64,"), Base64.DEFAULT)
            if (SaveImageUtil.saveImageToGallery(activity, bytes, "img_" + System.currentTimeMillis())) {
                callback.onSuccess(AppBitmapSaveUtils(null))
            } else {
                callback.onError("save image failed")
            }
            return
        }
        DownloadSaveImageUtil.start(imageUrl, activity, object : DownloadSaveImageUtil.Listener {
            override fun onFail(code: Int, error: String?) = callback.onError(error)

            override fun onSuccess() = callback.onSuccess(AppBitmapSaveUtils(null))
        })
    }

    /** Writes the page's calendar entry (CalendarReminderWrapper); the result echoes its title and start. */
    fun setCalendar(context: Context, json: JSONObject, handler: CalendarWriteHandler) {
        CalendarReminderWrapper.write(context, json, object : CalendarReminderWrapper.Callback {
            override fun success() {
                handler.onSuccess(
                    mutableMapOf("title" to json.optString("title"), "startDate" to json.optString("startDate"))
                )
            }

            override fun fail(errCode: Int, errMessage: String?) = handler.onFailure(errCode, errMessage)
        })
    }

    /** Opens the system share sheet with the page's title, text and link. */
    fun nativeShare(json: JSONObject, activity: Activity, handler: INativeShareHandler) {
        val text = listOf(json.optString("title"), json.optString("content"), json.optString("url"))
            .filter { it.isNotBlank() }
            .joinToString("\n")
        if (text.isEmpty()) {
            handler.onFailure("nothing to share")
            return
        }
        try {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
            activity.startActivity(Intent.createChooser(send, json.optString("title")))
            handler.onSuccess()
        } catch (e: Exception) {
            handler.onFailure(e.message)
        }
    }
}
