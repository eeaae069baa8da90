/*
 * Downloads per-language XML string tables, stores each string entry in a key-value store and
 * serves lookups from it by resource entry name. updateLanguage compares the requested version
 * with the one saved in that language's store, downloads into a directory named after the app's
 * versionName on the IO dispatcher, then parses the file and writes the entries followed by the
 * version marker. getStorage opens a store whose ID combines the language with that directory
 * path, so each app version reads its own stores. getLocalizedString reads from the store for the
 * current locale, and clearOldVersions removes version directories other than the current one.
 */
package com.ixvelia.welmevel.multilanguage.utils

import android.content.Context
import android.content.ContextWrapper
import android.os.Process
import android.text.TextUtils
import app.proxy.Logger
import com.ixvelia.storage.StorageUtils
import com.ixvelia.welmevel.base.AppSettings
import com.tencent.mmkv.MMKV
import com.ixvelia.storage.PreferenceStore
import com.ixvelia.storage.StorageFacade
import java.io.File
import java.io.FileInputStream
import java.util.ArrayList
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import app.CommonUtils

object MultiLanguageUtils {

    /**
     * Key under which each language store records its last fully imported version; it is written
     * only after the whole file has been parsed.
     */
    private const val MULTI_LANGUAGE_VERSION = "multi_language_version"

