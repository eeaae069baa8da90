/*
 * Decides whether an SDK feature is on, either synchronously from a stored override and gatekeeper
 * values, or asynchronously by passing the feature and a handler to a task that runs once
 * gatekeepers load. isEnabled walks from the feature up through its parents, so a feature is on
 * only when every ancestor is on and its own gatekeeper is on. Unknown and Core have fixed answers
 * that end the walk.
 */
package app.feature

import com.facebook.internal.FeatureManager.Callback as ResultHandler
import com.facebook.internal.FeatureManager.Feature
import com.facebook.internal.FeatureManager.Feature.*
import com.facebook.internal.FetchedAppGateKeepersManager as GatekeeperStore
import sdk.AccountUtils

object FeatureGate {

    @JvmField
    val cache = HashMap<Any?, Any?>()

    /**
     * Checks asynchronously whether a feature is enabled and passes the result to the handler.
     */
    @JvmStatic
    fun checkFeature(feature: Feature, resultHandler: ResultHandler) {
        // Nothing is returned here; the handler gets its answer only through the FeatureCheckTask
        // given to the load call.
        GatekeeperStore.loadAppGateKeepersAsync(FeatureCheckTask(feature, resultHandler))
    }

    /**
     * Checks synchronously whether a feature is enabled.
     */
    @JvmStatic
    fun isEnabled(feature: Feature): Boolean {
        // Core also ends every parent chain, since isEnabled(Core) returns true before any lookup.
        if (feature == Unknown) return false
        if (feature == Core) return true
        // Mode 0 is Context.MODE_PRIVATE; a stored string equal to "17.0.0" disables the feature
        // whatever the gatekeepers say, while any other value or none falls through.
        val cachedValue = AccountUtils.getApplicationContext()
            .getSharedPreferences("com.facebook.internal.FEATURE_MANAGER", 0)
            .getString(feature.toKey(), null)
        if (cachedValue != null && cachedValue.equals("17.0.0")) return false
        val parent = feature.parent
        // A feature that is its own parent is a root, so only its own gatekeeper counts; the third
        // argument is the default for the lookup, false for each feature listed and true for all
        // others.
        if (parent == feature) {
            return GatekeeperStore.getGateKeeperForKey(
                feature.toKey(),
                AccountUtils.getApplicationId(),
                if (feature == RestrictiveDataFiltering) false else if (feature == Instrument) false else if (feature == CrashReport) false else if (feature == CrashShield) false else if (feature == ThreadCheck) false else if (feature == ErrorReport) false else if (feature == AnrReport) false else if (feature == AAM) false else if (feature == CloudBridge) false else if (feature == PrivacyProtection) false else if (feature == SuggestedEvents) false else if (feature == IntelligentIntegrity) false else if (feature == ModelRequest) false else if (feature == EventDeactivation) false else if (feature == OnDeviceEventProcessing) false else if (feature == OnDevicePostInstallEventProcessing) false else if (feature == IapLogging) false else if (feature == IapLoggingLib2) false else if (feature == ProtectedMode) false else if (feature == MACARuleMatching) false else if (feature == BlocklistEvents) false else if (feature == FilterRedactedEvents) false else if (feature == FilterSensitiveParams) false else if (feature == ChromeCustomTabsPrefetching) false else if (feature == Monitoring) false else if (feature == IgnoreAppSwitchToLoggedOut) false else if (feature == BypassAppSwitch) false else true
            )
        }
        // For a feature whose parent is Core this is true, so its own gatekeeper decides; if any
        // ancestor is off, the lookup is skipped.
        if (!isEnabled(parent)) {
            return false
        }
        return GatekeeperStore.getGateKeeperForKey(
            feature.toKey(),
            AccountUtils.getApplicationId(),
            if (feature == RestrictiveDataFiltering) false else if (feature == Instrument) false else if (feature == CrashReport) false else if (feature == CrashShield) false else if (feature == ThreadCheck) false else if (feature == ErrorReport) false else if (feature == AnrReport) false else if (feature == AAM) false else if (feature == CloudBridge) false else if (feature == PrivacyProtection) false else if (feature == SuggestedEvents) false else if (feature == IntelligentIntegrity) false else if (feature == ModelRequest) false else if (feature == EventDeactivation) false else if (feature == OnDeviceEventProcessing) false else if (feature == OnDevicePostInstallEventProcessing) false else if (feature == IapLogging) false else if (feature == IapLoggingLib2) false else if (feature == ProtectedMode) false else if (feature == MACARuleMatching) false else if (feature == BlocklistEvents) false else if (feature == FilterRedactedEvents) false else if (feature == FilterSensitiveParams) false else if (feature == ChromeCustomTabsPrefetching) false else if (feature == Monitoring) false else if (feature == IgnoreAppSwitchToLoggedOut) false else if (feature == BypassAppSwitch) false else true
        )
    }
}
