/*
 * CameraX analyzer that decodes codes from each frame's luminance plane, using a ZXing
 * MultiFormatReader configured once with hints. analyze copies plane 0 and rotates it when the
 * frame is at 90 degrees. It then wraps the data in a cropped luminance source and binarizer and
 * passes any decoded Result to callback. The image is closed both on the early return and after
 * decoding.
 */
package com.ixvelia.debugplugin.scanner

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer

import java.util.Hashtable

/**
 * 基于ZXing的图片分析器
 * 用于分析相机实时预览中的图像，识别其中的二维码或条形码
 */
class ZXingAnalyzer(
    /**
     * 解码结果回调
     */
    private val callback: (Result) -> Unit
) : ImageAnalysis.Analyzer {

    private val reader = MultiFormatReader().apply {
        // 解码提示：尽力识别，使用 UTF-8 字符集
        setHints(Hashtable<DecodeHintType, Any?>().apply {
            put(DecodeHintType.TRY_HARDER, true)
            put(DecodeHintType.CHARACTER_SET, "utf-8")
        })
    }

    override fun analyze(image: ImageProxy) {
        val rotation = image.imageInfo.rotationDegrees
        val buffer = image.planes[0].buffer
        val data = ByteArray(buffer.remaining())
        buffer.get(data)
        
        val width = if (rotation == 90) image.height else image.width
        val height = if (rotation == 90) image.width else image.height
        val rowStride = image.planes[0].rowStride
        
        // 提取亮度数据
        val yuvData = if (rotation == 90) {
            // 旋转90度处理YUV数据
            val rotatedData = ByteArray(data.size)
            for (y in 0 until image.height) {
                for (x in 0 until image.width) {
                    // Rotates clockwise: source pixel (x, y) becomes row x, column height-1-y,
                    // with rows image.height bytes long. For a 640x480 frame, pixel (0, 0) lands
                    // at index 479.
                    rotatedData[x * image.height + image.height - y - 1] = data[x + y * rowStride]
                }
            }
            rotatedData
        } else {
            // 直接使用原始数据
            data
        }
        
        // 确保数据长度一致，使用与 PlanarYUVLuminanceSource 兼容的参数
        val dataWidth = if (rotation == 90) image.height else rowStride
        val dataHeight = if (rotation == 90) image.width else image.height
        
        if (width > dataWidth) {
            // 如果数据不一致，直接返回
            image.close()
            return
        }
        
        // 准备ZXing解码
        val source = PlanarYUVLuminanceSource(
            yuvData,
            dataWidth,
            dataHeight,
            0,
            0,
            width,
            height,
            false
        )
        
        val bitmap = BinaryBitmap(HybridBinarizer(source))
        
        try {
            // A frame with no readable code throws, and the exception is ignored below.
            val result = reader.decodeWithState(bitmap)
            callback(result)
        } catch (e: Exception) {
            // 解码失败，忽略异常
        } finally {
            // 必须关闭图像，否则无法接收下一帧
            image.close()
        }
    }
}
