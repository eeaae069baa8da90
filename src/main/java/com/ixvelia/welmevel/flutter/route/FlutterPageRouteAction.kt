/*
 * Opens a Flutter page in a FlutterBoost container activity from a bridge event. Control keys are
 * read from the payload bundle and removed from it; a transparent, animated or plain container
 * intent is chosen; and the remaining bundle entries become the page's url params. The activity is
 * then started, for a result when a request code is given, and the calling activity can be
 * finished afterwards.
 */
package com.ixvelia.welmevel.flutter.route

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import bridge.ActionData
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import content.holder.ContextHolder
import io.flutter.embedding.android.FlutterActivityLaunchConfigs.BackgroundMode
import urlroute.EventAction

class FlutterPageRouteAction : EventAction {

    override fun actEvent(invoker: ContextHolder?, bridgeData: ActionData?) {
        // Does nothing when there is no context or no event data.
        if (invoker?.context == null || bridgeData == null) return

        val context = invoker.context

        // 安全获取 Bundle
        val arguments = bridgeData.payload?.bundle()?.takeIf { it.keySet() != null } ?: return
        // -1 means no request code. For example, "bridgeJumpCode"="100" gives 100 and a start for
        // a result. The key is not removed, so it is also forwarded in the url params.
        var currentRequestCode = -1
        if (arguments.containsKey("bridgeJumpCode")) {
            currentRequestCode = (arguments.getString("bridgeJumpCode") ?: "-1").toInt()
        }

        // Reads a key and removes it, so the control keys below never reach toMap; every pop must
        // therefore come before the toMap calls.
        fun popString(key: String): String? = arguments.getString(key).also { arguments.remove(key) }
        // A flag is set only by the exact string "true"; a missing key or any other text counts as
        // false. openType counts only when it is "present".
        val isOpenNewActivityPop = popString(POP_GESTURE_SUPPORT_KEY) == "true"
        val isOpenNewActivityStyle = popString(ANIM_TYPE) == "present"
        val isOpenActivityWithTransparentStyle = popString(TRANSPARENT_KEY) == "true"
        val isOpenActivityWithAnimatedStyle = popString(OPEN_ANIM_KEY) == "true"
        val urlString = popString(PAGE_NAME_KEY).orEmpty()
        val isFinishCurrentPage = popString(FINISH_CURRENT_PAGE) == "true"


        // An empty or missing pageName launches nothing, though the control keys have already been
        // removed from the bundle.
        if (urlString.isEmpty()) return

        // 意图构建
        var intent: Intent
        // transparent takes precedence over animated. With both set to "true", the transparent
        // container is used and no animation extras are added.
        if (isOpenActivityWithTransparentStyle) {
            val boostConfig = FlutterBoostActivity.CachedEngineIntentBuilder(HGBoostTransparentActivity::class.java)
            boostConfig.backgroundMode(BackgroundMode.transparent)
            boostConfig.url(urlString)
            boostConfig.urlParams(toMap(arguments))
            intent = boostConfig.build(context)
                .putExtra(INTENT_SUPPORT_GESTURE_POP, isOpenNewActivityPop)
        } else if (isOpenActivityWithAnimatedStyle) {
            // openType "present" makes the container slide in and out from the bottom instead of
            // from the right.
            val boostConfig = FlutterBoostActivity.CachedEngineIntentBuilder(HGBoostActivity::class.java)
            boostConfig.backgroundMode(BackgroundMode.opaque)
            boostConfig.url(urlString)
            boostConfig.urlParams(toMap(arguments))
            intent = boostConfig.build(context)
                .putExtra(INTENT_SUPPORT_GESTURE_POP, isOpenNewActivityPop)
                .putExtra(INTENT_IS_BOTTOM_ANIMATED_TYPE, isOpenNewActivityStyle)
                .putExtra(INTENT_HAS_ANIMATED, true)
        } else {
            // 默认使用不带动画的 HGBoostActivity
            val boostConfig = FlutterBoostActivity.CachedEngineIntentBuilder(HGBoostActivity::class.java)
            boostConfig.backgroundMode(BackgroundMode.opaque)
            boostConfig.url(urlString)
            boostConfig.urlParams(toMap(arguments))
            // INTENT_HAS_ANIMATED=false makes HGBoostActivity show no transition when it opens or
            // closes.
            intent = boostConfig.build(context)
                .putExtra(INTENT_SUPPORT_GESTURE_POP, isOpenNewActivityPop)
                .putExtra(INTENT_HAS_ANIMATED, false)
        }

        // 有请求码时以 startActivityForResult 启动
        if (currentRequestCode < 0) {
            startActivity(context, intent)
        } else {
            startActivityForResult(context, intent, currentRequestCode)
        }
        // 关闭当前页面逻辑
        if (isFinishCurrentPage) {
            (context as? Activity)?.takeIf { !it.isDestroyed && !it.isFinishing }?.finish()
        }

    }

    /**
     * 过滤掉桥接参数后，把 Bundle 中非空的值转为 Map
     */
    private fun toMap(data: Bundle): Map<String, Any> {
        // Drops the three urlBridge keys, empty keys and null values. For example, {"id"="7",
        // "urlBridgeFlag"="x", "k"=null} gives {"id": "7"}.
        return data.keySet()
            .filter { it !in setOf("urlBridgeProject", "urlBridgeModule", "urlBridgeFlag") && !it.isNullOrEmpty() }
            .mapNotNull { key -> data.get(key)?.let { key to it } }
            .toMap()
    }

    /**
     * A plain Context (not an Activity or Fragment) needs FLAG_ACTIVITY_NEW_TASK to start an
     * activity; this assignment replaces any flags the builder set instead of adding to them.
     */
    private fun startActivity(context: Any?, intent: Intent) {
        when (context) {
            is Activity -> context.startActivity(intent)
            is Fragment -> context.startActivity(intent)
            is Context -> {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        }
    }

    /**
     * Only Activity and Fragment callers are handled; any other context type starts nothing.
     */
    private fun startActivityForResult(context: Any?, intent: Intent, requestCode: Int) {
        when (context) {
            is Activity -> context.startActivityForResult(intent, requestCode)
            is Fragment -> context.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * The bundle keys are private to this class; the INTENT_ extras are public because
     * HGBoostActivity reads them in onCreate.
     */
    companion object {
        private const val PAGE_NAME_KEY: String = "pageName"
        private const val POP_GESTURE_SUPPORT_KEY: String = "interactivePopGesture"
        private const val OPEN_ANIM_KEY: String = "animated"
        private const val ANIM_TYPE: String = "openType"
        private const val TRANSPARENT_KEY: String = "transparent"
        private const val FINISH_CURRENT_PAGE: String = "finishCurrentPage"
        const val INTENT_SUPPORT_GESTURE_POP: String = "intent_support_GESTURE_POP"
        const val INTENT_IS_BOTTOM_ANIMATED_TYPE: String = "intent_is_bottom_animated_type"
        const val INTENT_HAS_ANIMATED: String = "intent_has_animated"
    }
}
