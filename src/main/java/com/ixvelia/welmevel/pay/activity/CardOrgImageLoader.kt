/*
 * Mutates and returns the given image-load options so that the gray bank-card icon serves as both
 * the placeholder and the error image, with useDefault enabled.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.R
import app.imageload.ImageLoadOptions

object CardOrgImageLoader : Function1<ImageLoadOptions, ImageLoadOptions> {

    override fun invoke(imageLoadOptions: ImageLoadOptions): ImageLoadOptions {
        imageLoadOptions.useDefault = true
        imageLoadOptions.placeholderRes = R.drawable.pay_icon_bank_card_gray
        imageLoadOptions.errorRes = R.drawable.pay_icon_bank_card_gray
        return imageLoadOptions
    }
}
