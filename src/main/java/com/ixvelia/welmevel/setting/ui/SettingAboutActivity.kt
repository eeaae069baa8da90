/*
 * Builds the settings about screen: a toolbar that closes the activity, the installed version
 * label, a clickable list of clause items, an update button, and a footer record line shown only
 * when a vendor service reports support. Version info can come from the intent extra, and the view
 * model loads it only when that extra is absent. Either way, refreshUpdateButton reads
 * latestVersionInfo to decide on the button. Tapping a list item goes through pick.
 */
package com.ixvelia.welmevel.setting.ui

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.AdapterWrapper
import app.aop.ClickableLinkSpan
import app.guide.VendorInfo
import resource.ResourceUtils
import com.ixvelia.welmevel.widget.ToastUtils
import app.util.net.AppUtils
import com.ixvelia.welmevel.base.BaseActivity
import com.ixvelia.welmevel.design.R
import com.ixvelia.welmevel.setting.adapter.ClauseItemAdapter
import com.ixvelia.welmevel.setting.databinding.ActivitySettingAboutBinding
import com.ixvelia.welmevel.setting.entity.ClauseInfoEntity
import com.ixvelia.welmevel.setting.entity.LatestVersionInfoEntity
import com.ixvelia.welmevel.setting.utils.CommonItemDecoration
import java.util.ServiceLoader
import unnamed.SettingViewModel

class SettingAboutActivity : BaseActivity() {

    private val binding by lazy { ActivitySettingAboutBinding.inflate(layoutInflater) }

    private val viewModel by viewModels<SettingViewModel>()

    override fun rootView() = binding.root

    /**
     * Set in onCreate before the click listener or submitList use it; reading it earlier throws.
     */
    lateinit var clauseAdapter: ClauseItemAdapter

    /**
     * Newest known version data. While it is null, refreshUpdateButton does nothing.
     */
    var latestVersionInfo: LatestVersionInfoEntity? = null


