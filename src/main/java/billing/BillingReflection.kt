package billing

import java.lang.reflect.Method
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The reflected SkuDetailsParams of the Play Billing library (app events' in-app purchase
 * logging): found once, when the library is present; sInstance stays null otherwise.
 */
class BillingReflection(
    @JvmField val iapSkuDetailsParamsClass: Class<*>,
    @JvmField val iapBuilderClass: Class<*>,
    @JvmField val newBuilderMethod: Method,
    @JvmField val setTypeMethod: Method,
    @JvmField val setSkusListMethod: Method,
    @JvmField val buildMethod: Method
) {
    companion object {
        @JvmField
        val initialized = AtomicBoolean(false)

        @JvmField
        var sInstance: BillingReflection? = null
    }
}
