package com.ixvelia.welmevel.web.upload

import android.content.Context
import android.widget.ImageView
import coil3.load
import coil3.request.crossfade
import coil3.size.Size
import com.luck.picture.lib.engine.ImageEngine

/** The image picker's (PictureSelector) image loading, done by Coil. */
class CoilEngine : ImageEngine {
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        imageView.load(url)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
        imageView.load(url) { size(Size(maxWidth, maxHeight)) }
    }

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        imageView.load(url) { crossfade(true) }
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        imageView.load(url) { crossfade(true) }
    }

    /** Coil needs no pausing: loads bound to a view stop with it. */
    override fun pauseRequests(context: Context) {}

    override fun resumeRequests(context: Context) {}
}
