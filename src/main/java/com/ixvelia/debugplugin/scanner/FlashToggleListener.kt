/*
 * Toggles the torch from a button click. With a started camera that has a flash unit, it flips
 * activity.flashEnabled, applies it through cameraControl.enableTorch and swaps the button icon;
 * otherwise it shows a toast. In every branch it then reports the click to
 * IndicatorAspect.afterAnonymousClassClick3, passing the activity and view as arguments.
 */
package com.ixvelia.debugplugin.scanner

import app.home.block.AspectCallInfo

import android.view.View
import android.widget.Toast

import com.ixvelia.debugplugin.R
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect

class FlashToggleListener(private val activity: CaptureActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val camera = activity.camera
        if (camera != null) {
            if (camera.cameraInfo.hasFlashUnit()) {
                // The flag is flipped first, so the torch call and the icon both follow the new
                // value.
                activity.flashEnabled = !activity.flashEnabled
                camera.cameraControl.enableTorch(activity.flashEnabled)
                activity.btnFlash.setImageResource(
                    if (activity.flashEnabled) R.drawable.flash_on else R.drawable.flash_off
                )
            } else {
                Toast.makeText(activity, "该设备不支持闪光灯", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(activity, "相机未启动", Toast.LENGTH_SHORT).show()
        }
        // 点击事件通知切面
        val aspect = IndicatorAspect()
        val args = arrayOf<Any>(activity, view)
        val callInfo = AspectCallInfo(18)
        callInfo.args = args
        callInfo.methodName = "initViews\$lambda\$1"
        aspect.afterAnonymousClassClick3(callInfo)
    }
}
