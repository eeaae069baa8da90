/*
 * Sends a coupon participation request for a page type and config id from a coroutine, unless the
 * login service reports the user as logged out. A 200 status publishes the server's message to
 * observers through resultMessage; any other status passes the message to r_2.o, and exceptions
 * are only printed.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.ixvelia.welmevel.discount.entity.DiscountResponseEntity
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import com.ixvelia.network.Post
import service.LoginService
import java.util.ServiceLoader
import kotlin.text.r_2

class DiscountViewModel : ViewModel() {

    val resultMessage = MutableLiveData<String?>()

    fun sendCoupon(pageType: String, configId: String?) {
        scopeNetLife {
            // 未登录时不发起请求
            val loginService = try {
                // Looks the service up with the default class loader first, then again with
                // LoginService's own class loader if the first lookup finds nothing.
                ServiceLoader.load(LoginService::class.java).firstOrNull()
                    ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // Only an explicit false stops the request; if no service was found the comparison is
            // false too, so the request still goes out.
            if ((loginService as LoginInterfaceImpl?)?.isLoggedIn() == false) return@scopeNetLife

            try {
                // The body is a JSON object holding pageType and configId; await suspends until
                // the response is parsed.
                val result = Post<DiscountResponseEntity<Boolean>>("sea_shell/leafy-seadragon/adsPopup/participate") {
                    json(mapOf("pageType" to pageType, "configId" to configId))
                }.await()

                if (result.status == 200) {
                    // postValue is used so the update can be delivered from whatever thread this
                    // coroutine runs on.
                    resultMessage.postValue(result.message)
                } else {
                    r_2.o(result.message)
                }
            } catch (e: Exception) {
                // On failure resultMessage is left unchanged, so observers see nothing.
                e.printStackTrace()
            }
        }
    }
}
