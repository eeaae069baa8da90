/*
 * Lets a web page pick album images and get them back as Base64 strings or as uploaded URLs,
 * always answering through the shared mSelectImageUploadHandler. start opens the picker on the top
 * screen, and that screen's result later calls setMultipleUploadBase64, setMultipleUploadUrl or
 * setMultipleUploadFail. Each answer is a JSON string with code and msg, plus a data array on
 * success. For URLs, each picked content Uri is copied into a cache temp file, posted as multipart
 * in parallel on IO, and the temp file is deleted afterwards. The handler must be set before any
 * of these answer paths run.
 */
package com.ixvelia.welmevel.web.image

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.util.Base64
import android.webkit.MimeTypeMap
import androidx.core.net.toUri
import com.ixvelia.bridge.CompletionHandler
import com.ixvelia.welmevel.web.entity.ImageResponseEntity
import com.ixvelia.welmevel.widget.dialog.LoadingDialog
import com.ixvelia.network.Post
import com.ixvelia.network.request.MediaConst
import com.ixvelia.network.utils.toRequestBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Locale

@SuppressLint("StaticFieldLeak")
object ImageSelectUtils {
    /**
     * Shared by every answer path; reading it before it is assigned throws
     * UninitializedPropertyAccessException, so it must be set before start or any
     * setMultipleUpload* call.
     */
    lateinit var mSelectImageUploadHandler: CompletionHandler

    @Throws(IOException::class)
    private fun createTempFile(context: Context, mimeType: String?): File {
        val timeStamp = System.currentTimeMillis().toString()
        // An unknown or null MIME type falls back to the "tmp" extension, so the file is still
        // created, for example "temp_<millis>_<digits>.tmp".
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) ?: "tmp"
        val fileName = "temp_${timeStamp}_"

