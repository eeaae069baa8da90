package com.ixvelia.welmevel.mine.vm

import com.ixvelia.welmevel.mine.entity.ShowConfigEntity
import com.ixvelia.network.Post
import kotlinx.coroutines.CoroutineScope

/**
 * @description Fetches the member level display config; posts null on a non-200 status or on failure.
 */
internal suspend fun CoroutineScope.showConfig(viewModel: MineViewModel) {
    // Any failure, including one thrown by await, still posts null, so observers always get a
    // result for the request.
    try {
        val deferred = Post<ShowConfigEntity>("sea_shell/sea_octopus_api/memberLevel/showConfig") {
            json(mapOf("plat" to 20000))
        }
        deferred.await().let {
            // Only status 200 posts the entity; anything else posts null.
            if (it.status == 200) {
                viewModel.subscribeSaveData.postValue(it)
            } else {
                viewModel.subscribeSaveData.postValue(null)
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        viewModel.subscribeSaveData.postValue(null)
    }
}
