package com.ixvelia.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.Settings

/**
 * Small device helpers: click debouncing, device and screen facts, clipboard and bitmap loading.
 */
object ClickUtils {
    private const val FAST_CLICK_MS = 500L
    private var lastClickTime = 0L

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

    @JvmStatic
    fun getDeviceId(context: Context): String = AndroidUtils.getUniqueId(context)

    @JvmStatic
    fun getBrand(): String = Build.BRAND

    @JvmStatic
    fun getDeviceBrand(): String = Build.BRAND

    @JvmStatic
    fun getModel(): String = Build.MODEL

    @JvmStatic
    fun getDeviceModel(): String = Build.MODEL

    @JvmStatic
    fun getDeviceManufacturer(): String = Build.MANUFACTURER

    /** No advertising-id service is linked in, so the id is empty. */
    @JvmStatic
    fun getOaid(context: Context): String = ""

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** The system brightness setting (0-255), or -1 when it cannot be read. */
    @JvmStatic
    fun getScreenBrightness(): Int = try {
        Settings.System.getInt(com.ixvelia.storage.StorageManager.appContext.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
    } catch (e: Exception) {
        -1
    }

    @JvmStatic
    fun copyToClipboard(context: Context, text: String) {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        manager.setPrimaryClip(ClipData.newPlainText("text", text))
    }

    /** Decodes the image at [uri], keeping one pixel in [sampleSize] per side; null when unreadable. */
    @JvmStatic
    fun loadBitmap(context: Context, uri: Uri, sampleSize: Int): Bitmap? = try {
        context.contentResolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sampleSize })
        }
    } catch (e: Exception) {
        null
    }
}
