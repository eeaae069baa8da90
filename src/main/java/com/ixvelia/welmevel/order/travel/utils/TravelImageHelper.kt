/*
 * Decodes Base64 image strings into bitmaps on the IO dispatcher and shows them in an ImageView,
 * keeping the decoded results in one shared LRU cache. A per-view tag holds the key of the latest
 * request, so a decode that finishes after the view was rebound to another value drops its result.
 */
package com.ixvelia.welmevel.order.travel.utils

import android.graphics.BitmapFactory
import android.util.Base64
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ixvelia.welmevel.order.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object TravelImageHelper {

    /**
     * Shared by every call; because BitmapLruCache counts bytes, 4 * 1024 * 1024 caps decoded
     * pixel data.
     */
    private val bitmapCache = BitmapLruCache(4 * 1024 * 1024) // 4MB

    /**
     * 使用 value 的 hashCode 作为请求标识，防止 View 复用时图片错位。
     */
    @JvmStatic
    fun showBase64CodeImage(imageView: ImageView, value: String, owner: LifecycleOwner) {
        if (value.isBlank()) {
            // Clearing the tag makes any decode still running for this view fail the staleness
            // check.
            imageView.setTag(R.id.tag_travel_image_request_key, null)
            imageView.setImageDrawable(null)
            return
        }
        // 使用 value 的 hashCode 作为请求 key
        val requestKey = value.hashCode().toString()
        imageView.setTag(R.id.tag_travel_image_request_key, requestKey)

        // 同步命中缓存，避免闪一帧
        bitmapCache.get(requestKey)?.let { cached ->
            imageView.setImageBitmap(cached)
            return
        }

        // 清除旧图，防止闪旧
        imageView.setImageDrawable(null)

        owner.lifecycleScope.launch {
            val bitmap = withContext(Dispatchers.IO) {
                runCatching {
                    // Keeps only what follows the marker, so "data:image/png;base64,XYZ" becomes
                    // "XYZ"; a string without the marker is used whole.
                    val base64 = value.substringAfter("base64,", value)
                    val bytes  = Base64.decode(base64, Base64.DEFAULT)
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                }.getOrNull()
            }
            // 过期检查：View 可能已被复用
            if (imageView.getTag(R.id.tag_travel_image_request_key) != requestKey) return@launch

            if (bitmap != null) {
                bitmapCache.put(requestKey, bitmap)
                imageView.setImageBitmap(bitmap)
            } else {
                // Bad Base64 throws and is turned into null, and undecodable bytes also give null,
                // so both leave the view empty.
                imageView.setImageDrawable(null)
            }
        }
    }
}
