package com.ixvelia.welmevel.site

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.mine.PartTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * How the app settles site and currency: a chosen currency wins, else the stored site's currency,
 * else US dollars; a site is the stored one, else the device's country when it is served.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SiteRulesTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        PartTestSupport.start(app)
        LocaleProvider.storage.remove("storage_key_currency")
        LocaleProvider.storage.remove("storage_key_site")
    }

    @Test
    fun siteCurrencyIgnoresCaseAndRefusesUnservedSites() {
        assertEquals("MYR", SiteHelper.getCurrencyForSite("my"))
        assertEquals("TWD", SiteHelper.getCurrencyForSite("TW"))
        assertNull(SiteHelper.getCurrencyForSite("CN"))
        assertNull(SiteHelper.getCurrencyForSite(""))
    }

    @Test
    fun chosenCurrencyWinsThenTheSitesThenUsDollars() {
        val sites = SiteManager()
        LocaleProvider.storage.putString("storage_key_site", "MY")
        assertEquals("MYR", sites.getCurrency())
        LocaleProvider.setCurrency("JPY")
        assertEquals("JPY", sites.getCurrency())
        LocaleProvider.storage.remove("storage_key_currency")
        LocaleProvider.storage.putString("storage_key_site", "CN")
        assertEquals("USD", sites.getCurrency())
    }

    @Test
    fun siteIsTheStoredOneElseAServedDefault() {
        assertTrue(TEOSite.sites.contains(SiteManager().getSite().uppercase()))
        LocaleProvider.storage.putString("storage_key_site", "TW")
        assertEquals("TW", SiteManager().getSite())
    }
}
