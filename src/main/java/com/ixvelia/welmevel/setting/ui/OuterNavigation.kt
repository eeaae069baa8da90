package com.ixvelia.welmevel.setting.ui

import android.content.Context

/**
 * Service (ServiceLoader) that opens a page outside the app's own screens, such as the ICP filing
 * site, in a browser.
 */
interface OuterNavigation {
    fun openBrowse(context: Context, title: String?, url: String?)
}
