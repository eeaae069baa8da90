package com.ixvelia.welmevel.web.jsapi

import android.net.Uri
import com.ixvelia.welmevel.base.constants.HostConfig

/** Where the app's H5 pages live, as the current settings give it. */
object AppWebContext {
    fun getH5RootUri(): Uri = Uri.parse(HostConfig.webHostUrl)
}
