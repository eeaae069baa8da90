package com.ixvelia.welmevel.web.image

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.io.InputStream

/** Writing pictures into the phone's album (MediaStore). */
object ImageExt {
    /**
     * Copies the image into Pictures (or Pictures/relativePath) under fileName, typed by its
     * extension (JPEG when unknown); the new item's Uri, or null when the album refused it.
     */
    @JvmStatic
    fun saveToAlbum(input: InputStream, context: Context, fileName: String, relativePath: String?): Uri? {
        val extension = fileName.substringAfterLast('.', "").lowercase()
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "image/jpeg"
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, mime)
            put(
                MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + (if (relativePath.isNullOrEmpty()) "" else "/$relativePath")
            )
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        return try {
            resolver.openOutputStream(uri)?.use { out -> input.use { it.copyTo(out) } } ?: run {
                resolver.delete(uri, null, null)
                return null
            }
            uri
        } catch (e: Exception) {
            resolver.delete(uri, null, null)
            null
        }
    }
}
