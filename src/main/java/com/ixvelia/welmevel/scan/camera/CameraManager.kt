package com.ixvelia.welmevel.scan.camera

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.hardware.Camera
import android.view.SurfaceHolder
import android.view.WindowManager
import app.AppInfo
import java.io.IOException

/**
 * Opens the back camera for the scan screen, shows its preview on the given surface, switches the
 * torch and gives the square framing rectangle that the viewfinder draws and the decoder reads.
 */
class CameraManager(context: Context) {

    /** The screen size in pixels, read once. */
    class ConfigManager(context: Context) {
        val screenResolution: Point? = run {
            val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            manager?.defaultDisplay?.let { display -> Point().also { display.getSize(it) } }
        }
    }

    val configManager = ConfigManager(context)

    var camera: Camera? = null

    /** Opens the camera (once) and starts its preview on holder; IOException when it cannot be shown. */
    @Throws(IOException::class)
    fun openDriver(holder: SurfaceHolder) {
        val opened = camera ?: (Camera.open() ?: throw IOException("no camera")).also { camera = it }
        opened.setPreviewDisplay(holder)
        opened.startPreview()
    }

    /** Turns the torch on or off; false when there is no open camera or it has no torch mode. */
    fun setTorch(on: Boolean): Boolean {
        val opened = camera ?: return false
        val parameters = opened.parameters
        val mode = if (on) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
        if (parameters.supportedFlashModes?.contains(mode) != true) return false
        parameters.flashMode = mode
        opened.parameters = parameters
        return true
    }

    /**
     * The centred square the user aims the code into: 50 % of the shorter side on a near-square
     * screen (ratio 0.7 to 1.3), 88 % otherwise; null before the screen size is known.
     */
    fun getFramingRect(): Rect? {
        val screen = configManager.screenResolution ?: return null
        val ratio = screen.x.toFloat() / screen.y
        val percent = if (ratio in 0.7f..1.3f) 50 else 88
        val side = minOf(screen.x, screen.y) * percent / 100
        val left = (screen.x - side) / 2
        val top = (screen.y - side) / 3
        return Rect(left, top, left + side, top + side)
    }

    companion object {
        private var current: CameraManager? = null

        /** The manager of the scan screen now showing, set on every resume; the viewfinder follows it. */
        @JvmStatic
        var instance: CameraManager
            get() = current ?: throw IllegalStateException("the scan screen has not resumed")
            set(value) {
                current = value
                AppInfo.frameRectProvider = value
            }
    }
}
