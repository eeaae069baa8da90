/*
 * Seeds the session tracker with a fresh token, then adds the caller's user id, then an SDK-init
 * code. Each version is reported through updateCriticalError before it is stored, and only after
 * that is SdkController started. Any exception in these steps is caught and ignored, leaving the
 * tracker with whichever token was stored last.
 */
package app.events

import android.app.Application
import com.aldabex.mobile.fortersdk.M_2
import app.config.TrackerConfig

object SdkInitializer {

    val instance: SdkController = SdkController

    fun initialize(application: Application, params: TrackerConfig) {
        try {
            val aldabexSdk = DeviceInfoUtils.sessionTracker()

            val state = SessionToken()
            aldabexSdk.updateCriticalError(state)
            aldabexSdk.token = state

            val hasEventId = params.userId

            val updatedState = aldabexSdk.token.copy(
                userId = hasEventId
            )

            aldabexSdk.updateCriticalError(updatedState)
            aldabexSdk.token = updatedState

            val finalState = updatedState.addExceptionCode(
                M_2.SDK_INIT_CALLED,
                null
            )

            aldabexSdk.updateCriticalError(finalState)
            aldabexSdk.token = finalState
            instance.start(application, params)
        } catch (e: Exception) {

        }
    }
}
