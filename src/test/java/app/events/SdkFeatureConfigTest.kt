package app.events

import app.config.TrackerConfig
import com.aldabex.mobile.fortersdk.ConfigKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** The fraud SDK's remote feature configuration: global status, key overrides and event filter. */
class SdkFeatureConfigTest {
    private fun features(globalPriority: String?) = """[
        {"featureName":"eventFilter","featureType":"event","priority":"true",
         "keysOverride":{"NAVIGATION":"true","pageTitle":"false"}}
        ${if (globalPriority == null) "" else """,{"featureName":"globalConfiguration","featureType":"config",
         "priority":"$globalPriority","keysOverride":{"compressEvents":"true"}}"""}
    ]"""

    @Test
    fun statusFollowsTheGlobalFeatureAndItsFlag() {
        assertEquals(1, ConfigParser(features("TRUE")).status)
        assertEquals(2, ConfigParser(features("false")).status)
        assertEquals(3, ConfigParser(features(null)).status)
        val broken = ConfigParser("not json")
        assertEquals(4, broken.status)
        assertNull(broken.findFeature("globalConfiguration"))
    }

    @Test
    fun overridesGoIntoACopyOnceAndTheCopyIsKept() {
        val parser = ConfigParser(features("true"))
        val given = TrackerConfig("site-1").apply { settings.setValue(ConfigKey.COMPRESS_EVENTS, "false") }
        parser.featureConfig = given
        val merged = parser.resolveConfig()
        assertNotSame(given, merged)
        assertEquals("true", merged.settings.getValue(ConfigKey.COMPRESS_EVENTS))
        assertEquals("false", given.settings.getValue(ConfigKey.COMPRESS_EVENTS))
        assertEquals("site-1", merged.siteId)
        assertNull(parser.featureConfig)
        assertSame(merged, parser.resolveConfig())
    }

    @Test
    fun eventRuleSplitsFlaggedTypesFromBlockedNames() {
        val filter = EventFilter(ConfigParser(features(null)).findFeature("eventFilter"))
        assertEquals(listOf("NAVIGATION"), filter.eventTypes)
        assertFalse(filter.isAllowedEvent("pageTitle"))
        assertTrue(filter.isAllowedEvent("sessionID"))
    }
}
