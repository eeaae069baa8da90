package com.ixvelia.welmevel.hotelentrance.dialog

import com.google.android.material.bottomsheet.BottomSheetBehavior

class StarDialogLayoutRunnable(

    val dialog: HotelStarDialog,
    val maxHeight: Float
) : Runnable {

    override fun run() {

        with(dialog) {

            // Content taller than maxHeight is capped at maxHeight, truncated to an int (812.7
            // gives 812). In both cases the sheet opens expanded.
            if (binding.rootLayout.measuredHeight > maxHeight) {

                val height = maxHeight.toInt()
                binding.rootLayout.layoutParams.height = height
                binding.rootLayout.requestLayout()
                behavior.peekHeight = height
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            } else {

                behavior.peekHeight = binding.rootLayout.measuredHeight
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
