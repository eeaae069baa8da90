/*
 * Handles the signed-out login button. Each tap sends one click event whose JSON sets isInvite to
 * yes or no from the invited flag, then calls navigate with the fragment's activity.
 */
package com.ixvelia.welmevel.order.fragment

import android.view.View
import com.ixvelia.datareporter.DataReporter
import org.json.JSONObject
import kotlin.reflect.full.a_2

// 未登录状态下点击登录按钮
class LoginClickListener(
    private val invited: Boolean,
    private val fragment: OrderFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        DataReporter.nativeSend(
            11908, "APP-orderlist", "click", "loginBtn",
            JSONObject().apply {
                put(
                    "isInvite",
                    if (invited) "yes"
                    else "no"
                )
            }.toString()
        )
        a_2.T("account", "login").navigate(fragment.getActivity())
    }
}
