package app.billing

import android.content.Context
import android.os.Bundle
import org.json.JSONObject
import java.lang.reflect.Method

/**
 * Calls the in-app billing service (IInAppBillingService, API 3/6) by reflection, as the service's
 * classes are not linked into the app. Every answer is a list of purchase JSON strings; with no
 * service or no such class the list is empty.
 */
object ReflectionHelper {
    private const val SERVICE = "com.android.vending.billing.IInAppBillingService"

    /** Purchases younger than this (20 minutes) are the ones still to be logged. */
    private const val RECENT_SECONDS = 1200L

    @JvmStatic
    fun loadClass(context: Context, className: String): Class<*>? =
        try {
            context.classLoader.loadClass(className)
        } catch (e: ClassNotFoundException) {
            null
        }

    @JvmStatic
    fun findMethod(cls: Class<*>, name: String): Method? = cls.methods.firstOrNull { it.name == name }

    /** Calls the named method of className on target (null for a static method) with args. */
    @JvmStatic
    fun invokeMethod(context: Context, className: String, methodName: String, target: Any?, args: Array<Any?>): Any? {
        val cls = loadClass(context, className) ?: return null
        val method = findMethod(cls, methodName) ?: return null
        return method.invoke(target, *args)
    }

    @JvmStatic
    fun queryPurchases(context: Context, service: Any?): ArrayList<String> = query(context, service, "getPurchases", "inapp")

    @JvmStatic
    fun querySubscriptions(context: Context, service: Any?, type: String): ArrayList<String> =
        query(context, service, "getPurchases", type)

    @JvmStatic
    fun queryPurchaseHistory(context: Context, service: Any?): ArrayList<String> =
        query(context, service, "getPurchaseHistory", "inapp")

    /** Keeps the purchases made within the last 20 minutes. */
    @JvmStatic
    fun filterPurchases(purchases: ArrayList<String>): ArrayList<String> {
        val now = System.currentTimeMillis() / 1000L
        return ArrayList(purchases.filter {
            val time = runCatching { JSONObject(it).getLong("purchaseTime") / 1000L }.getOrNull()
            time != null && now - time <= RECENT_SECONDS
        })
    }

    // Pages through the service's answers with the continuation token.
    private fun query(context: Context, service: Any?, methodName: String, type: String): ArrayList<String> {
        val result = ArrayList<String>()
        if (service == null) return result
        val cls = loadClass(context, SERVICE) ?: return result
        val method = findMethod(cls, methodName) ?: return result
        var token: String? = null
        do {
            val args: Array<Any?> = if (methodName == "getPurchaseHistory") {
                arrayOf(6, context.packageName, type, token, Bundle())
            } else {
                arrayOf(3, context.packageName, type, token)
            }
            val bundle = method.invoke(service, *args) as? Bundle ?: break
            if (bundle.getInt("RESPONSE_CODE") != 0) break
            bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST")?.let { result.addAll(it) }
            token = bundle.getString("INAPP_CONTINUATION_TOKEN")
        } while (!token.isNullOrEmpty())
        return result
    }
}
