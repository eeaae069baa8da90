package com.ixvelia.welmevel.action

import android.content.Intent
import android.net.Uri
import bridge.ActionData
import com.ixvelia.welmevel.BuildConfig
import content.holder.ContextHolder
import urlroute.EventAction

/**
 * Route update.market: shows this app in the store so the user can update it. The store app's
 * page is tried first; without a store app the web page BuildConfig.UPDATE_URL is opened.
 */
class UpdateMarketAction : EventAction {
    override fun actEvent(contextHolder: ContextHolder, actionData: ActionData) {
        val context = contextHolder.context
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(market)
        } catch (e: Exception) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(BuildConfig.UPDATE_URL)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
