/*
 * Dialog button listener that asks PluginSelectActivity to remove the value at the index given
 * when it was built, whichever button was pressed.
 */
package com.ixvelia.debugplugin.ui.pluginui

import android.content.DialogInterface

class RemoveValueClickListener(private val activity: PluginSelectActivity, private val index: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.removeValue(index)
    }
}
