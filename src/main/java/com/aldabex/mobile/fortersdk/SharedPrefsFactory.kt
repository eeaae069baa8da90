package com.aldabex.mobile.fortersdk

import android.content.ContentProvider
import android.content.Context
import android.content.SharedPreferences

/**
 * The SDK's preferences ("aldabex_sdk_prefs", where InstallationId keeps its id) for the
 * provider's context; null while the provider has no context.
 */
class SharedPrefsFactory(private val provider: ContentProvider) : () -> SharedPreferences? {
    override fun invoke(): SharedPreferences? =
        provider.context?.getSharedPreferences("aldabex_sdk_prefs", Context.MODE_PRIVATE)
}
