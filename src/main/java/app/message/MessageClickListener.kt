/*
 * Handles taps in a message web fragment, picking its behaviour from the action code fixed at
 * construction.
 */
package app.message

import android.view.View
import com.ixvelia.welmevel.base.constants.HostConfig
import com.ixvelia.welmevel.message.fragment.MessageWebFragment
import com.ixvelia.utils.AndroidUtils
import kotlin.reflect.full.a_2

class MessageClickListener(
    val fragment: MessageWebFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Actions 0 and 1 ignore a tap that isFastDoubleClick flags; 0 asks the web layout to run
        // its Message_Clear handler with no data, and 1 builds the notification settings URL from
        // the web host with the title bar hidden and loading shown.
        when (action) {
            0 -> {
                if (AndroidUtils.isFastDoubleClick()) {
                    // repeated tap, nothing to do
                } else {
                    fragment.mWebLayout.callHandler(
                        "Message_Clear",
                        null
                    )
                }
            }

            1 -> {
                if (AndroidUtils.isFastDoubleClick()) {
                    // repeated tap, nothing to do
                } else {
                    a_2.U(
                        HostConfig.webHostUrl
                                + "pbase/SetPage/NotificationSetting?needTitleBar=0&needLoading=1&autoHideLoading=0"
                    ).b(
                        fragment.getActivity()
                    )
                }
            }

            else -> {
                // Every other action code takes this path, with no double-click check.
                a_2.T(
                    "account", "login"
                ).b(fragment.getActivity())
            }
        }
    }

}
