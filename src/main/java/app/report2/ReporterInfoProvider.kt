/*
 * Supplies DataReporter with the string maps it merges into reports: coordinates and region,
 * locale, currency and site, fixed app ids with reference ids, the device id, the session id and
 * member credentials. Services come from SessionManager2's lazily loaded providers, and reading
 * their value runs the ServiceLoader lookup on first use. Missing or failing values mostly become
 * empty strings rather than absent keys, so each map keeps its keys when location, services or
 * storage are unavailable.
 */
package app.report2

import account.AccountService
import android.app.Application
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.initialize.config.InMemoryStore
import com.ixvelia.welmevel.site.SiteManager
import com.ixvelia.location.LocationCache
import com.ixvelia.location.LocationHelper
import com.ixvelia.storage.StorageManager
import com.ixvelia.utils.AndroidUtils
import service.ConfigService

class ReporterInfoProvider(val application: Application) : DataReporter.InjectInfoCallback {

    override fun providerLocationConfig(): MutableMap<String, String> {
        val map = HashMap<String, String>()
        SessionManager2.siteService
        LocationHelper.engine
        // Each field re-reads LocationCache.getLocationInfo(true); a null result gives lon and lat
        // as empty strings.
        val info = LocationCache.getLocationInfo(true)
        map["lon"] = info?.longitude ?: ""
        
        val info2 = LocationCache.getLocationInfo(true)
        map["lat"] = info2?.latitude ?: ""
        
        map["cs"] = ""
        return map
    }

    override fun providerAppConfig(): MutableMap<String, String> {
        val map = HashMap<String, String>()
        SessionManager2.siteService
        // en-HK is used only when the provider returns null.
        val localeStr = LocaleProvider.getLocale() ?: "en-HK"
        map["locale"] = localeStr
        map["currency"] = AppContextHolder.getCurrency()
        
        // No registered SiteManager yields a null value, so site becomes an empty string.
        val siteService = SessionManager2.siteService.value as SiteManager?
        val siteStr = siteService?.getSiteCode()
        map["site"] = siteStr ?: ""
        return map
    }

    override fun providerAppIdConfig(): MutableMap<String, String> {
        val map = HashMap<String, String>()
        var innerRefId = ""
        // Any Throwable here, including the cast failing when the ConfigService is not an
        // InMemoryStore, is printed and leaves innerRefId empty.
        try {
            val configService = SessionManager2.configService
            if (configService.value != null) {
                val value = configService.value as ConfigService
                val store = value as InMemoryStore
                val refidObj = store.get("refid")
                // Only a String refid is used; null or any other type gives an empty string.
                innerRefId = if (refidObj is String) refidObj else ""
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // Base constants
        map["appid"] = "20000"
        map["platid"] = "20000"
        map["productid"] = "20000"
        
        var outerRefId = ""
        try {
            val refIdService = SessionManager2.refIdService
            val value = refIdService.value as AccountService?
            if (value != null) {
                // A null ref id from the account service is stored as an empty string.
                outerRefId = value.getRefId() ?: ""
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        
        map["refid"] = outerRefId
        map["innerrefid"] = innerRefId
        map["outrefid"] = innerRefId
        return map
    }

    override fun providerDeviceConfig(): MutableMap<String, String> {
        val map = HashMap<String, String>()
        SessionManager2.siteService
        // Any Throwable from the device-id lookup gives an empty deviceid instead of failing the
        // report.
        val deviceId = try {
             AndroidUtils.getUniqueId(application)
        } catch(e: Throwable) { "" }
        map["deviceid"] = deviceId
        return map
    }

    override fun providerDataConfig(): MutableMap<String, String> {
        val map = HashMap<String, String>()
        // On first use this creates the session id, which also sets PageBounceTracker.startTime.
        map["sessionid"] = SessionManager2.getOrCreateSessionId()
        return map
    }

    override fun providerLocationDetailConfig(): MutableMap<String, String> {
        val map = HashMap<String, String>()
        SessionManager2.siteService
        LocationHelper.engine
        val info1 = LocationCache.getLocationInfo(true)
        map["country"] = info1?.country ?: ""
        
        val info2 = LocationCache.getLocationInfo(true)
        map["province"] = info2?.province ?: ""
        
        val info3 = LocationCache.getLocationInfo(true)
        map["city"] = info3?.city ?: ""
        
        val info4 = LocationCache.getLocationInfo(true)
        map["county"] = info4?.district ?: ""
        return map
    }

    override fun providerUserInfoConfig(): MutableMap<String, String> {
        val map = HashMap<String, String>()
        
        // These two keys are always sent as empty strings.
        map["useruniqueid"] = ""
        map["loginkey"] = ""

        SessionManager2.siteService
        val storage = StorageManager.getStorage("login")
        val encryptedMemberId = storage.getString("member_id")
        var decryptedMemberId = ""
        // Only a non-empty stored member_id is decrypted; a failed decryption leaves memberid
        // empty.
        if (encryptedMemberId != null && encryptedMemberId.isNotEmpty()) {
             try {
                 decryptedMemberId = AndroidUtils.decryptDes(encryptedMemberId, "YOUR_KEY")
             } catch (e: Throwable) {}
        }
        map["memberid"] = decryptedMemberId

        SessionManager2.siteService
        val tokenObj = StorageManager.getStorage("login").getString("user_token")
        var decryptedToken = ""
        if (tokenObj != null && tokenObj.isNotEmpty()) {
            // Unlike memberid above, a token that fails to decrypt is sent as stored.
            try {
                decryptedToken = AndroidUtils.decryptDes(tokenObj, "YOUR_KEY")
            } catch (e: Throwable) {
                decryptedToken = tokenObj // fall back to the stored value
            }
        }
        map["membertoken"] = decryptedToken
        return map
    }
}
