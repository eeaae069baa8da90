package com.ixvelia.welmevel.pay

import android.app.Application
import android.os.Looper
import com.ixvelia.welmevel.flutter.DartSide
import com.ly.app.cashier.FlutterCashierPlugin
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.plugins.FlutterPlugin
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Flutter cashier's native channels, called the way the Dart side calls them through the
 * Flutter stand-in: i18n strings come from the cache written on the phone, clearing the cache
 * empties them, and the native log channel queues a log line.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CashierPluginChannelTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val dart = DartExecutor()

    private fun call(channel: String, method: String, args: Any? = null): Any? {
        val answers = DartSide.send(dart, channel, method, args)
        shadowOf(Looper.getMainLooper()).idle()
        return if (answers.isEmpty()) "none" else answers[0]
    }

    @Test
    fun i18nStringsComeFromTheCacheAndLogsAreQueued() {
        val cache = File(app.filesDir, "cashier/i18n/cache").apply { mkdirs() }
        File(cache, "zh.json").writeText("{\"pay_now\":\"立即付款\",\"cancel\":\"取消\"}")
        FlutterCashierPlugin().onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(app, dart))

        val i18n = "flutter_cashier_plugin/i18n_native"
        assertEquals(false, call(i18n, "initialize", mapOf("url" to "")))
        assertEquals(true, call(i18n, "initialize", mapOf("url" to "https://static.example/cashier/i18n.json")))
        assertEquals("立即付款", call(i18n, "getString", mapOf("key" to "pay_now", "language" to "zh")))
        assertEquals(2, (call(i18n, "getAllStrings", mapOf("language" to "zh")) as Map<*, *>).size)
        assertEquals(true, call(i18n, "clearCache"))
        assertNull(call(i18n, "getString", mapOf("key" to "pay_now", "language" to "zh")))
        assertEquals("notImplemented", call(i18n, "noSuchMethod"))

        val log = "flutter_cashier_plugin/native_log"
        assertEquals(true, call(log, "logReport", mapOf("logJson" to "{\"event\":\"open\"}", "logLevel" to "INFO")))
        val status = call(log, "getStatus") as Map<*, *>
        assertEquals("https://logs.example/cashierlog/mobile/log/report", status["uploadUrl"])
    }
}
