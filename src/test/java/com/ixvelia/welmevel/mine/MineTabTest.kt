package com.ixvelia.welmevel.mine

import com.ixvelia.welmevel.TestApp
import android.app.Application
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import com.ixvelia.welmevel.mine.entity.MenuResponse
import com.ixvelia.welmevel.mine.utils.MenuBuilder
import com.ixvelia.welmevel.setting.ui.SettingCurrencyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Me tab: logged out it starts with the log-in row and the menu; a menu row opens its link;
 * the rows are built from the server's menu groups.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MineTabTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        PartTestSupport.start(app)
        PartTestSupport.backend()
    }

    private fun meTab(): Pair<FragmentActivity, MineFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MineFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    @Test
    fun loggedOutMeTabShowsTheLogInRowAndTheMenu() {
        val (_, fragment) = meTab()
        TestApp.waitFor("menu rows") { fragment.menuAdapter.menuList.size > 1 }
        assertEquals("login", fragment.menuAdapter.menuList[0].indexKey)
        assertTrue(fragment.menuAdapter.menuList.any { it.indexKey == "detection" })
        assertTrue(!fragment.isLoggedIn())
    }

    @Test
    fun menuRowOpensItsLink() {
        val (activity, fragment) = meTab()
        MineMenuClickHandler(fragment).onMenuClick(
            MenuResponse.MenuBean(jumpUrl = "welmevel://setting/currency", indexKey = "currency"), ""
        )
        val started = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(SettingCurrencyActivity::class.java.name, started.component?.className)
    }

    @Test
    fun rowsAreGroupedSeparatedAndFiltered() {
        fun row(key: String, url: String = "welmevel://x/$key", show: Boolean = true) =
            MenuResponse.MenuBean(jumpUrl = url, indexKey = key, showFlag = show)
        val groups = listOf(
            MenuResponse.MenuBeanParent(
                listOf(row("order"), row("signOut", "welmevel://account/logout"), row("coupon"), row("hidden", show = false)),
                sort = 1
            ),
            MenuResponse.MenuBeanParent(listOf(row("currency")), sort = 2),
        )
        val rows = MenuBuilder.buildMenuList(MineFragment.buildEntryMenuBean(false), null, groups)
        assertEquals(listOf("login", "balanceGroup", null, "order", null, "currency"), rows.map { it.indexKey })
        // one card in the balance group gives the full-width card, separators are type 3
        assertEquals(listOf(1, 5, 3, 2, 3, 2), rows.map { it.menuType })
    }
}
