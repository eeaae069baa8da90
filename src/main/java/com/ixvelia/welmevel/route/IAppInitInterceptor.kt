/*
 * Gates routing on privacy consent. When the VendorInfo service reports support and
 * "accessMainlandPrivacy" is unset, intercept returns -1 and asks a main-looper handler to show a
 * privacy dialog on the top activity. While ConfigService's "globalInitIntercept" flag reads
 * "true", further intercepts schedule no second dialog. Accepting stores consent, opens the
 * "globalinit" route with the original params and switches the app locale to zh-HK. Declining
 * finishes the activity and ends the process.
 */
package com.ixvelia.welmevel.route

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import bridge.ActionData
import com.ixvelia.welmevel.R
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.widget.FleTextView
import com.ixvelia.storage.StorageManager
import com.qualerel.urlroute.core.interceptor.BaseInterceptor
import content.holder.ContextHolder
import app.click2.PrivacyDialog
import service.ConfigService
import service.ServiceRegistry
import app.guide.VendorInfo
import java.util.Locale
import java.util.ServiceLoader
import kotlin.reflect.full.a_2
import kotlin.system.exitProcess

class IAppInitInterceptor : BaseInterceptor() {

    /**
     * Holds the action from the latest intercept call, which the handler reads when it shows the
     * dialog.
     */
    var bridgeData: ActionData? = null

    /**
     * Bound to the main looper, so the dialog work always runs on the UI thread.
     */
    private val handler = InitHandler(this, Looper.getMainLooper())

    companion object {
        private class InitHandler(val interceptor: IAppInitInterceptor, looper: Looper) : Handler(looper) {

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when(msg.what) {
                    // With no top activity yet, retries once after 1 s. If there is still none,
                    // showInterceptDialog clears the flag so a later intercept schedules it again.
                    1 -> {
                        val topActivity = AppContextHolder.getTopActivity()

                        topActivity?.let {
                            interceptor.showInterceptDialog(interceptor.bridgeData)
                        } ?: run {
                            postDelayed({
                                interceptor.showInterceptDialog(interceptor.bridgeData)

                            }, 1000)
                        }
                    }
                    else -> {

                    }
                }
            }
        }

        @Suppress("UNUSED_PARAMETER")
        private fun acceptPrivacy(actionData: ActionData?, it: Activity, view: View) {
            // Storing consent first means later intercept calls find the flag set and return 0.
            StorageManager.getStorage("default_id").putBoolean("accessMainlandPrivacy", true)

            val urlBit = a_2.T("app", "globalinit")

            // actionData must be non-null. On the handler path it comes from bridgeData, which
            // intercept sets before it schedules the message.
            urlBit.setBundle(actionData!!.params.getBundle())

            urlBit.open(it.application)

            LocaleProvider.setLanguage("zh-HK")
            val languageTag = Locale.forLanguageTag("zh-HK").toLanguageTag()
            // Failures while setting the locale are ignored, so consent still counts even if the
            // locale change fails.
            if (!languageTag.isBlank()) {
                try {
                    AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(languageTag))
                } catch (e: Throwable) {
                }
            }
        }

        @Suppress("UNUSED_PARAMETER")
        private fun exitApp(activity: Activity, view: View) {
            // Finishes the activity, then ends the process with status 0.
            activity.finish()
            exitProcess(0)
        }
    }

    fun showInterceptDialog(actionData: ActionData?) {

        AppContextHolder.getTopActivity()?.let {
            val privacyDialog = PrivacyDialog(it)
            // Both listeners capture this top activity, so the buttons act on the activity the
            // dialog was shown on.
            val dispatchClickListener: (View) -> Unit = { view -> acceptPrivacy(actionData, it, view) }
            privacyDialog.contentView.findViewById<FleTextView>(R.id.affirm_btn).setOnClickListener { view ->
                dispatchClickListener(view)
                privacyDialog.dialog.dismiss()
            }
            val exitClickListener: (View) -> Unit = { view -> exitApp(it, view) }
            privacyDialog.contentView.findViewById<FleTextView>(R.id.cancel_btn).setOnClickListener { view ->
                exitClickListener(view)
                privacyDialog.dialog.dismiss()
            }

            val dialog = privacyDialog.dialog
            dialog.show()
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(dialog.window?.attributes)
            //设置弹窗宽度
            val size = it.resources.displayMetrics
            // Sets the dialog width to 80% of the screen width. For example, a 1080 px screen
            // gives 864 px.
            layoutParams.width = (size.widthPixels * 0.8).toInt()
            dialog.window?.attributes = layoutParams

            // Posted to the main looper, so the show animation runs after show() has been handled.
            Handler(Looper.getMainLooper()).post { privacyDialog.callShowAnim() }
        } ?: runCatching { getOrNull<ConfigService>()?.put("globalInitIntercept", "false") }
    }

    override fun intercept(contextHolder: ContextHolder, actionData: ActionData): Int {
        // Saved before any checks, so a dialog scheduled later uses the newest action's params.
        this.bridgeData = actionData

        getOrNull<VendorInfo>()?.let {
            if (it.isSupported) {
                if (!StorageManager.getStorage("default_id").getBoolean("accessMainlandPrivacy", false)) {
                    runCatching {

                        // Wrapped in runCatching, so errors from ConfigService are swallowed and
                        // the method still returns -1.
                        if (getOrNull<ConfigService>()?.get("globalInitIntercept") != "true") {
                            getOrNull<ConfigService>()?.put("globalInitIntercept", "true")
                            // The message is delayed by 100 ms before the handler looks for a top
                            // activity.
                            handler.sendEmptyMessageDelayed(1, 100)
                        }
                    }

                    // Returns -1 whether or not this call scheduled the dialog.
                    return -1
                }
            }
        }

        // Also reached when VendorInfo has no provider or reports no support.
        return 0
    }

    /**
     * Looks up a service through [ServiceLoader] and caches the result in [ServiceRegistry].
     */
    private inline fun <reified T : Any> getOrNull(): T? {
        return try {
            val services = ServiceRegistry.services
            // ServiceRegistry keeps one entry per class. ServiceRegistry.NONE records that no
            // provider exists, so ServiceLoader is not run again. For example, the first
            // ConfigService lookup with no provider stores NONE, and the next lookup returns null
            // at once.
            val cached = services[T::class.java]
            if (cached == null) {
                // Only the first provider found is used.
                val service = ServiceLoader.load(T::class.java).firstOrNull()
                services[T::class.java] = service ?: ServiceRegistry.NONE
                service
            } else if (cached != ServiceRegistry.NONE) {
                // A cached object of another type gives null instead of throwing.
                cached as? T
            } else {
                null
            }
        } catch (e: Exception) {
            // Any lookup error is printed and treated as no service.
            e.printStackTrace()
            null
        }
    }


}
