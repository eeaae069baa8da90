/*
 * Home-screen widget provider for the narrow coin widget. A system update, an options change (such
 * as a resize) and the custom WIDGET_UPDATE_ACTION broadcast all go to update. update sends an
 * empty JSON object to the narrow info path through DataSender. Its callback turns the response
 * into a narrow entity and passes it to WidgetUIUtils.updateNarrowWidget.
 */
package com.ixvelia.welmevel.appwidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ixvelia.welmevel.appwidget.network.DataSender
import org.json.JSONObject

class CoinsSquareWidgetProvider : AppWidgetProvider() {

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        update(context)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }

    /**
     * 接收小部件上的广播。此消息已经是广播接收器上的 ONUPDATE()。ACTION_APPWIDGET_UPDATE );
     * 如果你需要重写更多的广播 接收器您必须在这里编写自己的逻辑。
     */
    override fun onReceive(context: Context, intent: Intent) {
        // super runs first so standard widget broadcasts still reach onUpdate and the other
        // callbacks; the when only adds the custom action.
        super.onReceive(context, intent)
        when (intent.action) {
            AppWidgetUtils.WIDGET_UPDATE_ACTION->{
                update(context)
            }
        }

    }

    /**
     * 每次小部件更新都要调用，它不仅在 ACTION_APPWIDGET_UPDATE 上更新 被接收到， 也在每个 `updatePeriodMillis`  中被接收到
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // appWidgetIds is not used, so one request serves every narrow instance.
        update(context)
    }

    /**
     * This method is public, unlike the wide provider's private update. Each call creates its own
     * DataSender, so overlapping triggers each send a separate request.
     */
    fun update(context: Context){
        val dataSender = DataSender()
        // The response is converted with toString before getNarrowEntity parses it.
        dataSender.sendData("/sea_gull/widgets/narrowWidgetsInfo", JSONObject()) {
            // 更新小部件 UI
            WidgetUIUtils.updateNarrowWidget(context, WidgetUIUtils.getNarrowEntity(it.toString()))
        }
    }
}
