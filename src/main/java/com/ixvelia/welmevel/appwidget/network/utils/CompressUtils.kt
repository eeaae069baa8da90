/*
 * Gzips a string as UTF-8 into a byte array, which DataSender then encrypts before upload.
 */
package com.ixvelia.welmevel.appwidget.network.utils

import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets
import java.util.zip.GZIPOutputStream

object CompressUtils {
    /**
     * 将字符串进行gzip压缩，再转为字节数组
     */
    fun gzipCompress(input: String): ByteArray {
        // The writer's use block must end before toByteArray, since closing it finishes the gzip
        // stream and writes its trailer; reading earlier would give truncated data.
        return ByteArrayOutputStream().use { byteArrayOutputStream ->
            BufferedWriter(
                OutputStreamWriter(
                    GZIPOutputStream(byteArrayOutputStream),
                    StandardCharsets.UTF_8
                ), 8192
            ).use { writer ->
                writer.write(
                    input
                )
            }
            val gzipToByteArray = byteArrayOutputStream.toByteArray()
            gzipToByteArray
        }
    }
}
