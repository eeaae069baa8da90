package com.welmevel.activities

import android.content.Context
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.welmevel.activities.entity.ActivityInfoResult
import com.ixvelia.network.Post
import com.ixvelia.network.utils.createScope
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
        createScope(Dispatchers.IO) {
            Post<ActivityInfoResult>("sea_shell/sea_whale_api/activity/priority").await()
                .takeIf { it.status == 200 }?.let { info ->
                    activityInfo = info
                }
            // Set even after a failed request, so it marks the attempt as done, not the data as
            // present.
            initialized = true
        }
    }

    @Volatile
    private var registered = false

    /**
     * Called once at start (app.globalinit): a signed-in "login" broadcast queries the coins the
     * campaigns granted, and a country or currency change fetches the campaigns again.
     */
    @Synchronized
    fun registerReceivers(context: Context) {
        if (registered) return
        registered = true
        LocalBroadcastManager.getInstance(context).registerReceiver(inviteSource, IntentFilter("login"))
        LocalBroadcastManager.getInstance(context).registerReceiver(registerSource, IntentFilter("change_country_currency"))
    }

    fun getCoinsByIndexName(indexName: String): String {
        val activityInfoList = activityInfo?.body?.find { it.indexName == indexName }
        return activityInfoList?.coins ?: ""
    }


}
