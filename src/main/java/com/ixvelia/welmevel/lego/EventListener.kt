/*
 * Wraps a listener action so the event bus can store and compare it.
 */
package com.ixvelia.welmevel.lego

data class EventListener(
    val action: Function1<*, *>
)
