/*
 * Records the start time when the provider is created, starts the SDK when a site id resource is
 * set, registers foreground tracking, and serves the recorded time through query. The time is
 * written in onCreate and read by query, which may run on another thread, so it is volatile.
 */
package com.aldabex.mobile.fortersdk.providers

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.SystemClock
import app.events.CoroutineScopes
import app.events.SdkInitializer
import app.net.ForegroundTracker
import app.net.InstallationId
import app.config.TrackerConfig
import com.aldabex.mobile.fortersdk.R
import com.aldabex.mobile.fortersdk.ExceptionHandler
import kotlinx.coroutines.M_2

class AppStartContentProvider : ContentProvider() {
    companion object {
        @Volatile
        var appStartTime: Long = 0L
            private set
    }

    override fun onCreate(): Boolean {
        // elapsedRealtime counts from boot including deep sleep, so this value only compares with
        // other elapsedRealtime readings.
        appStartTime = SystemClock.elapsedRealtime()

        val appContext = context?.applicationContext as Application?
        if (appContext != null) {
            // Only initialize if site ID is available (configured via resources)
            val siteID = appContext.getString(R.string.aldabex_site_id)
            if (siteID.isNotEmpty()) {
                runCatching {
                    // The id is returned synchronously because onCreate cannot suspend; failures
                    // here are dropped by runCatching.
                    val installationId = InstallationId.getInstallationIdBlocking(appContext, CoroutineScopes.create(M_2.a, ExceptionHandler))
                    try {
                        // Errors from initialization are caught here so they never reach the outer
                        // runCatching.
                        SdkInitializer.initialize(appContext,  TrackerConfig.create(siteID, installationId))
                    } catch (e: Exception) {
                    }
                }
            }
        }

        //runCatching is swallowing ANY error.
        context?.let { bindContext ->
            runCatching {
                ForegroundTracker.register(bindContext)
            }
        }

        // Returning true reports the provider as loaded whether or not setup succeeded.
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // Every query yields one row with a single column holding the start time, whatever the uri
        // or arguments.
        val cursor = MatrixCursor(arrayOf("appStartTime"))
        cursor.addRow(arrayOf(appStartTime))
        return cursor
    }

    /**
     * Read-only: the write methods do nothing and return null or zero rows.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
