package com.ixvelia.welmevel.initialize.config

import com.ixvelia.welmevel.initialize.entity.LoginListEntity
import com.ixvelia.network.Post
import kotlinx.coroutines.CoroutineScope
import listeners.LoginWayComparator
import app.report.StorageUtils

suspend fun CoroutineScope.fetchLoginList() {
    val response = Post<LoginListEntity>("sea_shell/sea_turtle_api/loginWay/list").await()
    // A failed request keeps the previously stored login list.
    if (response.status == 200) {
        // Null login ways are dropped, and the comma-separated order follows
        // LoginWayComparator(2).
        val list = response.body.sortedWith(LoginWayComparator(2)).mapNotNull {
            it.loginWay
        }.joinToString(",")
        StorageUtils.getInstance().putString("login_list", list)
    }
}
