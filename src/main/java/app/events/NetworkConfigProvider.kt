/*
 * Supplies network settings from SdkController's current config. Each getter reads one key and
 * falls back to a fixed default when the config is absent. The object also holds lazily created
 * shared stores. The settings store is looked up and created under a lock on every call. The
 * captcha database uses double-checked locking over a volatile field, so concurrent callers share
 * one instance.
 */
package app.events

import android.content.Context
import com.aldabex.mobile.fortersdk.ConfigKey
import app.net.KeyValueStore
import app.net.StateHolder
import app.tls.SdkConfig

object NetworkConfigProvider : SdkConfig {

    // ----- Scalar config values  -----

    override fun initialSocketTimeout(): Int =
        SdkController.getConfig()
            ?.settings?.getIntValue(ConfigKey.NETWORK_INITIAL_SOCKET_TIMEOUT)
            ?: 5_000

    override fun maxRetries(): Int =
        SdkController.getConfig()
            ?.settings?.getIntValue(ConfigKey.NETWORK_MAX_RETRIES)
            ?: 3

    override fun threadPoolSize(): Int =
        SdkController.getConfig()
            ?.settings?.getIntValue(ConfigKey.NETWORK_EXECUTOR_THREAD_POOL_SIZE)
            ?: 2

    /**
     * With no config the result is 1, but with a config that lacks the key it is -1;
     * retryBackoffMultiplier follows the same pattern with 2 and -1.
     */
    override fun timeoutBackoffMultiplier(): Float =
        SdkController.getConfig()?.let { cfg ->
            cfg.settings.getValue(ConfigKey.NETWORK_TIMEOUT_BACKOFF_MULTIPLIER)
                ?.toFloat() ?: -1f
        } ?: 1f

    override fun retryBackoffMultiplier(): Float =
        SdkController.getConfig()?.let { cfg ->
            cfg.settings.getValue(ConfigKey.NETWORK_RETRY_BACKOFF_MULTIPLIER)
                ?.toFloat() ?: -1f
        } ?: 2f


    @Volatile
    @JvmField
    var cachedName: String? = null

    fun settingsStore(): SettingsStore =
        synchronized(this) {
            SettingsStore.instance ?: SettingsStore(StateHolder(null)).also {
                SettingsStore.instance = it
            }
        }

    @Volatile
    @JvmField
    var database: KeyValueStore? = null

    fun captchaDatabase(context: Context): KeyValueStore =
        database ?: synchronized(this) {
            database ?: KeyValueStore(context, "ftr_captcha_tts.db").also {
                database = it
            }
        }

}
