/*
 * Stores a single hx value with a write timestamp for uri code 1, in storage created lazily by a
 * factory. Insert, update and delete are accepted only from this app's own package, while query
 * answers any caller. Each write of hx also stamps hx_ts with the current time, and delete clears
 * both keys, so the two are kept together.
 */
package com.aldabex.mobile.fortersdk.providers

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Binder
import com.aldabex.mobile.fortersdk.HxStoreFactory
import com.aldabex.mobile.fortersdk.HxUriMatcherFactory

class FTRHXContentProvider : ContentProvider() {
    private val storage by lazy(HxStoreFactory(this))
    private val uriMatcher by lazy(HxUriMatcherFactory(this))

    /**
     * Compares the package name resolved from the binder caller's uid with this app's; any failure
     * counts as not self.
     */
    fun isCallerSelf(): Boolean {
        return try {
            val ctx = this.context ?: return false
            val callingApp = ctx.packageManager.getNameForUid(Binder.getCallingUid())
            callingApp == ctx.packageName
        } catch (e: Throwable) {
            false
        }
    }

    override fun onCreate(): Boolean {
        return true
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        try {
            if (!isCallerSelf()) {
                return null
            }
            val currentStorage = this.storage ?: return null
            val uriType = uriMatcher.match(uri)
            if (uriType == 1 && values != null) {
                // Values without an hx key change nothing and give null.
                if (values.containsKey("hx")) {
                    val newHx = values.getAsString("hx")
                    currentStorage.put("hx", newHx)
                    // The timestamp is stored as a string of epoch milliseconds, which query
                    // parses back to a long.
                    currentStorage.put("hx_ts", System.currentTimeMillis().toString())
                    return uri
                }
            }
        } catch (e: Throwable) {
        }
        return null
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return try {
            val currentStorage = this.storage ?: return null
            val uriType = uriMatcher.match(uri)

            if (uriType == 1) {
                // No stored hx means no cursor; a missing timestamp reads as 0, so hx without
                // hx_ts gives the row (hx, 0), while a non-numeric timestamp makes toLong throw
                // and the catch returns null.
                val hx = currentStorage.get("hx") ?: return null
                val hxTsString = currentStorage.get("hx_ts")
                val hxTsLong = if (hxTsString != null) hxTsString.toLong() else 0L
                val cursor = MatrixCursor(arrayOf("hx", "hx_ts"))
                cursor.addRow(arrayOf<Any>(hx, hxTsLong))
                cursor
            } else {
                null
            }
        } catch (e: Throwable) {
            null
        }
    }

    override fun getType(uri: Uri): String? {
        return try {
            val uriType: Int = uriMatcher.match(uri)
            when (uriType) {
                1 -> "vnd.android.cursor.item/vnd.aldabex.hx"
                else -> null
            }
        } catch (e: Throwable) {
            null
        }
    }

    override fun update(uri: Uri, values: ContentValues?, where: String?, whereArgs: Array<String>?): Int {
        return try {
            if (!isCallerSelf()) {
                return 0
            }
            val currentStorage = this.storage ?: return 0
            val uriType = uriMatcher.match(uri)
            if (uriType == 1 && values != null) {
                if (values.containsKey("hx")) {
                    val newHx = values.getAsString("hx")
                    currentStorage.put("hx", newHx)
                    currentStorage.put("hx_ts", System.currentTimeMillis().toString())
                    // Stores exactly as insert does but reports one changed row instead of
                    // returning the uri.
                    return 1
                }
                0
            } else {
                0
            }
        } catch (e: Throwable) {
            0
        }
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return try {
            if (!isCallerSelf()) {
                return 0
            }
            val currentStorage = this.storage ?: return 0

            val uriType = uriMatcher.match(uri)
            // Code 1 removes both keys and reports 1 even when nothing was stored.
            if (uriType == 1) {
                currentStorage.remove("hx")
                currentStorage.remove("hx_ts")
                1
            } else {
                0
            }
        } catch (e: Throwable) {
            0
        }
    }
}
