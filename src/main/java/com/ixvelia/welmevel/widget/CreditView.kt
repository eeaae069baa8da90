/*
 * Inflates layout_credit_view into this LinearLayout with attachToRoot true, so the layout's views
 * become its children.
 */
package com.ixvelia.welmevel.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

class CreditView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_credit_view, this, true)
    }
}
