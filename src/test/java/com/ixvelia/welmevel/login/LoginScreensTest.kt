package com.ixvelia.welmevel.login

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import app.login.clearLoginInfo
import app.login.isLoggedIn
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.mine.PartTestSupport
import com.ixvelia.welmevel.login.ui.LoginGuideActivity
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
import stubs.backend.StubBackend

/**
 * The login screens against the backend stand-in: the account.login link opens the guide; phone
 * login sends the account check, opens the code screen, and the issued code logs in; a wrong code
 * is refused and the user stays logged out.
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
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    @Test
    fun loginLinkOpensTheGuide() {
        val origin = Robolectric.buildActivity(Activity::class.java).setup().get()
        kotlin.reflect.full.a_2.U("welmevel://account/login").routeFromContext(origin)
        val started = shadowOf(origin).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(LoginGuideActivity::class.java.name, started.component?.className)
    }

    /** account.login -> guide -> phone way; returns the guide and the phone screen's intent. */
    private fun guideToPhone(
        link: String = "welmevel://account/login",
        origin: Activity = Robolectric.buildActivity(Activity::class.java).setup().get(),
    ): Pair<LoginGuideActivity, Intent> {
        kotlin.reflect.full.a_2.U(link).routeFromContext(origin)
        val guideIntent = shadowOf(origin).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(LoginGuideActivity::class.java.name, guideIntent?.component?.className)
        val guide = Robolectric.buildActivity(LoginGuideActivity::class.java, guideIntent).setup().get()
        guide.onLoginContainerClick(101, false)
        val phoneIntent = shadowOf(guide).nextStartedActivity
        assertEquals(LoginHomeActivity::class.java.name, phoneIntent.component?.className)
        return guide to phoneIntent
    }

    /** Guide -> phone screen -> account check -> code screen with the number; returns the code screen. */
    private fun codeScreenFor(phone: String, phoneIntent: Intent = guideToPhone().second): LoginVerifyActivity {
        val home = Robolectric.buildActivity(LoginHomeActivity::class.java, phoneIntent).setup().get()
        home.binding.etPhone.setText(phone)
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
}
