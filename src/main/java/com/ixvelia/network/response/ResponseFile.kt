package com.ixvelia.network.response

import com.ixvelia.network.NetworkConfig
import keys.DownloadFileDir
import keys.DownloadFileName
import okhttp3.Response
import java.io.File

/**
 * Writes the body of a download to a file and gives the file: in the DownloadFileDir of the
 * request (else the app's cache directory), named by its DownloadFileName (else the last segment
 * of the URL). Null when there is no body.
 */
fun Response.file(): File? {
    val body = body ?: return null
    val dir = request.tag(DownloadFileDir::class.java)?.value?.let { File(it) } ?: NetworkConfig.app.cacheDir
    val name = request.tag(DownloadFileName::class.java)?.value
        ?: request.url.pathSegments.lastOrNull { it.isNotEmpty() }
        ?: "download"
    dir.mkdirs()
    val file = File(dir, name)
    body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
    return file
}
