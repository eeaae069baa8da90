/*
 * On bind, turns the service binder into the billing service interface by calling the static
 * asInterface of the Stub class through ReflectionHelper. The result, or null, is stored in
 * BillingState.serviceBinder.
 */
package app.billing

import sdk.AccountUtils
import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import shield.CrashShield

class BillingServiceConnection : ServiceConnection {

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        val context = AccountUtils.getApplicationContext()
        var billingService: Any? = null
        // When ReflectionHelper is shielded or the reflective call throws, billingService stays
        // null, and null then replaces any earlier stored value.
        if (!CrashShield.isShielded(ReflectionHelper::class.java)) {
            try {
                val stubClass = "com.android.vending.billing.IInAppBillingService\$Stub"
                // Calls the static Stub.asInterface(service) through reflection
                billingService = ReflectionHelper.invokeMethod(context, stubClass, "asInterface", null, arrayOf<Any?>(service))
            } catch (e: Throwable) {
                CrashShield.shieldException(ReflectionHelper::class.java, e)
            }
        }
        BillingState.serviceBinder = billingService
    }

    /**
     * A disconnect leaves BillingState.serviceBinder unchanged.
     */
    override fun onServiceDisconnected(name: ComponentName) = Unit
}
