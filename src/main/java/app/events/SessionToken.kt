/*
 * Holds an immutable session identity together with a map of recorded exception codes.
 * addExceptionCode returns a new token instead of mutating this one. toKey flattens the token into
 * a single underscore-joined string.
 */
package app.events

import com.aldabex.mobile.fortersdk.F5
import com.aldabex.mobile.fortersdk.M_2
import com.aldabex.mobile.fortersdk.X5_2

data class SessionToken(
    val userId: String? = null,
    val authToken: String? = null,
    val exceptionCodes: Map<M_2, X5_2?> = emptyMap()
) {
    /**
     * Returns a copy with [reason] recorded for [context].
     */
    fun addExceptionCode(
        context: M_2,
        reason: X5_2?
    ): SessionToken {
        // An empty map is replaced by a single-entry map. Otherwise a LinkedHashMap copy keeps
        // insertion order, and re-adding an existing context overwrites its reason without moving
        // it.
        val newExceptions = if (exceptionCodes.isEmpty()) {
            mapOf(context to reason)
        } else {
            LinkedHashMap(exceptionCodes).apply {
                put(context, reason)
            }
        }

        return copy(
            exceptionCodes = newExceptions
        )
    }

    /**
     * Joins userId, authToken and the exception codes with "_", leaving out the missing parts.
     */
    fun toKey(): String {
        val exceptionCodesString = exceptionCodes.entries.joinToString(
            separator = "_",
            transform = F5.a
        ).ifEmpty { null }

        // With userId "u1", no authToken and no codes, the key is just "u1", with no stray
        // separators.
        return listOfNotNull(
            userId,
            authToken,
            exceptionCodesString
        ).joinToString("_")
    }
}
