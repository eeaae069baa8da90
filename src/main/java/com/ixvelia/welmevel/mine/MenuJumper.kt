/*
 * Opens a menu item's jump URL tagged with the user's login state, then reports the click under
 * the item's indexKey.
 */
package com.ixvelia.welmevel.mine

import com.ixvelia.welmevel.mine.entity.MenuResponse
import helpers.NetReportHelper

class MenuJumper(val fragment: MineFragment) {

    fun handleJump(
        menuBean: MenuResponse.MenuBean,
        num: String,
    ) {
        // Items without a URL neither navigate nor report a click.
        if (menuBean.jumpUrl.isNullOrEmpty()) return
        val jumpUrl = menuBean.jumpUrl!!
        // With the URL page?id=3 and a logged-in user, the opened URL is page?id=3&isLogin=1; a
        // URL without a query gets ?isLogin=1.
        val isLoggedIn = if (fragment.isLoggedIn()) "1" else "0"
        // Pass the login state to the opened page
        kotlin.reflect.full.a_2.U(jumpUrl + (if (jumpUrl.contains("?")) "&isLogin=$isLoggedIn" else "?isLogin=$isLoggedIn"))
            .navigation(fragment.requireContext())
        // For inviteFriends the reported value is the cached user JSON, not the caller's num.
        val num = if (menuBean.indexKey == "inviteFriends") fragment.cachedUserJson else num
        NetReportHelper.reportMineClick(menuBean.indexKey, num)
    }
}
