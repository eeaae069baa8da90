/*
 * Handles broadcasts for GlobalHomeFragment, with the branch fixed by the mode passed at
 * construction. Mode 0 reacts to a successful login and mode 1 to a successful logout. Each
 * refreshes home content, then uses Router to request an app widget update, a web preload and a
 * matching login or logout broadcast.
 */
package com.ixvelia.welmevel.home.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util.net.AppUtils
import com.ixvelia.welmevel.popup.PopupHelper
import router.Router

class HomeStateReceiver(
    private val fragment: GlobalHomeFragment,
    private val mode: Int
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // Any mode other than 0 or 1 recreates the hosting activity without reading the intent.
        when (mode) {
            0 -> {
                // A null intent or an absent extra does not equal true, so nothing runs.
                if (intent?.getBooleanExtra("login_result", false) == true) {
                    fragment.refreshData()
                    // The home page popup is queried only when AppUtils.pendingCount is zero.
                    if (AppUtils.pendingCount == 0) {
                        PopupHelper.queryPopup(fragment.requireActivity(), "homePage", fragment.viewLifecycleOwner)
                    }

                    // 通知小部件更新信息
                    Router.build("appwidget", "update").navigation(context)

                    // 更新H5缓存
                    Router.build("web", "preload").navigation(context)

                    Router.build("broadcast", "login").navigation(context)
                }
            }
            1 -> {
                if (intent?.getBooleanExtra("result", false) == true) {
                    fragment.binding!!.viewDiscount.refresh()

                    // 通知小部件更新信息
                    Router.build("appwidget", "update").navigation(context)

                    // 更新H5缓存
                    Router.build("web", "preload").navigation(context)

                    Router.build("broadcast", "logout").navigation(context)
                }
            }
            else -> fragment.activity?.recreate()
        }
    }
}
