package com.ixvelia.welmevel.home.controller

import com.ixvelia.welmevel.home.entity.BannerBodyEntity
import com.ixvelia.network.Post
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loadBannerData(controller: HomeBannerController) {
    try {

        // The POST request runs on the IO dispatcher under its own job
        // The request body is an empty JSON list.
        val deferred = Post<BannerBodyEntity>("sea_shell/sea_octopus_api/home/bannerList") {
            json(emptyList<String>())
        }

        // Suspends until the IO work finishes. Anything thrown inside async surfaces here and goes
        // to the outer catch.
        val executes = deferred.await()
        // Only a 200 response with a body publishes the banner list. Other statuses and exceptions
        // both post null, so observers cannot tell them apart.
        if (executes.status == 200 && executes.body != null) {
            controller.bannerData.postValue(executes.body?.homeBannerList)
        } else {
            controller.bannerData.postValue(null)
        }
    } catch (e: Exception) {
        controller.bannerData.postValue(null)
        e.printStackTrace()
    }
}
