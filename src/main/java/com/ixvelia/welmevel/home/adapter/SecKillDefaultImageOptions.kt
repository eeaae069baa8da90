package com.ixvelia.welmevel.home.adapter

import com.ixvelia.welmevel.design.R as DesignResources
import com.ixvelia.imageloader.core.ImageOptions

/**
 * Image loader option setter that turns on caching and uses the design module's large square
 * default image as both the placeholder and the error image, returning the same builder.
 */
internal object SecKillDefaultImageOptions : (ImageOptions) -> ImageOptions {
    override fun invoke(builder: ImageOptions): ImageOptions {
        builder.cacheEnabled = true
        builder.placeholderRes = DesignResources.drawable.design_square_default_large_img
        builder.errorRes = DesignResources.drawable.design_square_default_large_img
        return builder
    }
}
