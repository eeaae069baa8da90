package app.report

import android.app.Application
import com.ixvelia.storage.StorageManager
import com.ixvelia.utils.AndroidUtils
import com.ixvelia.welmevel.TestApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Every report event names its user: unionId is the signed-in user's token, empty when signed out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventCommonFieldsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestApp.openStores(app)
    }

    @After
    fun tearDown() {
        StorageManager.getStorage("login").remove("user_token")
    }

    private fun user(): JSONObject =
        JSONObject().also { EventReporter2(app, null).fillCommonFields(it) }.getJSONObject("user")

    @Test
    fun unionIdIsTheLoginToken() {
        assertEquals("", user().getString("unionId"))
        StorageManager.getStorage("login").putString("user_token", AndroidUtils.encryptDes("token-17", "YOUR_KEY"))
        assertEquals("token-17", user().getString("unionId"))
    }
}
