package com.ixvelia.welmevel.scan.decoding

import android.graphics.Bitmap
import com.google.zxing.LuminanceSource

/** A picture's grey levels for the QR reader: (R + 2G + B) / 4 of each pixel. */
class BitmapLuminanceSource(bitmap: Bitmap) : LuminanceSource(bitmap.width, bitmap.height) {
    private val luminances: ByteArray

    init {
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        luminances = ByteArray(pixels.size) { i ->
            val p = pixels[i]
            (((p shr 16 and 0xff) + 2 * (p shr 8 and 0xff) + (p and 0xff)) / 4).toByte()
        }
    }

    override fun getRow(y: Int, row: ByteArray?): ByteArray {
        val out = if (row == null || row.size < width) ByteArray(width) else row
        System.arraycopy(luminances, y * width, out, 0, width)
        return out
    }

    override fun getMatrix(): ByteArray = luminances
}
