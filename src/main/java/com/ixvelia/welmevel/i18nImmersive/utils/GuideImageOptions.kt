package com.ixvelia.welmevel.i18nImmersive.utils

import app.imageload.ImageLoadOptions
import com.ixvelia.welmevel.login.R

/**
 * Image options of a guide page's picture: kind 1 (the login guide's top image) shows the built-in
 * top picture while loading and when the URL fails.
 */
class GuideImageOptions(private val kind: Int) : (ImageLoadOptions) -> ImageLoadOptions? {
    override fun invoke(options: ImageLoadOptions): ImageLoadOptions? {
        if (kind == 1) {
            options.placeholderRes = R.drawable.login_bg_guide_top
            options.errorRes = R.drawable.login_bg_guide_top
        }
        return options
    }
}
