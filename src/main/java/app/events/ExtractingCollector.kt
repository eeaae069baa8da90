package app.events

import app.store.StoreSettings
import app.store.StoreState
import kotlinx.coroutines.flow.FlowCollector

/** Forwards the settings part of each store state. */
class ExtractingCollector(
    val upstream: FlowCollector<StoreSettings>
) : FlowCollector<StoreState> {
    override suspend fun emit(value: StoreState) {
        // Only the settings go upstream. The rest of the state never reaches it.
        upstream.emit(value.settings)
    }
}
