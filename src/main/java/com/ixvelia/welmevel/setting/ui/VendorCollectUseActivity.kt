package com.ixvelia.welmevel.setting.ui

import android.os.Bundle
import com.ixvelia.welmevel.base.BaseActivity
import com.ixvelia.welmevel.base.constants.HostConfig

/**
 * Mainland privacy page: the agreement on the personal information collected and used (agreementType 9), shown by the web
 * container with its title bar; this screen closes once it has opened it.
 */
class VendorCollectUseActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val router = kotlin.reflect.full.a_2.T("web", "home")
        router.addExtras(Bundle().apply {
            putString("url", HostConfig.webHostUrl + "pbase/setpage/agreement?agreementType=9")
            putBoolean("needTitleBar", true)
        })
        router.routeFromContext(this)
        finish()
    }
}
