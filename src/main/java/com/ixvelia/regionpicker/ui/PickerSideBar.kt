/*
 * Draws a vertical index strip of equal-height rows, one per indexList entry. Row 0 is drawn as a
 * coloured or grey hot icon instead of text when it equals the top string. onSizeChanged divides
 * the view height by the entry count to get itemHeight, scales the icons and may shrink
 * letterSize. onMeasure, onDraw and onTouchEvent all reuse the width and itemHeight it stores. A
 * touch maps its y position to a row, updates currentIndex, drives the owning dialog's touching
 * indicator and scrolls its region list to the first region whose name equals that entry, while
 * RegionScrollListener calls setCurrentIndex as the list scrolls, so both sides move the
 * highlight.
 */
package com.ixvelia.regionpicker.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvelia.regionpicker.R
import resource.ResourceUtils
import kotlin.math.ceil

class PickerSideBar : View {

    /**
     * Decoded once in the constructor inside runCatching, so a failed decode leaves it null and a
     * top row 0 then draws nothing; onSizeChanged replaces it with a copy scaled to one row
     * square.
     */
    private var hotIcon: Bitmap? = null
    /**
     * Grey variant drawn in row 0 whenever that row is not the current one; decoded and scaled the
     * same way as hotIcon.
     */
    private var hotIconGray: Bitmap? = null
    /**
     * -1 matches no row, so every letter uses letterColor and a top row 0 shows the grey icon.
     */
    private var currentIndex = -1 //默认选中项
    /**
     * Copy of the entries passed to setIndexList; its size sets the row count used for measuring,
     * drawing and hit testing.
     */
    private val indexList: MutableList<String> = ArrayList()
    private val paint: Paint
    private val vibrator: Vibrator

    /**
     * Last width from onSizeChanged, hiding View.getWidth inside this class; it stays 0 until the
     * first size change, which keeps onMeasure on its fallback row height.
     */
    private var width = 0

    private var itemHeight = 0 //每行的高度

    private var letterSize = 16 //字母的大小 由attrs传入

    private val letterColor //普通状态下字母的颜色
            : Int
    private val selectColor //被选择字母的颜色
            : Int
    private val textHeight: Float

