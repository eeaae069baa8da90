/*
 * A mutable result string plus a nullable login flag, where null means not set.
 */
package com.ixvelia.welmevel.lego.event

data class LoginEvent(
    var result: String? = null,
    var isLogin: Boolean? = null
)
