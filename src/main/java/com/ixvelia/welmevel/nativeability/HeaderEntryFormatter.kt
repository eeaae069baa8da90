/*
 * Formats the header at an index as name: "value", for example Content-Type: "text/plain".
 */
package com.ixvelia.welmevel.nativeability

import okhttp3.Headers

internal class HeaderEntryFormatter(private val headers: Headers) : (Int) -> CharSequence {
    override fun invoke(index: Int): CharSequence {
        return "${headers.name(index)}: \"${headers.value(index)}\""
    }
}
