/*
 * Handles two calls: "pay" copies the call's map arguments into a Bundle of strings for a
 * PayService, and "isWXAppInstalled" combines a package lookup with a vendor string. Both find
 * their service the same way. They check a shared ServiceRegistry cache keyed by class and fill it
 * from ServiceLoader on first use. When no implementation is found, EMPTY is stored so later calls
 * skip the loader. With no PayService, pay answers false.
 */
package com.ixvelia.welmevel.flutter.plugin

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import io.flutter.plugin.common.MethodCall
import payment.PayService
import service.ServiceRegistry
import app.guide.VendorInfo
import java.util.ServiceLoader

class WechatPayPlugin : ChannelPlugin() {
    override fun handleMethod(call: MethodCall?, result: BasePlugin.SafeResult?) {
        when (call?.method) {
            "pay" -> {
                // A null argument map leaves the Bundle empty; otherwise every value is stored as
                // a string.
                var params = call.arguments as Map<String, Any>?
                var bundle = Bundle()
                params?.forEach {
                    // For example, {"amount": 100, "ok": true} becomes the strings "100" and
                    // "true".
                    bundle.putString(it.key, it.value.toString())
                }
                var payService: PayService? = null
                // Services are loaded once through ServiceLoader and cached; EMPTY marks a missing implementation
                try {
                    val cache = ServiceRegistry.cache
                    // The cache entry has three states: null means not yet loaded, EMPTY means no
                    // implementation exists, and anything else is the service itself.
                    val cached = cache[PayService::class.java]
                    if (cached != null) {
                        if (cached !== ServiceRegistry.EMPTY) {
                            payService = cached as? PayService
                        }
                    } else {
                        // firstOrNull takes the first provider ServiceLoader finds and ignores any
                        // others.
                        val loaded = ServiceLoader.load(PayService::class.java).firstOrNull()
                        cache[PayService::class.java] = loaded ?: ServiceRegistry.EMPTY
                        payService = loaded
                    }
                } catch (e: Exception) {
                    // A failure while loading leaves payService null, so the call is answered
                    // false.
                    e.printStackTrace()
                }
                if (payService != null) {
                    payService.pay(bundle, ResultCallback(result, 25))
                } else {
                    result?.success(false)
                }
            }

            "isWXAppInstalled" -> {
                mContext?.let { context ->
                    val installed = try {
                        // From API 28 the lookup asks for signing certificates; older releases use
                        // the older signatures flag. A missing package throws
                        // NameNotFoundException, which is caught below.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            context.packageManager.getPackageInfo(
                                "com.tencent.mm",
                                PackageManager.GET_SIGNING_CERTIFICATES
                            )
                        } else {
                            context.packageManager.getPackageInfo(
                                "com.tencent.mm",
                                PackageManager.GET_SIGNATURES
                            )
                        }
                        // Reaching this line means the package lookup returned without throwing.
                        true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                    var vendorInfo: VendorInfo? = null
                    try {
                        val cache = ServiceRegistry.cache
                        val cached = cache[VendorInfo::class.java]
                        if (cached != null) {
                            if (cached !== ServiceRegistry.EMPTY) {
                                vendorInfo = cached as? VendorInfo
                            }
                        } else {
                            val loaded = ServiceLoader.load(VendorInfo::class.java).firstOrNull()
                            cache[VendorInfo::class.java] = loaded ?: ServiceRegistry.EMPTY
                            vendorInfo = loaded
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // A missing VendorInfo falls back to the default vendor string. The reply is
                    // true only when the vendor matches that string, ignoring case, and the
                    // package was found.
                    val version = vendorInfo?.getVendor() ?: "google"
                    if (version.equals("google", true) && installed) {
                        result?.success(true)
                    } else {
                        result?.success(false)
                    }
                } ?: result?.success(false)
            }
        }
    }

    /**
     * The name is the full slash-separated channel path.
     */
    override fun realName(): String {
        return "com.ixvelia.welmevel.flutter/plugin/wechatPay"
    }
}
