/*
 * Constant button names for the copy-link, message and more options.
 */
package com.ixvelia.welmevel.share.entity

object TrackSource {
    const val COPY_LINK = "copy link"
    const val MESSAGE = "message"
    const val MORE = "more"
}
