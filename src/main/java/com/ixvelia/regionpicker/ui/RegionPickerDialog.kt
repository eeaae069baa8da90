/*
 * Shows a bottom sheet with a title, a PickerSideBar and a region list, and wires them to each
 * other during construction. The sidebar gets the index entries and a HideProgressAction that lets
 * it reach this dialog's viewBinding and adapter. The list gets a RegionAdapter, whose item clicks
 * go to an ActivityHolder for this dialog, and a RegionScrollListener that moves the sidebar
 * highlight as the list scrolls.
 */
package com.ixvelia.regionpicker.ui

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixvelia.regionpicker.R
import com.ixvelia.regionpicker.adapter.RegionAdapter
import com.ixvelia.regionpicker.databinding.RegionpickerDialogPickerBinding
import com.ixvelia.regionpicker.entity.RegionEntity
import listener.ActivityHolder
import resource.ResourceUtils

class RegionPickerDialog(
    activity: Activity,
    selectedCode: String,
    selectedSite: String,
    nameISEnglish: Boolean,
    needAreaCode: Boolean,
    data: List<RegionEntity>,
    indexes: List<String>,
    val onSelected: (RegionEntity) -> Unit,
) :
    BottomSheetDialog(activity, R.style.RegionPickerDialog) {
    /**
     * Inflated lazily on first access, which happens in init through setContentView; the sidebar
     * and the scroll listener also read it.
     */
    val viewBinding: RegionpickerDialogPickerBinding by lazy { RegionpickerDialogPickerBinding.inflate(layoutInflater) }

    private var isScrolledByButton = false
    internal val adapter: RegionAdapter

    private fun onScrolledByButton() {
        isScrolledByButton = true
    }

    init {
        setContentView(viewBinding.root)
        // The list height is 90% of the screen height minus 89dp; a 2000 px screen at density 2.5
        // gives 1800 - 223 = 1577 px.
        viewBinding.rvRegionPicker.layoutParams.height =
            (activity.resources.displayMetrics.heightPixels * 0.9).toInt() -
                (89 * activity.resources.displayMetrics.density + 0.5f).toInt()
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        viewBinding.root.post { onScrolledByButton() }
        viewBinding.tvRegionPickerTitle.text = ResourceUtils.getString(R.string.app_70001_region_pick_title)
        viewBinding.pbRegionPicker.setIndexList(indexes)
        viewBinding.pbRegionPicker.setOnLetterChangeListener(HideProgressAction(this))
        viewBinding.rvRegionPicker.layoutManager = LinearLayoutManager(activity)
        // Assigned during construction, before any touch can reach the sidebar, which reads it
        // through dialog.adapter.
        adapter = RegionAdapter(
            nameISEnglish,
            selectedCode,
            needAreaCode,
            selectedSite,
            data
        ).apply { itemClickListener = ActivityHolder(this@RegionPickerDialog)
        }
        viewBinding.rvRegionPicker.adapter = adapter
        viewBinding.rvRegionPicker.addOnScrollListener(RegionScrollListener(this, data))
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
