/*
 * Turns action values into effects on the screen for a Fragment. `handle` matches the kind of
 * `AppUtils` value it is given and then does one of these things: starts the order list, reports a
 * login click and then calls `a_2`, opens a URL, shows a travel dialog, or copies text to the
 * clipboard. The fields of each action object go straight into the dialogs and calls. The fragment
 * must be attached when `handle` runs, because `requireContext` and `requireActivity` throw
 * otherwise. `openUrl` accepts a nullable string, wraps it in `OpenUrl` and sends it through
 * `handle`.
 */
package app.action

import android.content.Intent
import androidx.fragment.app.Fragment
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.order.activity.AllOrderActivity
import com.ixvelia.welmevel.order.travel.dialog.TravelBusVoucherDialog
import com.ixvelia.welmevel.order.travel.dialog.TravelHotelContactDialog
import com.ixvelia.utils.AndroidUtils
import app.util.net.AppUtils
import service.ActivityHintSource
import kotlin.reflect.full.a_2
import kotlin.text.r_2
import org.json.JSONObject
import java.util.ServiceLoader

class ActionHandler(private val fragment: Fragment) {

    fun handle(action: AppUtils) {
        when (action) {
            OpenOrders -> fragment.startActivity(
                Intent(
                    fragment.requireContext(),
                    AllOrderActivity::class.java
                )
            )

            // Looks up an `ActivityHintSource`, reports the login-button click together with
            // whether the hint matches the invite-friend name, and then calls `a_2` with the
            // fragment's activity.
            OpenLogin -> {
                // 先用默认类加载器查找服务实现，找不到再用接口自身的类加载器
                val source: ActivityHintSource? = try {
                    ServiceLoader.load(ActivityHintSource::class.java).firstOrNull()
                        ?: ServiceLoader.load(
                            ActivityHintSource::class.java,
                            ActivityHintSource::class.java.classLoader
                        ).firstOrNull()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A lookup exception is printed and treated as having no source, so the click
                    // report below is still sent, with isInvite set to "no".
                    null
                }
                // `hint` is null when no source was found, and null never equals the invite name,
                // so isInvite becomes "no".
                val hint = source?.getActivityIndexName()
                // The JSON extra holds a single field, e.g. {"isInvite":"yes"} when the hint
                // equals activity_invite_friend_send_coins.
                DataReporter.nativeSend(
                    11908,
                    "APP-orderlist",
                    "click",
                    "loginBtn",
                    JSONObject().put(
                        "isInvite",
                        if (hint == "activity_invite_friend_send_coins") "yes" else "no"
                    ).toString()
                )
                a_2.T("account", "login").b(fragment.activity)
            }


            is OpenUrl -> {
                val url = action.url
                // This `return` leaves `handle` entirely, so a URL of "   " opens nothing.
                if (url.isBlank()) return
                a_2.U(url).b(fragment.requireContext())
            }

            is ShowBusVoucher -> {
                TravelBusVoucherDialog(
                    fragment.requireActivity(),
                    action.card,
                    action.data
                ).show()
            }

            is ShowHotelContact -> {
                TravelHotelContactDialog(
                    fragment.requireActivity(),
                    action.card,
                    action.titleText,
                    action.data
                ).show()
            }

            is CopyText -> {
                val value = action.value
                // Blank text such as " " copies nothing and also skips the success-text call
                // below.
                if (value.isBlank()) return
                AndroidUtils.copyTextToClipboard(fragment.requireContext(), value)
                r_2.X(action.successText)
            }
        }
    }

    /**
     * Null or "" stops here, while a whitespace-only string gets through and is then dropped by
     * the `isBlank` check in `handle`.
     */
    fun openUrl(url: String?) {
        if (!url.isNullOrEmpty()) {
            handle(OpenUrl(url))
        }
    }
}
