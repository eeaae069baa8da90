package com.ixvelia.welmevel.mine

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.ixvelia.welmevel.TestApp
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.widget.TextView
import app.login.clearLoginInfo
import app.login.saveUserInfo
import app.events2.MiscUtils
import com.ixvelia.welmevel.login.entity.UserInfoEntity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.ixvelia.welmevel.mine.adapter.MineMenuAdapter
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.SwitchCompat
import com.ixvelia.welmevel.mine.entity.BaseEntity
import com.ixvelia.welmevel.mine.entity.BindEmailEntity
import com.ixvelia.welmevel.mine.entity.CoinResponse
import com.ixvelia.welmevel.mine.entity.SubscribeEntity

/**
 * The Me tab: logged out it starts with the log-in row and the menu; a menu row opens its link;
 * the rows are built from the server's menu groups; a row tag's gradient written with a space
 * after the comma shows both colours; the subscription and coins a row was given stay when it is
 * bound again; the bind-e-mail row shows with a button colour it cannot read.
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
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val fragment = MineFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    /** Signs the stand-in's member in; the Me tab's host is the home screen, an AppCompatActivity. */
    private fun signIn(): ActivityController<AppCompatActivity> {
        val store = PartTestSupport.backend().store()
        saveUserInfo(UserInfoEntity.UserInfo(secToken = store.openSession(store.userByLogin("51234567")!!), fakeMemberId = "M100001"))
        return Robolectric.buildActivity(AppCompatActivity::class.java).setup()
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
    fun signedInMeTabGreetsTheMemberFromTheServer() {
        val host = signIn()
        try {
            val fragment = MineFragment()
            host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            val name = fragment.requireView().findViewById<TextView>(R.id.tv_login_or_register)
            // the stored session has no nickname: the greeting's name comes from user/query
            TestApp.waitFor("the member's name") { name.text.endsWith(" Amy") }
            assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.layout_top_login).visibility)
            assertTrue(fragment.isLoggedIn())
        } finally {
            // the tab stops hearing the login broadcasts
            host.destroy()
            clearLoginInfo()
        }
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

    @Test
    fun signedInMeTabShowsTheMembersTasksFromTheServer() {
        // the member signs in while the tab shows its menu (the tab's own menu load would
        // replace a task row that came in before it): the login broadcast brings the tasks in
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        try {
            val fragment = MineFragment()
            host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            TestApp.waitFor("menu rows") { fragment.menuAdapter.menuList.size > 1 }
            val store = PartTestSupport.backend().store()
            saveUserInfo(UserInfoEntity.UserInfo(secToken = store.openSession(store.userByLogin("51234567")!!), fakeMemberId = "M100001"))
            LocalBroadcastManager.getInstance(host.get()).sendBroadcast(Intent("login").putExtra("login_result", true))
            val list = fragment.requireView().findViewById<RecyclerView>(R.id.mine_fragment_rv)
            val exactly = View.MeasureSpec.EXACTLY
            // the task card is bound once it is on screen
            TestApp.waitFor("the member's tasks") {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(1920, exactly))
                list.layout(0, 0, 1080, 1920)
                fragment.menuAdapter.taskAdapter.itemCount == 3
            }
            assertEquals(listOf("Daily check-in", "Book a hotel", "Subscribe to deals"), fragment.menuAdapter.taskAdapter.items.map { it?.taskName })
        } finally {
            host.destroy()
            clearLoginInfo()
        }
    }

    @Test
    fun theSignedInDataAServerMenuLoadsKeepsTheProfileAndOffersTheSubscriptionWhichASaveTakesAway() {
        val host = signIn()
        try {
            val fragment = MineFragment()
            host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            TestApp.waitFor("menu rows") { fragment.menuAdapter.menuList.size > 1 }
            // what the server menu's observer loads (the menu's own path is not known: "")
            fragment.viewModel.loadLoginData()
            // the member's profile is kept for the tab's next start
            TestApp.waitFor("the kept profile") { MiscUtils.loadDecryptedUserInfo().contains("\"Amy\"") }
            // the profile has an e-mail, so the subscription row is offered; subscribing takes it away
            fragment.viewModel.loadConfigData(true)
            TestApp.waitFor("the subscription row") { fragment.menuAdapter.menuList.any { it.indexKey == "subscribe" } }
            fragment.viewModel.subscribeSave()
            TestApp.waitFor("the row gone") { fragment.menuAdapter.menuList.none { it.indexKey == "subscribe" } }
        } finally {
            host.destroy()
            clearLoginInfo()
            com.ixvelia.storage.StorageManager.getStorage("mine_storage").putString("key_user_info", "")
        }
    }

    @Test
    fun meTabMenuTagWithASpaceInItsGradientShowsBothColours() {
        val (_, fragment) = meTab()
        TestApp.waitFor("menu rows") { fragment.menuAdapter.menuList.any { it.indexKey == "order" } }
        // the server tags the orders row, its gradient written "#FF7A45, #FF4D4F"
        val index = fragment.menuAdapter.menuList.indexOfFirst { it.indexKey == "order" }
        fragment.menuAdapter.menuList[index].extend = MenuResponse.Extend(rightTag = MenuResponse.RightTag(
            name = "New", color = "#FFFFFF", gradientColor = "#FF7A45, #FF4D4F"))
        fragment.menuAdapter.notifyItemChanged(index)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.mine_fragment_rv)
        val exactly = View.MeasureSpec.EXACTLY
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(1920, exactly))
        list.layout(0, 0, 1080, 1920)
        val tag = (list.findViewHolderForAdapterPosition(index) as MineMenuAdapter.MenuViewHolder).binding.tvItemExpand
        assertEquals(View.VISIBLE, tag.visibility)
        assertEquals(listOf(Color.parseColor("#FF7A45"), Color.parseColor("#FF4D4F")), (tag.background as GradientDrawable).colors!!.toList())
    }

    @Test
    fun subscriptionAndCoinsStayOnTheirRowsWhenTheRowsAreBoundAgain() {
        val (_, fragment) = meTab()
        TestApp.waitFor("menu rows") { fragment.menuAdapter.menuList.any { it.indexKey == "order" } }
        val adapter = fragment.menuAdapter
        // the server's menu has a tagged invite row, and the config offers the subscription row
        adapter.menuList.first { it.indexKey == "order" }.apply {
            indexKey = "inviteFriends"
            extend = MenuResponse.Extend(rightTag = MenuResponse.RightTag(name = "Invite", color = "#FFFFFF"))
        }
        adapter.updateSubscribe(MenuResponse.MenuBean().apply { menuType = 6; indexKey = "subscribe" })
        // the member's subscription and coins come in, then the rows are bound afresh
        adapter.updateSubscribeInfo(BaseEntity(body = SubscribeEntity.SubscribeBody(isSubscribed = true)))
        adapter.updateCoinInfo(CoinResponse(body = CoinResponse.Coin(coins = "120")))
        adapter.notifyDataSetChanged()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.mine_fragment_rv)
        val exactly = View.MeasureSpec.EXACTLY
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(4000, exactly))
        list.layout(0, 0, 1080, 4000)
        val subscribe = list.findViewHolderForAdapterPosition(adapter.menuList.indexOfFirst { it.indexKey == "subscribe" })!!
        assertTrue(subscribe.itemView.findViewById<SwitchCompat>(com.ixvelia.welmevel.widget.R.id.switch_subscription).isChecked)
        val invite = list.findViewHolderForAdapterPosition(adapter.menuList.indexOfFirst { it.indexKey == "inviteFriends" })
        assertEquals("120", (invite as MineMenuAdapter.MenuViewHolder).binding.tvItemExpand.text.toString())
    }

    @Test
    fun bindEmailRowWithAButtonColourThePhoneCannotReadStillShows() {
        val (_, fragment) = meTab()
        TestApp.waitFor("menu rows") { fragment.menuAdapter.menuList.any { it.indexKey == "order" } }
        // the bind-e-mail guide comes with a button colour that is not a colour
        fragment.menuAdapter.bindEmail = BindEmailEntity.BindEmail(guideBoundEmailFlag = true, text = "Bind your e-mail",
            buttonText = "Bind", buttonTextColor = "#FF7A4")
        fragment.menuAdapter.updateEmailBind(MenuResponse.MenuBean().apply { menuType = 8; indexKey = "emailBind" })
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.mine_fragment_rv)
        val exactly = View.MeasureSpec.EXACTLY
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(4000, exactly))
        list.layout(0, 0, 1080, 4000)
        val row = list.findViewHolderForAdapterPosition(fragment.menuAdapter.menuList.indexOfFirst { it.indexKey == "emailBind" })
        assertEquals("Bind", (row as MineMenuAdapter.MenuBindEmail).binding.tvBindBtn.text.toString())
        assertEquals(Color.BLACK, row.binding.tvBindBtn.currentTextColor)
    }
}
