package com.ixvelia.welmevel.web

/**
 * Records a failed page load or page-side script error of the web container in the web log.
 */
object PageErrorReporter {
    @JvmStatic
    fun reportPageError(
        url: String?, page: String?, isMainFrame: Boolean, isMainRequest: Boolean, isPreload: Boolean,
        event: String?, code: String?, msg: String?, extra: String?
    ) {
        WebLog.e(
            "PageErrorReporter",
            "$page $event code=$code msg=$msg mainFrame=$isMainFrame mainRequest=$isMainRequest preload=$isPreload extra=$extra url=$url"
        )
    }
}
