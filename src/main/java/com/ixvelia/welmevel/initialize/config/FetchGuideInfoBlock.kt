/*
 * Fetches the new-customer guide config from the server unless a stored flag says it was already
 * handled, then passes the result to handleGuideResult and sets the flag. The flag is read and
 * written in MMKV for 64-bit processes and in DataStore otherwise, under the same key and store
 * id.
 */
package com.ixvelia.welmevel.initialize.config

import android.os.Process
import androidx.datastore.preferences.core.booleanPreferencesKey
import com.tencent.mmkv.MMKV
import com.ixvelia.welmevel.initialize.entity.NewCustomerGuideEntity
import com.ixvelia.network.Post
import com.ixvelia.storage.DataStoreStorage
import com.ixvelia.storage.StorageUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.fetchGuideInfoBlock() {
    val mmkv = if (Process.is64Bit()) {
        MMKV.mmkvWithID("default_id").apply {
            enableAutoKeyExpire(0)
        }
    } else null

    val store = if (!Process.is64Bit()) {
        DataStoreStorage(StorageUtils.appContext, "default_id")
    } else null

    // 64-bit processes keep the flag in MMKV, others in DataStore; only one of the two is non-null.
    val hasPopUp = store?.getValue(booleanPreferencesKey("newCustomerRegionPopUp"), false)
        ?: mmkv?.decodeBool("newCustomerRegionPopUp", false) == true

    if (hasPopUp) {
        return
    }

    val json = Post<NewCustomerGuideEntity>("sea_shell/sea_octopus_api/appIndex/newCustomerRegionPopUp").await()
    // The flag is set only on a 200 response that carries an abResult, so a failed or empty fetch
    // is tried again on the next run.
    if (json.status == 200 && json.body?.abResult != null) {
        // This runs on the main thread in GlobalScope, outside the caller's scope, and the flag is
        // written without waiting for it.
        GlobalScope.launch(Dispatchers.Main) {
            handleGuideResult(json)
        }

        // 标记为true -> 下次启动不用再拉取
        val store = if (!Process.is64Bit()) {
            DataStoreStorage(StorageUtils.appContext, "default_id")
        } else null

        if (!Process.is64Bit()) {
            store?.putValue(
                booleanPreferencesKey("newCustomerRegionPopUp"), true
            )
        } else {
            MMKV.mmkvWithID("default_id").apply {
                enableAutoKeyExpire(0)
            }.encode(
                "newCustomerRegionPopUp", true
            )
        }
    }
}
