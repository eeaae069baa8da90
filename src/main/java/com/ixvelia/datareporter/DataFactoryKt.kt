/*
 * Writes debug messages under a shared tag, only while the app is debuggable.
 */
@file:JvmName("DataFactoryKt")

package com.ixvelia.datareporter

import android.util.Log

private const val DATA_FACTORY_LOG_TAG = "DataReporter"

internal fun debugLog(message: String) {
    if (DataReporter.appIsDebuggable()) {
        Log.d(DATA_FACTORY_LOG_TAG, message)
    }
}
