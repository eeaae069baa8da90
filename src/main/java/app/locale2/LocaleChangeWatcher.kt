/*
 * Watches activity creations for a change in locale tag, and on a change refreshes the login list
 * and fires a language-changed navigation from the new activity. The first creation only records
 * the tag. Resumes separately check refreshPending and, when it is true, clear it and post a
 * brightness reset task to the main looper.
 */
package app.locale2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import service.ServiceRegistry
import app.tasks.BrightnessResetRunnable
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.initialize.config.LoginConfigStore
import kotlin.reflect.full.a_2
import java.util.ServiceLoader

class LocaleChangeWatcher : Application.ActivityLifecycleCallbacks {
    @JvmField
    var currentLocale: String? = null

    @JvmField
    var refreshPending: Boolean = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // A null tag from the provider falls back to en-HK, so the stored value is never null
        // after this.
        val nowLocale = LocaleProvider.currentLocaleTag() ?: "en-HK"
        // A null or empty stored tag means nothing to compare yet, so this activity only seeds it.
        if (this.currentLocale == null || this.currentLocale!!.isEmpty()) {
            this.currentLocale = nowLocale
            return
        }
        if (!TextUtils.equals(this.currentLocale, nowLocale)) {
            this.currentLocale = nowLocale
            val services = ServiceRegistry.services

            // Reload login config when locale changes
            val loginConfigStore: LoginConfigStore? = try {
                // Tries the default loader, then the interface's own class loader; any exception
                // leaves the store null and skips the refresh.
                ServiceLoader.load(LoginConfigStore::class.java).firstOrNull()
                    ?: ServiceLoader.load(LoginConfigStore::class.java, LoginConfigStore::class.java.classLoader).firstOrNull()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            loginConfigStore?.refreshLoginList()

            val flutterEngine = a_2.T("flutter", "languageChanged")
            flutterEngine.navigate(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        if (this.refreshPending) {
            // Clearing before posting keeps a second resume from posting the task again.
            this.refreshPending = false
            Handler(Looper.getMainLooper()).post(BrightnessResetRunnable(2, this, activity))
        }

    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityStopped(activity: Activity) {
    }
}
