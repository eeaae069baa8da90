/*
 * Base for debug-panel plugin items on top of the settings item type: a subclass must give name(),
 * and every other hook has a default, such as the debug icon, uiType 1 and a fixed group string.
 * Child items come from PluginCategoryRegistry under the runtime class name, so each subclass has
 * its own list. Value changes go through PluginValueHelper with the plugin itself as the key.
 */
package com.ixvelia.debugplugin

import pluginapi.AddValueCallback
import settings.item.SettingItem as PluginAction
import pluginapi.PluginCallback
import settings.item.ValueChangeCallback
import values.ValueList as PluginValues

import android.app.Activity

import app.CommonUtils

import kotlin.Pair

/**
 * 自定义插件相抽象基类，实现自定义插件时，可以继承此类，并做相应处理
 */
abstract class AbstractPlugin : PluginAction {
    /**
     * 插件名称。该字段是必须的，请务必返回插件名称
     */
    abstract override fun name(): String

    override fun iconRes(): Int = R.drawable.debug

    /**
     * UI 类型。默认为 1
     */
    override fun uiType(): Int = 1

    /**
     * 插件所属分类
     */
    open fun group(): String = "\u4e1a\u52a1\u5de5\u5177"

    /**
     * 插件子项
     */
    open fun childPlugins(): List<PluginAction>? {
        //如果复写此方法，则请返回你自有插件
        return PluginCategoryRegistry.INSTANCE.itemsByKey[this::class.java.name] as List<PluginAction>?
    }

    /**
     * callback 点击之后的回调
     */
    open fun callback(): PluginCallback? = null

    override fun valueChangeCallback(): ValueChangeCallback? = null

    open fun addValueCallback(): AddValueCallback? = null

    /**
     * 是否需要先执行回调
     */
    open fun callBackFirst(): Boolean = true

    /**
     * values 一组输入用于选项
     */
    final override fun values(): PluginValues? {
        // Every read of the value list resets this plugin's stored values in PluginValueHelper,
        // and the caller gets null.
        PluginValueHelper.resetValues(this)
        return null
    }

    override fun defaultValues(): PluginValues? = null

    final override fun currentValueIndex(): Int = CommonUtils.assert()

    /**
     * 动态添加一个
     */
    fun addValue(value: Pair<String, Array<String>?>) {
        CommonUtils.assert()
    }

    fun removeValue(index: Int) {
        PluginValueHelper.removeValueAt(this, index)
    }

    final override fun action(
        key: String?,
        index: Int,
        activity: Activity?,
    ): Boolean {
        // For uiType 2 the value-change callback is fetched and true is returned at once, so the
        // rest of action() runs only for other types.
        if (uiType() == 2) {
            valueChangeCallback()
            return true
        }
        CommonUtils.assert()
    }

    /**
     * 任意UI item 都可以设置一个label
     */
    open fun labels(): Array<String>? = null

    /**
     * 初始化的时候是否需要执行一次值
     */
    open fun actionWhenStartUp(): Boolean = false

    fun initialize() {
        // Runs action() once for every type except 2, keyed by the runtime class name, with the
        // current index and no Activity.
        if (uiType() != 2) {
            action(this::class.java.name, currentValueIndex(), null)
        }
    }

    /**
     * 自定义Activity
     */
    open fun customActivity(): Class<out Activity>? = null

    open fun canEdit(): Boolean {
        return true
    }


    open fun parentPlugin(): Class<out PluginAction>? {
        return null
    }
}
