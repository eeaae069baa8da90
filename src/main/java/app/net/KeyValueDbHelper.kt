/*
 * Creates the single ftr_key_value table that KeyValueStore uses, with an autoincrement id, a
 * unique non-null key and a nullable text value.
 */
package app.net

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class KeyValueDbHelper(
    context: Context,
    name: String,
    factory: SQLiteDatabase.CursorFactory?,
    version: Int
) : SQLiteOpenHelper(
    context, name, factory, version,
) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS ftr_key_value (
                _id    INTEGER PRIMARY KEY AUTOINCREMENT,
                _key   TEXT NOT NULL UNIQUE,
                _value TEXT
            );
        """.trimIndent())
    }

    /**
     * An upgrade does not migrate data. It drops the table with every stored pair and recreates it
     * empty.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS ftr_key_value")

        onCreate(db)
    }
}