    fun updateLanguage(language: String, version: String, url: String, regular: String?) {
        Logger.log("MultiLanguage", "update language:$language version:$version url:$url")
        val multiVersion = getStorage(language.lowercase(Locale.ROOT)).getStringOrDefault(MULTI_LANGUAGE_VERSION, "")
        // Skips the download when this version is already recorded as imported for the lowercased
        // language.
        if (TextUtils.equals(version, multiVersion)) {
            return
        }
        // Example: language "EN" with version "12" gives "en_12.xml".
        val fileName = "${language.lowercase(Locale.ROOT)}_$version.xml"
        CoroutineScope(Dispatchers.IO).launch {
            var outFile: File? = null
            try {
                val multiDir = File(getVersionDirPath())
                if (!multiDir.exists()) {
                    multiDir.mkdirs()
                }
                val candidate = File(multiDir, fileName)
                // Rejects names whose path resolves outside the version directory, such as a
                // language or version containing a path separator or "..", so the download cannot
                // be written elsewhere.
                if (candidate.canonicalFile.parentFile != multiDir.canonicalFile) {
                    return@launch
                }
                outFile = candidate
                if (!outFile.exists()) {
                    outFile.createNewFile()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                outFile = null
            }

            // A failure while creating the directory or file leaves outFile null and ends the job
            // here.
            if (outFile == null || !outFile.exists()) return@launch
            val downloadResult = MultiLanguageFileUtils.downloadFile(url, outFile)
            // A failed download ends the job without touching the store.
            if (!downloadResult) return@launch

            // File name has the form "<language>_<version>.xml"
            val name = outFile.name ?: ""
            val params = ArrayList<String>()
            if (name.isNotEmpty()) {
                // Cuts at the last dot: "en_12.xml" gives "en_12", and "en_1.2.xml" gives "en_1.2",
                // so the version becomes "1.2".
                val index = name.lastIndexOf(".")
                name.let {
                    if (index != -1) {
                        it.substring(0, index)
                    } else {
                        it
                    }
                }.also {
                    TextUtils.SimpleStringSplitter('_').run {
                        setString(it)
                        forEach { item ->
                            params.add(item)
                        }
                    }
                }
            }
            // Needs at least the language and version parts.
            if (params.isEmpty() || params.size < 2) return@launch

            // Language and version are read back from the file name, which was built lowercased,
            // so this store is the same one checked before the download.
            val language = params[0]
            val version = params[1]
            val storage = getStorage(language)
            var istr: FileInputStream? = null
            try {
                istr = FileInputStream(outFile)
                val factory = XmlPullParserFactory.newInstance()
                val parser = factory.newPullParser()
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
                parser.setInput(istr, null)
                // For each string element, nextText reads its text and leaves the parser on the
                // matching END_TAG, and parser.next() then moves on.
                while (parser.eventType != XmlPullParser.END_DOCUMENT) {
                    if (parser.eventType == XmlPullParser.START_TAG && TextUtils.equals(parser.name, "string")) {
                        val key = parser.getAttributeValue(null, "name")
                        var value = parser.nextText()
                        try {
                            // Replace server-side placeholders with format specifiers
                            if (!TextUtils.isEmpty(regular)) {
                                // The pattern is recompiled for every entry; an invalid pattern is
                                // caught and the unmodified text is stored. Example: with regular
                                // "\{\d+\}", "Hi {0}" becomes "Hi %s".
                                val pattern = Pattern.compile(regular!!)
                                val matcher = pattern.matcher(value)
                                value = matcher.replaceAll("%s")
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                        value.let { storage.putString(key, it) }
                    }
                    parser.next()
                }
                // Written last, so an exception mid-parse leaves the previous version recorded and
                // the next call downloads again, while entries already written stay in the store.
                storage.putString(MULTI_LANGUAGE_VERSION, version)
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                istr?.close()
            }
        }
    }

    /**
     * Empties a directory depth-first, deleting its children but not the directory itself, which
     * the caller deletes afterwards; a plain file argument is left untouched.
     */
    private fun deleteRecursively(file: File) {
        if (file.isDirectory) {
            file.listFiles()?.let { list ->
                for (it in list) {
                    if (it.isDirectory) {
                        deleteRecursively(it)
                    }
                    it.delete()
                }
            }
        }
    }

    fun clearOldVersions() {
        val root = File(getMultiDirPath())
        if (!root.exists() || !root.isDirectory) return
        val files = root.listFiles()
        if (files.isNullOrEmpty()) return
        for (it in files) {
            if (!it.exists()) continue
            if (!it.isDirectory) continue
            // Keeps only the directory named after the current versionName.
            if (TextUtils.equals(it.name, getAppVersion((StorageUtils.appContext as ContextWrapper)))) continue
            Logger.log("MultiLanguage", "clearOldVersion:${it.name}")
            deleteRecursively(it)
            it.delete()
        }
    }

    /**
     * Builds a new facade on every call: 64-bit processes get an MMKV instance with this ID,
     * others a PreferenceStore under the same name. Because the ID embeds the version directory
     * path, stores written under earlier app versions are not read. Throws if StorageUtils has not
     * been initialized.
     */
    fun getStorage(language: String): StorageFacade {
        val prefKey = "${language}_${getVersionDirPath()}"
        if (!StorageUtils.initialized) {
            throw IllegalStateException("StorageUtils must be initialized by calling initialize(context) in your Application's onCreate()")
        }
        val jvmStorage = StorageFacade().apply {
            useMmkv = Process.is64Bit()
        }

        if (jvmStorage.useMmkv) {
            jvmStorage.mmkv = MMKV.mmkvWithID(prefKey).apply {
                this.enableAutoKeyExpire(0)
            }
        } else {
            jvmStorage.preferenceStore = PreferenceStore(
                StorageUtils.appContext,
                prefKey
            )
        }

        return jvmStorage
    }


    /**
     * Looks up a translation by the resource's entry name, not its numeric ID. When networkState
     * is enabled and multi_key_switch is set in the welmevel_debug store, it returns the entry
     * name with its prefix stripped. Otherwise it reads the store for the current locale, falling
     * back to "en-HK" lowercased.
     */
    fun getLocalizedString(resId: Int, context: Context): String {
        val key = context.resources.getResourceEntryName(resId)
        if (CommonUtils.networkState?.isEnabled == true) {
            if (!StorageUtils.initialized) {
                throw IllegalStateException("StorageUtils must be initialized by calling initialize(context) in your Application's onCreate()")
            }
            val is64Bit = Process.is64Bit()
            var preferenceStore: PreferenceStore? = null
            var mmkv: MMKV? = null
            if (is64Bit) {
                mmkv = MMKV.mmkvWithID("welmevel_debug")
                mmkv.enableAutoKeyExpire(0)
            } else {
                preferenceStore = PreferenceStore(StorageUtils.appContext, "welmevel_debug")
            }
            val isMultiKeySwitch = if (!is64Bit) {
                preferenceStore?.getBoolean("multi_key_switch", false) ?: false
            } else {
                mmkv!!.decodeBool("multi_key_switch", false)
            }
            // Debug switch: show the raw resource key instead of the translation
            if (isMultiKeySwitch) {
                return key.replace("app_70001_", "")
            }
        }
        val locale = AppSettings.getLocale() ?: "en-HK"
        // A key missing from the store gives an empty string.
        return getStorage(locale.lowercase(Locale.ROOT)).getStringOrDefault(key, "") ?: ""
    }

    /**
     * All language data lives under filesDir/multi; appContext must be a ContextWrapper or the
     * cast throws.
     */
    private fun getMultiDirPath(): String {
        return "${(StorageUtils.appContext as ContextWrapper).filesDir.absolutePath}/multi"
    }

    private fun getVersionDirPath(): String {
        return "${getMultiDirPath()}/${getAppVersion((StorageUtils.appContext as ContextWrapper))}"
    }

    /**
     * Returns the installed package's versionName; on any failure it prints the exception and
     * returns an empty name.
     */
    private fun getAppVersion(context: ContextWrapper): String {
        return try {
            val packageInfo = context.packageManager
                .getPackageInfo(context.packageName, 0)
            packageInfo.versionName
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        }
    }
}
