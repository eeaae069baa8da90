package app.report2

import providers.IndexedProvider
import java.math.BigInteger
import java.security.MessageDigest
import java.util.UUID

object SessionManager2 {
    /**
     * Each lazy runs its factory on first access to value only.
     */
    val siteService: Lazy<Any?> = lazy(IndexedProvider(29))
    val configService: Lazy<Any?> = lazy(ServiceFactory(0))
    val refIdService: Lazy<Any?> = lazy(ServiceFactory(1))
    var sessionId: String = ""

    /**
     * Takes the first 20 decimal digits, not hex, of a SHA-256 of a random UUID. Creating the id
     * also resets PageBounceTracker.startTime.
     */
    fun getOrCreateSessionId(): String {
        if (sessionId.isEmpty()) {
            val uuid = UUID.randomUUID().toString()
            val md = MessageDigest.getInstance("SHA-256")
            val hashBytes = md.digest(uuid.toByteArray())
            val hex = BigInteger(1, hashBytes).toString()
            val length = Math.min(20.0, hex.length.toDouble())
            sessionId = hex.substring(0, length.toInt())
            PageBounceTracker.startTime = System.currentTimeMillis()
        }
        return sessionId
    }
}
