package app.events

import java.util.UUID

/** The id of this run of the app, which every signed report names ("x-aldabex-concert"). */
class ConcertSession(@JvmField val id: String) {
    companion object {
        @JvmField
        val current = ConcertSession(UUID.randomUUID().toString())
    }
}
