/*
 * Keeps one PendingRequest per request id in a lazily built concurrent map.
 */
package app.request2

import app.request2.model.PendingRequest
import java.util.concurrent.ConcurrentHashMap

object RequestRegistry {
    val requests by lazy { ConcurrentHashMap<String, PendingRequest>() }

    fun getOrCreateRequest(reqId: String): PendingRequest {
        // computeIfAbsent creates the entry on first lookup and returns that existing instance for
        // every later call with the same id.
        return requests.computeIfAbsent(reqId) { PendingRequest() }
    }
}
