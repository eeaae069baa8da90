package deviceutils

import android.app.Activity

/**
 * Sets the window brightness of activity to level (0..1) on the UI thread, then answers callback
 * with code "0".
 */
class BrightnessRunnable(
    private val activity: Activity,
    private val level: Float,
    private val callback: (String, String) -> Unit,
) : Runnable {
    override fun run() {
        val window = activity.window
        val attributes = window.attributes
        attributes.screenBrightness = level
        window.attributes = attributes
        callback("0", "success")
    }
}
