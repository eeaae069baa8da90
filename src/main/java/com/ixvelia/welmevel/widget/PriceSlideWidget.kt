/*
 * Wraps a SlidePriceView together with title, description and range text views inflated from
 * layout_slide_widget. It reads colour, text size and text style settings from the psw_
 * attributes, each with a fallback resource. Callers hand the slider its steps through
 * setPriceRangeData, which also resets the selection, and may then pick a step by key with
 * setCurrentData. Both methods write the slider's public fields directly and then invalidate it;
 * setCurrentData also tells it that the value changed. Each step is a string key paired with a
 * pair of ints.
 */
package com.ixvelia.welmevel.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.delegate.PropertyDelegate

class PriceSlideWidget(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    // 最低价格
    private var minPrice: Double by PropertyDelegate()

    // 最高价格
    private var maxPrice: Double by PropertyDelegate()

    // 选中的最高价格
    private var maxSelectPrice: Double by PropertyDelegate()

    var leftCircleBgColor: Int by PropertyDelegate()
    var leftCircleBorderColor: Int by PropertyDelegate()
    var rightCircleBgColor: Int by PropertyDelegate()
    var rightCircleBorderColor: Int by PropertyDelegate()
    var selectedRangeColor: Int by PropertyDelegate()
    var unSelectedRangeColor: Int by PropertyDelegate()
    var indicatorTextColor: Int by PropertyDelegate()
    var indicatorBgColor: Int by PropertyDelegate()
    var indicatorBorderColor: Int by PropertyDelegate()
    var indicatorTextSize: Float by PropertyDelegate()
    var indicatorTextStyle: Int by PropertyDelegate()

    var titleView: TextView
    var descView: TextView
    var priceRangeView: TextView
    val slidePriceView: SlidePriceView

    init {
        // Passing this as the parent attaches the inflated layout to this widget, so root is this
        // widget and the lookups below search its new children.
        val root = View.inflate(context, R.layout.layout_slide_widget, this)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.PriceSlideWidget)

        titleView = root.findViewById(R.id.tv_price_title)
        descView = root.findViewById(R.id.tv_price_desc)
        priceRangeView = root.findViewById(R.id.tv_price_range)
        slidePriceView = root.findViewById(R.id.slide_price_view)
        // Each colour comes from its attribute when set and otherwise from a colour resource; the
        // typed array is recycled only after the last read.
        leftCircleBgColor = ta.getColor(
            R.styleable.PriceSlideWidget_psw_leftCircleBgColor, context.getColor(
                com.ixvelia.welmevel.design.R.color.design_white
            )
        )
        leftCircleBorderColor = ta.getColor(
            R.styleable.PriceSlideWidget_psw_leftCircleBorderColor, context.getColor(
                com.ixvelia.welmevel.design.R.color.design_theme
            )
        )
        rightCircleBgColor = ta.getColor(
            R.styleable.PriceSlideWidget_psw_rightCircleBgColor, context.getColor(
                com.ixvelia.welmevel.design.R.color.design_white
            )
        )
        rightCircleBorderColor = ta.getColor(
            R.styleable.PriceSlideWidget_psw_rightCircleBorderColor, context.getColor(
                com.ixvelia.welmevel.design.R.color.design_theme
            )
        )
        selectedRangeColor = ta.getColor(
            R.styleable.PriceSlideWidget_psw_rangeColor, context.getColor(
                com.ixvelia.welmevel.design.R.color.design_theme
            )
        )
        unSelectedRangeColor = ta.getColor(
            R.styleable.PriceSlideWidget_psw_unRangeColor, context.getColor(
                R.color.color_e4e4e4
            )
        )

        indicatorTextColor = ta.getColor(
            R.styleable.PriceSlideWidget_psw_indicatorTextColor, context.getColor(
                com.ixvelia.welmevel.design.R.color.design_white
            )
        )

        indicatorBgColor = ta.getColor(
            R.styleable.PriceSlideWidget_psw_indicatorBgColor, context.getColor(
                R.color.color_0d6b4b
            )
        )

        indicatorBorderColor = ta.getColor(
            R.styleable.PriceSlideWidget_psw_indicatorBorderColor, context.getColor(
                R.color.color_0d6b4b
            )
        )

        indicatorTextSize = ta.getDimension(
            R.styleable.PriceSlideWidget_psw_indicatorTextSize, context.resources.getDimension(
                R.dimen.indicator_text_size
            )
        )

        // Kept as the raw int from the attribute, with Typeface.NORMAL as the default.
        indicatorTextStyle = ta.getInt(
            R.styleable.PriceSlideWidget_psw_indicatorTextStyle,
            Typeface.NORMAL
        )
        ta.recycle()

    }

    fun setCurrentData(key: String) {
        // With no steps, nothing is selected and nothing is notified.
        if (slidePriceView.steps.isEmpty()) return

        // Matches on the step's key only, and the first match wins when keys repeat.
        val index: Int = slidePriceView.steps.indexOfFirst {
            it.first == key
        }.takeIf { it != -1 } ?: -1

        if (index != -1) {
            slidePriceView.minIndex = index
            // Selecting the last step stores -1 rather than the index; with 5 steps, a key at
            // index 2 gives minIndex 2 and maxIndex 2, while a key at index 4 gives minIndex 4 and
            // maxIndex -1.
            slidePriceView.maxIndex = if (index < slidePriceView.stepCount - 1) index else -1
            slidePriceView.invalidate()
        }

        // Runs even when no step matched the key, leaving the previous selection in place.
        slidePriceView.notifyValueChanged()
    }

    fun setPriceRangeData(priceRangeData: List<Pair<String, Pair<Int, Int>>>) {
        // An empty list is replaced by one step keyed "0" spanning 0 to 1000, so steps is never
        // empty after this call.
        val data: List<Pair<String, Pair<Int, Int>>> = priceRangeData.takeIf {
            it.isNotEmpty()
        } ?: listOf(Pair("0", Pair(0, 1000)))

        // stepCount is kept equal to steps.size; setCurrentData uses it to find the last step.
        slidePriceView.steps = data
        slidePriceView.stepCount = data.size
        // Resets the selection to the first step with maxIndex -1 and zeroes stepWidth, whatever
        // was selected before.
        slidePriceView.minIndex = 0
        slidePriceView.maxIndex = -1
        slidePriceView.stepWidth = 0
        slidePriceView.invalidate()
    }
}