        return File.createTempFile(fileName, ".${extension}", context.cacheDir)
    }

    private fun getMimeType(
        contentResolver: ContentResolver, uri: Uri
    ): String? {
        return if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            contentResolver.getType(uri)
        } else {
            // Non-content URIs are typed from the URL's extension, lowercased so that "B.PNG"
            // looks up "png" and gives "image/png".
            val fileExtension =
                MimeTypeMap.getFileExtensionFromUrl(uri.toString()).lowercase(Locale.ROOT)
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
        }
    }

    fun convertLargeImageToBase64(context: Context, path: String): String? {
        val uri = path.toUri()
        return try {
            // A null stream from the resolver makes the whole result null, and any read error is
            // logged and also returns null.
            context.contentResolver.openInputStream(uri)?.use { input ->
                val outputStream = ByteArrayOutputStream()
                val buffer = ByteArray(4 * 1024)
                var read: Int

                // The whole image is buffered in memory in 4 KB chunks before encoding, so memory
                // use grows with the file size plus the larger Base64 text.
                while (input.read(buffer).also { read = it } != -1) {
                    outputStream.write(buffer, 0, read)
                }

                val bytes = outputStream.toByteArray()
                // NO_WRAP keeps the Base64 on a single line with no newlines, so it can sit
                // directly inside a JSON string.
                Base64.encodeToString(bytes, Base64.NO_WRAP)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Wraps any payload as code 0 and msg "success"; a JSONException leaves the object partly
     * filled rather than failing.
     */
    fun getSuccessDataJson(data: Any): String {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("code", 0) // 正常
            jsonObject.put("msg", "success")
            jsonObject.put("data", data)
        } catch (_: JSONException) {
        }
        return jsonObject.toString()
    }

    var needUpload = false

    /**
     * Opens the album on the top screen for up to maxSelectCount images; the screen's
     * onActivityResult (request 998888) hands the choice to setMultipleUpload*. Without a screen
     * the page gets the failure at once. needClip is not offered by this picker.
     */
    fun start(context: Context, needClip: Int, maxSelectCount: Int) {
        val activity = com.ixvelia.welmevel.base.AppContextHolder.getTopActivity()
        if (activity == null) {
            setMultipleUploadFail("activity is null", -1)
            return
        }
        com.luck.picture.lib.basic.PictureSelector.create(activity)
            .openGallery(com.luck.picture.lib.config.SelectMimeType.ofImage())
            .setImageEngine(com.ixvelia.welmevel.web.upload.CoilEngine())
            .setMaxSelectNum(maxSelectCount.coerceAtLeast(1))
            .forResult(998888)
    }

    /**
     * 将多个图片转换成base64返回给前端
     */
    fun setMultipleUploadBase64(context: Context, pathList: List<String>) {
        val dataJsonArray = JSONArray()
        for (selImg in pathList) {
            val base64Str = convertLargeImageToBase64(context, selImg)
            val imgObject = JSONObject().apply {
                put("status", 1)
                put("data", base64Str)
                put("msg", "success")
            }
            dataJsonArray.put(imgObject)
        }
        // Every path gets one entry with status 1, in the same order as pathList, and the page is
        // answered once for the whole list.
        mSelectImageUploadHandler.complete(getSuccessDataJson(dataJsonArray))
    }

    /**
     * The page receives only code and msg, with no data field; start uses code -1 when there is no
     * top screen.
     */
    fun setMultipleUploadFail(
        msg: String, code: Int
    ) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("code", code)
            jsonObject.put("msg", msg)
        } catch (_: JSONException) {
        }
        mSelectImageUploadHandler.complete(jsonObject.toString())
    }

    /**
     * 将多个图片上传给前端返回图片保存的url
     */
    fun setMultipleUploadUrl(context: Context, uris: List<String>) {
        val loadingDialog = LoadingDialog(context)
        loadingDialog.show()
        // The uploads run as parallel IO jobs while the collecting and the answer stay on the main
        // thread, which is also where the dialog is dismissed.
        CoroutineScope(Dispatchers.Main).launch {
            val deferredList = uris.map { uri ->
                async(Dispatchers.IO) {
                    uploadSingleImage(context, uri)
                }
            }
            // awaitAll keeps the results in the order of uris, and uploadSingleImage catches its
            // own errors, so one bad image cannot cancel the others.
            val resultsJson = deferredList.awaitAll()
            val resultsJsonArray = JSONArray()
            for (result in resultsJson) {
                resultsJsonArray.put(result)
            }
            val resultsJsonArrayStr = resultsJsonArray.toString()

            mSelectImageUploadHandler.complete(getSuccessDataJson(resultsJsonArrayStr))
            if (loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
        }
    }

    /**
     * 上传单张图片
     */
    suspend fun uploadSingleImage(context: Context, path: String): JSONObject {
        // Status 0 is the default, so an unreadable Uri or a missing file comes back as
        // {"status":0} with no url or msg.
        val resultJson = JSONObject().apply {
            put("status", 0)
        }

        return withContext(Dispatchers.IO) {
            var tempFile: File? = null
            try {
                val uri = path.toUri()
                // Returning from withContext here still runs the finally block, and with tempFile
                // still null nothing is deleted.
                val file = uriToTempFile(context, uri) ?: return@withContext resultJson
                tempFile = file
                if (!file.exists()) return@withContext resultJson

                val fRequestBody = file.toRequestBody(MediaConst.JPEG)
                val response = Post<ImageResponseEntity>("sea_lionfish/upload/image") {
                    param("image", file.name, fRequestBody)
                    multipart = true
                }.await()
                var status = 0
                var url = ""
                var msg = ""
                // Only HTTP 200 counts as success; for example, a body of "u" gives
                // {"status":1,"url":"u","msg":""}, while any other status keeps url empty and
                // copies the server message.
                if (response.status == 200) {
                    status = 1
                    url = response.body ?: ""
                } else {
                    msg = response.message ?: ""
                }
                resultJson.put("status", status)
                resultJson.put("url", url)
                resultJson.put("msg", msg)
            } catch (e: Exception) {
                // On an exception the status stays 0 and only the message is added.
                resultJson.put("msg", e.message)
            } finally {
                // The cache copy is removed on every path once it has been created, whether the
                // upload worked or not.
                tempFile?.delete()
            }
            resultJson
        }
    }

    /**
     * 将 Uri 内容保存到临时文件
     */
    @Throws(IOException::class)
    fun uriToTempFile(context: Context, uri: Uri): File? {
        val contentResolver = context.contentResolver
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null

        try {
            // The stream is opened before the temp file is created, so an unreadable Uri leaves no
            // empty file in the cache.
            inputStream = contentResolver.openInputStream(uri) ?: return null
            val mimeType = getMimeType(contentResolver, uri)
            val tempFile = createTempFile(context, mimeType)

            outputStream = FileOutputStream(tempFile)
            val buffer = ByteArray(4 * 1024)
            var bytesRead: Int
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                outputStream.write(buffer, 0, bytesRead)
            }

            // Both streams are closed in finally before the caller gets the file; any error is
            // logged and the method returns null instead of throwing.
            return tempFile
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            inputStream?.close()
            outputStream?.close()
        }
        return null
    }
}
