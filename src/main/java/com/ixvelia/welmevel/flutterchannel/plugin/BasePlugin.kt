/*
 * Connects a Flutter plugin to the engine and host activity, hands every incoming method call to
 * the subclass's handleMethod, and reports the start and end of each call through a report
 * delegate. onAttachedToEngine registers this object as the handler on a channel named by
 * channelName(), so that name must be computable at attach time. onMethodCall reports a start
 * event unless the method is listed in blackMethodLists. It then wraps the reply in SafeResult,
 * which reports the end event and forwards only the first reply. The activity attach and detach
 * methods keep mActivity and the result-listener registration in step, including across
 * configuration changes.
 */
package com.ixvelia.welmevel.flutterchannel.plugin

import android.app.Activity
import android.content.Context

import java.io.UnsupportedEncodingException

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding

import org.json.JSONException

import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.PluginRegistry.ActivityResultListener

abstract class BasePlugin : FlutterPlugin, MethodCallHandler, ActivityAware {

    /**
     * Set from the engine binding on attach and not cleared in onDetachedFromEngine.
     */
    var mContext: Context? = null
    var mActivity: Activity? = null
    /**
     * Kept so that the binding which received the result listener is the one it is removed from.
     */
    private var mActivityBinding: ActivityPluginBinding? = null


    /**
     * 上报代理
     */
    private val reportDelegate: BridgeReportDelegate = DefaultBridgeReportDelegate()

    // 不做上报的方法
    private val blackMethodLists = listOf(
        "reportBridgeLog",
        "recordError",
        "openUrl",
        "postMessage"
    )

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
    }

    // 在引擎上挂载
    override fun onAttachedToEngine(binding: FlutterPluginBinding) {
        mContext = binding.applicationContext
        // channelName() is read here once, and the handler stays bound to that name.
        MethodChannel(binding.binaryMessenger, channelName()).setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        val method = call.method

        // For listed methods callId stays null, so SafeResult's end report carries a null trace
        // id, which DefaultBridgeReportDelegate ignores.
        val callId: String?
        if (!blackMethodLists.contains(method)) {
            callId = call.argument<String>("callId")
            // Phase 2 marks the start report; the "ts" argument is the caller's timestamp the
            // delegate measures the start delay from.
            reportDelegate.methodStart(callId, 2, channelName(), method, time = call.argument<Long>("ts"))
        } else {
            callId = null
        }
        // The subclass only ever sees the wrapper, so extra replies it sends after the first are
        // dropped.
        handleMethod(call, SafeResult(result, callId, method))
    }


    // 在activity上挂载
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        mActivity = binding.activity
        mActivityBinding = binding
        // A plugin waiting for a page's result (openNativePage) hears the host activity's results.
        (this as? ActivityResultListener)?.let { binding.addActivityResultListener(it) }
    }

    override fun onDetachedFromActivity() {
        (this as? ActivityResultListener)?.let { mActivityBinding?.removeActivityResultListener(it) }
        mActivityBinding = null
        mActivity = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        // The listener is added again to the new binding; the old one was removed by
        // onDetachedFromActivityForConfigChanges.
        onAttachedToActivity(binding)
    }

    override fun onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity()
    }


    // 获取通道名称
    abstract fun channelName(): String

    // 	处理前端传过来的方法
    @Throws(UnsupportedEncodingException::class, JSONException::class)
    abstract fun handleMethod(mCall: MethodCall?, mResult: SafeResult?)

    /**
     * Guards against double replies: whichever of success, error or notImplemented comes first
     * sends a phase 3 end report and forwards to the real Result. Its code is "0", "-2" or "-1"
     * respectively. Later calls return without doing anything.
     */
    inner class SafeResult(
        private val originalResult: Result,
        private val traceId: String?,
        private val methodName: String
    ) : Result {
        private var replied = false

        override fun success(result: Any?) {
            if (replied) return
            replied = true
            reportDelegate.methodEnd(traceId, 3, channelName(), methodName,"0","success")
            originalResult.success(result)
        }

        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
            if (replied) return
            replied = true
            reportDelegate.methodEnd(traceId, 3, channelName(), methodName, "-2",errorMessage)
            originalResult.error(errorCode, errorMessage, errorDetails)
        }

        override fun notImplemented() {
            if (replied) return
            replied = true
            reportDelegate.methodEnd(traceId, 3, channelName(), methodName, "-1","notImplemented")
            originalResult.notImplemented()
        }

    }

}
