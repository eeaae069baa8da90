package com.ixvelia.welmevel.flutter.plugin

import android.content.Context
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry

/**
 * The older plugin base of the channels that are not registered (ImmersivePlugin, WxPayPlugin): a
 * MethodChannel named by channelName(); each call is kept in call and result while handleMethod()
 * answers it. A plugin that is also an ActivityResultListener gets its activity's results.
 */
abstract class BasePlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    var context: Context? = null
    var call: MethodCall? = null
    var result: MethodChannel.Result? = null

    abstract fun channelName(): String

    abstract fun handleMethod()

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        context = binding.applicationContext
        MethodChannel(binding.binaryMessenger, channelName()).setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        this.call = call
        this.result = result
        handleMethod()
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        (this as? PluginRegistry.ActivityResultListener)?.let { binding.addActivityResultListener(it) }
    }

    override fun onDetachedFromActivityForConfigChanges() {
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    }

    override fun onDetachedFromActivity() {
    }
}
