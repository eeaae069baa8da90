package com.ixvelia.welmevel.setting.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.net.AppUtils
import com.google.gson.Gson
import com.ixvelia.welmevel.base.BaseActivity
import com.ixvelia.welmevel.design.R
import com.ixvelia.welmevel.setting.adapter.SiteItemAdapter
import com.ixvelia.welmevel.setting.databinding.ActivitySettingSiteBinding
import com.ixvelia.welmevel.setting.entity.SiteListEntity
import com.ixvelia.welmevel.setting.utils.CommonItemDecoration
import com.ixvelia.welmevel.site.SiteManager
import kotlin.text.r_2
import unnamed.SettingViewModel

/**
 * Site selection page: shows the site list passed via Intent and lets the user switch site.
 */
@Suppress("DEPRECATION")
class SettingSiteActivity : BaseActivity() {
    // ViewBinding instance
    private val binding by lazy { ActivitySettingSiteBinding.inflate(layoutInflater) }
    
    // ViewModel instance
    private val viewModel by viewModels<SettingViewModel>()

    // RecyclerView adapter
    private lateinit var mAdapter: SiteItemAdapter

    // Current selected site ID
    private var siteId: String? = null

    private var submitted = false

    // Provider for site manager service
    private val siteProvider: SiteManager? by lazy {
        // This returns null when no SiteManager is registered, which leaves siteId null.
        SiteManager()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Setup Toolbar
        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        binding.toolbar.elevation = 0f
        binding.toolbar.setNavigationIcon(R.drawable.design_icon_black_callback)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // Adjust status bar and toolbar height
        AppUtils.setStatusBarColorFromView(this, binding.toolbar)
        adjustToolbarForStatusBar(binding.toolbar)

        // Get currently selected site ID
        siteId = siteProvider?.getSite()

        // Initialize RecyclerView and Adapter
        mAdapter = SiteItemAdapter(siteId ?: "")
        binding.rvList.layoutManager = LinearLayoutManager(this@SettingSiteActivity)
        binding.rvList.adapter = mAdapter

        // Add item decoration for dividers between items
        val dividerColor = ContextCompat.getColor(this@SettingSiteActivity, R.color.design_line)
        // The end indent copies the start indent, so dividers are inset equally on both sides.
        val itemDecoration = CommonItemDecoration(dividerColor).apply {
            dividerHeight = resources.getDimension(R.dimen.design_line_height) // Divider thickness
            dividerStart = resources.getDimension(R.dimen.design_margin) // Indent from start
            dividerEnd = dividerStart
        }
        binding.rvList.addItemDecoration(itemDecoration)

        // Set item click listener for site selection
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val site = adapter.items[position]
            // A site with an empty ID is never sent to the ViewModel; the user only gets a
            // message.
            if (site.siteID.isNotEmpty()) {
                viewModel.updateSite(site.siteID) // Update site via ViewModel
            } else {
                r_2.R("站点ID 为空，无法更新")
            }
        }

        // Process site list data passed via Intent
        handleIntentData()

        // --- Observe Site Update Result from ViewModel ---
        viewModel.getUpdateSiteView().observe(this@SettingSiteActivity) { result ->
            val message = when (result) {
                 // Only 1 counts as success: restart via the ViewModel and close this page. 0, -1
                 // or any other code shows the failure message.
                 1 -> {
                     // Update successful
                      viewModel.updateSiteRestart()
                      finish() // Close this activity
                      "切换站点成功"
                 }
                 0 -> "切换站点失败"
                 else -> "切换站点失败" // Handle -1 or other cases
             }
            // finish() only schedules closing, so this message is still shown on success.
            r_2.R(message)
        }
    }

    /**
     * Helper function to parse the site list passed via Intent extras.
     */
    private fun handleIntentData() {
        // The JSON string is passed under the key "siteList"
        val siteListJson = intent.getStringExtra("siteList")

        // A missing or empty extra closes the page, and the return skips parsing.
        if (siteListJson.isNullOrEmpty()) {
            r_2.R("\u672a\u4f20\u9012\u7ad9\u70b9\u6570\u636e")
            // finish() does not stop onCreate; the rest of the setup still runs after this method
            // returns.
            finish() // Close activity if no data
            return
        }

        try {
            // Use Gson to parse the JSON string into SiteListEntity
            val siteListEntity = Gson().fromJson(siteListJson, SiteListEntity::class.java)

            // Process successful parsing
            if (siteListEntity.status == 200 && !siteListEntity.body.isEmpty()) {
                // mAdapter must be set before handleIntentData runs, or this lateinit access
                // throws.
                mAdapter.submitList(siteListEntity.body)
            } else {
                // A non-200 status or an empty list also closes the page.
                r_2.R("\u83b7\u53d6\u7ad9\u70b9\u5217\u8868\u5931\u8d25")
                finish()
            }

        } catch (e: Exception) {
            // Handle JSON parsing error
            r_2.R("\u7ad9\u70b9\u6570\u636e\u89e3\u6790\u5931\u8d25")
            // Any exception during parsing, including malformed JSON, closes the page.
            finish()
        }
    }

    override fun rootView(): View = binding.root
}
