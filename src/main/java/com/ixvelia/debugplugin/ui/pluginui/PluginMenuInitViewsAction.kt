/*
 * Callable that, when invoked, starts the menu page's QR scan through startQrCode.
 */
package com.ixvelia.debugplugin.ui.pluginui

private class PluginMenuInitViewsAction(
    private val activity: PluginMenuActivity
) : () -> Unit {

    override fun invoke() {
        startScan()
    }

    private fun startScan() {
        activity.startQrCode()
    }
}
