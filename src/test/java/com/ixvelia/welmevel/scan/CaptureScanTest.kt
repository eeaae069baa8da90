package com.ixvelia.welmevel.scan

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.media.AudioManager
import android.net.Uri
import com.ixvelia.welmevel.scan.activity.CaptureActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import scanevent.ScanEvent
import java.io.File

/**
 * The QR scan screen: a camera frame holding a code ends the scan with its text (result and
 * ScanEvent), and a picture from the album is decoded the same way, or answers nothing when it
 * holds no code. The camera is Robolectric's; the frame is a QR image drawn here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CaptureScanTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val link = "welmevel://web/home?url=https%3A%2F%2Fwww.travel.example%2Fpoints"

    class Sink {
        val texts = mutableListOf<String?>()

        @Subscribe
        fun onScan(event: ScanEvent) {
            texts += event.text
        }
    }

    private val sink = Sink()

    @Before
    fun setUp() {
        // No beep: the ringer is silent.
        (app.getSystemService(Context.AUDIO_SERVICE) as AudioManager).ringerMode = AudioManager.RINGER_MODE_SILENT
        EventBus.getDefault().register(sink)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(sink)
    }

    private fun pngUri(bitmap: Bitmap): Uri {
        val file = File(app.cacheDir, "scan-${System.nanoTime()}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    @Test
    fun aCameraFrameWithACodeEndsTheScanWithItsText() {
        val activity = Robolectric.buildActivity(CaptureActivity::class.java).setup().get()
        QrFrames.showToCamera(activity, link)

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(link, shadowOf(activity).resultIntent.getStringExtra("qr_scan_result"))
        assertEquals(listOf<String?>(link), sink.texts)
    }

    @Test
    fun anAlbumPictureIsDecodedOrAnswersNothing() {
        val activity = Robolectric.buildActivity(CaptureActivity::class.java).setup().get()
        assertEquals(link, activity.scanningImage(pngUri(QrFrames.qr(link, 400, 400)))?.text)
        val blank = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        assertNull(activity.scanningImage(pngUri(blank)))
        assertNull(activity.scanningImage(null))
    }
}
