/*
 * Routes clicks on an AddValueDialog's views by the clickType fixed at construction. Type 0 passes
 * the current input and the dialog's values as a Pair to the hosting PluginSelectActivity, type 1
 * starts a scan, and any other type shows the tips layout in an alert.
 */
package com.ixvelia.debugplugin.ui.pluginui.dialog

import android.app.AlertDialog
import android.view.View
import com.ixvelia.debugplugin.R
import com.ixvelia.debugplugin.ui.pluginui.PluginSelectActivity

class AddValueDialogClickListener(val dialog: AddValueDialog, private val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                dialog.pluginSelectInfo?.let {
                    (it.activity as PluginSelectActivity).dealWithAddData(
                        Pair(
                            dialog.currentInput,
                            dialog.values
                        )
                    )
                }
                // The dialog closes even when pluginSelectInfo is null, and then nothing is
                // delivered.
                dialog.dismiss()
            }

            1 -> dialog.startScan()
            else -> AlertDialog.Builder(dialog.activity)
                .setView(
                    dialog.layoutInflater.inflate(R.layout.layout_tips, null)
                ).setPositiveButton("OK", null)
                .show()
        }
    }
}
