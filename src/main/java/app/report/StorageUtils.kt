package app.report

import android.content.Context
import android.os.Process
import com.ixvelia.storage.PreferenceStore
import com.ixvelia.storage.StorageFacade
import com.tencent.mmkv.MMKV

/**
 * The app's shared settings store (site, currency, locale), one instance for the process:
 * MMKV on 64-bit processes, preference storage otherwise.
 */
object StorageUtils {
    private val settingsStore by lazy {
        StorageFacade().also {
            it.useMmkv = Process.is64Bit()
            if (it.useMmkv) {
                it.mmkv = MMKV.mmkvWithID("welmevel_settings")
            } else {
                it.preferenceStore = PreferenceStore(com.ixvelia.storage.StorageUtils.appContext, "welmevel_settings")
            }
        }
    }

    @JvmStatic
    fun getStorage(): StorageFacade = settingsStore

    /** The application context the key-value stores were set up with. */
    val appContext: Context
        get() = com.ixvelia.storage.StorageUtils.appContext

    /** Whether the application has set up the key-value stores. */
    val initialized: Boolean
        get() = com.ixvelia.storage.StorageUtils.initialized
}
