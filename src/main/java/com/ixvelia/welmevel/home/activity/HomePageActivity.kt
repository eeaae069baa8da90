/*
 * Hosts the app's home screen: a ViewPager2 of four pages driven by a bottom tab bar, plus
 * app-wide listeners that onCreate registers and onDestroy releases. These are the EventBus
 * subscriber, four broadcast receivers, a new-intent listener and a network callback. onCreate
 * consumes one queued jump link via handleUri and restores the last selected tab from
 * AppUtils.pendingCount. A staged notification-permission flow runs from one-shot lifecycle
 * observers. It depends on the isForeground and isStarted flags and on counters kept in
 * StorageManager, so the order onStop, onStart, onResume matters.
 */
package com.ixvelia.welmevel.home.activity

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2

import com.hjq.permissions.XXPermissions
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.base.BaseActivity
import com.ixvelia.welmevel.home.adapter.GlobalHomeFragmentAdapter
import com.ixvelia.welmevel.home.databinding.ActivityGlobalHomeBinding
import com.ixvelia.welmevel.home.repository.HomeModulesRepository
import com.ixvelia.welmevel.home.viewmodle.HomePageViewModel
import com.ixvelia.welmevel.home.widget.BottomTabView
import com.ixvelia.welmevel.initialize.config.InMemoryStore
import com.ixvelia.welmevel.lego.ComponentLoader
import com.ixvelia.welmevel.lego.event.LoginStatus
import com.ixvelia.welmevel.permission.PermissionInterceptor
import com.ixvelia.storage.StorageManager
import com.ixvelia.utils.ext.BackPressedCallback

import app.util.net.AppUtils
import events.LoginEvents
import guide.GuideService
import listener.BackToTopCallback
import listener.HomeInteractionListener
import livedata.GlobalLiveData
import service.ConfigService
import tracking.Reporter

import java.lang.ref.WeakReference
import java.util.ServiceLoader

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import org.json.JSONObject

class HomePageActivity : BaseActivity(), BottomTabView.OnTabChangeListener, HomeInteractionListener {
    companion object {
        /**
         * Fallback tab for onCreate when the stored AppUtils.pendingCount lies outside 0..3.
         */
        internal const val defaultIndex = 0 // 默认选中的标签页
    }

    private lateinit var fragmentAdapter : GlobalHomeFragmentAdapter
    private var connectivityManager : ConnectivityManager? = null
    private var networkCallback : NetworkCallbackImpl? = null
    /**
     * Inflated on first access through binding, so setContentView and rootView share one view
     * tree.
     */
    private val bindingLazy = lazy { ActivityGlobalHomeBinding.inflate(layoutInflater) }
    internal val binding: ActivityGlobalHomeBinding get() = bindingLazy.value

    /**
     * A new intent selects the tab its "index" extra names (home.order, home.message, ...) and
     * re-runs handleUri so a link queued meanwhile is consumed.
     */
    private val newIntentListener = HomeEventConsumer<Intent>(this, 0)
    /**
     * Starts true and onStop clears it; checkNotificationPermission's first-activation branch uses
     * it to choose between requesting and only reporting the permission status.
     */
    private var isForeground : Boolean = true
    /**
     * Limits the first-activation permission status report to one per activity instance.
     */
    private var hasReportedNotificationStatus : Boolean = false
    /**
     * Set in onStart and cleared in onStop. requestNoticeAndStorageIfNeeded also clears it, so one
     * started period triggers at most one request round.
     */
    private var isStarted : Boolean = false

