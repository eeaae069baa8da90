/*
 * Models a serializable response: a status, an optional message and an optional nested user
 * profile.
 */
package com.ixvelia.welmevel.mine.entity

import kotlinx.serialization.Serializable

@Serializable
class UserEntity(
    var status: Int = -1,
    var message: String? = null,
    var body: UserInfo? = null,
) {
    /**
     * Every profile field defaults to null, so keys missing from the input decode without error.
     */
    @Serializable
    data class UserInfo(
        var nickname: String? = null,
        var emailOriginal: String? = null,
        var userPhotoUrl: String? = null,
        var email: String? = null,
        var mobileAreaCode: String? = null,
        var mobileOriginal: String? = null,
    )
}
