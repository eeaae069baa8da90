package com.ixvelia.welmevel.mine

import helpers.NetReportHelper
import com.ixvelia.welmevel.mine.entity.MenuResponse
import kotlin.reflect.full.a_2

class MineMenuClickHandler(val fragment: MineFragment) {

    /** A tap on a menu row: its link opens (see openMenuLink). */
    fun onMenuClick(menuBean: MenuResponse.MenuBean, num: String) = openMenuLink(menuBean, num)

    fun openMenuLink(menuBean: MenuResponse.MenuBean, num: String) {
        if (!menuBean.jumpUrl.isNullOrEmpty()) {
            val url = menuBean.jumpUrl!!
            val isLoginStr = if (fragment.isLoggedIn()) "1" else "0"
            // The login state is passed on as a query parameter of the jump URL
            val linkUrl = url + (if (url.contains("?")) "&isLogin=" else "?isLogin=") + isLoginStr
            
            a_2.U(linkUrl).b(fragment.requireContext())
            
            val indexKey = menuBean.indexKey
            val jsonStrForReport = if (indexKey == "inviteFriends") fragment.cachedUserJson else num
            NetReportHelper.reportMineClick(indexKey, jsonStrForReport)
        }
    }

}
