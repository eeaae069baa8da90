package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.welmevel.web.kit.CalendarReminderWrapper
import functional.types.TwoArgFunction

/**
 * The result handlers that UtilsApi's bridge methods hand to the helpers doing the work; each
 * answers the page through the method's CompletionHandler.
 */

/** Result of choosing (and, when asked, uploading) images for a page. */
interface IImageSelectUploadHandler {
    fun selectImageSuccess(result: Any?, cosKeys: Any?)
    fun selectImageFailure(msg: String?)
    fun selectCanceled()
    fun selectImageProgress(completedTaskCount: Int, currentTaskProgress: Int)
}

/** Result of reading the anti-fraud token. */
interface IGetAntifraudTokenCallback {
    fun onSuccess(data: Map<*, *>)
    fun onFailure(code: Int, message: String?)
}

/** Answer of the page (or screen) a message was posted to. */
interface IWebMessageHandler {
    fun onSuccess(data: Map<*, *>)
    fun onFailure(code: Int, message: String?)
}

/** Result of downloading an image into the app's files; the value is the saved path. */
interface DownloadSaveCallBack {
    fun onSuccess(value: String?)
    fun onFailure(code: Int, errorMsg: String?)
}

/** Result of saving an image to the album. */
interface IImageDownloadCallback {
    fun onSuccess(result: AppBitmapSaveUtils?)
    fun onError(msg: String?)
}

/** Result of writing a calendar entry through AppXXBaseHelper.setCalendar. */
interface CalendarWriteHandler {
    fun onSuccess(result: MutableMap<Any, Any>)
    fun onFailure(code: Int, errorMsg: String?)
}

/**
 * Result of CalendarReminderWrapper.write in the page's terms: a written entry is a success with
 * permission; a refused calendar permission (code -1) is a success without it, so the page can
 * offer the settings; any other failure stays a failure.
 */
interface IAppCalendarReminderWriteHandler : CalendarReminderWrapper.Callback {
    fun onSuccess(result: MutableMap<Any, Any>?, hasPermission: Boolean)
    fun onFailure(errorCode: Int, errorMsg: String?)

    override fun success() = onSuccess(HashMap(), true)

    override fun fail(errCode: Int, errMessage: String?) {
        if (errCode == -1) onSuccess(HashMap(), false) else onFailure(errCode, errMessage)
    }
}

/** Result of the system share sheet. */
interface INativeShareHandler {
    fun onSuccess()
    fun onFailure(errorMsg: String?)
}

/** Progress and result of uploading an image. */
interface IImageUploader {
    fun uploadImageSuccess(url: String?, bizResultData: Map<String?, Any?>)
    fun uploadImageFailure(errorMsg: String?)
    fun uploadImageProgress(value: Int) {}
}

/**
 * A (code, message) callback, as the native helpers (VibrationHelper) call it: code "0" is a
 * success, any other code a failure with that number.
 */
interface ICommonResultHandler : TwoArgFunction {
    fun onSuccess()
    fun onFailure(code: Int, errorMsg: String?)

    override fun invoke(first: Any?, second: Any?): Any? {
        val code = first?.toString()?.toIntOrNull() ?: -1
        if (code == 0) onSuccess() else onFailure(code, second?.toString())
        return Unit
    }
}
