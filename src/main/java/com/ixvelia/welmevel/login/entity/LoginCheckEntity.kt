/*
 * Holds a serializable login-check reply: a status, an optional message and a nested account body,
 * with each field taking its default when input omits it.
 */
package com.ixvelia.welmevel.login.entity

import kotlinx.serialization.Serializable

@Serializable
class LoginCheckEntity(
    var status:Int = -1,
    var message:String? = null,
    var body:AccountStatus? = AccountStatus()
) {

    @Serializable
    data class  AccountStatus(
        var optType:Int = 0,
        var isInitialPassword:Int? = 1,
        var graphVerifyPopup:Boolean? = null
    ){

    }
}
