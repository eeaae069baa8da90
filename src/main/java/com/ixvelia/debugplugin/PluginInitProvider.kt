/*
 * Registers an Android ContentProvider that holds no data: onCreate() does no setup and returns
 * false, query, getType and insert answer null, and delete and update report zero rows.
 */
package com.ixvelia.debugplugin

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/**
 * 插件相关数据初始化容器
 */
internal class PluginInitProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        return false
    }


    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    /**
     * Zero is the count of rows deleted; update below reports zero changed rows the same way.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?,
    ): Int {
        return 0
    }
}
