/*
 * A ContentProvider used only for its onCreate, which the platform runs at process start, to set
 * up app-wide behaviour. When the application context qualifies, onCreate creates the
 * InstanceHolder singleton. It sets up screenshot detection once, guarded by
 * ScreenshotManager.isEnabled: from Android 10 it watches the MediaStore images collection, and on
 * older versions it watches the Pictures/Screenshots folder for new files. It then registers
 * activity lifecycle callbacks. A LocaleChangeWatcher is registered each time setup runs. All data
 * operations return null or 0, so the provider exposes no content.
 */
package com.ixvelia.welmevel.glb

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.FileObserver
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log

import app.context.ApplicationHolder
import app.holder.InstanceHolder
import app.locale2.LocaleChangeWatcher

import com.ixvelia.welmevel.glb.screenshot.FileEventObserver
import com.ixvelia.welmevel.glb.screenshot.MediaStoreObserver
import com.ixvelia.welmevel.glb.screenshot.ScreenshotManager

class GlobalBehaviorProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        // With a null context no setup happens, yet onCreate still returns true.
        context?.let { c ->
            Log.d("GlobalBehaviorProvider", "onCreate: ${c.applicationContext}")
            // Setup runs only when the application context's string form contains
            // "com.ixvelia.welmevel". Otherwise onCreate still reports success.
            if (!c.applicationContext.toString().contains(other = "com.ixvelia.welmevel")) {
                return true
            }
            // 双重检查创建单例
            if (InstanceHolder.instance == null) {
                // Checking again inside the lock keeps two threads from each creating an instance.
                synchronized(InstanceHolder) {
                    if (InstanceHolder.instance == null) {
                        InstanceHolder.instance = InstanceHolder()
                    }
                }
            }

            // isEnabled is set only after the observer and lifecycle callbacks are registered, so
            // a second pass skips all of this.
            if (!ScreenshotManager.isEnabled) {
                if (ApplicationHolder.isDebuggable) {
                    Log.d("ScreenshotManager", "开始初始化 ScreenshotManager")
                }
                // This must be assigned first: registration below uses its contentResolver, and it
                // is later cast to Application.
                ScreenshotManager.applicationContext = c.applicationContext
                val sdkVersion = Build.VERSION.SDK_INT
                if (ApplicationHolder.isDebuggable) {
                    Log.d("ScreenshotManager", "初始化截图检测，Android版本：$sdkVersion")
                }
                // Q is API level 29, Android 10.
                if (sdkVersion >= Build.VERSION_CODES.Q) {
                    if (ApplicationHolder.isDebuggable) {
                        Log.d("ScreenshotManager", "Android 10及以上，使用ContentObserver监听")
                    }
                    // Android 10及以上使用ContentObserver
                    val handler = Handler(Looper.getMainLooper())
                    // The main-looper Handler makes the observer's change callbacks run on the
                    // main thread.
                    ScreenshotManager.screenshotInfo = MediaStoreObserver(handler)
                    if (ApplicationHolder.isDebuggable) {
                        Log.d("ScreenshotManager", "注册 ContentObserver")
                    }
                    // notifyForDescendants is true, so inserts of individual image URIs under the
                    // collection also trigger the observer.
                    ScreenshotManager.applicationContext.contentResolver.registerContentObserver(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        true,
                        ScreenshotManager.screenshotInfo!!
                    )
                    if (ApplicationHolder.isDebuggable) {
                        Log.d("ScreenshotManager", "ContentObserver 注册完成")
                    }
                } else {
                    if (ApplicationHolder.isDebuggable) {
                        Log.d("ScreenshotManager", "Android 10以下，使用FileObserver监听")
                    }
                    // Android 10以下使用FileObserver监听截图文件夹
                    val screenshotFolder = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                    ).absolutePath + "/Screenshots"
                    if (ApplicationHolder.isDebuggable) {
                        Log.d("ScreenshotManager", "开始监听截图文件夹: $screenshotFolder")
                    }
                    // Only CREATE events are watched, so edits to existing files in the folder are
                    // not reported.
                    ScreenshotManager.screenshotCallback = com.ixvelia.welmevel.glb.screenshot.FileEventObserver(
                        screenshotFolder,
                        FileObserver.CREATE
                    )
                    // Without startWatching the FileObserver delivers no events.
                    ScreenshotManager.screenshotCallback?.startWatching()
                    if (ApplicationHolder.isDebuggable) {
                        Log.d("ScreenshotManager", "FileObserver 开始监听")
                    }
                }
                // 注册 Activity 生命周期回调
                // The resumed activity is the one a screenshot panel is shown on.
                (ScreenshotManager.applicationContext as Application).registerActivityLifecycleCallbacks(app.billing.ActivityLifecycleDispatcher(1))
                // Set last, so it only becomes true once every registration step above has
                // returned.
                ScreenshotManager.isEnabled = true
                if (ApplicationHolder.isDebuggable) {
                    Log.d("ScreenshotManager", "ScreenshotManager 初始化完成")
                }
            } else {
                if (ApplicationHolder.isDebuggable) {
                    Log.d("ScreenshotManager", "已经初始化过，跳过")
                }
            }
            (c.applicationContext as Application).registerActivityLifecycleCallbacks(LocaleChangeWatcher().apply {
                // The watcher is registered outside the isEnabled guard, with refreshPending
                // already true before it sees any activity.
                refreshPending = true
            })
        }
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String?>?,
        selection: String?,
        selectionArgs: Array<out String?>?,
        sortOrder: String?
    ): Cursor? {
        // The remaining provider operations return null or 0 and touch no data.
        return null
    }    

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String?>?): Int {
        return 0
    }
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String?>?): Int {
        return 0
    }
    override fun getType(uri: Uri): String? {
        return null
    }
}
