/*
 * Image options for the bank icon: drawn as a circle, with the gray card drawable shown while
 * loading and on error.
 */
package com.ixvelia.welmevel.pay.fragment

import com.ixvelia.welmevel.pay.R
import app.imageload.ImageLoadOptions

object SetCardOrgOptions : (ImageLoadOptions) -> ImageLoadOptions {
    override fun invoke(load: ImageLoadOptions): ImageLoadOptions {
        return load.apply {
            isCircle = true
            loadingRes = R.drawable.pay_icon_bank_card_gray
            errorRes = R.drawable.pay_icon_bank_card_gray
        }
    }
}
