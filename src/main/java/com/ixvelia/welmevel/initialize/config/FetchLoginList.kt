/*
 * Requests the available login ways and, only on a 200 status, stores them as one comma-separated
 * string under login_list in the default_id storage; any other status writes nothing.
 */
package com.ixvelia.welmevel.initialize.config

import com.ixvelia.welmevel.initialize.entity.LoginListEntity
import com.ixvelia.network.Post
import kotlinx.coroutines.CoroutineScope
import com.ixvelia.storage.StorageManager

suspend fun CoroutineScope.fetchLoginList() {
    val response = Post<LoginListEntity>("sea_shell/sea_turtle_api/loginWay/list").await()
    if (response.status == 200) {
        // Null login ways are dropped, and the comma-separated order follows each way's sort.
        val list = response.body.loginWayList.sortedWith(compareBy { it.sort }).mapNotNull {
            it.loginWay
        }.joinToString(",")
        StorageManager.getStorage("default_id").putString("login_list", list)
    }
}
