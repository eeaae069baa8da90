package com.ixvelia.welmevel.order.travel.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView

/**
 * A label and its value: side by side when both fit on one line of the view's width, otherwise
 * the value goes under the label (adaptLayout decides, once the width is known).
 */
class AdaptiveLabelValueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val labelView = AppCompatTextView(context)
    val valueView = AppCompatTextView(context)

    // Gap between label and value on one line: 8dp
    private val gap = (8 * context.resources.displayMetrics.density + 0.5f).toInt()

    init {
        orientation = HORIZONTAL
        addView(labelView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(valueView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** Puts the value beside the label if label, gap and value fit the width, else below it. */
    fun adaptLayout() {
        val available = width - paddingLeft - paddingRight
        val labelWidth = labelView.paint.measureText(labelView.text.toString())
        val valueWidth = valueView.paint.measureText(valueView.text.toString())
        val oneLine = labelView.text.isEmpty() || labelWidth + gap + valueWidth <= available
        orientation = if (oneLine) HORIZONTAL else VERTICAL
        (valueView.layoutParams as LayoutParams).marginStart =
            if (oneLine && labelView.text.isNotEmpty()) gap else 0
        valueView.requestLayout()
    }
}
