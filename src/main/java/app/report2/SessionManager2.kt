package app.report2

import account.AccountService
import com.ixvelia.welmevel.site.SiteManager
import service.ConfigService
import java.util.ServiceLoader
import java.math.BigInteger
import java.security.MessageDigest
import java.util.UUID

object SessionManager2 {
    /**
     * Each lazy runs its factory on first access to value only. The factories were cases of R8's
     * lambda groups (IndexedProvider 29, ServiceFactory 0 and 1): the first registered service.
     */
    val siteService: Lazy<Any?> = lazy { ServiceLoader.load(SiteManager::class.java).firstOrNull() }
    val configService: Lazy<Any?> = lazy { ServiceLoader.load(ConfigService::class.java).firstOrNull() }
    val refIdService: Lazy<Any?> = lazy { ServiceLoader.load(AccountService::class.java).firstOrNull() }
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
