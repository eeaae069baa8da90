package com.aldabex.mobile.common

import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.ContinuationInterceptor
import app.net.InstallationId
import app.net.KeyValueStore
import app.net.SdkSettings
import app.net.SdkUtils

/**
 * Computes the SDK user id from the persisted store or from device identifiers in priority order: a cached id,
 * the phone IMEI, the android id, an installation id, then a fixed hashed fallback -- each variant prefixed by
 * its priority digit (1/2/4/9).
 */
internal class DeviceIdProvider(private val context: Context, private val store: InstallationId) :
    suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String {
        try {
            // open the key-value store the first time, then return the persisted user id if present
            if (SdkSettings.keyValueDatabase == null)
                SdkSettings.keyValueDatabase = KeyValueStore(context, "ftr_uid.db")
            val existing = synchronized(SdkSettings) {
                // An empty cached id counts as absent and is reloaded from the store.
                if (SdkSettings.userId.isNullOrEmpty()) {
                    SdkSettings.userId = SdkSettings.keyValueDatabase!!.get("user_id")
                }
                SdkSettings.userId
            }
            if (!existing.isNullOrEmpty()) return existing
        } catch (t: Throwable) {
            // a failed lookup falls through to the device identifiers
        }
        try {
            val imei = try {
                (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.getImei()
            } catch (t: Throwable) { null }
            // These two fixed values are treated like a missing IMEI.
            if (!imei.isNullOrEmpty() && imei != "000000000000000" && imei != "012345678912345") {
                // Each derived id is saved, so later calls return it from the store with the same
                // prefix.
                return ("1" + SdkUtils.sha1(imei)).also { SdkSettings.setUserId(it) }
            }
            val androidId = try {
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            } catch (t: Throwable) { null }
            if (!androidId.isNullOrEmpty()) return ("2" + SdkUtils.sha1(androidId)).also { SdkSettings.setUserId(it) }
            val installationId = store.getOrCreateInstallationId(context)
            if (!installationId.isNullOrEmpty()) return ("4" + SdkUtils.sha1(installationId)).also { SdkSettings.setUserId(it) }
        } catch (t: Throwable) {
            SdkUtils.logError(true, t)
        }
        // Reached when every source fails; this value is identical on every device and is not
        // saved.
        return "9" + SdkUtils.sha1("failure")
    }

    companion object {
        /** The SDK user id, worked out on the calling thread within [scope]'s context. */
        @JvmStatic
        fun getDeviceId(context: Context, scope: CoroutineScope): String =
            kotlinx.coroutines.runBlocking(scope.coroutineContext.minusKey(ContinuationInterceptor)) { DeviceIdProvider(context, InstallationId).invoke(this) }
    }
}
