/*
 * Changes the given ImageOptions in place to enable caching and use the gray bank card icon as
 * both the placeholder and the error image, then returns that same object.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.R
import com.ixvelia.imageloader.core.ImageOptions

object SetCardOrgImageOptions : Function1<ImageOptions, ImageOptions> {
    override fun invoke(builder: ImageOptions): ImageOptions {
        builder.apply {
            cacheEnabled = true
            placeholderRes = R.drawable.pay_icon_bank_card_gray
            errorRes = R.drawable.pay_icon_bank_card_gray
        }
        return builder
    }
}
