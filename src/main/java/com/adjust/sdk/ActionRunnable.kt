/*
 * Runs one deferred action picked by key: 0 and 1 pass the flag and a string value to two
 * ActivityHandler calls, and any other key reports a permission-denied location failure to a
 * listener.
 */
package com.adjust.sdk

import com.google.gson.Gson
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.location.LocationListener2

internal class ActionRunnable(
    val owner: Any,
    val key: Int,
    val value: Any?,
    val id: Boolean,
) : Runnable {
    override fun run() {
        if (key == 0) {
            ActivityHandler.s(owner as ActivityHandler, id, value as String)
        } else {
            if (key != 1) {
                val listener = value as LocationListener2
                // Failures in the report or in the callback are swallowed here, so run does not
                // throw from this branch.
                runCatching {
                    val params = mapOf(
                        "reason" to "permission denied",
                        "alert" to "true",
                        "rejectAlert" to id.toString(),
                    )
                    val json: String = if (params.isEmpty()) "" else Gson().toJson(params)
                    DataReporter.nativeSend(11650, "dev_log", "location", "locationFailure", json)
                    listener.onLocationFailed(10001, "no permission")
                }
            } else {
                ActivityHandler.M(owner as ActivityHandler, id, value as String)
            }
        }
    }
}
