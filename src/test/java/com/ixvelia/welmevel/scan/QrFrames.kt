package com.ixvelia.welmevel.scan

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.ixvelia.welmevel.scan.activity.CaptureActivity
import com.ixvelia.welmevel.scan.camera.CameraManager
import com.ixvelia.welmevel.scan.view.AspectRatioSurfaceView
import org.robolectric.Shadows.shadowOf

/** QR pictures for the scan tests, and a camera frame holding one, as the scan screen's camera delivers it. */
object QrFrames {
    fun qr(text: String, width: Int, height: Int): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        for (y in 0 until height) for (x in 0 until width) {
            bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        }
        return bitmap
    }

    /** Opens the scan screen's camera and hands it a preview frame (NV21: the code's grey levels, then neutral colour). */
    fun showToCamera(activity: CaptureActivity, text: String) {
        val surface = activity.findViewById<AspectRatioSurfaceView>(R.id.scanner_view)
        activity.surfaceCreated(surface.holder)
        val camera = CameraManager.instance.camera!!
        val size = camera.parameters.previewSize
        val picture = qr(text, size.width, size.height)
        val frame = ByteArray(size.width * size.height * 3 / 2) { 128.toByte() }
        for (y in 0 until size.height) for (x in 0 until size.width) {
            frame[y * size.width + x] = (if (picture.getPixel(x, y) == Color.BLACK) 0 else 255).toByte()
        }
        shadowOf(camera).invokePreviewCallback(frame)
    }
}