    private var onLetterChangeListener: PickerAction? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        runCatching {
            hotIcon = BitmapFactory.decodeResource(resources, R.drawable.regionpicker_hot_icon)
            hotIconGray = BitmapFactory.decodeResource(resources, R.drawable.regionpicker_icon_hot_gray)
        }
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.regionpicker_SideBar, defStyleAttr, 0)
        letterColor = typedArray.getColor(
            R.styleable.regionpicker_SideBar_regionpicker_letterColor,
            Color.BLACK
        )
        // getDimensionPixelSize returns pixels, so the default of 16 is taken as 16 px.
        letterSize = typedArray.getDimensionPixelSize(
            R.styleable.regionpicker_SideBar_regionpicker_letterSize,
            letterSize
        )
        selectColor = typedArray.getColor(
            R.styleable.regionpicker_SideBar_regionpicker_selectColor,
            Color.CYAN
        )
        typedArray.recycle()
        // From API 31 the default vibrator comes from VibratorManager; older releases use the
        // deprecated VIBRATOR_SERVICE lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibrator = vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        paint = Paint()
        paint.isAntiAlias = true
        val fontMetrics = paint.fontMetrics
        textHeight = ceil(fontMetrics.descent.toDouble() - fontMetrics.ascent).toFloat()
    }

    /**
     * Takes any value without a range check; RegionScrollListener passes -1 here to clear the
     * highlight.
     */
    fun setCurrentIndex(index: Int) {
        currentIndex = index
        invalidate()
    }

    /**
     * Selects the row holding the given entry; an entry missing from indexList falls back to row
     * 0, so it highlights the top row.
     */
    fun setCurrentIndex(prefix: String) {
        val i = indexList.indexOf(prefix)
        currentIndex = if (i < 0) {  // 没找到
            0
        } else {
            i
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.textSize = letterSize.toFloat()
        val length = indexList.size
        for (i in 0 until length) {
            val top = ResourceUtils.getString(R.string.app_70001_region_top)
            // Only row 0 can become the icon, and only when its entry equals the localized top
            // string; any other row 0 is drawn as text.
            if (i == DEFAULT_INDEX && indexList[i] == top) {
                //显示Top所在位置
                if (currentIndex == DEFAULT_INDEX) {
                    hotIcon?.let { hot ->
                        var iconWidth = hot.width
                        var iconX = (width - iconWidth) / 2
                        // The icon's vertical offset is half the gap between the row height,
                        // capped at 22dp, and the icon width. onSizeChanged scales the icon to
                        // itemHeight. At density 2 the cap is 44 px, so itemHeight 40 gives (40 -
                        // 40) / 2 = 0, and itemHeight 50 gives (44 - 50) / 2 = -3, lifting the
                        // icon 3 px.
                        var iconY = (if (itemHeight > 22 * context.resources.displayMetrics.density + 0.5f) (22 * context.resources.displayMetrics.density + 0.5f).toInt() else itemHeight) - iconWidth
                        iconY /= 2
                        paint.color = if (currentIndex == 0) selectColor else letterColor
                        //绘制边栏显示图标
                        canvas.drawBitmap(
                            hot,
                            iconX.toFloat(),
                            iconY.toFloat(),
                            paint
                        )
                    }
                }else{
                    hotIconGray?.let { hot ->
                        var iconWidth = hot.width
                        var iconX = (width - iconWidth) / 2
                        // Same offset rule as the coloured icon above.
                        var iconY = (if (itemHeight > 22 * context.resources.displayMetrics.density + 0.5f) (22 * context.resources.displayMetrics.density + 0.5f).toInt() else itemHeight) - iconWidth
                        iconY /= 2
                        paint.color = if (currentIndex == 0) selectColor else letterColor
                        //绘制边栏显示图标
                        canvas.drawBitmap(
                            hot,
                            iconX.toFloat(),
                            iconY.toFloat(),
                            paint
                        )
                    }
                }
            }
            else {
                //选中，画背景色和改文字颜色
                paint.color = if (i == currentIndex) selectColor else letterColor
                paint.textSize = letterSize.toFloat()
                // Empty entries keep their row but draw nothing. The baseline is the row centre
                // plus half the text height. Example: itemHeight 30, row 2 gives 15 + 60 = 75,
                // plus half the text height at the current letter size.
                if (!indexList[i].isNullOrEmpty()) canvas.drawText(
                    indexList[i],
                    (width - paint.measureText(indexList[i])) / 2,
                    (itemHeight / 2 + itemHeight * i).toFloat() + ceil(paint.fontMetrics.descent.toDouble() - paint.fontMetrics.ascent).toFloat() / 2, paint
                )
            }
        }
    }

    /**
     * Height is the entry count times a row height, capped at the parent's measured height; the
     * width spec's size is used as is.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val height: Int
        // Before the first size change a row is 22dp; after it a row is the stored width minus
        // 20dp. At density 3, 27 entries give 27 * 66 = 1782 px, and a stored width of 90 gives 27
        // * (90 - 60) = 810 px.
        height = if (width > 0) {
            indexList.size * (width - (20 * context.resources.displayMetrics.density + 0.5f).toInt())
        } else {
            indexList.size * (22 * context.resources.displayMetrics.density + 0.5f).toInt()
        }
        // Needs the parent to be a View; its measured height from its last measure is the cap, so
        // a 1500 px parent turns 1782 into 1500.
        val heightSize = parent.let { (it as View).measuredHeight }
        setMeasuredDimension(widthSize, if (height > heightSize) heightSize else height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.width = w
        // Example: h 810 with 27 entries gives 30 px rows; integer division drops the remainder,
        // leaving at most size - 1 px unused at the bottom.
        itemHeight = h / indexList.size
 	    // A view shorter than the entry count gives 0 here, and returning early leaves the icons
 	    // and the text size as they were.
 	    if(itemHeight<=0)
	        return
        // Both icons become itemHeight squares, scaled from whatever bitmap they hold now, so each
        // size change rescales an already scaled copy.
        hotIconGray = hotIconGray?.let {
            Bitmap.createScaledBitmap(it, itemHeight, itemHeight, true)
        }
        hotIcon = hotIcon?.let {
            Bitmap.createScaledBitmap(it, itemHeight, itemHeight, true)

        }

        //根据默认文字大小以及行高，算出横向能容下的最大字符个数，若不够，则调小textsize使能容下最大个字符
        for (s in indexList) {
            // Each entry is tested at the full letterSize; the first entry that fails starts the
            // shrink loop, and the break that follows ends the scan.
            paint.textSize = letterSize.toFloat()
            // If an entry's first character is wider than a row, the text
            // size drops by 2 until every entry fits or the size reaches 0. letterSize keeps
            // the shrunk value, so later size changes start from it.
            if (paint.measureText(s.take(1)) > itemHeight) {
                var maxlength = letterSize.toFloat()

                loop@ while (maxlength > 0) {
                    paint.textSize = maxlength
                    for (s2 in indexList) {
                        if (paint.measureText(s2) > itemHeight) {
                            maxlength -= 2f
                            continue@loop
                        }
                    }
                    break
                }
                // Truncates to whole pixels; the result can be 0 or below when no size fits.
                letterSize = maxlength.toInt()
                break
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        parent.requestDisallowInterceptTouchEvent(true) //设置屏蔽父类拦截事件(ScrollView)，才能获取y坐标
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val y = event.y
                val oldindex = currentIndex
                // Row under the finger, by truncation toward zero: with 30 px rows y 95 gives 3,
                // and any y between -30 and 0 also gives 0.
                val newposition = (y / itemHeight).toInt()
                //防止手放置未抬起产生的越界,index变化只在ACTION_DOWN和ACTION_MOVE中产生
                if (newposition in 0..indexList.size - 1) {
                    currentIndex = newposition
                    if (null != onLetterChangeListener) {
                        val index = indexList[newposition]
                        // The dialog is reached by treating the listener as a HideProgressAction,
                        // and the touched entry is then shown in the dialog's floating indicator.
                        val dialog: RegionPickerDialog? =
                            (onLetterChangeListener as HideProgressAction).dialog
                        val top = ResourceUtils.getString(R.string.app_70001_region_top)
                        // The top entry shows the hot image in place of text, and every other
                        // entry shows its text.
                        dialog?.viewBinding?.tvTouchingRegion?.let {
                            if(index == top) it.visibility = GONE
                            else it.visibility = VISIBLE
                        }
                        dialog?.viewBinding?.ivTouchingHot?.let {
                            if(index == top) it.visibility = VISIBLE
                            else it.visibility = GONE
                        }
                        dialog?.viewBinding?.tvTouchingRegion?.text = index
                        var findTargetIndex = -1
                        if (dialog != null) {
                            val adapter = dialog.adapter
                            // Linear scan for the first region whose name equals the touched
                            // entry; when none matches, the list does not move.
                            for ((i, regionEntity) in adapter.regions.withIndex()) {
                                if (regionEntity.name == index) {
                                    findTargetIndex = i
                                    break
                                }
                            }
                            if (findTargetIndex != -1 && findTargetIndex < adapter.regions.size) {
                                // Offset 0 puts the matched region at the top of the visible list.
                                val layoutManager = dialog.viewBinding.rvRegionPicker.layoutManager
                                (layoutManager as LinearLayoutManager?)
                                    ?.scrollToPositionWithOffset(findTargetIndex, 0)
                            }
                        }
                    }
                    // Vibrates for 10 ms only when the row changes, so moving inside one row stays
                    // silent.
                    if (oldindex != currentIndex) {
                        vibrator.vibrate(VibrationEffect.createOneShot(10,VibrationEffect.DEFAULT_AMPLITUDE))
                    }
                } else if (newposition >= 0) {
                    //超上越屏下边界
                    currentIndex = indexList.size - 1
                }
                invalidate()
            }

            else -> {
                // Any other action, such as lifting or cancelling, asks the listener to hide the
                // dialog's touch indicators.
                onLetterChangeListener?.let { (it as HideProgressAction).hideProgressViews() }
                invalidate()
            }
        }

        // Consuming every event keeps ACTION_MOVE and the closing action coming to this view.
        return true
    }

    /**
     * Copies the entries and redraws; itemHeight and the icon sizes keep the values from the last
     * size change.
     */
    fun setIndexList(indexList: List<String>) {
        this.indexList.clear()
        this.indexList.addAll(indexList)
        invalidate()
    }

    /**
     * 设置字体大小
     */
    fun setLetterSize(letterSize: Int) {
        if (this.letterSize == letterSize) {
            return
        }
        // Only redraws, so the shrink-to-fit pass in onSizeChanged is not run again for the new
        // size.
        this.letterSize = letterSize
        invalidate()
    }

    /**
     * onTouchEvent casts this listener to HideProgressAction, so it has to be one.
     */
    fun setOnLetterChangeListener(onLetterChangeListener: PickerAction) {
        this.onLetterChangeListener = onLetterChangeListener
    }

    companion object {
        /**
         * The only row that may be drawn as the hot icon.
         */
        private const val DEFAULT_INDEX = 0
    }
}
