/*
 * Draws a two-thumb range slider over a list of price steps, each a label plus a start and end
 * value. The selection is kept as minIndex, the first chosen step, and maxIndex, the last chosen
 * step inclusive, with -1 meaning unlimited. onDraw turns these indices into thumb positions. A
 * press on a thumb makes it follow touchX and shows a value bubble above it; on release touchX is
 * animated to the nearest step boundary, after which SlidePriceAnimationListener writes the new
 * index. While that snap runs, dragging is true and touches are ignored.
 */
package com.ixvelia.welmevel.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.ixvelia.utils.AndroidUtils
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class SlidePriceView constructor(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    companion object {
        const val DEFAULT_MODE = 0
    }

    private val lineStrokeWidth = AndroidUtils.dpToPx(3, context)
    private val thumbRadius = AndroidUtils.dpToPx(11, context)
    // 右侧滑块拖到最右端时显示的文字
    var unlimitedText = "Unlimited"
    private val horizontalPadding = AndroidUtils.dpToPx(16, context)
    /**
     * Extra margin around a thumb that still counts as a hit.
     */
    private val touchSlop = AndroidUtils.dpToPx(10, context)
    private val activeColor = context.getColor(com.ixvelia.welmevel.design.R.color.design_theme)
    private val inactiveColor = context.getColor(R.color.color_e4e4e4)
    private val leftThumbColor = context.getColor(com.ixvelia.welmevel.design.R.color.design_theme)
    private val rightThumbColor = context.getColor(com.ixvelia.welmevel.design.R.color.design_theme)
    private val indicatorColor = context.getColor(R.color.color_0d6b4b)
    private val indicatorTextColor = context.getColor(com.ixvelia.welmevel.design.R.color.design_white)
    private val indicatorTextSize = context.resources.getDimension(R.dimen.indicator_text_size)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val arrowPath = Path()
    var leftThumbX = 0f
    private var rightThumbX = 0f
    private var thumbY = 0f
    private var rightThumbY = 0f
    /**
     * X of the held thumb, set by moves and then by the snap animation; it is only read while
     * activeThumb is not DEFAULT_MODE.
     */
    var touchX = 0f
    var minIndex = 0
    /**
     * -1 puts the right thumb at the track end and makes the reported range end 0.
     */
    var maxIndex = -1
    /**
     * Pixels per step; it stays 0 until the first onDraw with a positive width sets it, and
     * touches are ignored until then.
     */
    var stepWidth = 0
    /**
     * -1 while the left thumb is held or snapping, 1 for the right thumb, DEFAULT_MODE otherwise.
     */
    var activeThumb = DEFAULT_MODE
    /**
     * True from release until the snap animation ends.
     */
    var dragging = false
    var steps = listOf<Pair<String, Pair<Int, Int>>>(
        "0" to (0 to 2000),
        "2000" to (2000 to 4000),
        "4000" to (4000 to 7000),
        "7000" to (7000 to 9500)
    )

    /**
     * Read from steps once at construction, so it keeps the default list's size of 4 unless it is
     * assigned as well.
     */
    var stepCount = steps.size

    var listener: OnValueChangeListener? = null

    /** Hears the chosen price range (start and end value) as it changes. */
    fun interface OnValueChangeListener {
        /**
         * right is 0 while the range is unlimited; during a drag, the held side carries the live
         * bubble value.
         */
        fun onValueChanged(left: Int, right: Int)
    }

    // 获取当前选中价格范围
    private fun getCurrentValue(): Pair<Int, Int> {
        // Values come from the chosen steps, with indices capped at the last step: minIndex 1 and
        // maxIndex 2 give 2000 to 7000, while maxIndex -1 gives 2000 to 0.
        if (steps.isEmpty()) return 0 to 0
        val startValue = steps[minIndex.coerceAtMost(steps.lastIndex)].second.first
        var endValue = 0
        if (maxIndex != -1) {
            endValue = steps[maxIndex.coerceAtMost(steps.lastIndex)].second.second
        }
        return startValue to endValue
    }

    // 获取指示标签显示的文字
    private fun getIndicatorText(): String {
        if (activeThumb == DEFAULT_MODE || stepWidth <= 0) return ""
        val start = (horizontalPadding + thumbRadius).toFloat()
        // 四舍五入对应到最近的价格格索引（0..stepCount），并做边界保护，避免越界或负数
        var targetIndex = ((touchX - start) / stepWidth + 0.5f).toInt().coerceIn(0, stepCount)
        when (activeThumb) {
            -1 -> {
                // 只显示左侧选中价格范围起始值（并做边界保护）
                val rightBound = maxIndex.takeIf { it != -1 } ?: (stepCount - 1)
                targetIndex = targetIndex.coerceAtMost(rightBound)
                // 尝试显示当前选中 item 的 first（起始）
                return if (targetIndex in steps.indices) {
                    steps[targetIndex].second.first.toString()
                } else {
                    ""
                }
            }
            1 -> {
                // 只显示右侧选中价格范围结束值（并做边界保护）
                return if (targetIndex >= stepCount) {
                    unlimitedText
                } else {
                    targetIndex = targetIndex.coerceAtLeast(minIndex + 1)
                    // 优先显示前一档的结束值
                    if (targetIndex > 0 && (targetIndex - 1) in steps.indices) {
                        steps[targetIndex - 1].second.second.toString()
                    } else {
                        if (targetIndex in steps.indices) steps[targetIndex].second.second.toString() else ""
                    }
                }
            }
            else -> return ""
        }
    }

    /**
     * Draws a thumb as three circles: a shadowed fill, a white fill on top of it and a coloured
     * ring.
     */
    private fun drawThumb(canvas: Canvas, x: Float, y: Float, color: Int) {
        paint.style = Paint.Style.FILL
        // 绘制阴影圆形
        paint.setShadowLayer(
            // 四舍五入取整为像素值
            (3 * context.resources.displayMetrics.density + 0.5f).toInt().toFloat(),
            0f,
            (2 * context.resources.displayMetrics.density + 0.5f).toInt().toFloat(),
            Color.parseColor("#3300C868")
        )
        // 使用软件图层绘制阴影
        setLayerType(LAYER_TYPE_SOFTWARE, paint)
        canvas.drawCircle(x, y, thumbRadius.toFloat(), paint)
        // Clearing the shadow here keeps the white circle and the ring from casting shadows of
        // their own.
        paint.clearShadowLayer()
        // 白色底圆
        paint.color = Color.WHITE
        canvas.drawCircle(x, y, thumbRadius.toFloat(), paint)
        paint.color = color
        paint.style = Paint.Style.STROKE
        // 四舍五入取整为像素值
        paint.strokeWidth = (2 * context.resources.displayMetrics.density + 0.5f).toInt().toFloat()
        canvas.drawCircle(x, y, thumbRadius.toFloat() - 1, paint)
    }

    // 判断点是否在滑块上
    private fun isPointOnThumb(px: Float, py: Float, tx: Float, ty: Float): Boolean {
        // The hit area is a square, not a circle: both distances must be under thumbRadius +
        // touchSlop.
        val dx = abs(px - tx)
        val dy = abs(py - ty)
        return dx < thumbRadius + touchSlop && dy < thumbRadius + touchSlop
    }

    // 通知外部值变化
    fun notifyValueChanged() {
        // Reports the committed indices as values, as getCurrentValue computes them.
        val (left, right) = getCurrentValue()
        listener?.onValueChanged(left, right)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (steps.isEmpty()) return
        // Space left for the steps once both paddings and one thumb radius at each end are
        // removed.
        val widthAvailable = width - horizontalPadding * 2 - thumbRadius * 2
        // stepWidth is worked out once, by integer division, on the first draw with a width; later
        // size changes keep the old value. Example: width 1080, padding 48 and radius 33 give 918
        // / 4 = 229.
        if (stepWidth == 0 && width > 0) {
            stepWidth = if (stepCount > 0) widthAvailable / stepCount else return
            if (stepWidth <= 0) return
        } else if (stepWidth <= 0) return
        // 轨道y坐标，整体下移58dp
        val trackY = AndroidUtils.dpToPx(58, context).toFloat()
        // The track sits a fixed 58 dp below the top, and both thumbs share its y.
        thumbY = trackY
        rightThumbY = trackY
        val trackStartX = (horizontalPadding + thumbRadius).toFloat()
        val trackEndX = (width - horizontalPadding - thumbRadius).toFloat()
        // 计算默认start/end索引
        val defaultStartX = trackStartX + minIndex * stepWidth
        // The right thumb rests on the boundary after its last step, so maxIndex 2 puts it at
        // trackStartX + 3 × stepWidth. Unlimited uses trackEndX, which can lie a few pixels
        // further because stepWidth drops the remainder.
        val defaultEndX = if (maxIndex == -1) {
            trackEndX
        } else {
            (maxIndex + 1) * stepWidth + trackStartX
        }
        // 处理动画/拖动
        if (activeThumb == -1) {
            // The held left thumb follows touchX; otherwise it sits at its committed index.
            leftThumbX = touchX
        } else {
            leftThumbX = defaultStartX
        }
        if (activeThumb == 1) {
            rightThumbX = touchX
        } else {
            rightThumbX = defaultEndX
        }
        // 拖动时限制活动滑块范围且确保不能与另一个相交（保持至少一个刻度以避免重叠）
        if (activeThumb == -1) {
            // 左侧不能超越右侧，且至少保持一个 stepWidth（或最小像素）
            val minGap = if (stepWidth >= 1) stepWidth else 1
            // The held left thumb stops at least one step short of the committed right thumb.
            val rightBound = (defaultEndX - minGap).toFloat()
            leftThumbX = leftThumbX.coerceIn(trackStartX, rightBound)
        } else if (activeThumb == 1) {
            // 右侧不能小于左侧 + 间隔
            val minGap = if (stepWidth >= 1) stepWidth else 1
            // The held right thumb stops at least one step past the committed left thumb.
            val leftBound = (defaultStartX + minGap).toFloat()
            rightThumbX = rightThumbX.coerceIn(leftBound, trackEndX)
        }
        // 绘制灰色轨道
        paint.style = Paint.Style.FILL
        paint.strokeWidth = lineStrokeWidth.toFloat()
        paint.color = inactiveColor
        // The grey track reaches one thumb radius past both ends, so it shows under the full width
        // of each thumb.
        canvas.drawLine(trackStartX - thumbRadius, trackY, trackEndX + thumbRadius, trackY, paint)
        // 绘制选中范围
        paint.color = activeColor
        canvas.drawLine(leftThumbX, trackY, rightThumbX, trackY, paint)
        // 绘制滑块
        drawThumb(canvas, leftThumbX, thumbY, leftThumbColor)
        drawThumb(canvas, rightThumbX, rightThumbY, rightThumbColor)
        // 绘制指示标签
        if (activeThumb == DEFAULT_MODE) return
        // The bubble appears only while a thumb is held or snapping, and not when getIndicatorText
        // returns an empty string.
        val indicatorText = getIndicatorText()
        if (indicatorText.isEmpty()) return
        paint.textSize = indicatorTextSize
        val textWidth = paint.measureText(indicatorText)
        val textBounds = Rect()
        paint.getTextBounds(indicatorText, 0, indicatorText.length, textBounds)
        val textHeight = textBounds.height()
        val paddingH = AndroidUtils.dpToPx(10, context)
        val paddingV = AndroidUtils.dpToPx(10, context)
        val indicatorRectWidth = textWidth + paddingH * 2
        val indicatorRectHeight = textHeight + paddingV * 2
        val indicatorPadding = AndroidUtils.dpToPx(7, context)
        val arrowLen = AndroidUtils.dpToPx(14, context)
        val arrowMargin = AndroidUtils.dpToPx(9, context)
        val thumbX = if (activeThumb == -1) leftThumbX else rightThumbX
        // The bubble is centred on the thumb, then shifted to stay within the horizontal padding.
        var indicatorLeft = thumbX - indicatorRectWidth / 2
        val indicatorBottom = thumbY - thumbRadius - arrowMargin
        val indicatorTop = indicatorBottom - indicatorRectHeight
        // 横向边界判断，保证指示框不会溢出可绘制区域
        val minLeft = horizontalPadding.toFloat()
        val maxRight = (width - horizontalPadding).toFloat()
        if (indicatorLeft < minLeft) indicatorLeft = minLeft
        // If the bubble is wider than the space, this later check wins and its left edge can move
        // past minLeft.
        if (indicatorLeft + indicatorRectWidth > maxRight) indicatorLeft = maxRight - indicatorRectWidth
        val indicatorRight = indicatorLeft + indicatorRectWidth
        // 绘制指示标签背景
        paint.color = indicatorColor
        paint.style = Paint.Style.FILL
        val corner = AndroidUtils.dpToPx(4, context).toFloat()
        canvas.drawRoundRect(
            indicatorLeft, indicatorTop, indicatorRight, indicatorBottom,
            corner, corner, paint
        )
        // 绘制小箭头
        arrowPath.reset()
        val arrowHalf = (arrowLen / 2).toFloat()
        // The arrow stays under the thumb even when the bubble has been shifted, with its tip
        // indicatorPadding below the bubble.
        arrowPath.moveTo(thumbX - arrowHalf, indicatorBottom)
        arrowPath.lineTo(thumbX, indicatorBottom + indicatorPadding)
        arrowPath.lineTo(thumbX + arrowHalf, indicatorBottom)
        arrowPath.close()
        canvas.drawPath(arrowPath, paint)
        // 绘制指示标签文字
        paint.color = indicatorTextColor
        paint.textAlign = Paint.Align.CENTER
        // Subtracting exactCenterY, which is negative for glyphs above the baseline, centres the
        // text vertically in the bubble.
        canvas.drawText(
            indicatorText,
            indicatorLeft + indicatorRectWidth / 2,
            indicatorTop + paddingV + textHeight / 2 - textBounds.exactCenterY(),
            paint
        )
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Touches during the snap animation, or before stepWidth is known, go to the default
        // handling.
        if (event == null || dragging) return super.onTouchEvent(event)
        if (steps.isEmpty()) return super.onTouchEvent(event)
        if (stepWidth <= 0) return super.onTouchEvent(event)
        // Stops a scrolling parent from taking over the gesture while the slider handles it.
        parent.requestDisallowInterceptTouchEvent(true)

        val trackStartX = (horizontalPadding + thumbRadius).toFloat()
        val trackEndX = (width - horizontalPadding - thumbRadius).toFloat()
        // Hit tests use the committed index positions, not the last drawn ones.
        val leftThumbXDefault = trackStartX + minIndex * stepWidth
        val rightThumbXDefault = if (maxIndex == -1) trackEndX else (maxIndex + 1) * stepWidth + trackStartX
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The left thumb is tested before the right, so a press covering both thumbs picks
                // the left one.
                activeThumb = DEFAULT_MODE
                // 判断是否按下了左侧滑块
                if (isPointOnThumb(event.x, event.y, leftThumbXDefault, thumbY)) {
                    touchX = leftThumbXDefault
                    activeThumb = -1
                } else if (isPointOnThumb(event.x, event.y, rightThumbXDefault, rightThumbY)) {
                    // 判断是否按下了右侧滑块
                    touchX = rightThumbXDefault
                    activeThumb = 1
                }
                // A press away from both thumbs falls through to the default handling at the end.
                if (activeThumb != DEFAULT_MODE) {
                    invalidate()
                    return true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Moves without a held thumb are not consumed.
                if (activeThumb == DEFAULT_MODE) return false
                touchX = event.x
                // 拖动时实时回调指示标签对应的价格
                val text = getIndicatorText()
                if (text.isNotEmpty() && text != unlimitedText) {
                    // The live value is parsed back from the bubble text, so unlimited or empty
                    // text sends no callback. The other end comes from the committed indices.
                    val value = text.filter { it.isDigit() }.toIntOrNull()
                    if (value != null) {
                        if (activeThumb == -1) {
                            // 拖动左侧：回调新的起始值
                            val (_, right) = getCurrentValue()
                            listener?.onValueChanged(value, right)
                        } else {
                            // 拖动右侧：回调新的结束值
                            val (left, _) = getCurrentValue()
                            listener?.onValueChanged(left, value)
                        }
                    }
                }
                invalidate()
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (activeThumb == DEFAULT_MODE) return false
                // Blocks further touches until SlidePriceAnimationListener clears the flag.
                dragging = true
                // 就近索引并更新范围：使用 +0.5 四舍五入对齐最近刻度
                val target = ((touchX - (horizontalPadding + thumbRadius)) / stepWidth + 0.5f).toInt()
                // 先限制到合法范围，再针对具体拖动方向处理
                val finalIndex = target.coerceIn(0, stepCount)
                // The final boundary index is capped at maxIndex for the left thumb, or at the
                // last step when unlimited. For the right thumb it is raised to minIndex + 1
                // unless it equals stepCount. Example with stepWidth 100: a release 170 px past
                // the start rounds to 2.
                val adjustedIndex = when (activeThumb) {
                    -1 -> {
                        // 左侧只能移动不能超过右侧（右侧 maxIndex），如果 maxIndex 为默认值则限制到最后一档
                        val rightBound = maxIndex.takeIf { it != -1 } ?: (stepCount - 1)
                        finalIndex.coerceAtMost(rightBound)
                    }
                    1 -> {
                        // 右侧不能小于左侧（minIndex）
                        var rightIndex = finalIndex
                        if (rightIndex == stepCount) {
                            // 移动到最右侧（unlimited），交给 endX 处理
                            rightIndex = stepCount
                        } else {
                            val rightBound = rightIndex.coerceAtLeast(minIndex + 1)
                            rightIndex = rightBound
                        }
                        rightIndex
                    }
                    else -> finalIndex
                }
                // end 对应的是被选中范围之後的位置（若选中范围至最后一个元素则为 stepCount）
                val endX = if (adjustedIndex >= stepCount) trackEndX else trackStartX + adjustedIndex * stepWidth
                // Slides touchX from the release point to endX over 200 ms, redrawing each frame.
                // The attached listener holds adjustedIndex and commits it when the animation
                // ends.
                val animator = ValueAnimator.ofFloat(touchX, endX).apply {
                    duration = 200
                    // Case 4 of R8's lambda group app.listeners.ViewAnimationUpdater: the thumb follows the value.
                    addUpdateListener { touchX = it.animatedValue as Float; invalidate() }
                    addListener(SlidePriceAnimationListener(this@SlidePriceView, Ref.IntRef().apply { element = adjustedIndex }))
                }
                animator.start()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
