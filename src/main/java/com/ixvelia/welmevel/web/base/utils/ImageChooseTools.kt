package com.ixvelia.welmevel.web.base.utils

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.util.Base64
import androidx.core.content.FileProvider
import com.luck.picture.lib.utils.DateUtils
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.web.image.DownloadSaveImageUtil
import com.ixvelia.welmevel.web.upload.UpLoadNet
import com.ixvelia.storage.StorageManager
import com.ixvelia.utils.AndroidUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLDecoder
import kotlin.text.r_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ImageChooseTools {
    private fun getPublicFile(context: Context, fileName: String): File {
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fileName
            )
        } else {
            File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName)

        }
    }


    /**
     * Key-value store that getImage reads for non-file sources, using the raw string, not the
     * URL-decoded one, as the key.
     */
    val storage = StorageManager.getStorage("bridge")

    /** getImage with the source as its first argument, as the bridge services call it. */
    fun getImage(src: String, context: Context, block: (Any?) -> Unit) = src.getImage(context, block)

    internal fun String.getImage(context: Context, block: (Any?) -> Unit) {
        try {
            val contentUri = URLDecoder.decode(this, "utf-8")
            if (contentUri.startsWith("file://")) {
                val file = File(contentUri.removePrefix("file://"))
                // The content URI uses the "<package>.fileprovider" authority, so the path must
                // lie in a directory that provider exposes; otherwise the call throws and block
                // gets null.
                val imageUri = FileProvider.getUriForFile(
                    context, "${context.packageName}.fileprovider", file
                )
                //获取到 uri Bitmap也获取到了
                val bitmap = AndroidUtils.decodeBitmapFromUri(context, imageUri, 1)
                if (bitmap == null) {
                    block(null)
                } else {
                    val arr = ByteArrayOutputStream()
                    // Every image is re-encoded as JPEG at quality 100, dropping any transparency,
                    // and Base64.DEFAULT output contains line breaks.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, arr)
                    block(Base64.encodeToString(arr.toByteArray(), Base64.DEFAULT))

                }
            } else {
                val imageString = storage.getStringWithDefault(this, "")
                if (imageString.isNullOrEmpty()) block(null)
                else {
                    block(imageString)
                }
            }
        } catch (e: Throwable) {
            block(null)
        }
    }

    /**
     * Maps the download result onto block: fail code -4 gives the "save image failed" result, and
     * any other fail code gives "get image failed".
     */
    fun handleImage(imageUrl: String, context: Context,
                    block: (Any?) -> Unit) {


        // 下载并保存图片
        DownloadSaveImageUtil.start(imageUrl, context, object : DownloadSaveImageUtil.Listener {
            override fun onFail(code: Int, errorMsg: String) {
                if (code == -4) {
                    block(
                        r_2.r(
                            null, "save image failed", 102003
                        )
                    )
                } else {
                    block(
                        r_2.r(
                            null, "get image failed", 102002
                        )
                    )
                }
            }

            override fun onSuccess() {
                block(r_2.s(6, null))
            }

        })

    }

    /**
     * Writes the decoded bytes into the private filesDir, replacing any file with the same name.
     * Malformed Base64 or a write error returns null; use closes the stream even when the write
     * throws.
     */
    fun saveBase64ToFile(
        context: Context, base64Data: String, fileName: String
    ): File? {
        val decodedBytes = try {
            Base64.decode(base64Data, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            return null
        }
        val file = File(context.filesDir, fileName)
        try {
            val outputStream = FileOutputStream(file)
            outputStream.use { out ->
                out.write(decodedBytes)
                out.flush()
            }
            return file
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /** uploadImage with the source as its first argument, as the bridge services call it. */
    fun uploadImage(src: String, block: (String?) -> Unit) = src.uploadImage { block(it?.toString()) }

    internal fun String.uploadImage(block: (Any?) -> Unit) {
        try {
            val contentUri = URLDecoder.decode(this, "utf-8")
            if (contentUri.startsWith("file://")) {
                UpLoadNet.upLoad(contentUri.removePrefix("file://"), object : UpLoadNet.NetWorkRequestCallback {
                    override fun onFail(code: Int, msg: String?) {
                        block(null)
                    }

                    override fun onSuccess(path: String?) {
                        block(path)
                    }
                })
            } else {
                CoroutineScope(Dispatchers.IO).launch {
                    // The name always ends in "_image.png", whatever format the Base64 data holds.
                    val pathName = DateUtils.getCreateFileName("png_") + "_image." + "png"
                    UpLoadNet.upLoad(
                        saveBase64ToFile(
                            AppContextHolder.get()!!, contentUri, pathName
                        ), object : UpLoadNet.NetWorkRequestCallback {
                            override fun onFail(code: Int, msg: String?) {
                                block(null)
                            }

                            override fun onSuccess(path: String?) {
                                block(path)
                            }
                        })
                }
            }

        } catch (e: Throwable) {
            block(null)
        }
    }
}
