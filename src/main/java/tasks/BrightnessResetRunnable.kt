package tasks

import android.app.Activity
import android.view.WindowManager

/**
 * UI-thread work on an activity's window; kind 1: gives the brightness back to the system setting,
 * then answers callback with code "0".
 */
class BrightnessResetRunnable(
    private val kind: Int,
    private val activity: Activity,
    private val callback: (String, String) -> Unit,
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val window = activity.window
                val attributes = window.attributes
                attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
                window.attributes = attributes
                callback("0", "success")
            }
        }
    }
}
