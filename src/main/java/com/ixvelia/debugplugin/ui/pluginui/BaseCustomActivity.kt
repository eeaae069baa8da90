/*
 * Base for the plugin value pages. On create and on every new intent it looks up the plugin named
 * by the PLUGIN_NAME extra in PluginRegistry, sets the group and edit flags from that plugin, and
 * then calls the subclass's initViews. Value edits go straight to that plugin. setSelectedIndex
 * returns the chosen index and the plugin's class name as the activity result, then finishes.
 */
package com.ixvelia.debugplugin.ui.pluginui

import android.content.Intent
import android.os.Bundle
import com.ixvelia.debugplugin.AbstractPlugin
import com.ixvelia.debugplugin.PluginRegistry

abstract class BaseCustomActivity : DebugBaseActivity() {

    var isPluginGroup = false
    var currentPlugin: AbstractPlugin? = null
    var canEditValue = false

    abstract fun initViews()

    fun addValue2First(value: Pair<String, Array<String>>) {
        currentPlugin?.addValue(value)
    }

    fun removeValue(removeIndex: Int) {
        currentPlugin?.removeValue(removeIndex)
        // The views are rebuilt so the removed entry disappears; addValue2First does not redraw.
        initViews()
    }

    fun getCurrentIndex() = currentPlugin?.currentValueIndex() ?: -1
    private fun loadPluginFromIntent(intent: Intent) {
        intent.extras?.let {
            val className = it.getString(PluginMenuActivity.PLUGIN_NAME)
            currentPlugin = PluginRegistry.instance.pluginsByKey[className] as AbstractPlugin?
            isPluginGroup = currentPlugin?.childPlugins()?.isNotEmpty() == true
            // Editing needs uiType 1 and canEdit true; with no plugin, both comparisons are false.
            canEditValue = currentPlugin?.uiType() == 1 && currentPlugin?.canEdit() == true
        }
        initViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent ?: return
        loadPluginFromIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent ?: return
        loadPluginFromIntent(intent)
    }

    fun setSelectedIndex(index: Int) {
        val intent = Intent()
        intent.putExtra(PluginMenuActivity.SELECT_INDEX, index)
        intent.putExtra(PluginMenuActivity.PLUGIN_NAME, currentPlugin?.javaClass?.name)
        setResult(RESULT_OK, intent)
        finish()
    }
}
