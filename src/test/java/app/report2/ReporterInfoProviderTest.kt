package app.report2

import android.app.Application
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.site.SiteManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The maps DataReporter attaches to events: the site comes from the registered SiteManager, the
 * session id is 20 digits and stays the same within a session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReporterInfoProviderTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestApp.openStores(app)
        SessionManager2.sessionId = ""
    }

    @Test
    fun eventMapsCarryTheSiteTheSessionAndTheAppIds() {
        val provider = ReporterInfoProvider(app)
        assertEquals(SiteManager().getSite(), provider.providerAppConfig()["site"])

        val session = provider.providerDataConfig()["sessionid"]!!
        assertTrue(session, Regex("[0-9]{20}").matches(session))
        assertEquals(session, provider.providerDataConfig()["sessionid"])

        val ids = provider.providerAppIdConfig()
        assertEquals("20000", ids["appid"])
    }
}
