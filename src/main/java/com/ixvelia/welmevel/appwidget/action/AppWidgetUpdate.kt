/*
 * Route action that asks both coin widgets to refresh. actEvent ignores params and sends
 * WIDGET_UPDATE_ACTION once to each provider class. Each provider's onReceive then runs its own
 * update.
 */
package com.ixvelia.welmevel.appwidget.action

import bridge.ActionData as ActionParams
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.ixvelia.welmevel.appwidget.AppWidgetUtils
import com.ixvelia.welmevel.appwidget.CoinsSquareWidgetProvider
import com.ixvelia.welmevel.appwidget.CoinsWidgetProvider
import com.qualerel.urlroute.core.action.ContextAction

class AppWidgetUpdate : ContextAction() {

    private fun sendComponentBroadcast(context: Context,name:ComponentName){
        val intent = Intent()
        // Setting the component makes this an explicit broadcast, which reaches only the named
        // provider.
        intent.component = name
        intent.action = AppWidgetUtils.WIDGET_UPDATE_ACTION
        context.sendBroadcast(intent)
    }

    override fun actEvent(context: Context, params: ActionParams?) {
        val coinsWidget = ComponentName(context, CoinsWidgetProvider::class.java)
        sendComponentBroadcast(context,coinsWidget)
        val squareWidget = ComponentName(context, CoinsSquareWidgetProvider::class.java)
        sendComponentBroadcast(context,squareWidget)
    }
}
