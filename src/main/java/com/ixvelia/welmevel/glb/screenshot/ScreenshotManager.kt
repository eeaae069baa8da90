/*
 * Detects newly taken screenshots, shows a floating action panel over the current activity, and
 * copies the screenshot image into the app's external cache. processScreenshotInBackground checks
 * the read-media permission, queries the URI through queryScreenshotInfo, and drops URIs already
 * held in a ten-entry LRU cache. For a new URI it stores latestUri on the main thread and calls
 * showScreenshotUi, which builds a page identifier, replaces any earlier dialog, reports a show
 * event and queues a delayed handler message. getScreenshotPath later turns the stored state into
 * a local file path. applicationContext must be assigned, and activityRef must point at a live
 * activity, before these calls are made.
 */
package com.ixvelia.welmevel.glb.screenshot

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.MediaStore
import android.util.Log
import android.util.LruCache
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.glb.R
import app.context.ApplicationHolder
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import org.json.JSONObject

object ScreenshotManager {
    /**
     * Must be assigned before processScreenshotInBackground or getScreenshotPath runs, or reading
     * it throws UninitializedPropertyAccessException.
     */
    lateinit var applicationContext: Context
    var screenshotInfo: MediaStoreObserver? = null
    var screenshotCallback: FileEventObserver? = null
    var lastScreenshotUri: String? = null
    /**
     * Holds only the dialog currently on screen; the dismiss listener set in showScreenshotUi
     * clears it.
     */
    var screenshotDialog: Dialog? = null
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the other work launched in
     * this scope.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * A weak reference, so the manager does not keep a finished activity alive; every UI step
     * returns early once it has been cleared.
     */
    var activityRef: WeakReference<Activity> = WeakReference(null)
    // 存储最新截图的uri
    var latestUri: Uri? = null
    // 截图保存的目录路径
    var screenshotDirPath: String? = null
    var isEnabled = false

    // 使用LruCache缓存已处理的URI
    private val processedUris = LruCache<String, String>(10)

    // 主线程Handler，用于延迟消息
    private val handler = Handler(Looper.getMainLooper(), DismissDialogCallback())

