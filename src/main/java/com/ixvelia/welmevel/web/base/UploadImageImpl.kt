/*
 * Uploads the image at src in a coroutine on Dispatchers.IO. The url returned by
 * ImageChooseTools.uploadImage is put under "url" in a JSON object, passed through r_2.s, and
 * handed to the callback. An empty src never starts the coroutine.
 */
package com.ixvelia.welmevel.web.base

import android.text.TextUtils
import com.google.auto.service.AutoService
import com.ixvelia.welmevel.web.base.utils.ImageChooseTools
import image.ImageUploader
import kotlin.text.r_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

@AutoService(ImageUploader::class)
class UploadImageImpl : ImageUploader {

    override fun uploadImage(src: String, callback: (String?) -> Unit) {
        if (TextUtils.isEmpty(src)) {
            callback(r_2.r(null, "invalid params", 1))
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            ImageChooseTools.uploadImage(src) { url: String? ->
                val result: String = url?.let {
                    r_2.s(
                        6,
                        JSONObject().apply { put("url", url) })
                } ?: r_2.r(null, "upload image failed", 102004)
                callback(result)
            }
        }
    }
}
