/*
 * Serializable model of a user-info response: a status and message envelope wrapping a body of
 * user contact, display and token fields.
 */
package com.ixvelia.welmevel.login.entity

import kotlinx.serialization.Serializable

/**
 * If the body key is absent, decoding still yields an empty UserInfo rather than null; status then
 * stays -1.
 */
@Serializable
class UserInfoEntity(
    var status: Int = -1,
    var message: String? = null,
    var thirdParty: String? = null,
    var body: UserInfo? = UserInfo(),
) {
    /**
     * Every field has a default, so absent keys decode as false or null.
     */
    @Serializable
    data class UserInfo(
        var needBoundEmail: Boolean = false,
        var mobile: String? = null,
        var mobileOriginal: String? = null,
        var emailOriginal: String? = null,
        var mobileAreaCode: String? = null,
        var email: String? = null,
        var nickname: String? = null,
        var userPhotoUrl: String? = null,
        var showName: String? = null,
        var secToken: String? = null,
        var fakeMemberId: String? = null,
        var optType: Int? = null,
        val site: String? = null
    )
}
