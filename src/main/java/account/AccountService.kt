package account

/**
 * Build and account facts the host app provides (found with ServiceLoader): market channel,
 * version, attribution ref ids, risk-device ids and the server environment
 * (com.ixvelia.welmevel.initialize.config.AccountServiceImpl).
 */
interface AccountService {
    fun appVersion(): String?

    fun getVersionCode(): Int

    fun getMarket(): String?

    fun isGPSign(): Boolean

    fun environment(): String?

    fun isStage(): Boolean

    fun getRefId(): String?

    fun getAccountRefId(): String?

    fun getFpToken(): String?

    fun getBoxId(): String?

    fun getSmBoxId(): String?

    fun getAntifraudToken(): String

    /** The server environment code the widgets read ("pre" for the test server). */
    fun getMobileAreaCode(): String?
}
