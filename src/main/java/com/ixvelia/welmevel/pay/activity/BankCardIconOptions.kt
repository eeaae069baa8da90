/*
 * Shared image-load options for card icons: they turn on crossfade and show the default pay icon
 * both while loading and on error, changing the passed options in place.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.R
import app.imageload.ImageLoadOptions

/**
 * 支付卡图标加载配置
 */
internal object BankCardIconOptions : Function1<ImageLoadOptions, ImageLoadOptions> {
    override fun invoke(options: ImageLoadOptions): ImageLoadOptions {
        return options.apply {
            crossfade = true
            placeholderRes = R.drawable.pay_icon_default
            errorRes = R.drawable.pay_icon_default
        }
    }
}
