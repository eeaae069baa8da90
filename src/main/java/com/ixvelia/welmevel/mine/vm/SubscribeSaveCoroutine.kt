/*
 * Sends one subscription save request and publishes the outcome on the view model's
 * subscribeInfoData, always wrapped in a SubscribeSaveHolder, so observers receive a holder rather
 * than a bare null.
 */
package com.ixvelia.welmevel.mine.vm

import com.ixvelia.welmevel.mine.entity.SubscribeSaveEntity
import com.ixvelia.welmevel.mine.utils.SubscribeSaveHolder
import com.ixvelia.network.Post
import kotlinx.coroutines.CoroutineScope

/**
 * @description Saves the subscription and posts the wrapped result; the holder carries null on a non-200 status or on failure.
 */
internal suspend fun CoroutineScope.subscribeSave(viewModel: MineViewModel) {
    try {
        val deferred = Post<SubscribeSaveEntity>("sea_shell/sea_whale_api/subscribe/save") {
            json(mapOf("plat" to 20000, "from" to 21))
        }
        deferred.await().let {
            if (it.status == 200) {
                // A 200 reply without a body gets an empty BodyEntity, so the holder's content is
                // non-null only on success.
                if (it.body == null) {
                    it.body = SubscribeSaveEntity.BodyEntity()
                }
                viewModel.subscribeInfoData.postValue(SubscribeSaveHolder(it))
            } else {
                viewModel.subscribeInfoData.postValue(SubscribeSaveHolder(null))
            }
        }
    } catch (e: Throwable) {
        // Errors thrown by the request or by await also end as a null-carrying holder.
        e.printStackTrace()
        viewModel.subscribeInfoData.postValue(SubscribeSaveHolder(null))
    }

}
