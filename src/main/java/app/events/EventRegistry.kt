package app.events

import android.content.Context
import app.net.StateHolder
import java.util.concurrent.CopyOnWriteArrayList

class EventRegistry(
	val context: Context,
	val hub: SettingsStore
) {

	val listeners = CopyOnWriteArrayList<AldabexEvent>()

	init {
		val events = SignalFlows.events
	}

	/** Reports the event as in process, starts its collection if needed and keeps enabled events. */
	suspend fun register(event: AldabexEvent) {
		// Any failure, including one from the dispatch, is swallowed, and the event is then not
		// added.
		try {
			(hub.values as StateHolder).setValue(
				EventInProcess(event)
			)

			// Disabled events are still reported as in process but are never added.
			if (!event.isEnabled) {
				event.eventType.toString()
				return
			}

			// Collection starts only when no job is active, so a running job is never doubled.
			if (event.collectionJob?.isActive != true) {
				event.collectInBackground(context)
			}
			event.eventType.toString()
			listeners.add(event)

		} catch (e: Throwable) {
			e.message
		}
	}


}
