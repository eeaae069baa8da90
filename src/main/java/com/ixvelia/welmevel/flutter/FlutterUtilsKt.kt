/*
 * Pushes app state to the Flutter engine held by FlutterBoost over platform method channels,
 * sending no reply callbacks. Locale changes go out as "updateLocalization" on the "localization"
 * channel, and startup data goes out as "init" on the "channel" channel. sendInitInfo resolves the
 * account service through ServiceRegistry's cache before it picks the environment.
 */
package com.ixvelia.welmevel.flutter

import account.AccountService
import com.ixvelia.welmevel.base.LocaleProvider
import com.idlefish.flutterboost.FlutterBoost
import java.util.ServiceLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.flutter.plugin.common.MethodChannel
import service.ServiceRegistry

/**
 * Sends a one-entry map, so key "localization" with value "zh-HK" arrives in Dart as
 * {localization: zh-HK} under the given method name.
 */
fun sendLocalizationEvent(key: String, value: String, method: String) {
    MethodChannel(FlutterBoost.instance().engine.dartExecutor.binaryMessenger, "localization").invokeMethod(method, mapOf(key to value), null)
}

fun sendInitInfo() {
    // Cached ServiceLoader lookup; NO_SERVICE marks a missing implementation
    val accountService = try {
        val services = ServiceRegistry.services
        val cached = services[AccountService::class.java]
        // On the first miss the ServiceLoader result is stored, or NO_SERVICE when there is none,
        // so later calls take the cached branches.
        if (cached == null) {
            val loader = ServiceLoader.load(AccountService::class.java)
            val loaded = loader.firstOrNull()
            services[AccountService::class.java] = loaded ?: ServiceRegistry.NO_SERVICE
            loaded
        } else if (cached !== ServiceRegistry.NO_SERVICE) {
            cached as? AccountService
        } else {
            null
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    // A missing service, a failed lookup or isStage() returning false all give "product".
    val env = if (accountService?.isStage() == true) "stage" else "product"
    val local = LocaleProvider.getLocale() ?: "en-HK"
    MethodChannel(FlutterBoost.instance().engine.dartExecutor.binaryMessenger, "channel").invokeMethod(
        "init", mapOf(
            "env" to env,
            "local" to local,
            "uuid" to LocaleProvider.getUuid()
        ), null
    )
}


fun notifyLocalizationChanged(locale: String) {
    // A fresh Main-dispatcher scope is made on each call because platform channel messages are
    // sent from the main thread.
    CoroutineScope(Dispatchers.Main).launch {
        sendLocalizationEvent("localization", locale, "updateLocalization")
    }
}
