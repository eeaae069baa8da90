/*
 * Forwards image loads to one shared CoilEngine and drops null data. loadGif first asks Util for a
 * scaled still of the image. It then starts the real load through load, wrapping the caller's
 * config block so the still becomes the placeholder.
 */
package com.ixvelia.imageloader.core

import android.widget.ImageView
import com.ixvelia.imageloader.engine.CoilEngine
import com.ixvelia.imageloader.util.Util

object ImageLoader {
    private val engine = CoilEngine()

    fun load(
        imageView: ImageView,
        data: Any?,
        configBlock: ImageOptions.() -> ImageOptions? = { null }
    ) {
        // Null data makes no request, so the view keeps whatever it shows now.
        if (data != null) {
            engine.load(imageView, data, configBlock)
        }
    }

    fun loadGif(
        imageView: ImageView,
        data: Any?,
        configBlock: ImageOptions.() -> ImageOptions? = { null }
    ) {
        if (data != null) {
            // Show the first frame as placeholder while the animated image loads
            Util.loadGifFirstFrame(imageView, data) { firstFrame ->
                load(imageView, data) {
                    // The caller's block runs first, so a still frame overrides its placeholder,
                    // placeholderRes and cache choices. With no frame, the caller's result, even
                    // null, passes through unchanged.
                    var options = configBlock(this)
                    if (firstFrame != null) {
                        if (options != null) {
                            options.placeholder = firstFrame
                            options.placeholderRes = null
                            options.cacheEnabled = false
                        } else {
                            options = ImageOptions()
                            options.placeholder = firstFrame
                            options.placeholderRes = null
                            options.cacheEnabled = false
                        }
                    }
                    options
                }
            }
        }
    }
}
