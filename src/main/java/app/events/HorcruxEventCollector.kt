package app.events

import android.content.Context

/**
 * The device signals' collector of the signal repository (SignalRepository.cache,
 * ConnectionManager.config): the application context and the shared store they are collected into.
 */
class HorcruxEventCollector(@JvmField val context: Context, @JvmField val store: SettingsStore)
