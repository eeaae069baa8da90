/*
 * Keeps the sidebar highlight in step with the region list on every scroll callback, based on the
 * first visible position.
 */
package com.ixvelia.regionpicker.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvelia.regionpicker.entity.RegionEntity

class RegionScrollListener(
    private val dialog: RegionPickerDialog,
    private val regionList: List<RegionEntity>,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val currentFirstItem = layoutManager.findFirstVisibleItemPosition()
        // Positions 0 and 1, and -1 when nothing is visible, clear the highlight with -1, so a top
        // row 0 shows the grey icon.
        if (currentFirstItem <= 1) {
            dialog.viewBinding.pbRegionPicker.setCurrentIndex(
                DEFAULT_INDEX
            )
            return
        }
        if (currentFirstItem > 0 && currentFirstItem < regionList.size) {
            // The region's prefix names its sidebar row, and its name is the fallback; an entry
            // missing from the sidebar list selects row 0.
            var index = regionList[currentFirstItem].prefix
            if (index == null) {
                index = regionList[currentFirstItem].name
            }
            if (index != null) {
                dialog.viewBinding.pbRegionPicker.setCurrentIndex(
                    index
                )
            }
        }
    }

    companion object {
        /**
         * Passed to setCurrentIndex(Int) so that no row is selected.
         */
        private const val DEFAULT_INDEX = -1
    }
}
