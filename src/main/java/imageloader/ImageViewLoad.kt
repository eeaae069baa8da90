package imageloader

import android.widget.ImageView
import app.billing.ImageLoader
import app.imageload.ImageLoadOptions

/** Loads url into this view through the app's image loader, with the given option block. */
fun ImageView.loadImage(url: Any?, config: ImageLoadOptions.() -> ImageLoadOptions? = { null }) =
    ImageLoader.loadImage(this, url, config)
