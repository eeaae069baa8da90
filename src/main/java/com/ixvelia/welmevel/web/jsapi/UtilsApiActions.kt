package com.ixvelia.welmevel.web.jsapi

import android.app.Activity
import android.app.Application
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.web.WebLog
import com.ixvelia.welmevel.web.base.utils.ImageUpload
import org.json.JSONObject

/**
 * The work UtilsApi's bridge methods call by name: applying a setting or language the page
 * changed, the calendar and Adjust reports, and choosing images.
 */

/** The page changed an app setting (key): logged for the page's trace. */
fun UtilsApi.addAppConfigChangeNamespace(key: String?) {
    WebLog.d("changeAppConfiguration", "key=$key")
}

/**
 * Applies the setting the page changed: "appBgImg" sets the app's background image, any other
 * key ("language", "currency") goes through UpdateSettingRunnable as the app's settings do.
 */
fun UtilsApi.setAppBgImg(key: String?, value: String?) {
    if (key.isNullOrEmpty() || value == null) return
    if (key == "appBgImg") {
        AppContextHolder.appBgImg = value
    } else {
        UpdateSettingRunnable(this, key, value).run()
    }
}

/** Switches the app to the page's language (alias as the page names it) when apply is set. */
fun UtilsApi.addSetAppLanguageNamespace(langAlias: String?, apply: Boolean) {
    if (apply && !langAlias.isNullOrEmpty()) SetLanguageRunnable(this, langAlias).run()
}

/** The calendar entry a page wrote: logged for the page's trace. */
fun UtilsApi.setCalendarData(result: MutableMap<Any, Any>) {
    WebLog.d("setCalendar", result.toString())
}

/** Reports the page's Adjust event token through the Adjust service. */
fun UtilsApi.adjustReport(token: String) {
    AdjustEventTask(this, token).run()
}

/** One image from the album for the page (ImageUpload), uploaded first when needUpload. */
fun Application.chooseImage(activity: Activity?, needClip: Boolean, needUpload: Boolean, handler: IImageSelectUploadHandler) =
    chooseImages(activity, 1, needClip, needUpload, handler)

/**
 * Up to count images from the album for the page (ImageUpload). ImageUpload answers in the
 * bridge's form: errorCode 0 is the chosen images, 3 a cancel, anything else a failure (errorMessage).
 */
fun Application.chooseImages(
    activity: Activity?,
    count: Int,
    needClip: Boolean,
    needUpload: Boolean,
    handler: IImageSelectUploadHandler
) {
    if (activity == null) {
        handler.selectImageFailure("activity is null")
        return
    }
    ImageUpload.showImageSelect(activity, needUpload, count) { answer ->
        val json = try {
            JSONObject(answer.toString())
        } catch (e: Exception) {
            null
        }
        when (json?.optInt("errorCode", -1)) {
            0 -> handler.selectImageSuccess(json.opt("data"), json.opt("data"))
            3 -> handler.selectCanceled()
            else -> handler.selectImageFailure(json?.optString("errorMessage") ?: answer?.toString())
        }
    }
}
