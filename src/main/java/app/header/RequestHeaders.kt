/*
 * Adds app, platform, locale, user, site and tracing headers to every outgoing request unless the
 * request sets hideHeader. Debug builds may override the version and market from debug storage.
 * LoginService and SiteManager are looked up through the ServiceRegistry cache, which is filled
 * from ServiceLoader on first use. A failed lookup yields an empty header instead of stopping the
 * request, and each call builds a fresh traceparent.
 */
package app.header

import android.os.Build
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.network.interceptor.RequestInterceptor
import com.ixvelia.network.request.BaseRequest
import com.ixvelia.storage.StorageManager
import com.ixvelia.welmevel.site.SiteHelper
import com.ixvelia.welmevel.site.SiteManager
import service.ServiceRegistry
import service.LoginService
import java.util.Random
import java.util.ServiceLoader
import java.util.TimeZone
import v5.CharBufferCache
import v5.HexEncoder

class RequestHeaders : RequestInterceptor {
    override fun intercept(request: BaseRequest) {
        if (request.hideHeader) {
            return
        }
        if (AppContextHolder.isDebug()) {
            // Each stored debug value falls back to the real version or market when its key is
            // unset.
            val debugStorage = StorageManager.getStorage("welmevel_debug")
            request.setHeader(
                "WelmeVel-AppVersion",
                debugStorage.getStringWithDefault(
                    "config_version",
                    AppContextHolder.getAppVersion()
                ).toString()
            )
            request.setHeader(
                "WelmeVel-Market",
                debugStorage.getStringWithDefault(
                    "config_market",
                    AppContextHolder.appConfig?.getMarket() ?: ""
                ).toString()
            )
        } else {
            request.setHeader("WelmeVel-AppVersion", AppContextHolder.getAppVersion())
            request.setHeader(
                "WelmeVel-Market",
                AppContextHolder.appConfig?.getMarket() ?: ""
            )
        }
        request.setHeader(
            "WelmeVel-Platform", "android"
        )
        request.setHeader(
            "WelmeVel-SystemVersion",
            Build.VERSION.RELEASE
        )
        request.setHeader(
            "WelmeVel-TimeZone",
            TimeZone.getDefault().id
        )
        request.setHeader(
            "WelmeVel-Locale",
            LocaleProvider.getLocale() ?: "en-HK"
        )
        request.setHeader(
            "WelmeVel-Currency",
            AppContextHolder.getCurrency()
        )
        // getOrPut caches the first ServiceLoader implementation. first() throws when none is
        // registered, and that is caught here so the token header is just empty. The as? gives
        // null if the cached entry has another type.
        val loginService = try {
            ServiceRegistry.services.getOrPut(LoginService::class.java) {
                ServiceLoader.load(LoginService::class.java).first()
            } as? LoginService
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // The signed-in user's token; none when nobody is signed in.
        request.setHeader(
            "WelmeVel-Token",
            loginService?.userToken ?: ""
        )
        // Same lookup as for LoginService; with no site manager the Site header is empty.
        val siteManager = try {
            ServiceRegistry.services.getOrPut(SiteManager::class.java) {
                ServiceLoader.load(SiteManager::class.java).first()
            } as? SiteManager
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        request.setHeader(
            "WelmeVel-Site",
            siteManager?.getSite() ?: ""
        )
        val context = AppContextHolder.getContext()
        request.setHeader(
            "WelmeVel-DeviceSite",
            if (context != null) SiteHelper.getDeviceCountry(context) else ""
        )
        // Trace context header: version, 32-hex trace id, 16-hex span id, flags
        val traceId = HexEncoder.toHexString128(
            Random().nextLong(),
            Random().nextLong()
        )
        // A zero value maps straight to sixteen zeros without touching the buffer.
        val spanIdBits = Random().nextLong()
        val spanId = if (spanIdBits == 0L) {
            "0000000000000000"
        } else {
            // The cached char array is reused and replaced only when missing or shorter than the
            // 16 chars writeHex fills.
            val bufferCache = CharBufferCache.buffer
            var chars = bufferCache.get()
            if (chars == null || chars.size < 16) {
                chars = CharArray(16)
                bufferCache.set(chars)
            }
            HexEncoder.writeHex(spanIdBits, chars, 0)
            // Only the first 16 chars are read, so a larger cached array leaves no trailing data
            // in the id.
            String(chars, 0, 16)
        }
        // Gives e.g. "00-<32 hex>-<16 hex>-01", where 01 marks the trace as sampled.
        request.setHeader(
            "traceparent", "00-" + traceId + "-" + spanId + "-01"
        )
    }
}
