/*
 * Answers Flutter method calls by method name with app info, the OS release, device info or the
 * battery level, each reply going back through the given SafeResult. awaitAppInfo turns the
 * callback of DeviceInfoUtils.reportAppInfo into a suspend call through ContinuationCallback.
 * Three of the four methods use the inherited mActivity as their Context.
 */
package com.ixvelia.welmevel.flutter.plugin.base

import android.content.Context
import android.os.BatteryManager
import android.os.Build
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ixvelia.welmevel.flutter.plugin.ChannelPlugin
import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import com.ixvelia.welmevel.nativeability.base.DeviceInfoUtils
import io.flutter.plugin.common.MethodCall
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class AppInfoPlugin : ChannelPlugin() {

    override fun realName(): String {
        return "base"
    }

    override fun handleMethod(call: MethodCall?, result: BasePlugin.SafeResult?) {
        when (call?.method) {
            "getAppInfo" -> {
                if (mActivity != null) {
                    val activity  = mActivity
                    activity?.let {
                        // 安全转型：如果 activity 是 LifecycleOwner，则获取它关联的 scope
                        val owner = it as? LifecycleOwner
                        // An activity that is a LifecycleOwner runs the work in its
                        // lifecycleScope, so the work is cancelled, with no reply, once that
                        // lifecycle is destroyed; otherwise a new IO scope with a SupervisorJob is
                        // used.
                        val scope = owner?.lifecycleScope

                        // 无法获取 scope 时创建一个独立的作用域兜底
                        val contextScope = scope ?: (CoroutineScope(Dispatchers.IO + kotlinx.coroutines.SupervisorJob()))
                        // Passing Dispatchers.IO keeps the wait off the main thread, even inside
                        // lifecycleScope, whose default dispatcher is the main one.
                        contextScope.launch(Dispatchers.IO) {
                            result?.success(awaitAppInfo(it))
                        }

                    }
                } else {
                    CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
                        // mActivity is read again inside the coroutine; if it is still null, the
                        // call is answered with null.
                        result?.success(mActivity?.let { awaitAppInfo(it) })
                    }
                }

            }

            "getEnvInfo" -> {
                CoroutineScope(Dispatchers.IO).launch {
                    // Replies with the Android release string, e.g. "13".
                    result?.success(Build.VERSION.RELEASE)
                }
            }

            "getDeviceInfo"->{
                val activity  = mActivity
                activity?.let {
                    // Whatever DeviceInfoUtils passes to its callback becomes the reply; with no
                    // activity, the call gets no reply.
                    DeviceInfoUtils.getDeviceInfo(it
                    ) { dataJson ->
                        result?.success(dataJson)
                    }
                }
            }
            "getBatteryInfo" -> {
                val activity = mActivity
                activity?.let {
                    CoroutineScope(Dispatchers.IO).launch {
                        val batteryManager = it.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
                        // BATTERY_PROPERTY_CAPACITY is the remaining charge in percent, 0 to 100;
                        // the reply is null if the service is not a BatteryManager.
                        result?.success(batteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY))
                    }
                }
            }
        }
    }

    /**
     * 将回调转化为挂起函数。
     */
    internal suspend fun awaitAppInfo(context: Context): Any? = suspendCancellableCoroutine { continuation ->
        try {
            // If reportAppInfo throws before calling back, the coroutine resumes with that
            // exception rather than staying suspended.
            DeviceInfoUtils.reportAppInfo(context, ContinuationCallback(continuation))

        } catch (e: Exception) {
            if (continuation.isActive) {
                continuation.resumeWithException(e)
            }
        }
    }
}
