/*
 * Replies to a Flutter call with the value RiskControl delivers through a RiskCallback bound to an
 * Activity. Work happens on the IO dispatcher. The service is looked up through ServiceRegistry's
 * cache, where NO_SERVICE remembers an absent implementation. getGoogleAdId is triggered, then the
 * coroutine suspends until fetchIp's callback resumes it. The resumed value, or null without a
 * service, is passed to result.success after withContext returns to the caller's context.
 */
package com.ixvelia.welmevel.flutter.plugin

import android.app.Activity
import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import com.ixvelia.welmevel.initialize.config.RiskControlImpl
import java.util.ServiceLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import service.RiskControl
import service.ServiceRegistry

internal suspend fun dispatchPayResult(
    result: BasePlugin.SafeResult?,
    activity: Activity,
) {
    // The block's final expression is the suspended result, so payResult holds whatever the
    // callback resumed with.
    val payResult = withContext(Dispatchers.IO) {
        // Cached ServiceLoader lookup; NO_SERVICE marks a missing implementation
        val svc = try {
            val services = ServiceRegistry.services
            val cached = services[RiskControl::class.java]
            // A null entry means the lookup never ran, so it loads now and caches either the
            // implementation or the NO_SERVICE marker.
            if (cached == null) {
                val loader = ServiceLoader.load(RiskControl::class.java)
                val loaded = loader.firstOrNull()
                services[RiskControl::class.java] = loaded ?: ServiceRegistry.NO_SERVICE
                loaded
            } else if (cached !== ServiceRegistry.NO_SERVICE) {
                cached as? RiskControl
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // This call only triggers the ad id fetch; nothing from it goes into payResult.
        if (svc != null) {
            val impl = svc as RiskControlImpl
            impl.getGoogleAdId()
        }
        // Suspends until RiskCallback resumes cont, or resumes with null when no service is found;
        // the value it resumes with becomes payResult.
        suspendCancellableCoroutine<Any?> { cont ->
            val svc = try {
                val services = ServiceRegistry.services
                val cached = services[RiskControl::class.java]
                // A NO_SERVICE entry yields null, and that null leads to cont.resume(null) below.
                if (cached != null) {
                    if (cached !== ServiceRegistry.NO_SERVICE) cached as? RiskControl else null
                } else {
                    val loader = ServiceLoader.load(RiskControl::class.java)
                    val loaded = loader.firstOrNull()
                    services[RiskControl::class.java] = loaded ?: ServiceRegistry.NO_SERVICE
                    loaded
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (svc != null) {
                val impl = svc as RiskControlImpl
                impl.fetchIp(RiskCallback(activity, cont))
            } else {
                cont.resume(null)
            }
        }
    }
    // The reply is sent only when a result handle was supplied.
    result?.success(payResult)
}