    /**
     * A failed permission check, a null or non-screenshot query result, or a repeated URI all end
     * the method with no UI shown.
     */
    suspend fun processScreenshotInBackground(uri: Uri) {
        try {
            // 权限检查
            val hasPermission = if (Build.VERSION.SDK_INT >= 33) {
                applicationContext.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
            } else {
                applicationContext.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            }
            if (!hasPermission) {
                if (ApplicationHolder.isDebuggable) {
                    Log.d("ScreenshotManager", "没有权限，跳过处理")
                }
                return
            }
            // Runs the query on IO whatever dispatcher the caller uses.
            val screenshotInfo = withContext(Dispatchers.IO) {
                queryScreenshotInfo(uri)
            }
            if (screenshotInfo?.isScreenshot == true) {
                // LruCache的get方法会自动将条目标记为最近使用
                if (processedUris.get(uri.toString()) != null) {
                    if (ApplicationHolder.isDebuggable) {
                        Log.d("ScreenshotManager", "重复截图文件，不保存")
                    }
                } else {
                    // Updated only for URIs not seen before, so a repeat leaves the previous value
                    // in place.
                    lastScreenshotUri = uri.toString()
                    // LruCache的put方法会自动管理容量
                    processedUris.put(uri.toString(), uri.toString())
                    if (ApplicationHolder.isDebuggable) {
                        Log.d("ScreenshotManager", "检测到新截图")
                    }
                    // 切回主线程展示截图操作UI
                    withContext(Dispatchers.Main) {
                        // Set before the UI is shown, so a tap on the panel that leads to
                        // getScreenshotPath on Q and above reads this URI.
                        latestUri = uri
                        showScreenshotUi()
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("ScreenshotManager", "查询文件信息失败", e)
        }
    }

    /**
     * 显示截图操作区域UI
     * 提供反馈、分享和取消操作
     */
    fun showScreenshotUi() {
        if (ApplicationHolder.isDebuggable) {
            Log.d("ScreenshotManager", "显示截图操作UI")
        }
        // With no live activity there is nothing to attach the dialog to, so nothing is shown or
        // reported.
        val activity = activityRef.get() ?: return
        try {
            // 获取URL
            var url = ""
            // getDeclaredField looks only at the activity's own class, not its superclasses; a
            // missing field, a failed access or a non-String value all end in onFailure.
            if (activity.javaClass.simpleName.contains("WebActivity", ignoreCase = true)) {
                runCatching {
                    // 通过反射读取mIntentUrl字段
                    val companionField = Class.forName(activity.javaClass.name)
                        .getDeclaredField("mIntentUrl")
                    // 设置字段可访问
                    companionField.isAccessible = true
                    companionField.get(activity) as String
                }.onSuccess {
                    url = it
                }.onFailure {
                    url = ""
                }
                // For example, if the field cannot be read, url becomes the class name, which
                // still contains "WebActivity" and is therefore reported as H5 below.
                if (url.isEmpty()) {
                    url = activity.javaClass.simpleName
                }
            } else {
                url = activity.javaClass.simpleName
                // HomePageActivity取当前显示的Fragment名
                if (activity.javaClass.simpleName.contains("HomePageActivity", ignoreCase = true)) {
                    // runCatching covers a failed cast to AppCompatActivity and viewLifecycleOwner
                    // throwing for a fragment that has no view.
                    runCatching {
                        (activity as AppCompatActivity).supportFragmentManager.fragments.forEach { fragment ->
                            fragment ?: return@forEach
                            val state = fragment.viewLifecycleOwner.lifecycle.currentState
                            if (fragment.isAdded && state == Lifecycle.State.RESUMED) {
                                url = fragment.javaClass.simpleName
                                // This only moves on to the next fragment, so when several
                                // fragments are resumed the last one's name is kept.
                                return@forEach
                            }
                        }
                    }
                }
            }
            // 关闭旧弹窗，移除旧倒计时
            screenshotDialog?.dismiss()
            // 移除旧计时
            handler.removeCallbacksAndMessages(null)
            // 重新创建Dialog
            val dialog = Dialog(activity, R.style.GlobalTransparentDialog)
            screenshotDialog = dialog
            // The identity check stops a late dismiss of an older dialog from clearing the
            // reference to a newer one.
            dialog.setOnDismissListener { if (screenshotDialog === dialog) screenshotDialog = null }
            // inflate 浮窗样式
            val view =
                LayoutInflater.from(activity).inflate(R.layout.global_layout_screen_shot, null)
            // 意见反馈
            view.findViewById<View>(R.id.tv_screen_feedback)?.setOnClickListener(ScreenshotActionListener(url, 0))
            // 进行分享
            view.findViewById<View>(R.id.tv_screen_share)?.setOnClickListener(ScreenshotActionListener(url, 1))
            // 取消
            view.findViewById<View>(R.id.tv_screen_cancel)?.setOnClickListener(ScreenshotActionListener(url, 2))
            // 获取键盘高度
            val decorView = activity.window.decorView
            val rect = Rect()
            decorView.getWindowVisibleDisplayFrame(rect)
            // For example, with a decor height of 2400 px and a visible bottom of 1500 px this
            // gives 900 px; without a keyboard it is usually small or zero.
            val keyboardHeight = decorView.height - rect.bottom
            // 计算底部偏移
            val defaultOffset = (240 * activity.resources.displayMetrics.density).toInt() // 默认底部偏移 240dp
            // At density 3, a 900 px keyboard gives 900 + 36 = 936 px, while any value of 200 px
            // or less falls back to 240 dp, which is 720 px.
            val offsetY = if (
                0 < keyboardHeight && keyboardHeight > 200
            ) {
                // 键盘高度 + 偏移（12dp）
                keyboardHeight + (12 * activity.resources.displayMetrics.density).toInt()
            } else {
                // 正常情况：240dp
                defaultOffset
            }
            // 设置布局在右下角
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.BOTTOM or Gravity.END
                bottomMargin = offsetY
                marginEnd = (12 * activity.resources.displayMetrics.density).toInt()
            }

            // 添加到全屏容器中
            val containerLayout = FrameLayout(activity).apply {
                this.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                // The dismiss case of the R8 click group CityClickListener (kind 3), written out.
                setOnClickListener { screenshotDialog?.dismiss() }
            }
            // The container fills the dialog, so a tap anywhere outside the panel reaches the
            // container's listener and dismisses the dialog.
            containerLayout.addView(view, layoutParams)

            // 设置 Dialog 内容
            screenshotDialog?.setContentView(containerLayout)

            // 配置 Window 参数，全屏显示
            val window = screenshotDialog?.window
            // Matching the parent lets the container span the whole screen, so it catches those
            // outside taps.
            window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            // 设置 gravity
            window?.setGravity(android.view.Gravity.BOTTOM)
            // 显示截图UI
            screenshotDialog?.show()
            // 数据收集：截图UI展示事件
            // 根据URL前缀判断页面类型：http开头或包含WebActivity为H5，否则为Android
            val data = JSONObject().apply {
                put("pagetype", if (!url.startsWith("http") && !url.contains("WebActivity", ignoreCase = true)) "Android" else "H5")
                put("pageurl", url)
            }
            // The report is sent only after show() returns; if an earlier step throws, the catch
            // skips it.
            DataReporter.nativeSend(
                12599,
                "APP-screenshot",
                "show",
                "screenshot",
                data.toString()
            )
            // 延迟5秒发送消息，由handler回调处理
            val message = Message.obtain().apply {
                what = 1
            }
            // Because older messages were removed above, only the newest dialog's message is
            // pending, so a new screenshot restarts the 5000 ms wait; the message is handled by
            // the DismissDialogCallback given to the handler.
            handler.sendMessageDelayed(message, 5000L)
        } catch (e: Exception) {
            Log.e("ScreenshotManager", "显示截图UI失败", e)
        }
    }

    /**
     * Returns null when the field for the current API level (latestUri from Q on,
     * screenshotDirPath below Q) is null.
     */
    fun getScreenshotPath(): String? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            latestUri?.let { saveBitmapFromUri(it) }
        } else {
            // 构造新文件名
            screenshotDirPath?.let {
                val fileName = "screenshot_${System.currentTimeMillis()}.jpg"
                // FileEventObserver stores the new file's name, relative to the watched
                // Pictures/Screenshots folder.
                val sourceFile = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots/$it")
                // Returns null from getScreenshotPath itself, not just from the let block.
                if (!sourceFile.exists()) {
                    Log.e("ScreenshotManager", "源文件不存在: ${sourceFile.absolutePath}")
                    return null
                }

                val destDir = applicationContext.externalCacheDir
                // The mkdirs result is not checked here; if the directory is missing, copyTo
                // throws and the catch returns null.
                val destFile = File(File(destDir, "screenshots").apply {
                    if (!exists()) mkdirs()
                }, fileName)

                // copyTo does not overwrite, so a destination name that already exists throws and
                // the method returns null.
                try {
                    // 复制文件
                    sourceFile.copyTo(destFile)
                    if (ApplicationHolder.isDebuggable) {
                        Log.d("ScreenshotManager", "文件已保存到本地: ${destFile.absolutePath}")
                    }
                    destFile.absolutePath
                } catch (e: Exception) {
                    Log.e("ScreenshotManager", "保存文件失败", e)
                    null
                }
            }
        }
    }

