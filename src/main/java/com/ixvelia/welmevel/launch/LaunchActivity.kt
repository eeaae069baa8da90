package com.ixvelia.welmevel.launch

import animation.AnimationConfig
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustDeeplink
import com.google.gson.Gson
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.hotelentrance.dialog.ActionRunnable
import com.ixvelia.welmevel.initialize.config.InMemoryStore
import com.ixvelia.welmevel.launch.databinding.ActivityLaunchBinding
import com.ixvelia.welmevel.launch.tools.DeepLinkUtils
import com.ixvelia.welmevel.operation.AdjustInterfaceImpl
import com.ixvelia.welmevel.push.route.PushInterfaceImpl
import app.startup.AppInitializer2
import app.guide.VendorInfo
import app.ui.EmptyInvocationHandler
import service.ServiceRegistry
import service.AdjustInterface
import service.PushInterface
import service.ConfigService
import kotlin.reflect.full.a_2
import kotlin.text.r_2
import resource.ResourceUtils
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.ServiceLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LaunchActivity : AppCompatActivity() {
    lateinit var animationConfig: AnimationConfig
    private val binding: ActivityLaunchBinding by lazy { ActivityLaunchBinding.inflate(layoutInflater) }
    val handler = LaunchHandler(this, Looper.getMainLooper())

    companion object {
        const val DEFAULT_CODE = 0
    }

    // Loads a service implementation once and caches it; a missing one is cached as the absent marker.
    private fun <T : Any> findService(serviceClass: Class<T>): T? {
        return try {
            val cached = ServiceRegistry.services[serviceClass]
            if (cached == null) {
                val loaded = ServiceLoader.load(serviceClass).firstOrNull()
                ServiceRegistry.services[serviceClass] = loaded ?: ServiceRegistry.absent
                loaded
            } else if (cached != ServiceRegistry.absent && serviceClass.isInstance(cached)) {
                serviceClass.cast(cached)
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun configStore(): InMemoryStore? {
        val possible = findService(ConfigService::class.java)
        return possible as? InMemoryStore
    }

    fun gotoHome() {
        if (!isFinishing && !isDestroyed) {
            a_2.T("home", "page").b(this)
            finish()
            if (findService(VendorInfo::class.java)?.isSupported() == true) {
                changeLocale()
            }
        }
    }

    private fun changeLocale() {
        val supported = findService(VendorInfo::class.java)?.isSupported() == true
        val defaultTag = if (supported) "zh-HK" else "en-HK"
        val selectedTag = LocaleProvider.getLanguageTag() ?: defaultTag
        val finalTag = Locale.forLanguageTag(selectedTag).toLanguageTag()
        if (finalTag.isNotBlank()) {
            runCatching {
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(finalTag))
            }
        }
    }

    private fun reportAdjustAdId() {
        (findService(AdjustInterface::class.java) as? com.ixvelia.welmevel.operation.AdjustInterfaceImpl)?.reportAdId()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        getColor(android.R.color.transparent).let { window?.statusBarColor = it }

        animationConfig = r_2.v()

        binding.loadingView.setAnimation(animationConfig.animation)
        binding.loadingView.playAnimation()

        r_2.O()

        binding.loadingView.addAnimatorListener(LaunchAnimatorListener(this))

        EmptyInvocationHandler.applyEdgeToEdge(window)

        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.navigationBarColor = Color.TRANSPARENT

        binding.root.post(ActionRunnable(this, 0x1))

        var impactRadiusUrl: String? = null

        intent?.data?.toString()?.let {
            impactRadiusUrl = it
        }

        intent?.data?.let {
            Adjust.processDeeplink(AdjustDeeplink(it), applicationContext)
        }

        if (!ResourceUtils.isDebug) {
            (findService(AdjustInterface::class.java) as? AdjustInterfaceImpl)?.reportEvent("YOUR_ADJUST_EVENT_TOKEN")
        }

        val pushUrl = intent?.getStringExtra("jumpUrl")
        val pushCode = intent?.getStringExtra("welmevelPushCode")

        if (pushCode != null) {
            impactRadiusUrl = when {
                pushUrl.isNullOrEmpty().not() && DeepLinkUtils.isWebUrl(pushUrl!!) -> {
                    DeepLinkUtils.unwrapWebUrl(pushUrl)
                }
                pushUrl.isNullOrEmpty().not() -> {
                    pushUrl
                }
                else -> {
                    null
                }
            }

            runCatching {
                val messageId = intent?.getStringExtra("google.message_id")
                val notificationData = JSONObject().apply {
                    put("messageId", messageId)
                    put("timestamp", System.currentTimeMillis().toString())
                    put("title", intent.getStringExtra("welmevel_n_title"))
                    put("content", intent.getStringExtra("welmevel_n_body"))

                    intent.removeExtra("welmevel_n_title")
                    intent.removeExtra("welmevel_n_body")

                    val extrasObj = JSONObject()
                    val extras = intent.extras
                    if (extras != null) {
                        for (key in extras.keySet()) {
                            extrasObj.put(key, extras.get(key))
                        }
                    }

                    put("data", extrasObj)
                }
                val openMsg = mapOf("url" to pushUrl)
                val openMsgValue = Gson().toJson(openMsg)
                DataReporter.nativeSend(12846, "common", "common", "app-open", openMsgValue)
                DataReporter.nativeSend(
                    11650,
                    "dev_log",
                    "notification",
                    "notificationClicked",
                    notificationData.toString()
                )

                val gson = Gson()
                val locale = if ((LocaleProvider.getLanguageTag() ?: "en-HK").contains("en", true)) {
                    Locale.ENGLISH
                } else {
                    Locale.CHINESE
                }
                val openTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale).format(Date())
                val clickMsg = mapOf(
                    "OpenTime" to openTime,
                    "messageId" to messageId,
                    "OpenTimeStamp" to System.currentTimeMillis().toString(),
                    "FCMToken" to ((findService(PushInterface::class.java) as? PushInterfaceImpl)?.getFcmToken() ?: ""),
                    "PushId" to (intent.getStringExtra("strategyId") ?: "")
                )
                val clickMsgValue = gson.toJson(clickMsg)
                DataReporter.nativeSend(11103, "APP-Push", "click", "MSpush", clickMsgValue)
            }
        }

        impactRadiusUrl?.let {
            val jumpLink = configStore()?.get("jumpLink")
                ?.let { value -> value as? MutableList<Pair<String, String>> }
                ?: mutableListOf()

            when {
                it.endsWith("link.app.example") ||
                        it.endsWith("link.app.example/") ||
                        it.contains("link.app.example?") ||
                        it.endsWith("link.app.example/download/appdownload") ||
                        it.endsWith("link.app.example/download/appdownload/") -> {
                    val pushLiveMsg = mapOf("url" to it)
                    val pushLiveMsgValue = Gson().toJson(pushLiveMsg)
                    DataReporter.nativeSend(12846, "common", "common", "app-open", pushLiveMsgValue)
                }

                else -> {
                    when {
                        it.contains("link.app.example") ||
                                it.contains("wpwv.adj.st") ||
                                it.contains("apps.go.example") -> {
                            when {
                                it.contains("link.app.example/download/appdownload") -> {
                                    val childUrl = "welmevel://web/home"
                                        .plus(
                                            it.substring(
                                                it.indexOf("link.app.example/download/appdownload")
                                                    .plus("link.app.example/download/appdownload".length)
                                            )
                                        )
                                    jumpLink.add(DEFAULT_CODE, "appdownload" to childUrl)
                                    val childMsg = mapOf("url" to it)
                                    val childMsgValue = Gson().toJson(childMsg)
                                    DataReporter.nativeSend(
                                        12846,
                                        "common",
                                        "common",
                                        "app-open",
                                        childMsgValue
                                    )
                                }

                                else -> {
                                    var index = -1
                                    var length = 0
                                    when {
                                        it.contains("link.app.example/") -> {
                                            index = it.indexOf("link.app.example/")
                                            length = 17
                                        }

                                        it.contains("wpwv.adj.st/") -> {
                                            index = it.indexOf("wpwv.adj.st/")
                                            length = 12
                                        }

                                        it.contains("apps.go.example/") -> {
                                            index = it.indexOf("apps.go.example/")
                                            length = 16
                                        }
                                    }

                                    if (index > 0) {
                                        val childLink =
                                            "welmevel://" + it.substring(index.plus(length))

                                        jumpLink.add(DEFAULT_CODE, "adjust" to childLink)
                                        val adjustMsg = mapOf("url" to it)
                                        val adjustMsgValue = Gson().toJson(adjustMsg)
                                        DataReporter.nativeSend(
                                            12846,
                                            "common",
                                            "common",
                                            "app-open",
                                            adjustMsgValue
                                        )
                                    }
                                }
                            }
                        }

                        it.startsWith("welmevel://web/home?url=https://") ||
                                it.startsWith("welmevel://web/home?url=http://") -> {
                            jumpLink.add(
                                DEFAULT_CODE,
                                "pay" to it.replace("welmevel://web/home?url=", "")
                            )

                            val payMsg = mapOf("url" to it)
                            val payMsgValue = Gson().toJson(payMsg)
                            DataReporter.nativeSend(
                                12846,
                                "common",
                                "common",
                                "app-open",
                                payMsgValue
                            )
                        }

                        else -> {
                            jumpLink.add(DEFAULT_CODE, "pay" to it)

                            val adjustMsg = mapOf("url" to it)
                            val adjustMsgValue = Gson().toJson(adjustMsg)
                            DataReporter.nativeSend(
                                12846,
                                "common",
                                "common",
                                "app-open",
                                adjustMsgValue
                            )
                        }
                    }

                    configStore()?.put("jumpLink", jumpLink)
                }
            }

            runCatching {
                val uri = Uri.parse(it)

                val refid = uri.getQueryParameter("refid") ?: ""
                val impactId = uri.getQueryParameter("adj_impactradius_click_id") ?: ""
                val snapshotId = uri.getQueryParameter("snapshotId") ?: ""
                val aid = uri.getQueryParameter("aid") ?: ""
                val inviteCode = uri.getQueryParameter("inviteCode") ?: ""
                val impactRadiusPid = uri.getQueryParameter("adj_impactradius_pid") ?: ""

                if (impactRadiusPid.isNotBlank()) {
                    configStore()?.put("adj_impactradius_pid", impactRadiusPid)
                }
                if (inviteCode.isNotEmpty()) {
                    configStore()?.put("inviteCode", inviteCode)
                }
                intent?.data?.let { data -> configStore()?.put("bootUrl", data.toString()) }
                configStore()?.put("refid", refid)
                configStore()?.put("snapshotId", snapshotId)
                configStore()?.put("aid", aid)
                configStore()?.put("impactId", impactId)

                if (pushCode.isNullOrEmpty()) {
                    a_2.T("launchreport", "refid").b(applicationContext)
                }
            }

        }

        val isGlobalInitIntercept =
            configStore()?.get("globalInitIntercept")?.equals("true") ?: false

        // Launched again while the task is brought to front and no link has to be handled
        if (impactRadiusUrl == null && intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            if (isGlobalInitIntercept) {
                handler.sendEmptyMessageDelayed(2, 50)
            } else {
                finish(); return
            }
        }

        setContentView(binding.root)

        lifecycleScope.launch(Dispatchers.Main) {
            if (findService(VendorInfo::class.java)?.isSupported() != true) {
                changeLocale()
            }
            a_2.T("multi", "update").b(this@LaunchActivity)
            a_2.T("appwidget", "add").b(this@LaunchActivity)
            reportAdjustAdId()

            findService(AppInitializer2::class.java)?.initialize(application)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        binding.loadingView.cancelAnimation()
        binding.loadingView.clearAnimation()
    }


}
