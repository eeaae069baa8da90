package com.ixvelia.debugplugin.ui.pluginui

import android.content.DialogInterface

/** The cancel button of the debug list's confirm dialog: only closes the dialog. */
class CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
