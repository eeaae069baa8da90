package com.ixvelia.welmevel.pay.dialog

import com.ixvelia.regionpicker.entity.RegionEntity
import kotlin.jvm.internal.Ref

/** Keeps the picked region's area code in the holder and shows it in the identity dialog. */
class RegionPickCallback(
    private val regionHolder: Ref.ObjectRef<String?>,
    private val dialog: IdentityVerifyDialog
) : (RegionEntity) -> Unit {
    override fun invoke(region: RegionEntity) {
        regionHolder.element = region.areaCode
        dialog.binding.tvRegionCode.text = region.areaCode.orEmpty()
        dialog.binding.etPhone.requestFocus()
    }
}
