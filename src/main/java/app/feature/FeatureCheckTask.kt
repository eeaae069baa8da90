package app.feature

import com.facebook.internal.FeatureManager
import com.facebook.internal.FetchedAppGateKeepersManager

/**
 * Runs when the gatekeepers have loaded (FeatureGate.checkFeature): tells the handler whether the
 * feature is now enabled.
 */
class FeatureCheckTask(
    private val feature: FeatureManager.Feature,
    private val resultHandler: FeatureManager.Callback,
) : FetchedAppGateKeepersManager.Callback {
    override fun onCompleted() {
        resultHandler.onCompleted(FeatureGate.isEnabled(feature))
    }
}
