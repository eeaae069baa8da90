package com.ixvelia.welmevel.web.jsapi

/** Tells the image sources a page sends apart. */
object AppUrlChecker {
    /** A data URL carrying the image itself, e.g. "data:image/png;base64,iVBO...". */
    fun isBase64Src(src: String?): Boolean =
        src != null && src.startsWith("data:image", ignoreCase = true) && src.contains(";base64,")
}
