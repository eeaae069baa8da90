/*
 * Bridges a Flutter app to Android over four method channels. The main channel is answered here
 * with platform, app version, network and app-launch queries. The diagnostic, native-log and i18n
 * channels each build a CashierChannelDispatcher for every call, passing this plugin and a channel
 * index. Attaching creates the channels, the NetworkDiagnosticHandler, the NativeLogManager and
 * the shared I18nNativeManager, and routes the i18n manager's logs into the native log manager.
 * Detaching clears all four handlers, disposes the log manager and drops the references, leaving
 * the i18n singleton alive.
 */
package com.ly.app.cashier

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.util.Log
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class FlutterCashierPlugin : FlutterPlugin, MethodCallHandler {

  /**
   * A lateinit channel stays unassigned if its setup throws, and any later access then throws
   * UninitializedPropertyAccessException, which is why detach wraps every use in its own try.
   */
  private lateinit var methodChannel: MethodChannel
  private lateinit var diagnosticChannel: MethodChannel
  private lateinit var nativeLogChannel: MethodChannel
  internal lateinit var i18nNativeChannel: MethodChannel
  /**
   * Set on attach and nulled on detach; the main-channel queries fall back to defaults when it is
   * null.
   */
  private var appContext: Context? = null


  /**
   * Each stays null when its setup block failed, and all are nulled again on detach.
   */
  internal var networkDiagnosticManager: NetworkDiagnosticHandler? = null
  internal var nativeLogManager: NativeLogManager? = null
  internal var i18nManager: I18nNativeManager? = null
  /**
   * Holds the exact lambda given to the shared i18n manager, so detach can tell by identity
   * whether it is still this instance's listener.
   */
  private var i18nLogListener: Any? = null

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    // Assigned before the channel blocks, which dereference it with !!; a null here would make
    // each of those blocks fail into its catch.
    appContext = flutterPluginBinding.applicationContext

    // 主通道
    try {
      // Each channel sits in its own try, so one failing setup does not stop the others from
      // registering.
      methodChannel = MethodChannel(flutterPluginBinding.binaryMessenger, "plugins.flutter.cashier/cashier_plugin")
      methodChannel.setMethodCallHandler(this)
    } catch (e: Exception) {
      Log.d(TAG, "❌ Failed to init main channel: $e")
    }

    // 网络诊断通道
    try {
      diagnosticChannel = MethodChannel(
        flutterPluginBinding.binaryMessenger,
        "plugins.flutter.cashier/network_diagnostic"
      )
      networkDiagnosticManager = NetworkDiagnosticHandler(
        diagnosticChannel,
        appContext!!
      )
      // A new dispatcher is built per call; the index (1 here, 2 for native log, 0 for i18n) is
      // the only thing telling the dispatchers apart.
      diagnosticChannel.setMethodCallHandler { call, result ->
        CashierChannelDispatcher(this, 1).onMethodCall(call, result)
      }
    } catch (e: Exception) {
      Log.d(TAG, "❌ Failed to init diagnostic channel: $e")
    }

    // 原生日志通道
    try {
      nativeLogChannel = MethodChannel(
        flutterPluginBinding.binaryMessenger,
        "flutter_cashier_plugin/native_log"
      )
      nativeLogManager = NativeLogManager(appContext!!)
      nativeLogChannel.setMethodCallHandler { call, result ->
        CashierChannelDispatcher(this, 2).onMethodCall(call, result)
      }
    } catch (e: Exception) {
      Log.d(TAG, "❌ Failed to init native log channel: $e")
    }

    // 原生国际化通道
    try {
      i18nNativeChannel = MethodChannel(
        flutterPluginBinding.binaryMessenger,
        "flutter_cashier_plugin/i18n_native"
      )
      i18nManager = I18nNativeManager.getInstance(appContext!!)
      // The message and data map are joined into one string, e.g. "Local cache loaded
      // {languages=2, totalKeys=40}", and passed with the level and tag "i18nNative".
      // nativeLogManager is read at call time, so once detach nulls it these logs are dropped.
      i18nManager?.logListener = { level, message, data ->
        nativeLogManager?.reportLog("$message $data", level, "i18nNative")
      }
      i18nLogListener = i18nManager?.logListener
      i18nNativeChannel.setMethodCallHandler { call, result ->
        CashierChannelDispatcher(this, 0).onMethodCall(call, result)
      }
    } catch (e: Exception) {
      Log.d(TAG, "❌ Failed to init i18n channel: $e")
    }

  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // 重置 methodChannel handler
    try {
      // Throws if attach never assigned the channel; the catch keeps the remaining cleanup
      // running.
      methodChannel.setMethodCallHandler(null)
    } catch (e: Exception) {
      Log.w(TAG, "Failed to clear main channel handler: $e")
    }

    // 重置 diagnostic channel handler
    try {
      diagnosticChannel.setMethodCallHandler(null)
    } catch (e: Exception) {
      Log.w(TAG, "Failed to clear diagnostic channel handler: $e")
    }

    // 重置 native log channel handler
    try {
      nativeLogChannel.setMethodCallHandler(null)
    } catch (e: Exception) {
      Log.w(TAG, "Failed to clear native log channel handler: $e")
    }

    // 重置 i18n channel handler
    try {
      i18nNativeChannel.setMethodCallHandler(null)
    } catch (e: Exception) {
      Log.w(TAG, "Failed to clear i18n channel handler: $e")
    }

    networkDiagnosticManager = null

    // 释放原生日志管理器
    try {
      nativeLogManager?.dispose()
    } catch (e: Exception) {
      Log.d(TAG, "Failed to dispose NativeLogManager: $e")
    }
    nativeLogManager = null
    // The listener set by this instance is replaced with a no-op; the singleton and its cached translations stay alive.
    if (i18nLogListener != null && i18nManager?.logListener === i18nLogListener) {
      i18nManager?.logListener = { _, _, _ -> }
    }
    i18nLogListener = null
    // Only this reference is dropped; the next attach gets the same singleton back from
    // getInstance, with its translations.
    i18nManager = null

    appContext = null
    Log.i(TAG, "✅ Plugin resources cleaned up")
  }

  /**
   * Any exception escaping a branch is turned into result.error with code "ERROR";
   * reportAppVersion reports its own failures with code "-1" instead.
   */
  override fun onMethodCall(call: MethodCall, result: Result) {
    val method = call.method
    try {
      when (method) {
        "getPlatformVersion" -> {
          result.success("Android ${Build.VERSION.RELEASE}")
        }

        "getAppVersionName" -> {
          reportAppVersion(result)
        }

        "getNetworkType" -> {
          result.success(resolveNetworkType())
        }

        "isNetworkAvailable" -> {
          val ctx = appContext
          // Starts true, so a missing context or a failing ConnectivityManager query reports the
          // network as available.
          var available = true
          if (ctx != null) {
            try {
              val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
              val network = cm.activeNetwork
              available = if (network != null) {
                val caps = cm.getNetworkCapabilities(network)
                // Needs both INTERNET and VALIDATED, so a connected network that has not passed
                // the system's connectivity check counts as unavailable.
                caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                  caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
              } else {
                false
              }
            } catch (e: Exception) {
              Log.d(TAG, "isNetworkAvailable error: $e")
            }
          }
          result.success(available)
        }


        "launchAppNewTask" -> {
          // A missing "url" argument becomes an empty string, which is still parsed and launched.
          val url = call.argument<String>("url") ?: ""
          var launchStatus = false
          try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // NEW_TASK is required because the activity is started from the application context,
            // not from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            appContext?.startActivity(intent)
            // Becomes true once startActivity returns or is skipped by a null appContext; it stays
            // false only when an exception is thrown, such as when no app handles the URI.
            launchStatus = true
          } catch (e: Exception) {
            Log.e(TAG, "launchExternalApp catch error:$e")
          }
          result.success(launchStatus)
        }

        "isAppInstalled" -> {
          val packageName = call.argument<String>("packageName")
          // Starts true, so a missing packageName or a null appContext reports the app as
          // installed; only NameNotFoundException turns it false, and other exceptions reach the
          // outer catch.
          var isInstalled: Boolean = true
          if (packageName != null) {
            try {
              appContext?.packageManager?.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            } catch (el: PackageManager.NameNotFoundException) {
              isInstalled = false
            }
          }
          result.success(isInstalled)
        }

        else -> result.notImplemented()
      }
    } catch (e: Exception) {
      Log.e(TAG, "❌ onMethodCall failed: $method, $e")
      result.error("ERROR", e.message ?: "Unknown error", null)
    }
  }

  // ========== 版本号上报 ==========
  private fun reportAppVersion(result: Result) {
    try {
      val context = appContext
      // Sends null both when there is no context and when the package has no versionName.
      if (context != null && context.packageManager != null && context.packageName != null) {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        result.success(packageInfo.versionName)
      } else {
        result.success(null)
      }
    } catch (e: Exception) {
      result.error("-1", "Failed to get version: ${e.message}", null)
    }
  }

  // ========== 网络类型 ==========
  private fun resolveNetworkType(): String {
    // Returns "unknown" without a context or on error, and "none" when there is no active network
    // or no capabilities for it.
    val ctx = appContext ?: return "unknown"
    return try {
      val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
      val network = cm.activeNetwork ?: return "none"
      val caps = cm.getNetworkCapabilities(network) ?: return "none"

      // Checks run in order, so a network reporting both Wi-Fi and VPN transports yields "wifi";
      // "vpn" comes back only when none of the other three transports is present.
      when {
        caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
        caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
        caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
        caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> "vpn"
        else -> "unknown"
      }
    } catch (e: Exception) {
      Log.d(TAG, "getNetworkType error: $e")
      "unknown"
    }
  }


  companion object {
    private const val TAG = "FlutterCashierPlugin"
  }
}
