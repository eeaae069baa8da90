package app.events

import com.aldabex.mobile.fortersdk.ConfigKey

/**
 * The signal repository's timer (SignalSource.monitor): every NETWORK_SUBMIT_INTERVAL_SECONDS it
 * runs RefreshTask on the SDK's worker thread, which re-syncs the SDK's state. A restart drops the
 * pending run and schedules the next one with the current configuration.
 */
class SignalScheduler(private val kind: Int) {
    @JvmField
    var store: SettingsStore? = null

    @Volatile
    private var active = false

    private val tick = object : Runnable {
        override fun run() {
            synchronized(SdkController) { SdkController.started = true }
            RefreshTask(SdkController).run()
            schedule()
        }
    }

    fun restart() {
        SdkController.workerHandler?.removeCallbacks(tick)
        schedule()
    }

    /** True while a run is scheduled: without a worker thread or with no positive interval nothing runs. */
    fun isActive(): Boolean = active

    private fun schedule() {
        val handler = SdkController.workerHandler
        val seconds = SdkController.getConfig()?.settings?.getIntValue(ConfigKey.NETWORK_SUBMIT_INTERVAL_SECONDS) ?: -1
        active = handler != null && seconds > 0 && handler.postDelayed(tick, seconds * 1000L)
    }
}
