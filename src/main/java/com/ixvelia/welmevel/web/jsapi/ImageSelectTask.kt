/*
 * Opens image selection through a new ImageUpload. When the activity is a LifecycleOwner, an
 * observer is attached so that this same ImageUpload is told when the activity is destroyed.
 */
package com.ixvelia.welmevel.web.jsapi

import android.app.Activity
import androidx.lifecycle.LifecycleOwner

import com.ixvelia.welmevel.web.upload.ImageUpload

class ImageSelectTask(private val api: UtilsApi, private val needClip: Int, private val count: Int) : Runnable {
    override fun run() {
        val imageUpload = ImageUpload()
        // Only needClip 1 turns clipping on; any other value, such as 0 or 2, turns it off.
        imageUpload.showImageSelect(api.activity, needClip == 1, count)
        val activity: Activity? = api.activity
        if (activity is LifecycleOwner) {
            activity.lifecycle.addObserver(ImageUploadLifecycleObserver(this, imageUpload))
        }
    }
}
