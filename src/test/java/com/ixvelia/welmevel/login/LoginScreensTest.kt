package com.ixvelia.welmevel.login

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import app.login.clearLoginInfo
import app.login.isLoggedIn
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.mine.PartTestSupport
import com.ixvelia.welmevel.login.ui.BaseLoginActivity
import com.ixvelia.welmevel.login.view.LoginBtnView
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity
import android.content.pm.PackageInfo
import com.ixvelia.welmevel.login.ui.BindInviteCodeDialog
import com.ixvelia.welmevel.login.ui.LastLoginDialog
import com.ixvelia.welmevel.login.ui.LoginGuideActivity
import com.ixvelia.welmevel.login.ui.SignUpActivity
import com.ixvelia.welmevel.login.ui.LoginHomeActivity
import com.ixvelia.welmevel.login.ui.LoginVerifyActivity
import com.ixvelia.welmevel.setting.ui.SettingActivity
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
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.view.View
import app.login.saveLastLoginInfo
import app.login.setUserToken
import com.ixvelia.network.NetworkConfig
import com.ixvelia.regionpicker.ui.RegionPickerDialog
import com.ixvelia.storage.StorageManager
import com.ixvelia.welmevel.login.entity.UserInfoEntity
import com.ixvelia.welmevel.web.WebActivity
import com.ixvelia.welmevel.widget.ToastManager
import java.time.Duration
import stubs.backend.StubBackend

