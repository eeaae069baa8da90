/*
 * Clickable, non-underlined text span; a tap hands the listener its index and the array entry at
 * that index.
 */
package com.ixvelia.welmevel.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import callback.LinkClickCallback

/**
 * 功 能：为部分文本加上点击事件
 */
class LinkClickSpan(
    private val listener: LinkClickCallback, private val view: Int, private val arr: Array<String>
) : ClickableSpan() {

    override fun onClick(widget: View) {
        // view must be a valid index into arr, or the tap throws.
        listener.invoke(view, arr[view])
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false // 去掉下划线
    }

}
