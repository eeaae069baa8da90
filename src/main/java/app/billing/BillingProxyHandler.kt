/*
 * Tracks the billing connection state as the handler behind a dynamic proxy. Kind 0 sets
 * BillingHolder.responseHandler.initializedFlag to true on onBillingSetupFinished and to false on
 * onBillingServiceDisconnected, and other kinds do nothing.
 */
package app.billing

import shield.CrashShield
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

// Kind 0 tracks the billing connection state from proxied listener calls
class BillingProxyHandler(val kind: Int) : InvocationHandler {

    override fun invoke(proxy: Any, m: Method, args: Array<out Any>?): Any? {
        when (kind) {
            0 -> {
                // The work is skipped once CrashShield marks this handler as shielded. Any
                // Throwable goes to shieldException instead of reaching the proxy's caller.
                if (!CrashShield.isShielded(this)) {
                    try {
                        if (m.name == "onBillingSetupFinished") {
                            BillingHolder.responseHandler.initializedFlag.set(true)
                        } else if (m.name.startsWith("onBillingServiceDisconnected")) {
                            // Disconnect is matched by prefix, while setup is matched by exact
                            // name.
                            BillingHolder.responseHandler.initializedFlag.set(false)
                        }
                    } catch (e: Throwable) {
                        CrashShield.shieldException(this, e)
                    }
                }
                return null
            }

            else -> {
                if (!CrashShield.isShielded(this)) {
                    try {

                    } catch (e: Throwable) {
                        CrashShield.shieldException(this, e)
                    }
                }
                return null
            }

        }
    }
}
