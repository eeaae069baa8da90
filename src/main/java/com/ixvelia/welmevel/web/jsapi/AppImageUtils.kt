package com.ixvelia.welmevel.web.jsapi

import android.util.Base64
import com.ixvelia.welmevel.web.kit.AppWebKit
import java.io.File

/** Images a page hands over as data. */
object AppImageUtils {
    /**
     * Writes the image of a base64 data URL to the app's cache (web_images/) and returns the
     * file's path; the extension follows the URL's image type (png when it names none).
     */
    fun generateImageAndReturnPath(base64Src: String): String {
        val header = base64Src.substringBefore(";base64,", "")
        val type = header.substringAfter("image/", "png").ifBlank { "png" }
        val bytes = Base64.decode(base64Src.substringAfter(";base64,"), Base64.DEFAULT)
        val dir = File(AppWebKit.get().cacheDir, "web_images").apply { mkdirs() }
        val file = File(dir, "img_${System.currentTimeMillis()}.$type")
        file.writeBytes(bytes)
        return file.absolutePath
    }
}
