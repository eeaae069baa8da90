/*
 * FlutterBoost container activity whose behaviour follows the extras FlutterPageRouteAction puts
 * in its intent. onCreate reads those extras before onAttachedToWindow and finish use them to pick
 * enter and exit transitions, and before onResume uses them to block the system back gesture. It
 * also applies the immersive window settings and tells Dart over the "translation" channel whether
 * immersive mode is on. Activity results go to callbacks waiting in ActivityResultHelper, and a
 * "datas" extra is added to the container's result map.
 */
package com.ixvelia.welmevel.flutter.route

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.gson.Gson
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.ixvelia.welmevel.flutter.R
import com.ixvelia.welmevel.nativeability.ActivityResultHelper
import io.flutter.plugin.common.MethodChannel
import immersive.ImmersiveProvider as ClickEvent
import service.ServiceRegistry
import java.util.ServiceLoader

open class HGBoostActivity : FlutterBoostActivity() {

    /**
     * These defaults equal the getBooleanExtra defaults in onCreate, so a missing extra leaves
     * them as they are.
     */
    private var isBottomAnimated: Boolean = false
    private var hasAnimated: Boolean = true
    private var isSupportGesturePop: Boolean = true

    /**
     * Created only when onActivityResult first needs to serialize extras.
     */
    private val gson by lazy { Gson() }

    // 可设为 open 属性供子类覆盖
    open val darkStatusBarIcons: Boolean = true
    open val transparentStatusBar: Boolean = true
    open val hideSystemBars: Boolean
        get() = false

    /**
     * Called from onCreate inside runCatching, so an exception here is dropped and the window
     * keeps whatever part was already applied.
     */
    fun applyImmersiveMode() {
        val uiDark = darkStatusBarIcons
        val uiHide = hideSystemBars
        val uiTransparent = transparentStatusBar

        val window = window

        // 1. 让内容延伸到状态栏后面（Immersive 核心），不填充
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // 2. 状态栏透明（核心）
        if (uiTransparent) {
            window.statusBarColor = android.graphics.Color.TRANSPARENT
        }

        // 3. 控制 icon 颜色 + 系统栏显示隐藏
        WindowInsetsControllerCompat(window, window.decorView).apply {

            // A light appearance means dark icons, so darkStatusBarIcons=true gives dark status
            // and navigation bar icons.
            isAppearanceLightStatusBars = uiDark
            isAppearanceLightNavigationBars = uiDark
            if (uiHide) {
                // With the bars hidden, a swipe shows them briefly; they do not stay visible.
                systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                hide(WindowInsetsCompat.Type.systemBars())
            } else {
                show(WindowInsetsCompat.Type.systemBars())
            }
        }
    }

    /**
     * Picks the exit transition after super.finish: none when hasAnimated is false; otherwise this
     * activity slides out to the bottom or the right while flutter_anim_keep applies to the
     * activity beneath.
     */
    override fun finish() {
        super.finish()
        when {
            !hasAnimated -> overridePendingTransition(0, 0)
            isBottomAnimated -> {
                overridePendingTransition(
                    R.anim.flutter_anim_keep,
                    R.anim.flutter_slide_out_bottom
                )
            }
            else -> {
                overridePendingTransition(
                    R.anim.flutter_anim_keep,
                    R.anim.flutter_slide_out_right
                )
            }
        }
    }

