/*
 * Handles the result of picking an image. On RESULT_OK with a non-null data URI, it shows a
 * progress dialog that cannot be cancelled. It then passes the URI and the dialog to
 * handleAlbumPic on the IO dispatcher, inside the activity's lifecycleScope. A cancelled pick or a
 * missing URI does nothing.
 */
package com.ixvelia.debugplugin.scanner

import android.app.Activity
import android.app.ProgressDialog

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AlbumResultCallback(private val activity: CaptureActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val uri = result.data?.data
            if (uri != null) {
                val progressDialog = ProgressDialog(activity).apply {
                    setMessage("正在扫描...")
                    setCancelable(false)
                    show()
                }
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    handleAlbumPic(activity, uri, progressDialog)
                }
            }
        }
    }
}
