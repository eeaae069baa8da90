/*
 * Stores translated strings in a key-value store kept per language pair, with the id translate_
 * followed by the source language, a dash and the translate locale. languageStorage builds a new
 * facade on every access, so a change of either language sends later reads, writes and clears to a
 * different store at once. A 64-bit process gets an MMKV store; any other process gets a
 * PreferenceStore.
 */
package com.ixvelia.welmevel.i18nImmersive.utils

import android.os.Process
import com.ixvelia.storage.StorageUtils
import com.tencent.mmkv.MMKV
import com.ixvelia.welmevel.i18nImmersive.I18nImmersive
import com.ixvelia.storage.PreferenceStore
import com.ixvelia.storage.StorageFacade

internal object I18nStorageUtils {

    private val languageStorage: StorageFacade
        get() {
            val languagePair =
                I18nImmersiveUtils.sourceLanguage() + "-" + I18nImmersive.translateLocale
            val id = "translate_$languagePair"
            // Throws IllegalStateException if StorageUtils has not been initialized yet.
            check(StorageUtils.initialized) {
                "StorageUtils must be initialized by calling initialize(context) in your Application's onCreate()"
            }
            val storage = StorageFacade()
            storage.useMmkv = true
            // 64 位进程使用 MMKV，否则退回到 PreferenceStore
            storage.useMmkv = Process.is64Bit()
            if (storage.useMmkv) {
                val mmkv = MMKV.mmkvWithID(id)
                storage.mmkv = mmkv
                mmkv.enableAutoKeyExpire(0)
            } else {
                storage.preferenceStore = PreferenceStore(StorageUtils.appContext, id)
            }
            return storage
        }

    private val rootPath: String
        get() = "${I18nImmersive.mApplication.filesDir.absolutePath}/translate"

    internal fun clear() {
        // Clears only the store for the current language pair.
        languageStorage.clearAll()
    }

    internal fun getTranslateText(key: String): String {
        // A missing key and a null result both come back as an empty string, so a caller cannot
        // tell an untranslated key from an empty translation.
        return languageStorage.getStringOrDefault(key, "") ?: ""
    }

    internal fun setTranslateText(key: String, value: String) {
        languageStorage.putString(key, value)
    }

}
