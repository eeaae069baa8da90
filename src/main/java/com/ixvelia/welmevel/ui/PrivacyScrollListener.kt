/*
 * Forwards every scroll change of the given ScrollView to the dialog, which recomputes its blur
 * visibility from that view; the scroll offsets are ignored.
 */
package com.ixvelia.welmevel.ui

import android.view.View
import android.widget.ScrollView

/**
 * 功能：隐私弹窗内容滚动监听
 */
class PrivacyScrollListener(private val host: app.click2.PrivacyDialog,private val scrollView: ScrollView) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        host.updateBlurVisibility(scrollView)
    }


}
