package com.ixvelia.welmevel.widget.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialog

/**
 * Base of the popups that cover the whole screen (coupons, marketing, member, update, comment):
 * no title, a transparent window background and a window as large as the screen. Subclasses set
 * their content in onCreate after calling this one. A lifecycle owner, so a
 * dialog's work can run in its lifecycleScope.
 */
open class BaseFullScreenDialog(context: Context) : AppCompatDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
