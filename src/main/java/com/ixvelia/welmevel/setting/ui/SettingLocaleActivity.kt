/*
 * Shows a picker of locales read from the cached "locale" list in setting_storage, with the
 * current locale marked as selected. A remote config flag, translateSwitch, chooses which footer
 * adapter is appended and how many footer rows the divider decoration skips; both depend on the
 * same boolean. Tapping a row passes its locale to LocaleProvider.setLocale and closes the screen.
 * No broadcast is sent here.
 */
package com.ixvelia.welmevel.setting.ui

import app.adapter.AdapterWrapper
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.ixvelia.welmevel.base.BaseActivity
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.design.R
import com.ixvelia.welmevel.remoteconfig.RemoteConfigService
import com.ixvelia.welmevel.setting.adapter.FooterAdapter
import com.ixvelia.welmevel.setting.adapter.LocaleFooterAdapter
import com.ixvelia.welmevel.setting.adapter.LocaleItemAdapter
import com.ixvelia.welmevel.setting.databinding.ActivitySettingLocaleBinding
import com.ixvelia.welmevel.setting.entity.LocaleListEntity
import com.ixvelia.welmevel.setting.utils.CommonItemDecoration
import com.ixvelia.storage.Storage
import com.ixvelia.storage.StorageManager
import java.util.ServiceLoader
import statusbar.setStatusBarColorFromView

class SettingLocaleActivity : BaseActivity() {
    private val binding by lazy { 
        ActivitySettingLocaleBinding.inflate(layoutInflater) 
    }

    override fun rootView(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        binding.toolbar.elevation = 0f
        binding.toolbar.setNavigationIcon(R.drawable.design_icon_black_callback)
        binding.toolbar.setNavigationOnClickListener { finish() }

        setStatusBarColorFromView(binding.toolbar)
        adjustToolbarForStatusBar(binding.toolbar)

        val locale = LocaleProvider.getCurrentLocale() ?: "en-HK"
        val adapter = LocaleItemAdapter()
        // Set before submitList so the first bind marks the current locale. Without a current
        // locale, "en-HK" is marked.
        adapter.selectedLocale = locale

        binding.rvList.layoutManager = LinearLayoutManager(this)

        // Same two-step ServiceLoader lookup as in SettingActivity. When no provider loads,
        // remoteConfig stays null and translateSwitch ends up false.
        var remoteConfig: RemoteConfigService? = null
        try {
            remoteConfig = ServiceLoader.load(RemoteConfigService::class.java).firstOrNull()
            // Fall back to the interface's own class loader
            if (remoteConfig == null) {
                remoteConfig = ServiceLoader.load(
                    RemoteConfigService::class.java,
                    RemoteConfigService::class.java.classLoader
                ).firstOrNull()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            remoteConfig = null
        }

        // True only when the config value is exactly 1. A null provider, a missing value or any
        // other number gives false.
        val translateSwitch = remoteConfig?.getConfig<Int>("translateSwitch") == 1

        val config = ConcatAdapter.Config.DEFAULT
        val adapterWrapper = AdapterWrapper(adapter, null, config)
        // The footer type chosen here must agree with footerCount below, since both branch on
        // translateSwitch.
        if (translateSwitch) {
            adapterWrapper.addAdapter(LocaleFooterAdapter())
        } else {
            adapterWrapper.addAdapter(FooterAdapter())
        }
        binding.rvList.adapter = adapterWrapper.concatAdapter

        val storage: Storage = StorageManager.getStorage(SettingActivity.Companion.KEY_SETTING_STORAGE)
        val localeData = storage.getStringWithDefault("locale", "")
        val localeList = Gson().fromJson(localeData, LocaleListEntity::class.java)
        // A null parse result or a null body leaves only the footer in the list.
        localeList?.body?.let { body -> adapter.submitList(body) }

        val dividerItemDecoration = CommonItemDecoration(ContextCompat.getColor(this, R.color.design_line))
        dividerItemDecoration.dividerHeight = resources.getDimension(R.dimen.design_line_height)
        dividerItemDecoration.dividerStart = resources.getDimension(R.dimen.design_margin)
        dividerItemDecoration.dividerEnd = resources.getDimension(R.dimen.design_margin)
        // One footer row is skipped with the translate footer and two with the plain footer,
        // matching the adapter chosen above.
        dividerItemDecoration.footerCount = if (translateSwitch) 1 else 2
        
        binding.rvList.addItemDecoration(dividerItemDecoration)

        // A null item or a null locale exits the let without changing the locale, and the screen
        // stays open.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let { entity ->
                LocaleProvider.setLocale(entity.locale ?: return@let)
                finish()
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
