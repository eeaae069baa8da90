/*
 * Failure holder, not marked serializable, with a fixed code defaulting to -1 and a mutable
 * message.
 */
package com.ixvelia.welmevel.home.entity

class FailEntity(
    val code: Int = -1,
    var message: String = ""
)
