/*
 * Records whether either coin widget is currently placed on a home screen and saves that as the
 * flag "isWidgetAdd" in a store named "h5storage". setWidgetAdd asks isWidgetAdded, then writes
 * the result to a PreferenceStore on 32-bit processes or to MMKV on 64-bit processes. StorageUtils
 * must be initialized before setWidgetAdd runs.
 */
package com.ixvelia.welmevel.appwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Process
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.report.StorageUtils
import com.tencent.mmkv.MMKV
import com.ixvelia.storage.PreferenceStore

object AppWidgetUtils {
    /**
     * Custom broadcast action that both providers' onReceive handle by calling update;
     * AppWidgetUpdate sends it to each provider by explicit component.
     */
    const val WIDGET_UPDATE_ACTION = "com.ixvelia.welmevel.appwidget.WIDGET_UPDATE"

    fun isWidgetAdded(context: Context): Boolean {
        // A null manager is reported as no widget added.
        val appWidgetManager = AppWidgetManager.getInstance(context) ?: return false
        val widthProviderComponentName = ComponentName(context, CoinsWidgetProvider::class.java)
        val narrowProviderComponentName = ComponentName(context, CoinsSquareWidgetProvider::class.java)
        val widthWidgetIds: IntArray = appWidgetManager.getAppWidgetIds(widthProviderComponentName)
        val narrowWidgetIds: IntArray = appWidgetManager.getAppWidgetIds(narrowProviderComponentName)
        // The result is false only when both providers have no instances; for example, zero wide
        // widgets and one square widget gives true.
        if (widthWidgetIds.isEmpty()) {
            if (narrowWidgetIds.isEmpty()) {
                return false
            }
        }
        return true
    }

    fun setWidgetAdd(context: Context)  {
        // This check runs before any store is opened because PreferenceStore is built from
        // StorageUtils.appContext.
        if (!StorageUtils.initialized) {
            throw IllegalStateException("StorageUtils must be initialized by calling initialize(context) in your Application's onCreate()")
        }
        val is64Bit = Process.is64Bit()
        var prefsStore:PreferenceStore? = null
        var prefsMMKV: MMKV? = null
        // The bitness test picks the backend here and is repeated below, so each write goes to the
        // store opened on the same branch.
        if(!is64Bit){
            prefsStore = PreferenceStore(StorageUtils.appContext, "h5storage")
        } else {
            prefsMMKV = MMKV.mmkvWithID("h5storage")
            // MMKV.ExpireNever keeps entries from expiring.
            prefsMMKV?.enableAutoKeyExpire(MMKV.ExpireNever)
        }

        var isWidgetAdd =  isWidgetAdded(context)
        if(!is64Bit ){
            prefsStore?.putValue(booleanPreferencesKey("isWidgetAdd"),isWidgetAdd)
        } else {
            // The !! throws if mmkvWithID returned null.
            prefsMMKV!!.encode("isWidgetAdd", isWidgetAdd)
        }
    }

}