/**
 * The login screens against the backend stand-in: the account.login link opens the guide; phone
 * login sends the account check, opens the code screen, and the issued code logs in; a wrong code
 * is refused and the user stays logged out. Also email and password login, the country-code
 * picker, the last-login and invite-code dialogs, the needLogin/webNeedLogin interceptors, what
 * the app shows when the stand-in cannot read an encrypted body, and the launch's session
 * keep-alive.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginScreensTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        backend = TestApp.startBackend(app)
        PartTestSupport.start(app)
        clearLoginInfo()
        ToastManager.context = app
        forgetLastLoginAndInviteSwitch()
    }

    @After
    fun tearDown() {
        TestApp.stopBackend(backend)
        forgetLastLoginAndInviteSwitch()
        // a session a test logged in with is no later test's
        clearLoginInfo()
    }

    /** The guide offers the last login way and the invite code from stored values: none here. */
    private fun forgetLastLoginAndInviteSwitch() {
        StorageManager.getStorage("login").remove("last_login_type")
        StorageManager.getStorage("LoginConfig").putInt(0, "inviteCodeSwitch")
    }

    @Test
    fun loginLinkOpensTheGuide() {
        val origin = Robolectric.buildActivity(Activity::class.java).setup().get()
        kotlin.reflect.full.a_2.U("welmevel://account/login").routeFromContext(origin)
        val started = shadowOf(origin).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(LoginGuideActivity::class.java.name, started.component?.className)
    }

    /** The link opens the guide; returns it. */
    private fun openGuide(link: String, origin: Activity): LoginGuideActivity {
        kotlin.reflect.full.a_2.U(link).routeFromContext(origin)
        val guideIntent = shadowOf(origin).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(LoginGuideActivity::class.java.name, guideIntent?.component?.className)
        return Robolectric.buildActivity(LoginGuideActivity::class.java, guideIntent).setup().get()
    }

    /** account.login -> guide -> phone (101) or email (102) way; returns the guide and the way's screen intent. */
    private fun guideToPhone(
        link: String = "welmevel://account/login",
        origin: Activity = Robolectric.buildActivity(Activity::class.java).setup().get(),
        way: Int = 101,
    ): Pair<LoginGuideActivity, Intent> {
        val guide = openGuide(link, origin)
        guide.onLoginContainerClick(way, false)
        val phoneIntent = shadowOf(guide).nextStartedActivity
        assertEquals(LoginHomeActivity::class.java.name, phoneIntent.component?.className)
        return guide to phoneIntent
    }

    /** Guide -> phone (or email) screen -> account check -> code screen with the account; returns the code screen. */
    private fun codeScreenFor(phone: String, phoneIntent: Intent = guideToPhone().second): LoginVerifyActivity {
        val home = Robolectric.buildActivity(LoginHomeActivity::class.java, phoneIntent).setup().get()
        (if (home.isPhoneLogin) home.binding.etPhone else home.binding.etEmail).setText(phone)
        home.binding.llBtnLogin.performClick()
        var next: Intent? = null
        TestApp.waitFor("code screen") { next = next ?: shadowOf(home).nextStartedActivity; next != null }
        assertEquals(LoginVerifyActivity::class.java.name, next!!.component?.className)
        return Robolectric.buildActivity(LoginVerifyActivity::class.java, next).setup().get()
    }

    @Test
    fun phoneLoginWithTheIssuedCodeLogsIn() {
        val verify = codeScreenFor("51234567")
        verify.binding.codeVerificationView.text = backend.store().lastCode("51234567")
        assertTrue(verify.binding.llBtnLogin.isActivated)
        verify.binding.llBtnLogin.performClick()
        TestApp.waitFor("logged in") { isLoggedIn }
        TestApp.waitFor("code screen closed") { verify.isFinishing }
    }

    @Test
    fun wrongCodeIsRefused() {
        val verify = codeScreenFor("51234567")
        val good = backend.store().lastCode("51234567")
        verify.binding.codeVerificationView.text = if (good == "000000") "111111" else "000000"
        verify.binding.llBtnLogin.performClick()
        assertTrue(verify.isResendEnabled)
        // the answer puts the login button back
        TestApp.waitFor("answer") { !verify.isResendEnabled }
        assertFalse(isLoggedIn)
        assertFalse(verify.isFinishing)
    }

    @Test
    fun linkThatNeedsLoginOpensLoginFirstAndContinuesAfterIt() {
        val origin = Robolectric.buildActivity(Activity::class.java).setup().get()
        fun nextStarted() = shadowOf(origin).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        // the link opens the guide; its phone way's code screen logs in and both close
        // with the success the guide hears (Android hands the result back)
        val (guide, phoneIntent) = guideToPhone("welmevel://setting/page?needLogin=1", origin)
        val verify = codeScreenFor("51234567", phoneIntent)
        verify.binding.codeVerificationView.text = backend.store().lastCode("51234567")
        verify.binding.llBtnLogin.performClick()
        TestApp.waitFor("logged in") { verify.isFinishing }
        assertTrue(isLoggedIn)
        shadowOf(guide).receiveResult(phoneIntent, Activity.RESULT_OK, shadowOf(verify).resultIntent)

        var next: Intent? = null
        TestApp.waitFor("the page asked for") { next = next ?: nextStarted(); next != null }
        assertEquals(SettingActivity::class.java.name, next!!.component?.className)
    }

    @Test
    fun emailLoginWithTheIssuedCodeLogsIn() {
        val verify = codeScreenFor("amy@example.com", guideToPhone(way = 102).second)
        assertEquals(0, verify.loginType)
        verify.binding.codeVerificationView.text = backend.store().lastCode("amy@example.com")
        verify.binding.llBtnLogin.performClick()
        TestApp.waitFor("logged in") { isLoggedIn }
        assertEquals("amy@example.com", com.ixvelia.welmevel.login.route.LoginInterfaceImpl().getOriginalEmail())
    }

    @Test
    fun passwordLoginRefusesAWrongPasswordThenLogsIn() {
        val verify = codeScreenFor("51234567")
        // the account has a password: the screen offers it, and the switch shows its form
        assertEquals(View.VISIBLE, verify.binding.llLoginWay2.visibility)
        verify.binding.llLoginWay2.performClick()
        assertFalse(verify.isCodeLogin)
        assertEquals(View.VISIBLE, verify.binding.containerPwd.root.visibility)

        verify.binding.containerPwd.etPassword.setText("not-the-password")
        verify.binding.llBtnLogin.performClick()
        TestApp.waitFor("refusal shown") { ShadowToast.getTextOfLatestToast() == "Wrong account or password" }
        assertFalse(isLoggedIn)

        verify.binding.containerPwd.etPassword.setText("Demo-pass-1")
        verify.binding.llBtnLogin.performClick()
        TestApp.waitFor("logged in") { isLoggedIn && verify.isFinishing }
    }

    @Test
    fun regionPickerSetsTheAreaCodeANewNumberSignsUpWith() {
        val home = Robolectric.buildActivity(LoginHomeActivity::class.java, guideToPhone().second).setup().get()
        home.binding.llAreaCodeContainer.performClick()
        var picker: RegionPickerDialog? = null
        TestApp.waitFor("region picker") { picker = ShadowDialog.getLatestDialog() as? RegionPickerDialog; picker?.isShowing == true }
        val list = picker!!.viewBinding.rvRegionPicker
        val japan = (list.adapter as com.ixvelia.regionpicker.adapter.RegionAdapter).regions.indexOfFirst { it.areaCode == "81" }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2400)
        list.findViewHolderForAdapterPosition(japan)!!.itemView.performClick()
        assertFalse(picker!!.isShowing)
        assertEquals("81", home.binding.tvRegionCode.text.toString())

        home.binding.etPhone.setText("312345678")
        home.binding.llBtnLogin.performClick()
        TestApp.waitFor("code screen") { shadowOf(home).peekNextStartedActivity() != null }
        // a new number of that region: the check offers sign-up with the picked code
        val next = shadowOf(home).nextStartedActivity
        assertEquals(SignUpActivity::class.java.name, next.component?.className)
        assertEquals("81", next.getStringExtra(BaseLoginActivity.EXTRA_AREA_CODE))

        // the issued code signs the number up, under the picked code
        val signUp = Robolectric.buildActivity(SignUpActivity::class.java, next).setup().get()
        signUp.binding.codeVerificationView.text = backend.store().lastCode("312345678")
        signUp.binding.llBtnLogin.performClick()
        TestApp.waitFor("signed up") { isLoggedIn && signUp.isFinishing }
        assertEquals("81", backend.store().userByLogin("312345678")!!["mobileAreaCode"])
    }

    @Test
    fun phoneScreenWithoutNetworkFallsBackToTheDefaultAreaCode() {
        val phoneIntent = guideToPhone().second
        TestApp.stopBackend(backend)
        // the regions cannot be fetched: the screen takes the default code, as for an unknown region
        val home = Robolectric.buildActivity(LoginHomeActivity::class.java, phoneIntent).setup().get()
        TestApp.waitFor("default area code") { home.areaCode == "+852" }
        backend = TestApp.startBackend(app)
        assertEquals("+852", home.binding.tvRegionCode.text.toString())
    }

    @Test
    fun emptyPhoneLeavesLoginOffAndSendsNothing() {
        val home = Robolectric.buildActivity(LoginHomeActivity::class.java, guideToPhone().second).setup().get()
        home.binding.etPhone.setText("5")
        home.binding.etPhone.setText("")
        assertFalse(home.binding.llBtnLogin.isActivated)
        home.binding.llBtnLogin.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(home.pendingFlag)
        assertTrue(backend.store().requestLog().none { it.contains("quickLoginQuery") })
    }

    @Test
    fun lastLoginDialogOffersTheLastWayWithItsAccount() {
        val amy = UserInfoEntity.UserInfo(mobileOriginal = "51234567", mobileAreaCode = "852", secToken = "t")
        saveLastLoginInfo(101, amy)
        StorageManager.getStorage("LoginConfig").putString("login_list", "Email,Mobile")
        val guide = openGuide("welmevel://account/login", Robolectric.buildActivity(Activity::class.java).setup().get())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val dialog = ShadowDialog.getLatestDialog() as LastLoginDialog
        assertTrue(dialog.isShowing)
        assertTrue(dialog.binding.tvLoginLastSubTitle.text.contains("852 51234567"))
        dialog.binding.llBtnLastLogin.performClick()
        assertFalse(dialog.isShowing)
        val phone = shadowOf(guide).nextStartedActivity
        assertEquals(LoginHomeActivity::class.java.name, phone.component?.className)
        val home = Robolectric.buildActivity(LoginHomeActivity::class.java, phone).setup().get()
        assertEquals("51234567", home.binding.etPhone.text.toString())
        assertEquals("852", home.areaCode)
    }

    @Test
    fun inviteCodeDialogRefusesAnUnknownCodeAndBindsAKnownOne() {
        StorageManager.getStorage("LoginConfig").putInt(1, "inviteCodeSwitch")
        val guide = openGuide("welmevel://account/login", Robolectric.buildActivity(Activity::class.java).setup().get())
        assertEquals(View.VISIBLE, guide.binding.tvBindInvite.visibility)
        guide.binding.tvBindInvite.performClick()
        val dialog = ShadowDialog.getLatestDialog() as BindInviteCodeDialog
        dialog.binding.etVerfityCode.setText("NOPE99")
        dialog.binding.llBtnBind.performClick()
        TestApp.waitFor("refusal") { dialog.binding.tvCodeSecurity.visibility == View.VISIBLE && !dialog.loading }
        assertEquals("Invite code not found", dialog.binding.tvCodeSecurity.text.toString())
        assertTrue(dialog.isShowing)

        dialog.binding.etVerfityCode.setText("BEN2024")
        dialog.binding.llBtnBind.performClick()
        TestApp.waitFor("bound") { !dialog.isShowing }
        assertEquals("BEN2024", guide.inviteCode)
    }

    @Test
    fun webPageThatNeedsLoginOpensLoginFirstAndContinuesAfterIt() {
        val origin = Robolectric.buildActivity(Activity::class.java).setup().get()
        val page = "https://app.travel.example/stub/h5/coupon?needLogin=1"
        val link = "welmevel://web/home?url=" + java.net.URLEncoder.encode(page, "UTF-8")
        val (guide, phoneIntent) = guideToPhone(link, origin)
        val verify = codeScreenFor("51234567", phoneIntent)
        verify.binding.codeVerificationView.text = backend.store().lastCode("51234567")
        verify.binding.llBtnLogin.performClick()
        TestApp.waitFor("logged in") { verify.isFinishing }
        shadowOf(guide).receiveResult(phoneIntent, Activity.RESULT_OK, shadowOf(verify).resultIntent)

        var next: Intent? = null
        TestApp.waitFor("the page asked for") { next = next ?: shadowOf(origin).nextStartedActivity ?: shadowOf(app).nextStartedActivity; next != null }
        assertEquals(WebActivity::class.java.name, next!!.component?.className)
        assertEquals(page, next!!.getStringExtra("url"))
    }

    /** The guide of the account.login link with the given login ways; returns it. */
    private fun guideWithWays(ways: String): LoginGuideActivity {
        StorageManager.getStorage("LoginConfig").putString("login_list", ways)
        return openGuide("welmevel://account/login", Robolectric.buildActivity(Activity::class.java).setup().get())
    }

    /** The guide's button of a login way (1 Google, 2 Facebook, 7 WeChat, 10 LINE, 101 phone, 102 email). */
    private fun wayButton(guide: LoginGuideActivity, type: Int): LoginBtnView? =
        (0 until guide.binding.thirdContainer.childCount).map { guide.binding.thirdContainer.getChildAt(it) }
            .filterIsInstance<LoginBtnView>().firstOrNull { it.loginType == type }

    /** A way's button tapped opens its sign-in screen, whose answer (from answer) the guide shows as the app's auth error. */
    private fun signInAnswered(guide: LoginGuideActivity, type: Int, screen: String, answer: (Intent) -> Pair<Int, Intent?>) {
        wayButton(guide, type)!!.getChildAt(0).performClick()
        // (the started activities include the guide itself, started with no request code)
        var signIn: ShadowActivity.IntentForResult? = null
        TestApp.waitFor("the sign-in screen") {
            signIn = signIn ?: shadowOf(guide).nextStartedActivityForResult?.takeIf { it.requestCode != -1 }
            signIn != null
        }
        assertEquals(screen, signIn!!.intent.component?.className)
        val (code, data) = answer(signIn!!.intent)
        shadowOf(guide).receiveResult(signIn!!.intent, code, data)
        TestApp.waitFor("the auth error") { ShadowToast.getTextOfLatestToast() == guide.getString(R.string.app_70001_login_auth_error) }
        assertFalse(isLoggedIn)
        assertFalse(guide.isFinishing)
    }

    @Test
    fun notMainlandTheGuideShowsNoMainlandProtocolAndAWayGoesOnWithoutIt() {
        // this build's vendor is not the mainland one: no mainland protocol line, no protocol dialog before a way
        val guide = guideWithWays("Email,Mobile")
        assertEquals(View.GONE, guide.binding.tvMainlandPrivacy.visibility)
        // the phone way opens its screen at once (with the protocol to agree, the dialog comes first and nothing opens)
        wayButton(guide, 101)!!.getChildAt(0).performClick()
        assertEquals(LoginHomeActivity::class.java.name, shadowOf(guide).nextStartedActivity.component?.className)
    }

    @Test
    fun googleSignInLeftWithoutAnAccountShowsTheAuthError() {
        signInAnswered(guideWithWays("Google,Email"), 1, "com.google.android.gms.auth.api.signin.internal.SignInHubActivity") { Activity.RESULT_CANCELED to null }
    }

    @Test
    fun facebookSignInCancelledShowsTheAuthError() {
        // the app's start (app.globalinit) starts the Facebook SDK the login uses
        kotlin.reflect.full.a_2.T("app", "globalinit").start(app)
        signInAnswered(guideWithWays("Facebook,Email"), 2, "com.facebook.FacebookActivity") { Activity.RESULT_CANCELED to null }
    }

    @Test
    fun lineSignInAnswersCancelledAndTheGuideShowsTheAuthError() {
        // LINE's way is offered only on a phone with the LINE app
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "jp.naver.line.android" })
        signInAnswered(guideWithWays("Line,Email"), 10, LineAuthenticationActivity::class.java.name) { intent ->
            val line = Robolectric.buildActivity(LineAuthenticationActivity::class.java, intent).setup().get()
            shadowOf(line).resultCode to shadowOf(line).resultIntent
        }
    }

    @Test
    fun withNoWeChatAppTheGuideOffersNoWeChatWay() {
        val guide = guideWithWays("WeChat,Email,Mobile")
        assertEquals(null, wayButton(guide, 7))
        assertEquals(listOf(102, 101), (0 until guide.binding.thirdContainer.childCount).mapNotNull { (guide.binding.thirdContainer.getChildAt(it) as? LoginBtnView)?.loginType })
    }

    @Test
    fun encryptedAccountCheckShowsTheServersRefusal() {
        // the app's own client: POST bodies encrypted for the real server's key, which the stand-in cannot read
        NetworkConfig.initialize(backend.baseUrl(), app, true, false) { it }
        val home = Robolectric.buildActivity(LoginHomeActivity::class.java, guideToPhone(way = 102).second).setup().get()
        home.binding.etEmail.setText("amy@example.com")
        home.binding.llBtnLogin.performClick()
        TestApp.waitFor("the answer") { !home.pendingFlag }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("loginName"))
        assertEquals(null, shadowOf(home).nextStartedActivity)
        assertEquals(View.VISIBLE, home.binding.tvLoginBtn.visibility)
    }

    @Test
    fun launchKeepsASignedInSessionAlive() {
        TestApp.stopBackend(backend)
        backend = TestApp.startBackend(app, signedIn = true)
        val member = backend.store().userByLogin("51234567")
        setUserToken(backend.store().openSession(member))
        kotlin.reflect.full.a_2.T("launchinit", "action").start(app)
        TestApp.waitFor("session extended") { backend.store().requestLog().any { it.endsWith("user/extenDuration -> 200") } }
    }

    @Test
    fun signedInUserLogsOutFromTheSettingsPage() {
        TestApp.stopBackend(backend)
        backend = TestApp.startBackend(app, signedIn = true)
        val verify = codeScreenFor("51234567")
        verify.binding.codeVerificationView.text = backend.store().lastCode("51234567")
        verify.binding.llBtnLogin.performClick()
        TestApp.waitFor("logged in") { isLoggedIn }

        val results = mutableListOf<Boolean>()
        val receiver = object : android.content.BroadcastReceiver() {
            override fun onReceive(context: android.content.Context, intent: Intent) {
                results += intent.getBooleanExtra("result", false)
            }
        }
        val broadcasts = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(app)
        broadcasts.registerReceiver(receiver, android.content.IntentFilter("logout"))
        try {
            val origin = Robolectric.buildActivity(Activity::class.java).setup().get()
            kotlin.reflect.full.a_2.U("welmevel://setting/page").routeFromContext(origin)
            val settings = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(origin).nextStartedActivity).setup().get()
            settings.binding.itemLogout.performClick()
            TestApp.waitFor("logout broadcast") { results.isNotEmpty() }
            assertEquals(listOf(true), results)
            assertFalse(isLoggedIn)
            assertTrue(backend.store().requestLog().any { it.endsWith("user/signout -> 200") })
        } finally {
            broadcasts.unregisterReceiver(receiver)
        }
    }
}
