/*
 * Shows a picker of currencies read from the setting_storage cache for the current locale, with
 * the current currency code marked as selected and a footer appended through AdapterWrapper.
 * Tapping a row saves that row's code in AppContextHolder, sends the "change_country_currency"
 * local broadcast that SettingActivity listens for, and closes the screen. The list is never
 * fetched here, so an empty cache shows no rows.
 */
package com.ixvelia.welmevel.setting.ui

import app.adapter.AdapterWrapper
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.base.BaseActivity
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.design.R
import com.ixvelia.welmevel.setting.adapter.CurrencyItemAdapter
import com.ixvelia.welmevel.setting.adapter.FooterAdapter
import com.ixvelia.welmevel.setting.databinding.ActivitySettingCurrencyBinding
import com.ixvelia.welmevel.setting.entity.CurrencyListEntity
import com.ixvelia.welmevel.setting.utils.CommonItemDecoration
import com.ixvelia.storage.Storage
import com.ixvelia.storage.StorageManager
import statusbar.setStatusBarColorFromView

class SettingCurrencyActivity : BaseActivity() {
    private val binding by lazy { 
        ActivitySettingCurrencyBinding.inflate(layoutInflater) 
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

        val currency = AppContextHolder.getCurrentCurrencyCode()
        val adapter = CurrencyItemAdapter()
        // Set before the list is submitted, so the first bind already marks the current currency.
        adapter.selectedCode = currency
        
        binding.rvList.layoutManager = LinearLayoutManager(this)
        val config = ConcatAdapter.Config.DEFAULT
        val adapterWrapper = AdapterWrapper(adapter, null, config)
        adapterWrapper.addAdapter(FooterAdapter())
        binding.rvList.adapter = adapterWrapper.concatAdapter

        val locale = LocaleProvider.getCurrentLocale() ?: "en-HK"
        val storage: Storage = StorageManager.getStorage(SettingActivity.Companion.KEY_SETTING_STORAGE)
        // Same key scheme as SettingActivity.getCurrencyData: "currency_" plus the locale, with
        // "en-HK" as the fallback locale.
        val currencyData = storage.getStringWithDefault("currency_" + locale, "")
        val currencyList = Gson().fromJson(currencyData, CurrencyListEntity::class.java)

        // A null parse result or a null body leaves the adapter empty. Only the footer then shows.
        currencyList?.body?.let { body ->
            adapter.submitList(body)
        }

        val dividerItemDecoration = CommonItemDecoration(ContextCompat.getColor(this, R.color.design_line))
        dividerItemDecoration.dividerHeight = resources.getDimension(R.dimen.design_line_height)
        dividerItemDecoration.dividerStart = resources.getDimension(R.dimen.design_margin)
        dividerItemDecoration.dividerEnd = resources.getDimension(R.dimen.design_margin)
        dividerItemDecoration.footerCount = 2
        
        binding.rvList.addItemDecoration(dividerItemDecoration)

        // A null item or a null currencyCode exits the let, so nothing is saved or broadcast and
        // the screen stays open.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let { entity ->
                AppContextHolder.saveCurrencyCode(entity.currencyCode ?: return@let)

                // The code is saved before the broadcast, so SettingActivity's receiver already
                // reads the new code when it redraws the currency row.
                val localBroadcastManager: LocalBroadcastManager = LocalBroadcastManager.getInstance(this@SettingCurrencyActivity)
                val intent2: Intent = Intent("change_country_currency")
                localBroadcastManager.sendBroadcast(intent2)

                finish()
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