    private val viewmodel : HomePageViewModel by viewModels()
    private val updateSiteReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            launchSpeed()
        }
    }
    private val changeCountryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            HomeModulesRepository.fetchHomeModules(viewmodel.isReady)
        }
    }
    /**
     * emit is a suspend call, so the login and logout receivers launch it in lifecycleScope; the
     * coroutine is cancelled when the activity is destroyed.
     */
    private val logoutReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            lifecycleScope.launch {
                LoginEvents.loginStatusFlow.emit(LoginStatus.LOGOUT)
            }
        }
    }
    private val loginReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            lifecycleScope.launch {
                LoginEvents.loginStatusFlow.emit(LoginStatus.LOGIN)
            }
        }
    }

    override fun rootView(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        // update_site goes through a non-exported context receiver and the other three actions
        // through LocalBroadcastManager; onDestroy must unregister each one by the same route.
        val filter = IntentFilter("update_site")
        ContextCompat.registerReceiver(this,updateSiteReceiver,filter,ContextCompat.RECEIVER_NOT_EXPORTED)
        LocalBroadcastManager.getInstance(this).registerReceiver(changeCountryReceiver, IntentFilter().apply {
            addAction("change_country_currency")
        })
        LocalBroadcastManager.getInstance(this).registerReceiver(logoutReceiver, IntentFilter().apply {
            addAction("logout")
        })
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, IntentFilter().apply {
            addAction("login")
        })
        ComponentLoader.registerComponents(application)
        HomeModulesRepository.fetchHomeModules(viewmodel.isReady)
        kotlin.text.r_2.a = applicationContext
        // The activity is handed over only inside a WeakReference, so that reference alone does
        // not keep it from being collected.
        kotlin.text.r_2.b = WeakReference(this)
        addOnNewIntentListener(newIntentListener)
        AppUtils.applyStatusBar(this,true,1)

        connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        networkCallback?.let {
            try {
                connectivityManager?.unregisterNetworkCallback(it)
            } catch (e: Exception) {
            }
        }
        // The callback receives changes for every network with internet capability; it is kept in
        // networkCallback so onDestroy can unregister it.
        var request = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
        var callback = NetworkCallbackImpl()
        connectivityManager?.registerNetworkCallback(request, callback)
        networkCallback = callback
        handleUri()
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // With swiping off, pages change only through onTabChange and the initial setCurrentItem
        // below.
        binding.viewPager.isUserInputEnabled = false
        fragmentAdapter = GlobalHomeFragmentAdapter(this)
        binding.viewPager.adapter = fragmentAdapter
        // A limit of 4 with four tabs keeps every page alive once it has been created.
        binding.viewPager.offscreenPageLimit = 4

        BottomTabView.setOnTabChangeListener(this)
        val tabIndex = AppUtils.pendingCount
        // For example, a stored 2 reopens the Message tab, while 7 or -1 falls back to tab 0.
        val index = if (tabIndex in 0..3) tabIndex else defaultIndex
        binding.bottomNavigation.toggleTab(index, true)
        // Posted to the root view's queue, so the page switch runs after onCreate returns and the
        // adapter is attached.
        binding.root.post {
            binding.viewPager.setCurrentItem(index, false)
        }

        onBackPressedDispatcher.addCallback(this,
            BackPressedCallback {
                // Back sends the whole task to the background instead of finishing, so the
                // activity and its pages survive.
                moveTaskToBack(true)
            }
        )

        GlobalLiveData.pendingLiveData = MutableLiveData()

        // 首次回到前台时检查通知权限，执行一次后移除
        lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    checkNotificationPermission()
                    lifecycle.removeObserver(this)
                }
            }
        )
    }

    /**
     * Takes the first entry from the "jumpLink" list that the ConfigService implementation stores,
     * when that implementation is an InMemoryStore. It navigates with the entry's second value and
     * returns that value. It returns "" when no list or no entry exists. A newUserGuide entry
     * navigates only if no guide is showing and the link is non-empty, and it reports group A or B
     * either way.
     */
    fun handleUri() : String {
        val configService = loadService<ConfigService>()
        @Suppress("UNCHECKED_CAST")
        val jumpLinks = ((configService as InMemoryStore?)?.getValue("jumpLink") as? MutableList<Pair<String, String>>)
            ?: ArrayList()
        if (jumpLinks.isNotEmpty()) {
            val link = jumpLinks.removeAt(0)
            // The prefix test ignores case. For example, ("NEWUSERGUIDE_x", "") gives hasLink
            // false, group "B", no navigation and a returned "".
            if (link.first.startsWith("newUserGuide", true)) {
                val guideService = loadService<GuideService>()
                val isGuideShowing = guideService != null && guideService.isGuideShowing()
                val hasLink = link.second.isNotEmpty()
                if (!isGuideShowing && hasLink) {
                    kotlin.reflect.full.a_2.U(link.second).b(this)
                }
                val group = if (hasLink) "A" else "B"
                Reporter.reportNewUserGuide(group, isGuideShowing, !isGuideShowing && hasLink)
            } else if (link.second.isNotEmpty()) {
                kotlin.reflect.full.a_2.U(link.second).b(this)
            }
            // Any other queued links are dropped, so each call consumes at most one link.
            jumpLinks.clear()
            return link.second
        }
        return ""
    }


    @JvmField var timestamp: Long = 0L

    // 通过 ServiceLoader 查找第一个可用的实现
    private inline fun <reified T> loadService(): T? {
        return try {
            ServiceLoader.load(T::class.java).firstOrNull()
                ?: ServiceLoader.load(T::class.java, T::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun launchSpeed() {
        kotlin.reflect.full.a_2.T("speed", "domain").b(this)
    }

    private fun updateNetworkInfo() {
        // Reports nothing when there is no active network or its capabilities are unknown; an
        // Ethernet-only network reports false for all three flags.
        val network = connectivityManager?.activeNetwork
        val capabilities = connectivityManager?.getNetworkCapabilities(network)
        if (capabilities != null) {
            val isWifi = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            val isCellular = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            var isAvailable = isWifi || isCellular
            runOnUiThread {
                isAvailable = isWifi || isCellular
            }
            val json = JSONObject()
            json.put("isWiFi", isWifi)
            json.put("isCellular", isCellular)
            json.put("isAvailable", isAvailable)
            DataReporter.nativeSend(11650, "dev_log", "用户网络", "网络状况", json.toString())
        }
    }

    /**
     * On the very first activation, it stores activeBefore and, while in the foreground, only
     * reports the notification status once. After that, each check made while started hands over
     * to requestNoticeAndStorageIfNeeded. Because onStart sets isStarted before onResume, checks
     * run by the resume observers normally pass that test.
     */
    fun checkNotificationPermission() {
        // Read where the first activation stores it; a missing value counts as a first activation.
        if (StorageManager.get("default_id").getBoolean("activeBefore", false)) {
            if (isStarted) {
                requestNoticeAndStorageIfNeeded()
            }
        } else {
            // 首次激活：记录状态，首次会话内只上报通知权限状态
            StorageManager.get("default_id").putBoolean("activeBefore", true)
            if (!isForeground) {
                if (isStarted) {
                    requestNoticeAndStorageIfNeeded()
                }
            } else if (!hasReportedNotificationStatus) {
                hasReportedNotificationStatus = true
                val granted = XXPermissions.isGranted(this, Manifest.permission.POST_NOTIFICATIONS)
                val json = JSONObject()
                json.put("hasPermission", granted.toString())
                DataReporter.nativeSend(11650, "dev_log", "notification", "permissionStatus", json.toString())
            }
        }
    }

    // 按已请求次数决定是否申请通知与存储权限，第二次只做标记
    private fun requestNoticeAndStorageIfNeeded() {
        val storage = StorageManager.get("default_id")
        // Both backends (MMKV or DataStore) read the same key; a missing value counts as 0.
        val count = storage.getInt("request_notice_and_storage_count", 0)
        // The stored count gives three stages. At 0 it stores 1 and may request permissions. At 1
        // it stores 2, the call returns at once because isDenied is true, and -1 is stored for
        // POST_NOTIFICATIONS under "permissions". At 2 or more it does nothing, so a request is
        // attempted at most once.
        if (count < 2) {
            storage.putInt(count + 1, "request_notice_and_storage_count")
            isStarted = false
            requestNotificationPermission(count == 1)
            if (count == 1) {
                StorageManager.get("permissions").putInt(-1, "android.permission.POST_NOTIFICATIONS")
            }
        }
    }

    fun requestNotificationPermission(isDenied: Boolean) {
        // A true isDenied or an already-granted notification permission ends the call before
        // anything is reported or requested.
        if (isDenied || XXPermissions.isGranted(this, Manifest.permission.POST_NOTIFICATIONS)) {
            return
        }

        val androidVersion = Build.VERSION.SDK_INT
        // API 29 and above use READ_MEDIA_IMAGES as the media permission; lower levels use
        // READ_EXTERNAL_STORAGE.
        val mediaPermission = if (androidVersion >= Build.VERSION_CODES.Q) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }

        val permissionStatus = XXPermissions.isGranted(this, Manifest.permission.POST_NOTIFICATIONS, mediaPermission)
        if (permissionStatus) {
            // 权限已获得
            val json = JSONObject()
            json.put("hasPermission", "true")
            DataReporter.nativeSend(11650, "dev_log", "notification", "permissionStatus", json.toString())
        } else {
            // 请求通知权限
            DataReporter.nativeSend(11650, "dev_log", "notification", "requestPermission", "")
            // Notifications and media are requested together, and the result callback ignores the
            // outcome.
            XXPermissions.with(this)
                .permission(Manifest.permission.POST_NOTIFICATIONS, mediaPermission)
                .interceptor(PermissionInterceptor(false))
                .request { _, _ ->
                }
        }
    }

    /**
     * EventBus calls this on the posting thread by default, so navigation is posted to the main
     * looper. Events that arrive before the activity has started are reported but never acted on.
     */
    @Subscribe
    fun onEvent(event: Pair<String, String>) {
        // 统一的event处理
        if (event.first.startsWith("newUserGuide", true)) {
            val guideService = loadService<GuideService>()
            val isGuideShowing = guideService != null && guideService.isGuideShowing()
            val group = if (event.second.isNotEmpty()) "A" else "B"
            val shouldJump = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) &&
                !isGuideShowing && event.second.isNotEmpty()
            if (shouldJump) {
                Handler(Looper.getMainLooper()).post {
                    kotlin.reflect.full.a_2.U(event.second).b(this)
                }
            }
            Reporter.reportNewUserGuide(group, isGuideShowing, shouldJump)
        }
    }

    override fun onStop() {
        super.onStop()
        isForeground = false
        isStarted = false
        lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    checkNotificationPermission()
                    lifecycle.removeObserver(this)
                }
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        BottomTabView.setOnTabChangeListener(null)
        unregisterReceiver(updateSiteReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(changeCountryReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver)
        removeOnNewIntentListener(newIntentListener)
        networkCallback?.let {
            connectivityManager?.unregisterNetworkCallback(it)
        }
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        isStarted = true
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Index 0 to 3 selects the matching page, logs a page view and a click, and persists the index
     * in AppUtils.pendingCount for onCreate. Any other index is only stored. The Mine tab also
     * makes the status bar transparent.
     */
    override fun onTabChange(index: Int) {
        when (index) {
            0 -> {
                Reporter.pv("HomePage")
                binding.viewPager.setCurrentItem(0, false)
            }
            1 -> {
                Reporter.pv("OrderList")
                binding.viewPager.setCurrentItem(1, false)
            }
            2 -> {
                Reporter.pv("Message")
                binding.viewPager.setCurrentItem(2, false)
            }
            3 -> {
                Reporter.pv("Mine")
                var color = getColor(android.R.color.transparent)
                window?.statusBarColor = color
                binding.viewPager.setCurrentItem(3, false)
            }
        }
        AppUtils.pendingCount = index
        when (index) {
            0 -> {
                Reporter.click("tab-homePage")
            }
            1 -> {
                Reporter.click("tab-orderList")
            }
            2 -> {
                Reporter.click("tab-messages")
            }
            3 -> {
                Reporter.click("tab-mine")
            }
        }
    }


    override fun refreshHomeTabStyle(scrollY: Int) {
        // 2200 is the switch point. For example, scrollY 2500 asks for the user style and scrollY
        // 100 asks for the default style.
        if (scrollY < 2200) {
            customize(showUser = false)
        } else if (scrollY >= 2200) {
            customize(showUser = true)
        }
    }

    private fun HomePageActivity.customize(showUser: Boolean) {
        val statusCur = binding.bottomNavigation.firstTabStatus
        // firstTabStatus 1 matches the user style and 0 the default style, so the switch runs only
        // when the requested style differs from the current one.
        if (statusCur == 1 && showUser || statusCur == 0 && !showUser){
            return
        }
        binding.bottomNavigation.switchHomeTabStyle(showUser)
    }

    override fun switchHomeTopTabStyle() {
        binding.bottomNavigation.switchHomeTopTabStyle()
    }

    override fun backToTop() {
        // Only the first fragment in the activity's fragment list that implements
        // BackToTopCallback is scrolled; the click is reported even when none is found.
        supportFragmentManager.fragments.find {
            it is BackToTopCallback
        }?.let {
            (it as? BackToTopCallback)?.backToTop()
        }
        Reporter.click("tab-back to home")
    }

    // 网络状态变化时上报当前网络信息
    private inner class NetworkCallbackImpl : ConnectivityManager.NetworkCallback() {
        /**
         * Every capability change on a matching network triggers a report built from the current
         * active network, which may not be the network passed in.
         */
        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            updateNetworkInfo()
        }
    }
}
