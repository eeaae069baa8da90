package com.ixvelia.welmevel.web.image

import android.content.Context
import android.graphics.Bitmap
import android.util.Base64
import androidx.core.content.FileProvider
import com.ixvelia.welmevel.web.upload.UpLoadNet
import com.ixvelia.utils.ClickUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URLDecoder

/**
 * Treats this string as a URL-encoded file path. When [isImage] is set, the image is passed to [block]
 * as Base64-encoded JPEG; otherwise the file is uploaded and the upload result is passed to [block].
 * On failure [block] receives null.
 */
fun String.base64OrUrl(context: Context, isImage: Boolean, block: (String?) -> Unit) {
    try {
        val decodedFilePath = URLDecoder.decode(this, "utf-8")
        val file = File(decodedFilePath)
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)

        if (isImage) {

            val bm = ClickUtils.loadBitmap(context, uri, 1)
            if (bm != null) {
                val baos = ByteArrayOutputStream()
                bm.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                val imageBytes = baos.toByteArray()
                val encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT)
                block.invoke(encodedImage)
            } else {
                block.invoke(null)
            }

        } else {
            val pamers = mutableMapOf<String, String>()
            if (this.contains("screenshot", ignoreCase = true)) {
                pamers["riskSign"] = "false"
            }

            UpLoadNet.upLoad(
                decodedFilePath,
                pamers,
                object : UpLoadNet.NetWorkRequestCallback {
                    override fun onSuccess(result: String) {
                        block.invoke(result)
                    }

                    override fun onFail(code: Int, msg: String) {
                        block.invoke(null)
                    }
                },
            )
        }

    } catch (err: Throwable) {
         block.invoke(null)
    }
}
