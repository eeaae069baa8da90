/*
 * Mutable x and y scroll offsets, both starting at zero.
 */
package com.ixvelia.welmevel.lego.event

data class ScrollEvent(var scrollX : Int = 0 ,var scrollY :  Int = 0)
