package app.events

import app.net.StateHolder
import com.aldabex.mobile.fortersdk.SdkState

/**
 * The fraud SDK's current state (SdkState); observer runs the waiting work once the state reaches
 * the one it waits for.
 */
object SdkStateHolder {
    @JvmField
    val observer = StateHolder(null)

    fun setState(state: SdkState) {
        observer.setValue(state)
    }
}
