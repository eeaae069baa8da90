package com.ixvelia.welmevel.order.travel.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.ixvelia.welmevel.order.travel.entity.TravelTrainPassengerInfo

/**
 * Passengers of a train card ("name seat" each), placed left to right and wrapped onto a new line
 * when the next one does not fit the width.
 */
class TrainPassengerFlowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewGroup(context, attrs) {

    // Space between passengers on a line and between lines: 12dp and 4dp
    private val horizontalGap = (12 * context.resources.displayMetrics.density + 0.5f).toInt()
    private val verticalGap = (4 * context.resources.displayMetrics.density + 0.5f).toInt()

    fun setPassengerList(list: List<TravelTrainPassengerInfo>) {
        removeAllViews()
        list.forEach { passenger ->
            val text = listOf(passenger.name, passenger.seatText).filter { it.isNotBlank() }.joinToString(" ")
            addView(AppCompatTextView(context).apply { this.text = text })
        }
        relayoutPassengers()
    }

    /** Lays the passengers out again (after the width changed). */
    fun relayoutPassengers() {
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
        var lineWidth = 0
        var lineHeight = 0
        var totalHeight = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val w = child.measuredWidth
            val start = if (lineWidth == 0) 0 else lineWidth + horizontalGap
            if (!unbounded && lineWidth > 0 && start + w > maxWidth) {
                totalHeight += lineHeight + verticalGap
                lineWidth = w
                lineHeight = child.measuredHeight
            } else {
                lineWidth = start + w
                lineHeight = maxOf(lineHeight, child.measuredHeight)
            }
            widest = maxOf(widest, lineWidth)
        }
        totalHeight += lineHeight
        setMeasuredDimension(
            resolveSize(widest + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(totalHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxWidth = r - l - paddingLeft - paddingRight
        var x = 0
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val w = child.measuredWidth
            if (x > 0 && x + horizontalGap + w > maxWidth) {
                y += lineHeight + verticalGap
                x = 0
                lineHeight = 0
            }
            val left = paddingLeft + if (x == 0) 0 else x + horizontalGap
            child.layout(left, y, left + w, y + child.measuredHeight)
            x = left - paddingLeft + w
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
    }
}