    /**
     * Copies the "datas" string extra into the result map, replacing any "datas" already there;
     * with no extra or a null map, the result passes through unchanged.
     */
    override fun finishContainer(result: MutableMap<String, Any>?) {
        // 将 intent 包含的数据 拿出来，拼装到返回
        val bundleData = intent.getStringExtra("datas")
        if (bundleData != null && result != null){
            result["datas"] = bundleData
        }
        super.finishContainer(result)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        runCatching {
            // The callback is found by request code and cast without a check; runCatching drops
            // any exception from the lookup, the cast use or the callback itself.
            val callback = ActivityResultHelper.pendingResults.get(requestCode) as? (String) -> Unit
            callback?.let { cb ->
                val resultData = data?.getExtras()
                // Results without extras do not reach the callback.
                if (resultData != null) {
                    if (resultData.containsKey("ActivityResult")) {
                        // 直接返回当前值
                        val activityResultValue = resultData.get("ActivityResult")
                        // The callback receives the "datas" string inside the "ActivityResult"
                        // HashMap, or "" when the value is not such a map or holds no string
                        // there.
                        val actualValue: Any? = (activityResultValue as? HashMap<*, *>)?.get("datas")
                        cb(actualValue as? String ?: "")
                    } else {
                        // 将所有 extras 转为字符串并序列化为 JSON
                        val dataMap = resultData.keySet().associate { key ->
                            key to (resultData.get(key)?.toString() ?: "")
                        }
                        // Every extra becomes a string in a JSON object, e.g. code=1 and msg="ok"
                        // give {"code":"1","msg":"ok"}.
                        val dataJson = gson.toJson(dataMap)
                        cb(dataJson)
                    }
                }
            }
        }
    }

    /**
     * The enter transition uses the fields set in onCreate: none when hasAnimated is false,
     * otherwise a slide in from the bottom or the right.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        when {
            !hasAnimated -> overridePendingTransition(0, 0)
            isBottomAnimated -> {
                overridePendingTransition(
                    R.anim.flutter_slide_in_bottom,
                    R.anim.flutter_anim_keep
                )
            }
            else -> {
                overridePendingTransition(
                    R.anim.flutter_slide_in_right,
                    R.anim.flutter_anim_keep
                )
            }
        }
    }

    /**
     * super is not called, so back presses never finish the activity directly; FlutterBoost's
     * plugin handles them.
     */
    override fun onBackPressed() {
        // 通知插件
        FlutterBoost.instance().plugin.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 查找提供沉浸式开关的服务，查找结果（包括未找到）会被缓存
        val clickEvent = try {
            // ServiceRegistry.NONE marks a lookup that found nothing; an exception is printed and
            // treated as no service, which means immersive mode is off.
            val cache = ServiceRegistry.cache
            val cached = cache[ClickEvent::class.java]
            if (cached == null) {
                val service = ServiceLoader.load(ClickEvent::class.java).firstOrNull()
                cache[ClickEvent::class.java] = service ?: ServiceRegistry.NONE
                service
            } else if (cached !== ServiceRegistry.NONE) {
                cached as? ClickEvent
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val isImmerseWindowEnabled = clickEvent?.isImmersiveEnabled() ?: false
        // Tells Dart on every create whether immersive mode is on, through the FlutterBoost
        // engine; no reply is expected.
        MethodChannel(FlutterBoost.instance().engine.dartExecutor.binaryMessenger, "translation")
            .invokeMethod("immersiveEnabled", isImmerseWindowEnabled)
        // With no intent or no extra, these fall back to: no bottom animation, animated, and
        // gesture pop allowed.
        isBottomAnimated = intent?.getBooleanExtra(FlutterPageRouteAction.INTENT_IS_BOTTOM_ANIMATED_TYPE, false) ?: false
        hasAnimated = intent?.getBooleanExtra(FlutterPageRouteAction.INTENT_HAS_ANIMATED, true) ?: true
        isSupportGesturePop = intent?.getBooleanExtra(FlutterPageRouteAction.INTENT_SUPPORT_GESTURE_POP, true) ?: true
        runCatching {
            applyImmersiveMode()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // On Android 10 and above, with gesture pop disabled, the whole screen is marked as
        // excluded from system gestures; this is set again on each resume.
        if (!isSupportGesturePop && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            window.decorView.systemGestureExclusionRects = listOfNotNull(
                Rect(0, 0, resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)
            )
        }
    }

    companion object {
    }
}
