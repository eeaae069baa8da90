/*
 * A mutable pair of nullable key and value strings, both null by default.
 */
package com.ixvelia.welmevel.lego.event

data class LegoEvent(
    var key: String? = null,
    var value: String? = null
)
