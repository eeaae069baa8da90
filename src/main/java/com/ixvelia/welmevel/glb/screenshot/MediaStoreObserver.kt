/*
 * Watches MediaStore content changes and passes each new uri to ScreenshotManager for background
 * checking. Changes with no uri, changes the observer caused itself, and a uri equal to
 * lastScreenshotUri are ignored. Anything else launches processScreenshotInBackground in
 * ScreenshotManager.scope, so onChange itself does no further work.
 */
package com.ixvelia.welmevel.glb.screenshot

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.util.Log
import kotlinx.coroutines.launch
import logging.LogSwitch

class MediaStoreObserver(handler: Handler?) : ContentObserver(handler) {
    /**
     * 监听MediasStore的变化
     */
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        if (LogSwitch.isEnabled()) {
            Log.d("ScreenshotManager", "ContentObserver onChange: selfChange=$selfChange, uri=$uri")
        }
        if (uri == null) {
            return
        }
        if (selfChange) {
            if (LogSwitch.isEnabled()) {
                Log.d("ScreenshotManager", "忽略自身变化")
            }
            return
        }
        val uriString = uri.toString()
        if (uriString == ScreenshotManager.lastScreenshotUri) {
            if (LogSwitch.isEnabled()) {
                Log.d("ScreenshotManager", "忽略重复触发: $uriString")
            }
            return
        }
        ScreenshotManager.scope.launch {
            ScreenshotManager.processScreenshotInBackground(uri)
        }
    }
}
