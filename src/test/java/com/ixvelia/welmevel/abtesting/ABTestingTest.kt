package com.ixvelia.welmevel.abtesting

import android.app.Application
import com.ixvelia.network.NetworkConfig
import com.ixvelia.welmevel.TestApp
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
 * The A/B job as the start runs it (ABFuncImpl.checkAllData, then ABStorage.get) against the
 * backend stand-in, and the value pick: memory cache, then storage, else "Z" with a fetch.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ABTestingTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var backend: StubBackend
    private val savedConverter = NetworkConfig.converter
    private val savedBaseUrl = NetworkConfig.baseUrl
    private val savedInterceptors = ArrayList(NetworkConfig.requestInterceptorList)

    @Before
    fun setUp() {
        ABCacheStore.cache.clear()
        ABStorage.cache.clear()
        ABCacheStore.storage.clear()
        backend = TestApp.startBackend(app)
        ABTesting.deviceId = "device-1"
    }

    @After
    fun tearDown() {
        backend.stop()
        // the network setup is shared by the test classes of this JVM: put it back
        NetworkConfig.converter = savedConverter
        NetworkConfig.baseUrl = savedBaseUrl
        NetworkConfig.requestInterceptorList.clear()
        NetworkConfig.requestInterceptorList.addAll(savedInterceptors)
    }

    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out: $what")
            Thread.sleep(20)
        }
    }

    @Test
    fun startFetchesAllValuesAndFeaturesReadThem() {
        val key = "20260309_welmevel_itinerary"
        ABFuncImpl().checkAllData()
        waitFor("stored values") { ABCacheStore.storage.getString(key) != null }
        val given = ABCacheStore.cache[key]!!
        assertTrue(given == "A" || given == "B")
        // a one-version experiment gives that version to every device
        assertEquals("B", ABStorage.get("20251105_app_android_dns_strategy"))
        assertEquals(given, ABStorage.get(key))
        // the pick is reported once per value; the stand-in accepts only the assigned version
        waitFor("report") { backend.store().received("ab").size >= 2 }
        ABStorage.get(key)
        Thread.sleep(200)
        assertEquals(2, backend.store().received("ab").size)
    }

    @Test
    fun unknownKeyGivesZThenTheFetchedValue() {
        val key = "20251105_app_android_ip_strategy"
        // nothing cached or stored: "Z" at once, the single value is fetched in the background
        assertEquals("Z", ABStorage.get(key))
        waitFor("fetched value") { ABCacheStore.cache[key] != "Z" }
        val fetched = ABCacheStore.cache[key]!!
        assertTrue(fetched == "A" || fetched == "B")
        assertEquals(fetched, ABStorage.get(key))
        // a value in storage only (a later run) is read from there and kept in memory
        ABCacheStore.cache.clear()
        ABCacheStore.storage.putString("20991231_stored_only", "C")
        assertEquals("C", ABStorage.get("20991231_stored_only"))
        assertEquals("C", ABCacheStore.cache["20991231_stored_only"])
    }
}
