/*
 * Builds the personal information protection page: a toolbar whose back arrow returns result 0, an
 * entry that opens the system app-details screen for this package, and two switches. The switches
 * are shown only when a VendorInfo service is found and reports support. Each switch reads its
 * starting state from the "setting_storage" store, defaulting to on, and writes every change back
 * under the same key.
 */
package com.ixvelia.welmevel.setting.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import app.guide.VendorInfo
import app.util.net.AppUtils
import com.ixvelia.welmevel.base.BaseActivity
import com.ixvelia.welmevel.design.R
import com.ixvelia.welmevel.setting.databinding.ActivitySettingPrivacyBinding
import com.ixvelia.storage.StorageManager
import java.util.ServiceLoader

/**
 * 个人信息保护页面。
 *
 * 功能：
 * - 使用 ViewBinding 管理视图。
 * - 设置页面顶部标题、状态栏样式。
 * - 支持跳转至系统权限设置页面。
 * - 服务支持时展示内容与广告开关。
 */
class SettingPrivacyActivity : BaseActivity() {

    // 使用 ViewBinding 替代 findViewById
    private val binding by lazy { ActivitySettingPrivacyBinding.inflate(layoutInflater) }

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lazy binding is inflated on this first access, so rootView() later returns the same
        // root.
        setContentView(binding.root)

        // 设置空标题
        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        binding.toolbar.elevation = 0f

        // 设置导航图标及返回监听
        binding.toolbar.setNavigationIcon(R.drawable.design_icon_black_callback)
        binding.toolbar.setNavigationOnClickListener {
            setResult(DEFAULT_STATE)
            finish()
        }

        // 设置状态栏颜色以匹配 Toolbar
        AppUtils.setStatusBarColorFromView(this, binding.toolbar)
        adjustToolbarForStatusBar(binding.toolbar)

        // 触发跳转到系统权限设置页面
        binding.itemSystemPermissionManager.setOnClickListener {
            startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
            )
        }

        // 加载 VendorInfo 服务，默认类加载器找不到时再用接口自身的类加载器
        val vendorInfo = try {
            // Tries the default class loader first and uses the interface's own loader only when
            // the first finds no provider; any exception while loading is printed and treated as
            // no service.
            ServiceLoader.load(VendorInfo::class.java).firstOrNull()
                ?: ServiceLoader.load(VendorInfo::class.java, VendorInfo::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // A missing service or a false isSupported() leaves the four views as the layout defines
        // them and attaches no listeners.
        if (vendorInfo?.isSupported() == true) {
            binding.apply {
                itemMainlandContent.visibility = View.VISIBLE
                lineContent.visibility = View.VISIBLE
                itemMainlandAds.visibility = View.VISIBLE
                lineAds.visibility = View.VISIBLE

                // 初始化状态
                switchMainlandContent.isChecked = StorageManager.getStorage("setting_storage").getBoolean("mainland_content", true)
                switchMainlandAds.isChecked = StorageManager.getStorage("setting_storage").getBoolean("mainland_ads", true)

                // 设置状态变化监听器
                switchMainlandContent.setOnCheckedChangeListener { _, isChecked ->
                    StorageManager.getStorage("setting_storage").put("mainland_content", isChecked)
                }

                switchMainlandAds.setOnCheckedChangeListener { _, isChecked ->
                    StorageManager.getStorage("setting_storage").put("mainland_ads", isChecked)
                }
            }
        }
    }

    override fun rootView(): View = binding.root
}
