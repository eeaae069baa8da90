package com.ixvelia.welmevel.web.base

import androidx.lifecycle.LifecycleOwner
import com.google.auto.service.AutoService
import kotlin.text.r_2
import com.ixvelia.welmevel.web.base.utils.ImageUpload
import com.ixvelia.welmevel.web.kit.AppWebHandler
import com.ixvelia.utils.process.ActivityStack
import image.ImageChooser

/**
 * Registered through AutoService so the ImageChooser implementation can be looked up at runtime
 * without a direct reference to this class.
 */
@AutoService(ImageChooser::class)
class ChooseImageImpl : ImageChooser {

    override fun chooseImage(
        count: Int,
        sourceType: String,
        needClip: Boolean,
        needUpload: Boolean,
        callback: (String?) -> Unit,
    ) {
        // The selector is opened from a task posted to AppWebHandler instead of from the calling
        // thread.
        AppWebHandler.post {
            showImageSelector(
                needUpload,
                count,
                callback
            )
        }
    }

    companion object {

        /**
         * TaskRunnable's chooser task: one image, or up to 9 (PictureSelector's default maximum)
         * when multipleSelection; the pick is answered without upload. requestId is only the
         * caller's tag.
         */
        @JvmStatic
        fun showImageChooser(multipleSelection: Boolean, requestId: Int, callback: (String) -> Unit) =
            showImageSelector(false, if (multipleSelection) 9 else 1) { callback(it.toString()) }

        private fun showImageSelector(
            needUpload: Boolean,
            count: Int,
            callback: (String?) -> Unit
        ) {
            // If looking up the top activity throws, this is treated the same as having no
            // activity, and no selector is opened.
            val currentActivity =
                try {
                    ActivityStack.getTopActivity()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            if (currentActivity != null) {
                // The selector only opens when the top activity is a LifecycleOwner. Otherwise the
                // callback gets an error answer.
                if (currentActivity is LifecycleOwner) {
                    ImageUpload.showImageSelect(
                        currentActivity,
                        needUpload,
                        count,
                        image@ { imagePath: Any? ->
                            callback(imagePath.toString())
                        })
                } else {
                    callback(r_2.d0("no activity"))
                }
            } else {
                callback(r_2.d0("no activity"))
            }
        }
    }

}
