package com.ixvelia.viewbinding

import android.app.Activity
import android.widget.PopupWindow

internal class PopupWindowActivityLambda(
    private val activity: Activity,
    private val block: (PopupWindow) -> Unit,
    private val width: Int,
    private val height: Int,
    private val focusable: Boolean,
) : () -> PopupWindow? {
    /**
     * Every call throws UnsupportedOperationException; block never runs and no popup is shown.
     */
    override fun invoke(): PopupWindow? {
        val layoutInflater = activity.layoutInflater
        // Inflating needs the reified binding type, which only an inlined call site has
        throw UnsupportedOperationException()
    }
}
