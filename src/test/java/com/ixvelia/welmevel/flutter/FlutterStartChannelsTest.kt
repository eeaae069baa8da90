package com.ixvelia.welmevel.flutter

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.VibratorManager
import com.google.firebase.FirebaseApp
import com.idlefish.flutterboost.FlutterBoost
import com.ixvelia.storage.StorageManager
import com.ixvelia.utils.AndroidUtils
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.base.AppInitializer
import com.ixvelia.welmevel.flutter.route.HGBoostActivity
import com.ixvelia.welmevel.i18nImmersive.I18nImmersive
import com.ixvelia.welmevel.infra.EventReportTest
import com.ixvelia.welmevel.mine.PartTestSupport
import com.ixvelia.welmevel.setting.ui.SettingActivity
import kotlin.reflect.full.a_2
import org.json.JSONObject
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The native channels as the app has them: `flutter.init` registers the plugins on FlutterBoost's
 * engine, a `welmevel://flutter/page` link opens the page container they attach to, and Flutter's
 * calls come through the engine's messenger.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlutterStartChannelsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var page: HGBoostActivity

    @Before
    fun setUp() {
        PartTestSupport.start(app)
        a_2.T("flutter", "init").routeFromContext(app)
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        a_2.U("welmevel://flutter/page?pageName=itinerary").routeFromContext(opener)
        page = Robolectric.buildActivity(HGBoostActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
    }

    /** Calls [method] on the app's channel com.ixvelia.welmevel/[name]; the answers so far. */
    private fun call(name: String, method: String, args: Any? = null): List<Any?> {
        val answers = DartSide.send(FlutterBoost.instance().engine.dartExecutor.binaryMessenger, "com.ixvelia.welmevel/$name", method, args)
        shadowOf(Looper.getMainLooper()).idle()
        return answers
    }

    @Test
    fun openNativePageOpensTheRouteAndAnswersWithItsResult() {
        val answers = call("com.ixvelia.h opegoo.flutter/plugin/OpenNativePage", "openNativePage",
            mapOf("pageName" to "setting/page", "params" to mapOf("from" to "flutter")))
        val started = shadowOf(page).nextStartedActivityForResult
        assertEquals(SettingActivity::class.java.name, started.intent.component!!.className)
        assertEquals("flutter", started.intent.getStringExtra("from"))
        assertEquals(emptyList<Any?>(), answers)

        // a page closed without a result leaves the call waiting
        shadowOf(page).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        assertEquals(emptyList<Any?>(), answers)
        shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("result", "saved"))
        assertEquals(listOf("saved"), answers)
    }

    @Test
    fun reportErrorAndTheLoginBroadcastReachCrashlytics() {
        // the start's SDKs (app.globalinit), Firebase with its Crashlytics among them
        AppInitializer.initBackgroundServices(app)
        val written = File(FirebaseApp.getInstance().applicationContext.filesDir, ".crashlytics.v3")
        fun files(prefix: String) = written.walk().filter { it.isFile && it.name.startsWith(prefix) }.map { it.readText() }.toList()
        call("com.ixvelia.welmevel.flutter/plugin/ReportError", "handleException",
            mapOf("error" to "Null check operator used on a null value", "stackTrace" to "#0 ItineraryPage.build"))
        TestApp.waitFor("non-fatal recorded") { files("event").any { it.contains("Null check operator used on a null value") } }

        // a login broadcast names the member to Crashlytics
        val login = StorageManager.getStorage("login")
        login.putString("member_id", AndroidUtils.encryptDes("m-3307", "YOUR_KEY"))
        try {
            a_2.T("broadcast", "login").b(app)
            TestApp.waitFor("user id kept") { files("user-data").any { it.contains("m-3307") } }
        } finally {
            login.remove("member_id")
        }
    }

    @Test
    fun sendReportQueuesTheEvent() {
        EventReportTest.startReporter(app)
        val stored = StorageManager.getStorage("report_event")
        stored.clear()
        call("com.ixvelia.welmevel.flutter/plugin/Report", "sendReport",
            mapOf("eventId" to 7, "category" to "flutter", "action" to "tap", "label" to "coupon-banner", "value" to ""))
        TestApp.waitFor("event stored") {
            stored.allKeys().orEmpty().any { stored.getString(it).orEmpty().contains("coupon-banner") }
        }
        stored.clear()
    }

    @Test
    fun translationAnswersWithTheTranslatedTexts() {
        PartTestSupport.backend()
        I18nImmersive.startTranslate("zh-TW")
        try {
            val answers = call("translation", "request", mapOf("text" to listOf("Hello")))
            TestApp.waitFor("translation") { answers.isNotEmpty() }
            assertEquals("[繁體中文] Hello", JSONObject(answers[0] as String).getJSONObject("data").getString("Hello"))
            // nothing to translate is refused at once
            val refused = call("translation", "request", mapOf("text" to emptyList<String>())).single()
            assertEquals(1, JSONObject(refused as String).getInt("errorCode"))
        } finally {
            I18nImmersive.stopTranslate()
        }
    }

    @Test
    fun userInfoTellsTheSignedInMembersId() {
        val login = StorageManager.getStorage("login")
        login.remove("member_id")
        assertEquals(listOf(""), call("com.ixvelia.welmevel.flutter/plugin/userInfo", "memberId"))
        login.putString("member_id", AndroidUtils.encryptDes("m-2041", "YOUR_KEY"))
        try {
            assertEquals(listOf("m-2041"), call("com.ixvelia.welmevel.flutter/plugin/userInfo", "memberId"))
        } finally {
            login.remove("member_id")
        }
    }

    @Test
    fun utilsSetsThePagesBrightness() {
        val answer = call("utils", "setBrightness", mapOf("brightness" to "0.3")).single()
        assertEquals(0, JSONObject(answer as String).getInt("errorCode"))
        assertEquals(0.3f, page.window.attributes.screenBrightness, 0.001f)

        // brightness lies within 0..1
        val refused = call("utils", "setBrightness", mapOf("brightness" to "1.5")).single()
        assertEquals(-1, JSONObject(refused as String).getInt("errorCode"))
        assertEquals(0.3f, page.window.attributes.screenBrightness, 0.001f)
    }

    @Test
    fun vibrateRunsTheNamedPattern() {
        call("utils", "vibrate", mapOf("pattern" to "heavy"))
        val vibrator = app.getSystemService(VibratorManager::class.java).defaultVibrator
        assertEquals(80L, shadowOf(vibrator).milliseconds)
        // a given duration in milliseconds replaces the pattern's
        call("utils", "vibrate", mapOf("pattern" to "heavy", "duration" to "250"))
        assertEquals(250L, shadowOf(vibrator).milliseconds)
    }

    @Test
    fun payRiskInfoDescribesTheDevice() {
        val answers = call("pay", "getRiskInfo")
        TestApp.waitFor("risk info") { answers.isNotEmpty() }
        val data = JSONObject(answers[0] as String).getJSONObject("data")
        assertEquals("5f3a9c1e7b2d4a60", data.getString("deviceId"))
        assertEquals("android", data.getString("osType"))
    }
}
