package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.welmevel.web.upload.UpLoadNet

/** Uploads a page's image through the app's image endpoint (UpLoadNet). */
object ImageUploader {
    fun uploadImage(imagePath: String, uploader: IImageUploader) {
        UpLoadNet.upLoad(imagePath, object : UpLoadNet.NetWorkRequestCallback {
            override fun onSuccess(response: String?) {
                uploader.uploadImageSuccess(response, mapOf<String?, Any?>("url" to response))
            }

            override fun onFail(errorCode: Int, errorMessage: String?) {
                uploader.uploadImageFailure(errorMessage)
            }
        })
    }
}
