/*
 * File helpers for uploads. One streams a file through an MD5 digest and returns the hash
 * Base64-encoded. The other wraps a file as a FileRequestBody and, when no media type is given,
 * derives one from the path's extension.
 */
package com.ixvelia.network.utils

import android.webkit.MimeTypeMap
import app.bridge2.AppHelper
import java.io.File
import java.io.IOException
import java.security.DigestInputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okio.ByteString.Companion.toByteString

@Throws(NoSuchAlgorithmException::class)
fun File.md5Base64(): String? {
    return try {
        val messageDigest = MessageDigest.getInstance("MD5")

        val digest: ByteArray = this.inputStream().use {
            DigestInputStream(it, messageDigest).use { dis ->
                val buffer = ByteArray(256 * 1024)
                // The loop body is empty on purpose: each read through the DigestInputStream feeds
                // its chunk into the digest. read returns -1 at end of file, which ends the loop.
                while (dis.read(buffer) > 0) {
                    // 无需操作，更新 dis 的状态
                }
                dis.messageDigest.digest()
            }
        }

        digest.toByteString().base64()

    } catch (e: IOException) {
        AppHelper.logNetworkError(e)
        null
    }
}

fun File.toRequestBody(mediaType: MediaType? = null): FileRequestBody {
    var type = mediaType
    if (type == null) {
        // The extension is taken from the path string. A missing or unrecognised extension leaves
        // type null, and the body is then built without a content type.
        val extension = MimeTypeMap.getFileExtensionFromUrl(absolutePath)
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        type = mimeType?.toMediaTypeOrNull()
    }
    return FileRequestBody(type, this)
}
