/*
 * Mutates and returns the given image-load options so that the default pay icon serves as both the
 * placeholder and the error image, with useDefault on.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.R
import app.imageload.ImageLoadOptions

object BankCardImageLoader : Function1<ImageLoadOptions, ImageLoadOptions> {

    override fun invoke(imageLoadOptions: ImageLoadOptions): ImageLoadOptions {
        imageLoadOptions.useDefault = true
        imageLoadOptions.placeholderRes = R.drawable.pay_icon_default
        imageLoadOptions.errorRes = R.drawable.pay_icon_default
        return imageLoadOptions
    }
}
