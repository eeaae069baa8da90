/*
 * Holds the endpoint prefixes and widget info paths; getUrl picks the prefix anew on every call
 * from the first AccountService found by ServiceLoader, and callers append a path constant to it.
 */
package com.ixvelia.welmevel.appwidget.network

import account.AccountService
import java.util.ServiceLoader

object Config {
    const val DEBUG_URL = "https://api.t.service.example"
    const val RELEASE_URL = "https://api.service.example"

    /**获取日志标志位*/
    const val LOG_TAG = "app_widget_log"

    /**
     * 获取url前缀
     * 服务返回"pre"时使用DEBUG_URL，否则使用RELEASE_URL
     * @return url前缀
     */
    fun getUrl(): String = if (ServiceLoader.load(AccountService::class.java).firstOrNull()?.getMobileAreaCode() == "pre") {
        DEBUG_URL
    } else {
        RELEASE_URL
    }

    /**窄卡info接口*/
    const val NARROW_WIDGETS_INFO = "/sea_gull/widgets/narrowWidgetsInfo"

    /**宽卡info接口*/
    const val WIDTH_WIDGETS_INFO = "/sea_gull/widgets/widthWidgetsInfo"
}
