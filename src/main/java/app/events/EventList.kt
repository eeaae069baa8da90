/*
 * A batch event holding a list of events that are filtered, validated, collected and serialized as
 * one payload. The events property must be assigned before any method runs. checkActive and
 * validate both replace the list with its surviving entries, and toJson writes it under the
 * "events" key.
 */
package app.events

import android.content.Context
import app.net.StateHolder
import com.aldabex.mobile.fortersdk.D3_2
import com.aldabex.mobile.fortersdk.EventType
import org.json.JSONArray
import org.json.JSONObject
import kotlin.coroutines.cancellation.CancellationException

class EventList (
	params: EventType
) : AldabexEvent(params),EventPayload {

	lateinit var events: List<AldabexEvent>

	override fun checkActive() : Boolean{
		// Flagged payload events are reported as dropped; invalid ones are skipped.
		val validEvents = events.filter {
			(it as? EventPayload)?.let{ ep ->
				if (ep.hasDeviceFlag()) {
					// The drop is published as an EventDropped value on the shared settings store.
					val store = SettingsStore.instance
					(store.values as StateHolder).setValue(EventDropped(it))
					return@let false
				}

				EventValidator.isValid(ep)
			} ?: true
		}

		events = validEvents
		if (events.isEmpty()) {
			// A batch left with no events is rejected by throwing D3_2 with this batch.
			throw D3_2(this)
		}
		return true
	}

	override fun toJson(): JSONObject {
		val eventsArray = JSONArray()
		events.forEach {
			eventsArray.put(it.toJSON())
		}
		// The events array is written into the payload itself; the returned object is a separate
		// copy parsed from its text.
		val p = this.payload
		p.put("events", eventsArray)
		return JSONObject(p.toString())
	}

	override fun hasDeviceFlag(): Boolean {
		return false
	}

	override fun toJsonReport(): JSONObject {
		return DeviceInfoUtils.buildEventJson(this)
	}

	override suspend fun sendEvent(context: Context) {
		// Collections are awaited one after another in list order.
		for (e in events) {
			e.awaitCollection()
		}
	}

	override suspend fun validate() {
		val validEvents = ArrayList<AldabexEvent>()
		for (e in events) {
			try {
				e.validate()
				validEvents.add(e)
			} catch (t: Throwable) {
				// Cancellation is rethrown so the calling coroutine still stops.
				if (t is CancellationException) throw t
				// Events that fail validation are dropped.
			}
		}
		events = validEvents
	}

	override val isVersionCompatible: Boolean
		get() = true

	override fun toString(): String{
		return events.joinToString(",") { it.toString() }
	}

}
