package com.ixvelia.viewbinding

import android.widget.PopupWindow
import androidx.fragment.app.Fragment

internal class PopupWindowFragmentLambda(
    private val fragment: Fragment,
    private val block: (PopupWindow) -> Unit,
    private val width: Int,
    private val height: Int,
    private val focusable: Boolean,
) : () -> PopupWindow? {
    override fun invoke(): PopupWindow? {
        // Reading layoutInflater requires an attached fragment; after that the call throws
        // UnsupportedOperationException regardless.
        val layoutInflater = fragment.layoutInflater
        // Inflating needs the reified binding type, which only an inlined call site has
        throw UnsupportedOperationException()
    }
}
