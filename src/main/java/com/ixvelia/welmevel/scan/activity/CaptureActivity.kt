/*
 * Runs a QR scanning screen that decodes codes from the camera preview or from an image picked
 * from the gallery. onCreate binds the views and click listeners and creates the TaggedHolder.
 * onResume builds a new CameraManager and opens the camera either at once or in surfaceCreated.
 * onPause quits the DecodeHandler and releases the camera. Both decode paths end in handleDecode,
 * which rearms a 300-second ScanTimeoutTask, beeps, sets the activity result, posts a ScanEvent
 * and finishes. onDestroy cancels the pending timeout and shuts the executor down.
 */
package com.ixvelia.welmevel.scan.activity

import app.billing.ImageLoader
import app.events.TaggedHolder
import app.util.net.AppUtils
import android.content.ContentResolver
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.zxing.BinaryBitmap
import com.google.zxing.ChecksumException
import com.google.zxing.DecodeHintType
import com.google.zxing.FormatException
import com.google.zxing.LuminanceSource
import com.google.zxing.NotFoundException
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.ixvelia.welmevel.base.BaseActivity
import com.ixvelia.welmevel.scan.R
import com.ixvelia.welmevel.scan.databinding.ActivityCaptureBinding
import com.ixvelia.welmevel.scan.decoding.DecodeHandler
import com.ixvelia.welmevel.scan.decoding.BitmapLuminanceSource
import com.ixvelia.welmevel.scan.decoding.ScanTimeoutTask
import com.ixvelia.welmevel.scan.view.AspectRatioSurfaceView
import com.ixvelia.welmevel.scan.view.ViewfinderView
import com.ixvelia.welmevel.widget.dialog.LoadingDialog
import com.ixvelia.welmevel.scan.camera.CameraManager
import com.ixvelia.welmevel.scan.camera.CameraUtils
import kotlin.math.ceil
import kotlin.text.r_2
import resource.ResourceUtils
import org.greenrobot.eventbus.EventBus
import scanevent.ScanEvent
import java.io.IOException
import java.io.InputStream
import java.util.Hashtable
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class CaptureActivity : BaseActivity(), SurfaceHolder.Callback {
    companion object {
        /** 打开相册选择图片的请求码 */
        const val REQUEST_CODE_OPEN_APP_ACTIVITY = 100
    }

    /**
     * rootView() and onCreate both read binding.value, so the layout is inflated once on first
     * access and both share the same root.
     */
    private val binding: Lazy<ActivityCaptureBinding> = lazy {
        ActivityCaptureBinding.inflate(layoutInflater)
    }

    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; onResume uses it to decide whether to
     * open the camera now or wait for the callback.
     */
    private var hasSurface: Boolean = false
    /**
     * Created by initCamera only after the camera driver opens, and quit and nulled in onPause.
     */
    private var decodeHandler: DecodeHandler? = null
    /**
     * Recomputed on every onResume from the ringer mode.
     */
    private var playBeep: Boolean = false
    private var beepPlayer: MediaPlayer? = null
    /**
     * Assigned in onCreate; drawViewfinder dereferences it with !!, so it must not be called
     * before then.
     */
    var viewfinderView: ViewfinderView? = null
        private set
    lateinit var imgFlash: ImageView
    lateinit var tvFlash: TextView
    private lateinit var tvInfo: TextView
    private lateinit var llFlash: View
    /**
     * Flipped by CaptureClickListener only after CameraManager.setTorch reports success.
     */
    var flashOn: Boolean = false
    /**
     * Created in onCreate; handleDecode and onDestroy dereference it with !!, so both must run
     * after onCreate.
     */
    private var scanScheduler: TaggedHolder? = null
    private lateinit var loadingDialog: LoadingDialog

    /**
     * Exposes decodeHandler as a plain Handler; it is null before the camera opens and after
     * onPause.
     */
    val handler: Handler?
        get() = decodeHandler

    /**
     * Empty override, so any provider passed through this overload is ignored.
     */
    override fun addMenuProvider(
        provider: MenuProvider,
        owner: LifecycleOwner,
        state: Lifecycle.State,
    ) {
        return
    }

    override fun rootView(): android.view.View {
        return binding.value.root
    }

    /**
     * Handler scan result
     */
    fun handleDecode(result: Result, barcode: Bitmap?) {
        // Any pending timeout is cancelled, then a new ScanTimeoutTask is scheduled 300 seconds
        // out on the holder's executor, with the holder's owner cast back to this activity.
        val scheduler = scanScheduler!!
        val future = scheduler.future as ScheduledFuture<*>?
        if (future != null) {
            future.cancel(true)
            scheduler.future = null
        }
        scheduler.future = (scheduler.executor as ScheduledExecutorService)
            .schedule(ScanTimeoutTask(scheduler.owner as CaptureActivity), 300L, TimeUnit.SECONDS)

        if (playBeep) {
            beepPlayer?.start()
        }

        val resultString = result.text
        // Empty text shows the error hint and sets no result, but the ScanEvent below is still
        // posted with that empty text and the activity still finishes.
        if (TextUtils.isEmpty(resultString)) {
            r_2.o(ResourceUtils.getString(R.string.app_70001_qrCode_app_70001_qrCode_error_hint, this))
        } else {
            val resultIntent = Intent().apply {
                val bundle = Bundle()
                // Callers read the decoded text from the result intent under the key
                // "qr_scan_result".
                bundle.putString("qr_scan_result", resultString)
                putExtras(bundle)
            }
            setResult(RESULT_OK, resultIntent)
        }
        // Subscribers such as ScanPageAction.onResult receive the text through the default
        // EventBus.
        EventBus.getDefault().post(ScanEvent(resultString))
        finish()
    }

    /**
     * Redraw the viewfinder
     */
    fun drawViewfinder() {
        // Throws if called before onCreate has assigned viewfinderView.
        viewfinderView!!.invalidate()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful gallery pick is decoded; any other result goes straight to super.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_OPEN_APP_ACTIVITY) {
            // A RESULT_OK with no intent throws here.
            val uri = data!!.data
            // A new non-cancelable dialog is made for each pick, so the user waits until the
            // decode thread returns.
            loadingDialog = LoadingDialog(this).apply {
                setCancelable(false)
            }
            loadingDialog.show()
            // The image is decoded on a background thread. The dialog is dismissed and the result
            // handled on the main thread once decoding finishes.
            Thread {
                val result = scanningImage(uri)
                runOnUiThread {
                    loadingDialog.dismiss()
                    if (result != null && !TextUtils.isEmpty(result.text)) {
                        handleDecode(result, null)
                    } else {
                        r_2.o(ResourceUtils.getString(R.string.app_70001_qrCode_app_70001_qrCode_open_error_hint, this))
                    }
                }
            }.start()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(binding.value.root)
        // The system bar top inset becomes the content view's top padding, which keeps content
        // below the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.value.contentView) { v: View, insets: WindowInsetsCompat ->
            v.updatePadding(
                top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            )
            insets
        }

        AppUtils.applyStatusBar(this)
        // The second assignment overwrites this one, so the status bar ends up transparent.
        window.statusBarColor = getColor(com.ixvelia.welmevel.design.R.color.design_white)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        var statusbarHeight = 0
        val system = Resources.getSystem()
        // If the platform dimension is missing, the height falls back to 24dp; for example, at
        // density 3.0 that is ceil(72.0) = 72 px.
        val resourceId = system.getIdentifier("status_bar_height", "dimen", "android")
        statusbarHeight = if (resourceId > 0) {
            system
                .getDimensionPixelSize(resourceId)
        } else {
            /*以dp为单位 */
            val defaultStatusbarHeight = ceil((24 * system.displayMetrics.density).toDouble()).toInt()
            defaultStatusbarHeight
        }
        viewfinderView = findViewById<View>(R.id.viewfinder_content) as ViewfinderView
        val btnBack = findViewById<View>(R.id.btn_back)
        // The back, flash and album buttons share one listener class, told apart by the action
        // constant.
        btnBack.setOnClickListener(CaptureClickListener(this, CaptureClickListener.backOnClick))
        imgFlash = findViewById(R.id.img_flash)
        tvFlash = findViewById(R.id.tv_flash)
        tvInfo = findViewById(R.id.tv_info)
        llFlash = findViewById(R.id.ll_flash)
        llFlash.setOnClickListener(
            CaptureClickListener(
                this,
                CaptureClickListener.flashOnClick
            )
        )
        val btnAlbum = findViewById<View>(R.id.btn_album)
        btnAlbum.setOnClickListener(CaptureClickListener(this, CaptureClickListener.albumOnClick))
        hasSurface = false
        scanScheduler = TaggedHolder(this)

        // 返回按钮下移，避开状态栏
        val marGroup = btnBack.layoutParams as ViewGroup.MarginLayoutParams
        // For example, a 72 px status bar at density 3.0 gives 72 + (int)(78.5) = 150 px.
        marGroup.topMargin = statusbarHeight + (26 * resources.displayMetrics.density + 0.5f).toInt()
    }

    override fun onDestroy() {
        // The timeout is cancelled and the executor shut down so that no ScanTimeoutTask runs
        // after destruction.
        val scheduler = scanScheduler!!
        val future = scheduler.future as ScheduledFuture<*>?
        if (future != null) {
            future.cancel(true)
            scheduler.future = null
        }
        (scheduler.executor as ScheduledExecutorService).shutdown()
        // The beep player is released only here, so it is reused across pause and resume.
        beepPlayer?.release()
        beepPlayer = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Quitting and nulling the handler makes initCamera create a fresh one on the next resume.
        if (decodeHandler != null) {
            decodeHandler!!.quit()
            decodeHandler = null
        }
        val cameraManager = CameraManager.instance
        if (cameraManager.camera != null) {
            // 关闭闪光灯
            val service = CameraUtils.hardwareService
            // The flash is switched off through CameraUtils before release, but only when the
            // hardware service is available.
            if (service != null) {
                CameraUtils.invoke(service, CameraUtils.setFlashMethod, false)
            }
            cameraManager.camera?.release()
            // Nulling the camera keeps a second onPause from releasing it twice.
            cameraManager.camera = null
        }
    }

    override fun onResume() {
        super.onResume()
        // A new manager replaces the shared instance on every resume because onPause released the
        // previous camera.
        CameraManager.instance = CameraManager(application)

        val surfaceView: AspectRatioSurfaceView = findViewById(R.id.scanner_view)
        val surfaceHolder = surfaceView.holder
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder!!)
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceHolder.addCallback(this)
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        }
        playBeep = true
        val audioService = getSystemService(AUDIO_SERVICE) as AudioManager
        // Silent and vibrate modes turn the beep off for this session.
        if (audioService.ringerMode != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false
        }
        // The player is built once; a null player here means it was never created or its setup
        // failed.
        if (playBeep && beepPlayer == null) {
            // Play the beep on the music stream.
            volumeControlStream = AudioManager.STREAM_MUSIC
            beepPlayer = MediaPlayer()
            beepPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
            beepPlayer!!.setOnCompletionListener(beepCompletionListener)
            val fileDescriptor = resources.openRawResourceFd(R.raw.beep)
            try {
                beepPlayer!!.setDataSource(
                    fileDescriptor.fileDescriptor, fileDescriptor.startOffset,
                    fileDescriptor.length
                )
                fileDescriptor.close()
                // The beep plays at one tenth of full volume on both channels.
                beepPlayer!!.setVolume(0.1f, 0.1f)
                beepPlayer!!.prepare()
            } catch (ioe: IOException) {
                // With a null player, handleDecode's beepPlayer?.start() does nothing, and the
                // next onResume tries to build it again.
                beepPlayer = null
            }
        }
    }

    //uri ZXING 解析二维码
    fun scanningImage(uri: Uri?): com.google.zxing.Result? {
        // This runs on the background thread started in onActivityResult, so it must not touch
        // views.
        if (uri == null) {
            return null
        }
        // UTF-8 is the character set hint, and TRY_HARDER makes the reader spend more time
        // searching the image.
        val hints = Hashtable<DecodeHintType, Any>()
        hints[DecodeHintType.CHARACTER_SET] = "utf-8" //设置二维码内容的编码
        hints[DecodeHintType.TRY_HARDER] = true

        val option = BitmapFactory.Options()
        //先不加载到内存
        option.inJustDecodeBounds = true
        val scheme = uri.scheme
        if (ContentResolver.SCHEME_CONTENT == scheme || ContentResolver.SCHEME_FILE == scheme) {
            var inputStream: InputStream? = null
            try {
                inputStream = contentResolver
                    .openInputStream(uri)
                BitmapFactory.decodeStream(inputStream, null, option)
            } catch (e: java.lang.Exception) {
                Log.w("readBitmapScale", "Unable to open content: $uri", e)
            } finally {
                try {
                    inputStream?.close()
                } catch (ioe: IOException) {
                    Log.e("readBitmapScale", "Unable to close content: $uri", ioe)
                }
            }
        } else if (ContentResolver.SCHEME_ANDROID_RESOURCE == scheme) {
            // Android resource and other schemes are only logged, so no dimensions are read for
            // them.
            Log.e("readBitmapScale", "Unable to close content: $uri")
        } else {
            Log.e("readBitmapScale", "Unable to close content: $uri")
        }
        val width = 600
        val height = 600
        // 设置缩放比例
        var scale = 1
        // Integer division applies, and since 600 is below 840 the real limit is 840 on each side;
        // for example, a 3000x4000 image stops at scale 5 (600x800), because at scale 4 the height
        // is still 1000.
        for (attempt in 0 until Int.MAX_VALUE) {
            if (option.outWidth / scale <= width
                || (option.outWidth / scale).toDouble() <= width * 1.4
            ) {
                if (option.outHeight / scale <= height ||
                    (option.outHeight / scale).toDouble() <= height * 1.4
                ) break
            }
            scale++
        }
        /**
         * 使用这个属性必须有它的意义
         * 比如：使用 inJustDecodeBounds 设置了这个属性true
         * 当使用BitmapFactory 创建一个Bitmap 会返回为null
         * 但是可以获取这个Bitmap的属性，例如：Bitmap 的宽和高
         */
        option.inSampleSize = scale
        //设置了此属性一定要记得将值设置为false
        option.inJustDecodeBounds = false
        //在不需要半透明度的时候使用RGB_565会比ARGB_8888少使用一半内存，不过有些图片失真比较厉害
        option.inPreferredConfig = Bitmap.Config.RGB_565
        // The options ask for the width and height divided by the computed scale in RGB_565, if
        // the loader applies them.
        var bitmap: Bitmap? = null
        try {
            // Any throwable from the loader is printed and treated as no bitmap.
            bitmap = ImageLoader.load(this, uri, option)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        if (bitmap == null) {
            return null
        }
        // The bitmap is binarized with HybridBinarizer and read by QRCodeReader, so only QR codes
        // are found.
        val source: LuminanceSource = BitmapLuminanceSource(bitmap)
        val binaryBitmap: com.google.zxing.BinaryBitmap = BinaryBitmap(HybridBinarizer(source))
        val reader = QRCodeReader()
        // Not-found, checksum and format failures all return null, which onActivityResult reports
        // with the open-error hint.
        try {
            return reader.decode(binaryBitmap, hints);
        } catch (e: NotFoundException) {
            e.printStackTrace()
        } catch (e: ChecksumException) {
            e.printStackTrace()
        } catch (e: FormatException) {
            e.printStackTrace()
        }
        return null
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceCreated(holder: SurfaceHolder) {
        // The guard runs camera setup and the label layout only once per surface lifetime.
        if (!hasSurface) {
            hasSurface = true
            initCamera(holder)
            val marGroup = tvInfo.layoutParams as ViewGroup.MarginLayoutParams

            // For example, on a 1080x2340 screen the ratio is about 0.46, so the frame is
            // 950x2059. The smaller side, 950, leaves a diff of 1390, giving an offset of 463 +
            // 950 = 1413. With no resolution, the offset stays 0.
            val screenResolution = CameraManager.instance.configManager.screenResolution
            var mTopOffset = 0
            if (screenResolution != null) {
                val width = screenResolution.x
                val height = screenResolution.y
                val ratio = width.toFloat() / height
                val frameWidth: Int
                val frameHeight: Int
                // Near-square screens, with a ratio from 0.7 to 1.3, use half the width and height
                // instead of 88 percent.
                if (ratio >= 0.7f && ratio <= 1.3f) {
                    // 屏幕宽高比接近 1 时使用较小的扫描框
                    frameWidth = width * 50 / 100
                    frameHeight = 50 * height / 100
                } else {
                    frameWidth = width * 88 / 100
                    frameHeight = 88 * height / 100
                }
                val frameHeightReal = if (frameHeight < frameWidth) frameHeight else frameWidth
                val diff = height - frameHeightReal
                mTopOffset = diff / 3 + frameHeightReal
            }
            // A 16dp gap is added below the frame; at density 3.0 that is 48 px, so the example
            // above gives 1461.
            marGroup.topMargin = mTopOffset + (16 * resources.displayMetrics.density + 0.5f).toInt()
            tvInfo.layoutParams = marGroup
            tvInfo.visibility = View.VISIBLE
            llFlash.visibility = View.VISIBLE
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Cleared so the next onResume installs the callback and waits for surfaceCreated.
        hasSurface = false
    }

    /**
     * If the driver fails to open, the method returns quietly and no DecodeHandler is created, so
     * preview decoding does not start.
     */
    private fun initCamera(surfaceHolder: SurfaceHolder) {
        try {
            CameraManager.instance.openDriver(surfaceHolder)
        } catch (ioe: IOException) {
            return
        } catch (e: RuntimeException) {
            return
        }

        if (decodeHandler == null) {
            decodeHandler = DecodeHandler(this)
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private val beepCompletionListener: MediaPlayer.OnCompletionListener =
        MediaPlayer.OnCompletionListener { mediaPlayer ->
            mediaPlayer!!.seekTo(0)
        }

}
