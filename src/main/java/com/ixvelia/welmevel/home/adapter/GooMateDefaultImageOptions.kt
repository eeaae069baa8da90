/*
 * Image loader option setter for GooMate cards that turns on caching and uses the GooMate default
 * drawable as both the placeholder and the error image, returning the same builder.
 */
package com.ixvelia.welmevel.home.adapter

import com.ixvelia.welmevel.home.R as HomeResources
import com.ixvelia.imageloader.core.ImageOptions

internal object GooMateDefaultImageOptions : (ImageOptions) -> ImageOptions {
    override fun invoke(builder: ImageOptions): ImageOptions {
        builder.cacheEnabled = true
        builder.placeholderRes = HomeResources.drawable.icon_staggered_goomate_default_img
        builder.errorRes = HomeResources.drawable.icon_staggered_goomate_default_img
        return builder
    }
}
