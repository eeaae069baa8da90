package app.billing

import android.content.Context
import android.content.Intent
import sdk.AccountUtils

/**
 * Binds the Play Store's in-app billing service again when no service is held, so the purchase
 * logging has one for its next query. Nothing is bound on a device without the Play Store.
 */
object BillingRetry {
    private val connection = BillingServiceConnection()

    @JvmStatic
    fun retry() {
        if (BillingState.serviceBinder != null) return
        val intent = Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending")
        AccountUtils.getApplicationContext().bindService(intent, connection, Context.BIND_AUTO_CREATE)
    }
}
