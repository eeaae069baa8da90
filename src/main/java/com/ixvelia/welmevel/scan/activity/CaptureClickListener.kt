/*
 * Serves the flash, album and back buttons of CaptureActivity, choosing what to do by the action
 * code given at construction. The flash branch asks CameraManager for the opposite torch state and
 * updates the icon, label and activity.flashOn only when that succeeds. The album branch opens an
 * image picker whose result CaptureActivity.onActivityResult decodes. Every other code posts an
 * empty ScanEvent and finishes the activity.
 */
package com.ixvelia.welmevel.scan.activity

import android.content.Intent
import android.view.View
import com.ixvelia.welmevel.scan.R
import com.ixvelia.welmevel.scan.camera.CameraManager
import org.greenrobot.eventbus.EventBus
import resource.ResourceUtils
import scanevent.ScanEvent

/**
 * Redirection to the relevant action initiated by the user.
 */
class CaptureClickListener(private val activity: CaptureActivity, private val action: Int) : View.OnClickListener {


    override fun onClick(view: View?) {
        when (action) {
            flashOnClick -> {
                try {
                    // If setTorch returns false or throws, the exception is printed and the icon,
                    // label and flashOn stay unchanged.
                    if (CameraManager.instance
                                    .setTorch(!activity.flashOn)) {
                        val flashOn = activity.flashOn
                        if (flashOn) {
                            // 切换成关闭
                            activity.imgFlash.setImageResource(R.drawable.scan_icon_flash_off)
                            // Once the torch is off, the label gets the flashlight_open string;
                            // once it is on, it gets flashlight_close.
                            activity.tvFlash
                                    .text = ResourceUtils.getString(
                                    R.string
                                            .app_70001_qrCode_app_70001_qrCode_flashlight_open,
                                    activity
                            )
                            activity.flashOn = false
                        } else {
                            activity.imgFlash.setImageResource(R.drawable.scan_icon_flash_on)
                            activity.tvFlash
                                    .text = ResourceUtils.getString(
                                    R.string
                                            .app_70001_qrCode_app_70001_qrCode_flashlight_close,
                                    activity
                            )
                            activity.flashOn = true
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            albumOnClick -> {
                val openAlbumIntent = Intent(Intent.ACTION_GET_CONTENT)
                openAlbumIntent.type = "image/*"
                // The request code matches CaptureActivity's constant, so its onActivityResult
                // decodes the picked image.
                activity.startActivityForResult(openAlbumIntent, CaptureActivity.REQUEST_CODE_OPEN_APP_ACTIVITY)
            }
            else -> {
                // The empty text means a caller such as ScanPageAction receives "" when the user
                // backs out.
                EventBus.getDefault().post(ScanEvent(""))
                activity.finish()
            }
        }
    }

    companion object {
        /**
         * backOnClick has no branch of its own; it and any unknown code go to the else branch.
         */
        const val backOnClick = 2
        const val flashOnClick = 1
        const val albumOnClick = 0
    }
}
