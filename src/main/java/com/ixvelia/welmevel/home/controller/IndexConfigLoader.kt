/*
 * Fetches the portal configuration into indexConfig, posting null on a non-200 status, a missing
 * body or an exception.
 */
package com.ixvelia.welmevel.home.controller

import com.ixvelia.welmevel.home.entity.PortalConfig
import com.ixvelia.network.Post
import kotlinx.coroutines.coroutineScope

internal suspend fun HomeBlockHeaderController.loadIndexConfig(): Unit = coroutineScope {
    try {
        val result = Post<PortalConfig>("sea_shell/sea_octopus_api/index/portalConfig") {
            json(emptyMap<String, Any>())
        }.await()
        // Only a 200 with a body is published; a 200 without a body still clears it.
        if (result.status == 200 && result.body != null) {
            result.body?.let {
                indexConfig.postValue(it)
            }
        } else {
            indexConfig.postValue(null)
        }
    } catch (e: Exception) {
        indexConfig.postValue(null)
        e.printStackTrace()
    }
}
