/*
 * Lets another app request, through update on one matched uri, visibility of this app's account of
 * a fixed type, and reads a stored device account UUID through query on another. Helpers are
 * created lazily by factories bound to this provider and may be null, in which case the calls
 * return failure values. Update, query and getType catch every error and answer zero or null
 * instead of throwing.
 */
package com.aldabex.mobile.fortersdk.providers

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Binder
import events.ForterEventBase
import com.aldabex.mobile.fortersdk.AccountManagerFactory
import com.aldabex.mobile.fortersdk.PackageManagerFactory
import com.aldabex.mobile.fortersdk.SharedPrefsFactory
import com.aldabex.mobile.fortersdk.UriMatcherFactory

class DeviceAccountVisibilityProvider : ContentProvider() {
    private val uriMatcher by lazy(UriMatcherFactory(this))
    private val accountManager by lazy(AccountManagerFactory(this))
    private val packageManager by lazy(PackageManagerFactory(this))
    private val sharedPrefs by lazy(SharedPrefsFactory(this))

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(): Boolean {
        return true
    }

    /**
     * Returns true only when a calling app other than this package is resolved and an account of
     * the fixed type exists; the request is then handed to the event base with that app's name.
     */
    fun grantVisibility(): Boolean {
        val ctx = this.context ?: return false
        val am = this.accountManager ?: return false
        val pm = this.packageManager ?: return false
        try {
            // getCallingUid identifies the app making the binder call; a uid with no resolved name
            // gives false.
            val callingApp =
                pm.getNameForUid(Binder.getCallingUid()) ?: return false
            if (callingApp == ctx.packageName) return false
            val accounts = am.accounts
            // Only the first account of that type is used.
            val ourAccount = accounts.find { it.type == "ftr-account-service" }
            if (ourAccount != null) {
                ForterEventBase.requestAccountVisibility(ctx, ourAccount, callingApp)
                return true
            }
        } catch (ex: Exception) {
            ex.message?.let {
            }
        }
        return false
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        where: String?,
        whereArgs: Array<String>?
    ): Int {
        return try {
            val uriType = uriMatcher.match(uri)
            // grantVisibility runs only for match code 1, since && short-circuits; the boolean
            // then becomes a row count of 1 or 0.
            val result = uriType == 1 && grantVisibility()
            if (result) 1 else 0
        } catch (e: Throwable) {
            0
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val uriType = uriMatcher.match(uri)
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
            val uriType = uriMatcher.match(uri)
            // Code 3 returns a one-column cursor that is empty when no UUID is stored or the read
            // failed; every other code returns null.
            if (uriType == 3) {
                val ret = try {
                    sharedPrefs?.getString("device_account_uuid", null)
                } catch (e: Exception) {
                    e.message
                    null
                }
                val cursor = MatrixCursor(arrayOf("uuid"))
                if (ret != null) {
                    cursor.addRow(arrayOf(ret))
                }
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
            // These MIME types match the two codes handled by update and query.
            when (uriType) {
                1 -> "vnd.android.cursor.item/vnd.aldabex.accountvisibility"
                3 -> "vnd.android.cursor.item/vnd.aldabex.shareduuid"
                else -> null
            }
        } catch (e: Throwable) {
            null
        }
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }
}
