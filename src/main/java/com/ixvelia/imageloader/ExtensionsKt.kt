@file:JvmName("ExtensionsKt")

package com.ixvelia.imageloader

import android.content.Context
import android.widget.ImageView
import com.ixvelia.imageloader.core.ImageLoader
import com.ixvelia.imageloader.core.ImageOptions

var initialized = false

var appContext: Context? = null

fun ImageView.loadWithConfig(model: Any?, config: ImageOptions.() -> ImageOptions?) {
    // Only String models ending in ".gif", in any letter case, take the GIF path; every other
    // model, null included, goes through load.
    if (model is String && model.endsWith(".gif", true)) {
        ImageLoader.loadGif(this, model, config)
    } else {
        ImageLoader.load(this, model, config)
    }
}

fun ImageView.load(model: Any?){
    loadWithConfig(model) { null }
}

fun ImageView.loadGif(drawableRes:Int?){
    ImageLoader.loadGif(this, drawableRes) { null }
}
