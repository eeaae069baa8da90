/*
 * Opens the comment popup through the router, with the page type under the "pageType" bundle key
 * and the context taken from the current network state.
 */
package com.ixvelia.welmevel.popup

import android.os.Bundle

import app.CommonUtils

import router.Router

//评论
class CommentPopupNavigator {
  /**
   * 打开评论弹窗
   * @param pageType String
   */
  fun openCommentPage(pageType: String) {
    val bundle = Bundle().apply {
      putString("pageType", pageType)
    }
    val route = Router.build("popup", "comment")
    route.withBundle(bundle)
    route.navigate(CommonUtils.networkState?.currentContext())
  }
}
