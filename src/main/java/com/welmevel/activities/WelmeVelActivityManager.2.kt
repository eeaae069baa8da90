package com.welmevel.activities

import com.welmevel.activities.entity.ActivityInfoResult
import com.ixvelia.network.utils.CoroutineLauncher
import kotlinx.coroutines.L_2

object WelmeVelActivityManager {

    val lock = ActivityInfoLock()
    /**
     * Volatile makes a write from one thread visible to later reads on other threads.
     */
    @Volatile
    var activityInfo: ActivityInfoResult? = null
    @Volatile
    var initialized: Boolean = false

    init {
        CoroutineLauncher.launch(L_2.c) { }
    }

    /**
     * Returns coins of the first entry whose indexName matches. Returns the empty string when none
     * matches or activityInfo or body is null.
     */
    fun getCoinsByIndexName(indexName: String): String {
        return activityInfo?.body?.firstOrNull {
            val verify = it.indexName == indexName
            verify
        }?.coins.orEmpty()
    }
}
