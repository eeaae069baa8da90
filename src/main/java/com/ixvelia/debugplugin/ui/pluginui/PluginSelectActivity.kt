/*
 * Page listing one plugin's entries. onCreate resolves the plugin from the PLUGIN_NAME extra, then
 * setupViews sets the title and adds an add button for editable leaf plugins. It lays out a
 * four-column grid for groups or a plain list otherwise, and binds PluginSelectAdapter over
 * valueList. For groups, each row is a child's registry entry as a type-302 item. Adding goes
 * through AddValueDialog, whose fields can be filled from a scan result; both add and remove go to
 * the plugin before the page is rebuilt.
 */
package com.ixvelia.debugplugin.ui.pluginui

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.textfield.TextInputEditText
import com.ixvelia.debugplugin.AbstractPlugin
import com.ixvelia.debugplugin.PluginRegistry
import com.ixvelia.debugplugin.R
import com.ixvelia.debugplugin.databinding.ActivityPluginSelectBinding
import com.ixvelia.debugplugin.ui.pluginui.adapter.PluginSelectAdapter
import com.ixvelia.debugplugin.ui.pluginui.dialog.AddValueDialog
import app.base.PluginListItem
import settings.item.SettingItem

class PluginSelectActivity : DebugBaseActivity() {
    companion object {
        // No value picked, as BaseCustomActivity.getCurrentIndex answers without a plugin.
        const val NO_INDEX = -1
    }

    internal var plugin: AbstractPlugin? = null
    internal var hasChildPlugins = false
    private var canEdit = false
    private val binding by lazy { ActivityPluginSelectBinding.inflate(layoutInflater) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        intent.extras?.let {
            val className = it.getString(PluginMenuActivity.PLUGIN_NAME)
            plugin = PluginRegistry.instance.pluginsByKey[className] as? AbstractPlugin
            hasChildPlugins = plugin?.childPlugins()?.isNotEmpty() == true
            // Editing needs uiType 1 and canEdit true; with no plugin, the result is false.
            canEdit = plugin?.uiType() == 1 && plugin?.canEdit() == true
        }
        setupViews()
    }

    private val valueList = arrayListOf<PluginListItem>()
    private fun reloadValues() {
        // Cleared first so repeated reloads, such as dealWithAddData followed by setupViews, do
        // not duplicate rows.
        valueList.clear()
        // Each child is looked up in the registry by its class name and cast to SettingItem; a
        // child missing from the registry makes the cast throw.
        if (hasChildPlugins) plugin?.childPlugins()?.forEach {
            valueList.add(
                PluginListItem(
                    302,
                    PluginRegistry.instance.pluginsByKey[it.javaClass.name] as SettingItem
                )
            )
        }
        else plugin?.values()
    }

    private var adapter: PluginSelectAdapter? = null

    private fun setupViews() {
        // 1. 获取插件名并设置标题
        val title = plugin?.name() ?: ""
        setDebugTitle(title)
        // 添加右侧按钮
        if (canEdit && !hasChildPlugins) {
            // The button shows the add dialog only when labels() is non-empty, and keeps the
            // dialog in editDialog so scan results can fill it; otherwise a toast asks for labels.
            setRightButton("添加") {
                if (plugin?.labels()?.isNotEmpty() == true) {
                    // 显示添加弹窗
                    val dialog = AddValueDialog(this, plugin!!.labels()!!)
                    dialog.selector = { dealWithAddData(it) }
                    dialog.show()
                    editDialog = dialog
                    return@setRightButton
                }
                Toast.makeText(this, "请override labels方法", Toast.LENGTH_SHORT).show()
            }
        }

        // 2. 设置列表
        binding.rvPluginValues.layoutManager = if (hasChildPlugins) GridLayoutManager(this, 4) else LinearLayoutManager(this)

        reloadValues()

        plugin?.currentValueIndex()

        // 适配器
        adapter = PluginSelectAdapter(valueList)
        // A new adapter is built on every setupViews call. Type-302 rows use item_plugin, and taps
        // on iv_delete reach the child-click listener.
        adapter?.apply {
            addItemType(301, R.layout.layout_plugin_item)
            addItemType(302, R.layout.item_plugin)
            addChildClickViewIds(R.id.iv_delete)
            binding.rvPluginValues.adapter = this
            setOnItemClickListener(PluginSelectHolder(this@PluginSelectActivity))
            setOnItemChildClickListener(PluginSelectHolder(this@PluginSelectActivity))
        }
    }

    private var editDialog: AddValueDialog? = null

    // The confirm dialog's delete: the plugin drops the value, then the page is rebuilt.
    fun removeValue(index: Int) {
        plugin?.removeValue(index)
        setupViews()
    }

    private fun dealWithAddData(pair: Pair<String, Array<String>>) {
        plugin?.addValue(pair)
        reloadValues()
        // setupViews calls reloadValues again, so the page is rebuilt from the plugin after the
        // add.
        setupViews()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 11002 && resultCode == RESULT_OK) {
            // Trimmed so that a trailing newline does not add an empty line to the split.
            val scanRes = data?.extras?.getString("qr_scan_result")?.trim()
            // 扫码结果逐行切割，并填充到编辑弹窗
            scanRes?.split("\n")?.toTypedArray()?.let { results ->
                plugin?.let {
                    val labelCount = it.labels()!!.size
                    // labels() must be non-null here. Exactly labelCount or labelCount + 1 lines
                    // are accepted: with 2 labels, "a\nb" becomes a, b, a (the first line is
                    // repeated at the end), while "a\nb\nc" stays as is. The dialog inputs are
                    // then filled by position.
                    if (results.size == labelCount
                        || results.size == labelCount + 1
                    )
                        run {
                            // 填充页面value数据
                            val list = results.toMutableList()
                            if (list.size == labelCount) {
                                // 没传value，添加一个default
                                list.add(list[0])
                            }
                            // Does nothing when no add dialog has been opened.
                            editDialog?.inputs?.forEachIndexed { index, view ->
                                (view as TextInputEditText).setText(list[index])
                            }
                        }
                    else
                        Toast.makeText(this, "数据格式有误，请阅读使用文档后重试", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Both request codes are handled the same way: an empty or denied first result shows a
        // settings toast, and a grant calls openScanner on the open add dialog, if there is one.
        when (requestCode) {
            11003 -> {
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED)
                    Toast.makeText(this, "请至权限中心打开本应用的相机访问权限", Toast.LENGTH_LONG)
                        .show()
                else
                    editDialog?.openScanner()
            }
            11004 -> {
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED)
                    Toast.makeText(this, "请至权限中心打开本应用的文件读写权限", Toast.LENGTH_LONG)
                        .show()
                else
                    editDialog?.openScanner()
            }
        }
    }
}
