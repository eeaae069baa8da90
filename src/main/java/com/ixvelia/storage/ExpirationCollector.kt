/*
 * Forwards the Long under key in each Preferences snapshot, or null when absent, to the flow
 * expirationTime reads.
 */
package com.ixvelia.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ExpirationCollector(
private val upstream: FlowCollector<Long?>,
private val key: Preferences.Key<Long>
) : FlowCollector<Any?> {
override suspend fun emit(value: Any?) {
val prefs = value as Preferences
upstream.emit(prefs[key])
}
}
