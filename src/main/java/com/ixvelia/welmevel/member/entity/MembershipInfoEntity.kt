/*
 * Models membership data for kotlinx.serialization; every field defaults to null, so JSON that
 * omits any key still decodes.
 */
package com.ixvelia.welmevel.member.entity

import kotlinx.serialization.Serializable

@Serializable
data class MembershipInfoEntity(
    val currentLevel: Int? = null,
    val gradientColour: List<String>? = null,
    val titleTextColour: String? = null,
    val currentLevelName: String? = null,
    val moreButtonText: String? = null,
    val moreJumpUrl: String? = null,
    val memberRightsList: List<MemberRights>? = null
){
    /**
     * Each entry of memberRightsList is one right; priority is only stored, and this class does
     * not sort by it.
     */
    @Serializable
    data class MemberRights(
        val rightsName: String? = null,
        val iconUrl: String? = null,
        val priority: Int? = null,
        val subTitle: String? = null,
        val highLightTitle: String? = null,
        val jumpUrl: String? = null,
    )
}
