package com.welmevel.activities

import android.app.Application
import android.content.Intent
import com.ixvelia.network.NetworkConfig
import com.ixvelia.welmevel.TestApp
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.StubBackend

/**
 * The running campaigns against the backend stand-in: a country change fetches them again and the
 * new site's campaigns are the ones the hints read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CampaignReloadTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var backend: StubBackend

    @Volatile
    private var site = "HK"

    @Before
    fun setUp() {
        backend = TestApp.startBackend(app)
        NetworkConfig.requestInterceptorList.add { it.setHeader("WelmeVel-Site", site) }
    }

    @After
    fun tearDown() = TestApp.stopBackend(backend)

    private fun campaigns() = WelmeVelActivityManager.activityInfo?.body?.map { it.indexName }

    @Test
    fun countryChangeReloadsTheCampaigns() {
        WelmeVelActivityManager.activityInfo()
        TestApp.waitFor("HK campaigns") { campaigns() == listOf("firstBooking", "inviteFriends") }
        TestApp.awaitCalls()

        // the user switches to Taiwan: the receiver of the change broadcast fetches the campaigns again
        site = "TW"
        ActivityInfoHolder.registerSource.onReceive(app, Intent("change_country_currency"))
        TestApp.waitFor("TW campaigns") { campaigns() == listOf("firstBooking", "inviteFriends", "taiwanWeek") }
    }
}
