/*
 * Fetches the new-customer guide until one call succeeds: a stored flag skips the call, the POST
 * runs on the IO dispatcher and is awaited, and a 200 answer with an abResult goes to
 * handleGuideJump on the main thread.
 */
package com.ixvelia.welmevel.initialize.config

import com.ixvelia.welmevel.initialize.entity.NewCustomerGuideEntity
import com.ixvelia.network.internal.DeferredRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.D_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import com.ixvelia.storage.StorageManager

suspend fun CoroutineScope.fetchGuideInfo() {
    // 非首次托管
    if (StorageManager.getStorage("default_id").getBoolean("newCustomerRegionPopUp", false)) return
    val postNewCustomerGuide = DeferredRequest(async(Dispatchers.IO + D_2.c()) {
        postNewCustomerGuide("sea_shell/sea_octopus_api/appIndex/newCustomerRegionPopUp")
    })
    val res = postNewCustomerGuide.await() as NewCustomerGuideEntity
    // Otherwise the flag stays unset, so a later call asks again.
    if (res.status == 200 && res.body?.abResult != null) {
        GlobalScope.launch(Dispatchers.Main) {
            handleGuideJump(res)
        }
        // 执行成功，保存到Storage
        StorageManager.getStorage("default_id").putBoolean("newCustomerRegionPopUp", true)
    }
}
