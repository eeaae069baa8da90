package com.ixvelia.welmevel.flutter.plugin

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import kotlin.reflect.full.a_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.flutter.plugin.common.MethodCall

/**
 * Handles payment bridge calls:
 * a) getRiskInfo
 * b) wechatPay
 */
class PayPlugin : ChannelPlugin() {

    override fun realName(): String = "pay"

    override fun handleMethod(call: MethodCall?, result: BasePlugin.SafeResult?) {
        val method = call?.method
        when {
            // Fetches risk info on the activity's lifecycle scope, or on the main dispatcher
            // when the activity has no lifecycle; falls back to the context without an activity.
            method == "getRiskInfo" -> {
                // lifecycleScope is cancelled when the activity is destroyed. The Main scope made
                // here is not tied to any lifecycle.
                val coroutineScope = when (val activity = mActivity) {
                    is LifecycleOwner -> activity.lifecycleScope
                    else -> CoroutineScope(Dispatchers.Main)
                }

                // mActivity is read again here. With no activity, the fetch falls back to mContext
                // on the new Main scope.
                val foregroundActivity = mActivity
                when {
                    foregroundActivity != null -> coroutineScope.launch {
                        dispatchPayResult(result, foregroundActivity)
                    }

                    else -> {
                        val context = mContext
                        // With neither an activity nor a context, no reply is sent.
                        if (context != null) {
                            coroutineScope.launch {
                                dispatchPayResultForContext(result, context)
                            }
                        }
                    }
                }
            }

            // Passes the call arguments as string extras to the WeChat payment.
            method == "wechatPay" -> if (mActivity != null) {
                // Without an activity, wechatPay sends no reply.
                val extras = call.arguments as Map<*, *>?
                val bundle = Bundle()
                // Keys must be Strings and values non-null, or this throws, and nothing here
                // catches it.
                extras?.forEach { (key, value) ->
                    bundle.putString(key as String, value!!.toString())
                }
                a_2.S(bundle, ResultCallback(result, 11))
            }
        }
    }

}
