/*
 * Shows a single footer row with a translation switch whose state is kept in a key-value store
 * under switch_translate. On construction it checks that StorageUtils is set up, then uses MMKV in
 * 64-bit processes and a PreferenceStore otherwise, both under the same store name. Each bind
 * loads the stored flag into the switch, reports whether it is on or off, and attaches a listener
 * built from this adapter. callback writes a new checked value back to the store.
 */
package com.ixvelia.welmevel.setting.adapter

import android.content.Context
import android.os.Process
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.tencent.mmkv.MMKV
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.setting.databinding.LayoutLocaleFooterViewBinding
import com.ixvelia.storage.PreferenceStore
import com.ixvelia.storage.StorageFacade
import org.json.JSONObject
import app.settings.listeners.SettingsSwitchListener
import com.ixvelia.storage.StorageUtils

class LocaleFooterAdapter : BaseSingleItemAdapter<Any, LocaleFooterAdapter.ViewHolder>() {
    class ViewHolder private constructor(internal val binding: LayoutLocaleFooterViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        constructor(group: ViewGroup) :
            this(LayoutLocaleFooterViewBinding.inflate(LayoutInflater.from(group.context), group, false))
    }

    companion object {
        const val TYPE_FOOTER = 0
    }

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this check runs
     * before the storage initializer below. A missing initialize call therefore fails here with a
     * clear message rather than at StorageUtils.appContext.
     */
    init {
        if (!StorageUtils.initialized) {
            throw IllegalStateException(
                "StorageUtils must be initialized by calling initialize(context) in your Application's onCreate()"
            )
        }
    }

    // 使用 StorageFacade 获取偏好设置
    private val storage = StorageFacade().apply {
        useMmkv = true
        // Overrides the line above, so MMKV is used only when the process is 64-bit.
        useMmkv = Process.is64Bit()
        if (useMmkv) {
            mmkv = MMKV.mmkvWithID("welmevel_setting_i18n_immersive")
            mmkv?.enableAutoKeyExpire(0)
        } else {
            preferenceStore = PreferenceStore(StorageUtils.appContext, "welmevel_setting_i18n_immersive")
        }
    }
    private val TRANSLATE_KEY = "switch_translate"

    fun interface CheckedCallback {
        fun onItemChecked(item: Any?, checked: Boolean)
    }

    /** Keeps the state of the translation switch, which I18nImmersive.isEnable reads. */
    @JvmField
    val callback = CheckedCallback { _, checked -> storage.putBoolean(TRANSLATE_KEY, checked) }

    override fun onBindViewHolder(holder: ViewHolder, item: Any?) {
        // 设置初始开关状态
        holder.binding.switchTranslate.isChecked = storage.getBoolean(TRANSLATE_KEY, false)
        // Sent on every bind, so the event repeats each time the row is bound again.
        DataReporter.nativeSend(12700, "APP-Mine", "show", "translateentrance", JSONObject().apply {
            put("status", if(holder.binding.switchTranslate.isChecked) "on" else "off")
        }.toString())
        // 监听开关变化
        holder.binding.switchTranslate.setOnCheckedChangeListener(SettingsSwitchListener(this, 0))

        // 对整行 View 添加点击事件
        holder.binding.root.setOnClickListener {
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }
}
