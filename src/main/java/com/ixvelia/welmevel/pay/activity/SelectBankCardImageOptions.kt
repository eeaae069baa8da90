/*
 * Configures image options in place: it turns on caching and shows the default pay icon both while
 * loading and on error, then returns the same builder.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.R
import com.ixvelia.imageloader.core.ImageOptions

object SelectBankCardImageOptions : Function1<ImageOptions, ImageOptions> {
    override fun invoke(builder: ImageOptions): ImageOptions {
        builder.apply {
            cacheEnabled = true
            placeholderRes = R.drawable.pay_icon_default
            errorRes = R.drawable.pay_icon_default
        }
        return builder
    }
}
