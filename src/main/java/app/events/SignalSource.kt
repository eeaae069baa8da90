package app.events

import android.content.Context

/**
 * The signal repository's source (SignalRepository.source): the application context and store the
 * signals are collected with, and the timer that drives them (monitor), started when the source is.
 */
class SignalSource(
    @JvmField val context: Context,
    @JvmField val monitor: SignalScheduler,
    @JvmField val store: SettingsStore,
) {
    init {
        monitor.restart()
    }
}
