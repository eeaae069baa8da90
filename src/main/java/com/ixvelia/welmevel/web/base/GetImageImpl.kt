/*
 * Reads the image named by src as base64 in a coroutine on Dispatchers.IO. It then hands the
 * callback the result of r_2.s, built from a JSON object holding the original path and that
 * base64. An empty src is answered at once on the caller's thread.
 */
package com.ixvelia.welmevel.web.base

import android.text.TextUtils
import com.google.auto.service.AutoService
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.web.base.utils.ImageChooseTools
import image.ImageLoader
import kotlin.text.r_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

@AutoService(ImageLoader::class)
class GetImageImpl : ImageLoader {
    override fun getImage(src: String, callback: (String?) -> Unit) {
        if (TextUtils.isEmpty(src)) {
            callback(r_2.r(null, "invalid params", 1))
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            // Because of the !!, a null context throws inside the coroutine, and the callback is
            // then never called.
            ImageChooseTools.getImage(src, AppContextHolder.getContext()!!) { base64 ->
                val result =
                    base64?.let {
                        r_2.s(
                            6,
                            JSONObject().apply {
                                put("path", src)
                                put("base64", base64)
                            }
                        )
                    } ?: r_2.r(null, "get image failed", 301000)
                callback(result)
            }
        }
    }
}
