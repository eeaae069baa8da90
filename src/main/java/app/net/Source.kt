/*
 * Wraps either a NoArgFunction (kind 0) or a URL string (kind 1) in source, together with an
 * AtomicInteger counter.
 */
package app.net

import functional.types.NoArgFunction
import java.util.concurrent.atomic.AtomicInteger

class Source {

    @JvmField
    val source: Any

    @JvmField
    var counter = AtomicInteger(0)
    @JvmField
    val kind: Int

    constructor(source: NoArgFunction) {
        kind = 0
        this.source = source
    }

    constructor(url: String) {
        kind = 1
        this.source = url
    }

    fun getCounter(): AtomicInteger {
        // Both branches return the same counter, so the result does not depend on kind.
        return when (kind) {
            0 -> counter
            else -> counter
        }
    }
}
