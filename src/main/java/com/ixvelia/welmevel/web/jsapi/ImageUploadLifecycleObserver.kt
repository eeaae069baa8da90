/*
 * Passes the owner's destroy event on to its ImageUpload through activityDestroyed, after the
 * default observer handling has run.
 */
package com.ixvelia.welmevel.web.jsapi

import androidx.annotation.NonNull
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.ixvelia.welmevel.web.upload.ImageUpload

class ImageUploadLifecycleObserver(private val task: Runnable, private val imageUpload: ImageUpload) :
    DefaultLifecycleObserver {
    override fun onDestroy(@NonNull owner: LifecycleOwner) {
        super.onDestroy(owner)
        imageUpload.activityDestroyed()
    }
}
