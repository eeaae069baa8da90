package com.welmevel.activities

import com.welmevel.activities.entity.ActivityInfoResult
import com.ixvelia.network.utils.launchOn
import kotlinx.coroutines.Dispatchers

object ActivityInfoHolder {

    @Volatile
    var activityInfo: ActivityInfoResult? = null

    @Volatile
    var initialized = false

    val inviteSource = WelmeVelActivityReceiver(0)
    val registerSource = WelmeVelActivityReceiver(1)

    /**
     * Runs on first access; the remote result may later replace a value restored from storage.
     */
    init {
        // Load the activity info in the background
        launchOn(Dispatchers.IO) {
            WelmeVelActivityManager.getActivityInfo()
                .doOnSuccess { info ->
                    activityInfo = info
                }
            // Set even after a failed request, so it marks the attempt as done, not the data as
            // present.
            initialized = true
        }
    }

    fun getCoinsByIndexName(indexName: String): String {
        val activityInfoList = activityInfo?.body?.find { it.indexName == indexName }
        return activityInfoList?.coins ?: ""
    }


}
