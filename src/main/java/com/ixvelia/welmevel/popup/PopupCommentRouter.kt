/*
 * Opens the comment popup route and passes the page type along in a Bundle.
 */
package com.ixvelia.welmevel.popup

import android.os.Bundle

import com.ixvelia.welmevel.base.AppContextHolder

import kotlin.reflect.full.a_2

internal class PopupCommentRouter {
    /**
     * 跳转到评论弹窗路由
     */
    fun openCommentPopup(pageType: String) {
        val bundle = Bundle()
        bundle.putString("pageType", pageType)
        val router = a_2.T("popup", "comment")
        router.addExtras(bundle)
        // The app-wide context is used, so no activity has to be passed in.
        router.routeFromContext(AppContextHolder.getContext())
    }
}
