/*
 * Kotlinx-serializable model of a login-options response: a status and message around a body
 * holding guide content, an invite-code switch and the login ways.
 */
package com.ixvelia.welmevel.initialize.entity

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

@SuppressLint("UnsafeOptInUsageError")
@Serializable
class LoginListEntity {
    var status: Int = 0
    var message: String? = null
    /**
     * Defaults to an empty body, so a response without this field still decodes.
     */
    val body: BodyEntity = BodyEntity()

    @Serializable
    data class BodyEntity(
        var guideImgUrl: String? = null,
        var guideText: String? = null,
        var inviteCodeSwitch: Int = 0,
        val loginWayList: List<LoginWay> = emptyList()
    )

    /**
     * Every field has a default, so partial entries still decode.
     */
    @Serializable
    data class LoginWay(
        var loginWay: String? = null,
        var sort: Int? = null,
        var isHidden: Boolean? = null,
    )

}
