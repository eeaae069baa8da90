package com.ixvelia.welmevel.infra

import android.app.Application
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.storage.StorageManager
import com.ixvelia.welmevel.TestApp
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.StubBackend

/**
 * First-party events (DataReporter.nativeSend): kept on the device and sent to the track path of
 * the report host as one batch once 10 are waiting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventReportTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        TestApp.openStores(app)
        StorageManager.getStorage("report_event").clear()
        backend = StubBackend.startPlain(0)
        // the report host resolves to the stand-in (the launcher does this with a hosts file)
        DataReporter.setLoggingInterceptor(Interceptor { chain ->
            val url = chain.request().url.newBuilder().scheme("http").host("127.0.0.1").port(backend.port()).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        })
        startReporter(app)
    }

    @After
    fun tearDown() {
        DataReporter.setLoggingInterceptor(null)
        backend.stop()
    }

    companion object {
        /** The reporter set up as the Application does, with a plain app id and no other fields. */
        fun startReporter(app: Application) = DataReporter.instance.init(app, object : DataReporter.InjectInfoCallback {
            override fun providerAppIdConfig() = mapOf(DataReporter.appid to "test")
            override fun providerAppConfig() = emptyMap<String, String>()
            override fun providerDataConfig() = emptyMap<String, String>()
            override fun providerDeviceConfig() = emptyMap<String, String>()
            override fun providerUserInfoConfig() = emptyMap<String, String>()
            override fun providerLocationConfig() = emptyMap<String, String>()
            override fun providerLocationDetailConfig() = emptyMap<String, String>()
        })
    }

    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out: $what")
            Thread.sleep(20)
        }
    }

    @Test
    fun tenEventsGoAsOneBatchToTheTrackPath() {
        val stored = StorageManager.getStorage("report_event")
        repeat(9) { DataReporter.nativeSend(1, "home", "click", "banner$it", "") }
        waitFor("9 stored") { (stored.allKeys()?.size ?: 0) == 9 }
        Thread.sleep(200)
        assertTrue(backend.store().received("report").isEmpty())

        DataReporter.nativeSend(1, "home", "click", "banner9", "")
        waitFor("batch sent") { backend.store().received("report").isNotEmpty() }
        waitFor("sent events removed") { (stored.allKeys()?.size ?: 0) == 0 }
        assertEquals(1, backend.store().received("report").size)
        assertEquals("/seaManatee/track", "/" + backend.store().received("report")[0]["path"].toString().trimStart('/'))
    }
}
