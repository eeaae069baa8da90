package com.ixvelia.welmevel.scan.decoding

import android.os.Handler
import android.os.Looper
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.ixvelia.welmevel.scan.activity.CaptureActivity
import com.ixvelia.welmevel.scan.camera.CameraManager

/**
 * Reads preview frames one at a time from the scan screen's camera and looks for a QR code in
 * the framing rectangle; the first code read goes to CaptureActivity.handleDecode. quit() stops.
 */
class DecodeHandler(private val activity: CaptureActivity) : Handler(Looper.getMainLooper()) {
    private val reader = QRCodeReader()
    private var running = true

    init {
        requestFrame()
    }

    private fun requestFrame() {
        val camera = CameraManager.instance.camera ?: return
        camera.setOneShotPreviewCallback { data, cam ->
            if (!running) return@setOneShotPreviewCallback
            val size = cam.parameters.previewSize
            val result = decode(data, size.width, size.height)
            if (result != null) {
                running = false
                activity.handleDecode(result, null)
            } else {
                post { requestFrame() }
            }
        }
    }

    /** The code in one NV21 frame, or null when none can be read. */
    fun decode(data: ByteArray, width: Int, height: Int): com.google.zxing.Result? {
        val source = PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)
        return try {
            reader.decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.CHARACTER_SET to "utf-8"))
        } catch (e: ReaderException) {
            null
        } finally {
            reader.reset()
        }
    }

    fun quit() {
        running = false
        removeCallbacksAndMessages(null)
    }
}
