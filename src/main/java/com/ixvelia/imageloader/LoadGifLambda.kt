/*
 * A singleton function that takes image options and returns null, typed as Void?.
 */
package com.ixvelia.imageloader

import com.ixvelia.imageloader.core.ImageOptions as ImageRequestBuilder

internal object LoadGifLambda : (ImageRequestBuilder) -> Void? {

    override fun invoke(imageRequestBuilder: ImageRequestBuilder): Void? {
        return null
    }
}
