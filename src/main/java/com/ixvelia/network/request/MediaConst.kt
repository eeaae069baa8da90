package com.ixvelia.network.request

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/**
 * Content types of request bodies.
 */
object MediaConst {
    @JvmField
    val JSON: MediaType = "application/json; charset=utf-8".toMediaType()

    @JvmField
    val JPEG: MediaType = "image/jpeg".toMediaType()

    @JvmField
    val FORM: MediaType = "multipart/form-data".toMediaType()
}
