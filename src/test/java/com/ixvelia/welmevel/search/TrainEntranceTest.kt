package com.ixvelia.welmevel.search

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Looper
import app.link.DeepLink
import app.state.AppGlobals
import com.ixvelia.network.NetworkConfig
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.trainentrance.TrainEntranceActivity
import converter.ResponseConverter
import kotlin.reflect.full.a_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowDialog
import preference.PreferenceStore
import stubs.backend.StubBackend
import java.time.Duration

/**
 * The train search form opened by its link: a search without stations shows the app's tip and
 * opens nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrainEntranceTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        DeepLink.registeredSchemes.add("welmevel")
        DeepLink.defaultScheme = "welmevel"
        backend = TestApp.startBackend(app)
        // the image loader the banners use, as the Application sets it up
        AppGlobals.appContext = app
        // the phone has let the app locate it
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        LocaleProvider.setLocale("en-HK")
        LocaleProvider.setCurrency("HKD")
        PreferenceStore.putString("train_entrance_search_info_en-HK_HKD", "")
    }

    @After
    fun tearDown() {
        NetworkConfig.runningCalls.forEach { it.get()?.cancel() }
        NetworkConfig.runningCalls.clear()
        NetworkConfig.converter = ResponseConverter.Default
        backend.stop()
    }

    private fun openForm(): TrainEntranceActivity {
        val origin = Robolectric.buildActivity(Activity::class.java).setup().get()
        a_2.U("welmevel://train/page").routeFromContext(origin)
        val intent = shadowOf(origin).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(TrainEntranceActivity::class.java.name, intent.component?.className)
        val form = Robolectric.buildActivity(TrainEntranceActivity::class.java, intent).setup().get()
        // what opening the form started (the permission check, the link itself) is not the search
        while (shadowOf(form).nextStartedActivityForResult != null) Unit
        while (shadowOf(form).nextStartedActivity != null) Unit
        // past the form's fast-click guard (the clock is Robolectric's)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return form
    }

    @Test
    fun searchWithoutStationsShowsTheTipAndOpensNothing() {
        val form = openForm()
        form.binding.btnSearch.performClick()
        assertNotNull(ShadowDialog.getLatestDialog())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertNull(shadowOf(form).nextStartedActivityForResult)
    }
}
