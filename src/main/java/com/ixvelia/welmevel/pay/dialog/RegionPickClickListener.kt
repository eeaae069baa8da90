/*
 * This click handler creates a RegionPicker in the shared holder only on the first click and
 * reuses it afterwards. It starts picking from the identity-verify dialog's activity, preselecting
 * the current region, and sends the result to RegionPickCallback.
 */
package com.ixvelia.welmevel.pay.dialog

import android.view.View
import com.ixvelia.regionpicker.RegionPicker
import kotlin.jvm.internal.Ref

class RegionPickClickListener(
    val pickerHolder: Ref.ObjectRef<RegionPicker?>,
    val dialog: IdentityVerifyDialog,
    val regionHolder: Ref.ObjectRef<String?>
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (pickerHolder.element == null) {
            pickerHolder.element = RegionPicker()
        }
        pickerHolder.element?.startPickRegion(
            dialog.requireActivity(), regionHolder.element.orEmpty(),
            block = RegionPickCallback(regionHolder, dialog)
        )
    }

}
