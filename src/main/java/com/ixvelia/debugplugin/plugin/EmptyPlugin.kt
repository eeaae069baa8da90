/*
 * Placeholder plugin named test that implements the settings item type directly and repeats
 * AbstractPlugin's defaults instead of extending it. Its children are looked up in
 * PluginCategoryRegistry under EmptyPlugin's class name, values() and removeValue() go through
 * PluginValueHelper with this instance as key, and initialize() hands action() the class name and
 * current index.
 */
package com.ixvelia.debugplugin.plugin

import pluginapi.AddValueCallback
import settings.item.SettingItem as PluginAction
import pluginapi.PluginCallback
import settings.item.ValueChangeCallback
import values.ValueList as PluginValues

import android.app.Activity

import com.ixvelia.debugplugin.PluginCategoryRegistry
import com.ixvelia.debugplugin.PluginValueHelper
import com.ixvelia.debugplugin.R

import app.CommonUtils

import kotlin.Pair

/**
 * group(), canEdit() and the other hooks written without override are plain members, so a caller
 * holding only a PluginAction reference cannot reach them.
 */
class EmptyPlugin : PluginAction {

    override fun name(): String {
        return "test"
    }

    override fun uiType(): Int {
        return 1
    }

    override fun iconRes(): Int {
        return R.drawable.debug
    }

    fun group(): String = "\u4e1a\u52a1\u5de5\u5177"
    fun canEdit(): Boolean = true

    fun parentPlugin(): Class<out PluginAction>? = null

    fun childPlugins(): List<PluginAction>? {
        val plugins: List<PluginAction>? =
            PluginCategoryRegistry.INSTANCE.itemsByKey[EmptyPlugin::class.java.name] as List<PluginAction>?
        return plugins
    }


    fun callback(): PluginCallback? =
        null

    override fun valueChangeCallback(): ValueChangeCallback? =
        null

    fun addValueCallback(): AddValueCallback? = null

    fun callBackFirst(): Boolean = true

    override fun values(): PluginValues? {
        PluginValueHelper.resetValues(this)
        return null
    }

    override fun defaultValues(): PluginValues? =
        null

    override fun currentValueIndex(): Int {
        return CommonUtils.assert()
    }

    fun addValue(value: Pair<String?, Array<String?>?>) {
        CommonUtils.assert()
    }

    fun removeValue(index: Int) {
        PluginValueHelper.removeValueAt(this, index)
    }

    override fun action(
        key: String?,
        index: Int,
        activity: Activity?,
    ): Boolean {
        // uiType() is fixed at 1 and the class is final, so this branch is never taken and
        // action() always ends in the else branch.
        if (uiType() == 2) {
            valueChangeCallback()
            return true
        } else {
            CommonUtils.assert()
        }
    }

    fun labels(): Array<String?>? {
        return null as Array<String?>?
    }

    fun actionWhenStartUp(): Boolean {
        return false
    }

    fun initialize() {
        if (uiType() != 2) {
            // With uiType() fixed at 1 this condition always holds, so initialize() always calls
            // action().
            action(javaClass.name, currentValueIndex(), null)
        }
    }


    fun customActivity(): Class<out Activity>? {
        return null
    }
}
