/*
 * Holds an error code, defaulting to -1, and a mutable message.
 */
package com.ixvelia.welmevel.hothotel.entity

class FailEntity constructor(
    val code: Int = -1, var message: String = ""
)
