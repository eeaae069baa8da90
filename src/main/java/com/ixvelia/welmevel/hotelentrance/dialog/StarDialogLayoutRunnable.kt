/*
 * Sizes the star dialog's bottom sheet after layout: the root is capped at maxHeight, the peek
 * height is set to the resulting height, and the sheet is then expanded.
 */
package com.ixvelia.welmevel.hotelentrance.dialog

import com.google.android.material.bottomsheet.BottomSheetBehavior

class StarDialogLayoutRunnable(

    val dialog: HotelStarDialog,
    val maxHeight: Float
) : Runnable {

    override fun run() {

        with(dialog) {

            // Needs a measure pass first. Example: measured 900 with maxHeight 600.5 sets the root
            // and peek height to 600, since toInt truncates; measured 500 keeps 500 as the peek
            // height.
            if (binding.root.measuredHeight > maxHeight) {

                val height = maxHeight.toInt()
                binding.root.layoutParams.height = height
                binding.root.requestLayout()
                behavior.peekHeight = height
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            } else {

                behavior.peekHeight = binding.root.measuredHeight
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
