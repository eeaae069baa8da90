/*
 * Mutable holder of a nullable code, defaulting to -1, and an optional message.
 */
package com.ixvelia.welmevel.pay.entity

class RequestFail(var code: Int? = -1, var message: String? = null){
}
