/*
 * An empty final class that declares no fields or methods.
 */
package com.ixvelia.debugplugin.ui.pluginui;

public final class PluginDialogState {
}
