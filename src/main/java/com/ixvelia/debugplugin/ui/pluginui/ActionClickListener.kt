/*
 * Handles a click on a plugin selection screen. When mode equals PluginSelectActivity.initialIndex
 * the click closes the activity. Any other mode opens an AddValueDialog built from the current
 * plugin's labels, passes its result to dealWithAddData and keeps the dialog on the activity.
 */
package com.ixvelia.debugplugin.ui.pluginui

import android.view.View
import android.widget.Toast
import com.ixvelia.debugplugin.ui.pluginui.dialog.AddValueDialog

class ActionClickListener(private val activity: PluginSelectActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            PluginSelectActivity.initialIndex -> {
                activity.finish()
            }
            else -> {
                // If there is no current plugin, or its labels are null or empty, the click shows
                // a toast and returns without building a dialog.
                activity.currentPlugin?.takeIf { it.labels()?.isNotEmpty() == true }
                    ?: run {
                        Toast.makeText(activity, "请override labels方法", Toast.LENGTH_SHORT).show()
                        return
                    }
                val dialog = AddValueDialog(
                    activity,
                    activity.currentPlugin!!.labels()!!
                )
                dialog.pluginSelectInfo = { activity.dealWithAddData(it) }
                dialog.show()
                activity.dialog = dialog
            }
        }
    }
}
