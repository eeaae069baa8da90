package com.ixvelia.welmevel.login

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import com.ixvelia.welmevel.TestApp
import org.robolectric.RuntimeEnvironment
import app.login.clearLoginInfo
import app.login.getCountdownSeconds
import app.login.getLastLoginName
import app.login.getLoginInfo
import app.login.isLoggedIn
import app.login.saveLastLoginInfo
import app.login.saveSendTime
import app.login.saveUserInfo
import app.login.setUserToken
import app.link.PrebuiltLink
import app.router.core.Router
import com.ixvelia.network.NetworkConfig
import com.ixvelia.welmevel.login.entity.LoginCheckEntity
import com.ixvelia.welmevel.login.entity.UserInfoEntity
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import com.ixvelia.welmevel.login.vm.LoginVerifyVM
import com.ixvelia.welmevel.login.vm.SignUpVM
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.StubBackend

/**
 * The account jobs against the backend stand-in, through the login view models and the login
 * store: phone login with the code the server issued, a wrong code refused, sign-up of a new
 * phone, the stored session read back by the LoginService and cleared by log out. The client
 * sends plain JSON here (encryption off), so the stand-in can read the account fields.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginAccountTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        backend = TestApp.startBackend(app)
        clearLoginInfo()
    }

    @After
    fun tearDown() {
        backend.stop()
        // a session a test stored is no later test's
        clearLoginInfo()
    }

    /** Runs request, then waits for the view model's background call to post its next answer. */
    private fun <T> LiveData<T>.answerOf(request: () -> Unit): T {
        val answers = mutableListOf<T>()
        val observer = androidx.lifecycle.Observer<T> { answers += it }
        observeForever(observer)
        shadowOf(Looper.getMainLooper()).idle()
        answers.clear()
        request()
        TestApp.waitFor("an answer") { answers.isNotEmpty() }
        removeObserver(observer)
        return answers.firstOrNull() ?: throw AssertionError("no answer posted")
    }

    @Test
    fun phoneLoginWithIssuedCodeStoresTheSession() {
        val vm = LoginVerifyVM()
        // the account check of a registered phone: log in (optType 0), and a code is issued
        val check: LoginCheckEntity = vm.publicLoginCheckLiveData.answerOf {
            vm.checkLogin(mutableMapOf<String, Any?>("sendValidateCode" to 1), "51234567", 1, "852", false)
        }!!
        assertEquals(200, check.status)
        assertEquals(0, check.body?.optType)

        // a wrong code is refused with the server's message
        val refused: UserInfoEntity = vm.publicUserInfoLiveData.answerOf {
            vm.loginOrSignUp("51234567", "000000", 1, "852", null, null, true)
        }
        assertEquals(-1, refused.status)
        assertTrue(refused.message!!.contains("code", ignoreCase = true))

        // a resend (a new check) issues the code the user then types in
        vm.publicLoginCheckLiveData.answerOf {
            vm.checkLogin(mutableMapOf<String, Any?>("sendValidateCode" to 1), "51234567", 1, "852", false)
        }
        val code = backend.store().lastCode("51234567")!!
        val ok = vm.publicUserInfoLiveData.answerOf {
            vm.loginOrSignUp("51234567", code, 1, "852", null, null, true)
        }
        assertEquals(200, ok.status)
        val user = ok.body!!
        assertTrue(user.secToken!!.isNotEmpty())

        // what LoginResultCallback does with a success
        saveUserInfo(user)
        saveLastLoginInfo(101, user)
        assertTrue(isLoggedIn)
        assertEquals("852 51234567", getLastLoginName())
        val service = LoginInterfaceImpl()
        assertTrue(service.isLoggedIn())
        assertEquals(user.secToken, service.getUserToken())
        assertEquals("51234567", service.getOriginalMobile())
        assertEquals("852", service.getMobileAreaCode())
        assertTrue(getLoginInfo().contains("\"fakeMemberId\":\"M100001\""))

        // log out clears the stored session
        clearLoginInfo()
        assertFalse(isLoggedIn)
        assertEquals("", service.getUserToken())
    }

    @Test
    fun newPhoneSignsUp() {
        val vm = SignUpVM()
        val check = vm.loginCheckLiveData.answerOf {
            vm.checkLogin("61230000", 1, "852", false, linkedMapOf<String, Any>("sendValidateCode" to 1))
        }
        assertEquals(1, check.body?.optType)

        val signedUp = vm.userInfoLiveData.answerOf {
            vm.loginOrSignUp("61230000", backend.store().lastCode("61230000")!!, 1, "852", null, null, false)
        }
        assertEquals(200, signedUp.status)
        assertEquals(1, signedUp.body?.optType)
        assertEquals("61230000", signedUp.body?.mobileOriginal)
        assertNotNull(backend.store().userByLogin("61230000"))
    }

    @Test
    fun accountCheckWithoutNetworkAnswersAFailure() {
        TestApp.stopBackend(backend)
        val vm = SignUpVM()
        // the server cannot be reached: the sign-up screen still gets an answer, a failed one
        val check = vm.loginCheckLiveData.answerOf {
            vm.checkLogin("61230000", 1, "852", false, linkedMapOf<String, Any>("sendValidateCode" to 1))
        }
        backend = TestApp.startBackend(app)
        assertEquals(-1, check.status)
        assertEquals(null, check.body)
    }

    @Test
    fun bindingRouteBindsTheEmailOnlyWithItsCode() {
        TestApp.stopBackend(backend)
        backend = TestApp.startBackend(app, signedIn = true)
        com.ixvelia.welmevel.mine.PartTestSupport.start(app)
        val member = backend.store().userByLogin("51234567")
        setUserToken(backend.store().openSession(member))
        com.ixvelia.welmevel.login.vm.LoginVM.currentLoginType = null
        fun bind(email: String, code: String): String {
            val answers = mutableListOf<String?>()
            val router = Router(PrebuiltLink("welmevel", "account", "binding", HashMap<Any?, Any?>()), 0)
            router.addExtras(android.os.Bundle().apply { putString("email", email); putString("code", code) })
            router.setExceptionListener(object : listener.ResultCallback<String?>() {
                override fun onSuccess(result: String?) {
                    answers += result
                }
            })
            router.routeFromContext(app)
            TestApp.waitFor("binding answer") { answers.isNotEmpty() }
            return answers.single()!!
        }
        val email = "amy.chan@mail.example"
        val code = backend.store().issueCode(email)
        val refused = bind(email, if (code == "000000") "111111" else "000000")
        assertFalse(refused, refused.contains("\"status\":200,"))
        assertEquals("amy@example.com", member["email"])

        val bound = bind(email, code)
        assertTrue(bound, bound.contains("\"status\":200"))
        assertEquals(email, member["email"])
        assertEquals(email, LoginInterfaceImpl().getOriginalEmail())
    }
}
