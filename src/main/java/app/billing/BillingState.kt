package app.billing

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import org.json.JSONObject

/**
 * The in-app billing service the purchase logging talks to, and the purchases it has logged.
 * A purchase is logged once: its token is kept under its product id in the
 * "com.facebook.internal.PURCHASE" preferences (subscriptions in "..._SUBS").
 */
object BillingState {
    /** The bound IInAppBillingService (null until the service connects). */
    @JvmField
    var serviceBinder: Any? = null

    /**
     * Whether the billing library's ProxyBillingActivity is in use (null until someone checks): only
     * then does a stop of that activity query the purchases again.
     */
    @JvmField
    var proxyFlag: Boolean? = null

    /** Logs each purchase (a JSON string from the billing service) not logged before. */
    @JvmStatic
    fun processPurchases(context: Context, purchases: ArrayList<String>?, isSubscription: Boolean) {
        if (purchases.isNullOrEmpty()) return
        val prefs = context.getSharedPreferences(
            if (isSubscription) "com.facebook.internal.PURCHASE_SUBS" else "com.facebook.internal.PURCHASE", 0
        )
        val logger = AppEventsLogger.newLogger(context)
        for (purchase in purchases) {
            val json = runCatching { JSONObject(purchase) }.getOrNull() ?: continue
            val productId = json.optString("productId")
            val token = json.optString("purchaseToken")
            if (productId.isEmpty() || prefs.getString(productId, null) == token) continue
            prefs.edit().putString(productId, token).apply()
            val params = Bundle()
            params.putString("fb_content_id", productId)
            logger.logEvent(if (isSubscription) "Subscribe" else "fb_mobile_purchase", params)
        }
    }
}
