package com.ixvelia.welmevel.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text view styled from layout attributes, with a normal, a pressed and an unable (disabled)
 * look: background colour, border (solid or dashed), corner radii, text colour and an icon beside
 * the text. Attributes left out fall back to the normal value.
 */
class FleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val icons = arrayOfNulls<Drawable>(3)
    private var iconDirection = 0
    private var iconWidth = 0
    private var iconHeight = 0

    /**
     * The icon the view shows now, and the one picked for a new state that is applied on the
     * next main-loop turn (compound drawables cannot change while the drawable state changes).
     */
    var currentDrawable: Drawable? = null
    var pendingDrawable: Drawable? = null

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.FleTextView, 0, 0)
        val radius = ta.getDimension(R.styleable.FleTextView_corner_radius, 0f)
        val radii = floatArrayOf(
            ta.getDimension(R.styleable.FleTextView_corner_radius_top_left, radius),
            ta.getDimension(R.styleable.FleTextView_corner_radius_top_right, radius),
            ta.getDimension(R.styleable.FleTextView_corner_radius_bottom_right, radius),
            ta.getDimension(R.styleable.FleTextView_corner_radius_bottom_left, radius)
        )
        val dashWidth = ta.getDimension(R.styleable.FleTextView_border_dash_width, 0f)
        val dashGap = ta.getDimension(R.styleable.FleTextView_border_dash_gap, 0f)
        val hasBackground = ta.hasValue(R.styleable.FleTextView_background_normal) ||
            ta.hasValue(R.styleable.FleTextView_border_color_normal)
        if (hasBackground) {
            fun shape(bg: Int, borderColor: Int, borderWidth: Int): GradientDrawable {
                val fallbackBg = ta.getColor(R.styleable.FleTextView_background_normal, 0)
                val fallbackBorder = ta.getColor(R.styleable.FleTextView_border_color_normal, 0)
                val fallbackWidth = ta.getDimensionPixelSize(R.styleable.FleTextView_border_width_normal, 0)
                return GradientDrawable().apply {
                    cornerRadii = floatArrayOf(radii[0], radii[0], radii[1], radii[1], radii[2], radii[2], radii[3], radii[3])
                    setColor(ta.getColor(bg, fallbackBg))
                    setStroke(ta.getDimensionPixelSize(borderWidth, fallbackWidth), ta.getColor(borderColor, fallbackBorder), dashWidth, dashGap)
                }
            }
            val states = StateListDrawable()
            states.addState(
                intArrayOf(-android.R.attr.state_enabled),
                shape(R.styleable.FleTextView_background_unable, R.styleable.FleTextView_border_color_unable, R.styleable.FleTextView_border_width_unable)
            )
            states.addState(
                intArrayOf(android.R.attr.state_pressed),
                shape(R.styleable.FleTextView_background_pressed, R.styleable.FleTextView_border_color_pressed, R.styleable.FleTextView_border_width_pressed)
            )
            states.addState(
                intArrayOf(),
                shape(R.styleable.FleTextView_background_normal, R.styleable.FleTextView_border_color_normal, R.styleable.FleTextView_border_width_normal)
            )
            background = states
        }
        if (ta.hasValue(R.styleable.FleTextView_text_color_normal)) {
            val normal = ta.getColor(R.styleable.FleTextView_text_color_normal, currentTextColor)
            setTextColor(
                ColorStateList(
                    arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf(android.R.attr.state_pressed), intArrayOf()),
                    intArrayOf(
                        ta.getColor(R.styleable.FleTextView_text_color_unable, normal),
                        ta.getColor(R.styleable.FleTextView_text_color_pressed, normal),
                        normal
                    )
                )
            )
        }
        if (ta.hasValue(R.styleable.FleTextView_text_typeface)) {
            setTypeface(typeface, ta.getInt(R.styleable.FleTextView_text_typeface, Typeface.NORMAL))
        }
        icons[0] = ta.getDrawable(R.styleable.FleTextView_icon_src_normal)
        icons[1] = ta.getDrawable(R.styleable.FleTextView_icon_src_pressed) ?: icons[0]
        icons[2] = ta.getDrawable(R.styleable.FleTextView_icon_src_unable) ?: icons[0]
        iconDirection = ta.getInt(R.styleable.FleTextView_icon_direction, 0)
        iconWidth = ta.getDimensionPixelSize(R.styleable.FleTextView_icon_width, 0)
        iconHeight = ta.getDimensionPixelSize(R.styleable.FleTextView_icon_height, 0)
        ta.recycle()
        if (icons[0] != null) {
            currentDrawable = icons[0]
            applyDrawable()
        }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // icons is still null while the super constructor runs
        @Suppress("SENSELESS_COMPARISON")
        if (icons == null) return
        val icon = when {
            !isEnabled -> icons[2]
            isPressed -> icons[1]
            else -> icons[0]
        }
        if (icon != null && icon !== currentDrawable) {
            pendingDrawable = icon
            post {
                pendingDrawable?.let {
                    currentDrawable = it
                    applyDrawable()
                }
            }
        }
    }

    /**
     * Puts currentDrawable beside the text: icon_direction 0 left, 1 top, 2 right, 3 bottom; sized
     * by icon_width/icon_height, else by the drawable's own size.
     */
    fun applyDrawable() {
        val icon = currentDrawable
        if (icon != null) {
            val w = if (iconWidth > 0) iconWidth else icon.intrinsicWidth
            val h = if (iconHeight > 0) iconHeight else icon.intrinsicHeight
            icon.setBounds(0, 0, w, h)
        }
        when (iconDirection) {
            1 -> setCompoundDrawables(null, icon, null, null)
            2 -> setCompoundDrawables(null, null, icon, null)
            3 -> setCompoundDrawables(null, null, null, icon)
            else -> setCompoundDrawables(icon, null, null, null)
        }
    }
}
