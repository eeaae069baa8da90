package app.events2

import common.PendingEventStore
import sdk.AccountUtils
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Writes the waiting app events to the app's files dir ("AppEventsLogger.persistedevents"), merged
 * with what is already there, so events survive until the next send.
 */
object EventStorage {
    private const val FILE_NAME = "AppEventsLogger.persistedevents"

    @JvmStatic
    @Synchronized
    fun persist(store: PendingEventStore) {
        if (store.eventCount() == 0) return
        val file = File(AccountUtils.getApplicationContext().filesDir, FILE_NAME)
        val merged = load(file) ?: PendingEventStore(5, 0.toByte())
        for (key in store.keySet()) {
            for (event in store.get(key)) merged.add(key, event)
        }
        ObjectOutputStream(file.outputStream().buffered()).use { it.writeObject(merged) }
    }

    private fun load(file: File): PendingEventStore? =
        if (!file.exists()) null
        else runCatching { file.inputStream().buffered().use { ObjectInputStream(it).readObject() as PendingEventStore } }.getOrNull()
}
