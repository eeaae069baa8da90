package com.ixvelia.welmevel.home

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.events2.ViewUtils2
import com.ixvelia.network.NetworkConfig
import com.ixvelia.storage.StorageManager
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.home.controller.HomeBlockNavGridController
import com.ixvelia.welmevel.home.repository.HomeModulesRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.StubBackend

/**
 * The home feed's data against the backend stand-in: the module list the feed builds its blocks
 * from (order, member-only blocks, cache, error answer) and the entrance grid block's data.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeFeedDataTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        backend = TestApp.startBackend(app)
        ViewUtils2.storageFor("MODULE_LIST_KEY").remove("MODULE_LIST_DATA_KEY")
        // nor the entrances an earlier test's home screen kept (the grid shows those before the answer)
        StorageManager.getStorage("entrancestorage").clear()
        HomeModulesRepository.moduleListLiveData.value = null
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out: $what")
            Thread.sleep(20)
        }
    }

    private fun moduleKeys() = HomeModulesRepository.moduleListLiveData.value?.map { it.moduleKey }

    @Test
    fun moduleListComesInTheConfiguredOrderWithoutMemberBlocksWhenLoggedOut() {
        HomeModulesRepository.fetchHomeModules(true)
        waitFor("module list") { moduleKeys() != null }
        val keys = moduleKeys()!!
        assertEquals("HomeBlockHeaderNew", keys.first())
        assertEquals(listOf("HomeBlockSearch", "HomeBlockBusinessEntrance"), keys.subList(1, 3))
        assertEquals("HomeBlockWaterfallNew", keys.last())
        assertFalse(keys.contains("HomeBlockItineraryOrder"))
        // the list holds home blocks, so the feed lays them out
        assertTrue(HomeModulesRepository.isListLoading)
        // and it is kept for the next start
        waitFor("kept list") { ViewUtils2.storageFor("MODULE_LIST_KEY").getString("MODULE_LIST_DATA_KEY") != null }
        assertTrue(ViewUtils2.storageFor("MODULE_LIST_KEY").getString("MODULE_LIST_DATA_KEY")!!.contains("HomeBlockBanner"))
    }

    @Test
    fun withoutAnAnswerTheCachedListThenTheBuiltInListIsShown() {
        HomeModulesRepository.fetchHomeModules(true)
        waitFor("module list") { moduleKeys() != null }
        val fetched = moduleKeys()
        // the list is kept after it is shown
        waitFor("kept list") { ViewUtils2.storageFor("MODULE_LIST_KEY").getString("MODULE_LIST_DATA_KEY") != null }
        backend.stop()
        // a start with the stand-in gone shows the list kept from the last answer
        HomeModulesRepository.moduleListLiveData.value = null
        HomeModulesRepository.fetchHomeModules(false)
        waitFor("cached list") { moduleKeys() != null }
        assertEquals(fetched, moduleKeys())
        // with nothing kept either, the built-in list, which has no home block
        ViewUtils2.storageFor("MODULE_LIST_KEY").remove("MODULE_LIST_DATA_KEY")
        // nor the entrances an earlier test's home screen kept (the grid shows those before the answer)
        StorageManager.getStorage("entrancestorage").clear()
        HomeModulesRepository.moduleListLiveData.value = null
        HomeModulesRepository.fetchHomeModules(false)
        waitFor("built-in list") { moduleKeys() != null }
        assertEquals(listOf("main_module", "message_module"), moduleKeys())
    }

    @Test
    fun entranceGridBlockLoadsTheBusinessEntrancesInTheirOrder() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val controller = HomeBlockNavGridController(activity)
        waitFor("entrances") { controller.entranceList.value != null }
        val list = controller.entranceList.value!!.homeList!!
        assertEquals(listOf("hotel", "flight", "train", "activity", "bus", "boat"), list.map { it.businessType })
        assertEquals("welmevel://hotel/page", list[0].linkUrl)
        // businesses with a notice open it before they route
        assertEquals(true, list[2].popupInterceptJump)
        assertEquals(false, list[0].popupInterceptJump)
    }
}
