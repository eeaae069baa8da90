/*
 * Runnable whose job depends on which constructor built it. It either starts the back camera,
 * binding a preview and a ZXing frame analyzer to the activity's lifecycle, or it hands a decoded
 * Result to dispatchDecodeResult. The type field selects the branch in run, and data holds the
 * matching payload: a camera-provider future or a Result.
 */
package com.ixvelia.debugplugin.scanner

import android.util.Size
import android.widget.Toast

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider

import com.google.common.util.concurrent.ListenableFuture
import com.google.zxing.Result

class CameraStartTask : Runnable {
    // 0：启动相机；1：分发解码结果
    private val type: Int
    private val activity: CaptureActivity
    /**
     * Typed as Any; run casts it back according to type, so the two must stay paired exactly as
     * each constructor sets them.
     */
    private val data: Any

    constructor(cameraProviderFuture: ListenableFuture<*>, activity: CaptureActivity) {
        this.type = 0
        this.data = cameraProviderFuture
        this.activity = activity
    }

    constructor(activity: CaptureActivity, result: Result) {
        this.type = 1
        this.activity = activity
        this.data = result
    }

    override fun run() {
        val activity = this.activity
        if (type == 0) {
            val cameraProviderFuture = data as ListenableFuture<*>
            // get blocks until the provider future completes, and the result is cast to
            // ProcessCameraProvider.
            val cameraProvider = cameraProviderFuture.get() as ProcessCameraProvider
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(activity.previewView.surfaceProvider)
            // Keep-only-latest gives the analyzer just the newest frame and drops frames that
            // arrive while a decode is still running.
            val imageAnalysis = ImageAnalysis.Builder().setTargetResolution(Size(640, 480))
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
            imageAnalysis.setAnalyzer(
                activity.cameraExecutor,
                ZXingAnalyzer(imageAnalyzerCallback(activity))
            )
            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
            
            try {
                // Clears earlier bindings so that a repeated start binds this preview and analysis
                // pair on its own.
                cameraProvider.unbindAll()
                activity.camera = cameraProvider.bindToLifecycle(
                    activity,
                    cameraSelector,
                    preview,
                    imageAnalysis
                )
            } catch (exc: Exception) {
                // A binding failure only shows a toast, and activity.camera keeps its previous
                // value.
                Toast.makeText(activity, "相机初始化失败", Toast.LENGTH_SHORT).show()
            }
        } else {
            val result = data as Result
            dispatchDecodeResult(activity, result)
        }
    }
}
