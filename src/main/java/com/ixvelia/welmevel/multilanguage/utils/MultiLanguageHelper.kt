/*
 * Keeps translated strings in per-language key-value stores whose names include the app version
 * directory path. updateLanguage downloads an XML strings file into multi/<versionName> under
 * filesDir and puts each string element into that language's store. It then records the version so
 * the same version is skipped next time. getTranslatedString reads the current locale's store,
 * keyed by resource entry name. clearOldVersions deletes version directories other than the
 * current versionName.
 */
package com.ixvelia.welmevel.multilanguage.utils

import android.content.Context
import android.text.TextUtils
import app.bridge2.AppHelper
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.storage.KeyValueStorage
import com.ixvelia.storage.StorageManager
import kotlin.text.r_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

object MultiLanguageHelper {

    /**
     * Returns at once when the stored multi_language_version for the lowercased language equals
     * version. Otherwise the work runs in a new IO coroutine tied to no lifecycle, so this call
     * returns before the download ends.
     */
    fun updateLanguage(
        language: String,
        version: String,
        url: String,
        regular: String? = null
    ) {
        AppHelper.logVerboseTagged(
            "MultiLanguage",
            "update language:$language version:$version url:$url"
        )
        if (TextUtils.equals(
                version,
                getLanguageStore(language.lowercase()).getStringWithDefault(
                    "multi_language_version",
                    ""
                )
            )
        ) {
            return
        }
        // Language "EN" with version "1.2" gives "en_1.2.xml"; the language and version are later
        // read back from this name.
        val fileName = arrayOf(language.lowercase(), version).joinToString("_") + ".xml"
        //--start download-------------------------------------------------
        CoroutineScope(Dispatchers.IO).launch {
            val file = try {
                val dir = File(getVersionDirPath())
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                val file = File(dir, fileName)
                // A file left by an earlier attempt is reused, and downloadFile overwrites its
                // contents.
                if (!file.exists()) {
                    file.createNewFile()
                }
                file
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }

            if (file != null && file.exists()) {
                val result = MultiLanguageFileUtils.downloadFile(url, file)
                if (result) {
                    var fileName = file.name
                    val languages = ArrayList<String>()
                    if (fileName.isNotEmpty()) {
                        // Everything from the last '.' onward is dropped, so "en_1.2.xml" becomes
                        // "en_1.2" before splitting.
                        val index = fileName.lastIndexOf(".")
                        if (index != -1) {
                            fileName = fileName.substring(0, index)
                        }
                        val splitter = TextUtils.SimpleStringSplitter('_')
                        splitter.setString(fileName)
                        while (splitter.hasNext()) {
                            languages.add(splitter.next())
                        }
                    }
                    // When the language has no '_', languages[0] is the lowercased language, so
                    // this is the same store getLanguageStore(language.lowercase()) returns, and
                    // languages[1] is the version.
                    if (languages.isNotEmpty() && languages.size >= 2) {
                        val language = languages[0]
                        val version = languages[1]
                        val store = StorageManager.getStorage("${language}_${getVersionDirPath()}")
                        var fileInputStream: FileInputStream? = null
                        try {
                            fileInputStream = FileInputStream(file)
                            val factory = XmlPullParserFactory.newInstance()
                            val parser = factory.newPullParser()
                            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
                            parser.setInput(fileInputStream, null)
                            // For each <string name="k">text</string>, nextText returns the text
                            // and leaves the parser on the end tag, which the next() call below
                            // steps past.
                            while (parser.eventType != XmlPullParser.END_DOCUMENT) {
                                if (parser.eventType == XmlPullParser.START_TAG) {
                                    val name = parser.name
                                    if (TextUtils.equals("string", name)) {
                                        val keyName = parser.getAttributeValue(null, "name")
                                        var value = parser.nextText()
                                        try {
                                            if (!regular.isNullOrEmpty()) {
                                                // With regular "\{\d+\}", the value "Hi {0}" is
                                                // stored as "Hi %s". An invalid pattern is only
                                                // logged, and the raw value is stored instead.
                                                value = value.replace(regular.toRegex(), "%s")
                                            }
                                        } catch (e: Throwable) {
                                            e.printStackTrace()
                                        }
                                        store.putString(keyName, value)
                                    }
                                }
                                parser.next()
                            }
                            // The version is written only after the whole file parses. If an
                            // exception occurs, it stays unset and a later call with the same
                            // version downloads again, while keys already put remain in the store.
                            store.putString("multi_language_version", version)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        } finally {
                            try {
                                fileInputStream?.close()
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * In debug builds with multi_key_switch on, returns the entry name without its prefix, e.g.
     * app_70001_title becomes title. Otherwise it looks the name up in the current locale's store,
     * using en-hk when no language is set. A missing key yields an empty string, not the bundled
     * resource.
     */
    fun getTranslatedString(id: Int, context: Context): String {
        val resName = context.resources.getResourceEntryName(id)
        if(AppContextHolder.isDebug()){
            val debugStore = StorageManager.getStorage("welmevel_debug")
            if(debugStore.getBoolean("multi_key_switch",false)){
                return resName.replace("app_70001_", "")
            }
        }
        return getLanguageStore(LocaleProvider.getLanguage()?.lowercase() ?: "en-hk").getStringWithDefault(resName,"") ?: ""
    }

    fun getLanguageStore(language: String): KeyValueStorage {
        return StorageManager.getStorage("${language}_${getVersionDirPath()}")
    }

    fun getVersionDirPath(): String {
        // Prefer the current activity, falling back to the application context
        return "${getMultiDirPath()}/${getAppVersionName(r_2.b?.get() ?: r_2.a)}"
    }

    /**
     * The !! throws when versionName is null, and that is caught along with lookup failures.
     * Either way the result is empty, so getVersionDirPath then ends in "multi/".
     */
    fun getAppVersionName(context: Context): String {
        return try {
            val manager = context.packageManager
            val info = manager.getPackageInfo(context.packageName, 0)
            info.versionName!!
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        }
    }

    fun getMultiDirPath(): String {
        return "${(r_2.b?.get() ?: r_2.a).filesDir.absolutePath}/multi"
    }

    /**
     * Empties each subdirectory whose name differs from the current versionName before deleting
     * it, because File.delete fails on a non-empty directory. Plain files at this level are left
     * in place.
     */
    fun clearOldVersions() {
        val dirFile = File(getMultiDirPath())
        if (dirFile.exists() && dirFile.isDirectory) {
            val files = dirFile.listFiles()
            if (files.isNullOrEmpty()) return
            files.forEach {
                if (it.exists()) {
                    if (it.isDirectory) {
                        if (!TextUtils.equals(it.name, getAppVersionName(r_2.b?.get() ?: r_2.a))) {
                            AppHelper.logVerboseTagged("MultiLanguage", "clearOldVersion:${it.name}")
                            clearDirectory(it)
                            it.delete()
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes the contents depth-first but not the directory itself; clearOldVersions deletes that
     * afterwards.
     */
    fun clearDirectory(file: File) {
        if (file.isDirectory) {
            val files = file.listFiles()
            files?.forEach {
                if (it.isDirectory) {
                    clearDirectory(it)
                }
                it.delete()
            }
        }
    }

}
