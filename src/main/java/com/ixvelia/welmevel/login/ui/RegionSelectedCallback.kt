/*
 * Applies a picked region to the login screen by storing and showing its area code, then focusing
 * phone entry.
 */
package com.ixvelia.welmevel.login.ui

import com.ixvelia.regionpicker.entity.RegionEntity

internal class RegionSelectedCallback(private val owner: LoginHomeActivity) : (RegionEntity) -> Unit {
    override fun invoke(it: RegionEntity) {
        // A null area code is stored as an empty string.
        owner.areaCode = it.areaCode.orEmpty()
        owner.binding.tvRegionCode.text = owner.areaCode
        owner.binding.etPhone.requestFocus()
    }
}
