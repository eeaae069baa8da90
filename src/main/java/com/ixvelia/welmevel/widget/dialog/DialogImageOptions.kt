/*
 * Supplies image-load settings for the popup dialogs as a function that ImageLoadOptions pass
 * through. It turns on cross-fade and uses the universal dialog background as both the placeholder
 * and the error image. It also adds a rounded-corners transformation sized from the dialog's
 * screen density.
 */
package com.ixvelia.welmevel.widget.dialog

import app.imageload.ImageLoadOptions
import app.image.transform.RoundedCornersTransformation
import com.facebook.appevents.cloudbridge.c_2
import com.ixvelia.welmevel.widget.R

// Type 0 styles images of CoinDialog, any other type those of MemberDialog.
class DialogImageOptions(
    private val dialog: BaseFullScreenDialog,
    private val type: Int
) : (ImageLoadOptions) -> ImageLoadOptions {
    override fun invoke(options: ImageLoadOptions): ImageLoadOptions {
        when (type) {
            0 -> {
                options.crossFade = true
                options.placeholderRes = R.drawable.dialog_universal_bg
                options.errorRes = R.drawable.dialog_universal_bg
                // The radius is 16dp converted to pixels plus 0.5; at density 2.0 this gives 32.5.
                val error = 16 * dialog.context.resources.displayMetrics.density + 0.5f
                options.transformations =
                    c_2.C(RoundedCornersTransformation(error))
            }
            else -> {
                options.crossFade = true
                options.placeholderRes = R.drawable.dialog_universal_bg
                options.errorRes = R.drawable.dialog_universal_bg
                val error = 16 * dialog.context.resources.displayMetrics.density + 0.5f
                options.transformations =
                    c_2.C(RoundedCornersTransformation(error))
            }
        }
        // The instance passed in is changed in place and returned, not copied.
        return options
    }
}