    /**
     * Writes a JPEG at quality 100 into the activity's external cache under "screenshots". It
     * returns null when the directory cannot be created or the write fails.
     */
    fun saveBitmap(activity: Activity, bitmap: Bitmap): String? {
        // 创建存储目录
        val saveDir = File(activity.externalCacheDir, "screenshots")
        // Both a failed mkdirs and a failed write return null, so callers get a path only when the
        // file was written.
        if (!saveDir.exists()) {
            if (!saveDir.mkdirs()) {
                Log.e("ScreenshotManager", "无法创建截图目录: ${saveDir.absolutePath}")
                return null
            }
        }

        val fileName = "screenshot_${System.currentTimeMillis()}.jpg"
        val file = File(saveDir, fileName)

        // 使用 use 块确保资源自动释放
        try {
            // use closes the stream even when compress throws.
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
            if (ApplicationHolder.isDebuggable) {
                Log.d("ScreenshotManager", "截图保存成功: ${file.absolutePath}")
            }
        } catch (e: Exception) {
            Log.e("ScreenshotManager", "截图保存失败: ${e.message}")
            e.printStackTrace()
            return null
        }
        return file.absolutePath
    }

    /**
     * Needs a live activity only for its external cache directory; without one it returns null
     * before decoding anything.
     */
    fun saveBitmapFromUri(uri: Uri): String? {
        val activity = activityRef.get() ?: return null
        return try {
            // Decodes the full-size image into memory before it is re-encoded as a quality-100
            // JPEG.
            val bitmap = MediaStore.Images.Media.getBitmap(applicationContext.contentResolver, uri)
            saveBitmap(activity, bitmap)
        } catch (e: Exception) {
            Log.e("ScreenshotManager", "获取截图失败", e)
            null
        }
    }
}
