package common

import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import java.io.Serializable

/**
 * App events not yet sent, grouped by the access token and app id they are sent with. The
 * second constructor argument only tells this constructor apart (R8 marker); it is not used.
 */
class PendingEventStore(private val initialCapacity: Int, @Suppress("UNUSED_PARAMETER") marker: Byte) : Serializable {
    private val events = HashMap<AccessTokenAppIdPair, MutableList<AppEvent>>(initialCapacity)

    @Synchronized
    fun add(key: AccessTokenAppIdPair, event: AppEvent) {
        events.getOrPut(key) { ArrayList() }.add(event)
    }

    @Synchronized
    fun keySet(): Set<AccessTokenAppIdPair> = HashSet(events.keys)

    @Synchronized
    fun get(key: AccessTokenAppIdPair): List<AppEvent> = ArrayList(events[key].orEmpty())

    @Synchronized
    fun eventCount(): Int = events.values.sumOf { it.size }
}
