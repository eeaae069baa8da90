package com.ixvelia.welmevel.setting.ui

import android.os.Bundle
import com.ixvelia.welmevel.base.BaseActivity
import com.ixvelia.welmevel.base.constants.HostConfig

/**
 * Mainland privacy page: the agreement on the personal information shared with third parties (agreementType 10), shown by the web
 * container with its title bar; this screen closes once it has opened it.
 */
class VendorCollectShareActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val router = kotlin.reflect.full.a_2.T("web", "home")
        router.addExtras(Bundle().apply {
            putString("url", HostConfig.webHostUrl + "pbase/setpage/agreement?agreementType=10")
            putBoolean("needTitleBar", true)
        })
        router.routeFromContext(this)
        finish()
    }
}
