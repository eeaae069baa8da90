package com.ixvelia.welmevel.login

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import android.widget.EditText
import app.link.DeepLink
import app.link.PrebuiltLink
import app.router.core.Router
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.login.clearLoginInfo
import app.login.getCountdownSeconds
import app.login.getLastLoginName
import app.login.isLoggedIn
import app.login.saveLastLoginInfo
import app.login.saveSendTime
import app.login.saveUserInfo
import com.ixvelia.storage.StorageManager
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.initialize.config.LoginConfigStore
import com.ixvelia.welmevel.login.entity.UserInfoEntity
import listener.ResultCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import service.LoginService
import validation.isInvalid
import java.util.ServiceLoader

/**
 * The login state rules: what a login stores (the token encrypted at rest, the account read back
 * through the app's LoginService), the last-login record each login way leaves, the resend
 * countdown, the stored login ways, the password rule, and log out through account.logout.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginStateTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private val amy = UserInfoEntity.UserInfo(
        mobile = "51****67", mobileOriginal = "51234567", mobileAreaCode = "852",
        email = "am***@example.com", emailOriginal = "amy@example.com", nickname = "Amy",
        secToken = "token-123", fakeMemberId = "M100001", optType = 0
    )

    @Before
    fun setUp() {
        TestApp.openStores(app)
        clearLoginInfo()
    }

    private fun loginService(): LoginService = ServiceLoader.load(LoginService::class.java).first()

    @Test
    fun loginStoresTheSessionAndLogoutClearsIt() {
        val service = loginService()
        assertFalse(service.isLoggedIn())
        assertEquals("", service.getUserToken())

        saveUserInfo(amy)
        assertTrue(isLoggedIn)
        assertTrue(service.isLoggedIn())
        assertEquals("token-123", service.getUserToken())
        assertEquals("51234567", service.getOriginalMobile())
        assertEquals("852", service.getMobileAreaCode())
        assertEquals("amy@example.com", service.getOriginalEmail())
        assertEquals("M100001", service.getMemberId())
        // at rest the token is encrypted
        assertNotEquals("token-123", StorageManager.getStorage("login").getString("user_token"))

        clearLoginInfo()
        assertFalse(service.isLoggedIn())
        assertEquals("", service.getMobile())
    }

    @Test
    fun lastLoginNameFollowsTheLoginWay() {
        saveLastLoginInfo(101, amy)
        assertEquals("852 51234567", getLastLoginName())
        saveLastLoginInfo(102, amy)
        assertEquals("amy@example.com", getLastLoginName())
        // WeChat: the email when the account has one, else the phone
        saveLastLoginInfo(7, amy.copy(emailOriginal = null))
        assertEquals("852 51234567", getLastLoginName())
        assertEquals(7, StorageManager.getStorage("login").getInt("last_login_type", -1))
    }

    @Test
    fun resendCountdownRunsSixtySeconds() {
        StorageManager.getStorage("login").remove("count_down_key_phone")
        assertEquals(0, getCountdownSeconds("count_down_key_phone"))
        saveSendTime("count_down_key_phone")
        assertTrue(getCountdownSeconds("count_down_key_phone") in 59..60)
    }

    @Test
    fun loginWaysComeFromTheStoredList() {
        val config = ServiceLoader.load(LoginConfigStore::class.java).first()
        val store = StorageManager.getStorage("LoginConfig")
        store.remove("login_list")
        assertEquals(listOf("Email"), config.loginList)
        store.putString("login_list", "Mobile,Email,Google,")
        assertEquals(listOf("Mobile", "Email", "Google"), config.loginList)
        store.putInt(1, "inviteCodeSwitch")
        assertEquals(1, config.inviteCodeSwitch)
    }

    @Test
    fun passwordOfSixOrFewerCharactersIsInvalid() {
        val field = EditText(app)
        assertFalse(field.isInvalid())
        field.setText("abc123")
        assertTrue(field.isInvalid())
        field.setText("abc1234")
        assertFalse(field.isInvalid())
    }

    @Test
    fun logoutRouteClearsTheSessionAndTellsTheApp() {
        DeepLink.registeredSchemes.add("welmevel")
        DeepLink.defaultScheme = "welmevel"
        saveUserInfo(amy)
        val broadcasts = mutableListOf<Boolean>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                broadcasts += intent.getBooleanExtra("result", false)
            }
        }, IntentFilter("logout"))
        val answers = mutableListOf<String?>()
        val router = Router(PrebuiltLink("welmevel", "account", "logout", HashMap<Any?, Any?>()), 0)
        router.addExtras(Bundle().apply { putBoolean("only_clear_local_token_exit", true) })
        router.setExceptionListener(object : ResultCallback<String?>() {
            override fun onSuccess(result: String?) {
                answers += result
            }
        })
        router.routeFromContext(app)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(isLoggedIn)
        assertEquals(listOf(true), broadcasts)
        assertTrue(answers.single()!!.contains("\"status\":200"))
    }
}
