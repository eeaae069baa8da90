/*
 * Downloads imageUrl on a background thread, decodes it, and stores the bitmap in the shared
 * memory map and as a PNG file in diskCacheDir. On the main thread it then sets the bitmap into
 * remoteViews and pushes them to one widget or to every CoinsWidgetProvider widget. Any failure
 * yields null, and then no widget is updated.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.widget.RemoteViews
import com.ixvelia.welmevel.appwidget.CoinsWidgetProvider
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

class WidgetBitmapTask(
    private val appContext: Context,
    private val remoteViews: RemoteViews,
    private val viewId: Int,
    private val imageUrl: String?,
    private val memoryCache: LinkedHashMap<String, Bitmap>,
    private val diskCacheDir: File,
    private val appWidgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID
) : AsyncTask<Void, Void, Bitmap?>() {

    override fun doInBackground(vararg params: Void?): Bitmap? {
        val urlString = imageUrl
        return try {
            // A null or malformed imageUrl throws here and ends in the catch below, so urlString
            // is non-null further down.
            val url = URL(urlString)
            val connection = (url.openConnection() as HttpURLConnection).apply {
                // Both timeouts are 15 seconds; when either runs out the call throws and null is
                // returned.
                connectTimeout = 15000
                readTimeout = 15000
            }

            if (connection.responseCode != HttpURLConnection.HTTP_OK) return null

            val bitmap = try {
                // decodeStream yields null for data it cannot decode; the finally disconnects even
                // if decoding throws.
                connection.inputStream.use { inputStream -> BitmapFactory.decodeStream(inputStream) }
            } finally {
                connection.disconnect()
            }

            if (bitmap != null) {
                // 1. 写入内存缓存 (tasks run on the thread pool, so the shared map is locked)
                synchronized(memoryCache) { memoryCache[urlString!!] = bitmap }
                // 2. 写入物理磁盘缓存，以 URL 哈希值为文件名
                val cacheFile = File(diskCacheDir, urlString.hashCode().toString())
                // An existing file with the same hash name is overwritten; if the write throws,
                // null is returned even though the memory cache already holds the bitmap.
                FileOutputStream(cacheFile).use {
                    // PNG is lossless, so the quality value 100 is ignored.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                }
            }
            bitmap
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Runs on the main thread after doInBackground, with its result.
     */
    override fun onPostExecute(bitmap: Bitmap?) {
        // 重新获取并更新 AppWidgetManager 组件
        val watchWidget = ComponentName(appContext, CoinsWidgetProvider::class.java)
        // On null the widget keeps whatever image it showed before.
        if (bitmap != null) {
            remoteViews.setImageViewBitmap(viewId, bitmap)
            // Only the widget these views were built for; other instances keep their own size's views.
            if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                AppWidgetManager.getInstance(appContext).updateAppWidget(appWidgetId, remoteViews)
            } else {
                // With no widget id, every widget of this provider gets these views.
                AppWidgetManager.getInstance(appContext).updateAppWidget(watchWidget, remoteViews)
            }
        }
    }
}
