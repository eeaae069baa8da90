/*
 * Wraps a Kotlin function as a java.util.function.Predicate. Every mode value calls the same
 * function, so mode never changes the result.
 */
package com.ixvelia.welmevel.pay.activity

import java.util.function.Predicate

class FunctionPredicate(
    val mode: Int,
    val function: (Any?) -> Boolean
) : Predicate<Any?> {
    override fun test(t: Any?): Boolean {
        when (mode) {
            0 -> {
                return function(t)
            }
            1 -> {
                return function(t)
            }
            else -> {
                return function(t)
            }
        }
    }
}
