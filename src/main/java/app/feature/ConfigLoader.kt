package app.feature

import android.content.Context
import android.content.pm.PackageManager

/**
 * The app's own event config, declared in its manifest (meta-data "com.facebook.sdk.EventConfigEnabled");
 * null when the manifest declares none, so the server's config is used.
 */
object ConfigLoader {
    class AppConfig(@JvmField val enabled: Boolean)

    @JvmStatic
    fun loadAppConfig(context: Context): AppConfig? {
        val meta = runCatching {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        }.getOrNull() ?: return null
        if (!meta.containsKey("com.facebook.sdk.EventConfigEnabled")) return null
        return AppConfig(meta.getBoolean("com.facebook.sdk.EventConfigEnabled"))
    }
}
