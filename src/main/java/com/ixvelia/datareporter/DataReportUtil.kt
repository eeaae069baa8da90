/*
 * Makes random ids: getUUID returns a full UUID string, and get20UUID joins its first four
 * dash-separated groups into 20 hex characters.
 */
package com.ixvelia.datareporter

import java.util.UUID

object DataReportUtil {
    fun get20UUID():String = UUID.randomUUID().toString().split(Regex("-")).dropLastWhile {
        it.isEmpty()
    }.toTypedArray().run { this[0] + this[1] + this[2] + this[3]  }

    fun getUUID():String = UUID.randomUUID().toString()

}
