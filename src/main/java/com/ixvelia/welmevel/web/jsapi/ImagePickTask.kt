/*
 * Opens the image selector on the API's activity, where a needClip of 1 means clipping and any
 * other value means none. When the activity is a LifecycleOwner, it also attaches an observer that
 * holds this task and the upload.
 */
package com.ixvelia.welmevel.web.jsapi

import androidx.lifecycle.LifecycleOwner
import com.ixvelia.welmevel.web.upload.ImageUpload

class ImagePickTask(private val api: UtilsApi, private val needClip: Int, private val count: Int) : Runnable {
    override fun run() {
        val imageUpload = ImageUpload()
        imageUpload.showImageSelect(api.activity, needClip == 1, count)
        val activity = api.activity
        if (activity is LifecycleOwner) {
            (activity as LifecycleOwner).lifecycle.addObserver(ImageUploadLifecycleObserver(this, imageUpload))
        }
    }

}
