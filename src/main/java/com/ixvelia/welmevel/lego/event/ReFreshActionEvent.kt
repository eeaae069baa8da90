/*
 * An immutable event carrying one optional type string, which is null by default.
 */
package com.ixvelia.welmevel.lego.event

data class ReFreshActionEvent(
    val type: String? = null,
)
