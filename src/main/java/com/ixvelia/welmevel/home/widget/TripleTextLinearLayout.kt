/*
 * Lays out five single-line, end-ellipsized text views in one horizontal row, in the fixed order
 * first, firstEnd, middle, last, lastEnd, and does its own measuring and placing instead of
 * LinearLayout's. Styling and starting text come from XML attributes at construction. After that,
 * callers change text, visibility and color per view, or all at once through setContent. onMeasure
 * gives the two end views their natural width, gives the middle view what it wants of the rest,
 * and splits what remains between first and last. onLayout then places the visible views left to
 * right using those measured widths, with itemSpacing between neighbours; both passes skip gone
 * views.
 */
package com.ixvelia.welmevel.home.widget

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.ixvelia.welmevel.home.R
import kotlin.math.min

class TripleTextLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Exposed so callers can style a view directly; changing its text or visibility here still
     * reaches onMeasure through the view's own layout requests.
     */
    val firstTextView: AppCompatTextView = createTextView()
    val firstEndTextView: AppCompatTextView = createTextView()
    val middleTextView: AppCompatTextView = createTextView()
    val lastTextView: AppCompatTextView = createTextView()
    val lastEndTextView: AppCompatTextView = createTextView()

    @Px
    var itemSpacing: Int = 0
        set(value) {
            // Negative values become 0, and setting the current value again returns before
            // requestLayout, so repeated binds cost no extra layout pass.
            val safeValue = value.coerceAtLeast(0)
            if (field == safeValue) return
            field = safeValue
            requestLayout()
        }

    /**
     * True only while the init block adds the five views, false at all other times.
     */
    private var allowManagedChildren = false

    init {
        // The row logic in onMeasure and onLayout assumes horizontal orientation, which the
        // setOrientation override also keeps.
        super.setOrientation(HORIZONTAL)
        gravity = Gravity.CENTER_VERTICAL
        // Baseline alignment is off; vertical placement comes only from the gravity check in
        // onLayout.
        isBaselineAligned = false

        // Aligns last text to the end of its slot; the other four views keep the START gravity set
        // in createTextView.
        lastTextView.gravity = Gravity.END or Gravity.CENTER_VERTICAL

        // The views are added in the same order that onLayout later places them.
        allowManagedChildren = true
        addView(firstTextView, generateManagedLayoutParams())
        addView(firstEndTextView, generateManagedLayoutParams())
        addView(middleTextView, generateManagedLayoutParams())
        addView(lastTextView, generateManagedLayoutParams())
        addView(lastEndTextView, generateManagedLayoutParams())
        allowManagedChildren = false

        // Runs after the views exist, because every attribute is applied straight to them.
        initAttributes(attrs, defStyleAttr)
    }

    /**
     * Any requested orientation is replaced with HORIZONTAL, since measuring and placing only ever
     * build a row.
     */
    override fun setOrientation(orientation: Int) {
        super.setOrientation(HORIZONTAL)
    }

    fun setFirstText(text: CharSequence?) {
        firstTextView.text = text
    }

    fun setFirstEndText(text: CharSequence?) {
        firstEndTextView.text = text
    }

    fun setMiddleText(text: CharSequence?) {
        middleTextView.text = text
    }

    fun setLastText(text: CharSequence?) {
        lastTextView.text = text
    }

    fun setLastEndText(text: CharSequence?) {
        lastEndTextView.text = text
    }

    /**
     * isVisible false maps to GONE, not INVISIBLE, so a hidden view takes no width and adds no
     * spacing gap.
     */
    fun setFirstVisible(visible: Boolean) {
        firstTextView.isVisible = visible
    }

    fun setFirstEndVisible(visible: Boolean) {
        firstEndTextView.isVisible = visible
    }

    fun setMiddleVisible(visible: Boolean) {
        middleTextView.isVisible = visible
    }

    fun setLastVisible(visible: Boolean) {
        lastTextView.isVisible = visible
    }

    fun setLastEndVisible(visible: Boolean) {
        lastEndTextView.isVisible = visible
    }

    /**
     * Wraps the single color in a ColorStateList, so every state of all five views shows that same
     * color.
     */
    fun setAllTextColor(@ColorInt color: Int) {
        val stateList = ColorStateList.valueOf(color)
        applyTextColor(firstTextView, stateList)
        applyTextColor(firstEndTextView, stateList)
        applyTextColor(middleTextView, stateList)
        applyTextColor(lastTextView, stateList)
        applyTextColor(lastEndTextView, stateList)
    }

    /**
     * Default visibility shows a view only when its text is non-null and non-empty; for example,
     * passing null for middleText hides the middle view unless middleVisible is given.
     */
    fun setContent(
        firstText: CharSequence?,
        firstEndText: CharSequence?,
        middleText: CharSequence?,
        lastText: CharSequence?,
        lastEndText: CharSequence?,
        firstVisible: Boolean = firstText.isNullOrEmpty().not(),
        firstEndVisible: Boolean = firstEndText.isNullOrEmpty().not(),
        middleVisible: Boolean = middleText.isNullOrEmpty().not(),
        lastVisible: Boolean = lastText.isNullOrEmpty().not(),
        lastEndVisible: Boolean = lastEndText.isNullOrEmpty().not()
    ) {
        // On API 29 and above, layout requests from the ten assignments below are held back; on
        // older versions each assignment may request layout as usual.
        setLayoutSuppressed(true)
        try {
            firstTextView.text = firstText
            firstEndTextView.text = firstEndText
            middleTextView.text = middleText
            lastTextView.text = lastText
            lastEndTextView.text = lastEndText
            firstTextView.isVisible = firstVisible
            firstEndTextView.isVisible = firstEndVisible
            middleTextView.isVisible = middleVisible
            lastTextView.isVisible = lastVisible
            lastEndTextView.isVisible = lastEndVisible
        } finally {
            // Sits in finally, so an exception from a setter cannot leave the layout suppressed.
            setLayoutSuppressed(false)
        }
        // One explicit request after unsuppressing makes sure the new texts and visibilities are
        // measured on every API level.
        requestLayout()
    }

    private fun initAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        // With no attrs, nothing is read, not even defaults from defStyleAttr.
        if (attrs == null) return

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.TripleTextLinearLayout,
            defStyleAttr,
            0
        )

        // Goes through the itemSpacing setter, so a negative dimension is clamped to 0.
        itemSpacing = typedArray.getDimensionPixelSize(
            R.styleable.TripleTextLinearLayout_ttll_itemSpacing,
            0
        )

        // Text appearances are applied before colors and sizes, so an explicit color or size
        // attribute overrides what the appearance set; a resource id of 0 means none.
        applyTextAppearanceIfNeeded(
            firstTextView,
            typedArray.getResourceId(R.styleable.TripleTextLinearLayout_ttll_firstTextAppearance, 0)
        )
        applyTextAppearanceIfNeeded(
            firstEndTextView,
            typedArray.getResourceId(R.styleable.TripleTextLinearLayout_ttll_firstEndTextAppearance, 0)
        )
        applyTextAppearanceIfNeeded(
            middleTextView,
            typedArray.getResourceId(R.styleable.TripleTextLinearLayout_ttll_middleTextAppearance, 0)
        )
        applyTextAppearanceIfNeeded(
            lastTextView,
            typedArray.getResourceId(R.styleable.TripleTextLinearLayout_ttll_lastTextAppearance, 0)
        )
        applyTextAppearanceIfNeeded(
            lastEndTextView,
            typedArray.getResourceId(R.styleable.TripleTextLinearLayout_ttll_lastEndTextAppearance, 0)
        )

        typedArray.getColorStateList(R.styleable.TripleTextLinearLayout_ttll_textColor)?.let { stateList ->
            applyTextColor(firstTextView, stateList)
            applyTextColor(firstEndTextView, stateList)
            applyTextColor(middleTextView, stateList)
            applyTextColor(lastTextView, stateList)
            applyTextColor(lastEndTextView, stateList)
        }
        // Per-view colors run after the shared ttll_textColor, so they win for their own view.
        typedArray.getColorStateList(R.styleable.TripleTextLinearLayout_ttll_firstTextColor)?.let {
            applyTextColor(firstTextView, it)
        }
        typedArray.getColorStateList(R.styleable.TripleTextLinearLayout_ttll_firstEndTextColor)?.let {
            applyTextColor(firstEndTextView, it)
        }
        typedArray.getColorStateList(R.styleable.TripleTextLinearLayout_ttll_middleTextColor)?.let {
            applyTextColor(middleTextView, it)
        }
        typedArray.getColorStateList(R.styleable.TripleTextLinearLayout_ttll_lastTextColor)?.let {
            applyTextColor(lastTextView, it)
        }
        typedArray.getColorStateList(R.styleable.TripleTextLinearLayout_ttll_lastEndTextColor)?.let {
            applyTextColor(lastEndTextView, it)
        }

        // -1 marks an absent attribute; any value of 0 or more is applied in pixels, so a size of
        // 0 is honored.
        val textSize = typedArray.getDimension(R.styleable.TripleTextLinearLayout_ttll_textSize, -1f)
        if (textSize >= 0f) {
            applyTextSize(firstTextView, textSize)
            applyTextSize(firstEndTextView, textSize)
            applyTextSize(middleTextView, textSize)
            applyTextSize(lastTextView, textSize)
            applyTextSize(lastEndTextView, textSize)
        }
        // Per-view sizes come after the shared size and replace it for that view.
        applyTextSizeIfNeeded(
            firstTextView,
            typedArray.getDimension(R.styleable.TripleTextLinearLayout_ttll_firstTextSize, -1f)
        )
        applyTextSizeIfNeeded(
            firstEndTextView,
            typedArray.getDimension(R.styleable.TripleTextLinearLayout_ttll_firstEndTextSize, -1f)
        )
        applyTextSizeIfNeeded(
            middleTextView,
            typedArray.getDimension(R.styleable.TripleTextLinearLayout_ttll_middleTextSize, -1f)
        )
        applyTextSizeIfNeeded(
            lastTextView,
            typedArray.getDimension(R.styleable.TripleTextLinearLayout_ttll_lastTextSize, -1f)
        )
        applyTextSizeIfNeeded(
            lastEndTextView,
            typedArray.getDimension(R.styleable.TripleTextLinearLayout_ttll_lastEndTextSize, -1f)
        )

        // All five texts are assigned even when the attribute is absent, in which case getText
        // gives null and the view is empty; visibility is left as it was.
        firstTextView.text = typedArray.getText(R.styleable.TripleTextLinearLayout_ttll_firstText)
        firstEndTextView.text = typedArray.getText(R.styleable.TripleTextLinearLayout_ttll_firstEndText)
        middleTextView.text = typedArray.getText(R.styleable.TripleTextLinearLayout_ttll_middleText)
        lastTextView.text = typedArray.getText(R.styleable.TripleTextLinearLayout_ttll_lastText)
        lastEndTextView.text = typedArray.getText(R.styleable.TripleTextLinearLayout_ttll_lastEndText)

        // Recycled after the last read; typedArray must not be used after this.
        typedArray.recycle()
    }

    private fun createTextView(): AppCompatTextView {
        // Because each view is single-line and ellipsized at the end, a view that onMeasure gives
        // an exact width narrower than its text shows cut text with an ellipsis.
        return AppCompatTextView(context).apply {
            ellipsize = TextUtils.TruncateAt.END
            isSingleLine = true
            maxLines = 1
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }
    }

    private fun applyTextAppearanceIfNeeded(
        textView: AppCompatTextView,
        @StyleRes textAppearance: Int
    ) {
        if (textAppearance != 0) {
            TextViewCompat.setTextAppearance(textView, textAppearance)
        }
    }

    private fun applyTextColor(textView: AppCompatTextView, stateList: ColorStateList) {
        textView.setTextColor(stateList)
    }

    private fun applyTextSizeIfNeeded(textView: AppCompatTextView, sizePx: Float) {
        if (sizePx >= 0f) {
            applyTextSize(textView, sizePx)
        }
    }

    private fun applyTextSize(textView: AppCompatTextView, sizePx: Float) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx)
    }

    private fun setLayoutSuppressed(suppressed: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            suppressLayout(suppressed)
        }
    }

    private fun generateManagedLayoutParams(): LayoutParams {
        return LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    private fun managedChildren(): List<AppCompatTextView> {
        return listOf(firstTextView, firstEndTextView, middleTextView, lastTextView, lastEndTextView)
    }

    private fun measureDesiredWidth(child: AppCompatTextView, heightMeasureSpec: Int): Int {
        // Gone views report 0 without being measured.
        if (child.isGone) return 0
        // An UNSPECIFIED width lets the view report the full width of its single text line.
        child.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            childHeightMeasureSpec(heightMeasureSpec)
        )
        return child.measuredWidth
    }

    private fun measureChildToWidth(child: AppCompatTextView, targetWidth: Int, heightMeasureSpec: Int) {
        // Gone views get a 0x0 measure, so sizes from an earlier pass do not linger.
        if (child.isGone) {
            child.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY)
            )
            return
        }
        // The width is forced exactly, and a negative target becomes 0.
        child.measure(
            MeasureSpec.makeMeasureSpec(targetWidth.coerceAtLeast(0), MeasureSpec.EXACTLY),
            childHeightMeasureSpec(heightMeasureSpec)
        )
    }

    private fun childHeightMeasureSpec(heightMeasureSpec: Int): Int {
        // Passes the parent's height spec minus vertical padding with WRAP_CONTENT, so an EXACTLY
        // or AT_MOST parent height becomes an AT_MOST limit and UNSPECIFIED stays UNSPECIFIED.
        return getChildMeasureSpec(heightMeasureSpec, paddingTop + paddingBottom, LayoutParams.WRAP_CONTENT)
    }

    private fun totalSpacing(visibleCount: Int): Int {
        // Gaps sit only between visible views: 3 visible views with itemSpacing 8 give 2 × 8 = 16.
        return if (visibleCount <= 1) 0 else (visibleCount - 1) * itemSpacing
    }

    // Splits the width left for the first and last texts; when both overflow half, each gets one half.
    private fun allocateSideWidths(
        availableWidth: Int,
        firstDesired: Int,
        lastDesired: Int
    ): Pair<Int, Int> {
        val halfWidth = availableWidth / 2
        return when {
            // Both fit: with availableWidth 100, first 30 and last 50 give 30 and 50.
            firstDesired + lastDesired <= availableWidth -> firstDesired to lastDesired
            // Both wider than half: with availableWidth 101, first 70 and last 80 give 50 and 51,
            // so the odd pixel goes to last.
            firstDesired > halfWidth && lastDesired > halfWidth -> halfWidth to (availableWidth - halfWidth)
            // Only last overflows: with availableWidth 100, first 40 and last 90 give 40 and 60.
            // The else branch is the mirror case, where first 90 and last 30 give 70 and 30.
            firstDesired <= halfWidth -> firstDesired to (availableWidth - firstDesired).coerceAtLeast(0)
            else -> (availableWidth - lastDesired).coerceAtLeast(0) to lastDesired
        }
    }

    /**
     * Used when the parent sets no width limit: each visible view takes its natural width, and
     * gone views get 0x0.
     */
    private fun measureUnbounded(heightMeasureSpec: Int) {
        managedChildren().forEach { child ->
            if (child.isGone) {
                child.measure(
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY)
                )
            } else {
                child.measure(
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    childHeightMeasureSpec(heightMeasureSpec)
                )
            }
        }
    }

    /**
     * Takes one of three paths: no visible views, unbounded width, or bounded width (EXACTLY or
     * AT_MOST), where widths are handed out in a fixed priority.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val horizontalPadding = paddingLeft + paddingRight
        val verticalPadding = paddingTop + paddingBottom

        val visibleChildren = managedChildren().filter { it.isGone.not() }
        // With nothing visible, the size is only the padding, resolved against the specs.
        if (visibleChildren.isEmpty()) {
            setMeasuredDimension(
                resolveSize(horizontalPadding, widthMeasureSpec),
                resolveSize(verticalPadding, heightMeasureSpec)
            )
            return
        }

        // Without a width limit nothing is truncated; the width is padding plus natural widths
        // plus gaps.
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            measureUnbounded(heightMeasureSpec)
            val totalWidth = horizontalPadding +
                visibleChildren.sumOf { it.measuredWidth } +
                totalSpacing(visibleChildren.size)
            val maxChildHeight = visibleChildren.maxOf { it.measuredHeight }
            setMeasuredDimension(
                resolveSize(totalWidth, widthMeasureSpec),
                resolveSize(verticalPadding + maxChildHeight, heightMeasureSpec)
            )
            return
        }

        // From here widthSize is a real limit, and the content area cannot go below 0.
        val availableWidth = (widthSize - horizontalPadding).coerceAtLeast(0)
        val spacing = totalSpacing(visibleChildren.size)

        val firstVisible = firstTextView.isGone.not()
        val firstEndVisible = firstEndTextView.isGone.not()
        val middleVisible = middleTextView.isGone.not()
        val lastVisible = lastTextView.isGone.not()
        val lastEndVisible = lastEndTextView.isGone.not()

        // The end views are never shrunk: they keep their natural width, which is taken off the
        // top before middle, first and last get anything.
        val firstEndDesired = if (firstEndVisible) measureDesiredWidth(firstEndTextView, heightMeasureSpec) else 0
        val lastEndDesired = if (lastEndVisible) measureDesiredWidth(lastEndTextView, heightMeasureSpec) else 0

        val firstWidth: Int
        val middleWidth: Int
        val lastWidth: Int

        // When first is the only visible view it gets the whole content width, not just its text
        // width, so the row fills the limit.
        if (firstVisible && firstEndVisible.not() && middleVisible.not() && lastVisible.not() && lastEndVisible.not()) {
            firstWidth = availableWidth
            middleWidth = 0
            lastWidth = 0
        } else {
            // Worked example: availableWidth 300, five visible views and itemSpacing 8 give
            // spacing 32. firstEnd 40 and lastEnd 30 then leave 198. A middle view wanting 60 gets
            // 60, leaving 138. First 100 and last 90 both exceed half of 138, so each gets 69.
            val remainingAfterEnds = (availableWidth - spacing - firstEndDesired - lastEndDesired).coerceAtLeast(0)
            middleWidth = if (middleVisible) {
                val desired = measureDesiredWidth(middleTextView, heightMeasureSpec)
                min(desired, remainingAfterEnds)
            } else {
                0
            }
            // Middle is served before the sides, so a long middle text can leave first and last
            // with 0.
            val remainingForSides = (remainingAfterEnds - middleWidth).coerceAtLeast(0)

            when {
                firstVisible && lastVisible -> {
                    val firstDesired = measureDesiredWidth(firstTextView, heightMeasureSpec)
                    val lastDesired = measureDesiredWidth(lastTextView, heightMeasureSpec)
                    val sideWidths = allocateSideWidths(remainingForSides, firstDesired, lastDesired)
                    firstWidth = sideWidths.first
                    lastWidth = sideWidths.second
                }
                // With only one side visible, it can take all of the remainder but never more than
                // its text needs.
                firstVisible -> {
                    val firstDesired = measureDesiredWidth(firstTextView, heightMeasureSpec)
                    firstWidth = min(firstDesired, remainingForSides)
                    lastWidth = 0
                }
                lastVisible -> {
                    val lastDesired = measureDesiredWidth(lastTextView, heightMeasureSpec)
                    firstWidth = 0
                    lastWidth = min(lastDesired, remainingForSides)
                }
                else -> {
                    firstWidth = 0
                    lastWidth = 0
                }
            }
        }

        // Every view, gone ones included, is measured to its final width here; onLayout reads only
        // these measured sizes.
        measureChildToWidth(firstTextView, firstWidth, heightMeasureSpec)
        measureChildToWidth(firstEndTextView, firstEndDesired, heightMeasureSpec)
        measureChildToWidth(middleTextView, middleWidth, heightMeasureSpec)
        measureChildToWidth(lastTextView, lastWidth, heightMeasureSpec)
        measureChildToWidth(lastEndTextView, lastEndDesired, heightMeasureSpec)

        // This is the sum of the allocated widths. For AT_MOST, resolveSize uses the smaller of
        // this sum and widthSize; for EXACTLY it uses widthSize.
        val measuredWidth = horizontalPadding + firstWidth + firstEndDesired + middleWidth + lastWidth + lastEndDesired + spacing
        // The height is the tallest visible view plus vertical padding.
        val maxChildHeight = visibleChildren.maxOf { it.measuredHeight }
        setMeasuredDimension(
            resolveSize(measuredWidth, widthMeasureSpec),
            resolveSize(verticalPadding + maxChildHeight, heightMeasureSpec)
        )
    }

    /**
     * Places visible views left to right from paddingLeft in their fixed order. Horizontal gravity
     * is not applied, so any leftover width stays after the last placed view.
     */
    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var start = paddingLeft
        val visibleChildren = managedChildren().filter { it.isGone.not() }
        val availableHeight = bottom - top
        // The height between the paddings, used only for centering.
        val contentHeight = availableHeight - paddingTop - paddingBottom

        visibleChildren.forEachIndexed { index, child ->
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            val childTop = when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                // Integer division puts an odd leftover pixel below the view: content height 21
                // and child height 16 give a top of paddingTop + 2.
                Gravity.CENTER_VERTICAL -> paddingTop + (contentHeight - childHeight) / 2
                Gravity.BOTTOM -> availableHeight - paddingBottom - childHeight
                else -> paddingTop
            }
            child.layout(start, childTop, start + childWidth, childTop + childHeight)
            start += childWidth
            // No gap follows the last visible view, matching the count used by totalSpacing.
            if (index != visibleChildren.lastIndex) {
                start += itemSpacing
            }
        }
    }
}
