/*
 * Controls whole-screen translation: it builds a floating button, shows or hides it from a local
 * switch and a remote flag, and opens a locale dialog on tap. Starting or stopping translation
 * sets the locale, toggles the helper and notifies each ServiceLoader-found
 * ImmersiveChangeListener. init must run first, as it sets mApplication and builds the FloatWindow
 * reached through FloatWindow.get().
 */
package com.ixvelia.welmevel.i18nImmersive

import android.annotation.SuppressLint
import android.app.Application

import com.ixvelia.welmevel.i18nImmersive.dialog.ImmersiveLocaleDialog
import com.ixvelia.welmevel.i18nImmersive.floatview.FloatWindow
import com.ixvelia.welmevel.i18nImmersive.utils.I18nImmersiveHelper
import com.ixvelia.welmevel.i18nImmersive.utils.I18nImmersiveUtils
import com.ixvelia.welmevel.i18nImmersive.utils.I18nStorageUtils
import com.ixvelia.welmevel.i18nImmersive.utils.ImmersiveTrackHelper
import com.ixvelia.welmevel.remoteconfig.RemoteConfigReader
import com.ixvelia.storage.StorageManager
import com.ixvelia.utils.AndroidUtils

import immersive.ImmersiveChangeListener

import java.util.ServiceLoader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 整体翻译
@SuppressLint("StaticFieldLeak")
object I18nImmersive {

    private const val switchKey = "switch_translate"

    /**
     * An empty string means no translation is active; only startTranslate and stopTranslate change
     * it.
     */
    var translateLocale = ""
        private set

    private val storage = StorageManager.getStorage("welmevel_setting_i18n_immersive")

    internal lateinit var mApplication: Application

    /**
     * Translation is stopped before hiding the button, so listeners are told the locale was
     * cleared.
     */
    fun closeTranslateFloat() {
        stopTranslate()
        FloatWindow.get().hide()
    }

    fun openTranslateFloat() {
        FloatWindow.get().show()
    }

    /**
     * Clears stored data on the IO dispatcher, then switches to Main for the float view setup.
     */
    suspend fun init(application: Application) = withContext(Dispatchers.IO) {
        mApplication = application
        I18nStorageUtils.clear()
        withContext(Dispatchers.Main) {
            FloatWindow
                .with(application)
                .setLayoutId(R.layout.layout_immersive_float)
                .setFilter("com.ixvelia.welmevel.launch.LaunchActivity")
                .build()
            FloatWindow.get().setOnClickListener {
                val activity = FloatWindow.get().activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    // The tap is tracked and opens the dialog only while the activity is alive and
                    // isFastClick(500) returns false.
                    if (!AndroidUtils.isFastClick(500)) {
                        // 点击埋点
                        ImmersiveTrackHelper.trackTranslateFloatClick(I18nImmersiveUtils.getPage(activity))
                        ImmersiveLocaleDialog(activity).show()
                    }
                }
            }
            if (isEnable()) {
                FloatWindow.get().show()
            } else {
                FloatWindow.get().hide()
            }
        }
    }

    fun isEnable(): Boolean {
        // The stored switch defaults to false when absent, and only when it is true is the remote
        // flag consulted.
        return if (storage.getBoolean(switchKey, false)) {
            getConfig()
        } else {
            false
        }
    }

    // Remote switch: enabled only when "translateSwitch" is 1
    private fun getConfig(): Boolean {
        // With no RemoteConfigReader provider or a null value the result is false; a non-null
        // value that is not an Int makes the cast throw.
        val remoteConfig =
            ServiceLoader.load(RemoteConfigReader::class.java).firstOrNull()?.getConfig("translateSwitch") as Int?
        return remoteConfig == 1
    }

    fun refresh() {
        if (isEnable()) {
            FloatWindow.get().show()
        } else {
            FloatWindow.get().hide()
        }
    }

    fun startTranslate(locale: String) {
        // Set before the helper starts and listeners run, so translateLocale already holds the new
        // locale during those calls.
        translateLocale = locale
        I18nImmersiveHelper.start()
        ServiceLoader.load(ImmersiveChangeListener::class.java)?.toList()?.forEach {
            it.onImmersiveChange(locale)
        }
    }

    fun stopTranslate() {
        translateLocale = ""
        I18nImmersiveHelper.stop()
        ServiceLoader.load(ImmersiveChangeListener::class.java)?.toList()?.forEach {
            it.onImmersiveChange("")
        }
    }

}
