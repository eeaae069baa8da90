/*
 * Share helpers: one reports a share click with locale and currency, a field lists three package
 * names, one shrinks a bitmap's encoded size toward 30 KB, and two check whether a package is
 * installed. compressBitmap recycles the bitmap it is given and returns a newly decoded one, so
 * callers must not use the input afterward.
 */
package app.share

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.base.LocaleProvider
import org.json.JSONObject
import java.io.ByteArrayOutputStream

object ShareUtils {

    fun reportShareClick(clickButton: String) {

        // The payload holds the clicked button, the current locale and the currency, and it is
        // sent as a JSON string.
        val json = JSONObject().apply {
            put("clickButton", clickButton)
            put("locale", LocaleProvider.getLocale())
            put("currency", AppContextHolder.getCurrency())
        }.toString()
        DataReporter.nativeSend(10321, "APP-share", "Click", "Shareto", json)
    }

    val shareTargetPackages = arrayOf(
        "org.telegram.messenger",
        "org.telegram.messenger.web",
        "org.thunderdog.challegram"
    )

    fun compressBitmap(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        try {
            val outputStream = ByteArrayOutputStream()
            // The bitmap is first encoded as PNG at quality 100, and a result of at most 30720
            // bytes (30 * 1024) is kept as PNG.
            var quality = 100
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream)

            val maxSize = 30 * 1024L
            if (outputStream.size() > maxSize) {
                // 重置输出流，开始压缩
                outputStream.reset()

                // 从最低质量开始尝试，确保至少压缩一次
                quality = 0
                // WEBP at quality 0 is the smallest attempt; if that fits the limit, it is kept
                // and no search runs.
                bitmap.compress(Bitmap.CompressFormat.WEBP, quality, outputStream)

                // 如果最低质量还是太大，使用二分法查找合适的质量
                if (outputStream.size() > maxSize) {
                    var min = 0
                    var max = 100
                    var mid = 0

                    // Binary search on quality. Example: with min 0 and max 100, mid is 50; a
                    // 40000-byte result sets max to 49, while a 20000-byte result sets min to 51.
                    while (min < max) {
                        mid = (min + max) / 2
                        outputStream.reset()
                        bitmap.compress(Bitmap.CompressFormat.WEBP, mid, outputStream)

                        val currentSize = outputStream.size().toLong()
                        if (currentSize == maxSize) {
                            // 完美匹配，跳出循环
                            break
                        } else if (currentSize > maxSize) {
                            max = mid - 1 // 质量太高，降低最大质量
                        } else {
                            min = mid + 1 // 质量太低，提高最小质量
                        }
                    }

                    // 二分结束于 max == mid - 1 时，改用 WEBP 按 min 质量重新压缩
                    if (max == mid - 1) {
                        outputStream.reset()
                        bitmap.compress(Bitmap.CompressFormat.WEBP, min, outputStream)
                    }
                }
            }

            // 获取压缩后的图片
            val compressedOutputStream = outputStream.toByteArray()
            // The input is recycled only after its encoded bytes are taken, and the returned
            // bitmap is decoded from those bytes. A throw anywhere returns null.
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
            return BitmapFactory.decodeByteArray(
                compressedOutputStream,
                0,
                compressedOutputStream.size
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * A null context or an empty package name returns false before the package manager is asked.
     */
    fun isAppAvailable(context: Context?, packageName: String): Boolean {
        if (context == null) {
            return false
        }
        if (packageName.isEmpty()) {
            return false
        }
        return isPackageInstalled(context, packageName)
    }

    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        if (packageName.isEmpty()) {
            return false
        }
        var installed = false
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which leaves installed false.
            context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            installed = true
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return installed
    }

}
