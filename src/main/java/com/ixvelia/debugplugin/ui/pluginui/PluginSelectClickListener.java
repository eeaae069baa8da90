/*
 * Listener for item clicks in a dialog's list; onClick receives the dialog and the index of the
 * chosen item.
 */
package com.ixvelia.debugplugin.ui.pluginui;

import android.content.DialogInterface;

/**
 * 插件选择 item点击listener
 */
public final class PluginSelectClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int index = PluginSelectActivity.NO_INDEX;
    }
}
