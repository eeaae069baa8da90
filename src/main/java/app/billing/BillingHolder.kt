package app.billing

import android.content.Context
import billing.BillingReflection
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The Play Billing client the in-app purchase logging talks to, through the reflected classes and
 * methods it is built with (the library is only used when present at run time).
 */
class BillingHolder(
    @JvmField val context: Context,
    @JvmField val billingClient: Any,
    @JvmField val billingClientClass: Class<*>,
    @JvmField val purchaseResultClass: Class<*>,
    @JvmField val purchaseClass: Class<*>,
    @JvmField val skuDetailsClass: Class<*>,
    @JvmField val purchaseHistoryRecordClass: Class<*>,
    @JvmField val skuDetailsResponseListenerClass: Class<*>,
    @JvmField val purchaseHistoryResponseListenerClass: Class<*>,
    @JvmField val queryPurchasesMethod: Method,
    @JvmField val getPurchaseListMethod: Method,
    @JvmField val getOriginalJsonMethod: Method,
    @JvmField val getOriginalJsonSkuMethod: Method,
    @JvmField val getOriginalJsonPurchaseHistoryMethod: Method,
    @JvmField val querySkuDetailsAsyncMethod: Method,
    @JvmField val queryPurchaseHistoryAsyncMethod: Method,
    @JvmField val skuDetailsReflection: BillingReflection
) {
    /**
     * Connects the billing client; BillingProxyHandler(0) keeps the connection state in
     * responseHandler.initializedFlag.
     */
    fun startTracking() {
        val listenerClass = try {
            Class.forName("com.android.billingclient.api.BillingClientStateListener")
        } catch (e: ClassNotFoundException) {
            return
        }
        val startConnection = billingClientClass.methods.firstOrNull { it.name == "startConnection" } ?: return
        val listener = Proxy.newProxyInstance(listenerClass.classLoader, arrayOf(listenerClass), BillingProxyHandler(0))
        startConnection.invoke(billingClient, listener)
    }

    /** The billing connection state. */
    class ConnectionState {
        @JvmField
        val initializedFlag = AtomicBoolean(false)
    }

    companion object {
        /** Purchase tokens already logged. */
        @JvmField
        val cache = ConcurrentHashMap<String, Any>()

        /** Whether tracking has started. */
        @JvmField
        val trackingFlag = AtomicBoolean(false)

        @JvmField
        val responseHandler = ConnectionState()

        @JvmField
        var instance: BillingHolder? = null

        @JvmStatic
        fun getWrapper(): BillingHolder? = instance
    }
}
