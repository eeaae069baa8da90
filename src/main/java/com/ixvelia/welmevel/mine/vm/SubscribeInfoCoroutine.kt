package com.ixvelia.welmevel.mine.vm

import com.ixvelia.welmevel.mine.entity.SubscribeInfoEntity
import com.ixvelia.network.Post
import kotlinx.coroutines.CoroutineScope

/**
 * @description Posts whether the EDM entrance is shown: false when logged out, null on a non-200 status or on failure.
 */
internal suspend fun CoroutineScope.subscribeInfo(viewModel: MineViewModel, isLogin: Boolean) {
    // When logged out, the request is skipped and false is posted. This is kept apart from null,
    // which means the request failed.
    if (!isLogin) {
        viewModel.coinData.postValue(false)
        return
    }
    try {
        val deferred = Post<SubscribeInfoEntity>("sea_shell/sea_whale_api/subscribe/info") {
            json(mapOf("plat" to 20000, "notPersonalConfig" to true))
        }
        deferred.await().let {
            if (it.status == 200) {
                // A missing body or flag counts as false, so a 200 never posts null.
                viewModel.coinData.postValue(it.body?.edmEntranceShow == true)
            } else {
                viewModel.coinData.postValue(null)
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        viewModel.coinData.postValue(null)
    }
}
