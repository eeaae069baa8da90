package com.ixvelia.welmevel.setting

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.callback2.ResponseHandler
import app.router.core.RouterHolder
import org.robolectric.RuntimeEnvironment
import com.ixvelia.storage.StorageManager
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.mine.PartTestSupport
import com.ixvelia.welmevel.setting.ui.SettingAboutActivity
import com.ixvelia.welmevel.setting.ui.SettingActivity
import com.ixvelia.welmevel.setting.ui.SettingSystemActivity
import com.ixvelia.welmevel.setting.ui.SettingCurrencyActivity
import com.ixvelia.welmevel.setting.ui.SettingLocaleActivity
import com.ixvelia.welmevel.setting.ui.SettingSiteActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import app.login.clearLoginInfo
import app.login.isLoggedIn
import app.login.saveUserInfo
import com.ixvelia.welmevel.login.entity.UserInfoEntity
import com.ixvelia.welmevel.multilanguage.utils.MultiLanguageHelper
import com.ixvelia.welmevel.setting.ui.SettingNotificationActivity
import com.ixvelia.welmevel.setting.ui.SettingPrivacyActivity
import resource.ResourceUtils
import com.ixvelia.network.NetworkConfig

/**
 * The settings screens: the page opened by its link shows the chosen currency from the server's
 * list; a currency or language picked is stored and announced; the site picker lists the sites.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingScreensTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val store get() = StorageManager.getStorage("setting_storage")

    @Before
    fun setUp() {
        PartTestSupport.start(app)
        PartTestSupport.backend()
        LocaleProvider.setLocale("en-HK")
        LocaleProvider.setCurrency("MYR")
    }

    private fun rows(list: RecyclerView): RecyclerView {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list
    }

    @Test
    fun settingsPageOpensFromItsLinkAndShowsTheCurrency() {
        val origin = Robolectric.buildActivity(Activity::class.java).setup().get()
        kotlin.reflect.full.a_2.U("welmevel://setting/page").routeFromContext(origin)
        val intent = shadowOf(origin).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, intent.component?.className)

        val screen = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
        TestApp.waitFor("currency row") { screen.binding.tvItemCurrency.text.isNotEmpty() }
        assertEquals("MYR - Malaysian Ringgit (RM)", screen.binding.tvItemCurrency.text.toString())
        // the list is kept for the currency picker, under the language it came in
        assertTrue(store.getString("currency_en-HK")!!.contains("\"MYR\""))
    }

    @Test
    fun settingsRowsOpenTheAboutPageAndThePrivacyPageWhoseRowOpensTheAppsSystemSettings() {
        val screen = Robolectric.buildActivity(SettingActivity::class.java, opened("welmevel://setting/page")).setup().get()
        screen.binding.root.findViewById<android.view.View>(com.ixvelia.welmevel.setting.R.id.item_about).performClick()
        val about = shadowOf(screen).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(SettingAboutActivity::class.java.name, about.component?.className)

        screen.binding.itemPrivacy.performClick()
        val privacy = Robolectric.buildActivity(SettingPrivacyActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        // no supported vendor here, so the mainland content and ads switches stay hidden
        assertEquals(android.view.View.GONE, privacy.findViewById<android.view.View>(com.ixvelia.welmevel.setting.R.id.item_mainland_content).visibility)
        privacy.findViewById<android.view.View>(com.ixvelia.welmevel.setting.R.id.item_system_permission_manager).performClick()
        val system = shadowOf(privacy).nextStartedActivity
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.action)
        assertEquals("package:" + app.packageName, system.dataString)
    }

    /** Opens [link] from a plain screen and returns the intent the router started. */
    private fun opened(link: String): Intent {
        val origin = Robolectric.buildActivity(Activity::class.java).setup().get()
        kotlin.reflect.full.a_2.U(link).routeFromContext(origin)
        return shadowOf(origin).nextStartedActivity ?: shadowOf(app).nextStartedActivity
    }

    @Test
    fun aboutPageShowsTheVersionAndOpensATappedAgreement() {
        val intent = opened("welmevel://setting/about")
        assertEquals(SettingAboutActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(SettingAboutActivity::class.java, intent).setup().get()
        val version = screen.findViewById<android.widget.TextView>(com.ixvelia.welmevel.setting.R.id.tv_version).text
        assertTrue("$version", version.isNotBlank())
        TestApp.waitFor("agreements listed") { screen.clauseAdapter.itemCount >= 2 }

        // the web host and the handler of web links the Application sets at start
        com.ixvelia.welmevel.base.constants.HostConfig.webHostUrl = "https://app.travel.example/"
        val routeCallback = RouterHolder.DEFAULT.callback
        RouterHolder.DEFAULT.callback = ResponseHandler(1)
        val page = try {
            screen.pick(1)
            shadowOf(screen).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        } finally {
            RouterHolder.DEFAULT.callback = routeCallback
        }
        val url = page.getStringExtra("url") ?: page.dataString
        assertTrue("$url", url!!.endsWith("pbase/setpage/agreement?agreementType=" + screen.clauseAdapter.getItem(1)!!.agreementType))
    }

    @Test
    fun systemPageOpensTheNetworkDiagnosis() {
        val intent = opened("welmevel://setting/system")
        assertEquals(SettingSystemActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(SettingSystemActivity::class.java, intent).setup().get()
        screen.findViewById<android.view.View>(com.ixvelia.welmevel.setting.R.id.item_network_detection).performClick()
        val next = shadowOf(screen).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(com.ixvelia.welmevel.vallanor.VallaNorActivity::class.java.name, next.component?.className)
    }

    @Test
    fun updateLinkShowsTheAppInTheStore() {
        kotlin.reflect.full.a_2.T("update", "market").start(app)
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=" + app.packageName, store.dataString)
    }

    @Test
    fun pickedCurrencyIsStoredAndAnnounced() {
        store.putString(
            "currency_en-HK",
            """{"status":200,"body":[{"currency":"US Dollar","currencyCode":"USD","symbol":"US$"},
               {"currency":"Hong Kong Dollar","currencyCode":"HKD","symbol":"HK$"}]}"""
        )
        val heard = ArrayList<String>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                heard.add(intent.action!!)
            }
        }, IntentFilter("change_country_currency"))

        val picker = Robolectric.buildActivity(SettingCurrencyActivity::class.java).setup().get()
        val list = rows(picker.findViewById(com.ixvelia.welmevel.setting.R.id.rv_list))
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        TestApp.waitFor("the broadcast") { heard.isNotEmpty() }

        assertEquals("HKD", LocaleProvider.getCurrency())
        // local broadcasts are delivered from the main looper
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf("change_country_currency"), heard)
        assertTrue(picker.isFinishing)
    }

    @Test
    fun pickedLanguageIsStored() {
        store.putString(
            "locale",
            """{"status":200,"body":[{"locale":"en-HK","showName":"English (Hong Kong)"},
               {"locale":"zh-TW","showName":"Traditional Chinese (Taiwan)"}]}"""
        )
        val picker = Robolectric.buildActivity(SettingLocaleActivity::class.java).setup().get()
        val list = rows(picker.findViewById(com.ixvelia.welmevel.setting.R.id.rv_list))
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        assertEquals("zh-TW", LocaleProvider.getLocale())
        assertTrue(picker.isFinishing)
    }

    @Test
    fun sitePickerListsTheSitesAndMarksTheCurrentOne() {
        LocaleProvider.storage.putString("storage_key_site", "MY")
        val sites = """{"status":200,"body":[{"code":"HK","name":"Hong Kong"},{"code":"MY","name":"Malaysia"}]}"""
        val intent = Intent(app, SettingSiteActivity::class.java).putExtra("siteList", sites)
        val picker = Robolectric.buildActivity(SettingSiteActivity::class.java, intent).setup().get()
        val list = rows(picker.findViewById(com.ixvelia.welmevel.setting.R.id.rv_list))

        assertEquals(2, list.adapter!!.itemCount)
        val marked = list.findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<android.view.View>(com.ixvelia.welmevel.setting.R.id.img_selected)
        assertEquals(android.view.View.VISIBLE, marked.visibility)
    }

    @Test
    fun pickerWithoutSitesCloses() {
        val picker = Robolectric.buildActivity(SettingSiteActivity::class.java).setup().get()
        assertTrue(picker.isFinishing)
    }

    @Test
    fun signedInTheSwitchShowsTheSubscriptionUnsubscribesAndSignOutEndsTheSession() {
        val store = PartTestSupport.backend().store()
        val amy = store.userByLogin("51234567")!!
        saveUserInfo(UserInfoEntity.UserInfo(secToken = store.openSession(amy), fakeMemberId = "M100001"))
        try {
            val screen = Robolectric.buildActivity(SettingActivity::class.java, opened("welmevel://setting/page")).setup().get()
            val switch = screen.binding.switchSubscription
            // the member's subscription comes from the server before the switch can be used
            TestApp.waitFor("subscription state") { switch.isEnabled }
            assertTrue(switch.isChecked)
            switch.performClick()
            TestApp.waitFor("unsubscribed") { amy["subscribed"] == false }
            switch.performClick()
            TestApp.waitFor("subscribed again") { amy["subscribed"] == true }

            screen.binding.itemLogout.performClick()
            TestApp.waitFor("signed out") { !isLoggedIn }
        } finally {
            amy["subscribed"] = true
            clearLoginInfo()
        }
    }

    @Test
    fun notificationRowOpensTheNotificationSettingsPage() {
        // the page is a member's (needLogin=1): signed out it would ask to log in first
        val store = PartTestSupport.backend().store()
        saveUserInfo(UserInfoEntity.UserInfo(secToken = store.openSession(store.userByLogin("0912345678")!!), fakeMemberId = "M100002"))
        val screen = Robolectric.buildActivity(SettingActivity::class.java, opened("welmevel://setting/page")).setup().get()
        screen.binding.itemNotification.performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(SettingNotificationActivity::class.java.name, next.component?.className)

        com.ixvelia.welmevel.base.constants.HostConfig.webHostUrl = "https://app.travel.example/"
        val routeCallback = RouterHolder.DEFAULT.callback
        RouterHolder.DEFAULT.callback = ResponseHandler(1)
        val page = try {
            val relay = Robolectric.buildActivity(SettingNotificationActivity::class.java, next).setup().get()
            assertTrue(relay.isFinishing)
            shadowOf(relay).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        } finally {
            RouterHolder.DEFAULT.callback = routeCallback
            clearLoginInfo()
        }
        val url = page.getStringExtra("url") ?: page.dataString
        assertTrue(page.toUri(0), "$url".startsWith("https://app.travel.example/pbase/setpage/notificationSetting?"))
    }

    @Test
    fun languagePackUpdateGivesTheAppsTextsTheServersWording() {
        // the Application keeps its context where the language packs find their folder
        kotlin.text.r_2.a = app
        val texts = MultiLanguageHelper.getLanguageStore("en-hk")
        texts.clear()
        try {
            kotlin.reflect.full.a_2.T("multi", "update").start(app)
            TestApp.waitFor("the English pack") { texts.getString("multi_language_version") == "3" }
            // the pack is written to its store's file, for the next start to find
            assertTrue(ShadowLog.getLogsForTag("MMKV").toString(), ShadowLog.getLogsForTag("MMKV").none { it.type == android.util.Log.ERROR })
            assertEquals("Network error, please try again", ResourceUtils.getString(com.ixvelia.welmevel.network.R.string.app_70001_network_error, app))
        } finally {
            texts.clear()
        }
    }

    @Test
    fun settingsPageTellsOfANewerVersion() {
        // each request names the app's version (app/header does so for the app)
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName!!
        NetworkConfig.requestInterceptorList.add { it.setHeader("WelmeVel-AppVersion", version) }
        try {
            val screen = Robolectric.buildActivity(SettingActivity::class.java, opened("welmevel://setting/page")).setup().get()
            TestApp.waitFor("the update tip") { screen.binding.tvAboutTag.visibility == android.view.View.VISIBLE }
            assertEquals("Version 1.41.0 is available", screen.binding.tvAboutTag.text.toString())
        } finally {
            NetworkConfig.requestInterceptorList.clear()
        }
    }
}
