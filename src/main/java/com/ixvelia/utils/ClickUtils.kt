package com.ixvelia.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build

/** Device facts sent with the cashier's risk info, click debouncing, clipboard and bitmap loading. */
object ClickUtils {
    private const val FAST_CLICK_MS = 500L
    private var lastClickTime = 0L

    fun getDeviceId(context: Context): String = AndroidUtils.getAndroidId(context)

    fun getDeviceBrand(): String = Build.BRAND

    fun getDeviceModel(): String = Build.MODEL

    /** The advertising OAID needs the MSA SDK, which this build does not carry: none. */
    fun getOaid(context: Context): String = ""

    fun getScreenWidth(context: Context): Int = AndroidUtils.getScreenWidth(context)

    fun getScreenHeight(context: Context): Int = AndroidUtils.getRealScreenHeight(context)

    fun getScreenBrightness(): Double = AndroidUtils.getScreenBrightness()

    /** True when a click comes within half a second of the previous one. */
    @JvmStatic
    fun isFastDoubleClick(): Boolean {
        val now = System.currentTimeMillis()
        val fast = now - lastClickTime < FAST_CLICK_MS
        lastClickTime = now
        return fast
    }

    @JvmStatic
    fun isFastClick(): Boolean = isFastDoubleClick()

    fun getBrand(): String = Build.BRAND

    fun getModel(): String = Build.MODEL

    fun getDeviceManufacturer(): String = Build.MANUFACTURER

    fun copyToClipboard(context: Context, text: String) {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        manager.setPrimaryClip(ClipData.newPlainText("text", text))
    }

    /** Decodes the image at [uri], keeping one pixel in [sampleSize] per side; null when unreadable. */
    fun loadBitmap(context: Context, uri: Uri, sampleSize: Int): Bitmap? = try {
        context.contentResolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sampleSize })
        }
    } catch (e: Exception) {
        null
    }
}
