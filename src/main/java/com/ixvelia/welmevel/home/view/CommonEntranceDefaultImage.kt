/*
 * Sets the same small square drawable as both placeholder and error image on the given builder and
 * returns that builder.
 */
package com.ixvelia.welmevel.home.view

import com.ixvelia.welmevel.design.R
import app.imageload.ImageLoadOptions as ImageRequestBuilder

internal object CommonEntranceDefaultImage : (ImageRequestBuilder) -> ImageRequestBuilder {
    override fun invoke(builder: ImageRequestBuilder) = builder.apply {
        placeholderRes = R.drawable.design_square_default_small_img
        errorRes = R.drawable.design_square_default_small_img
    }
}
