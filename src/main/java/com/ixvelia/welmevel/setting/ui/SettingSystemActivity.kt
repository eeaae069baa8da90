/*
 * Drives the system settings page: a toolbar whose back arrow returns result 0, a
 * network-detection entry, and a hidden gesture. When a logged-in LoginService is found, every
 * ACTION_UP counts toward a triple tap, and the third tap inside the time window asks the view
 * model for the site list. Each siteList emission is serialized with Gson and sent as the
 * "siteList" extra to SettingSiteActivity.
 */
package com.ixvelia.welmevel.setting.ui

import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import app.util.net.AppUtils
import com.ixvelia.welmevel.base.BaseActivity
import com.ixvelia.welmevel.design.R
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import com.ixvelia.welmevel.setting.databinding.ActivitySettingSystemBinding
import service.LoginService
import java.util.ServiceLoader
import unnamed.SettingViewModel

/**
 * System settings page, such as network routing.
 * A triple tap anywhere on the page loads the site list when the user is logged in.
 */
class SettingSystemActivity : BaseActivity() {
    // ViewBinding instance
    private val binding by lazy { ActivitySettingSystemBinding.inflate(layoutInflater) }

    private val viewModel by viewModels<SettingViewModel>()

    private var lastTapTime = 0L
    private var clickCount = 0
    private var tripleTapEnabled = false // 用于标记是否已登录

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbar.run {
            // initialize empty toolbar
            title = ""
            setSupportActionBar(this)
            elevation = 0f
            // navigation icon
            setNavigationIcon(R.drawable.design_icon_black_callback)
            setNavigationOnClickListener { setResult(DEFAULT_STATE); finish() }
        }

        // set status color as the view background
        AppUtils.setStatusBarColorFromView(this, binding.toolbar)

        adjustToolbarForStatusBar(binding.toolbar)

        // 判断是否已登录，启用三击功能
        val loginService = try {
            ServiceLoader.load(LoginService::class.java).firstOrNull()
                ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // The flag is read once here; a missing service or a loading exception leaves the gesture
        // off for this activity's lifetime.
        tripleTapEnabled = (loginService as LoginInterfaceImpl?)?.isLoggedIn() ?: false


        binding.run{
            // setting network routing
            itemNetworkDetection.setOnClickListener { NetworkRouterUtil.openActivity(this@SettingSystemActivity) }

        }

        // Every emission opens a new SettingSiteActivity carrying the whole list as JSON.
        viewModel.siteList.observe(this){
            startActivity(
                Intent(this@SettingSystemActivity, SettingSiteActivity::class.java)
                    .putExtra("siteList", Gson().toJson(it))
            )
        }

    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Taps are counted in dispatch, before any child view handles them, so taps on buttons
        // count too; every event is still passed on.
        if (!tripleTapEnabled) return super.dispatchTouchEvent(ev)

        if (ev.action == MotionEvent.ACTION_UP) {
            val currentTime = System.currentTimeMillis()
            // A gap of more than 2000 ms since the last counted tap restarts the count at 1.
            // Example: taps at 0, 1500 and 3000 ms reach 3 because each gap is 1500 ms, while taps
            // at 0 and 2500 ms restart at 1.
            if (currentTime - lastTapTime > 2000) { // 超时2秒重置
                clickCount = 1
                lastTapTime = currentTime
                Log.d("TripleTap", "\u91cd\u7f6e\u8ba1\u6570: clickCount=$clickCount")
            } else {
                clickCount++
                lastTapTime = currentTime
                if (clickCount == 0) {
                    lastTapTime = 0L
                }
                Log.d("TripleTap", "\u8ba1\u6570\u589e\u52a0: clickCount=$clickCount")

                // After firing, the counter and timestamp both go to 0, so the next tap falls
                // outside the window and starts a fresh count at 1.
                if (clickCount >= 3) {
                    Log.d("TripleTap", "\u89e6\u53d1\u4e09\u51fb\u624b\u52bf\uff01")
                    clickCount = 0 // 重置点击计数
                    lastTapTime = 0L // 重置最后点击时间

                    viewModel.getSiteList()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun rootView(): View = binding.root
}
