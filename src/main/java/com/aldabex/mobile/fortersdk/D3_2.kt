package com.aldabex.mobile.fortersdk

/**
 * Thrown by the fraud SDK's event sources when they have nothing left to give; source is the
 * object that ran out (an event list, a payload).
 */
class D3_2(val source: Any?) : Exception("no more events in $source")
