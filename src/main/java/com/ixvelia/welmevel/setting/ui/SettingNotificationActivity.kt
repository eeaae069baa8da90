package com.ixvelia.welmevel.setting.ui

import android.os.Bundle
import com.ixvelia.welmevel.base.BaseActivity
import com.ixvelia.welmevel.base.constants.HostConfig

/**
 * Notification settings: the page is the web one on the web host, opened in the web container;
 * this screen closes once it has opened it.
 */
class SettingNotificationActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        kotlin.reflect.full.a_2.U(
            HostConfig.webHostUrl + "pbase/setpage/notificationSetting?needTitleBar=1&hideTitleBar=1&needLogin=1&needLoading=1&autoHideLoading=0"
        ).routeFromContext(this)
        finish()
    }
}