    companion object {
        /**
         * Passed as the flags argument of getPackageInfo, so no extra package details are
         * requested.
         */
        private const val DEFAULT_CODE = 0
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // 设置 Toolbar
        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        binding.toolbar.elevation = 0f
        binding.toolbar.setNavigationIcon(com.ixvelia.welmevel.design.R.drawable.design_icon_black_callback)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        AppUtils.setStatusBarColorFromView(this, binding.toolbar)
        adjustToolbarForStatusBar(binding.toolbar)

        // 获取传递的最新版本信息
        val versionInfo = intent.getSerializableExtra("versionInfo") as? LatestVersionInfoEntity
        // Stored first so the refreshUpdateButton call below can act on intent data without
        // waiting for a loaded result.
        latestVersionInfo = versionInfo

        // 设置版本信息
        val currentVersionName = runCatching {
            // If the lookup fails, the error is logged and the name falls back to an empty string,
            // so the label still shows its prefix.
            packageManager.getPackageInfo(packageName, DEFAULT_CODE).versionName
        }.onFailure { it.printStackTrace() }.getOrDefault("")
        binding.version.text = "${ResourceUtils.getString(com.ixvelia.welmevel.setting.R.string.app_70001_setting_version,this)} $currentVersionName"

        // 设置列表适配器
        binding.rvList.layoutManager = LinearLayoutManager(this)
        clauseAdapter = ClauseItemAdapter()
        val config = ConcatAdapter.Config.DEFAULT
        binding.rvList.adapter = AdapterWrapper(clauseAdapter, null, config).adapter

        val color = ContextCompat.getColor(this, com.ixvelia.welmevel.design.R.color.design_line)
        val height = resources.getDimension(com.ixvelia.welmevel.design.R.dimen.design_line_height)
        val marginStart = resources.getDimension(com.ixvelia.welmevel.design.R.dimen.design_margin)
        val itemDecoration = CommonItemDecoration(color).apply {
            dividerHeight = height
            dividerStart = marginStart
            footerCount = 1
        }
        binding.rvList.addItemDecoration(itemDecoration)

        // 设置点击菜单事件处理
        clauseAdapter.setOnItemClickListener { _, _, position -> pick(position) }

        // At this point only intent-supplied info can be present; doLatest calls it again once a
        // loaded result arrives.
        refreshUpdateButton()
        // Look up the vendor service, falling back to the interface's own class loader
        val vendorInfo = try {
            // The first lookup uses the thread context class loader. If it finds no VendorInfo,
            // the second retries with the loader of VendorInfo itself. Any exception is logged and
            // counts as no vendor.
            ServiceLoader.load(VendorInfo::class.java).firstOrNull()
                ?: ServiceLoader.load(VendorInfo::class.java, VendorInfo::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // The footer needs both a found service and a true isSupported answer; otherwise it stays
        // hidden and none of the span setup runs.
        val isVendor = vendorInfo != null && vendorInfo.isSupported()
        binding.icpInfo.isVisible =  isVendor
        if (isVendor){
            // 底部文字配置
            val icpText = "示例工作室版权所有\nICP备00000000号-0"
            val icpRecord = "ICP备00000000号-0"
            val links = arrayOf("https://beian.miit.gov.cn")
            val linkColor = ContextCompat.getColor(this, R.color.design_hint)
            // Every registered OuterNavigation implementation receives the click; with none
            // registered, the tap does nothing.
            val onLinkClick = { url: String ->
                ServiceLoader.load(OuterNavigation::class.java).forEach {
                    it.openBrowse(this, icpRecord, url)
                }
            }

            // 底部文字点击效果
            binding.icpInfo.movementMethod = LinkMovementMethod()
            // LinkMovementMethod lets the clickable span receive taps; the transparent highlight
            // keeps the pressed text from being tinted.
            binding.icpInfo.highlightColor = ContextCompat.getColor(binding.icpInfo.context, android.R.color.transparent)
            runCatching {
                val spannable = SpannableString(icpText)
                // If the record text were not found, indexOf would give -1 and setSpan would
                // throw, so the failure branch shows the plain text without a link.
                val start = icpText.indexOf(icpRecord)
                val end = start + icpRecord.length
                spannable.setSpan(
                    ClickableLinkSpan(onLinkClick, 0, links, linkColor, 0),
                    start,
                    end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                binding.icpInfo.text = spannable
            }.onFailure {
                binding.icpInfo.text = icpText
            }
        }

        viewModel.getClauseInfo()
        viewModel.clauseInfo.observe(this, FunctionObserver(0, SettingAboutCallback(this, 0)))
        // The request is skipped when the intent supplied info, but the observer below is still
        // attached.
        if (latestVersionInfo == null) {
            viewModel.loadLatestVersion()
        }
        viewModel.versionInfo.observe(this, FunctionObserver(1, SettingAboutCallback(this, 1)))
    }

    private fun doClauseInfo(result: Result<List<ClauseInfoEntity.ItemInfo>>) {
        // A failed load clears the list rather than keeping old items.
        result.onSuccess { clauseList ->
            clauseAdapter.submitList(clauseList)
        }.onFailure { clauseAdapter.submitList(emptyList()) }
    }

    private fun doLatest(version: Result<LatestVersionInfoEntity?>){
        // A successful null result clears latestVersionInfo, so refreshUpdateButton returns early.
        // A failure keeps the previous info.
        version.onSuccess {
            latestVersionInfo = it
            refreshUpdateButton()
        }
    }


    fun refreshUpdateButton() {
        val info = latestVersionInfo ?: return
        // Only an explicit false shows the button; true or null leave it as it is, and nothing
        // here hides a button already shown.
        if (info.latestVersionFlag == false) {
            val url = info.downloadUrl
            binding.updateButton.isVisible = true
            // The URL is captured when the listener is set, so a later refresh rebinds it with the
            // newer URL.
            binding.updateButton.setOnClickListener { onUpdateClicked(url) }
        }
    }

    private fun onUpdateClicked(url: String?) {
        // A missing or empty download URL shows a toast instead of opening the update screen.
        if (url.isNullOrEmpty()) {
            ToastUtils.showToast("获取最新版本链接失败")
            return
        }
        navigation(SettingNavigation.UpdateDetail, bundleOf("updatePackageUrl" to url))
    }

    fun pick(position: Int) {
        // Returns without dispatching when the adapter yields no item for the position.
        clauseAdapter.getItem(position) ?: return
        AboutItemClickListener(this).onItemClick(clauseAdapter, binding.rvList, position)
    }
}
