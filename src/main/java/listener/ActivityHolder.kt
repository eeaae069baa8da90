package listener

import com.ixvelia.regionpicker.entity.RegionEntity
import com.ixvelia.regionpicker.ui.RegionPickerDialog

/**
 * Item listener of the region list: a tapped region goes to the dialog's caller, then the dialog
 * closes.
 */
class ActivityHolder(private val dialog: RegionPickerDialog) {

    fun onItemClick(region: RegionEntity) {
        dialog.onSelected(region)
        dialog.dismiss()
    }
}
