/*
 * Holds one final reference to a PluginSelectActivity, fixed when the holder is constructed.
 */
package com.ixvelia.debugplugin.ui.pluginui;

/**
 * 持有插件选择 activity
 */
public final class PluginSelectHolder {
    public final PluginSelectActivity activity;

    public PluginSelectHolder(PluginSelectActivity activity) {
        this.activity = activity;
    }
}
