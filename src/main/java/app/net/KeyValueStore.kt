/*
 * Stores string pairs in ftr_key_value through KeyValueDbHelper at schema version 1. Every access
 * synchronizes on the store. Failures are logged through ErrorLogger and swallowed, so get then
 * returns null and put or remove does nothing.
 */
package app.net

import android.content.ContentValues
import android.content.Context
import java.io.Closeable

class KeyValueStore(
    context: Context,
    name: String
) : Closeable {

    private val helper = KeyValueDbHelper(NoBackupContextWrapper(context.applicationContext), name, null, 1)

    /** The open helper itself, for callers that open the database on their own. */
    val openHelper: KeyValueDbHelper get() = helper
    /**
     * The lazy delegate opens the writable database on the first get, put or remove, not at
     * construction.
     */
    private val db by lazy { helper.writableDatabase }

    @Synchronized
    fun remove(key: String) {
        runCatching {
            // A missing key deletes zero rows and is not treated as a failure.
            db.delete(TABLE_NAME, "_key = ?", arrayOf(key)) > 0
        }.getOrElse {
            ErrorLogger.log(true, it)
            false
        }
    }

    @Synchronized
    fun get(key: String): String? {
        return runCatching {
            db.query(
                TABLE_NAME,
                arrayOf(FIELD_VALUE),
                "${Fields.FIELD_KEY} = ?",
                arrayOf(key),
                null,
                null,
                null,
                "1"
            ).use { cursor ->
                if (cursor.moveToFirst()) {
                    // Column 0 is _value, the only projected column. A stored null therefore reads
                    // back as null, the same as a missing key.
                    cursor.getString(0)
                } else {
                    null
                }
            }
        }.onFailure {
            ErrorLogger.log(true, it)
        }.getOrNull()
    }

    override fun close() {
        helper.close()
    }

    @Synchronized
    fun put(key: String, value: String) {
        val values = ContentValues(2).apply {
            put(FIELD_KEY, key)
            put(FIELD_VALUE, value)
        }

        runCatching {
            // replace runs INSERT OR REPLACE. Because _key is UNIQUE, an existing row for the key
            // is deleted and a new row with a new _id is inserted.
            db.replace(TABLE_NAME, null, values)
        }.onFailure {
            ErrorLogger.log(true, it)
        }
    }

    private companion object Fields {
        const val TABLE_NAME = "ftr_key_value"
        const val FIELD_KEY = "_key"
        const val FIELD_VALUE = "_value"
    }
}
