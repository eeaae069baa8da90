/*
 * A two-value enum, LOGIN or LOGOUT, with no fields or behavior.
 */
package com.ixvelia.welmevel.lego.event

enum class LoginStatus {
    LOGIN,
    LOGOUT,
}
